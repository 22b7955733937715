/*
 * Defines a concrete track block that uses WIRE_SHAPE as its direction property, starts as
 * NORTH_SOUTH and converts metadata to shapes through RailDirection. It passes false to the base
 * class, so placement and addition send no extra neighbour notifications. After a neighbour change
 * it reshapes only under the condition tested in onWireNeighborChange.
 */
package unnamed;

public class RedstoneWire4 extends AbstractRedstoneWire {
    public static final EnumTypedProperty<RailDirection> WIRE_SHAPE = EnumTypedProperty.create(StringTable3.strings[0x4BFE & 0x33BE], RailDirection.class);

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(WIRE_SHAPE, RailDirection.fromMeta(meta));
    }

    @Override
    public Property2<RailDirection> getWireProperty() {
        return WIRE_SHAPE;
    }

    @Override
    protected void onWireNeighborChange(World world, GridVector pos, BlockState2 state, Block block) {
        // The shape is recomputed only when the changed neighbour is opaque and the network counts
        // exactly 3 connections; placeWire is called with changing set to false.
        if (block.isOpaque() && new WireNetwork(this, world, pos, state).countConnections() == 3) {
            placeWire(world, pos, state, false);
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(WIRE_SHAPE).getMetadata();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, WIRE_SHAPE);
    }

    protected RedstoneWire4() {
        super(false);
        setItemBlock(stateContainer.getDefaultState().withProperty(WIRE_SHAPE, RailDirection.NORTH_SOUTH));
    }
}
