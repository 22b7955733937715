/*
 * Maps every state of its block to one fixed variant key, so all states share one model; owner is
 * only stored.
 */
package unnamed;

class DefaultModelResolver extends AbstractStateMapper
{
    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        return new VariantKey(StringTable2.strings[0x3afd & 0x42fd], StringTable2.strings[0x12c3 & 0x3cb]);
    }

    final StateModelMapper owner;

    DefaultModelResolver(StateModelMapper owner)
    {
        this.owner = owner;
    }
}
