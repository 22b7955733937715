package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A power source that is a full block (the redstone block) powers the block beside it. */
class RedstoneTest {
    @Test
    void redstoneBlockPowersItsNeighbour(@TempDir Path dir) throws Exception {
        Bootstrap2.initialize();
        DisplayManager.init(new GameOptions());
        WorldSaveTest.Server server = new WorldSaveTest.Server(dir.toFile());
        WorldSettings settings = new WorldSettings(1L, GameMode.CREATIVE, false, false, GeneratorType.FLAT);
        CacheSource save = server.getSaveFormat().createSaveHandler("world", true);
        WorldServer world = (WorldServer) new WorldServer(server, save, new PlayerData(settings, "w"), 0, server.profiler).initWorld();
        GridVector source = new GridVector(0, 10, 0);
        world.setBlockState(source, Blocks.REDSTONE_BLOCK.getItemBlock());
        assertTrue(world.isBlockPowered(source.east()));
        save.closeSession();
    }
}
