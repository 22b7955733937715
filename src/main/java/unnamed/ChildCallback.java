/*
 * Tells the render utility to reload whenever a setting changes while a world is loaded.
 */
package unnamed;

class ChildCallback extends SettingBuilder {
    final Container2 outer;

    @Override
    public SettingBuilder setValue(Object value) {
        SettingBuilder returned = super.setValue(value);
        // With no world loaded there is nothing to re-render, so the reload is skipped.
        if(this.outer.game.world != null)
        {
            this.outer.game.renderUtil.reload();
        }
        return returned;
    }

    ChildCallback(Container2 outer, Structure structure, String setting) {
        super(structure, setting);
        this.outer = outer;
    }
}
