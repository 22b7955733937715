package unnamed;

import org.lwjgl.opengl.GL11;

public class SkullRenderer extends Render {
   private final ModelState skullModel;
   private final ModelState headModel;
   private final MobRenderer itemRenderer;
   private final GameClient minecraft = GameClient.getInstance();
   private static final ResourceLocation skinTexture = new ResourceLocation(SharedStrings.strings[0x8e & 0x75da]);

   private void renderHeldItem(FlowerPot pot) {
      ItemStack itemstack = pot.getDisplayedItem();
      if (itemstack != null) {
         Container entityitem = new Container(pot.world, 0.0, 0.0, 0.0, itemstack);
         Item item = entityitem.getStack().getItem();
         entityitem.getStack().count = 1;
         entityitem.hoverStart = 0.0F;
         GlState.pushMatrix();
         GlState.disableLighting();
         int i = pot.getRotation();
         if (item instanceof MapItem) {
            // For map items, rotation is reduced to four steps and doubled, so each step turns 90
            // degrees out of an 8-step circle.
            i %= 4;
            i *= 2;
         }

         GlState.rotate((float)i * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
         if (item instanceof MapItem) {
            this.renderManager.textureManager.bindTexture(skinTexture);
            GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            // 1/128 scales the 128-unit map to one block, and the -64 translation then centres it.
            float f = 0.0078125F;
            GlState.scale(f, f, f);
            GlState.translate(-64.0F, -64.0F, 0.0F);
            ChunkTarget mapdata = Items.filledMap.getMapData(entityitem.getStack(), pot.world);
            // Moves the map slightly forward so it does not z-fight with the frame.
            GlState.translate(0.0F, 0.0F, -1.0F);
            if (mapdata != null) {
               this.minecraft.gameRenderer.getMapRenderer().renderMap(mapdata, true);
            }
         } else {
            BakedModel iBakedModel = null;
            if (item == Items.compass) {
               iBakedModel = this.minecraft.getTextureAtlas().getSprite(CompassTexture.spriteLocation);
               if (DisplayManager.isCustomBindingEnabled()) {
                  CustomTextureBinder.bindTexture(this.minecraft.getTextureManager(), Renderer2.atlasTexture);
               } else {
                  this.minecraft.getTextureManager().bindTexture(Renderer2.atlasTexture);
               }

               if (iBakedModel instanceof CompassTexture) {
                  CompassTexture compass = (CompassTexture)iBakedModel;
                  double d0 = compass.currentAngle;
                  double d1 = compass.angleDelta;
                  // Saves the shared compass angle, aims it at the frame's facing, then restores
                  // it. Without the restore, other compasses would take on this angle.
                  compass.currentAngle = 0.0D;
                  compass.angleDelta = 0.0D;
                  compass.updateAngle(pot.world, pot.posX, pot.posZ, MathUtil.wrapDegrees(180 + pot.facing.getHorizontalIndex() * 90), false, true);
                  compass.currentAngle = d0;
                  compass.angleDelta = d1;
               } else {
                  // Any other sprite type is treated as not being a compass, so it gets no
                  // animation step.
                  iBakedModel = null;
               }
            }

            GlState.scale(0.5F, 0.5F, 0.5F);
            if (!this.itemRenderer.isChild(entityitem.getStack()) || item instanceof ItemSkull) {
               GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            GlState.pushAttrib();
            GlLighting.setupLighting();
            this.itemRenderer.renderPass(entityitem.getStack(), ModelPart2.FIXED);
            GlLighting.disableItemLighting();
            GlState.popAttrib();
            if (iBakedModel != null && iBakedModel.getFrameCount() > 0) {
               iBakedModel.updateAnimation();
            }
         }

         GlState.enableLighting();
         GlState.popMatrix();
      }
   }

   public SkullRenderer(RenderDispatcher dispatcher, MobRenderer itemRenderer) {
      super(dispatcher);
      this.skullModel = new ModelState(PathStrings.strings[0x4aca & ~0x683c], PathStrings.strings[0x5bc3 & 0x2eb]);
      this.headModel = new ModelState(PathStrings.strings[0x22c2 & 0x2d3], PathStrings.strings[0x73d5 & ~0x7939]);
      this.itemRenderer = itemRenderer;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity2 entity) {
      return this.getNameTexture((FlowerPot)entity);
   }

   public void renderSkull(FlowerPot pot, double d, double d1, double d2, float f, float f1) {
      GlState.pushMatrix();
      GridVector blockpos = pot.getBlockPos();
      // Anchors the model to the centre of the block rather than the interpolated entity position.
      GlState.translate((double)blockpos.getX() - pot.posX + d + 0.5D, (double)blockpos.getY() - pot.posY + d1 + 0.5D, (double)blockpos.getZ() - pot.posZ + d2 + 0.5D);
      GlState.rotate(180.0F - pot.rotationYaw, 0.0F, 1.0F, 0.0F);
      this.renderManager.textureManager.bindTexture(Renderer2.atlasTexture);
      BlockRenderManager blockRenderer = this.minecraft.getBlockRenderer();
      ModelBakery modelBakery = blockRenderer.getModelShapes().getModelManager();
      // Selects the model variant for a filled map; every other item uses the other variant.
      ChunkView model = pot.getDisplayedItem() != null && pot.getDisplayedItem().getItem() == Items.filledMap ? modelBakery.getModel(this.headModel) : modelBakery.getModel(this.skullModel);
      GlState.pushMatrix();
      GlState.translate(-0.5F, -0.5F, -0.5F);
      blockRenderer.getModelRenderer().renderModel(model, 1.0F, 1.0F, 1.0F, 1.0F);
      GlState.popMatrix();
      // Pushes the held item forward 7/16 of a block to the frame's surface.
      GlState.translate(0.0F, 0.0F, 0.4375F);
      this.renderHeldItem(pot);
      GlState.popMatrix();
      this.renderName(pot, d + pot.facing.getOffsetX() * 0.3F, d1 - 0.25D, d2 + pot.facing.getOffsetZ() * 0.3F);
   }

   @Override
   public void renderAt(Entity2 entity, double d, double d1, double d2, float f, float f1) {
      this.renderSkull((FlowerPot)entity, d, d1, d2, f, f1);
   }

   protected void renderName(FlowerPot pot, double d, double d1, double d2) {
      if (GameClient.isGuiEnabled() && pot.getDisplayedItem() != null && pot.getDisplayedItem().hasDisplayName() && this.renderManager.pointedEntity == pot) {
         // Label scale is 1/60 × 1.6.
         float f = 0.016666668F * 1.6F;
         double d0 = pot.distanceSqTo(this.renderManager.viewer);
         float f2 = pot.isSneaking() ? 32.0F : 64.0F;
         // Labels are culled beyond 64 blocks, or beyond 32 blocks when sneaking.
         if (d0 < f2 * f2) {
            String s = pot.getDisplayedItem().getDisplayName();
            if (pot.isSneaking()) {
               BitmapFontRenderer fontRenderer = this.getFontRenderer();
               GlState.pushMatrix();
               GlState.translate((float)d + 0.0F, (float)d1 + pot.height + 0.5F, (float)d2);
               GL11.glNormal3f(0.0F, 1.0F, 0.0F);
               GlState.rotate(-this.renderManager.viewYaw, 0.0F, 1.0F, 0.0F);
               GlState.rotate(this.renderManager.viewPitch, 1.0F, 0.0F, 0.0F);
               GlState.scale(-f, -f, f);
               GlState.disableLighting();
               GlState.translate(0.0F, 0.25F / f, 0.0F);
               // Draws the backing quad without depth writes, then writes depth for the text.
               GlState.depthMask(false);
               GlState.enableBlend();
               GlState.blendFunc(770, 771);
               BufferedRenderer buffered = BufferedRenderer.getDefault();
               VertexBuilder wrbuffer = buffered.getBuffer();
               int i = fontRenderer.getStringWidth(s) / 2;
               GlState.disableTexture2D();
               wrbuffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
               wrbuffer.vertex(-i - 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(-i - 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(i + 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               wrbuffer.vertex(i + 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
               buffered.upload();
               GlState.enableTexture2D();
               GlState.depthMask(true);
               fontRenderer.drawString(s, -fontRenderer.getStringWidth(s) / 2, 0, 553648127);
               GlState.enableLighting();
               GlState.disableBlend();
               GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
               GlState.popMatrix();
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
   protected void renderNameTag(Entity2 entity, double d, double d1, double d2) {
      this.renderName((FlowerPot)entity, d, d1, d2);
   }
}
