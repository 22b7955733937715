package unnamed;

import org.lwjgl.opengl.GL11;

public class SkullRenderer extends Render {
   private final VariantKey skullModel;
   private final VariantKey headModel;
   private final MobRenderer itemRenderer;
   private final GameClient minecraft = GameClient.getInstance();
   private static final ResourceLocation skinTexture = new ResourceLocation(SharedStrings.strings[0x8e & 0x75da]);

   private void renderHeldItem(FlowerPot pot) {
      ItemStack itemstack = pot.getFlowerStack();
      if (itemstack != null) {
         Container entityitem = new Container(pot.world, 0.0, 0.0, 0.0, itemstack);
         Item item = entityitem.getItem().getItem();
         entityitem.getItem().count = 1;
         entityitem.spinAngle = 0.0F;
         GlStateManager.pushMatrix();
         GlStateManager.disableLighting();
         int i = pot.getFlowerMeta();
         if (item instanceof MapItem) {
            // For map items, rotation is reduced to four steps and doubled, so each step turns 90
            // degrees out of an 8-step circle.
            i %= 4;
            i *= 2;
         }

         GlStateManager.rotate((float)i * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
         if (item instanceof MapItem) {
            this.renderManager.textureManager.bindTexture(skinTexture);
            GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            // 1/128 scales the 128-unit map to one block, and the -64 translation then centres it.
            float f = 0.0078125F;
            GlStateManager.scale(f, f, f);
            GlStateManager.translate(-64.0F, -64.0F, 0.0F);
            ChunkTarget mapdata = Items.filledMap.getOrCreateMapState(entityitem.getItem(), pot.world);
            // Moves the map slightly forward so it does not z-fight with the frame.
            GlStateManager.translate(0.0F, 0.0F, -1.0F);
            if (mapdata != null) {
               this.minecraft.gameRenderer.getLightmapRenderer().drawMap(mapdata, true);
            }
         } else {
            BakedModel iBakedModel = null;
            if (item == Items.item138) {
               iBakedModel = this.minecraft.getRenderer().getAtlasSprite(CompassSprite.lastAnimationKey);
               if (DisplayManager.isCustomBindingEnabled()) {
                  TextureUtil3.bindTexture(this.minecraft.getTextureManager(), TextureAtlas.LOCATION);
               } else {
                  this.minecraft.getTextureManager().bindTexture(TextureAtlas.LOCATION);
               }

               if (iBakedModel instanceof CompassSprite) {
                  CompassSprite compass = (CompassSprite)iBakedModel;
                  double d0 = compass.angle;
                  double d1 = compass.angularVelocity;
                  // Saves the shared compass angle, aims it at the frame's facing, then restores
                  // it. Without the restore, other compasses would take on this angle.
                  compass.angle = 0.0D;
                  compass.angularVelocity = 0.0D;
                  compass.updateRotation(pot.world, pot.posX, pot.posZ, MathHelper.wrapDegrees(180 + pot.facing.getHorizontalIndex() * 90), false, true);
                  compass.angle = d0;
                  compass.angularVelocity = d1;
               } else {
                  // Any other sprite type is treated as not being a compass, so it gets no
                  // animation step.
                  iBakedModel = null;
               }
            }

            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            if (!this.itemRenderer.isChild(entityitem.getItem()) || item instanceof ItemSkull) {
               GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            GlStateManager.pushAttrib();
            GlLighting.setupLighting();
            this.itemRenderer.renderPass(entityitem.getItem(), DisplayContext.FIXED);
            GlLighting.disableItemLighting();
            GlStateManager.popAttrib();
            if (iBakedModel != null && iBakedModel.getFrameCount() > 0) {
               iBakedModel.advanceFrame();
            }
         }

         GlStateManager.enableLighting();
         GlStateManager.popMatrix();
      }
   }

   public SkullRenderer(EntityRenderDispatcher dispatcher, MobRenderer itemRenderer) {
      super(dispatcher);
      this.skullModel = new VariantKey(PathStrings.strings[0x4aca & ~0x683c], PathStrings.strings[0x5bc3 & 0x2eb]);
      this.headModel = new VariantKey(PathStrings.strings[0x22c2 & 0x2d3], PathStrings.strings[0x73d5 & ~0x7939]);
      this.itemRenderer = itemRenderer;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getNameTexture((FlowerPot)entity);
   }

   public void renderSkull(FlowerPot pot, double d, double d1, double d2, float f, float f1) {
      GlStateManager.pushMatrix();
      GridVector blockpos = pot.getBlockPos();
      // Anchors the model to the centre of the block rather than the interpolated entity position.
      GlStateManager.translate((double)blockpos.getX() - pot.posX + d + 0.5D, (double)blockpos.getY() - pot.posY + d1 + 0.5D, (double)blockpos.getZ() - pot.posZ + d2 + 0.5D);
      GlStateManager.rotate(180.0F - pot.rotationYaw, 0.0F, 1.0F, 0.0F);
      this.renderManager.textureManager.bindTexture(TextureAtlas.LOCATION);
      BlockRenderManager blockRenderer = this.minecraft.getBlockRenderManager();
      ModelBakery modelBakery = blockRenderer.getStateModels().getProvider();
      // Selects the model variant for a filled map; every other item uses the other variant.
      ChunkView model = pot.getFlowerStack() != null && pot.getFlowerStack().getItem() == Items.filledMap ? modelBakery.getModel(this.headModel) : modelBakery.getModel(this.skullModel);
      GlStateManager.pushMatrix();
      GlStateManager.translate(-0.5F, -0.5F, -0.5F);
      blockRenderer.getRenderer().applyTintToQuads(model, 1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.popMatrix();
      // Pushes the held item forward 7/16 of a block to the frame's surface.
      GlStateManager.translate(0.0F, 0.0F, 0.4375F);
      this.renderHeldItem(pot);
      GlStateManager.popMatrix();
      this.renderName(pot, d + pot.facing.getOffsetX() * 0.3F, d1 - 0.25D, d2 + pot.facing.getOffsetZ() * 0.3F);
   }

   @Override
   public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
      this.renderSkull((FlowerPot)entity, d, d1, d2, f, f1);
   }

   protected void renderName(FlowerPot pot, double d, double d1, double d2) {
      if (GameClient.isNotDemoMode() && pot.getFlowerStack() != null && pot.getFlowerStack().hasGlint() && this.renderManager.cameraEntity == pot) {
         // Label scale is 1/60 × 1.6.
         float f = 0.016666668F * 1.6F;
         double d0 = pot.getDistanceSqToEntity(this.renderManager.targetEntity);
         float f2 = pot.isSneaking() ? 32.0F : 64.0F;
         // Labels are culled beyond 64 blocks, or beyond 32 blocks when sneaking.
         if (d0 < f2 * f2) {
            String s = pot.getFlowerStack().getTranslationKey();
            if (pot.isSneaking()) {
               BitmapFontRenderer fontRenderer = this.getFontRenderer();
               GlStateManager.pushMatrix();
               GlStateManager.translate((float)d + 0.0F, (float)d1 + pot.height + 0.5F, (float)d2);
               GL11.glNormal3f(0.0F, 1.0F, 0.0F);
               GlStateManager.rotate(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
               GlStateManager.rotate(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
               GlStateManager.scale(-f, -f, f);
               GlStateManager.disableLighting();
               GlStateManager.translate(0.0F, 0.25F / f, 0.0F);
               // Draws the backing quad without depth writes, then writes depth for the text.
               GlStateManager.depthMask(false);
               GlStateManager.enableBlend();
               GlStateManager.blendFunc(770, 771);
               BufferedRenderer buffered = BufferedRenderer.getDefault();
               VertexBuilder wrbuffer = buffered.getBuffer();
               int i = fontRenderer.getStringWidth(s) / 2;
               GlStateManager.disableTexture2D();
               wrbuffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
               wrbuffer.vertex(-i - 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(-i - 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(i + 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(i + 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               buffered.upload();
               GlStateManager.enableTexture2D();
               GlStateManager.depthMask(true);
               fontRenderer.drawString(s, -fontRenderer.getStringWidth(s) / 2, 0, 553648127);
               GlStateManager.enableLighting();
               GlStateManager.disableBlend();
               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
               GlStateManager.popMatrix();
            } else {
               this.renderLabelText(pot, s, d, d1, d2, 64);
            }
         }

      }
   }

   protected ResourceLocation getNameTexture(FlowerPot pot) {
      // No texture is used; this renderer binds the atlas itself.
      return null;
   }

   @Override
   protected void renderNameTag(Entity entity, double d, double d1, double d2) {
      this.renderName((FlowerPot)entity, d, d1, d2);
   }
}
