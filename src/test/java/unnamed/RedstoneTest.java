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

    /** A repeater fed from behind turns on at its tick and powers the block in front of it. */
    @Test
    void repeaterTurnsOnAndPowersTheBlockInFront(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector source = new GridVector(0, 10, 0);
        GridVector repeater = source.east();
        world.setBlockState(repeater.down(), Blocks.STONE.getItemBlock());
        world.setBlockState(repeater, Blocks.unpowered_repeater.getItemBlock().withProperty(AbstractBlockBase.HALF, Direction.WEST));
        world.setBlockState(source, Blocks.REDSTONE_BLOCK.getItemBlock());
        world.tickPendingUpdates(true);
        assertTrue(world.isBlockPowered(repeater.east()));
        world.getSaveHandler().closeSession();
    }

    /** A bedrock ceiling lets a beacon's beam through; a block of stone cuts it. */
    @Test
    void beaconBeamPassesBedrockButNotStone(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector pos = new GridVector(0, 10, 0);
        GridVector ceiling = new GridVector(0, 15, 0);
        BeaconBlockEntity beacon = new BeaconBlockEntity();
        world.setTileEntity(pos, beacon);
        world.setBlockState(ceiling, Blocks.BEDROCK.getItemBlock());
        beacon.updateBeam();
        assertFalse(beacon.getBeamSegments().isEmpty());
        world.setBlockState(ceiling, Blocks.STONE.getItemBlock());
        beacon.updateBeam();
        assertTrue(beacon.getBeamSegments().isEmpty());
        world.getSaveHandler().closeSession();
    }

    /** A powered rail sloping up to the north is powered through the powered rail at the top of its slope. */
    @Test
    void poweredRailSlopingNorthTakesPowerFromTheRailAtTheTop(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector foot = new GridVector(0, 11, 0);
        GridVector top = new GridVector(0, 12, -1);
        world.setBlockState(foot.down(), Blocks.STONE.getItemBlock());
        world.setBlockState(top.down(), Blocks.STONE.getItemBlock());
        world.setBlockState(top, Blocks.goldenRail.getItemBlock());
        world.setBlockState(foot, Blocks.goldenRail.getItemBlock());
        assertEquals(RailDirection.ASCENDING_NORTH, world.getBlockState(foot).getValue(RedstoneComparatorBlock.MODE));
        world.setBlockState(top.east(), Blocks.REDSTONE_BLOCK.getItemBlock());
        assertTrue(world.getBlockState(foot).getValue(RedstoneComparatorBlock.POWERED));
        world.getSaveHandler().closeSession();
    }

    /** A survival player may set a repeater's delay and a comparator's mode by right-clicking them. */
    @Test
    void survivalPlayerAdjustsRepeaterAndComparator(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        EntityPlayer player = ItemEntityTest.player(world, dir);
        GameMode.SURVIVAL.applyTo(player.abilities);
        GridVector pos = new GridVector(0, 11, 0);
        world.setBlockState(pos.down(), Blocks.STONE.getItemBlock());
        world.setBlockState(pos, Blocks.unpowered_repeater.getItemBlock());
        assertTrue(Blocks.unpowered_repeater.onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5f, 1f, 0.5f));
        assertEquals(2, (int) world.getBlockState(pos).getValue(RedstoneWire5.power));
        world.setBlockState(pos, Blocks.unpowered_comparator.getItemBlock());
        assertTrue(Blocks.unpowered_comparator.onBlockActivated(world, pos, world.getBlockState(pos), player, Direction.UP, 0.5f, 1f, 0.5f));
        assertEquals(ComparatorMode.SUBTRACT, world.getBlockState(pos).getValue(RedstoneComparator.mode));
        world.getSaveHandler().closeSession();
    }

    /** A wall banner hung on the north face of a block keeps its hit box against that block. */
    @Test
    void wallBannerHitBoxTouchesItsWall(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector wall = new GridVector(0, 11, 0);
        GridVector banner = wall.north();
        world.setBlockState(wall, Blocks.STONE.getItemBlock());
        world.setBlockState(banner, Blocks.WALL_BANNER.getItemBlock().withProperty(BushBlock2.facing, Direction.NORTH));
        assertEquals(wall.getZ(), Blocks.WALL_BANNER.getSelectedBoundingBox(world, banner).maxZ, 1e-6);
        world.getSaveHandler().closeSession();
    }
}
