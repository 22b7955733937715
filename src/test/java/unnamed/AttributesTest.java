package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Entity attributes as a living entity keeps them: a map of instances, changed by item modifiers. */
class AttributesTest {
    private final AttributeMap map = new AttributeMap();

    private static AttributeModifier mod(double amount, int operation) {
        return new AttributeModifier(UUID.randomUUID(), "test", amount, operation);
    }

    @Test
    void itemModifiersApplyAndRemove() {
        map.registerAttribute(new RangedAttribute(null, "test.health", 10, 0, 100));
        Multimap<String, AttributeModifier> held = HashMultimap.create();
        held.put("test.health", mod(2, 0));
        held.put("test.health", mod(0.5, 1));
        held.put("test.health", mod(0.5, 2));
        held.put("test.unknown", mod(1, 0));

        map.applyModifiers(held);
        map.applyModifiers(held); // applying again replaces, it does not stack
        assertEquals(27, map.getInstanceByName("test.health").getAttributeValue(), 1e-9);
        map.removeModifiers(held);
        assertEquals(10, map.getInstanceByName("test.health").getAttributeValue(), 1e-9);
    }

    @Test
    void operationsStackByTheirOwnRules() {
        AttributeInstance sum = map.registerAttribute(new RangedAttribute(null, "test.sum", 10, 0, 100));
        sum.addModifier(mod(0.5, 1));
        sum.addModifier(mod(0.5, 1));
        assertEquals(20, sum.getAttributeValue(), 1e-9);
        AttributeInstance product = map.registerAttribute(new RangedAttribute(null, "test.product", 10, 0, 100));
        product.addModifier(mod(0.5, 2));
        product.addModifier(mod(0.5, 2));
        assertEquals(22.5, product.getAttributeValue(), 1e-9);
    }

    @Test
    void valuesStayInRange() {
        AttributeInstance speed = map.registerAttribute(new RangedAttribute(null, "test.speed", 1, 0, 2));
        AttributeModifier boost = mod(5, 0);
        speed.addModifier(boost);
        assertEquals(2, speed.getAttributeValue());
        speed.removeModifier(boost);
        speed.setBaseValue(-3);
        assertEquals(0, speed.getAttributeValue());

        assertThrows(IllegalArgumentException.class, () -> new RangedAttribute(null, "a", 1, 2, 0));
        assertThrows(IllegalArgumentException.class, () -> new RangedAttribute(null, "b", -1, 0, 2));
        assertThrows(IllegalArgumentException.class, () -> new RangedAttribute(null, "c", 3, 0, 2));
    }

    @Test
    void childAttributeFollowsItsParent() {
        RangedAttribute parent = new RangedAttribute(null, "test.parent", 1, 0, 100);
        RangedAttribute child = new RangedAttribute(parent, "test.child", 4, 0, 100);
        AttributeInstance parentInstance = map.registerAttribute(parent);
        AttributeInstance childInstance = map.registerAttribute(child);
        assertEquals(4, childInstance.getAttributeValue());

        parentInstance.addModifier(mod(1, 2));
        assertEquals(8, childInstance.getAttributeValue(), 1e-9);
        assertEquals(2, parentInstance.getAttributeValue(), 1e-9);
    }

    @Test
    void lookupsAndDuplicates() {
        RangedAttribute armor = new RangedAttribute(null, "test.armor", 0, 0, 30).setDescription("Armor Points");
        AttributeInstance instance = map.registerAttribute(armor);
        assertSame(instance, map.getInstanceByName("TEST.ARMOR"));
        assertSame(instance, map.getInstanceByName("armor points"));
        assertSame(instance, map.getInstance(armor));
        assertThrows(IllegalArgumentException.class, () -> map.registerAttribute(new RangedAttribute(null, "test.armor", 0, 0, 1)));

        UUID id = UUID.randomUUID();
        instance.addModifier(new AttributeModifier(id, "first", 1, 0));
        AttributeModifier sameId = new AttributeModifier(id, "second", 5, 2);
        assertEquals(instance.getModifier(id), sameId);
        assertThrows(IllegalArgumentException.class, () -> instance.addModifier(sameId));
        assertThrows(IllegalArgumentException.class, () -> mod(1, 3));
        assertThrows(IllegalArgumentException.class, () -> new AttributeModifier(id, "", 1, 0));
    }

