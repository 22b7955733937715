/*
 * A biped model on a 64x128 texture with extra parts: a tiny cube hung on the headwear, and a
 * chain of three tilted boxes, each smaller than the last, fixed to the head. setRotationAngles
 * first runs the normal biped pose. It then overwrites the headwear's offsets and rotation with a
 * slow sway whose speed comes from the entity id, or with a fixed forward tilt while isSneaking is
 * set.
 */
package unnamed;

public class HeadAccessoryModel extends ModelBiped {
   public boolean isSneaking;
   private final ModelPart bodyPart;
   private final ModelPart hatPart;

   public HeadAccessoryModel(float scale) {
      super(scale, 0.0F, 64, 128);
      // The texture offsets below start at V 64 and go beyond it, which only fits because every
      // part uses the 128-high sheet also passed to super.
      this.hatPart = (new ModelPart(this)).setTextureSize(64, 128);
      this.hatPart.setRotationPoint(0.0F, -2.0F, 0.0F);
      this.hatPart.setTextureOffset(0, 0).addBoxWithDeformation(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
      this.bipedHeadwear.addChild(this.hatPart);
      this.bodyPart = (new ModelPart(this)).setTextureSize(64, 128);
      this.bodyPart.setRotationPoint(-5.0F, -10.03125F, -5.0F);
      this.bodyPart.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
      this.bipedHead.addChild(this.bodyPart);
      ModelPart sideburn1;
      (sideburn1 = (new ModelPart(this)).setTextureSize(64, 128)).setRotationPoint(1.75F, -4.0F, 2.0F);
      sideburn1.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
      sideburn1.rotateAngleX = -0.05235988F;
      sideburn1.rotateAngleZ = 0.02617994F;
      this.bodyPart.addChild(sideburn1);
      ModelPart sideburn2;
      (sideburn2 = (new ModelPart(this)).setTextureSize(64, 128)).setRotationPoint(1.75F, -4.0F, 2.0F);
      sideburn2.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
      sideburn2.rotateAngleX = -0.10471976F;
      sideburn2.rotateAngleZ = 0.05235988F;
      sideburn1.addChild(sideburn2);
      ModelPart sideburn3;
      (sideburn3 = (new ModelPart(this)).setTextureSize(64, 128)).setRotationPoint(1.75F, -2.0F, 2.0F);
      sideburn3.setTextureOffset(0, 95).addBoxWithDeformation(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
      sideburn3.rotateAngleX = -0.20943952F;
      sideburn3.rotateAngleZ = 0.10471976F;
      sideburn2.addChild(sideburn3);
   }

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      ModelPart headwear = this.bipedHeadwear;
      // The offsets are cleared on every call, so the sneaking offsets set below do not persist
      // once sneaking ends.
      headwear.offsetX = headwear.offsetY = headwear.offsetZ = 0.0F;
      headwear = this.bipedHeadwear;
      // The entity id modulo 10 picks the sway speed. An id ending in 0 gives speed 0 and no sway,
      // and id 7 gives 0.07 per tick.
      float speed = 0.01F * (float)(entity.getEntityId() % 10);
      // The sway amplitude is 4.5 degrees on X and 2.5 degrees on Z, converted to radians. Y is
      // reset so that yaw set by the biped pose does not carry over.
      headwear.rotateAngleX = MathHelper.sin((float)entity.ticksExisted * speed) * 4.5F * 3.1415927F / 180.0F;
      headwear.rotateAngleY = 0.0F;
      headwear.rotateAngleZ = MathHelper.cos((float)entity.ticksExisted * speed) * 2.5F * 3.1415927F / 180.0F;
      // While isSneaking is set, the headwear tilts forward by a fixed -0.9 radians and is
      // shifted, which replaces the sway just computed.
      if (this.isSneaking) {
         this.bipedHeadwear.rotateAngleX = -0.9F;
         this.bipedHeadwear.offsetZ = -0.09375F;
         this.bipedHeadwear.offsetY = 0.1875F;
      }

   }
}
