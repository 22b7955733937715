package unnamed;

/**
 * Something a player can open as a screen (a crafting table, an enchanting table, a chest): it
 * names the screen type by its GUI id and builds the server-side container for the player.
 */
public interface ClickEventComponent extends Activatable
{
    AbstractContainer createContainer(Inventory playerInventory, EntityPlayer player);

    String getGuiId();
}
