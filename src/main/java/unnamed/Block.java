/*
 * Defines the base block kind: per-kind physical and rendering values set through chained setters,
 * default hook methods that subclasses override, and a static registry that maps numeric ids and
 * resource keys to block instances. registerBlocks fills that registry in id order, validates it,
 * then makes two passes over every registered block: the first fixes each block's randomTicks
 * flag, the second stores a packed (id << 4) | metadata number for every state in stateMap. The
 * six bound fields drive collision and selection boxes, face culling and the per-face ray clip in
 * collisionRayTrace. Drops flow from harvestBlock through dropBlock and dropWithChance into
 * spawnDefaultParticles, which creates item entities only when the world is not remote. The static
 * lookups by id, name or packed id give meaningful answers only after registerBlocks has run.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One instance stands for a block kind and is shared by every position that holds it, so fields
 * carry per-kind values, while the world, position and state reach each method as arguments rather
 * than being stored on the block.
 */
public class Block {
    /**
     * Registry key built from a string table entry; it is handed to the registry constructor and
     * reused as the key for id 0 in registerBlocks, so the id-0 block sits under the same key the
     * registry was created with.
     */
    private static final ResourceLocation blockKey = new ResourceLocation(StringTable4.strings[0x48b9&0x34d9]);
    /**
     * Holds the id, key and block triples; it is filled only through the two private register
     * methods, so getBlockByCode, getIdOf, getBlockByName and toString depend on registerBlocks
     * having run first.
     */
    public static final DefaultedRegistry<ResourceLocation, Block> registry = new DefaultedRegistry<>(blockKey);
    /**
     * Filled by the last pass of registerBlocks with (block id << 4) | metadata for every state,
     * so block id 35 with metadata 14 is stored as 560 | 14 = 574; this packing differs from
     * getCombinedId, which puts metadata above bit 12 instead.
     */
    public static final IdentityIntMap stateMap = new IdentityIntMap();
    /**
     * Every block starts with this sound set because the constructor assigns it; the setSoundType
     * calls in registerBlocks replace it per block.
     */
    public static final SoundType soundDefault = new SoundType(NameTable.strings[0x2de&0xef8], 1.0f, 1.0f);
    public static final SoundType soundGrass = new SoundType(StringTable4.strings[0x99e&0x10bc], 1.0f, 1.0f);
    public static final SoundType soundStone = new SoundType(StringTable4.strings[~0x6e65&0x469f], 1.0f, 1.0f);
    public static final SoundType soundWood = new SoundType(StringTable4.strings[0xa6&0x4bac], 1.0f, 1.0f);
    public static final SoundType soundGravel = new SoundType(NameTable.strings[0x4aeb&~0x7910], 1.0f, 1.0f);
    public static final SoundType soundMetal = new SoundType(NameTable.strings[~0x6501&0x6d8], 1.0f, 1.0f);
    /**
     * Built from a SoundType subclass rather than the base class, so whatever that subclass
     * overrides applies to every block given soundGlass, such as ids 20, 79 and 89.
     */
    public static final SoundType soundGlass = new GravelSoundType(NameTable.strings[0x2d8&0xaf9], 1.0f, 1.0f);
    /**
     * The only sound set here whose second constructor argument differs from 1.0f.
     */
    public static final SoundType soundCloth = new SoundType(NameTable.strings[0x23da&0x16f8], 1.0f, 1.5f);
    public static final SoundType soundSand = new SoundType(NameTable.strings[0x28b2&0x2a2], 1.0f, 1.0f);
    public static final SoundType soundSnow = new GlassSoundType(StringTable4.strings[0x60f9&0xaf3], 1.0f, 1.0f);
    public static final SoundType soundLadder = new AnvilSoundType(StringTable4.strings[0x11cb&~0x5674], 1.0f, 1.0f);
    /**
     * The only sound set here whose first constructor argument is below 1.0f; in registerBlocks it
     * is given to id 145 alone.
     */
    public static final SoundType soundAnvil = new GrassSoundType(StringTable4.strings[0x1eb&0x196f], 0.3f, 1.0f);
    public static final SoundType soundStep = new SoundType(StringTable4.strings[0x20c3&0x3c3], 1.0f, 1.0f);
    /**
     * Null until setCreativeTab runs; several plain blocks in registerBlocks are explicitly given
     * CreativeTab.NONE instead of being left null.
     */
    private CreativeTab creativeTab;
    /**
     * Fixed at construction and read by placement, replaceability, solidity, push reaction and the
     * requiresSupport default, so two blocks of the same class can behave differently through
     * their material alone.
     */
    protected final Material material;
    /**
     * The six bounds are block-local coordinates where a whole cell spans 0 to 1 on each axis; the
     * constructor sets the full cube and subclasses narrow them through setBlockBounds, and the
     * boxes, face culling and ray clip all read them.
     */
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX;
    protected double maxY;
    protected double maxZ;
    /**
     * True by default and cleared by setNotOpaque; isTranslucent returns this value unchanged.
     */
    protected boolean opaque = true;
    /**
     * Stays null for registrations whose chain never calls setUnlocalizedName, such as ids 36,
     * 119, 151, 175 and 178, unless their own constructor sets it.
     */
    private String unlocalizedName;
    /**
     * Taken from isFullCube() during construction, so a subclass override of isFullCube decides
     * it; isSolidBlock reports this stored value rather than calling isFullCube again.
     */
    protected boolean solidRender;
    /**
     * Starts at 255 for full cubes and 0 otherwise, then may be replaced by setLightOpacity; a
     * value of 0 makes the first pass of registerBlocks turn randomTicks on.
     */
    protected int lightOpacity;
    /**
     * False unless a subclass sets it; isContainer returns it and canSilkHarvest requires it to be
     * false.
     */
    protected boolean noRender;
    /**
     * Kept in the range 0 to 15 by setLightLevel, which scales a fraction by 15 and truncates, so
     * 0.9375 becomes 14 and 0.125 becomes 1.
     */
    protected int lightLevel;
    /**
     * Written by the first pass over the registry in registerBlocks after every block is
     * registered, so it reflects each block's final lightOpacity and requiresSupport;
     * hasRandomTicks reads it.
     */
    protected boolean randomTicks;
    public SoundType soundType;
    /**
     * Holds three times the value passed to setResistance and is raised by setHardness to at least
     * five times the hardness, so setter order matters: setResistance(1) then setHardness(2)
     * leaves 10, while the reverse order leaves 3.
     */
    protected float resistance;
    /**
     * Negative means unbreakable: setUnbreakable stores -1 and getPlayerStrengthAt turns any
     * negative hardness into a strength of 0.
     */
    protected float hardness;
    /**
     * Defaults to the inverse of the material's opacity in the constructor; a true value also
     * makes the first registry pass give the block random ticks.
     */
    protected boolean requiresSupport;
    /**
     * Holds the default state from stateContainer; getStateFromMeta in the base class returns it
     * whatever metadata is asked for.
     */
    private BlockState2 itemBlock;
    /**
     * The map colour handed to the constructor, or the material's own colour through the
     * one-argument constructor; getPlantType returns it without looking at the state.
     */
    protected final MapColor plantType;
    /**
     * Built once by createBlockState in the constructor and never replaced, as it is final; every
     * state this block can take comes from it.
     */
    protected final StateDefinition stateContainer;
    /**
     * Both friction values are given fixed defaults in the constructor, 1.0 for friction and 0.6
     * for slipperiness, and are public so other code can change them per block.
     */
    public float friction;
    public float slipperiness;

    // Clips the segment against each face of the bounds and returns the nearest hit.
    public HitResult collisionRayTrace(World world, GridVector pos, Vec3 start, Vec3 end) {
        // Runs the overridable hook before any bound is read, so an override that reshapes the min
        // and max fields for this position affects the trace; the base hook does nothing.
        onNeighborChange((IBlockAccess) world, pos);
        // Both ends are shifted by the block position into block-local space so they compare
        // directly with the 0-to-1 bounds; the chosen point is shifted back before it is returned.
        Vec3 startRel = start.addVector(-pos.getX(), -pos.getY(), -pos.getZ());
        Vec3 endRel = end.addVector(-pos.getX(), -pos.getY(), -pos.getZ());
        // Six candidate points, one per face plane; the inside checks that follow accept null, so
        // a plane the segment does not reach simply drops out of the comparison.
        Vec3 hitMinX = startRel.getIntermediateWithXValue(endRel, this.minX);
        Vec3 hitMaxX = startRel.getIntermediateWithXValue(endRel, this.maxX);
        Vec3 hitMinY = startRel.getIntermediateWithYValue(endRel, this.minY);
        Vec3 hitMaxY = startRel.getIntermediateWithYValue(endRel, this.maxY);
        Vec3 hitMinZ = startRel.getIntermediateWithZValue(endRel, this.minZ);
        Vec3 hitMaxZ = startRel.getIntermediateWithZValue(endRel, this.maxZ);
        // A plane crossing counts as a face hit only when its other two coordinates fall within
        // that face's extent, with the edges included; a crossing beside the box is discarded
        // here.
        if (!isInsideYZ(hitMinX)) {
            hitMinX = null;
        }
        if (!isInsideYZ(hitMaxX)) {
            hitMaxX = null;
        }
        if (!isInsideXZ(hitMinY)) {
            hitMinY = null;
        }
        if (!isInsideXZ(hitMaxY)) {
            hitMaxY = null;
        }
        if (!isInsideXY(hitMinZ)) {
            hitMinZ = null;
        }
        if (!isInsideXY(hitMaxZ)) {
            hitMaxZ = null;
        }
        // Keeps the surviving point with the smallest squared distance from the start; squared
        // distance preserves order without a square root, and the strict comparison means an exact
        // tie keeps the face checked earlier.
        Vec3 closest = null;
        if (hitMinX != null && (closest == null || startRel.squareDistanceTo(hitMinX) < startRel.squareDistanceTo(closest))) {
            closest = hitMinX;
        }
        if (hitMaxX != null && (closest == null || startRel.squareDistanceTo(hitMaxX) < startRel.squareDistanceTo(closest))) {
            closest = hitMaxX;
        }
        if (hitMinY != null && (closest == null || startRel.squareDistanceTo(hitMinY) < startRel.squareDistanceTo(closest))) {
            closest = hitMinY;
        }
        if (hitMaxY != null && (closest == null || startRel.squareDistanceTo(hitMaxY) < startRel.squareDistanceTo(closest))) {
            closest = hitMaxY;
        }
        if (hitMinZ != null && (closest == null || startRel.squareDistanceTo(hitMinZ) < startRel.squareDistanceTo(closest))) {
            closest = hitMinZ;
        }
        if (hitMaxZ != null && (closest == null || startRel.squareDistanceTo(hitMaxZ) < startRel.squareDistanceTo(closest))) {
            closest = hitMaxZ;
        }
        // Null means no face point survived, so callers get no hit at all rather than a hit with
        // an empty side.
        if (closest == null) {
            return null;
        }
        // The side comes from comparing references, since closest is one of the six variables; for
        // a local segment from (0.5, 2, 0.5) to (0.5, -1, 0.5), the y = 1 crossing lies at squared
        // distance 1 and the y = 0 crossing at 4, so the side is UP.
        Direction side = null;
        if (closest == hitMinX) {
            side = Direction.WEST;
        }
        if (closest == hitMaxX) {
            side = Direction.EAST;
        }
        if (closest == hitMinY) {
            side = Direction.DOWN;
        }
        if (closest == hitMaxY) {
            side = Direction.UP;
        }
        if (closest == hitMinZ) {
            side = Direction.NORTH;
        }
        if (closest == hitMaxZ) {
            side = Direction.SOUTH;
        }
        // The hit point returns to world coordinates, paired with the face side and the position
        // of the block that was hit.
        return new HitResult(closest.addVector(pos.getX(), pos.getY(), pos.getZ()), side, pos);
    }

