/*
 * Implements CustomPayload by storing a player, a text component and a TradeList. getRecipes
 * returns whatever setTarget last stored, ignoring its player argument, and onSetup counts one use
 * on the offer.
 */
package unnamed;

public class SimpleTracker implements CustomPayload{
	private final TradeInventory helper;
	private final EntityPlayer entity;
	private final TextComponent navigator;
	private TradeList target;
	
	public SimpleTracker(EntityPlayer entity, TextComponent navigator) {
		this.entity = entity;
		this.navigator = navigator;
		this.helper = new TradeInventory(entity, this);
	}
	
	@Override
	public void onAttach(EntityPlayer player) {
		
	}

	@Override
	public TextComponent getNavigator() {
		// A null navigator yields a new ChatComponent on every call.
		return navigator != null ? navigator : new ChatComponent(FallbackStrings.strings[0x2b79 & 0x758]);
	}
	
	@Override
	public TradeList getRecipes(EntityPlayer player) {
		return target;
	}
	
	@Override
	public void onItemChange(ItemStack stack) {
		
	}

	@Override
	public EntityPlayer getEntity() {
		return entity;
	}

	@Override
	public void onSetup(TradeOffer recipe) {
		recipe.incrementUses();
	}

	@Override
	public void setTarget(TradeList target) {
		this.target = target;
		
	}
}
