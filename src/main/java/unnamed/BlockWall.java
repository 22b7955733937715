/*
 * Wall block built from another block: it copies that block's material, hardness and sound, and
 * takes a third of its resistance. It has a colour variant stored as meta and connection flags
 * worked out from its neighbours. canConnectTo is the shared neighbour test: the placement state
 * sets the four side flags from it, and onNeighborChange uses it to size either a post or a
 * thinner, lower straight segment. getCollisionBox refreshes those bounds and raises the top to
 * 1.5 before delegating.
 */
package unnamed;

import java.util.List;

public class BlockWall extends Block {
    public static final BooleanProperty up = BooleanProperty.create(StringTable2.strings[0x539 & 0x1aa7]);
    public static final BooleanProperty north = BooleanProperty.create(StringTable2.strings[0x21ab & ~0x2640]);
    public static final BooleanProperty east = BooleanProperty.create(StringTable2.strings[0x77ac & 0x1bc]);
    public static final BooleanProperty south = BooleanProperty.create(StringTable2.strings[0x11bd & ~0x7c50]);
    public static final BooleanProperty west = BooleanProperty.create(StringTable2.strings[0x41ae & 0x15ee]);
    public static final EnumTypedProperty<DyeColors> variant = EnumTypedProperty.create(StringTable2.strings[0x5df & 0x11d5], DyeColors.class);
    public @Override BlockState2 getStateFromMeta(int meta){
        // Meta maps directly through DyeColors.byMetadata, the inverse of getCheckedValue.
        return getItemBlock().withProperty(variant, DyeColors.byMetadata(meta));
    }
    public @Override boolean isReplaceableWith(IBlockAccess access, GridVector pos){
        return false;
    }

    public @Override void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list){
        // One stack per DyeColors value, with damage equal to its metadata.
        for (DyeColors type : DyeColors.values())
            list.add(new ItemStack(itemIn, 1, type.getMetadata()));
    }

    public @Override boolean shouldSideBeRenderedBy(IBlockAccess access, GridVector pos, Direction side){
        // Only the bottom face consults the superclass; every other face always renders.
        return side != Direction.DOWN || super.shouldSideBeRenderedBy(access, pos, side);
    }

    public @Override int getCheckedValue(BlockState2 state){
        DyeColors variant = state.getValue(BlockWall.variant);
        return variant.getMetadata();
    }

    public @Override boolean isFullCube(){
        return false;
    }

    public @Override void onNeighborChange(IBlockAccess access, GridVector pos){
        boolean connectsNorth = canConnectTo(access, pos.north());
        boolean connectsSouth = canConnectTo(access, pos.south());
        boolean connectsWest = canConnectTo(access, pos.west());
        boolean connectsEast = canConnectTo(access, pos.east());
        // Starts as a centred post 0.5 wide and stretches to the edge toward each connected side;
        // for example, north and east connections give x 0.25 to 1.0 and z 0.0 to 0.75 at full
        // height.
        float x1 = 0.25F;
        float x2 = 0.75F;
        float z1 = 0.25F;
        float z2 = 0.75F;
        float height = 1.0F;

        if (connectsNorth)
            z1 = 0.0F;

        if (connectsSouth)
            z2 = 1.0F;

        if (connectsWest)
            x1 = 0.0F;

        if (connectsEast)
            x2 = 1.0F;

        // a straight wall segment is drawn thinner and lower than a post
        if (connectsNorth && connectsSouth && !connectsWest && !connectsEast) {
            // Only an exact north-south pair reaches this branch, so an extra east or west
            // connection keeps the full-height post.
            height = 0.8125F;
            x1 = 0.3125F;
            x2 = 0.6875F;
        } else if (!connectsNorth && !connectsSouth && connectsWest && connectsEast) {
            height = 0.8125F;
            z1 = 0.3125F;
            z2 = 0.6875F;
        }

        setBlockBounds(x1, 0.0F, z1, x2, height, z2);
    }

    public @Override String getLocalizedName(){
        return Translator.translate(getUnlocalizedName() + StringTable2.strings[~0x798e & 0x6879] + DyeColors.NORMAL
                .getUnlocalizedName() + StringTable2.strings[~0x7f2b & 0x2fc6]);
    }

    public @Override int getLightValue(BlockState2 state){
        DyeColors variant = state.getValue(BlockWall.variant);
        return variant.getMetadata();
    }

    public boolean canConnectTo(IBlockAccess world, GridVector pos){
        Block block = world.getBlockState(pos).getBlock();
        // Barriers never connect. Otherwise the wall connects to itself, to any fence gate, or to
        // a motion-blocking block that reports isEntityBlock and whose material is not
        // GRASS_PLANT.
        return block != Blocks.BARRIER && (block == this || block instanceof FenceGateBlock
                || block.material.isBlocksMotion() && block.isEntityBlock() && block.material != Material.GRASS_PLANT);
    }

    public BlockWall(Block block){
        super(block.material);
        // The default state has no connections and the NORMAL variant.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(BlockWall.up, false)
                .withProperty(BlockWall.north, false).withProperty(BlockWall.east, false)
                .withProperty(BlockWall.south, false).withProperty(BlockWall.west, false)
                .withProperty(BlockWall.variant, DyeColors.NORMAL));
        setHardness(block.hardness);
        setResistance(block.resistance / 3.0F);
        setSoundType(block.soundType);
        setCreativeTab(CreativeTab.BASIC);
    }

    protected @Override StateDefinition createBlockState(){
        return new StateDefinition(this, BlockWall.up, BlockWall.north, BlockWall.east, BlockWall.west, BlockWall.south,
                BlockWall.variant);
    }

    public @Override boolean isEntityBlock(){
        return false;
    }

    public @Override BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess access, GridVector pos)
    {
        // up is true when the cell above is not air; each side flag comes from canConnectTo on
        // that neighbour.
        return state.withProperty(BlockWall.up, !access.isAirBlock(pos.up()))
                .withProperty(BlockWall.north, canConnectTo(access, pos.north()))
                .withProperty(BlockWall.east, canConnectTo(access, pos.east()))
                .withProperty(BlockWall.south, canConnectTo(access, pos.south()))
                .withProperty(BlockWall.west, canConnectTo(access, pos.west()));
    }

    public @Override BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state){
        // Bounds are recomputed from the neighbours first, then maxY is set to 1.5, so the
        // collision box stands taller than the bounds onNeighborChange set.
        onNeighborChange(world, pos);
        maxY = 1.5D;
        return super.getCollisionBox(world, pos, state);
    }
}
