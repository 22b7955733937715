/*
 * Keeps the ordered server list, backed by a file in the run directory. loadServers rebuilds it
 * with one HeaderLabel per configured address, followed by the entries read from the file.
 * saveServers writes back only the non-header entries, so headers are rebuilt on each load.
 * Indices given to get, set, remove and swap count the header entries too. Only swapServers saves
 * by itself; other edits need an explicit saveServers.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerList2 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final GameClient game;
    private final List<ServerData> servers = Lists.newArrayList();

    public void addServer(ServerData server) {
        this.servers.add(server);
    }

    public ServerList2(GameClient game) {
        this.game = game;
        // The list is loaded here, so it is ready as soon as it is constructed.
        this.loadServers();
    }

    public void saveServers() {
        try {
            ListTag list = new ListTag();
            Iterator iterator = this.servers.iterator();

            while(iterator.hasNext()) {
                ServerData server = (ServerData)iterator.next();
                // header entries are not written to the file
                if (!(server instanceof HeaderLabel)) {
                    list.add(server.toNbt());
                }
            }

            CompoundTag root = new CompoundTag();
            root.put(StorageStrings.strings[0x5957 & ~0x5a90], list);
            StructureFileIO.writeSafely(root, new File(this.game.runDirectory, StorageStrings.strings[~0x76b9 & 0x347]));
        } catch (Exception ex) {
            // Errors while building or writing the list are logged, not thrown.
            LOGGER.error(StorageStrings.strings[0x14d & 0x1c9], ex);
        }

    }

    public static void updateServerEntry(ServerData updated) {
        // Works on a fresh list loaded from the file. It replaces the first entry with an equal
        // name and ip, then saves; with no match the file is rewritten unchanged.
        ServerList2 list = new ServerList2(GameClient.getInstance());
        list.loadServers();

        for(int index = 0; index < list.getSize(); ++index) {
            ServerData server = list.getServer(index);
            if (server.name.equals(updated.name) && server.ip.equals(updated.ip)) {
                list.setServer(index, updated);
                break;
            }
        }

        list.saveServers();
    }

    public int getSize() {
        return this.servers.size();
    }

    public void removeServer(int index) {
        this.servers.remove(index);
    }

    public void loadServers() {
        try {
            // Because the list is cleared first, an exception part way through leaves only the
            // entries added before it.
            this.servers.clear();
            Iterator iterator = this.game.serverInfo.addresses.iterator();

            while(iterator.hasNext()) {
                String address = (String)iterator.next();
                this.servers.add(new HeaderLabel(address));
            }

            CompoundTag root = StructureFileIO.readFile(new File(this.game.runDirectory, StorageStrings.strings[0x576 & 0x4146]));
            // With a null root, only the header entries remain.
            if (root == null) {
                return;
            }

            ListTag list = root.getList(StorageStrings.strings[0x4557 & 0x1147], 10);

            for(int index = 0; index < list.size(); ++index) {
                this.servers.add(ServerData.fromNbt(list.getCompound(index)));
            }
        } catch (Exception ex) {
            LOGGER.error(StorageStrings.strings[0x41ea & ~0x7eb6], ex);
        }

    }

    public void swapServers(int first, int second) {
        ServerData server = this.getServer(first);
        this.servers.set(first, this.getServer(second));
        this.servers.set(second, server);
        // The swap is written to the file at once.
        this.saveServers();
    }

    public ServerData getServer(int index) {
        return this.servers.get(index);
    }

    public void setServer(int index, ServerData server) {
        this.servers.set(index, server);
    }
}
