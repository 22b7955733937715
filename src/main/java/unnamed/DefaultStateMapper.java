/*
 * Keys each state by its block's registry name and the string of all its property values.
 */
package unnamed;

public class DefaultStateMapper extends AbstractStateMapper {
    @Override
    protected VariantKey mapState(BlockState2 state) {
        return new VariantKey(Block.registry.getNameForObject(state.getBlock()), this.propertiesToString(state.getPropertyValues()));
    }
}
