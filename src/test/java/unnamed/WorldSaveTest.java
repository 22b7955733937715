package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A world made by the server's own world and chunk storage, changed, saved and loaded back. */
class WorldSaveTest {
    /** The server parts a world needs (its save format, player list and profiler), with no network. */
    static class Server extends Clock {
        Server(File dir) {
            super(new File(dir, "saves"), Proxy.NO_PROXY, new File(dir, "usercache.json"));
            setPlayerList(new PlayerList(this) {});
        }
        @Override public GameMode getWorldType() { return GameMode.CREATIVE; }
        @Override public boolean isBufferSinkOutputShown() { return false; }
        @Override public boolean isCommandBlockEnabled() { return false; }
        @Override public String getWorldTypeName(GameMode worldType, boolean b) { return ""; }
        @Override protected boolean initServer() { return true; }
        @Override public boolean isNetherEnabled() { return false; }
        @Override public boolean isDedicated() { return false; }
        @Override public Difficulty getDefaultGameMode() { return Difficulty.NORMAL; }
        @Override public boolean isServerOptionEnabled() { return false; }
        @Override public boolean isCommandBlockAllowed() { return false; }
        @Override public int getWorldSize() { return 4; }
        @Override public boolean isHardcore() { return false; }
    }

    @Test
    void placedBlockAndLevelDataComeBackAfterSaving(@TempDir Path dir) throws Exception {
        Bootstrap2.initialize();
        DisplayManager.init(new GameOptions()); // the profiler reads a render option on any thread
        Server server = new Server(dir.toFile());
        WorldSettings settings = new WorldSettings(1234L, GameMode.CREATIVE, false, false, GeneratorType.FLAT);
        CacheSource save = server.getSaveFormat().createSaveHandler("world", true);
        WorldServer world = (WorldServer) new WorldServer(server, save, new PlayerData(settings, "My World"), 0, server.profiler).initWorld();
        world.initialize(settings);
        GridVector pos = new GridVector(40, 20, -23);
        assertTrue(world.setBlockState(pos, Blocks.DIAMOND_BLOCK.getItemBlock()));
        world.saveWorld(true, null);
        world.flushChunkData();
        save.closeSession();

        // The world list sees it, and a second load reads back the level data and the block.
        assertEquals(1, server.getSaveFormat().getSaveList().size());
        CacheSource again = server.getSaveFormat().createSaveHandler("world", true);
        PlayerData info = again.getLevelData();
        assertEquals("My World", info.getName());
        assertEquals(1234L, info.getUserId());
        WorldServer loaded = (WorldServer) new WorldServer(server, again, info, 0, server.profiler).initWorld();
        assertSame(Blocks.DIAMOND_BLOCK, loaded.getBlockState(pos).getBlock());
        assertNotSame(Blocks.DIAMOND_BLOCK, loaded.getBlockState(pos.up()).getBlock());
    }

    @Test
    void villageRoomStandsOnTheGround(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        // Made at y 64 as a village lays it out; generating it moves it onto the grass at y 3.
        RoomPiece room = RoomPiece.createPiece(null, new ArrayList<>(), new Random(1), 0, 64, 0, Direction.SOUTH, 0);
        room.generate(world, new Random(1), new BoundingBox2(-16, 1, -16, 31, 255, 31));
        assertSame(Blocks.COBBLESTONE, world.getBlockState(new GridVector(0, 4, 0)).getBlock());
        assertTrue(world.isAirBlock(new GridVector(1, 5, 1)));
        world.getSaveHandler().closeSession();
    }

    @Test
    void animalsSpawnAroundAPlayer(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        // What a joining player and a new horse read: the client core, the language, the worlds.
        new ClientCore(OptionsAndStatsTest.client(dir.toFile()));
        I18n.setInstance(new LanguageMap());
        world.getWorldHost().worldServers = new WorldServer[] {world};
        world.spawnEntity(new Player(world.getWorldHost(), world, new GameProfile(UUID.randomUUID(), "Player"), new BlockDigger(world)));
        // The pass that also spawns animals, as the world's tick runs it.
        new MobSpawner().spawnHostiles(world, false, true, true);
        assertTrue(world.countEntities(CreatureType.CREATURE.getCountKey()) > 0);
        world.getSaveHandler().closeSession();
    }

