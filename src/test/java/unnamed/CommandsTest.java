package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Commands run through the integrated server's command manager on a world, as its owner. */
class CommandsTest {
    /** Arguments are parted by the separator slot the command manager splits on. */
    private static String typed(String... words) {
        return String.join(StringTable2.strings[73], words);
    }

    private static List<String> chat(EmbeddedChannel channel) {
        List<String> out = new ArrayList<>();
        channel.runPendingTasks();
        for (Object packet; (packet = channel.readOutbound()) != null; ) {
            if (packet instanceof ModeSetting) {
                out.add(((ModeSetting) packet).getPayload().toString());
            }
        }
        return out;
    }

    @Test
    void commandsChangeTheWorldAndMistakesAnswerInChat() throws Exception {
        File run = Files.createTempDirectory("commands").toFile();
        GameClient client = OptionsAndStatsTest.client(run);
        // What the client's start-up sets before a world: options, the add-on core and its modules.
        client.gameOptions = new GameOptions(client, run);
        client.gameOptions.renderDistance = 2;
        client.context = new ClientCore(client);
        client.context.session = new RenderUtil(client);
        client.context.session.worldState = new Container2();
        client.context.session.inputHandler = new ModuleManager();
        client.context.session.inputHandler.init();

        LanServer server = new LanServer(client, "w", "w",
            new WorldSettings(5L, GameMode.CREATIVE, false, false, GeneratorType.FLAT).enableCommands());
        server.startServerThread();
        try {
            for (int i = 0; i < 1200 && !server.hasSpawnedWorld(); i++) {
                Thread.sleep(50);
            }
            assertTrue(server.hasSpawnedWorld());
            NetworkManager connection = new NetworkManager(PacketDirection.SERVERBOUND);
            EmbeddedChannel channel = new EmbeddedChannel(connection);
            Player player = onServer(server, () -> {
                Player p = server.getPlayerList().createPlayer(new GameProfile(UUID.randomUUID(), "Player"));
                server.getPlayerList().onPlayerLogin(connection, p);
                return p;
            });
            chat(channel);
            CommandRegistry commands = server.getNetworkManager();
            GridVector pos = new GridVector(player.posX + 2, player.posY, player.posZ + 2);
            String x = "" + pos.getX(), y = "" + pos.getY(), z = "" + pos.getZ();

            // setblock: the block is set in the world.
            assertEquals(1, (int) onServer(server, () -> commands.getPermissionLevel(player, typed("setblock", x, y, z, "cobblestone"))));
            assertSame(Block.getBlockByName("cobblestone"), server.worldServers[0].getBlockState(pos).getBlock());

            // fill with air where a chest stands: the chest is gone and the fill counts it.
            GridVector chest = pos.east();
            String cx = "" + chest.getX();
            onServer(server, () -> server.worldServers[0].setBlockState(chest, Block.getBlockByName("chest").getItemBlock()));
            assertEquals(1, (int) onServer(server, () -> commands.getPermissionLevel(player, typed("fill", cx, y, z, cx, y, z, "air"))));
            assertSame(Blocks.AIR, server.worldServers[0].getBlockState(chest).getBlock());

            // give: the items are in the inventory, in one stack.
            String give = GiveStrings.strings[524];
            assertEquals(1, (int) onServer(server, () -> commands.getPermissionLevel(player, typed(give, "Player", "cobblestone", "5"))));
            assertEquals(5, player.inventory.getStackInSlot(0).count);

            // execute runs the command it joins from its own arguments.
            String time = StringTable2.strings[522], set = StringTable2.strings[524];
            assertEquals(1, (int) onServer(server, () -> commands.getPermissionLevel(player, typed(ExecuteStrings.strings[155], "Player", "~", "~", "~", time, set, "1000"))));
            long now = server.worldServers[0].getWorldTime();
            assertTrue(now >= 1000 && now < 1200, "time " + now);
            chat(channel);

            // A command typed in chat with the command prefix reaches the command manager.
            onServer(server, () -> {
                player.connection.handle(new PacketChat(StringTable2.strings[6] + typed(time, set, "5000")));
                return null;
            });
            now = server.worldServers[0].getWorldTime();
            assertTrue(now >= 5000 && now < 5200, "time " + now);
            chat(channel);
            // Tab after the prefix completes the command name.
            List<String> completed = onServer(server, () -> server.tabComplete(player, StringTable2.strings[6] + "toggle", null));
            assertTrue(completed.stream().anyMatch(c -> c.endsWith("toggledownfall")), completed.toString());

            // A command block's command, sent on the command block screen's channel, is set; run, it
            // changes the time.
            GridVector at = pos.up();
            String command = typed(time, set, "9000");
            onServer(server, () -> {
                server.worldServers[0].setBlockState(at, Block.getBlockByName("command_block").getItemBlock());
                PacketBuffer data = new PacketBuffer(Unpooled.buffer());
                data.writeByte(0);
                data.writeInt(at.getX());
                data.writeInt(at.getY());
                data.writeInt(at.getZ());
                data.writeString(command);
                data.writeBoolean(true);
                player.connection.handle(new RawPayload(ScreenStrings.strings[0x51D1 & 0x2391], data));
                GuiOpenEvent holder = ((SourceBlockEntity) server.worldServers[0].getTileEntity(at)).getHelper();
                assertEquals(command, holder.getName3());
                holder.updatePermissionLevel(server.worldServers[0]);
                return null;
            });
            now = server.worldServers[0].getWorldTime();
            assertTrue(now >= 9000 && now < 9200, "time " + now);
            chat(channel);

            // Mistakes answer in chat, with no exception: an unknown command, a missing argument,
            // a player who is not online.
            for (String mistake : new String[] {"nosuchcommand", "setblock", typed(give, "Nobody", "cobblestone")}) {
                assertEquals(0, (int) onServer(server, () -> commands.getPermissionLevel(player, mistake)));
                List<String> answer = chat(channel);
                assertEquals(1, answer.size(), mistake);
                assertFalse(answer.get(0).contains(ClientStringTable.strings[~0x3E40 & 0x3D9F]), answer.get(0));
            }
        } finally {
            server.stopRunning();
        }
    }

