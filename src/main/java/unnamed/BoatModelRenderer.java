/*
 * Armor layer that keeps its BoatRenderer2 and builds its leggings and armor models as ModelZombie
 * with 0.5 and 1.0.
 */
package unnamed;

class BoatModelRenderer extends LegArmorLayer {

	final BoatRenderer2 boatRenderer;

	BoatModelRenderer(BoatRenderer2 crossbow, LivingEntityRenderer livingRenderer) {
		super(livingRenderer);
		boatRenderer = crossbow;
	}

	@Override
	protected void initModels() {
		leggingsModel = new ModelZombie(0.5f, true);
		armorModel = new ModelZombie(1.0f, true);
	}
}
