package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

@SuppressWarnings("deprecation")
public class StateModelMapper
{
    private final ModelBakery provider;
    private final StateMapperRegistry registry = new StateMapperRegistry();
    /**
     * Identity map: states are looked up by reference, so only the same instances returned by the
     * registry will match.
     */
    private final Map<BlockState2, ChunkView> stateModels = Maps.newIdentityHashMap();

    /**
     * Gives the particle sprite for a state; blocks drawn without a normal model get fixed atlas
     * sprites instead of the missing model's.
     */
    public BakedModel getParticleTexture(BlockState2 state)
    {
        Block block = state.getBlock();
        ChunkView iBkModel = getModelFor(state);

        // getModelFor never returns null, so in practice only the missing-model comparison
        // matters.
        if (iBkModel == null || iBkModel == provider.getMissingModel())
        {
            if (block == Blocks.WALL_SIGN ||
                    block == Blocks.STANDING_SIGN ||
                    block == Blocks.CHEST ||
                    block == Blocks.TRAPPED_CHEST ||
                    block == Blocks.STANDING_BANNER ||
                    block == Blocks.WALL_BANNER)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x3383 & 0x478b]);
            }

            if (block == Blocks.ENDER_CHEST)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x384 & ~0x486b]);
            }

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

        // Unreachable given getModelFor, but it keeps the final call free of nulls.
        if (iBkModel == null)
        {
            iBkModel = provider.getMissingModel();
        }

        return iBkModel.getWorldBorder();
    }

    public void register(Block block, StateMapper mapper)
    {
        registry.registerMapper(block, mapper);
    }

    public void registerAll(Block... blocks)
    {
        registry.registerBuiltIns(blocks);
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
     * Defaults are registered here, but stateModels stays empty until rebuild is called, so every
     * lookup before then gives the missing model.
     */
    public StateModelMapper(ModelBakery provider)
    {
        this.provider = provider;

        registerDefaults();
    }


    /**
     * Rebuilds every entry from the registry's current locations; mappers registered after this
     * need another rebuild.
     */
    public void rebuild()
    {
        stateModels.clear();

        for (Map.Entry<BlockState2, ModelState> entry : registry.getModelLocations().entrySet())
        {
            stateModels.put(entry.getKey(), provider.getModel(entry.getValue()));
        }
    }

    private void registerDefaults()
    {
        // Blocks passed to registerAll are handed to registerBuiltIns and are drawn without the
        // usual model lookup, which is why particle sprites are special-cased above.
        registerAll(Blocks.AIR,
                Blocks.FLOWING_WATER,
                Blocks.WATER,
                Blocks.FLOWING_LAVA,
                Blocks.LAVA,
                Blocks.PISTON_EXTENSION,
                Blocks.CHEST,
                Blocks.ENDER_CHEST,
                Blocks.TRAPPED_CHEST,
                Blocks.STANDING_SIGN,
                Blocks.SKULL,
                Blocks.END_PORTAL,
                Blocks.BARRIER,
                Blocks.WALL_SIGN,
                Blocks.WALL_BANNER,
                Blocks.STANDING_BANNER);

        // Mappers that use withName pick the model file from a property value, withSuffix appends
        // to that name, and ignore drops properties so their states share one model.
        register(Blocks.STONE, new StateMapBuilder().withName(StoneBlock.VARIANT).build());
        register(Blocks.PRISMARINE, new StateMapBuilder().withName(PrismarineBlock.VARIANT).build());
        register(Blocks.LEAVES, new StateMapBuilder().withName(OldLeafBlock.VARIANT).withSuffix(ContainerKeys.strings[0xb89 & 0x77a9]).ignore(LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE).build());
        register(Blocks.LEAVES2, new StateMapBuilder().withName(NewLeafBlock.VARIANT).withSuffix(ContainerKeys.strings[0x4389 & 0x2fc9]).ignore(LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE).build());
        register(Blocks.CACTUS, new StateMapBuilder().ignore(CactusBlock.AGE).build());
        register(Blocks.REEDS, new StateMapBuilder().ignore(ReedBlock.AGE).build());
        register(Blocks.JUKEBOX, new StateMapBuilder().ignore(JukeboxBlock.HAS_RECORD).build());
        register(Blocks.COMMAND_BLOCK, new StateMapBuilder().ignore(CommandBlock.TRIGGERED).build());
        register(Blocks.COBBLESTONE_WALL, new StateMapBuilder().withName(WallBlock.VARIANT).withSuffix(ContainerKeys.strings[0x78b & ~0x7c45]).build());
        register(Blocks.DOUBLE_PLANT, new StateMapBuilder().withName(DoublePlantBlock.VARIANT).ignore(DoublePlantBlock.FACING).build());
        // Each fence gate and door type needs its own entry; a mapper only covers the block it is
        // registered for.
        register(Blocks.OAK_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.SPRUCE_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.BIRCH_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.JUNGLE_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.DARK_OAK_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.ACACIA_FENCE_GATE, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.TRIPWIRE, new StateMapBuilder().ignore(TripWireBlock.DISARMED, TripWireBlock.POWERED).build());
        register(Blocks.DOUBLE_WOODEN_SLAB, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x63cb & 0xbab]).build());
        register(Blocks.WOODEN_SLAB, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x3ac & ~0x3872]).build());
        register(Blocks.TNT, new StateMapBuilder().ignore(TntBlock.EXPLODE).build());
        register(Blocks.FIRE, new StateMapBuilder().ignore(FireBlock.AGE).build());
        register(Blocks.REDSTONE_WIRE, new StateMapBuilder().ignore(RedstoneWireBlock.POWER).build());
        register(Blocks.OAK_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.SPRUCE_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.BIRCH_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.JUNGLE_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.ACACIA_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.DARK_OAK_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.IRON_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.WOOL, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x439d & 0x238f]).build());
        register(Blocks.CARPET, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x17de & 0x438e]).build());
        register(Blocks.STAINED_HARDENED_CLAY, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x3df & 0x3af]).build());
        register(Blocks.STAINED_GLASS_PANE, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x390 & 0x392]).build());
        register(Blocks.STAINED_GLASS, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x63b1 & ~0x646c]).build());
        register(Blocks.SANDSTONE, new StateMapBuilder().withName(SandstoneBlock.TYPE).build());
        register(Blocks.RED_SANDSTONE, new StateMapBuilder().withName(RedSandstoneBlock.TYPE).build());
        register(Blocks.TALLGRASS, new StateMapBuilder().withName(TallGrassBlock.TYPE).build());
        register(Blocks.BED, new StateMapBuilder().ignore(BedBlock.OCCUPIED).build());
        register(Blocks.YELLOW_FLOWER, new StateMapBuilder().withName(Blocks.YELLOW_FLOWER.getTypeProperty()).build());
        register(Blocks.RED_FLOWER, new StateMapBuilder().withName(Blocks.RED_FLOWER.getTypeProperty()).build());
        register(Blocks.STONE_SLAB, new StateMapBuilder().withName(WoodSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7c62 & 0x4bac]).build());
        register(Blocks.STONE_SLAB2, new StateMapBuilder().withName(StoneSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7872 & 0x63cc]).build());
        register(Blocks.MONSTER_EGG, new StateMapBuilder().withName(MonsterEggBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x5c69 & 0x792]).build());
        register(Blocks.STONEBRICK, new StateMapBuilder().withName(StoneBrickBlock.VARIANT).build());
        register(Blocks.DISPENSER,     new StateMapBuilder().ignore(DispenserBlock.TRIGGERED).build());
        register(Blocks.DROPPER,     new StateMapBuilder().ignore(DropperBlock.TRIGGERED).build());
        register(Blocks.LOG, new StateMapBuilder().withName(OldLogBlock.VARIANT).withSuffix(ContainerKeys.strings[0x279b & 0xb97]).build());
        register(Blocks.LOG2, new StateMapBuilder().withName(NewLogBlock.VARIANT).withSuffix(ContainerKeys.strings[0x3b7 & 0xfd3]).build());
        register(Blocks.PLANKS, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x43bd & ~0x5469]).build());
        register(Blocks.SAPLING, new StateMapBuilder().withName(SaplingBlock.TYPE).withSuffix(ContainerKeys.strings[0x33dd & 0x3b7]).build());
        register(Blocks.SAND, new StateMapBuilder().withName(SandBlock.VARIANT).build());
        register(Blocks.HOPPER, new StateMapBuilder().ignore(HopperBlock.ENABLED).build());
        register(Blocks.FLOWER_POT, new StateMapBuilder().ignore(FlowerPotBlock.LEGACY_DATA).build());
        // The following blocks need custom naming logic that the builder cannot express.
        register(Blocks.QUARTZ_BLOCK, new StateTextureResolver(this));
        register(Blocks.DEADBUSH, new DefaultModelResolver(this));
        register(Blocks.PUMPKIN_STEM, new LinkedMapResolver(this));
        register(Blocks.MELON_STEM, new BlockModelResolver(this));
        register(Blocks.DIRT, new SignModelResolver(this));
        register(Blocks.DOUBLE_STONE_SLAB, new DoorModelResolver(this));
        register(Blocks.DOUBLE_STONE_SLAB2, new TrapdoorModelResolver(this));
    }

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
