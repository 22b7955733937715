package unnamed;

/**
 * Armor layer of the giant: zombie-shaped armor models, 0.5 inflation for the leggings and 1.0
 * for the outer armor.
 */
class HumanoidLayer extends LegArmorLayer {
    final GhastRenderer owner;

    HumanoidLayer(GhastRenderer owner, LivingEntityRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }

    @Override
    protected void initModels() {
        this.leggingsModel = new ModelZombie(0.5F, true);
        this.armorModel = new ModelZombie(1.0F, true);
    }
}
