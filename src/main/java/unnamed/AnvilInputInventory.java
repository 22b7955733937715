/*
 * Two-slot anvil input store that passes every markDirty on to its AnvilContainer, which then
 * recomputes the result.
 */
package unnamed;

class AnvilInputInventory extends BasicContainer {
    final AnvilContainer anvil;

    AnvilInputInventory(AnvilContainer anvil, String name, boolean flag, int size) {
        super(name, flag, size);
        this.anvil = anvil;
    }

    @Override
    public void markDirty() {
        super.markDirty();
        this.anvil.onInventoryChanged(this);
    }
}