    /**
     * Base hook with no effect; collisionRayTrace calls it before reading the bounds, giving
     * subclasses a place to adjust them for the given position.
     */
    public void onNeighborChange(IBlockAccess worldIn, GridVector pos) {
    }

    /**
     * Returns the colour fixed at construction; the state argument is ignored by this base
     * version.
     */
    public MapColor getPlantType(BlockState2 state) {
        return this.plantType;
    }

    /**
     * Returns the stored hardness for any world and position; overrides can make it depend on
     * where the block stands.
     */
    public float getBlockHardness(World worldIn, GridVector pos) {
        return this.hardness;
    }

    /**
     * Returns the break progress a player makes per call: break speed divided by hardness, then by
     * 30 when the player can harvest the block and by 100 when not.
     */
    public float getPlayerStrengthAt(EntityPlayer par1EntityPlayer, World par2World, GridVector pos) {
        float f = getBlockHardness(par2World, pos);
        // With break speed 1 and hardness 1.5 this gives about 0.022 when harvestable and 0.0067
        // otherwise; negative hardness returns 0 first, while a hardness of exactly 0 passes that
        // check and the float division yields infinity for a positive speed.
        return f < 0.0f ? 0.0f : !par1EntityPlayer.canHarvestBlock(this) ? par1EntityPlayer.getBreakSpeed(this) / f / 100.0f : par1EntityPlayer.getBreakSpeed(this) / f / 30.0f;
    }

    /**
     * Base version does nothing; randomTick's only step is a call to it, so the base block does
     * nothing on a random tick.
     */
    public void dropBlockWithChance(World worldIn, GridVector pos, BlockState2 state, Random rand) {
    }

    /**
     * Supplies the metadata for a state: the base only accepts null or property-less states and
     * returns 0, so a block whose states carry properties must override this, or getCombinedId,
     * createStackedItem and the last pass of registerBlocks throw on it.
     */
    public int getCheckedValue(BlockState2 state) {
        if (state != null && !state.getProperties().isEmpty()) {
            throw new IllegalArgumentException(StringTable4.strings[0x50db&0xb3]+ state + StringTable4.strings[~0x7661&0x22b4]);
        } else {
            return 0;
        }
    }

    /**
     * Returns this so the call can sit in the setter chains used by registerBlocks.
     */
    public Block setCreativeTab(CreativeTab tab) {
        this.creativeTab = tab;
        return this;
    }

    public CreativeTab getCreativeTab() {
        return this.creativeTab;
    }

    public void onBlockAddedAt(World world, GridVector pos, BlockState2 state) {
    }

    /**
     * Overload of onBlockAdded taking an Explosion instead of a state; both versions do nothing in
     * the base class, and the argument types decide which one a call reaches.
     */
    public void onBlockAdded(World worldIn, GridVector pos, Explosion explosion) {
    }

    /**
     * Forwards to dropBlockWithChance with the same arguments, so subclasses can change
     * random-tick behaviour by overriding either method.
     */
    public void randomTick(World world, GridVector pos, BlockState2 state, Random random) {
        dropBlockWithChance(world, pos, state, random);
    }

    public void onBlockDestroyedBy(World worldIn, GridVector pos, BlockState2 state, LivingEntity entityIn, ItemStack stack) {
    }

