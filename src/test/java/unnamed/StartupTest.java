package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start-up that the program runs before its window: the bootstrap's registries. */
class StartupTest {
    @Test
    void bootstrapFillsBlocksItemsAndRecipes() {
        Bootstrap2.initialize();
        assertTrue(Bootstrap2.isInitialized());
        // Every named block and item field found its registration, and the names meet.
        assertSame(Blocks.STONEBRICK, Block.registry.getObject(Block.registry.getNameForObject(Blocks.STONEBRICK)));
        assertNotSame(Blocks.AIR, Blocks.STONE);
        assertSame(Items.item178, Item.registryById.getObjectById(280));
        assertSame(Blocks.PLANKS, Block.registry.getObjectById(5));
        // Recipes whose rows cannot form a grid are left out; the rest are registered.
        assertTrue(RecipeRegistry.getInstance().getRecipes().size() > 100);
    }

    /** Tools come from the material of their column: golden ones from gold ingots, wooden ones from planks. */
    @Test
    void toolsAreMadeFromIngotsAndPlanks() {
        Bootstrap2.initialize();
        // The pickaxe's rows, as the tool recipes read them.
        String rows = ClientStringTable.strings[319 & 2351] + ClientStringTable.strings[4604 & ~32643] + ClientStringTable.strings[8574 & 252];
        InventoryCrafting grid = new InventoryCrafting(new AbstractContainer() {
            @Override public boolean canUse(EntityPlayer player) { return true; }
        }, 3, 3);
        Object[][] materials = {{new ItemStack(Items.goldIngot), Items.item12}, {new ItemStack(Blocks.PLANKS), Items.WOODEN_PICKAXE}};
        for (Object[] m : materials) {
            for (int i = 0; i < 9; i++) {
                char c = rows.charAt(i);
                grid.setInventorySlotContents(i, c == 'X' ? (ItemStack) m[0] : c == '#' ? new ItemStack(Items.item178) : null);
            }
            ItemStack made = RecipeRegistry.getInstance().findRecipe(grid, null);
            assertSame(m[1], made == null ? null : made.getItem());
        }
    }

    /** A dispenser throws snowballs as snowballs, and experience bottles as experience bottles. */
    @Test
    void dispenserThrowsSnowballsAndExperienceBottles(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        IPosition at = new SimplePosition(0.5, 10, 0.5);
        assertTrue(((ProjectileDispenseBehavior) DispenserBlock.behaviorRegistry.getObject(Items.SNOWBALL)).createProjectile(world, at) instanceof ThrownPotion3);
        assertTrue(((ProjectileDispenseBehavior) DispenserBlock.behaviorRegistry.getObject(Items.EXPERIENCE_BOTTLE)).createProjectile(world, at) instanceof ThrownXpBottleEntity);
        world.getSaveHandler().closeSession();
    }
}
