package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A dropped item whose stack has not arrived yet (as on the client before its metadata) still answers. */
class ItemEntityTest {
    @Test
    void itemEntityWithoutStackLogsAndAnswersStone(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Container item = new Container(world, 0, 64, 0);
        assertSame(Item.fromKey(Blocks.STONE), item.getItem().getItem());
        world.getSaveHandler().closeSession();
    }
}
