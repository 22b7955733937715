/*
 * Defines a pressure plate whose power of 0 to 15 grows with the number of entities inside its
 * bounds, up to maxWeight. The superclass drives it through calculatePower, withPower and getAge,
 * all of which read and write POWER directly. getTickRate returns 10.
 */
package unnamed;

public class WeightedPressurePlate extends AbstractSpreadingBlock {
    /**
     * The entity count that gives full power; with 0, the capped count is always 0 and the plate
     * never powers.
     */
    private final int maxWeight;
    public static final IntegerProperty POWER = IntegerProperty.create(StringTable2.strings[~0x7C83 & 0x617C], 0, 15);

    @Override
    protected int calculatePower(World world, GridVector pos) {
        // Every entity type counts, spectators included, and the count is capped at maxWeight.
        int i = Math.min(world.getEntitiesWithinAABB(Entity.class, createBounds(pos)).size(), maxWeight);

        if (i > 0) {
            // With maxWeight 10 and 3 entities, 0.3 times 15 is 4.5, which rounds up to 5; a
            // single entity always gives at least 1, and 10 or more give 15.
            float f = (float) Math.min(maxWeight, i) / (float) maxWeight;
            return MathHelper.ceil(f * 15.0F);
        } else {
            return 0;
        }
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, POWER);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(POWER);
    }

    @Override
    protected int getAge(BlockState2 state) {
        return state.getValue(POWER);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // meta is used directly as the power, inside the 0 to 15 range of the property.
        return getItemBlock().withProperty(POWER, meta);
    }

    protected WeightedPressurePlate(Material materialIn, int weight) {
        // Without an explicit colour, the material's colour is used.
        this(materialIn, weight, materialIn.getColor());
    }

    @Override
    protected BlockState2 withPower(BlockState2 state, int strength) {
        return state.withProperty(POWER, strength);
    }

    protected WeightedPressurePlate(Material materialIn, int weight, MapColor color) {
        super(materialIn, color);
        // Every plate starts at power 0.
        setItemBlock(stateContainer.getDefaultState().withProperty(POWER, 0));
        this.maxWeight = weight;
    }

    @Override
    public int getTickRate(World worldIn) {
        return 10;
    }

}
