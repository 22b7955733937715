/*
 * Entry each stat files in Calculable.REGISTRY, built from the stat's id and keeping the stat
 * itself.
 */
package unnamed;

public class StatDescriptor extends ConstantValue {
    private final ItemStackHolder holder;

    public StatDescriptor(ItemStackHolder stat) {
        super(stat.statId);
        holder = stat;
    }
}
