/*
 * A particle that does not move or fall. It draws an item's cached model texture as one
 * camera-facing quad for 80 ticks. getFxLayer returns 1, which ParticleManager.renderAll draws
 * with the texture atlas bound. The constructor sets white color, zero motion and zero gravity,
 * whatever the super constructor set. renderQuads interpolates the position between ticks and
 * emits four vertices at full alpha.
 */
package unnamed;

public class FlatParticle extends ParticleEffect {
   protected FlatParticle(World world, double x, double y, double z, Item item) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.setParticleTexture(GameClient.getInstance().getMobRenderer().getRenderCache().getModel(item));
      this.blue = this.green = this.red = 1.0F;
      // The motion passed to super is zeroed, so the particle stays exactly where it spawned.
      // ParticleManager.mergeFlatParticle relies on that exact position when it compares
      // positions.
      this.motionZ = this.motionY = this.motionX = 0.0D;
      this.particleGravity = 0.0F;
      this.lifetime = 80;
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   @Override
   public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      float minU = this.particleTexture.getMinU();
      float maxU = this.particleTexture.getMaxU();
      float minV = this.particleTexture.getMinV();
      float maxV = this.particleTexture.getMaxV();
      // This is the interpolated position relative to the camera. With prevPosX 10, posX 11 and
      // partialTicks 0.25, x is 10.25 minus interpPosX, which renderAll sets from the viewing
      // entity.
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - interpPosX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - interpPosY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - interpPosZ);
      int brightness = this.getBrightnessForRender(partialTicks);
      // The packed brightness holds sky light in the high 16 bits and block light in the low 16.
      // For example, 0x00F000A0 gives 0xF0 and 0xA0.
      int skyLight = brightness >> 16 & '\uffff';
      int blockLight = brightness & '\uffff';
      // Each corner is offset by half of each camera axis vector in either direction, with no
      // particleScale applied. U is mirrored, with maxU on the first two corners, and alpha is
      // always 1 regardless of the particle's own alpha.
      buffer.vertex((double)(x - rotationX * 0.5F - rotationXY * 0.5F), (double)(y - rotationZ * 0.5F), (double)(z - rotationYZ * 0.5F - rotationXZ * 0.5F)).putUV((double)maxU, (double)maxV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
      buffer.vertex((double)(x - rotationX * 0.5F + rotationXY * 0.5F), (double)(y + rotationZ * 0.5F), (double)(z - rotationYZ * 0.5F + rotationXZ * 0.5F)).putUV((double)maxU, (double)minV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
      buffer.vertex((double)(x + rotationX * 0.5F + rotationXY * 0.5F), (double)(y + rotationZ * 0.5F), (double)(z + rotationYZ * 0.5F + rotationXZ * 0.5F)).putUV((double)minU, (double)minV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
      buffer.vertex((double)(x + rotationX * 0.5F - rotationXY * 0.5F), (double)(y - rotationZ * 0.5F), (double)(z + rotationYZ * 0.5F - rotationXZ * 0.5F)).putUV((double)minU, (double)maxV).color(this.red, this.green, this.blue, 1.0F).putRawUV(skyLight, blockLight).beginVertex();
   }
}
