/*
 * Registers dye-driven recipes in three groups. A 16-step loop pairs each colour index with wool,
 * stained glass, hardened clay and stained hardened clay. A fixed list turns flowers into dyes and
 * mixes dyes into other dyes. A second 16-step loop makes carpet from wool.
 */
package unnamed;

public class DyeRecipeRegistrar {
    public void registerRecipes(RecipeRegistry manager) {
        // Dye recipes
        for (int i = 0; i < 16; ++i) {
            // Dye coating for Stained Clay
            manager.addShapelessRecipe(new ItemStack(Blocks.wool, 1, i), new ItemStack(Items.DYE, 1, 15 - i),
                    new ItemStack(Item.fromKey(Blocks.wool), 1, 0));

            // Example: i = 0 makes 8 stained glass of damage 15 from glass with dye damage 0, and
            // i = 15 makes damage 0 from dye 15.
            manager.addShapedRecipe(new ItemStack(Blocks.STAINED_GLASS, 8, 15 - i), NameTable.strings[935 & ~9817], ClientStringTable.strings[5707 & ~21820], NameTable.strings[11182 & ~31321], Character.valueOf('#'), new ItemStack(Blocks.glass), Character.valueOf('X'),
                    new ItemStack(Items.DYE, 1, i));

            // Hardened clay follows the same inversion, using the quartz block as '#' in place of
            // glass.
            manager.addShapedRecipe(new ItemStack(Blocks.HARDENED_CLAY, 8, 15 - i), NameTable.strings[8630 & 999], ClientStringTable.strings[~32172 & 10211], NameTable.strings[486 & 16814], Character.valueOf('#'),
                    new ItemStack(Blocks.quartz_block), Character.valueOf('X'), new ItemStack(Items.DYE, 1, i));

            manager.addShapedRecipe(new ItemStack(Blocks.STAINED_HARDENED_CLAY, 16, i), NameTable.strings[~19993 & 16807], NameTable.strings[19879 & 438], Character.valueOf('#'), new ItemStack(Blocks.HARDENED_CLAY, 1, i));
        }

        // The flower recipes below name their variant in two ways: through PlantType.getMetadata()
        // or through FeatureSettings.getMeta(), both against the same block fields.
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.RED.getMetadata()), new ItemStack(Blocks.doublePlant, 1, PlantType.ROSE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.BLUE_ORCHID.getMeta()));
        // Items.item87 alone gives 3 white dye.
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.WHITE.getMetadata()), Items.item87);
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PINK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PURPLE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIGHT_BLUE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GREEN.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.ORANGE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.YELLOW.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        // MAGENTA, and later LIME, each have several mixes with different inputs, so the same
        // output appears more than once.
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.MAGENTA.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.ORANGE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.MAGENTA.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.YELLOW.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()),
                new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIGHT_GRAY.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.CYAN.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GREEN.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.GRAY.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIME.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GRAY.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.PINK.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.LIME.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()),
                new ItemStack(Items.DYE, 1, DyeColor.PINK.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 4, DyeColor.LIME.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()),
                new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getMetadata()));
        // Each tallgrass variant gives one dye.
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.LIGHT_GRAY.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.HOUSTONIA.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.LIME.getMetadata()), new ItemStack(Blocks.tallgrass, 1, PlantType.SUNFLOWER.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.MAGENTA.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.PINK_TULIP.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.BLUE.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.WHITE_TULIP.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.PURPLE.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.RED_TULIP.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.MAGENTA.getMetadata()), new ItemStack(Blocks.tallgrass, 1, FeatureSettings.ORANGE_TULIP.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.PINK.getMetadata()), new ItemStack(Blocks.tallgrass, 1, PlantType.PAEONIA.getMetadata()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.MAGENTA.getMetadata()), new ItemStack(Blocks.tallgrass, 1, PlantType.SYRINGA.getMetadata()));
        // redFlower variants give 2 dyes each, against 1 for the tallgrass entries above.
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.RED.getMetadata()), new ItemStack(Blocks.redFlower, 1, FeatureSettings.POPPY.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIME.getMetadata()), new ItemStack(Blocks.redFlower, 1, FeatureSettings.DANDELION.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.BLUE.getMetadata()), new ItemStack(Blocks.redFlower, 1, FeatureSettings.ALLIUM.getMeta()));
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PINK.getMetadata()), new ItemStack(Blocks.redFlower, 1, FeatureSettings.OXEYE_DAISY.getMeta()));

        // Carpet from stained clay
        for (int i = 0; i < 16; ++i) {
            // Each wool colour i gives 3 carpet of the same damage i, using a single pattern
            // string.
            manager.addShapedRecipe(new ItemStack(Blocks.carpet, 3, i), ClientStringTable.strings[9029 & 18046], Character.valueOf('#'), new ItemStack(Blocks.wool, 1, i));
        }
    }
}