    @Test
    void chunkComesBackFromARegionFileEndingInPartOfASector(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        GridVector pos = new GridVector(5, 20, 5);
        assertTrue(world.setBlockState(pos, Blocks.DIAMOND_BLOCK.getItemBlock()));
        world.saveWorld(true, null);
        world.flushChunkData();
        // A write that was cut short leaves part of a sector at the end of the file.
        for (File region : new File(dir.toFile(), "saves/world/" + StringTable.strings[0x425c & ~0x7dab]).listFiles()) {
            Files.write(region.toPath(), new byte[100], StandardOpenOption.APPEND);
        }
        assertSame(Blocks.DIAMOND_BLOCK, flatWorld(dir.toFile()).getBlockState(pos).getBlock());
    }

    /** A chest replaced by another block drops what it held and leaves no chest data behind. */
    @Test
    void replacedChestDropsItsContents(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        GridVector pos = new GridVector(0, 10, 0);
        world.setBlockState(pos, Blocks.chest.getItemBlock());
        ((ChestEntity) world.getTileEntity(pos)).setInventorySlotContents(0, new ItemStack(Items.diamond, 5));
        world.setBlockState(pos, Blocks.STONE.getItemBlock());
        assertNull(world.getTileEntity(pos));
        assertEquals(1, world.getEntitiesWithinAABB(Container.class, new BoundingBox(-5, 0, -5, 5, 20, 5)).size());
        world.getSaveHandler().closeSession();
    }

    /** A dragon at its last death tick leaves the exit portal: portal blocks on the floor, air above. */
    @Test
    void dragonLeavesAPortalFloorWithAirAbove(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        DragonEntity dragon = new DragonEntity(world);
        dragon.setPosition(0.5, 80, 0.5);
        dragon.deathTicks = 199;
        dragon.onDeathUpdate();
        assertSame(Blocks.END_PORTAL, world.getBlockState(new GridVector(2, 64, 0)).getBlock());
        assertTrue(world.isAirBlock(new GridVector(2, 65, 0)));
        world.getSaveHandler().closeSession();
    }

    /** A room two cells deep opens its side walls where either cell has an open east or west neighbour. */
    @Test
    void doubleRoomOpensItsSideWalls(@TempDir Path dir) throws Exception {
        WorldServer world = flatWorld(dir.toFile());
        PieceConfig near = new PieceConfig(50);
        PieceConfig far = new PieceConfig(55);
        near.neighbors[Direction.NORTH.getIndex()] = far;
        near.openings[Direction.NORTH.getIndex()] = true;
        near.openings[Direction.EAST.getIndex()] = true;
        far.openings[Direction.WEST.getIndex()] = true;
        new PieceTypeF(Direction.SOUTH, near, new Random(1)).generate(world, new Random(1), new BoundingBox2(-16, 0, -16, 31, 255, 31));
        // The room stands at y 8 to 11; its doors are the 2 by 2 holes at y 9 and 10.
        assertSame(Blocks.WATER, world.getBlockState(new GridVector(7, 9, 3)).getBlock());
        assertSame(Blocks.WATER, world.getBlockState(new GridVector(7, 10, 4)).getBlock());
        assertSame(Blocks.WATER, world.getBlockState(new GridVector(0, 9, 11)).getBlock());
        assertSame(Blocks.WATER, world.getBlockState(new GridVector(0, 10, 12)).getBlock());
        assertSame(Blocks.prismarine, world.getBlockState(new GridVector(0, 9, 3)).getBlock());
        world.getSaveHandler().closeSession();
    }

    /** A flat creative overworld on a test server whose saves are in the folder given. */
    static WorldServer flatWorld(File dir) throws Exception {
        Bootstrap2.initialize();
        DisplayManager.init(new GameOptions());
        Server server = new Server(dir);
        WorldSettings settings = new WorldSettings(1L, GameMode.CREATIVE, false, false, GeneratorType.FLAT);
        CacheSource save = server.getSaveFormat().createSaveHandler("world", true);
        return (WorldServer) new WorldServer(server, save, new PlayerData(settings, "w"), 0, server.profiler).initWorld();
    }
}
