/*
 * Registers a fixed list of block recipes with the given registry, one call each, in the order
 * written. Shaped calls pass the output, then one or more pattern strings, then pairs of a
 * Character key and the ingredient it stands for. Shapeless calls pass the output and then the
 * ingredients. Many entries name a block variant by giving a damage value, taken from an enum or
 * constant, to the ItemStack on either side.
 */
package unnamed;

public class BasicRecipeRegistrar {
    /**
     * Nothing here guards against repeat calls, so running this twice passes every recipe to the
     * manager a second time.
     */
    public void registerRecipes(RecipeRegistry manager) {
        // Basic crafting recipes
        manager.addShapedRecipe(new ItemStack(Blocks.PLANKS), NameTable.strings[11190 & 486], ClientStringTable.strings[696 & ~32373], NameTable.strings[12198 & ~15961], Character.valueOf('#'), Blocks.COBBLESTONE);
        // Only one pattern string is passed here; the three-string calls around it give longer
        // shapes.
        manager.addShapedRecipe(new ItemStack(Blocks.chest), FallbackStrings.strings[1929 & 2988], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('-'), Blocks.GLASS_PANE);
        // The second key is 'E', not a letter drawn from the ingredient's name, so the pattern
        // strings must use 'E' for the flint and steel.
        manager.addShapedRecipe(new ItemStack(Blocks.FURNACE), NameTable.strings[438 & ~30297], FallbackStrings.strings[~30768 & 13225], NameTable.strings[10662 & 5607], Character.valueOf('#'), Blocks.STONE, Character.valueOf('E'),
                Items.FLINT_AND_STEEL);
        manager.addShapedRecipe(new ItemStack(Blocks.CRAFTING_TABLE), NameTable.strings[5030 & ~13905], ClientStringTable.strings[12696 & 3275], NameTable.strings[29606 & ~32281], Character.valueOf('#'), Blocks.LOG);
        manager.addShapedRecipe(new ItemStack(Blocks.STONEBRICK), ClientStringTable.strings[836 & 19068], ClientStringTable.strings[582 & 964], Character.valueOf('#'), Blocks.COBBLESTONE);
        // The ingredient stack carries PotionTypes.GRANITE metadata as its damage, which sets the
        // stone variant this recipe asks for.
        manager.addShapedRecipe(new ItemStack(Blocks.TORCH), ClientStringTable.strings[3014 & ~32179], ClientStringTable.strings[~30099 & 13140], Character.valueOf('#'), new ItemStack(Blocks.STONE, 1, PotionTypes.GRANITE.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.woodenSlab), ClientStringTable.strings[~32050 & 19300], ClientStringTable.strings[9036 & ~13627], Character.valueOf('#'), new ItemStack(Blocks.STONE, 1, PotionTypes.DIORITE.getMetadata()));
        // Converts one torch variant into another within the same block, giving 4 of the SMOOTH
        // variant from the DEFAULT one.
        manager.addShapedRecipe(new ItemStack(Blocks.TORCH, 4, SandstoneType.SMOOTH.getMetadata()), ClientStringTable.strings[2886 & 9972], ClientStringTable.strings[~15803 & 628], Character.valueOf('#'), new ItemStack(Blocks.TORCH, 1, SandstoneType.DEFAULT.getMetadata()));
        // The same conversion is applied to slabs, giving 4 OAK slabs from SPRUCE ones.
        manager.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 4, WoodTypes.OAK.getMetadata()), ClientStringTable.strings[740 & ~7602], ClientStringTable.strings[3694 & 25428], Character.valueOf('#'),
                new ItemStack(Blocks.woodenSlab, 1, WoodTypes.SPRUCE.getMetadata()));
        // Here the input is a different block, with a variant picked through EnchantmentTypes.SAND
        // metadata.
        manager.addShapedRecipe(new ItemStack(Blocks.TORCH, 1, SandstoneType.CHISELED.getMetadata()), NameTable.strings[27561 & ~32310], NameTable.strings[9097 & ~26226], Character.valueOf('#'), new ItemStack(Blocks.BOOKSHELF, 1, EnchantmentTypes.SAND.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 1, WoodTypes.BIRCH.getMetadata()), NameTable.strings[17817 & 399], NameTable.strings[16777 & ~24642], Character.valueOf('#'),
                new ItemStack(Blocks.MOB_SPAWNER, 1, SpawnEggTypes.RED_SANDSTONE.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.wool, 1, DyeColor.WHITE.getMetadata()), NameTable.strings[9659 & ~11830], NameTable.strings[~1650 & 457], Character.valueOf('#'), new ItemStack(Blocks.BOOKSHELF, 1, EnchantmentTypes.QUARTZ.getMetadata()));
        // Wool of one colour turns into a different colour, giving 2 BLACK from GRAY.
        manager.addShapedRecipe(new ItemStack(Blocks.wool, 2, DyeColor.BLACK.getMetadata()), NameTable.strings[2009 & 393], NameTable.strings[2441 & 5103], Character.valueOf('#'), new ItemStack(Blocks.wool, 1, DyeColor.GRAY.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.sandstone, 4), ClientStringTable.strings[4692 & ~12723], ClientStringTable.strings[5829 & 620], Character.valueOf('#'), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.STONE.getMetadata()));
        // FourVariantBlock.META_D supplies the damage value directly, not through an enum's
        // getMetadata().
        manager.addShapedRecipe(new ItemStack(Blocks.sandstone, 1, FourVariantBlock.META_D), NameTable.strings[16793 & 12749], NameTable.strings[9641 & ~29732], Character.valueOf('#'), new ItemStack(Blocks.BOOKSHELF, 1, EnchantmentTypes.SMOOTHBRICK.getMetadata()));
        // Shapeless: sandstone and a ladder in any two slots give one sandstone of variant META_B.
        manager.addShapelessRecipe(new ItemStack(Blocks.sandstone, 1, FourVariantBlock.META_B), Blocks.sandstone, Blocks.LADDER);
        // The same ladder input paired with a log gives a sapling instead.
        manager.addShapelessRecipe(new ItemStack(Blocks.sapling, 1), Blocks.LOG, Blocks.LADDER);
        // A single key with iron ingots yields a stack of 16.
        manager.addShapedRecipe(new ItemStack(Blocks.snow, 16), NameTable.strings[12718 & ~32344], NameTable.strings[2487 & 29094], Character.valueOf('#'), Items.ironIngot);
        manager.addShapedRecipe(new ItemStack(Blocks.GRAVEL, 16), NameTable.strings[~29273 & 943], NameTable.strings[8614 & 22446], Character.valueOf('#'), Blocks.quartz_block);
        // Three pattern strings and two keys: 'R' is redstone and 'G' is glass.
        manager.addShapedRecipe(new ItemStack(Blocks.piston, 1), FallbackStrings.strings[14079 & ~15648], FallbackStrings.strings[1931 & 23466], FallbackStrings.strings[13055 & ~31776], Character.valueOf('R'), Items.redstone, Character.valueOf('G'),
                Blocks.glass);
        // Three keys here: 'G' is the quartz block, 'S' is slime ball and 'O' is stone.
        manager.addShapedRecipe(new ItemStack(Blocks.stickyPiston, 1), FallbackStrings.strings[~31016 & 81], FallbackStrings.strings[17355 & ~31860], FallbackStrings.strings[~11377 & 3005], Character.valueOf('G'), Blocks.quartz_block, Character.valueOf('S'),
                Items.slimeBall, Character.valueOf('O'), Blocks.STONE);
        manager.addShapedRecipe(new ItemStack(Blocks.noteblock, 1), FallbackStrings.strings[~29730 & 5037], FallbackStrings.strings[2973 & 17327], Character.valueOf('N'), Items.item50);
        // The diorite variant comes from log ('C') and quartz ('Q'), 2 per craft. The next two
        // recipes turn that output into the granite and andesite variants.
        manager.addShapedRecipe(new ItemStack(Blocks.BREWING_STAND, 2, PotionTypes.DIORITE.getMetadata()), FallbackStrings.strings[~23665 & 7134], FallbackStrings.strings[27551 & ~31760], Character.valueOf('C'), Blocks.LOG, Character.valueOf('Q'), Items.quartz);
        // One diorite plus one quartz gives one granite, so quartz is what separates the two
        // variants.
        manager.addShapelessRecipe(new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.GRANITE.getMetadata()), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.DIORITE.getMetadata()), Items.quartz);
        // One diorite plus one log gives 2 andesite, a net gain of one stack item per craft.
        manager.addShapelessRecipe(new ItemStack(Blocks.BREWING_STAND, 2, PotionTypes.ANDESITE.getMetadata()), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.DIORITE.getMetadata()), Blocks.LOG);
        // 'D' must be BIRCH leaves specifically, and 'G' is grass. The result is 4 OAK leaves.
        manager.addShapedRecipe(new ItemStack(Blocks.LEAVES, 4, WoodTypes.OAK.getMetadata()), FallbackStrings.strings[18321 & 11162], ClientStringTable.strings[6739 & 16411], Character.valueOf('D'), new ItemStack(Blocks.LEAVES, 1, WoodTypes.BIRCH.getMetadata()),
                Character.valueOf('G'), Blocks.GRASS);
        // The three smooth variants below share this form: 4 smooth from the unsmoothed variant of
        // the same stone, keyed 'S'.
        manager.addShapedRecipe(new ItemStack(Blocks.BREWING_STAND, 4, PotionTypes.DIORITE_SMOOTH.getMetadata()), FallbackStrings.strings[11159 & 18353], FallbackStrings.strings[921 & 8115], Character.valueOf('S'), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.DIORITE.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.BREWING_STAND, 4, PotionTypes.GRANITE_SMOOTH.getMetadata()), FallbackStrings.strings[9137 & 923], FallbackStrings.strings[~12330 & 955], Character.valueOf('S'), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.GRANITE.getMetadata()));
        manager.addShapedRecipe(new ItemStack(Blocks.BREWING_STAND, 4, PotionTypes.ANDESITE_SMOOTH.getMetadata()), FallbackStrings.strings[~14444 & 9173], FallbackStrings.strings[5009 & 10141], Character.valueOf('S'), new ItemStack(Blocks.BREWING_STAND, 1, PotionTypes.ANDESITE.getMetadata()));
        // The three endStone variants all use string as 'S' and differ by pattern. Only the EAST
        // variant also needs yellow dye as 'I'.
        manager.addShapedRecipe(new ItemStack(Blocks.endStone, 1, TripleStateBlock.VARIANT_NORTH_ID), FallbackStrings.strings[17371 & 10161], FallbackStrings.strings[945 & 1941], Character.valueOf('S'), Items.string);
        manager.addShapedRecipe(new ItemStack(Blocks.endStone, 1, TripleStateBlock.VARIANT_SOUTH_ID), FallbackStrings.strings[~31853 & 10170], FallbackStrings.strings[2002 & 2994], FallbackStrings.strings[~12389 & 979], Character.valueOf('S'), Items.string);
        manager.addShapedRecipe(new ItemStack(Blocks.endStone, 1, TripleStateBlock.VARIANT_EAST_ID), FallbackStrings.strings[25558 & 6074], FallbackStrings.strings[1947 & ~11308], FallbackStrings.strings[2962 & 5018], Character.valueOf('S'), Items.string,
                Character.valueOf('I'), new ItemStack(Items.DYE, 1, DyeColor.YELLOW.getMetadata()));
        // Damage 0 is given explicitly for the wall. Clay ball is keyed 'C' alongside string as
        // 'S'.
        manager.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 1, 0), FallbackStrings.strings[916 & 6068], FallbackStrings.strings[11105 & 21581], FallbackStrings.strings[~31842 & 7156], Character.valueOf('S'), Items.string, Character.valueOf('C'), Items.CLAY_BALL);
    }
}