    @Test
    void statsBlockFormStoresOnACommandBlock(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        world.getWorldHost().worldServers = new WorldServer[] {world};
        GridVector at = new GridVector(0, 10, 0);
        world.setBlockState(at, Block.getBlockByName("command_block").getItemBlock());
        SourceBlockEntity block = (SourceBlockEntity) world.getTileEntity(at);
        new AttributeCommand().execute(block.getHelper(), new String[] {StringTable4.strings[~0x7407 & 0x47fa],
            "0", "10", "0", StringTable2.strings[524], CommandKey.SUCCESS_COUNT.getName(), "Player", "score"});
        CompoundTag saved = new CompoundTag();
        block.getSourceState().save(saved);
        assertFalse(saved.isEmpty());
        world.getSaveHandler().closeSession();
    }

    @Test
    void borderQueryReportsTheLengthNowDuringARamp() throws Exception {
        TickTimer border = new TickTimer();
        border.lerpSize(100.0, 50.0, 3_600_000L);
        int[] stored = {-1};
        CommandSender sender = new CommandSender() {
            public void sendMessage(TextComponent p0) {}
            public GridVector getPosition() { return new GridVector(0, 0, 0); }
            public World getInventory() { return null; }
            public boolean hasPermission(int p0, String p1) { return true; }
            public String getName() { return "Player"; }
            public Entity getSenderEntity() { return null; }
            public void setSelectedSlot(CommandKey key, int value) { if (key == CommandKey.QUERY_RESULT) stored[0] = value; }
            public Vec3 getStatistics() { return null; }
            public boolean isOp() { return true; }
            public TextComponent getDisplayName() { return null; }
        };
        new TimerCommand() {
            @Override
            protected TickTimer getTimer() { return border; }
        }.execute(sender, new String[] {StringTable5.strings[0x57f & 0x6bf6]});
        // An hour-long ramp from 100 to 50 has barely moved: the length now is 100, not the target 50.
        assertEquals(100, stored[0]);
    }

    private static <T> T onServer(LanServer server, Callable<T> task) throws Exception {
        return server.submit(task).get(60, TimeUnit.SECONDS);
    }
}
