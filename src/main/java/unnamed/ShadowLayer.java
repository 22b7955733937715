/*
 * Armour layer for ShadowRenderer that replaces the inherited leggings and armour models with
 * PosedBipedModel instances built with 0.5 and 1.0.
 */
package unnamed;

class ShadowLayer extends LegArmorLayer {
    final ShadowRenderer outer;

    ShadowLayer(ShadowRenderer outer, LivingEntityRenderer livingEntityRendererIn) {
        super(livingEntityRendererIn);
        this.outer = outer;
    }

    @Override
    protected void initModels() {
        this.leggingsModel = new PosedBipedModel(0.5F);
        this.armorModel = new PosedBipedModel(1.0F);
    }
}
