/*
 * Chooses a fixed variant key from the TYPE property alone, so every other property of the state
 * is ignored.
 */
package unnamed;

class StateTextureResolver extends AbstractStateMapper
{
    final StateModelMapper owner;

    StateTextureResolver(StateModelMapper owner)
    {
        this.owner = owner;
    }

    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        BlockVariant typeData = state.getValue(TypedBlock.TYPE);

        switch (typeData)
        {
            // ALTERNATE and each of the three axis values get their own name and variant string.
            case ALTERNATE:
                return new VariantKey(StringTable2.strings[0x33be & 0x433e], StringTable2.strings[0xac3 & ~0x7d24]);
            case Y_AXIS:
                return new VariantKey(StringTable2.strings[0x23ff & 0x73f], FallbackStrings.strings[0x194 & 0x2ebe]);
            case X_AXIS:
                return new VariantKey(StringTable2.strings[0x237f & 0x73f], FallbackStrings.strings[0x4d5 & ~0x6668]);
            case Z_AXIS:
                return new VariantKey(StringTable2.strings[~0x3880 & 0x2bbf], FallbackStrings.strings[~0x7741 & 0x60d6]);
            // Any other TYPE value falls through to one shared default key.
            default:
                return new VariantKey(StringTable2.strings[0x437f & ~0x5c42], StringTable2.strings[~0x543c & 0x12c3]);
        }

    }
}
