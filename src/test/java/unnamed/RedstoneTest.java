package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A power source that is a full block (the redstone block) powers the block beside it. */
class RedstoneTest {
    @Test
    void redstoneBlockPowersItsNeighbour(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector source = new GridVector(0, 10, 0);
        world.setBlockState(source, Blocks.REDSTONE_BLOCK.getItemBlock());
        assertTrue(world.isBlockPowered(source.east()));
        world.getSaveHandler().closeSession();
    }
}
