/*
 * Holds the mapping from block states to baked models. Registration goes into a
 * StateMapperRegistry: the constructor runs registerDefaults, which passes a list of blocks to
 * ignoreBlocks and attaches a mapper to many others. rebuild then asks the registry for a
 * state-to-VariantKey map and turns each key into a model through ModelBakery, filling an
 * identity-keyed cache. getModelFor and getParticleTexture read that cache and fall back to the
 * bakery's missing model; until rebuild has run, every lookup gets the missing model.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

@SuppressWarnings("deprecation")
public class StateModelMapper
{
    /**
     * Supplies models for variant keys, the missing model and the texture atlas used for particle
     * sprites.
     */
    private final ModelBakery provider;
    private final StateMapperRegistry registry = new StateMapperRegistry();
    /**
     * An identity map: a lookup only hits the exact state instance stored by rebuild, not an equal
     * copy.
     */
    private final Map<BlockState2, ChunkView> stateModels = Maps.newIdentityHashMap();

    /**
     * Returns a state's particle sprite, normally the model's own through getWorldBorder, with
     * hand-picked atlas sprites for listed blocks that lack a real model.
     */
    public BakedModel getParticleTexture(BlockState2 state)
    {
        Block block = state.getBlock();
        ChunkView iBkModel = getModelFor(state);

        // The special cases apply only when the lookup gave null or the missing model; every block
        // tested below is in the registerAll list in registerDefaults.
        if (iBkModel == null || iBkModel == provider.getMissingModel())
        {
            if (block == Blocks.WALL_SIGN ||
                    block == Blocks.STANDING_SIGN ||
                    block == Blocks.chest ||
                    block == Blocks.TRAPPED_CHEST ||
                    block == Blocks.STANDING_BANNER ||
                    block == Blocks.WALL_BANNER)
            {
                // Both sign kinds, both chest kinds and both banner kinds share one atlas sprite.
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x3383 & 0x478b]);
            }

            if (block == Blocks.triggerBlock)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x384 & ~0x486b]);
            }

            // Flowing and still lava share one sprite, as do flowing and still water below.
            if (block == Blocks.FLOWING_LAVA ||
                    block == Blocks.LAVA)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x23e5 & 0xb9d]);
            }

            if (block == Blocks.FLOWING_WATER ||
                    block == Blocks.WATER)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x43a7 & ~0x7839]);
            }

            if (block == Blocks.SKULL)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0xb87 & 0x2787]);
            }

            if (block == Blocks.BARRIER)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x238a & ~0x7437]);
            }
        }

        // Blocks outside the special list end here with the missing model's own sprite.
        if (iBkModel == null)
        {
            iBkModel = provider.getMissingModel();
        }

        return iBkModel.getWorldBorder();
    }

    /**
     * Forwards to the registry; a new mapper affects lookups only after the next rebuild.
     */
    public void register(Block block, StateMapper mapper)
    {
        registry.registerMapper(block, mapper);
    }

    /**
     * Passes the blocks to the registry's ignoreBlocks rather than giving them a mapper.
     */
    public void registerAll(Block... blocks)
    {
        registry.ignoreBlocks(blocks);
    }

    public ModelBakery getProvider()
    {
        return provider;
    }

    public StateMapperRegistry getRegistry()
    {
        return registry;
    }

    /**
     * registerDefaults runs here, so every instance starts with the built-in registrations but an
     * empty model cache.
     */
    public StateModelMapper(ModelBakery provider)
    {
        this.provider = provider;

        registerDefaults();
    }


    /**
     * Clearing first means states the registry no longer produces lose their models; each model is
     * fetched from provider.getModel at this point, so later bakery changes need another rebuild.
     */
    public void rebuild()
    {
        stateModels.clear();

        for (Map.Entry<BlockState2, VariantKey> entry : registry.buildStateMap().entrySet())
        {
            stateModels.put(entry.getKey(), provider.getModel(entry.getValue()));
        }
    }

    /**
     * The first group goes to ignoreBlocks; it includes the fluids, chests, signs, banners, skull,
     * trigger block and barrier whose particle sprites getParticleTexture supplies by hand.
     */
    private void registerDefaults()
    {
        registerAll(Blocks.AIR,
                Blocks.FLOWING_WATER,
                Blocks.WATER,
                Blocks.FLOWING_LAVA,
                Blocks.LAVA,
                Blocks.PISTON_EXTENSION,
                Blocks.chest,
                Blocks.triggerBlock,
                Blocks.TRAPPED_CHEST,
                Blocks.STANDING_SIGN,
                Blocks.SKULL,
                Blocks.END_PORTAL,
                Blocks.BARRIER,
                Blocks.WALL_SIGN,
                Blocks.WALL_BANNER,
                Blocks.STANDING_BANNER);

        // Each SuffixStateMapperBuilder chain sets one block's mapper through withProperty,
        // withSuffix and ignoreProperties, and build produces the StateMapper that is registered.
        register(Blocks.STONE, new SuffixStateMapperBuilder().withProperty(PlantVariantBlock.VARIANT).build());
        register(Blocks.prismarine, new SuffixStateMapperBuilder().withProperty(TripleStateBlock.VARIANT).build());
        // Both leaf blocks pass checkDecay and decayable to ignoreProperties, and each adds its
        // own suffix string.
        register(Blocks.LEAVES, new SuffixStateMapperBuilder().withProperty(StatefulVariantBlock.typeProperty).withSuffix(ContainerKeys.strings[0xb89 & 0x77a9]).ignoreProperties(LeavesBlock.checkDecay, LeavesBlock.decayable).build());
        register(Blocks.leaves2, new SuffixStateMapperBuilder().withProperty(NewLeavesBlock.VARIANT).withSuffix(ContainerKeys.strings[0x4389 & 0x2fc9]).ignoreProperties(LeavesBlock.checkDecay, LeavesBlock.decayable).build());
        register(Blocks.cactus, new SuffixStateMapperBuilder().ignoreProperties(CactusBlock.age).build());
        register(Blocks.REEDS, new SuffixStateMapperBuilder().ignoreProperties(ReedBlock3.AGE).build());
        register(Blocks.jukebox, new SuffixStateMapperBuilder().ignoreProperties(JukeboxBlock.hasRecord).build());
        register(Blocks.command_block, new SuffixStateMapperBuilder().ignoreProperties(BlockLever.POWERED_PROPERTY).build());
        register(Blocks.COBBLESTONE_WALL, new SuffixStateMapperBuilder().withProperty(BlockWall.variant).withSuffix(ContainerKeys.strings[0x78b & ~0x7c45]).build());
        register(Blocks.doublePlant, new SuffixStateMapperBuilder().withProperty(Comparator2.strength).ignoreProperties(Comparator2.facing).build());
        // All six fence gate types use the same setup, with FenceGateBlock.powered passed to
        // ignoreProperties.
        register(Blocks.oakFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.spruceFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.birchFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.jungleFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.darkOakFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.acaciaFenceGate, new SuffixStateMapperBuilder().ignoreProperties(FenceGateBlock.powered).build());
        register(Blocks.tripwire, new SuffixStateMapperBuilder().ignoreProperties(TripwireBlock.DISARMED, TripwireBlock.POWERED).build());
        register(Blocks.DOUBLE_WOODEN_SLAB, new SuffixStateMapperBuilder().withProperty(BlockFlowerBase.variant).withSuffix(ContainerKeys.strings[0x63cb & 0xbab]).build());
        register(Blocks.woodenSlab, new SuffixStateMapperBuilder().withProperty(BlockFlowerBase.variant).withSuffix(ContainerKeys.strings[0x3ac & ~0x3872]).build());
        register(Blocks.tnt, new SuffixStateMapperBuilder().ignoreProperties(TntBlock.EXPLODE).build());
        register(Blocks.fire, new SuffixStateMapperBuilder().ignoreProperties(BlockFire.AGE).build());
        register(Blocks.REDSTONE_WIRE, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWireBlock2.POWER).build());
        // All seven doors, iron included, pass RedstoneWire2.powered to ignoreProperties.
        register(Blocks.OAK_DOOR, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.spruce_door, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.birch_door, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.jungle_door, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.acacia_door, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.dark_oak_door, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        register(Blocks.IRON_DOOR, new SuffixStateMapperBuilder().ignoreProperties(RedstoneWire2.powered).build());
        // These five colored blocks all use BlockPlanks.PLANK_TYPE_PROPERTY, each with its own
        // suffix string.
        register(Blocks.wool, new SuffixStateMapperBuilder().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY).withSuffix(ContainerKeys.strings[0x439d & 0x238f]).build());
        register(Blocks.carpet, new SuffixStateMapperBuilder().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY).withSuffix(ContainerKeys.strings[0x17de & 0x438e]).build());
        register(Blocks.STAINED_HARDENED_CLAY, new SuffixStateMapperBuilder().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY).withSuffix(ContainerKeys.strings[0x3df & 0x3af]).build());
        register(Blocks.STAINED_GLASS_PANE, new SuffixStateMapperBuilder().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY).withSuffix(ContainerKeys.strings[0x390 & 0x392]).build());
        register(Blocks.STAINED_GLASS, new SuffixStateMapperBuilder().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY).withSuffix(ContainerKeys.strings[0x63b1 & ~0x646c]).build());
        register(Blocks.sandstone, new SuffixStateMapperBuilder().withProperty(VariantEnumBlock.typeProperty).build());
        register(Blocks.RED_SANDSTONE, new SuffixStateMapperBuilder().withProperty(RedstoneLampBlock.VARIANT).build());
        register(Blocks.tallgrass, new SuffixStateMapperBuilder().withProperty(LeavesBlock3.VARIANT).build());
        register(Blocks.BED, new SuffixStateMapperBuilder().ignoreProperties(BedBlock.powered).build());
        // The two flower variant properties come from the block instances rather than from static
        // fields.
        register(Blocks.yellowFlower, new SuffixStateMapperBuilder().withProperty(Blocks.yellowFlower.getVariantProperty()).build());
        register(Blocks.redFlower, new SuffixStateMapperBuilder().withProperty(Blocks.redFlower.getVariantProperty()).build());
        register(Blocks.stoneSlab, new SuffixStateMapperBuilder().withProperty(WoodSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7c62 & 0x4bac]).build());
        register(Blocks.stone_slab2, new SuffixStateMapperBuilder().withProperty(StoneSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7872 & 0x63cc]).build());
        register(Blocks.monster_egg, new SuffixStateMapperBuilder().withProperty(FlowerBlock.plantType3).withSuffix(ContainerKeys.strings[~0x5c69 & 0x792]).build());
        register(Blocks.STONEBRICK, new SuffixStateMapperBuilder().withProperty(FourVariantBlock.VARIANT).build());
        register(Blocks.dispenser,     new SuffixStateMapperBuilder().ignoreProperties(DispenserBlock.TRIGGERED).build());
        register(Blocks.dropper,     new SuffixStateMapperBuilder().ignoreProperties(DropperBlock.TRIGGERED).build());
        register(Blocks.LOG, new SuffixStateMapperBuilder().withProperty(DirectionalVariantBlock.variantProperty).withSuffix(ContainerKeys.strings[0x279b & 0xb97]).build());
        register(Blocks.log2, new SuffixStateMapperBuilder().withProperty(NewLogBlock.VARIANT).withSuffix(ContainerKeys.strings[0x3b7 & 0xfd3]).build());
        register(Blocks.PLANKS, new SuffixStateMapperBuilder().withProperty(BlockFlowerBase.variant).withSuffix(ContainerKeys.strings[0x43bd & ~0x5469]).build());
        register(Blocks.sapling, new SuffixStateMapperBuilder().withProperty(SaplingBlock.plantType2).withSuffix(ContainerKeys.strings[0x33dd & 0x3b7]).build());
        register(Blocks.SAND, new SuffixStateMapperBuilder().withProperty(VariantBlock3.VARIANT).build());
        register(Blocks.hopper, new SuffixStateMapperBuilder().ignoreProperties(HopperBlock.ENABLED).build());
        register(Blocks.flowerPot, new SuffixStateMapperBuilder().ignoreProperties(BlockItemFrame.ROTATION).build());
        // The last group uses the hand-written resolvers in this package, each given this mapper
        // as owner.
        register(Blocks.quartz_block, new StateTextureResolver(this));
        register(Blocks.deadbush, new DefaultModelResolver(this));
        register(Blocks.pumpkin_stem, new LinkedMapResolver(this));
        register(Blocks.melon_stem, new BlockModelResolver(this));
        register(Blocks.DIRT, new SignModelResolver(this));
        register(Blocks.DOUBLE_STONE_SLAB, new DoorModelResolver(this));
        register(Blocks.double_stone_slab2, new TrapdoorModelResolver(this));
    }

    /**
     * Falls back to the missing model for any state absent from the cache, including every state
     * before the first rebuild.
     */
    public ChunkView getModelFor(BlockState2 state)
    {
        ChunkView iBkModel = stateModels.get(state);

        if (iBkModel == null)
        {
            iBkModel = provider.getMissingModel();
        }

        return iBkModel;
    }


}