    @Test
    void onlySyncedChangesAreWatched() {
        AttributeInstance synced = map.registerAttribute(new RangedAttribute(null, "test.synced", 1, 0, 10).setSynced(true));
        AttributeInstance local = map.registerAttribute(new RangedAttribute(null, "test.local", 1, 0, 10));
        map.getWatchedInstances().clear();

        synced.setBaseValue(1); // unchanged: no notice
        local.setBaseValue(2);
        assertTrue(map.getWatchedInstances().isEmpty());
        synced.setBaseValue(3);
        assertEquals(1, map.getWatchedInstances().size());
        assertTrue(map.getWatchedInstances().contains(synced));
        assertEquals(1, map.collectWatchedInstances().size());
    }

    @Test
    void savedModifiersComeBackOnTheirOwnBase() {
        RangedAttribute speed = new RangedAttribute(null, "test.speed", 1, 0, 10);
        map.registerAttribute(speed).addModifier(mod(0.5, 2));
        AttributeMap loaded = new AttributeMap();
        AttributeInstance instance = loaded.registerAttribute(speed);
        WorldSaveHelper.loadAll(loaded, WorldSaveHelper.saveAll(map));
        assertEquals(1, instance.getBaseValue(), 1e-9);
        assertEquals(1.5, instance.getAttributeValue(), 1e-9);
    }

    @Test
    void strengthMakesAHostileMobHitHarder(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Spider spider = new Spider(world);
        spider.addPotionEffect(new PotionEffect(KeyMapping.strengthEffect.effectId, 100, 0));
        FowlEntity pig = new FowlEntity(world);
        assertTrue(spider.attackEntityAsMob(pig));
        assertEquals(10 - 2 * 2.3, pig.getHealth(), 1e-4);
        world.getSaveHandler().closeSession();
    }

    @Test
    void cartOnASlopeIsPulledDownhill(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        AbstractRedstoneWire rail = (AbstractRedstoneWire) Blocks.RAIL;
        GridVector pos = new GridVector(0, 10, 0);
        // Each slope rises toward the side it names, so a cart at rest rolls the other way.
        RailDirection[] slopes = {RailDirection.ASCENDING_EAST, RailDirection.ASCENDING_WEST, RailDirection.ASCENDING_SOUTH, RailDirection.ASCENDING_NORTH};
        double[][] downhill = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int i = 0; i < 4; i++) {
            BlockState2 state = rail.getItemBlock().withProperty(rail.getWireProperty(), slopes[i]);
            world.setBlockState(pos, state, 2);
            RideableMinecart cart = new RideableMinecart(world, 0.5, 10, 0.5);
            cart.moveAlongRail(pos, state);
            assertTrue(cart.motionX * downhill[i][0] + cart.motionZ * downhill[i][1] > 0, slopes[i].name());
        }
        world.getSaveHandler().closeSession();
    }

    @Test
    void endBedrockKeepsFireAndDragonBreaksBlocks(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        WorldServer end = (WorldServer) new WorldServer(world.getWorldHost(), world.getSaveHandler(), world.getWorldInfo(), 1, world.getWorldHost().profiler).initWorld();
        GridVector pos = new GridVector(0, 100, 0);
        end.setBlockState(pos.down(), Blocks.BEDROCK.getItemBlock(), 2);
        BlockState2 fire = Blocks.fire.getItemBlock().withProperty(BlockFire.AGE, 5);
        end.setBlockState(pos, fire, 2);
        Blocks.fire.dropBlockWithChance(end, pos, fire, new java.util.Random(1));
        assertSame(Blocks.fire, end.getBlockState(pos).getBlock());

        // The griefing dragon's box clears the plain blocks it touches.
        GridVector stone = new GridVector(0, 20, 0);
        world.setBlockState(stone, Blocks.STONE.getItemBlock(), 2);
        java.lang.reflect.Method breakBlocks = DragonEntity.class.getDeclaredMethod("breakBlocksIn", BoundingBox.class);
        breakBlocks.setAccessible(true);
        assertFalse((Boolean) breakBlocks.invoke(new DragonEntity(world), new BoundingBox(0.2, 20.2, 0.2, 0.8, 20.8, 0.8)));
        assertTrue(world.isAirBlock(stone));
        world.getSaveHandler().closeSession();
    }
}
