/*
 * Maps a state to a key named after its VARIANT value, with the remaining properties written as
 * the variant string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class SignModelResolver extends AbstractStateMapper
{
    final StateModelMapper owner;

    SignModelResolver(StateModelMapper owner)
    {
        this.owner = owner;
    }

    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        Map map = Maps.newLinkedHashMap(state.getPropertyValues());

        String s = VariantBlock.VARIANT.valueName((DirtVariant) map.remove(VariantBlock.VARIANT));

        // SNOWY stays in the key only for PODZOL, so other variants map to one model whether snowy
        // or not.
        if (DirtVariant.PODZOL != state.getValue(VariantBlock.VARIANT))
        {
            map.remove(VariantBlock.SNOWY);
        }

        return new VariantKey(s, propertiesToString(map));
    }
}
