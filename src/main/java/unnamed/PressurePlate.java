/*
 * Defines an on/off pressure plate whose level is kept in the boolean POWERED. The superclass uses
 * calculatePower to measure, withPower to store and getAge to read the level back as 15 or 0. The
 * type chosen at construction decides which entities count.
 */
package unnamed;

import java.util.List;

public class PressurePlate extends AbstractSpreadingBlock {
    private final PressurePlateType type;
    public static final BooleanProperty POWERED = BooleanProperty.create(StringTable4.strings[~0x3C00 & 0x17FF]);

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, POWERED);
    }

    @Override
    protected BlockState2 withPower(BlockState2 state, int strength) {
        // Any positive strength becomes powered, so 1 and 15 store the same state.
        return state.withProperty(POWERED, strength > 0);
    }

    @Override
    protected int getAge(BlockState2 state) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(POWERED) ? 1 : 0;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Only meta 1 gives a powered state; any other value, 2 included, gives unpowered.
        return getItemBlock().withProperty(POWERED, meta == 1);
    }

    @Override
    protected int calculatePower(World world, GridVector pos) {
        BoundingBox axisalignedbb = createBounds(pos);
        List<? extends Entity> list;
        // EVERYTHING counts every entity in the bounds, MOBS only LivingEntity instances, and any
        // other type always yields 0.
        switch(type) {
            case EVERYTHING:
                list = world.getEntitiesWithinAABBExcludingEntity(null, axisalignedbb);
                break;
            case MOBS:
                list = world.getEntitiesWithinAABB(LivingEntity.class, axisalignedbb);
                break;
            default:
                return 0;
        }
        if (!list.isEmpty()) {
            // A single non-spectator is enough for full power; a list holding only spectators
            // yields 0.
            for (Entity entity1 : list) {
                if (!entity1.isSpectator()) {
                    return 15;
                }
            }
        }
        return 0;
    }

    protected PressurePlate(Material material, PressurePlateType sensitivity) {
        super(material);
        // Every plate starts unpowered.
        setItemBlock(stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE));
        this.type = sensitivity;
    }
}
