package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The open set of the path finder: a min-heap of path points ordered by cost. */
class PathfindingTest {
    private static PathPoint point(int x, float cost) {
        PathPoint point = new PathPoint(x, 64, 0);
        point.fCost = cost;
        return point;
    }

    @Test
    void heapPollsCheapestFirst() {
        BinaryHeap open = new BinaryHeap();
        Random random = new Random(3);
        for (int i = 0; i < 1500; i++) { // past the first capacity of 1024
            open.add(point(i, random.nextFloat() * 100));
        }
        float last = -1;
        int count = 0;
        while (!open.isEmpty()) {
            PathPoint next = open.poll();
            assertTrue(next.fCost >= last);
            assertFalse(next.isInHeap());
            last = next.fCost;
            count++;
        }
        assertEquals(1500, count);
    }

    @Test
    void costUpdatesReorderTheHeap() {
        BinaryHeap open = new BinaryHeap();
        PathPoint a = open.add(point(1, 10));
        PathPoint b = open.add(point(2, 20));
        PathPoint c = open.add(point(3, 30));
        open.updateCost(c, 5);
        open.updateCost(a, 25);
        assertSame(c, open.poll());
        assertSame(b, open.poll());
        assertSame(a, open.poll());
        assertTrue(open.isEmpty());
    }

    @Test
    void pointIsQueuedOnceAtATime() {
        BinaryHeap open = new BinaryHeap();
        PathPoint a = open.add(point(1, 1));
        assertTrue(a.isInHeap());
        assertThrows(IllegalStateException.class, () -> open.add(a));
        open.poll();
        open.add(a);
        assertSame(a, open.poll());
    }

    @Test
    void pointsCompareByCoordinates() {
        PathPoint origin = new PathPoint(0, 0, 0);
        assertEquals(origin, new PathPoint(0, 0, 0));
        // z = 256 packs to the same hash as z = 0; equality still tells them apart.
        PathPoint far = new PathPoint(0, 0, 256);
        assertEquals(origin.hashCode(), far.hashCode());
        assertNotEquals(origin, far);
        assertNotEquals(new PathPoint(-1, 0, 0), new PathPoint(1, 0, 0));
        assertEquals(25, origin.distanceSqr(new PathPoint(3, 4, 0)));
        assertEquals(5, origin.distance(new PathPoint(3, 4, 0)), 1e-6);
    }

    @Test
    void waterMobsSpawnInWaterOnly(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector pos = new GridVector(0, 20, 0);
        world.setBlockState(pos.down(), Blocks.WATER.getItemBlock(), 2);
        world.setBlockState(pos, Blocks.WATER.getItemBlock(), 2);
        assertTrue(MobSpawner.canSpawnAt(SpawnPlacement.IN_WATER, world, pos));
        GridVector rock = new GridVector(4, 20, 0);
        world.setBlockState(rock.down(), Blocks.STONE.getItemBlock(), 2);
        world.setBlockState(rock, Blocks.STONE.getItemBlock(), 2);
        assertFalse(MobSpawner.canSpawnAt(SpawnPlacement.IN_WATER, world, rock));
        // A land mob does not spawn in water on the bed of a lake.
        world.setBlockState(pos.down(), Blocks.STONE.getItemBlock(), 2);
        assertFalse(MobSpawner.canSpawnAt(SpawnPlacement.ON_GROUND, world, pos));
        assertTrue(MobSpawner.canSpawnAt(SpawnPlacement.ON_GROUND, world, rock.up()));
        world.getSaveHandler().closeSession();
    }

    @Test
    void elderGuardianStaysWhenThePlayerIsFarAway(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Player player = ItemEntityTest.player(world, dir);
        player.setLocationAndAngles(300.5, 4, 0.5, 0, 0);
        world.playerEntities.add(player);
        ScatterMarker guardian = new ScatterMarker(world);
        ScatterMarker elder = new ScatterMarker(world);
        elder.setEnraged(true);
        guardian.checkDespawn();
        elder.checkDespawn();
        assertTrue(guardian.isDead);
        assertFalse(elder.isDead);
        world.getSaveHandler().closeSession();
    }

    @Test
    void lightningPowersACreeper(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Creeper creeper = new Creeper(world);
        creeper.collideWith(new EntityEvokerFangs(world, 0.5, 4, 0.5));
        assertTrue(creeper.isPowered());
        world.getSaveHandler().closeSession();
    }

    @Test
    void sneakingAndInvisiblePlayersAreHarderToFind(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Spider spider = new Spider(world);
        spider.setLocationAndAngles(0.5, 4, 0.5, 0, 0);
        Player player = ItemEntityTest.player(world, dir);
        player.setLocationAndAngles(10.5, 4, 0.5, 0, 0);
        TargetSelector2 selector = new TargetSelector2(new NearestTargetGoal3(spider, EntityPlayer.class, false), null);
        // Follow range 16: sneaking cuts it to 12.8, invisibility without armour to 7% of that.
        player.setSneaking(true);
        assertTrue(selector.apply(player));
        player.setSneaking(false);
        player.setInvisible(true);
        assertFalse(selector.apply(player));
        world.getSaveHandler().closeSession();
    }
}
