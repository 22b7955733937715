package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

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

    /** A player who opens a chest counts as one viewer of it, so its lid opens. */
    @Test
    void openingAChestCountsItsViewer(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector pos = new GridVector(0, 10, 0);
        world.setBlockState(pos, Blocks.chest.getItemBlock());
        ChestEntity chest = (ChestEntity) world.getTileEntity(pos);
        new ClientCore(OptionsAndStatsTest.client(dir.toFile())); // what a player reads
        world.getWorldHost().worldServers = new WorldServer[] {world};
        Player player = new Player(world.getWorldHost(), world, new GameProfile(UUID.randomUUID(), "Player"), new BlockDigger(world));
        new ContainerChest(player.inventory, chest, player);
        assertEquals(1, chest.viewerCount);
        world.getSaveHandler().closeSession();
    }
}
