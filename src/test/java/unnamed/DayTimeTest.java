package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The level's time belongs to the overworld: the nether, made from it, reads it but cannot move it. */
class DayTimeTest {
    @Test
    void netherSharesScoreboardButCannotChangeTheLevelTime(@TempDir Path dir) throws Exception {
        Bootstrap2.initialize();
        DisplayManager.init(new GameOptions());
        WorldSaveTest.Server server = new WorldSaveTest.Server(dir.toFile());
        WorldSettings settings = new WorldSettings(1L, GameMode.CREATIVE, false, false, GeneratorType.FLAT);
        CacheSource save = server.getSaveFormat().createSaveHandler("world", true);
        WorldServer overworld = (WorldServer) new WorldServer(server, save, new PlayerData(settings, "w"), 0, server.profiler).initWorld();
        overworld.setWorldTime(1000L);
        WorldServer nether = (WorldServer) new ChildWorldView(server, save, -1, overworld, server.profiler).initWorld();

        nether.setWorldTime(5000L);
        assertEquals(1000L, overworld.getWorldTime());
        assertEquals(1000L, nether.getWorldTime());
        assertSame(overworld.getScoreboard(), nether.getScoreboard());
        save.closeSession();
    }
}
