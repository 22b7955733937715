/*
 * Subclass of LegArmorLayer whose initModels supplies ModelVillager instances, built with 0.5 for
 * leggingsModel and 1.0 for armorModel.
 */
package unnamed;

public class ShieldModelRenderer extends LegArmorLayer {
    @Override
    protected void initModels() {
        leggingsModel = new ModelVillager(0.5F, 0.0F, true);
        armorModel = new ModelVillager(1.0F, 0.0F, true);
    }

    public ShieldModelRenderer(LivingEntityRenderer<?> rendererIn) {
        super(rendererIn);
    }
}
