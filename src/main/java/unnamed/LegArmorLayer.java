/*
 * Biped armor layer: builds two biped models, the slot-2 one inflated by 0.5 and the other by 1.0,
 * and shows only the parts each slot covers. Translucency follows the graphics particles option.
 */
package unnamed;

public class LegArmorLayer extends ArmorLayer<BipedModel> {
   @Override
   public boolean isTranslucent() {
      return GraphicsOptions.instance.particles.getBoolean();
   }

   public LegArmorLayer(final LivingEntityRenderer<?> renderer) {
      super(renderer);
   }

   @Override
   protected void initModels() {
      this.leggingsModel = new BipedModel(0.5f);
      this.armorModel = new BipedModel(1.0f);
   }

   /**
    * Hides every part first, since the model is shared across slots and would otherwise keep the
    * parts shown for the previous slot.
    */
   protected void hideAllParts(final BipedModel biped) {
      biped.setVisible(false);
   }

   @Override
   protected void setModelVisibility(final BipedModel biped, final int slot) {
      this.hideAllParts(biped);
      // Slot 1 shows legs, 2 body and legs, 3 body and arms, 4 head and headwear; any other value
      // leaves everything hidden.
      switch (slot) {
         case 1:
            biped.leftLeg.showModel = true;
            biped.rightLeg.showModel = true;
            break;
         case 2:
            biped.body.showModel = true;
            biped.leftLeg.showModel = true;
            biped.rightLeg.showModel = true;
            break;
         case 3:
            biped.body.showModel = true;
            biped.leftArm.showModel = true;
            biped.rightArm.showModel = true;
            break;
         case 4:
            biped.head.showModel = true;
            biped.headwear.showModel = true;
            break;
      }
   }
}
