package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Data structures the world keeps: id and chunk maps, light nibbles, entity lists, state tables. */
class WorldDataTest {
    private static long chunkKey(int x, int z) {
        return (long) x & 0xffffffffL | ((long) z & 0xffffffffL) << 32;
    }

    @Test
    void longMapHoldsChunksThroughGrowth() {
        LongHashMap chunks = new LongHashMap();
        for (int x = -50; x < 50; x++) {
            for (int z = -25; z < 25; z++) {
                chunks.put(chunkKey(x, z), x + "," + z);
            }
        }
        assertEquals(5000, chunks.size());
        assertEquals("-50,-25", chunks.get(chunkKey(-50, -25)));
        chunks.put(chunkKey(3, 4), "replaced");
        assertEquals(5000, chunks.size());
        for (int x = -50; x < 50; x += 2) {
            for (int z = -25; z < 25; z++) {
                assertEquals(x + "," + z, chunks.remove(chunkKey(x, z)));
            }
        }
        assertEquals(2500, chunks.size());
        assertNull(chunks.remove(chunkKey(0, 0)));
        assertFalse(chunks.containsKey(chunkKey(-50, 0)));
        assertEquals("-49,24", chunks.get(chunkKey(-49, 24)));
        assertEquals("replaced", chunks.get(chunkKey(3, 4)));
    }

    @Test
    void intMapHoldsIdsThroughGrowth() {
        IntHashMap<Integer> ids = new IntHashMap<>();
        for (int i = -100; i < 100; i++) {
            ids.put(i << 20, i); // keys that differ only in high bits
        }
        for (int i = -100; i < 100; i++) {
            assertEquals(i, ids.get(i << 20));
        }
        ids.put(0, null);
        assertNull(ids.get(0));
        assertTrue(ids.containsKey(0));
        assertEquals(5, ids.remove(5 << 20));
        assertFalse(ids.containsKey(5 << 20));
        assertNull(ids.remove(5 << 20));
        assertEquals(6, ids.get(6 << 20));
        ids.clear();
        assertFalse(ids.containsKey(6 << 20));
    }

    @Test
    void nibbleArrayReadsOldChunkLayout() {
        // x << 11 | z << 7 | y, two values a byte, even index in the low half.
        byte[] data = new byte[16 * 16 * 128 / 2];
        int odd = 3 << 11 | 7 << 7 | 5;
        data[odd >> 1] = (byte) 0xF6;
        assertEquals(15, new NibbleArray(data, 7).getNibble(3, 5, 7));
        assertEquals(6, new NibbleArray(data, 7).getNibble(3, 4, 7));
        assertEquals(0, new NibbleArray(data, 7).getNibble(7, 5, 3));
    }

    private static class Item extends WeightedItem {
        Item(int weight) {
            super(weight);
        }
    }

    @Test
    void weightedChoiceFollowsWeights() {
        Item three = new Item(3);
        Item five = new Item(5);
        List<Item> items = ImmutableList.of(three, five);
        assertEquals(8, WeightedRandom.getTotalWeight(items));
        assertSame(three, WeightedRandom.getItemByWeight(items, 2));
        assertSame(five, WeightedRandom.getItemByWeight(items, 3));
        assertNull(WeightedRandom.getItemByWeight(items, 8));

        Item only = new Item(4);
        List<Item> withEmpty = ImmutableList.of(new Item(0), only, new Item(0));
        Random random = new Random(5);
        for (int i = 0; i < 50; i++) {
            assertSame(only, WeightedRandom.getRandomItem(random, withEmpty));
        }
        assertThrows(IllegalArgumentException.class, () -> WeightedRandom.getRandomItem(random, ImmutableList.of(new Item(0))));
    }

    @Test
    void entityListsAreIndexedByType() {
        TypeIndexedSet<Number> set = new TypeIndexedSet<>(Number.class);
        set.add(1);
        set.add(2.5);
        set.add(3);
        assertEquals(ImmutableList.of(1, 3), Lists.newArrayList(set.ofType(Integer.class)));
        set.add(4);
        assertEquals(ImmutableList.of(1, 3, 4), Lists.newArrayList(set.ofType(Integer.class)));
        assertTrue(set.remove(3));
        assertEquals(ImmutableList.of(1, 4), Lists.newArrayList(set.ofType(Integer.class)));
        assertEquals(3, set.size());
        assertTrue(set.contains(2.5));
        assertFalse(set.contains(3));
        assertThrows(IllegalArgumentException.class, () -> set.ofType(String.class).iterator());
        assertThrows(UnsupportedOperationException.class, () -> {
            java.util.Iterator<Number> it = set.iterator();
            it.next();
            it.remove();
        });
    }

    @Test
    void stateCombinationsRunLastSlotFastest() {
        List<List<Object>> product = Lists.newArrayList(Cartesian.cartesianProductLists(
            ImmutableList.of(ImmutableList.of("a", "b"), ImmutableList.of(1, 2, 3))));
        assertEquals(6, product.size());
        assertEquals(ImmutableList.of("a", 1), product.get(0));
        assertEquals(ImmutableList.of("a", 3), product.get(2));
        assertEquals(ImmutableList.of("b", 1), product.get(3));

        assertFalse(Cartesian.cartesianProductLists(ImmutableList.of(ImmutableList.of("a"), Collections.emptyList())).iterator().hasNext());
        List<List<Object>> none = Lists.newArrayList(Cartesian.cartesianProductLists(Collections.<List<Object>>emptyList()));
        assertEquals(ImmutableList.of(Collections.emptyList()), none);
    }

    /** A swamp oak with a block of stone three above its soil has no room: it is not placed, not even in part. */
    @Test
    void swampOakUnderAnOverhangIsNotPlaced(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector pos = new GridVector(8, 4, 8); // on the flat world's grass at y 3
        Block soil = world.getBlockState(pos.down()).getBlock();
        assertSame(Blocks.GRASS, soil);
        world.setBlockState(pos.offsetUp(3), Blocks.STONE.getItemBlock());
        assertFalse(new TreeGenerator().place(world, new Random(1), pos));
        assertSame(soil, world.getBlockState(pos.down()).getBlock());
        for (int y = 0; y < 12; y++) {
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    Block block = world.getBlockState(pos.offset(x, y, z)).getBlock();
                    assertTrue(block == Blocks.AIR || y == 3 && x == 0 && z == 0, "placed at " + x + "," + y + "," + z);
                }
            }
        }
        world.getSaveHandler().closeSession();
    }
}
