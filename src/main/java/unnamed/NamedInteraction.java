package unnamed;

/**
 * The client's stand-in for a screen the server opened without slots (crafting table, enchanting
 * table, anvil): it only knows the screen's GUI id and title. The container is the server's, so
 * none is built here.
 */
public class NamedInteraction implements ClickEventComponent
{
    private final String guiId;
    private final TextComponent title;

    public NamedInteraction(String guiId, TextComponent title)
    {
        this.guiId = guiId;
        this.title = title;
    }

    @Override
    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer player)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getGuiId()
    {
        return this.guiId;
    }

    public String getName()
    {
        return this.title.getUnformattedText();
    }

    public boolean hasCustomName()
    {
        return true;
    }

    public TextComponent getDisplayName()
    {
        return this.title;
    }
}