    /**
     * Looks at the block already at the position, not at this block, and allows placement when
     * that occupant's material reports itself replaceable.
     */
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        return world.getBlockState(pos).getBlock().material.isReplaceable();
    }

    /**
     * Chains through canFallThrough into canPlaceBlockAt, so in the base class the side and item
     * stack make no difference to the answer.
     */
    public boolean canPlaceBlockOnSide(World worldIn, GridVector pos, Direction side, ItemStack stack) {
        return canFallThrough(worldIn, pos, side);
    }

    public void onEntityCollidedWithBlock(World worldIn, GridVector pos, Entity entityIn) {
    }

    public void onBlockPlayed(World worldIn, GridVector pos, BlockState2 state, Entity entityIn) {
    }

    public StateDefinition getStateContainer() {
        return this.stateContainer;
    }

    public Material getMaterial() {
        return this.material;
    }

    /**
     * Final, so every subclass shares this accessor; the value is the default state set by the
     * constructor unless a subclass calls setItemBlock again.
     */
    public final BlockState2 getItemBlock() {
        return this.itemBlock;
    }

    protected final void setItemBlock(BlockState2 blockState) {
        this.itemBlock = blockState;
    }

    /**
     * Every metadata value maps to the default state here; getStateFromId and onBlockPlaced rely
     * on overrides to return distinct states per value.
     */
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock();
    }

    /**
     * Step order matters: bounds and isFullCube feed solidRender and lightOpacity, and the state
     * container must exist before its default state can be stored; isFullCube and createBlockState
     * are virtual calls that run subclass overrides before the subclass's own fields are
     * initialised.
     */
    public Block(Material material, MapColor mapColor) {
        this.soundType = soundDefault;
        this.friction = 1.0f;
        this.slipperiness = 0.6f;
        this.material = material;
        this.plantType = mapColor;
        setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        this.solidRender = isFullCube();
        // Full cubes start fully opaque at 255 and everything else at 0; registerBlocks often
        // replaces this through setLightOpacity, for example 3 for the water blocks.
        this.lightOpacity = isFullCube() ? 255 : 0;
        // Blocks whose material is not opaque start out needing support, which also makes the
        // first registry pass give them random ticks.
        this.requiresSupport = !material.isOpaque();
        this.stateContainer = createBlockState();
        setItemBlock(this.stateContainer.getDefaultState());
    }

    /**
     * Uses the material's own colour as the map colour, so only the two-argument constructor can
     * give a block a colour different from its material.
     */
    protected Block(Material material) {
        this(material, material.getColor());
    }

    protected Block setSoundType(SoundType type) {
        this.soundType = type;
        return this;
    }

    /**
     * Replaces the value the constructor derived from isFullCube; a 0 here, as for ids 78 and 171,
     * forces random ticks on in registerBlocks.
     */
    protected Block setLightOpacity(int par1) {
        this.lightOpacity = par1;
        return this;
    }

    /**
     * Scales the 0-to-1 fraction to 0-to-15 and truncates, so setLightLevel(0.625f) stores 9 and
     * setLightLevel(0.5f) stores 7.
     */
    protected Block setLightLevel(float par1) {
        this.lightLevel = (int) (15.0f * par1);
        return this;
    }

    /**
     * Stores three times the argument and overwrites any floor an earlier setHardness set, so
     * setResistance(10.0f) gives 30 whatever came before.
     */
    protected Block setResistance(float res) {
        this.resistance = res * 3.0f;
        return this;
    }

    // Resistance is raised to at least five times the hardness.
    protected Block setHardness(float hardness) {
        this.hardness = hardness;
        // Only raises resistance: hardness 1.5 lifts a resistance of 0 to 7.5, while a resistance
        // already at 30 is left unchanged.
        if (this.resistance < hardness * 5.0f) {
            this.resistance = hardness * 5.0f;
        }
        return this;
    }

    /**
     * Hardness -1 gives a floor of -5, which never exceeds the starting resistance of 0, so
     * resistance is untouched here; the chain for id 7 then sets 6000000, stored as 18000000.
     */
    protected Block setUnbreakable() {
        setHardness(-1.0f);
        return this;
    }

    /**
     * Reports the value fixed at construction from isFullCube, not a fresh call.
     */
    public boolean isSolidBlock() {
        return this.solidRender;
    }

    public int getFireSpreadChance() {
        return 3;
    }

    /**
     * Final and without ordering checks; floats widen to the double fields, and if a minimum
     * exceeds its maximum the inside checks in collisionRayTrace reject every point on that axis.
     */
    protected final void setBlockBounds(float minXIn, float minYIn, float minZIn, float maxXIn, float maxYIn, float maxZIn) {
        this.minX = minXIn;
        this.minY = minYIn;
        this.minZ = minZIn;
        this.maxX = maxXIn;
        this.maxY = maxYIn;
        this.maxZ = maxZIn;
    }

    /**
     * Base value 0; dropWithChance uses it as the damage value of each dropped stack and
     * getDirectPower forwards to it.
     */
    public int getLightValue(BlockState2 state) {
        return 0;
    }

    /**
     * Reads the state at the position and hands it to this block's getLightValue, which the base
     * class ignores, giving 0.
     */
    public int getDirectPower(World worldIn, GridVector pos) {
        return getLightValue(worldIn.getBlockState(pos));
    }

    /**
     * The six bound getters are final, so every caller sees the raw fields whatever the subclass.
     */
    public final double getMinX() {
        return this.minX;
    }

    public final double getMinY() {
        return this.minY;
    }

    public final double getMinZ() {
        return this.minZ;
    }

    public final double getMaxX() {
        return this.maxX;
    }

    public final double getMaxY() {
        return this.maxY;
    }

    public final double getMaxZ() {
        return this.maxZ;
    }

    /**
     * The colour methods of the base class all return the same constant 16777215 (0xFFFFFF).
     */
    public int getBlockColor() {
        return 16777215;
    }

    public int getRenderColor(IBlockAccess reader, GridVector pos, int i) {
        return 16777215;
    }

    public boolean canRenderInLayer(Explosion explosion) {
        return true;
    }

    /**
     * Passes the given shape through unchanged; overrides can substitute a different one per
     * position or entity.
     */
    public Vec3 getCollisionShape(World world, GridVector pos, Entity entity, Vec3 shape) {
        return shape;
    }

    /**
     * The flag passed here is stored in topSolid, which needsPostRender returns; randomTicks is
     * worked out separately in registerBlocks.
     */
    protected Block setRandomTick(boolean val) {
        this.topSolid = val;
        return this;
    }

    public void getPlayerStrength(World worldIn, GridVector pos, BlockState2 state, EntityPlayer player) {
    }

    public boolean isOpaque() {
        return false;
    }

    /**
     * In the base class isEntityBlock is true and isOpaque is false, so the answer depends only on
     * whether the material blocks motion.
     */
    public boolean isSolidFullCube() {
        return this.material.isBlocksMotion() && isEntityBlock() && !isOpaque();
    }

    public boolean hasTileEntity() {
        return false;
    }

    public void onBlockClicked(World worldIn, GridVector pos, EntityPlayer playerIn) {
    }

    /**
     * Base blocks handle no activation and report false; the hit position and side are ignored.
     */
    public boolean onBlockActivated(World worldIn, GridVector pos, BlockState2 state, EntityPlayer playerIn, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block) {
    }

    public boolean canProvidePower() {
        return false;
    }

    /**
     * Records the block's stat from an array indexed by registry id, so the block must be
     * registered, then adds 0.025 exhaustion before choosing a silk-touch or a normal drop.
     */
    public void harvestBlock(World worldIn, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity te) {
        player.addStat(StatRegistry.blockStatsById[getIdOf(this)]);
        player.addExhaustion(0.025f);
        // With silk touch on a block that allows it, the block itself drops as one stack built
        // from its state; otherwise the fortune level goes to dropBlock, which drops with chance
        // 1.0.
        if (canSilkHarvest() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack itemstack = createStackedItem(state);
            // Guarded because an override of createStackedItem may return null, in which case
            // nothing is spawned.
            if (itemstack != null) {
                spawnDefaultParticles(worldIn, pos, itemstack);
            }
        } else {
            int i = EnchantmentHelper.getFortuneLevel(player);
            dropBlock(worldIn, pos, state, i);
        }
    }

    /**
     * Needs isEntityBlock true and noRender false; both hold in the base class, so plain blocks
     * allow silk harvest.
     */
    protected boolean canSilkHarvest() {
        return isEntityBlock() && !this.noRender;
    }

    /**
     * The damage value stays 0 unless the block's item has subtypes, in which case it comes from
     * getCheckedValue; when Item.fromKey yields null the subtype check is skipped and the damage
     * stays 0.
     */
    protected ItemStack createStackedItem(BlockState2 state) {
        int j = 0;
        Item item = Item.fromKey(this);
        if (item != null && item.hasSubtypes()) {
            j = getCheckedValue(state);
        }
        return new ItemStack(item, 1, j);
    }

    /**
     * Base blocks drop one unit; getQuantityDroppedWithFortune forwards here when not overridden.
     */
    public int getQuantityDropped(Random random) {
        return 1;
    }

    public Item createTileEntity(World worldIn, GridVector pos) {
        return Item.fromKey(this);
    }

    /**
     * Divides the stored resistance by 5, so a block given setResistance(10.0f) reports 30 / 5 =
     * 6; the entity argument is ignored.
     */
    public float getPlayerRelativeHardness(Entity player) {
        return this.resistance / 5.0f;
    }

    public void onBlockAdded(World worldIn, GridVector pos, BlockState2 state) {
    }

    /**
     * Delegates to canPlaceBlockAt, so the side argument does not matter in the base class.
     */
    public boolean canFallThrough(World par1World, GridVector pos, Direction side) {
        return canPlaceBlockAt(par1World, pos);
    }

    /**
     * Adds the block's collision box only when it exists and overlaps the mask; an override of
     * getCollisionBox returning null leaves the list unchanged, so the block adds no collision.
     */
    public void addCollisionBoxesToList(World worldIn, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity collidingEntity) {
        BoundingBox axisalignedbb = getCollisionBox(worldIn, pos, state);
        if (axisalignedbb != null && mask.intersects(axisalignedbb)) {
            list.add(axisalignedbb);
        }
    }

    /**
     * Returns the noRender flag, so the base answer is false unless a subclass sets it.
     */
    public boolean isContainer() {
        return this.noRender;
    }

    /**
     * Only solid and liquid materials make a block non-replaceable here; this reads the block's
     * own material, unlike canPlaceBlockAt, which asks the occupant's material.
     */
    public boolean isReplaceable() {
        if (this.material.isSolid() || this.material.isLiquid()) {
            return false;
        }
        return true;
    }

    public boolean canBeReplaced(World worldIn, GridVector pos) {
        return false;
    }

    public void randomDisplayTick(World worldIn, GridVector pos, BlockState2 state, Random rand) {
    }

    public void onBlockPlacedBy(World worldIn, GridVector pos, BlockState2 state) {
    }

    // A face is drawn when the bounds stop short of it or the neighbouring block is not a full cube.
    public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
        // Each side pairs with one bound, DOWN with minY, UP with maxY, NORTH with minZ, SOUTH
        // with maxZ, WEST with minX and EAST with maxX; with maxY 0.5, UP is always drawn, while
        // DOWN falls through to asking whether the block at the given position is a full cube.
        return side == Direction.DOWN && this.minY > 0.0 || side == Direction.UP && this.maxY < 1.0 || side == Direction.NORTH && this.minZ > 0.0
                || side == Direction.SOUTH && this.maxZ < 1.0 || side == Direction.WEST && this.minX > 0.0 || side == Direction.EAST && this.maxX < 1.0
                || !reader.getBlockState(pos).getBlock().isFullCube();
    }

    /**
     * Ignores the side and reports whether the material of the block at the position is solid.
     */
    public boolean isBlockSolid(IBlockAccess reader, GridVector pos, Direction side) {
        return reader.getBlockState(pos).getBlock().getMaterial().isSolid();
    }

    /**
     * Read by the constructor for solidRender and the starting lightOpacity, and by
     * shouldSideBeRenderedBy for the block being tested.
     */
    public boolean isFullCube() {
        return true;
    }

    public int getWeakPower(World worldIn, GridVector pos) {
        return 0;
    }

    public boolean onBlockEventReceived(World worldIn, GridVector pos, BlockState2 state, int eventID, int eventParam) {
        return false;
    }

    /**
     * Base mobility is NORMAL; getPushReaction separately returns the material's numeric reaction.
     */
    public PushReaction getMobilityFlag() {
        return PushReaction.NORMAL;
    }

    public OffsetType getOffsetType() {
        return OffsetType.NONE;
    }

    /**
     * The bounds offset by the position give the world box; this matches getCollisionBox unless
     * one of them is overridden.
     */
    public BoundingBox getSelectedBoundingBox(World worldIn, GridVector pos) {
        return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    public boolean isEntityBlock() {
        return true;
    }

    /**
     * Same box as the selection box in the base class; returning null from an override removes
     * collision for that position.
     */
    public BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state) {
        return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    /**
     * Answers from this block's material alone, ignoring the world and position: any material that
     * does not block can be replaced.
     */
    public boolean isReplaceableWith(IBlockAccess worldIn, GridVector pos) {
        return !this.material.isBlocking();
    }

    /**
     * Base tick rate is 10 for every world; overrides can vary it per block.
     */
    public int getTickRate(World worldIn) {
        return 10;
    }

    public void onBlockStartBreak(World worldIn, GridVector pos) {
    }

    /**
     * Both arguments are ignored; the result comes from canBeBroken, which is true in the base
     * class.
     */
    public boolean isOpaque(BlockState2 state, boolean hitIfLiquid) {
        return canBeBroken();
    }

    /**
     * Identity comparison; areBlocksEqual calls it after its own identity check, so an override
     * widens what counts as equal.
     */
    public boolean isEqualTo(Block other) {
        return this == other;
    }

    public void onBlockDestroyed() {
    }

    public int getColor(BlockState2 state) {
        return 16777215;
    }

    /**
     * Hands the fall distance and a second argument of 1.0f to the entity's own fall handling.
     */
    public void onFallenUpon(World worldIn, GridVector pos, Entity entityIn, float fallDistance) {
        entityIn.fall(fallDistance, 1.0f);
    }

    /**
     * Clears only vertical motion; horizontal motion is left as it is.
     */
    public void onFallen(World worldIn, Entity entityIn) {
        entityIn.motionY = 0.0d;
    }

    /**
     * Supplies the item each drop unit uses; dropWithChance calls it once per unit and skips the
     * unit when it returns null.
     */
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Item.fromKey(this);
    }

    /**
     * Base version ignores fortune and uses getQuantityDropped, which is 1.
     */
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        return getQuantityDropped(random);
    }

    /**
     * Adds one stack with damage 0 for the given item; the tab argument is not used.
     */
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /**
     * Uses the same test as isStandardCube: a blocking material on an entity block gives 0.2,
     * anything else 1.0.
     */
    public float getAmbientOcclusionLightValue() {
        return isBurnable() ? 0.2f : 1.0f;
    }

    /**
     * Runs only when the world is not remote: each of the count units rolls separately, and
     * nextFloat lies in [0, 1), so chance 1.0 always passes while chance 0.5 with three units can
     * spawn zero to three stacks.
     */
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            int count = getQuantityDroppedWithFortune(fortune, world.rand);
            for (int i = 0; i < count; i++) {
                if (world.rand.nextFloat() <= chance) {
                    Item item = createNewTileEntity(state, world.rand, fortune);
                    if (item != null) {
                        // Each stack takes its damage value from getLightValue(state), which is 0
                        // in the base class.
                        spawnDefaultParticles(world, pos, new ItemStack(item, 1, getLightValue(state)));
                    }
                }
            }
        }
    }

    /**
     * Also gated on a boolean game rule read by a string table key, so item drops can be switched
     * off world-wide.
     */
    public static void spawnDefaultParticles(World worldIn, GridVector pos, ItemStack stack) {
        if (!worldIn.isRemote && worldIn.getGameRules().getBoolean(StringTable4.strings[0x8b5&0x2dd])) {
            float f = 0.5f;
            // Each offset is nextFloat times 0.5 plus 0.25, placing the item between 0.25 and 0.75
            // of the cell on every axis; a roll of 0.2 gives 0.35.
            double d0 = (worldIn.rand.nextFloat() * f) + ((1.0f - f) * 0.5d);
            double d1 = (worldIn.rand.nextFloat() * f) + ((1.0f - f) * 0.5d);
            double d2 = (worldIn.rand.nextFloat() * f) + ((1.0f - f) * 0.5d);
            Container entityitem = new Container(worldIn, pos.getX() + d0, pos.getY() + d1, pos.getZ() + d2, stack);
            // The item entity gets a short pickup delay before it is added to the world.
            entityitem.setShortPickupDelay();
            worldIn.spawnEntity(entityitem);
        }
    }

    /**
     * Final shortcut with chance 1.0, so every unit counted by getQuantityDroppedWithFortune is
     * spawned.
     */
    public final void dropBlock(World world, GridVector pos, BlockState2 state, int fortune) {
        dropWithChance(world, pos, state, 1.0f, fortune);
    }

    /**
     * Splits the experience into orbs at the block centre until none is left; the loop relies on
     * getXpSplit returning a positive amount no larger than what remains, and zero or negative
     * input spawns nothing.
     */
    protected void dropExperience(World world, GridVector pos, int exp) {
        if (!world.isRemote) {
            while (exp > 0) {
                int split = ExperienceOrb.getXpSplit(exp);
                exp -= split;
                world.spawnEntity(new ExperienceOrb(world, pos.getX() + 0.5d, pos.getY() + 0.5d, pos.getZ() + 0.5d, split));
            }
        }
    }

    /**
     * Returns the material's numeric push reaction, separate from the enum given by
     * getMobilityFlag.
     */
    public int getPushReaction() {
        return this.material.getPushReaction();
    }

    public Block setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /**
     * The stored name is appended to a fixed table prefix; a null name is rendered by string
     * concatenation as the text null.
     */
    public String getUnlocalizedName() {
        return StringTable4.strings[0x49e&0x33f6]+ this.unlocalizedName;
    }

    /**
     * Appends a table suffix to the unlocalized name and translates the result.
     */
    public String getLocalizedName() {
        return Translator.translate(getUnlocalizedName()+ NameTable.strings[0x61c4&~0x7f23]);
    }

    public static Block getBlockByCode(int id) {
        return registry.getObjectById(id);
    }

    /**
     * Only a BlockItem maps back to a block; any other item, and null, gives null because
     * instanceof is false for both.
     */
    public static Block getBlockOf(Item item) {
        return item instanceof BlockItem ? ((BlockItem) item).getBlock() : null;
    }

    public static int getIdOf(Block block) {
        return registry.getIdFor(block);
    }

    /**
     * Tries the text as a registry key first, then as a numeric id, so an unregistered name such
     * as "1" looks up id 1, while a name that is neither registered nor a number returns null.
     */
    public static Block getBlockByName(String name) {
        ResourceLocation resourcelocation = new ResourceLocation(name);
        if (registry.containsKey(resourcelocation)) {
            return registry.getObject(resourcelocation);
        }
        try {
            return getBlockByCode(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Both register overloads are private, so registerBlocks is the only way blocks enter the
     * registry.
     */
    private static void register(int id, String key, Block block) {
        register(id, new ResourceLocation(key), block);
    }

    private static void register(int id, ResourceLocation key, Block block) {
        registry.register(id, key, block);
    }

    public BlockState2 getStateFromItem(BlockState2 state) {
        return state;
    }

    /**
     * Clears the opaque flag and returns this for chaining; registerBlocks applies it to liquids,
     * doors, signs, fire and similar blocks.
     */
    protected Block setNotOpaque() {
        this.opaque = false;
        return this;
    }

    // The low 12 bits hold the block id, the next 4 bits the metadata.
    public static BlockState2 getStateFromId(int id) {
        // A packed value of 4099 (4096 + 3) gives block id 3 and metadata 1; bits above the
        // sixteenth are dropped by the masks.
        return getBlockByCode(id & 4095).getStateFromMeta((id >> 12) & 15);
    }

    /**
     * Inverse of getStateFromId: block id 35 with metadata 14 packs to 35 + (14 << 12) = 57379,
     * and a round trip gives back the same state only if getStateFromMeta maps 14 back to it.
     */
    public static int getCombinedId(BlockState2 state) {
        Block block = state.getBlock();
        return getIdOf(block) + (block.getCheckedValue(state) << 12);
    }

    /**
     * The three inside checks accept null and include the bound edges, so a point exactly on an
     * edge of a face still counts as inside.
     */
    private boolean isInsideYZ(Vec3 point) {
        return point != null && point.yCoord >= this.minY && point.yCoord <= this.maxY && point.zCoord >= this.minZ && point.zCoord <= this.maxZ;
    }

    private boolean isInsideXY(Vec3 point) {
        return point != null && point.xCoord >= this.minX && point.xCoord <= this.maxX && point.yCoord >= this.minY && point.yCoord <= this.maxY;
    }

    private boolean isInsideXZ(Vec3 point) {
        return point != null && point.xCoord >= this.minX && point.xCoord <= this.maxX && point.zCoord >= this.minZ && point.zCoord <= this.maxZ;
    }

    /**
     * Written only through setRandomTick and read by needsPostRender.
     */
    protected boolean topSolid;

    public boolean needsPostRender(){
        return topSolid;
    }

    public boolean hasRandomTicks() {
        return randomTicks;
    }

    @Override
    public String toString() {
        // Wraps the block's registry name between two table strings, so the block must be
        // registered for a name to appear.
        return StringTable4.strings[0x60b7&0xdd7] + registry.getNameForObject(this) + StringTable4.strings[0x29fc&0x549a];
    }

    public static boolean areBlocksEqual(Block blockA, Block blockB) {
        // Returns false when either side is null, even when both are; otherwise identity, then
        // blockA's isEqualTo, so an override on one side can make the answer depend on argument
        // order.
        return blockA != null && blockB != null ? blockA == blockB || blockA.isEqualTo(blockB) : false;
    }

    /**
     * Same condition as isBurnable: true only when the material blocks and isEntityBlock holds.
     */
    public boolean isStandardCube() {
        if (material.isBlocking() && isEntityBlock()) {
            return true;
        }
        return false;
    }

    public boolean isBurnable() {
        if (material.isBlocking() && isEntityBlock()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the opaque flag as it stands: true by default, false after setNotOpaque.
     */
    public boolean isTranslucent() {
        return opaque;
    }

    public boolean requiresSupport() {
        return requiresSupport;
    }

    public boolean canBeBroken() {
        return true;
    }

    public boolean requiresUpdates() {
        return true;
    }

    /**
     * The raw state number is treated as metadata for getStateFromMeta; the world, position, side,
     * hit point and entity are ignored by the base class.
     */
    public BlockState2 onBlockPlaced(World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int rawState, LivingEntity entity) {
        return getStateFromMeta(rawState);
    }

    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        return state;
    }

    public int getLightOpacity() {
        return lightOpacity;
    }

    /**
     * Final; forwards to getRenderColor with 0 as the last argument, which the base class answers
     * with 16777215.
     */
    public final int getWeakPowerFrom(IBlockAccess reader, GridVector pos) {
        return getRenderColor(reader, pos, 0);
    }

    public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return 0;
    }

    // Slabs report no light of their own, so the block below is sampled instead.
    public int getWeakPowerAt(IBlockAccess reader, GridVector pos) {
        // The light level of the block occupying the position, not this block, is passed to the
        // combined light lookup.
        Block block = reader.getBlockState(pos).getBlock();
        int i = reader.getCombinedLight(pos, block.getLightLevel());
        // Only when the result is exactly 0 and the occupant is a slab does it sample one block
        // down, using that block's own light level; the fallback is a single step, not repeated
        // further down.
        if (i == 0 && block instanceof SlabBlock) {
            GridVector below = pos.down();
            return reader.getCombinedLight(below, reader.getBlockState(below).getBlock().getLightLevel());
        }
        return i;
    }

    /**
     * Returns the 0-to-15 value from setLightLevel, or 0 if it was never called.
     */
    public int getLightLevel() {
        return lightLevel;
    }

    public int getLightValueAt(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return 0;
    }

    /**
     * The chunk layer the block's faces are drawn in; plain blocks are drawn solid.
     */
    public EnumBlockRenderType getRenderType() {
        return EnumBlockRenderType.SOLID;
    }

    /**
     * Only the flower pot answers true; picking it keeps the world block rather than the item's.
     */
    public boolean isFlowerPot() {
        return false;
    }

    /**
     * Reports whether the material is solid; isBlockSolid asks the same of the block found at a
     * position instead.
     */
    public boolean isSolid() {
        return this.material.isSolid();
    }

    /**
     * Called from the constructor before subclass fields are set, so an override must build its
     * container without relying on them.
     */
    protected StateDefinition createBlockState() {
        return new StateDefinition(this);
    }

    /**
     * Each register call runs the block's setter chain first and then stores it under its id and
     * key; blocks kept in local variables are reused by later stairs, stems, walls and huge
     * mushrooms, so those must be created earlier in this method.
     */
    public static void registerBlocks() {
        // Id 0 uses the same key the registry was created with.
        register(0, blockKey, new NonSolidBlock().setUnlocalizedName(StringTable4.strings[0x4099&0x14f9]));
        register(1, NameTable.strings[0x22d8&~0x6925], new PlantVariantBlock().setHardness(1.5f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(NameTable.strings[0x52d8&0x26dd]));
        register(2, StringTable4.strings[0x359e&~0x7f45], new BlockGrass().setHardness(0.6f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x40ba&~0x5761]));
        register(3, NameTable.strings[~0x3dc3&0x17d8], new VariantBlock().setHardness(0.5f).setSoundType(soundWood).setUnlocalizedName(NameTable.strings[0x3ba&~0x75e7]));
        // Kept in a local because the stairs at id 67 and the wall at id 139 are built from it.
        Block block = new Block(Material.ROCK).setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(NameTable.strings[~0x7cd1&0x277f]).setCreativeTab(CreativeTab.NONE);
        register(4, StringTable4.strings[~0x5624&0x14bb], block);
        // Kept so the wooden stairs at ids 53, 134, 135, 136, 163 and 164 can take its default
        // state with one wood variant each.
        Block block1 = new BlockVariantSet().setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x9e&~0x7f63]);
        register(5, StringTable4.strings[0xa9d&0xdd], block1);
        register(6, StringTable4.strings[0x6a9f&0x5fe], new SaplingBlock().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[~0x7761&0x2ff]));
        // Unbreakable, with 6000000 stored as resistance 18000000 by setResistance.
        register(7, StringTable4.strings[0x28ff&0x419f], new Block(Material.ROCK).setUnbreakable().setResistance(6000000.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x339f&0x8bf]).setNotOpaque().setCreativeTab(CreativeTab.NONE));
        // Light opacity 3 replaces the constructor's 0 or 255, so this block does not get random
        // ticks through the zero-opacity rule.
        register(8, StringTable4.strings[0x21a8&0x52a0], new FlowingLiquidBlock(Material.WATER).setHardness(100.0f).setLightOpacity(3).setUnlocalizedName(StringTable4.strings[~0x1f5c&0xf1]).setNotOpaque());
        register(9, StringTable4.strings[0xe1&0x4da5], new StillLiquidBlock(Material.WATER).setHardness(100.0f).setLightOpacity(3).setUnlocalizedName(StringTable4.strings[0x62b5&0x4a1]).setNotOpaque());
        // setLightLevel(1.0f) gives the full level 15.
        register(10, StringTable4.strings[~0x7b5d&0x32f2], new FlowingLiquidBlock(Material.LAVA).setHardness(100.0f).setLightLevel(1.0f).setUnlocalizedName(StringTable4.strings[0x20b3&0x7a3]).setNotOpaque());
        register(11, StringTable4.strings[0x68a3&~0x7e0c], new StillLiquidBlock(Material.LAVA).setHardness(100.0f).setLightLevel(1.0f).setUnlocalizedName(StringTable4.strings[~0x575c&0x5a3]).setNotOpaque());
        register(12, NameTable.strings[0xafb&0x12eb], new VariantBlock3().setHardness(0.5f).setSoundType(soundGravel).setUnlocalizedName(NameTable.strings[~0x6d10&0xeeb]));
        register(13, StringTable4.strings[~0x755b&0x61e4], new GravelBlock().setHardness(0.6f).setSoundType(soundWood).setUnlocalizedName(StringTable4.strings[0x41a4&0x12fc]));
        register(14, StringTable4.strings[0x1ca7&0xa5], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x45ae&~0x7d18]));
        register(15, StringTable4.strings[0x58e7&0x2bf], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x18a8&0xab]));
        register(16, StringTable4.strings[0xea9&~0x7f52], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0xea&0x60bb]));
        register(17, StringTable4.strings[0x40ab&~0x7e44], new DirectionalVariantBlock().setUnlocalizedName(StringTable4.strings[~0x1f54&0x12ab]));
        register(18, StringTable4.strings[0x6bc&0x1ac], new StatefulVariantBlock().setUnlocalizedName(StringTable4.strings[0x7ac&~0x7f53]));
        register(19, NameTable.strings[0x2fff&~0x7d0a], new RedstoneWireBlock().setHardness(0.6f).setSoundType(soundStone).setUnlocalizedName(NameTable.strings[~0x7d0a&0xffd]));
        register(20, NameTable.strings[~0x6740&0x2ad], new BlockStaticPlant(Material.GLASS, false).setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(NameTable.strings[0xcaf&~0x6d52]));
        register(21, StringTable4.strings[0x9ad&0x44ad], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x10bf&~0x7651]));
        register(22, StringTable4.strings[0xbaf&~0x6b50], new Block(Material.METAL, MapColor.LAPIS).setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0xdb0&0x12b2]).setCreativeTab(CreativeTab.NONE));
        register(23, StringTable4.strings[~0x770c&0x1b9], new DispenserBlock().setHardness(3.5f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x670e&0x21bf]));
        Block block2 = new VariantEnumBlock().setSoundType(soundMetal).setHardness(0.8f).setUnlocalizedName(StringTable4.strings[0x20f2&0x40b6]);
        register(24, NameTable.strings[0x2bf7&0x42f7], block2);
        register(25, StringTable4.strings[0x18bf&0x1b3], new NoteBlockBlock().setHardness(0.8f).setUnlocalizedName(StringTable4.strings[~0x3f09&0x3b4]));
        register(26, StringTable4.strings[0x48b5&~0x790a], new BedBlock().setSoundType(soundGrass).setHardness(0.2f).setUnlocalizedName(StringTable4.strings[0x21b5&0x16fd]).setNotOpaque());
        register(27, StringTable4.strings[~0x1748&0x2b6], new RedstoneComparatorBlock().setHardness(0.7f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x1cbf&0x2b7]));
        register(28, StringTable4.strings[~0x6b07&0x61ba], new RedstoneRepeaterBlock().setHardness(0.7f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x1bf&~0x3b06]));
        register(29, StringTable4.strings[0x40be&~0x4705], new PistonBlock(true).setUnlocalizedName(StringTable4.strings[0x44bb&~0x6d40]));
        register(30, StringTable4.strings[0x4bc&0x41be], new BlockFiller().setLightOpacity(1).setHardness(4.0f).setUnlocalizedName(StringTable4.strings[0x44bc&0x20bc]));
        register(31, StringTable4.strings[0xbd&~0x5c42], new LeavesBlock3().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x21bd&0x6bd]));
        register(32, StringTable4.strings[0x5be&0x30fe], new BlockDeadBush().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x43bf&0x14be]));
        register(33, StringTable4.strings[0x2ff&0x11bf], new PistonBlock(false).setUnlocalizedName(StringTable4.strings[0x14c0&~0x1e11]));
        register(34, StringTable4.strings[~0x4a0a&0x8c9], new BlockPistonHead().setUnlocalizedName(StringTable4.strings[0x54c4&0xac0]));
        register(35, StringTable4.strings[0xc2&0x43e3], new BlockPlanks(Material.WOOL).setHardness(0.8f).setSoundType(soundStep).setUnlocalizedName(StringTable4.strings[0xe3&0x20d3]));
        register(36, StringTable4.strings[0x21f4&0xccc], new BlockPistonMoving());
        register(37, StringTable4.strings[0x64ed&~0x7d2a], new ItemCreativeTab().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0xff7&0x50ce]));
        register(38, StringTable4.strings[0x1c7&0x32d7], new LegacyBlockType().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x5de&0x40c9]));
        // Light fraction 0.125 gives level 1; this block and block4 are passed into the huge
        // mushroom blocks at ids 99 and 100.
        Block block3 = new MushroomBlock().setHardness(0.0f).setSoundType(soundStone).setLightLevel(0.125f).setUnlocalizedName(StringTable4.strings[0x7eb&~0x7736]);
        register(39, StringTable4.strings[0x18ca&0x22ce], block3);
        Block block4 = new MushroomBlock().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x2cf&~0x6a26]);
        register(40, StringTable4.strings[0x20df&0x10eb], block4);
        register(41, StringTable4.strings[0x30ec&0x8cc], new Block(Material.METAL, MapColor.GOLD).setHardness(3.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x43ed&0x8cf]).setCreativeTab(CreativeTab.NONE));
        register(42, StringTable4.strings[~0x7530&0xee], new Block(Material.METAL, MapColor.IRON).setHardness(5.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0xcf&~0x7920]).setCreativeTab(CreativeTab.NONE));
        register(43, StringTable4.strings[0xef0&0x1d1], new DoubleStoneSlabBlock().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x44d9&~0x7e0c]));
        register(44, NameTable.strings[0x398&~0x78ea], new BlockNoCollisionA().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x2d1&~0x7728]));
        // Kept for the stairs at id 108.
        Block block5 = new Block(Material.ROCK, MapColor.RED).setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x40f3&0x17d2]).setCreativeTab(CreativeTab.NONE);
        register(45, StringTable4.strings[0x28d3&~0x2820], block5);
        register(46, StringTable4.strings[0x14d4&0x23de], new TntBlock().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0xd5&~0xe29]));
        register(47, StringTable4.strings[~0x7620&0x50d5], new RandomDropBlock().setHardness(1.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x192a&0xdf]));
        register(48, StringTable4.strings[0x49d7&0x6f6], new Block(Material.ROCK).setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x44d7&~0x6f28]).setCreativeTab(CreativeTab.NONE));
        register(49, StringTable4.strings[~0x6622&0x22d8], new FixedDropBlock().setHardness(50.0f).setResistance(2000.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x20d8&0x1d8]));
        // Light fraction 0.9375 gives level 14.
        register(50, StringTable4.strings[0x4ed9&0xdb], new TorchBlock().setHardness(0.0f).setLightLevel(0.9375f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x8d9&~0x7f00]));
        register(51, StringTable4.strings[0x60db&0x4da], new BlockFire().setHardness(0.0f).setLightLevel(1.0f).setSoundType(soundStep).setUnlocalizedName(StringTable4.strings[~0x7c25&0xfb]).setNotOpaque());
        register(52, StringTable4.strings[0x5df&~0x5f04], new SpawnerBlock().setHardness(5.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x1dc&0x12dc]).setNotOpaque());
        // Stairs take a state from block1 with its variant set to OAK, so block1 must already
        // exist.
        register(53, StringTable4.strings[0x18ff&~0x5c22], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.OAK)).setUnlocalizedName(StringTable4.strings[0xfe&0x69de]));
        register(54, StringTable4.strings[0x10ff&0x40df], new BlockChest(0).setHardness(2.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x6cdf&~0x6e20]));
        register(55, StringTable4.strings[0x24e9&~0x7f0d], new RedstoneWireBlock2().setHardness(0.0f).setSoundType(soundDefault).setUnlocalizedName(StringTable4.strings[0xe1&~0x771e]).setNotOpaque());
        register(56, StringTable4.strings[0x9e2&~0x3f08], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x5f10&0x4ce3]));
        register(57, StringTable4.strings[0xed&0x1ce4], new Block(Material.METAL, MapColor.DIAMOND).setHardness(5.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[~0x7712&0x34f5]).setCreativeTab(CreativeTab.NONE));
        register(58, StringTable4.strings[0xe6&~0x7f09], new BlockCrafting().setHardness(2.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x62e7&~0x6710]));
        register(59, StringTable4.strings[0x51ea&0xe8], new CropBlock().setUnlocalizedName(StringTable4.strings[~0x5f06&0x56e9]));
        // Kept so the first registry pass can recognise this exact instance by reference and give
        // it random ticks.
        Block block6 = new FarmlandBlock().setHardness(0.6f).setSoundType(soundWood).setUnlocalizedName(StringTable4.strings[0x10ea&0x21fb]);
        register(60, StringTable4.strings[0xeb&0x11fa], block6);
        register(61, StringTable4.strings[~0x7e14&0x48eb], new BlockRedstoneRepeater(false).setHardness(3.5f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x50eb&0x2deb]).setCreativeTab(CreativeTab.BASIC));
        register(62, StringTable4.strings[0x2ec&0x60ec], new BlockRedstoneRepeater(true).setHardness(3.5f).setSoundType(soundMetal).setLightLevel(0.875f).setUnlocalizedName(StringTable4.strings[0x20eb&0x14eb]));
        register(63, StringTable4.strings[0x21ed&0x46ed], new StandingSignBlock().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x3f11&0x8fe]).setNotOpaque());
        register(64, StringTable4.strings[0xef&0xeef], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7e01&0x1af0]).setNotOpaque());
        register(65, StringTable4.strings[0x20f3&0x41f9], new LadderBlock().setHardness(0.4f).setSoundType(soundSnow).setUnlocalizedName(StringTable4.strings[~0x6506&0x40f5]));
        register(66, StringTable4.strings[0x2ef3&0x10f2], new RedstoneWire4().setHardness(0.7f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x48f3&0x11f6]));
        register(67, StringTable4.strings[0x57fb&0x20f3], new StairsBlock(block.getItemBlock()).setUnlocalizedName(StringTable4.strings[0x8f4&0x50f5]));
        register(68, StringTable4.strings[0xf7&0x20fd], new BlockLadder().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x20ef&0x41ee]).setNotOpaque());
        register(69, StringTable4.strings[0x8f6&0x47f6], new LeverBlock().setHardness(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7409&0xf6]));
        register(70, StringTable4.strings[0x4cff&0x30f7], new PressurePlate(Material.ROCK, PressurePlateType.MOBS).setHardness(0.5f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x30fe&0xf9]));
        register(71, StringTable4.strings[0xf9&~0x1802], new RedstoneWire2(Material.METAL).setHardness(5.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x1ff&~0x1705]).setNotOpaque());
        register(72, StringTable4.strings[0x3fb&0x34fb], new PressurePlate(Material.WOOD, PressurePlateType.EVERYTHING).setHardness(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x20ff&0x7fc]));
        register(73, StringTable4.strings[0x6ff&0x71fd], new ExperienceOre(false).setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x24fe&0x5afe]).setCreativeTab(CreativeTab.NONE));
        register(74, StringTable4.strings[0x1ff&~0x7900], new ExperienceOre(true).setLightLevel(0.625f).setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x46ff&~0x5f01]));
        register(75, StringTable4.strings[0x998&0x5704], new RedstoneTorchBlock(false).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x25c1&0x117]));
        register(76, StringTable4.strings[0x1d23&~0x5cfd], new RedstoneTorchBlock(true).setHardness(0.0f).setLightLevel(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x91d&0x101]).setCreativeTab(CreativeTab.FOOD));
        register(77, StringTable4.strings[~0x5e78&0x1f3b], new StoneButtonBlock().setHardness(0.5f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x184&0x136]));
        register(78, StringTable4.strings[0x274d&~0x6ec8], new SnowLayerBlock().setHardness(0.1f).setSoundType(soundSand).setUnlocalizedName(NameTable.strings[0x2a2&0x8f6]).setLightOpacity(0));
        register(79, StringTable4.strings[0x506&0x73f7], new IceBlock().setHardness(0.5f).setLightOpacity(3).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x2146&0x191e]));
        register(80, NameTable.strings[0x72b6&0x8a2], new SnowBlock().setHardness(0.2f).setSoundType(soundSand).setUnlocalizedName(NameTable.strings[0x14a3&0x1e2]));
        register(81, StringTable4.strings[0x2357&0xd0f], new CactusBlock().setHardness(0.4f).setSoundType(soundStep).setUnlocalizedName(StringTable4.strings[0x118f&0x127]));
        register(82, StringTable4.strings[0x351c&0x49c8], new BlockWithFixedDrop().setHardness(0.6f).setSoundType(soundWood).setUnlocalizedName(StringTable4.strings[~0x72f4&0x6388]));
        register(83, StringTable4.strings[0x30d&~0x7ee4], new ReedBlock3().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x210d&0x579]).setNotOpaque());
        register(84, StringTable4.strings[0x414e&0x1aa], new JukeboxBlock().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x9ae&0x54a]));
        register(85, StringTable4.strings[~0x66c4&0x50b], new FenceBlock(Material.WOOD, WoodTypes.OAK.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x2f9b&0x12b]));
        // Kept for the stem at id 104, as block9 is kept for the stem at id 105.
        Block block7 = new GolemSpawnerBlock().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x3c93&0x310d]);
        register(86, StringTable4.strings[0x418c&0x396c], block7);
        register(87, StringTable4.strings[0x11d&0x110f], new BlockSimple().setHardness(0.4f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x3ee0&0xb0e]));
        register(88, StringTable4.strings[0x276f&0x199f], new CobwebBlock().setHardness(0.5f).setSoundType(soundGravel).setUnlocalizedName(StringTable4.strings[~0x7cee&0x7d12]));
        register(89, StringTable4.strings[~0x74ea&0x71d3], new BlockMineral(Material.GLASS).setHardness(0.3f).setSoundType(soundGlass).setLightLevel(1.0f).setUnlocalizedName(StringTable4.strings[~0x78e9&0x93a]));
        register(90, NameTable.strings[~0x6751&0x40fc], new BlockPortal().setHardness(-1.0f).setSoundType(soundGlass).setLightLevel(0.75f).setUnlocalizedName(NameTable.strings[0x21bc&0x12ac]));
        register(91, StringTable4.strings[0x993&0x757], new GolemSpawnerBlock().setHardness(1.0f).setSoundType(soundGrass).setLightLevel(1.0f).setUnlocalizedName(StringTable4.strings[0x2114&0x41f6]));
        register(92, StringTable4.strings[~0x7ce2&0x555], new BerryBushBlock().setHardness(0.5f).setSoundType(soundStep).setUnlocalizedName(StringTable4.strings[0x2395&~0x22a2]).setNotOpaque());
        register(93, StringTable4.strings[0x13f&~0x3e29], new RedstoneWire5(false).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x957&~0x7ac8]).setNotOpaque());
        register(94, StringTable4.strings[0x138&0x99c], new RedstoneWire5(true).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x117&0x1317]).setNotOpaque());
        register(95, StringTable4.strings[~0x42c6&0x1dd], new GrowingBlock(Material.GLASS).setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x431e&0x115a]));
        register(96, StringTable4.strings[~0x58a4&0x1bb], new BlockDoor(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x11b&0x41df]).setNotOpaque());
        register(97, StringTable4.strings[0x273f&0x119c], new FlowerBlock().setHardness(0.75f).setUnlocalizedName(StringTable4.strings[~0x2a60&0x217d]));
        // Kept for the stairs at id 109.
        Block block8 = new FourVariantBlock().setHardness(1.5f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x611f&0x151e]);
        register(98, NameTable.strings[0xbbf&0x476e], block8);
        register(99, StringTable4.strings[0x355f&0x419f], new HugeMushroomBlock(Material.WOOD, MapColor.DIRT, block3).setHardness(0.2f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7f26&0x59c9]));
        register(100, StringTable4.strings[0x12c&0x2fa0], new HugeMushroomBlock(Material.WOOD, MapColor.RED, block4).setHardness(0.2f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x12c9&0x44cb]));
        register(101, StringTable4.strings[0x4763&~0x7ede], new PaneBlock(Material.METAL, true).setHardness(5.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[~0x78d1&0x1162]));
        register(102, StringTable4.strings[~0x6e58&0x2533], new PaneBlock(Material.GLASS, false).setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x376&0x125]));
        Block block9 = new MelonBlock().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x496d&0x1725]);
        register(103, StringTable4.strings[~0x2ad0&0x2b26], block9);
        register(104, StringTable4.strings[0x21a7&~0x36d0], new StemBlock(block7).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7e97&0x1b8]));
        register(105, StringTable4.strings[0x113b&0x529], new StemBlock(block9).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x2da9&~0x6ec3]));
        register(106, StringTable4.strings[0x11ba&~0x3ad4], new BlockVine().setHardness(0.2f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x492a&0x21fe]));
        register(107, StringTable4.strings[0x41ab&0x133b], new FenceGateBlock(WoodTypes.OAK).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x51ac&~0x7681]));
        register(108, StringTable4.strings[0x1b2d&0x13d], new StairsBlock(block5.getItemBlock()).setUnlocalizedName(StringTable4.strings[~0x54d1&0x56e]));
        register(109, StringTable4.strings[~0x1ed0&0x53f], new StairsBlock(block8.getItemBlock().withProperty(FourVariantBlock.VARIANT, StoneBrickType.DEFAULT)).setUnlocalizedName(StringTable4.strings[0x4730&0x3171]));
        register(110, StringTable4.strings[~0x62ce&0x41b9], new MyceliumBlock().setHardness(0.6f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x6172&~0x744d]));
        register(111, StringTable4.strings[~0x4ccc&0x4577], new Carpet().setHardness(0.0f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[0x5b3&0x717b]));
        // Kept for the stairs at id 114.
        Block block10 = new NetherBrickBlock().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x3e4b&0x13f]).setCreativeTab(CreativeTab.NONE);
        register(112, StringTable4.strings[0xdbd&0x177], block10);
        register(113, StringTable4.strings[~0x7ec8&0x4936], new FenceBlock(Material.ROCK, MapColor.NETHERRACK).setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x1b7&0x1f37]));
        register(114, StringTable4.strings[~0x5647&0x1338], new StairsBlock(block10.getItemBlock()).setUnlocalizedName(StringTable4.strings[0x13b&0x2539]));
        register(115, StringTable4.strings[~0x1e84&0x13a], new NetherWartBlock().setUnlocalizedName(StringTable4.strings[0x9bb&0x117b]));
        register(116, StringTable4.strings[0x13d&0x53fc], new EnchantingTableBlock().setHardness(5.0f).setResistance(2000.0f).setUnlocalizedName(StringTable4.strings[0x33f&0x713d]));
        register(117, StringTable4.strings[0x113e&0xfbe], new VineBlock().setHardness(0.5f).setLightLevel(0.125f).setUnlocalizedName(StringTable4.strings[0x53f&0xb3f]));
        register(118, StringTable4.strings[0x1143&~0x3aab], new CauldronBlock().setHardness(2.0f).setUnlocalizedName(StringTable4.strings[~0x609e&0x21d0]));
        // The chain sets hardness -1 and resistance 6000000 but no unlocalized name.
        register(119, StringTable4.strings[0xb45&0x4159], new EndPortalBlock(Material.FIRE_AIR).setHardness(-1.0f).setResistance(6000000.0f));
        register(120, StringTable4.strings[0x15a&0x1946], new SignalBlock().setSoundType(soundGlass).setLightLevel(0.125f).setHardness(-1.0f).setUnlocalizedName(StringTable4.strings[0x2363&0x1d3]).setResistance(6000000.0f).setCreativeTab(CreativeTab.BASIC));
        register(121, StringTable4.strings[0x5d6&~0x5eba], new Block(Material.ROCK, MapColor.SAND).setHardness(3.0f).setResistance(15.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x2355&~0x7e98]).setCreativeTab(CreativeTab.NONE));
        register(122, StringTable4.strings[0x1346&~0x76b9], new DragonEggBlock().setHardness(3.0f).setResistance(15.0f).setSoundType(soundMetal).setLightLevel(0.125f).setUnlocalizedName(StringTable4.strings[0x4167&~0x5028]));
        register(123, StringTable4.strings[~0x7e92&0x158], new RedstoneLamp(false).setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x21cb&0x1549]).setCreativeTab(CreativeTab.FOOD));
        register(124, StringTable4.strings[0x316a&0xd4f], new RedstoneLamp(true).setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x34b&~0xea6]));
        register(125, StringTable4.strings[~0x1cb4&0x56b], new DoubleWoodSlabBlock().setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7491&0x31cc]));
        register(126, StringTable4.strings[~0x7eb2&0x41fd], new BlockNoCollisionC().setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x254e&0x34c]));
        register(127, StringTable4.strings[0x195f&0x434e], new BlockWeightedPlate().setHardness(0.2f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x14f&0x694e]));
        register(128, StringTable4.strings[0x154f&~0x1ea0], new StairsBlock(block2.getItemBlock().withProperty(VariantEnumBlock.typeProperty, SandstoneType.SMOOTH)).setUnlocalizedName(StringTable4.strings[0x4d58&~0x6c0e]));
        register(129, StringTable4.strings[~0x72a6&0x4355], new CropBlock2().setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x9d2&~0x1e85]));
        // setHardness(22.5f) first lifts resistance to 112.5, then setResistance(1000.0f) replaces
        // it with 3000; light 0.5 gives level 7.
        register(130, StringTable4.strings[0x2553&~0x348c], new BushBlock().setHardness(22.5f).setResistance(1000.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x6e0b&0x956]).setLightLevel(0.5f));
        register(131, StringTable4.strings[~0x562a&0x117d], new TripwireHookBlock().setUnlocalizedName(StringTable4.strings[0xdde&~0x2ea8]));
        register(132, StringTable4.strings[0xd57&0x3d7], new TripwireBlock().setUnlocalizedName(StringTable4.strings[0x19dc&0x417a]));
        register(133, StringTable4.strings[0x1d9&0x115d], new Block(Material.METAL, MapColor.EMERALD).setHardness(5.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[~0x7625&0x435e]).setCreativeTab(CreativeTab.NONE));
        register(134, StringTable4.strings[0x61df&0x155b], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.SPRUCE)).setUnlocalizedName(StringTable4.strings[0x17c&0x735d]));
        register(135, StringTable4.strings[0x49dd&0x135d], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.BIRCH)).setUnlocalizedName(StringTable4.strings[~0x3ea0&0x95e]));
        register(136, StringTable4.strings[~0x5ca0&0x59ff], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.JUNGLE)).setUnlocalizedName(StringTable4.strings[0x13f4&0x296a]));
        register(137, StringTable4.strings[0x11e5&0x4b63], new BlockLever().setUnbreakable().setResistance(6000000.0f).setUnlocalizedName(StringTable4.strings[~0x4c99&0x45f2]));
        register(138, StringTable4.strings[0x163&0x567], new ContainerBlock().setUnlocalizedName(StringTable4.strings[0x13eb&~0x128c]).setLightLevel(1.0f));
        register(139, NameTable.strings[0x378&~0x5cc6], new BlockWall(block).setUnlocalizedName(StringTable4.strings[0x1e5&0x1174]));
        register(140, StringTable4.strings[0xb65&0x3175], new BlockItemFrame().setHardness(0.0f).setSoundType(soundDefault).setUnlocalizedName(StringTable4.strings[0x1177&0x566]));
        register(141, StringTable4.strings[0x7e7&~0x4e88], new WheatBlock().setUnlocalizedName(StringTable4.strings[0x567&0x1177]));
        register(142, StringTable4.strings[0x116d&0x45e8], new BlockSoulSand().setUnlocalizedName(StringTable4.strings[0x436a&0x179]));
        register(143, StringTable4.strings[0x296b&~0x2e02], new WoodButtonBlock().setHardness(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x2107&~0x3ea3]));
        register(144, StringTable4.strings[0x17b&0x636a], new WitherBlock().setHardness(1.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[~0x5a85&0x496b]));
        register(145, StringTable4.strings[0x516b&0x17b], new StagedDirectionalBlock().setHardness(5.0f).setSoundType(soundAnvil).setResistance(2000.0f).setUnlocalizedName(StringTable4.strings[~0x6e90&0x436b]));
        register(146, StringTable4.strings[0x36c&0x16e], new BlockChest(1).setHardness(2.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x6e12&0x77d]));
        register(147, StringTable4.strings[~0x4e91&0x56e], new WeightedPressurePlate(Material.METAL, 15, MapColor.GOLD).setHardness(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x1ef&~0x3e90]));
        register(148, StringTable4.strings[0x1370&0x417e], new WeightedPressurePlate(Material.METAL, 150).setHardness(0.5f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x4971&0x37f9]));
        register(149, StringTable4.strings[0xd72&0x17b], new RedstoneComparator(false).setHardness(0.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x1173&0x29f3]).setNotOpaque());
        register(150, StringTable4.strings[0x1f4&0x1174], new RedstoneComparator(true).setHardness(0.0f).setLightLevel(0.625f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x2973&0x5177]).setNotOpaque());
        register(151, StringTable4.strings[0x4975&0x27ff], new DaylightDetectorBlock(false));
        register(152, StringTable4.strings[0x2d76&0x41ff], new BlockTransparentSolid(Material.METAL, MapColor.FIRE).setHardness(5.0f).setResistance(10.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x21f7&0x4577]).setCreativeTab(CreativeTab.FOOD));
        register(153, StringTable4.strings[0x297a&~0x3a83], new CropBlock2(MapColor.NETHERRACK).setHardness(3.0f).setResistance(5.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x2179&0x53fb]));
        register(154, StringTable4.strings[0x117a&0x1fa], new HopperBlock().setHardness(3.0f).setResistance(8.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x237b&~0x7e81]));
        // Kept for the stairs at id 156, as block12 is kept for id 180.
        Block block11 = new TypedBlock().setSoundType(soundMetal).setHardness(0.8f).setUnlocalizedName(StringTable4.strings[0x437b&~0x6e84]);
        register(155, NameTable.strings[0x33d&0x4b3d], block11);
        register(156, StringTable4.strings[~0x1e82&0x117c], new StairsBlock(block11.getItemBlock().withProperty(TypedBlock.TYPE, BlockVariant.NORMAL)).setUnlocalizedName(StringTable4.strings[0x217d&~0x7e02]));
        register(157, StringTable4.strings[~0xc01&0x17f], new RedstoneComparatorBlock().setHardness(0.7f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[~0x7c80&0x417f]));
        register(158, StringTable4.strings[0x2d81&0x43de], new DropperBlock().setHardness(3.5f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x4182&0x17a1]));
        register(159, StringTable4.strings[0x6595&~0x6616], new BlockPlanks(Material.ROCK).setHardness(1.25f).setResistance(7.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x25cb&0x49b6]));
        register(160, StringTable4.strings[0x383&0x1d3], new LeavesBlock2().setHardness(0.3f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[~0x7e79&0x2da4]));
        register(161, StringTable4.strings[0x9d5&0x1785], new NewLeavesBlock().setUnlocalizedName(StringTable4.strings[0x42bc&0x1ac]));
        register(162, StringTable4.strings[0x1b6&~0x7a79], new NewLogBlock().setUnlocalizedName(StringTable4.strings[~0x3f54&0x9ef]));
        register(163, StringTable4.strings[0xb8f&~0x3e68], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.ACACIA)).setUnlocalizedName(StringTable4.strings[~0x7652&0x5388]));
        register(164, StringTable4.strings[0x2589&~0x2e36], new StairsBlock(block1.getItemBlock().withProperty(BlockVariantSet.variant, WoodTypes.DARK_OAK)).setUnlocalizedName(StringTable4.strings[0x51ea&0x19e]));
        register(165, StringTable4.strings[0x218b&~0x7e70], new SlimeBlock().setUnlocalizedName(StringTable4.strings[0x318f&0x5db]).setSoundType(soundLadder));
        register(166, StringTable4.strings[0x518e&0x18c], new UnbreakableBlock().setUnlocalizedName(StringTable4.strings[0xfbc&~0x7e72]));
        register(167, StringTable4.strings[0x59f&0x49cd], new BlockDoor(Material.METAL).setHardness(5.0f).setSoundType(soundCloth).setUnlocalizedName(StringTable4.strings[0x1ce&~0xa51]).setNotOpaque());
        register(168, NameTable.strings[0x3e4&0x4b74], new TripleStateBlock().setHardness(1.5f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(NameTable.strings[0x6374&0xf6d]));
        register(169, StringTable4.strings[0xdaf&~0x7e70], new ReedBlock2(Material.GLASS).setHardness(0.3f).setSoundType(soundGlass).setLightLevel(1.0f).setUnlocalizedName(StringTable4.strings[0x198&0x2996]));
        register(170, StringTable4.strings[0x4191&0x1591], new BlockMultiPartTyped().setHardness(0.5f).setSoundType(soundStone).setUnlocalizedName(StringTable4.strings[~0x5e6d&0x49d7]).setCreativeTab(CreativeTab.NONE));
        register(171, StringTable4.strings[0x63b3&0xddf], new CarpetBlock().setHardness(0.1f).setSoundType(soundStep).setUnlocalizedName(StringTable4.strings[0x9dc&~0x5e6b]).setLightOpacity(0));
        register(172, StringTable4.strings[0x41b5&~0x646a], new BlockSimple().setHardness(1.25f).setResistance(7.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x5de&0x196]));
        register(173, StringTable4.strings[0x63d7&0x197], new Block(Material.ROCK, MapColor.BLACK).setHardness(5.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x1f9&0x219c]).setCreativeTab(CreativeTab.NONE));
        register(174, StringTable4.strings[0xb9f&0x45f9], new PackedIceBlock().setHardness(0.5f).setSoundType(soundGlass).setUnlocalizedName(StringTable4.strings[0x119a&0x4dfb]));
        // Registered with no setters, so it keeps every constructor default.
        register(175, StringTable4.strings[~0x3e60&0x19db], new Comparator2());
        register(176, StringTable4.strings[0x59c&0x9fc], new CropBlock3().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x119f&0x61dd]).setNotOpaque());
        register(177, StringTable4.strings[0x99e&0x61fe], new WallMountedBlock().setHardness(1.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7c42&0x59df]).setNotOpaque());
        register(178, StringTable4.strings[~0x7e60&0x3fdf], new DaylightDetectorBlock(true));
        Block block12 = new RedstoneLampBlock().setSoundType(soundMetal).setHardness(0.8f).setUnlocalizedName(StringTable4.strings[~0x324e&0x3a2]);
        register(179, NameTable.strings[~0x3505&0x3fe], block12);
        register(180, StringTable4.strings[0x61e3&0xdbd], new StairsBlock(block12.getItemBlock().withProperty(RedstoneLampBlock.VARIANT, SandstoneType.SMOOTH)).setUnlocalizedName(StringTable4.strings[0x5a7&0xbe2]));
        register(181, StringTable4.strings[0x29a3&0x5ef], new DoubleStoneSlabNewBlock().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x71a4&0x9e4]));
        register(182, StringTable4.strings[0x4ba5&~0x7e0a], new BlockNoCollisionB().setHardness(2.0f).setResistance(10.0f).setSoundType(soundMetal).setUnlocalizedName(StringTable4.strings[0x1a4&~0x7e5a]));
        register(183, StringTable4.strings[~0x6e59&0x9e6], new FenceGateBlock(WoodTypes.SPRUCE).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x65af&0x1a7]));
        register(184, StringTable4.strings[0x13b8&0x5a8], new FenceGateBlock(WoodTypes.BIRCH).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x1ab&0x1a9]));
        register(185, StringTable4.strings[0x23ea&~0x6254], new FenceGateBlock(WoodTypes.JUNGLE).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x9bb&0x73ef]));
        register(186, StringTable4.strings[0x61ac&0x5ad], new FenceGateBlock(WoodTypes.DARK_OAK).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7e52&0x59ed]));
        register(187, StringTable4.strings[0x7ae&0x79be], new FenceGateBlock(WoodTypes.ACACIA).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x7af&0x49af]));
        register(188, StringTable4.strings[~0x1a47&0x3f0], new FenceBlock(Material.WOOD, WoodTypes.SPRUCE.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7c4e&0x15b7]));
        register(189, StringTable4.strings[0x9f3&0x1b2], new FenceBlock(Material.WOOD, WoodTypes.BIRCH.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x3bf3&0x1b7]));
        register(190, StringTable4.strings[0x11b5&~0x5e4b], new FenceBlock(Material.WOOD, WoodTypes.JUNGLE.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x21ff&0x11b5]));
        register(191, StringTable4.strings[0x29b6&0x53b6], new FenceBlock(Material.WOOD, WoodTypes.DARK_OAK.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x41b7&0x19b7]));
        register(192, StringTable4.strings[0xbb8&~0x2a47], new FenceBlock(Material.WOOD, WoodTypes.ACACIA.getMapColor()).setHardness(2.0f).setResistance(5.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x6e44&0xbf9]));
        register(193, StringTable4.strings[0x1ba&~0x5e44], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x1bb&0x11bb]).setNotOpaque());
        register(194, StringTable4.strings[0x1bc&~0x7e02], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x3bd&~0x3a00]).setNotOpaque());
        register(195, StringTable4.strings[0x3bf&~0x6e41], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0x55bf&~0x5c00]).setNotOpaque());
        register(196, StringTable4.strings[0x47c0&~0x660b], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[~0x7a2e&0x69c9]).setNotOpaque());
        register(197, StringTable4.strings[0x9e7&0x25c2], new RedstoneWire2(Material.WOOD).setHardness(3.0f).setSoundType(soundGrass).setUnlocalizedName(StringTable4.strings[0xdf7&0x11c3]).setNotOpaque());
        // Validation runs after all registrations and before both passes over the registry.
        registry.validate();
        // First pass: air never gets random ticks; every other block gets them if it is stairs, a
        // slab, the kept farmland instance, needs support, or has light opacity 0, so a plain full
        // cube with opaque material and opacity 255 gets none.
        for (Block block13 : registry) {
            // Material is compared by reference against the shared AIR constant.
            if (block13.material == Material.AIR) {
                block13.randomTicks = false;
            } else {
                boolean flag = false;
                boolean flag1 = block13 instanceof StairsBlock;
                boolean flag2 = block13 instanceof SlabBlock;
                boolean flag3 = block13 == block6;
                boolean flag4 = block13.requiresSupport;
                boolean flag5 = block13.lightOpacity == 0;
                if (flag1 || flag2 || flag3 || flag4 || flag5) {
                    flag = true;
                }
                block13.randomTicks = flag;
            }
        }
        // Each state gets the id (block id << 4) | metadata.
        for (Block block14 : registry) {
            // Second pass: visits every state of every block, so getCheckedValue must accept each
            // of them.
            Iterator iterator = block14.getStateContainer().getStates().iterator();
            while (iterator.hasNext()) {
                BlockState2 iblockstate = (BlockState2) iterator.next();
                // Block id 35 with metadata 14 gives (35 << 4) | 14 = 574; getCheckedValue has to
                // stay within 0 to 15 for the metadata bits to stay clear of the id bits.
                int i = (getIdOf(block14) << 4) | block14.getCheckedValue(iblockstate);
                stateMap.put(iblockstate, i);
            }
        }
    }
}
