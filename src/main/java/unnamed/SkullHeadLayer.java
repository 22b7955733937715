/*
 * Renders the stack in equipment index 3 on a head part. Block items are drawn as a scaled block
 * model, and skulls go through the skull renderer with an owner profile read from the stack's tag.
 * Sneaking, baby size and a raider offset adjust the transform first, and the head part's
 * postRender anchors the item to the head. All of it runs inside one push/pop of the matrix.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class SkullHeadLayer implements Renderer<LivingEntity> {
   private final ModelPart headModel;

   public SkullHeadLayer(final ModelPart headModel) {
      this.headModel = headModel;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // Index 3 is what ArmorLayer reads for its slot 4.
      final ItemStack stack = entity.getEquipmentInSlot(3);
      if (stack == null || stack.getItem() == null) {
         return;
      }
      final Item item = stack.getItem();
      final GameClient client = GameClient.getInstance();
      GlStateManager.pushMatrix();
      // With SmoothSneakModule on, players shift by 0.2 times the sneak animation value; otherwise
      // a sneaking entity shifts by a fixed 0.2.
      if (SmoothSneakModule.INSTANCE.enabled.getBoolean() && entity instanceof EntityPlayer) {
         GlStateManager.translate(0.0, 0.20000000298023224 * ((EntityPlayer) entity).getSneakAnimation().getCurrent(), 0.0);
      }
      else if (entity.isSneaking()) {
         GlStateManager.translate(0.0f, 0.2f, 0.0f);
      }
      // these mobs get an extra vertical offset for the worn item
      final boolean raiderHead = entity instanceof Raider || (entity instanceof ZombieMob && ((ZombieMob)entity).isConverting());
      // Babies scale by 1.4 / 2 = 0.7 and shift 16 * scale on y; raider heads skip this.
      if (!raiderHead && entity.isBaby()) {
         final float divisor = 2.0f;
         final float factor = 1.4f;
         GlStateManager.scale(factor / divisor, factor / divisor, factor / divisor);
         GlStateManager.translate(0.0f, 16.0f * scale, 0.0f);
      }
      this.headModel.postRender(0.0625f);
      GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
      // Block items shift -0.25, turn 180 degrees on y and scale by 0.625 with y and z negated.
      if (item instanceof BlockItem) {
         final float blockScale = 0.625f;
         GlStateManager.translate(0.0f, -0.25f, 0.0f);
         GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
         GlStateManager.scale(blockScale, -blockScale, -blockScale);
         if (raiderHead) {
            GlStateManager.translate(0.0f, 0.1875f, 0.0f);
         }
         client.getHudHandler().renderItem(entity, stack, DisplayContext.HEAD);
      }
      else if (item == Items.SKULL) {
         final float skullScale = 1.1875f;
         GlStateManager.scale(skullScale, -skullScale, -skullScale);
         if (raiderHead) {
            GlStateManager.translate(0.0f, 0.0625f, 0.0f);
         }
         // The profile stays null when there is no tag, neither key matches, or the stored name is
         // empty; renderSkull then receives null.
         GameProfile profile = null;
         if (stack.hasTag()) {
            final CompoundTag tag = stack.getTagValue();
            // Type id 10 is an NBT compound and 8 is an NBT string.
            if (tag.hasType(StringTable5.strings[0x149 & 0x320b], 10)) {
               profile = ProfileNbt.nbtToProfile(tag.getCompound(StringTable5.strings[~0x3f24 & 0x180d]));
            }
            else if (tag.hasType(StringTable5.strings[0x2b & 0x21cd], 8)) {
               final String ownerName = tag.getString(StringTable5.strings[0xb & ~0x47d6]);
               if (!StringUtils2.isNullOrEmpty(ownerName)) {
                  // A profile built from the name alone is filled, then written back into the tag
                  // as a compound.
                  profile = SkullTileEntity.fillProfile(new GameProfile(null, ownerName));
                  tag.put(StringTable5.strings[~0x7f70 & 0x829], ProfileNbt.profileToNbt(new CompoundTag(), profile));
               }
            }
         }
         // Draws at (-0.5, 0, -0.5) facing up with rotation 180, passing the stack's raw damage
         // value.
         SkullTileRenderer.instance.renderSkull(-0.5f, 0.0f, -0.5f, Direction.UP, 180.0f, stack.getRawDamage(), profile, -1);
      }
      GlStateManager.popMatrix();
   }

   @Override
   public boolean isTranslucent() {
      return true;
   }
}
