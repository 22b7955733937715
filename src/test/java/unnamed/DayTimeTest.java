package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The level's time belongs to the overworld: the nether, made from it, reads it but cannot move it. */
class DayTimeTest {
    @Test
    void netherSharesScoreboardButCannotChangeTheLevelTime(@TempDir Path dir) throws Exception {
        WorldServer overworld = WorldSaveTest.flatWorld(dir.toFile());
        overworld.setWorldTime(1000L);
        WorldServer nether = (WorldServer) new ChildWorldView(overworld.getWorldHost(), overworld.getSaveHandler(), -1, overworld, overworld.getWorldHost().profiler).initWorld();

        nether.setWorldTime(5000L);
        assertEquals(1000L, overworld.getWorldTime());
        assertEquals(1000L, nether.getWorldTime());
        assertSame(overworld.getScoreboard(), nether.getScoreboard());
        overworld.getSaveHandler().closeSession();
    }
}
