/*
 * Stat that also joins StatRegistry.actionStats when registered. super.register runs first, so a
 * duplicate id throws before that append.
 */
package unnamed;

public class ActionStatistic extends ItemStackHolder {
    public ActionStatistic(String id, TextComponent description) {
        super(id, description);
    }

    @Override
    public ItemStackHolder register() {
        super.register();
        StatRegistry.actionStats.add(this);
        return this;
    }

    public ActionStatistic(String id, TextComponent description, NumberFormatter formatter) {
        super(id, description, formatter);
    }
}
