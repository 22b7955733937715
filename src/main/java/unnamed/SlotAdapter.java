/*
 * Setting builder whose setValue writes the Integer value into the owner's player inventory
 * selected slot and sets the framebuffer flag before delegating to the superclass.
 */
package unnamed;

class SlotAdapter extends SettingBuilder {

    final Container2 owner;

    SlotAdapter(Container2 owner, Structure structure, String name) {
        super(structure, name);
        this.owner = owner;
    }

    @Override
    public SettingBuilder setValue(Object objValue) {
        int value = (Integer) objValue;
        owner.game.player.inventory.selectedSlot = value;
        GlobalFlags.framebufferDirty = (0x4c21 & ~0x7dbc) != 0;
        return super.setValue(objValue);
    }

}
