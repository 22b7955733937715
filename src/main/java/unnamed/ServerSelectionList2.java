/*
 * Holds the rows of the multiplayer list in one index space: saved servers first, then one fixed
 * entry, then LAN servers. setServerList and setLanServers each rebuild only their own part, while
 * getItemCount and getEntry count across all three, so the fixed row always sits right after the
 * saved servers. selectedIndex is a plain index into that space, -1 when nothing is selected, and
 * rebuilding the lists does not adjust it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ServerSelectionList2 extends EntryListWidget
{
    private final ServerSelectScreen screen3;
    private final List<ServerEntry3> serverEntries = Lists.newArrayList();
    private final List<ServerEntry2> lanEntries = Lists.newArrayList();
    private final EntryHandler addServerEntry = new ConnectingEntry();
    private int selectedIndex = -1;

    public ServerSelectionList2(ServerSelectScreen screen, GameClient minecraft, int width, int height, int top, int bottom, int slotHeight)
    {
        super(minecraft, width, height, top, bottom, slotHeight);
        this.screen3 = screen;
    }

    @Override
    protected int getScrollbarX()
    {
        // Moves the scrollbar 30 pixels right of the default position, outside the rows widened
        // below.
        return super.getScrollbarX() + 30;
    }

    public void setLanServers(List<LanServerInfo> lanServers)
    {
        this.lanEntries.clear();

        for (LanServerInfo lanserverinfo : lanServers)
        {
            this.lanEntries.add(new ServerEntry2(this.screen3, lanserverinfo));
        }
    }

    @Override
    protected int getItemCount()
    {
        return this.serverEntries.size() + 1 + this.lanEntries.size();
    }

    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
    }

    @Override
    public EntryHandler getEntry(int index)
    {
        // Example with three saved servers: index 2 returns serverEntries[2], index 3 the fixed
        // entry, and index 5 becomes 5 - 3 - 1 = 1 in lanEntries. An index past the end throws
        // from List.get.
        if (index < this.serverEntries.size())
        {
            return this.serverEntries.get(index);
        }
        else
        {
            index = index - this.serverEntries.size();

            if (index == 0)
            {
                return this.addServerEntry;
            }
            else
            {
                --index;
                return this.lanEntries.get(index);
            }
        }
    }

    @Override
    protected boolean isRowSelected(int index)
    {
        return index == this.selectedIndex;
    }

    @Override
    public int getListWidth()
    {
        // Widens rows 85 pixels beyond the default.
        return super.getListWidth() + 85;
    }

    public void setServerList(ServerList2 serverListIn)
    {
        this.serverEntries.clear();

        for (int i = 0; i < serverListIn.getSize(); ++i)
        {
            // A fresh ServerEntry3 is built per server, and drawEntry decides from its ServerData
            // whether to ping again.
            this.serverEntries.add(new ServerEntry3(this.screen3, serverListIn.getServer(i)));
        }
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }
}
