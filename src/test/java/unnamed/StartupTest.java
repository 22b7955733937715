package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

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
}
