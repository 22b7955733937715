package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A single-player world opened to LAN: the server list's ping reads its status, and a client that
 * connects to its listener over TCP logs in (no key pair, so no encryption; an offline profile).
 */
class LanLoginTest {
    @TempDir
    File dir;

    @Test
    void clientPingsAndLogsInThroughTheLanListener() throws Exception {
        // The LAN announcement goes to this machine, not to the group address the code names.
        System.setProperty("lan.address", "127.0.0.1");
        GameClient game = OptionsAndStatsTest.client(dir);
        game.gameOptions = new GameOptions(game, dir);
        LanServer server = new LanServer(game, "world", "world", new WorldSettings(1L, GameMode.CREATIVE, false, false, GeneratorType.FLAT));
        server.startServerThread();
        try {
            for (int i = 0; i < 600 && !server.hasSpawnedWorld(); i++) {
                Thread.sleep(100);
            }
            assertTrue(server.hasSpawnedWorld());
            // Open to LAN: the port comes back as the start of the text shown in chat.
            String opened = server.getWorldTypeName(GameMode.CREATIVE, false);
            assertTrue(server.isLanOpen());
            int port = Integer.parseInt(opened.replaceAll("\\D.*", ""));

            ConnectionManager pinger = new ConnectionManager();
            ServerData entry = new ServerData("lan", "127.0.0.1" + CommonStrings.strings[476] + port, false);
            pinger.connect(entry);
            for (int i = 0; i < 200 && entry.lastPingTime < 0; i++) {
                pinger.tick();
                Thread.sleep(50);
            }
            assertTrue(entry.lastPingTime >= 0);
            // The description comes back as formatted text around the server's motd.
            assertTrue(entry.motd.contains(server.getMotd()), entry.motd);
            assertEquals(47, entry.version);

            NetworkManager connection = NetworkManager.connectTcp(InetAddress.getByName("127.0.0.1"), port, false);
            CompletableFuture<GameProfile> login = new CompletableFuture<>();
            connection.setPacketListener(new StatusListener() {
                public void handleVarInt(PacketVarInt packet) {
                    connection.setCompressionThreshold(packet.getValue());
                }

                public void handleTileEntity(PacketTileEntity packet) {
                    login.completeExceptionally(new AssertionError(packet.getTileEntity().getUnformattedText()));
                }

                public void handleLoginSuccess(PacketLoginSuccess packet) {
                    login.complete(packet.getProfile());
                }

                public void handleEncryptionRequest(PacketEncryptionRequest packet) {
                    login.completeExceptionally(new AssertionError("encryption requested"));
                }

                public void handlePacket(TextComponent message) {
                    login.completeExceptionally(new AssertionError(message.getUnformattedText()));
                }
            });
            connection.sendPacket(new HandshakePacket(47, "127.0.0.1", port, ConnectionState.LOGIN));
            connection.sendPacket(new LoginStartPacket(new GameProfile(null, "Bob")));
            for (int i = 0; i < 200 && !login.isDone(); i++) {
                if (connection.isChannelOpen()) {
                    connection.flushOutboundQueue();
                } else {
                    connection.checkDisconnected();
                }
                Thread.sleep(50);
            }
            GameProfile profile = login.getNow(null);
            assertEquals("Bob", profile.getName());
            assertNotNull(profile.getId());
            connection.closeChannel(new TextComponentString("done"));

            // The host (named after the session user, not the world) joins: the list keeps its data
            // for the level when players are saved, and a second login under its name is refused.
            game.context = new ClientCore(game);
            game.context.session = new RenderUtil(game);
            game.context.session.worldState = new Container2();
            game.context.session.inputHandler = new ModuleManager();
            game.context.session.inputHandler.init();
            NetworkManager hostConnection = new NetworkManager(PacketDirection.SERVERBOUND);
            new io.netty.channel.embedded.EmbeddedChannel(hostConnection);
            server.submit(() -> {
                Player host = server.getPlayerList().createPlayer(new GameProfile(UUID.randomUUID(), "Player"));
                server.getPlayerList().onPlayerLogin(hostConnection, host);
                server.getPlayerList().saveAllPlayerData();
                return null;
            }).get(60, TimeUnit.SECONDS);
            assertNotNull(server.getPlayerList().getHostPlayerData());
            assertNotNull(server.getPlayerList().getLoginDenyReason(new InetSocketAddress("127.0.0.1", 1), new GameProfile(UUID.randomUUID(), "player")));
        } finally {
            server.stopRunning();
            // The server thread (named as startServerThread names it) saves the world on its way
            // out; the folder is deleted after it ends.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals(StringTable.strings[~0x3634 & 0x325b])) {
                    thread.join(60_000);
                }
            }
        }
    }
}
