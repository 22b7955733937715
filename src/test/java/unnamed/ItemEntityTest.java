package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A dropped item whose stack has not arrived yet (as on the client before its metadata) still answers. */
class ItemEntityTest {
    @Test
    void itemEntityWithoutStackLogsAndAnswersStone(@TempDir Path dir) throws Exception {
        Bootstrap2.initialize();
        DisplayManager.init(new GameOptions());
        WorldSaveTest.Server server = new WorldSaveTest.Server(dir.toFile());
        WorldSettings settings = new WorldSettings(1L, GameMode.CREATIVE, false, false, GeneratorType.FLAT);
        CacheSource save = server.getSaveFormat().createSaveHandler("world", true);
        WorldServer world = (WorldServer) new WorldServer(server, save, new PlayerData(settings, "w"), 0, server.profiler).initWorld();
        Container item = new Container(world, 0, 64, 0);
        assertSame(Item.fromKey(Blocks.STONE), item.getItem().getItem());
        save.closeSession();
    }
}
