/*
 * Declares callbacks linking a player to a trade list, a text component, trade offers and item
 * changes.
 */
package unnamed;

public interface CustomPayload {
	void onAttach(EntityPlayer player);

	TradeList getRecipes(EntityPlayer player);

	TextComponent getNavigator();

	void onItemChange(ItemStack stack);

	void onSetup(TradeOffer offer);

	void setTarget(TradeList tracker);

	EntityPlayer getEntity();

}
