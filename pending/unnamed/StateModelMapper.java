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
                    block == Blocks.chest ||
                    block == Blocks.TRAPPED_CHEST ||
                    block == Blocks.STANDING_BANNER ||
                    block == Blocks.WALL_BANNER)
            {
                return provider.getTextureMap().getAtlasSprite(ContainerKeys.strings[0x3383 & 0x478b]);
            }

            if (block == Blocks.triggerBlock)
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

        // Mappers that use withName pick the model file from a property value, withSuffix appends
        // to that name, and ignore drops properties so their states share one model.
        register(Blocks.STONE, new StateMapBuilder().withName(StoneBlock.VARIANT).build());
        register(Blocks.prismarine, new StateMapBuilder().withName(PrismarineBlock.VARIANT).build());
        register(Blocks.LEAVES, new StateMapBuilder().withName(OldLeafBlock.VARIANT).withSuffix(ContainerKeys.strings[0xb89 & 0x77a9]).ignore(LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE).build());
        register(Blocks.leaves2, new StateMapBuilder().withName(NewLeafBlock.VARIANT).withSuffix(ContainerKeys.strings[0x4389 & 0x2fc9]).ignore(LeavesBlock.CHECK_DECAY, LeavesBlock.DECAYABLE).build());
        register(Blocks.cactus, new StateMapBuilder().ignore(CactusBlock.AGE).build());
        register(Blocks.REEDS, new StateMapBuilder().ignore(ReedBlock.AGE).build());
        register(Blocks.jukebox, new StateMapBuilder().ignore(JukeboxBlock.HAS_RECORD).build());
        register(Blocks.command_block, new StateMapBuilder().ignore(CommandBlock.TRIGGERED).build());
        register(Blocks.COBBLESTONE_WALL, new StateMapBuilder().withName(WallBlock.VARIANT).withSuffix(ContainerKeys.strings[0x78b & ~0x7c45]).build());
        register(Blocks.doublePlant, new StateMapBuilder().withName(DoublePlantBlock.VARIANT).ignore(DoublePlantBlock.FACING).build());
        // Each fence gate and door type needs its own entry; a mapper only covers the block it is
        // registered for.
        register(Blocks.oakFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.spruceFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.birchFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.jungleFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.darkOakFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.acaciaFenceGate, new StateMapBuilder().ignore(FenceGateBlock.POWERED).build());
        register(Blocks.tripwire, new StateMapBuilder().ignore(TripWireBlock.DISARMED, TripWireBlock.POWERED).build());
        register(Blocks.DOUBLE_WOODEN_SLAB, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x63cb & 0xbab]).build());
        register(Blocks.woodenSlab, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x3ac & ~0x3872]).build());
        register(Blocks.tnt, new StateMapBuilder().ignore(TntBlock.EXPLODE).build());
        register(Blocks.fire, new StateMapBuilder().ignore(FireBlock.AGE).build());
        register(Blocks.REDSTONE_WIRE, new StateMapBuilder().ignore(RedstoneWireBlock.POWER).build());
        register(Blocks.OAK_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.spruce_door, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.birch_door, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.jungle_door, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.acacia_door, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.dark_oak_door, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.IRON_DOOR, new StateMapBuilder().ignore(DoorBlock.POWERED).build());
        register(Blocks.wool, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x439d & 0x238f]).build());
        register(Blocks.carpet, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x17de & 0x438e]).build());
        register(Blocks.STAINED_HARDENED_CLAY, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x3df & 0x3af]).build());
        register(Blocks.STAINED_GLASS_PANE, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x390 & 0x392]).build());
        register(Blocks.STAINED_GLASS, new StateMapBuilder().withName(ColoredBlock.COLOR).withSuffix(ContainerKeys.strings[0x63b1 & ~0x646c]).build());
        register(Blocks.sandstone, new StateMapBuilder().withName(SandstoneBlock.TYPE).build());
        register(Blocks.RED_SANDSTONE, new StateMapBuilder().withName(RedSandstoneBlock.TYPE).build());
        register(Blocks.tallgrass, new StateMapBuilder().withName(TallGrassBlock.TYPE).build());
        register(Blocks.BED, new StateMapBuilder().ignore(BedBlock.OCCUPIED).build());
        register(Blocks.yellowFlower, new StateMapBuilder().withName(Blocks.yellowFlower.getTypeProperty()).build());
        register(Blocks.redFlower, new StateMapBuilder().withName(Blocks.redFlower.getTypeProperty()).build());
        register(Blocks.stoneSlab, new StateMapBuilder().withName(WoodSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7c62 & 0x4bac]).build());
        register(Blocks.stone_slab2, new StateMapBuilder().withName(StoneSlabBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x7872 & 0x63cc]).build());
        register(Blocks.monster_egg, new StateMapBuilder().withName(MonsterEggBlock.VARIANT).withSuffix(ContainerKeys.strings[~0x5c69 & 0x792]).build());
        register(Blocks.STONEBRICK, new StateMapBuilder().withName(StoneBrickBlock.VARIANT).build());
        register(Blocks.dispenser,     new StateMapBuilder().ignore(DispenserBlock.TRIGGERED).build());
        register(Blocks.dropper,     new StateMapBuilder().ignore(DropperBlock.TRIGGERED).build());
        register(Blocks.LOG, new StateMapBuilder().withName(OldLogBlock.VARIANT).withSuffix(ContainerKeys.strings[0x279b & 0xb97]).build());
        register(Blocks.log2, new StateMapBuilder().withName(NewLogBlock.VARIANT).withSuffix(ContainerKeys.strings[0x3b7 & 0xfd3]).build());
        register(Blocks.PLANKS, new StateMapBuilder().withName(PlanksBlock.VARIANT).withSuffix(ContainerKeys.strings[0x43bd & ~0x5469]).build());
        register(Blocks.sapling, new StateMapBuilder().withName(SaplingBlock.TYPE).withSuffix(ContainerKeys.strings[0x33dd & 0x3b7]).build());
        register(Blocks.SAND, new StateMapBuilder().withName(SandBlock.VARIANT).build());
        register(Blocks.hopper, new StateMapBuilder().ignore(HopperBlock.ENABLED).build());
        register(Blocks.flowerPot, new StateMapBuilder().ignore(FlowerPotBlock.LEGACY_DATA).build());
        // The following blocks need custom naming logic that the builder cannot express.
        register(Blocks.quartz_block, new StateTextureResolver(this));
        register(Blocks.deadbush, new DefaultModelResolver(this));
        register(Blocks.pumpkin_stem, new LinkedMapResolver(this));
        register(Blocks.melon_stem, new BlockModelResolver(this));
        register(Blocks.DIRT, new SignModelResolver(this));
        register(Blocks.DOUBLE_STONE_SLAB, new DoorModelResolver(this));
        register(Blocks.double_stone_slab2, new TrapdoorModelResolver(this));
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
