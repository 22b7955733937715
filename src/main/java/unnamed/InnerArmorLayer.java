/*
 * A leg armor layer whose leggings and armor models are zombie models built with 0.5F and 1.0F
 * respectively.
 */
package unnamed;

class InnerArmorLayer extends LegArmorLayer {

	final ArmoredMobRenderer owner;
	
	protected void initModels() {
		this.leggingsModel = new ModelZombie(0.5F, true);
		this.armorModel = new ModelZombie(1.0F, true);
	}
	
	InnerArmorLayer(ArmoredMobRenderer renderer, LivingEntityRenderer holder) {
		super(holder);
		this.owner = renderer;
	}

}
