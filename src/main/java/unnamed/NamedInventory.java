package unnamed;

/**
 * A plain inventory the server opened on the client, remembering the id of the screen it belongs
 * to.
 */
public class NamedInventory extends BasicContainer implements ClickEventComponent {
    private final String guiId;

    public NamedInventory(String guiId, TextComponent title, int slotCount) {
        super(title, slotCount);
        this.guiId = guiId;
    }

    public String getGuiId() {
        return this.guiId;
    }

    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer player) {
        throw new UnsupportedOperationException();
    }
}
