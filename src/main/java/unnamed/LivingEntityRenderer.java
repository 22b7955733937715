/*
 * Base renderer for living entities. doRender2 pushes a matrix, interpolates body yaw, head yaw,
 * pitch and limb swing by partialTicks, applies rotateCorpse, flips and offsets the model, then
 * draws it one of two ways. It draws either a flat team-coloured outline, or a normal model with a
 * hurt or tint overlay followed by every entry of layerRenderers. Overlays use fixed-function
 * texture combiners on texture units 0, 1 and 2: setBrightness sets them up and returns true when
 * it did, and every true return must be followed by teardownTexture. Subclasses hook in through
 * getColorMultiplier, preRenderCallback, rotateCorpse, getDeathMaxRotation and the layer list,
 * while name tags pass through canRenderName.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.nio.FloatBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public abstract class LivingEntityRenderer<T extends LivingEntity>
	extends Render
{
	/**
	 * Read on every frame by doRender2 and renderModel, so a subclass may swap it just before each
	 * render.
	 */
	protected BaseModel mainModel;
	/**
	 * Four-float scratch buffer reused on every setBrightness call; it is rewound and flipped
	 * there each time.
	 */
	protected FloatBuffer colorBuffer;
	protected List<Renderer<T>> layerRenderers;
	/**
	 * When true, doRender2 draws a solid team-coloured silhouette, skips the overlay and layers,
	 * and skips super.doRender.
	 */
	protected boolean renderOutlines;
	/**
	 * A 16x16 texture that the second static block fills with white; setBrightness binds it on
	 * unit 2.
	 */
	private static final DynamicTexture lightmapTexture;
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Returns an ARGB tint whose alpha byte must be above 0 to apply; the default 0 means an
	 * entity is tinted only while hurt or dying.
	 */
	protected int getColorMultiplier(final T entity, final float brightness, final float partialTicks) {
		return 0;
	}
	
	static {
		lightmapTexture = new DynamicTexture(16, 16);
	}
	
	protected void renderModel(final T entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		// a means normally visible; b means invisible but not to the local player, which is drawn
		// as a ghost at 0.15 alpha.
		final boolean a = !entity.isInvisible();
		final boolean b = !a && !entity.isInvisibleTo(GameClient.getInstance().player);
		if (a || b) {
			// The early return happens before any GL state is changed, so nothing needs undoing.
			if (!this.tryBindTexture(entity)) {
				return;
			}
			if (b) {
				GlStateManager.pushMatrix();
				GlStateManager.color(1.0f, 1.0f, 1.0f, 0.15f);
				GlStateManager.depthMask(false);
				GlStateManager.enableBlend();
				// 770/771 are source alpha and one-minus-source-alpha blending, and 516 is
				// GL_GREATER; a threshold of 1/255 lets faint texels of the ghost still draw.
				GlStateManager.blendFunc(770, 771);
				GlStateManager.alphaFunc(516, 0.003921569f);
			}
			this.mainModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
			// Undoes the ghost setup: blending is switched off, the alpha threshold goes back to
			// 0.1 and depth writes are restored.
			if (b) {
				GlStateManager.disableBlend();
				GlStateManager.alphaFunc(516, 0.1f);
				GlStateManager.popMatrix();
				GlStateManager.depthMask(true);
			}
		}
	}
	
	protected float getSwingProgress(final T entity, final float partialTicks) {
		return entity.getSwingProgress(partialTicks);
	}
	
	protected void translateModel(final T entity, final double x, final double y, final double z) {
		GlStateManager.translate((float)x, (float)y, (float)z);
	}
	
	public LivingEntityRenderer(final EntityRenderDispatcher renderManager, final BaseModel mainModel, final float shadowSize) {
		super(renderManager);
		this.colorBuffer = BufferUtil.createFloatBuffer(4);
		this.layerRenderers = Lists.newArrayList();
		this.renderOutlines = false;
		this.mainModel = mainModel;
		this.shadowSize = shadowSize;
	}
	
	/**
	 * The pushMatrix at the top is matched by the popMatrix after the catch even when drawing
	 * throws, because exceptions inside the try are logged and not rethrown.
	 */
	public void doRender2(final T entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.disableCull();
		// These model fields are set before animating; isAiming carries the riding flag.
		this.mainModel.swingProgress = this.getSwingProgress(entity, partialTicks);
		this.mainModel.isAiming = entity.isRiding();
		this.mainModel.isChild = entity.isBaby();
		try {
			float bodyYaw = this.interpolateAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
			float headYaw = this.interpolateAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
			float netHeadYaw = headYaw - bodyYaw;
			// A rider's body follows its mount: head yaw is measured against the mount's body, and
			// the body is kept within 85 degrees of the head. Example: head 100, mount body 0
			// gives 100, clamped to 85, body 15; 85² is above 2500, so body += 17 and becomes 32.
			// netHeadYaw itself stays 100.
			if (this.mainModel.isAiming && entity.ridingEntity instanceof LivingEntity) {
				final LivingEntity riding = (LivingEntity)entity.ridingEntity;
				netHeadYaw = headYaw - this.interpolateAngle(riding.prevRenderYawOffset, riding.renderYawOffset, partialTicks);
				float clamped = MathHelper.wrapDegrees(netHeadYaw);
				if (clamped < -85.0f) {
					clamped = -85.0f;
				}
				if (clamped >= 85.0f) {
					clamped = 85.0f;
				}
				bodyYaw = headYaw - clamped;
				if (clamped * clamped > 2500.0f) {
					bodyYaw += clamped * 0.2f;
				}
			}
			final float headPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
			this.translateModel(entity, x, y, z);
			// Used as the animation clock: ticksExisted plus the fraction of the current tick.
			final float ageInTicks = this.interpolateRotation(entity, partialTicks);
			this.rotateCorpse(entity, ageInTicks, bodyYaw, partialTicks);
			GlStateManager.enableRescaleNormal();
			// Negative X and Y flip the model. preRenderCallback runs after the flip and before
			// the fixed Y offset, so subclass transforms apply in the flipped space.
			GlStateManager.scale(-1.0f, -1.0f, 1.0f);
			this.preRenderCallback(entity, partialTicks);
			GlStateManager.translate(0.0f, -1.5078125f, 0.0f);
			float limbSwingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
			// limbSwing is stepped back by the part of this tick not yet applied. Babies swing
			// three times as fast, and the amount is capped at 1.
			float limbSwing = entity.limbSwing - entity.limbSwingAmount * (1.0f - partialTicks);
			if (entity.isBaby()) {
				limbSwing *= 3.0f;
			}
			if (limbSwingAmount > 1.0f) {
				limbSwingAmount = 1.0f;
			}
			GlStateManager.enableAlpha();
			this.mainModel.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
			// 0.0625 is 1/16, the scale passed to every model and layer draw here.
			this.mainModel.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625f, entity);
			if (this.renderOutlines) {
				final boolean a = this.setTeamColorOutline(entity);
				this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625f);
				if (a) {
					this.teardownOutlineTexture();
				}
			} else {
				// Teardown runs only if prepareOverlayTexture actually changed the combiners.
				final boolean b = this.prepareOverlayTexture(entity, partialTicks);
				this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625f);
				if (b) {
					this.teardownTexture();
				}
				GlStateManager.depthMask(true);
				// Spectating players get no layers.
				if (!(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectator()) {
					this.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, 0.0625f);
				}
			}
			GlStateManager.disableRescaleNormal();
		}
		catch (Exception exception) {
			// The message is read from a string table; the exception is logged and rendering
			// continues.
			LivingEntityRenderer.LOGGER.error(FallbackStrings.strings[~0x5869 & 0xb40], exception);
		}
		// Re-enables texturing on unit 1 and leaves unit 0 active, whichever draw path ran.
		GlStateManager.activeTexture(RenderHelper.texture1Enum);
		GlStateManager.enableTexture2D();
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		GlStateManager.enableCull();
		GlStateManager.popMatrix();
		// Outline passes skip the base render.
		if (!this.renderOutlines) {
			super.doRender(entity, x, y, z, entityYaw, partialTicks);
		}
	}
	
	/**
	 * combine true lets a hurt or dying entity get the hurt colour on the main model.
	 */
	protected boolean prepareOverlayTexture(final T entity, final float partialTicks) {
		return this.setBrightness(entity, partialTicks, true);
	}
	
	protected float interpolateRotation(final T entity, final float partialTicks) {
		return entity.ticksExisted + partialTicks;
	}
	
	/**
	 * The tag is shown only within nameTagDistance, or sneakNameTagDistance when sneaking,
	 * comparing squared distances. Sneaking tags are drawn inline here; others go through
	 * renderLabel.
	 */
	public void renderNameTag(final T entity, double x, double y, double z) {
		if (this.canRenderName(entity)) {
			final double distanceSq = entity.getDistanceSqToEntity(this.renderManager.targetEntity);
			final float maxDistance = entity.isSneaking() ? LivingEntityRenderer.sneakNameTagDistance : LivingEntityRenderer.nameTagDistance;
			if (distanceSq < maxDistance * maxDistance) {
				final String name = entity.getDisplayName().getUnformattedText();
				GlStateManager.alphaFunc(516, 0.1f);
				if (entity.isSneaking()) {
					BitmapFontRenderer fr = this.getFontRenderer();
					GlStateManager.pushMatrix();
					// The tag sits 0.5 above the entity's top, lowered by half the height for
					// babies.
					GlStateManager.translate((float)x, (float)y + entity.height + 0.5f - (entity.isBaby() ? (entity.height / 2.0f) : 0.0f), (float)z);
					GL11.glNormal3f(0.0f, 1.0f, 0.0f);
					// Turns by the renderer's yaw and pitch offsets; the pitch sign flips when
					// thirdPersonView is 2.
					GlStateManager.rotate(-GameClient.getInstance().context.renderer.getOffsetX(this.renderManager.rotationYaw), 0.0f, 1.0f, 0.0f);
					final float pitch = GameClient.getInstance().context.renderer.getOffsetY(this.renderManager.rotationPitch);
					GlStateManager.rotate((this.renderManager.options.thirdPersonView == 2) ? -pitch : pitch, 1.0f, 0.0f, 0.0f);
					GlStateManager.scale(-0.02666667f, -0.02666667f, 0.02666667f);
					GlStateManager.translate(0.0f, 9.374999f, 0.0f);
					GlStateManager.disableLighting();
					GlStateManager.depthMask(false);
					GlStateManager.enableBlend();
					GlStateManager.disableTexture2D();
					GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
					// The icon applies only to a ClientPlayer that is the main player or the
					// game's own player, and only with showPlayerIcon on.
					final boolean friendHead = entity instanceof ClientPlayer && this.renderManager.options.game.context.session.worldState.showPlayerIcon.getBoolean() && (((ClientPlayer)entity).isMainPlayer || entity == renderManager.options.game.player);
					if (this.renderManager.options.game.context.session.worldState.showLabelBackground.getBoolean()) {
						// The background is a 25% black quad from y -1 to 8, one unit wider than
						// the text on each side. Example: text width 40 gives x from -21 to 21, or
						// -30 to 21 with the icon.
						int halfWidth = fr.getStringWidth(name) / 2;
						// widen the left side of the background to make room for the head icon
						if (friendHead) {
							halfWidth += 9;
						}
						final BufferedRenderer tessellator = BufferedRenderer.getDefault();
						final VertexBuilder buffer = tessellator.getBuffer();
						buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
						buffer.vertex((double)(-halfWidth - 1), -1.0, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).beginVertex();
						buffer.vertex((double)(-halfWidth - 1), 8.0, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).beginVertex();
						// Restores the half width so only the left edge is widened.
						if (friendHead) {
							halfWidth -= 9;
						}
						buffer.vertex((double)(halfWidth + 1), 8.0, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).beginVertex();
						buffer.vertex((double)(halfWidth + 1), -1.0, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).beginVertex();
						tessellator.upload();
					}
					if (friendHead) {
						GlStateManager.pushMatrix();
						GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
						GlStateManager.disableAlpha();
						GlStateManager.depthMask(true);
						GlStateManager.enableTexture2D();
						renderManager.textureManager.bindTexture(GuiRenderer.buttonHighlightTexture);
						// Draws the 9x9 icon just left of the text, starting at x = -width/2 - 10.
						GuiRenderer.drawScaledTexture(-fr.getStringWidth(entity.getDisplayName().getUnformattedText()) / 2 - 10, -1, 9.0f, 9.0f, 9, 9, 9.0f, 9.0f);
						GlStateManager.popMatrix();
					}
					GlStateManager.enableTexture2D();
					GlStateManager.depthMask(true);
					fr.drawString(name, -fr.getStringWidth(name) / 2, 0, 553648127);
					GlStateManager.enableLighting();
					GlStateManager.disableBlend();
					GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
					GlStateManager.popMatrix();
				} else {
					// Babies' labels are lowered by half the entity height.
					this.renderLabel(entity, x, y - (entity.isBaby() ? (entity.height / 2.0f) : 0.0), z, name, 0.02666667f, distanceSq);
				}
			}
		}
	}
	
	public BaseModel getMainModel() {
		return this.mainModel;
	}
	
	public void onPostRender() {
	}
	
	/**
	 * Answers the base class's check with the same rule as canRenderName.
	 */
	@Override
	protected boolean isRenderable(final Entity entity) {
		return this.canRenderName((T)entity);
	}
	
	/**
	 * Each layer gets its own overlay setup: translucent layers accept the hurt colour, others
	 * only a non-zero colour multiplier. Teardown follows each layer whose setup returned true.
	 */
	protected void renderLayers(final T entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		for (final Renderer renderer : this.layerRenderers) {
			final boolean a = this.setBrightness(entity, partialTicks, renderer.isTranslucent());
			renderer.renderLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
			if (a) {
				this.teardownTexture();
			}
		}
	}
	
	/**
	 * Removes the first equal entry; returns false if the layer is absent.
	 */
	protected <V extends LivingEntity, U extends Renderer<V>> boolean removeLayer(final U layer) {
		return this.layerRenderers.remove(layer);
	}
	
	/**
	 * Final tilt in degrees of the death fall applied by rotateCorpse.
	 */
	protected float getDeathMaxRotation(final T entity) {
		return 90.0f;
	}
	
	/**
	 * A ClientPlayer shows its tag when showOwnNameTag is on. For another player on a team, the
	 * team's rule decides, and a viewer with no team sees tags under both hide rules. In every
	 * other case the tag needs non-demo mode, must not belong to the render target, must be
	 * visible to the local player and must have no rider.
	 */
	protected boolean canRenderName(final T entity) {
		final ClientPlayer player = GameClient.getInstance().player;
		if (entity instanceof ClientPlayer && this.renderManager.options.game.context.session.worldState.showOwnNameTag.getBoolean()) {
			return true;
		}
		if (entity instanceof EntityPlayer && entity != player) {
			final Team team1 = entity.getTeam();
			final Team team2 = player.getTeam();
			if (team1 != null) {
				final NameVisibility team3 = team1.getNameTagVisibility();
				// Ordinals that TeamVisibilityMap leaves at 0 fall to default and show the tag.
				switch (TeamVisibilityMap.visibilityMap[team3.ordinal()]) {
					case 1: {
						return true;
					}
					case 2: {
						return false;
					}
					case 3: {
						return team2 == null || team1.isSameTeam(team2);
					}
					case 4: {
						return team2 == null || !team1.isSameTeam(team2);
					}
					default: {
						return true;
					}
				}
			}
		}
		return GameClient.isNotDemoMode() && entity != this.renderManager.targetEntity && !entity.isInvisibleTo(player) && entity.riddenByEntity == null;
	}
	
	/**
	 * Undoes setTeamColorOutline: lighting is switched back on and texturing on units 0 and 1,
	 * ending with unit 0 active.
	 */
	protected void teardownOutlineTexture() {
		GlStateManager.enableLighting();
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		GlStateManager.enableTexture2D();
		GlStateManager.activeTexture(RenderHelper.texture1Enum);
		GlStateManager.enableTexture2D();
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
	}
	
	/**
	 * The cast to T is unchecked; under erasure, an entity that is not a LivingEntity fails with
	 * ClassCastException.
	 */
	@Override
	public void doRender(final Entity n, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		this.doRender2((T)n, x, y, z, entityYaw, partialTicks);
	}
	
	/**
	 * Empty hook, called after the flip and before the model offset.
	 */
	protected void preRenderCallback(final T entity, final float partialTicks) {
	}
	
	/**
	 * Returns false without touching GL when there is no tint and no hurt or death, or when only
	 * hurt or death applies and combine is false. Otherwise it sets the combiners on units 0, 1
	 * and 2 with colorBuffer as the constant colour, binds the white lightmap on unit 2, and
	 * returns true. The caller must then call teardownTexture.
	 */
	protected boolean setBrightness(final T entity, final float partialTicks, final boolean combine) {
		final int j = this.getColorMultiplier(entity, entity.getBrightness(partialTicks), partialTicks);
		// The shift and mask read the alpha byte even when j is negative: for example, 0x80FF0000
		// gives 128, so a tint applies.
		final int notZero = (j >> 24 & 0xFF) > 0 ? 1 : 0;
		final int hurtTime = (entity.hurtTime > 0 || entity.deathTime > 0) ? 1 : 0;
		if (notZero == 0 && hurtTime == 0) {
			return false;
		}
		if (notZero == 0 && !combine) {
			return false;
		}
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		GlStateManager.enableTexture2D();
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, RenderHelper.texture0Enum);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texCombineConst167);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 7681);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, RenderHelper.texture0Enum);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		GlStateManager.activeTexture(RenderHelper.texture1Enum);
		GlStateManager.enableTexture2D();
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, RenderHelper.texCombineConst165);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, RenderHelper.texCombineConst166);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst178, RenderHelper.texCombineConst166);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst194, 770);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 7681);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		this.colorBuffer.position(0);
		// Hurt or death takes priority over the colour multiplier. The hurtColor bytes are used as
		// RGB, with its top byte as alpha: 0x4DFF0000 gives 1, 0, 0 and alpha 77/255 ≈ 0.30.
		if (hurtTime != 0) {
			final int k = this.renderManager.options.game.context.session.worldState.hurtColor.getIndex();
			final float r = (k >> 24 & 0xFF) / 255.0f;
			final float g = (k >> 16 & 0xFF) / 255.0f;
			final float f = (k >> 8 & 0xFF) / 255.0f;
			final float f2 = (k & 0xFF) / 255.0f;
			this.colorBuffer.put(g);
			this.colorBuffer.put(f);
			this.colorBuffer.put(f2);
			this.colorBuffer.put(r);
			// With a shader pack loaded, the shader receives a fixed red at 0.3 alpha.
			if (DisplayManager.isShaderPackLoaded()) {
				Shaders.setTextureColor(1.0f, 0.0f, 0.0f, 0.3f);
			}
		} else {
			// For a tint the alpha is inverted: an alpha byte of 0xFF gives 0.0, and 0x40 gives
			// about 0.75.
			final float r2 = (j >> 24 & 0xFF) / 255.0f;
			final float g2 = (j >> 16 & 0xFF) / 255.0f;
			final float f3 = (j >> 8 & 0xFF) / 255.0f;
			final float f4 = (j & 0xFF) / 255.0f;
			this.colorBuffer.put(g2);
			this.colorBuffer.put(f3);
			this.colorBuffer.put(f4);
			this.colorBuffer.put(1.0f - r2);
			if (DisplayManager.isShaderPackLoaded()) {
				Shaders.setTextureColor(g2, f3, f4, 1.0f - r2);
			}
		}
		// flip sets limit 4 and position 0, so GL reads exactly the four values just put.
		this.colorBuffer.flip();
		GL11.glTexEnv(8960, 8705, this.colorBuffer);
		GlStateManager.activeTexture(RenderHelper.texture2Enum);
		GlStateManager.enableTexture2D();
		GlStateManager.bindTexture(LivingEntityRenderer.lightmapTexture.getGlTextureId());
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texture1Enum);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 7681);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		// Ends with unit 0 active, matching the state the draw calls expect.
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		return true;
	}
	
	public void setRenderOutlines(final boolean flag) {
		this.renderOutlines = flag;
	}
	
	/**
	 * Appends, so layers render in insertion order; the unchecked cast accepts a Renderer of any
	 * entity type.
	 */
	public <V extends LivingEntity, U extends Renderer<V>> boolean addLayer(final U layer) {
		return this.layerRenderers.add((Renderer<T>) layer);
	}

	/**
	 * The colour defaults to white. For a player whose team name yields a format-code string of at
	 * least two characters, its second character picks the colour through getColorCode. Lighting
	 * and texturing on units 0 and 1 are switched off so the model draws as one flat colour.
	 * Always returns true.
	 */
	protected boolean setTeamColorOutline(final LivingEntity entity) {
		int i = 16777215;
		if (entity instanceof EntityPlayer) {
			final Team2 scoreplayerteam = (Team2)entity.getTeam();
			if (scoreplayerteam != null) {
				final String col = BitmapFontRenderer.getFormatCodes(scoreplayerteam.getName());
				if (col.length() >= 2) {
					i = this.getFontRenderer().getColorCode(col.charAt(1));
				}
			}
		}
		final float r = (i >> 16 & 0xFF) / 255.0f;
		final float g = (i >> 8 & 0xFF) / 255.0f;
		final float b = (i & 0xFF) / 255.0f;
		GlStateManager.disableLighting();
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		GlStateManager.color(r, g, b, 1.0f);
		GlStateManager.disableTexture2D();
		GlStateManager.activeTexture(RenderHelper.texture1Enum);
		GlStateManager.disableTexture2D();
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		return true;
	}
	
	/**
	 * Turns the model to face 180 minus the body yaw. While dying, it tilts around Z by
	 * sin((deathTime + partialTicks - 1) / 20 × 1.6), capped at 1, times the max rotation.
	 * Example: deathTime 10 and partial 0 give sin(0.72) ≈ 0.66, about 59 of 90 degrees.
	 */
	protected void rotateCorpse(final T entity, final float ageInTicks, final float rotationYaw, final float partialTicks) {
		GlStateManager.rotate(180.0f - rotationYaw, 0.0f, 1.0f, 0.0f);
		if (entity.deathTime > 0) {
			float f = MathHelper.sin((entity.deathTime + partialTicks - 1.0f) / 20.0f * 1.6f);
			if (f > 1.0f) {
				f = 1.0f;
			}
			GlStateManager.rotate(f * this.getDeathMaxRotation(entity), 0.0f, 0.0f, 1.0f);
		} else {
			final String s = StringUtils2.stripColorCodes(entity.getName());
			// flip the model upside down for these names
			if (s != null && (s.equals(NameTable.strings[0x23be & 0x5abe]) || s.equals(NameTable.strings[~0x7c00 & 0x2bf])) && (!(entity instanceof EntityPlayer) || ((EntityPlayer)entity).isInsideMaterialHeld(HiddenPane.CAPE))) {
				// Players are flipped only when isInsideMaterialHeld(HiddenPane.CAPE) holds;
				// non-players with a matching name always are. The lift by height + 0.1 before the
				// 180-degree turn raises the inverted model back over its own height.
				GlStateManager.translate(0.0f, entity.height + 0.1f, 0.0f);
				GlStateManager.rotate(180.0f, 0.0f, 0.0f, 1.0f);
			}
		}
	}

	/**
	 * Interpolates along the shorter arc by wrapping the difference into [-180, 180). Example:
	 * from 350 to 10 at 0.5, -340 wraps to 20, giving 360, which is not wrapped back.
	 */
	protected float interpolateAngle(final float p_77034_1_, final float p_77034_2_, final float p_77034_3_) {
		float f;
		for (f = p_77034_2_ - p_77034_1_; f < -180.0f; f += 360.0f) {
		}
		while (f >= 180.0f) {
			f -= 360.0f;
		}
		return p_77034_1_ + p_77034_3_ * f;
	}
	
	@Override
	public void renderNameTag(final Entity n, final double x, final double y, final double z) {
		this.renderNameTag((T)n, x, y, z);
	}
	
	static {
		// renderNameTag squares these, so 64 means a squared distance of 4096.
		LivingEntityRenderer.nameTagDistance = 64.0f;
		LivingEntityRenderer.sneakNameTagDistance = 32.0f;
		// fill the 16x16 lightmap with opaque white
		final int[] pixels = LivingEntityRenderer.lightmapTexture.getPixels();
		for (int i = 0; i < 256; i++) {
			pixels[i] = -1;
		}
		LivingEntityRenderer.lightmapTexture.upload();
	}

	public static float nameTagDistance;
	public static float sneakNameTagDistance;

	/**
	 * Restores the combiners that setBrightness changed on units 0, 1 and 2, resets the colour to
	 * white, and clears the shader texture colour. It must follow each true return from
	 * setBrightness.
	 */
	protected void teardownTexture() {
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		GlStateManager.enableTexture2D();
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, RenderHelper.texture0Enum);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texCombineConst167);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, RenderHelper.texture0Enum);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst185, RenderHelper.texCombineConst167);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst201, 770);
		GlStateManager.activeTexture(RenderHelper.texture1Enum);
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, 5890);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, 5890);
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		GlStateManager.activeTexture(RenderHelper.texture2Enum);
		GlStateManager.disableTexture2D();
		// Binding 0 releases the lightmap from unit 2.
		GlStateManager.bindTexture(0);
		GL11.glTexEnvi(8960, 8704, RenderHelper.texCombineConst160);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst161, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst192, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst193, 768);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst176, 5890);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst177, RenderHelper.texCombineConst168);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst162, 8448);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst200, 770);
		GL11.glTexEnvi(8960, RenderHelper.texCombineConst184, 5890);
		GlStateManager.activeTexture(RenderHelper.texture0Enum);
		if (DisplayManager.isShaderPackLoaded()) {
			Shaders.setTextureColor(0.0f, 0.0f, 0.0f, 0.0f);
		}
	}
}
