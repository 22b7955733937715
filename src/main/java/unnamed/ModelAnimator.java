/*
 * Draws a skeletal model in place of a player and drives its animation. setTarget starts an
 * AnimationPlayer for an Emitter's named bone group, and update advances it once per call,
 * stopping it on movement, falling, sleeping or a held right click. While it plays, renderEntity
 * poses the bones and draws the parts, layers, head item and a name tag. A cooldown counter gates
 * playback: an animation counts as playing only when activeState is set and cooldown is zero or
 * below. The AnimatorBridge lets the emitter reach this object's state, and the static matrix
 * buffer and array are shared by every instance.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Collection;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ModelAnimator
{
	/**
	 * Sixteen floats hold one 4x4 matrix. loadPoseMatrix reuses this buffer together with
	 * matrixCache, so its calls must not overlap.
	 */
	public static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(0x04 * 0x04);

	private double lastX, lastY, lastZ;

	public AnimatedModel model;

	public AnimationPlayer activeState;
	public SkeletonData profile;
	/**
	 * Counts updates left before a new animation starts or after one ends. update lowers it by one
	 * per call and stops at -1.
	 */
	private int cooldown = 0;

	private final GameClient game;

	/**
	 * Set when setTarget forced the local player into third-person view, so that update can
	 * restore view 0 once the animation is gone.
	 */
	public boolean firstFrame = false;

	public static final float[] matrixCache = new float[0x04 * 0x04];

	private final Vector4 tempVector = new Vector4();
	private final Matrix4 modelMatrix = new Matrix4();

	public ItemStack ridingEntity = null;
	public float visibility = 0F;

	public boolean highlighted = true;
	private final AnimatorBridge bridge;
	public Emitter target;
	/**
	 * Set after the model and profile are replaced from the context lookup, so that swap in
	 * renderEntity happens at most once per animator.
	 */
	private boolean profileSwapped;

	public ModelAnimator(AnimatedModel model, SkeletonData targetProfile)
	{
		this.model = model;
		this.profile = new SkeletonData();
		this.profile.copyFrom(targetProfile);
		this.game = GameClient.getInstance();
		this.bridge = new AnimatorBridge(this);
	}

	public boolean renderEntity(AbstractClientPlayer entity, PlayerRenderer renderer, double x, double y, double z, float yaw, boolean withNameTag)
	{
		// Returns false without drawing unless native support is on, the player is visible and the
		// toggle is flagged. Otherwise it returns whether an animation is playing.
		if (game.context.hasNativeSupport && !entity.isInvisible() && ToggleScreen.instance.isFlagged())
		{
			if (this.isHidden())
			{
				RenderState boneSelector = this.profile.bones.get(StringTable2.strings[645]);
				if (boneSelector != null)
				{
					ResourceLocation til = entity.getSkinTexture();

					RenderState hat_boneSelector = this.profile.bones.get(StringTable2.strings[646]);
					RenderState jacket_boneSelector = this.profile.bones.get(StringTable2.strings[647]);
					RenderState rightArm_boneSelector = this.profile.bones.get(StringTable2.strings[648]);
					RenderState rightLeg_boneSelector = this.profile.bones.get(StringTable2.strings[649]);
					RenderState leftArm_boneSelector = this.profile.bones.get(StringTable2.strings[650]);
					RenderState leftLeg_boneSelector = this.profile.bones.get(StringTable2.strings[651]);
					// The skin is compared by namespace and path, so the seven states are
					// reassigned only when the player's skin changes, not on every frame.
					if (boneSelector.texture == null || !til.getNamespace().equals(boneSelector.texture.getNamespace()) || !til.getPath().equals(boneSelector.texture.getPath()))
					{
						boneSelector.texture = til;

						hat_boneSelector.texture = boneSelector.texture;
						jacket_boneSelector.texture = boneSelector.texture;
						rightArm_boneSelector.texture = boneSelector.texture;
						rightLeg_boneSelector.texture = boneSelector.texture;
						leftArm_boneSelector.texture = boneSelector.texture;
						leftLeg_boneSelector.texture = boneSelector.texture;
					}

					// Each overlay part follows the player's own setting for that layer. The base
					// part is always shown, and all seven are drawn fully opaque.
					hat_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.HAT);
					jacket_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.JACKET);
					rightArm_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.RIGHT_SLEEVE);
					rightLeg_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.RIGHT_PANTS_LEG);
					leftArm_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.LEFT_SLEEVE);
					leftLeg_boneSelector.visible = entity.isInsideMaterialHeld(HiddenPane.LEFT_PANTS_LEG);

					hat_boneSelector.alpha 
						= jacket_boneSelector.alpha 
						= rightArm_boneSelector.alpha 
						= rightLeg_boneSelector.alpha 
						= leftArm_boneSelector.alpha 
						= leftLeg_boneSelector.alpha 
						= boneSelector.alpha = 1F;

					boneSelector.visible = true;

					if (!this.profileSwapped)
					{
						// A player whose name matches this table entry keeps the constructor's
						// model. Anyone else gets the context's model and profile, and the current
						// emitter is bound to the bridge again.
						if (!entity.getPlayerName().equals(StringTable2.strings[247]))
						{
							this.model = this.game.context.textureLookup.model;
							this.profile.copyFrom(this.game.context.textureLookup.profile);

							if (this.target != null)
							{
								this.target.enableSequences(this.bridge);
							}

							this.profileSwapped = true;
						}
					}
				}

				// The body and the name tag are drawn only while an animation plays. The return
				// value is read afresh after drawing.
				this.renderAt(entity, renderer, this.model.data.sequences.get(StringTable2.strings[652]), x, y, z, yaw);
				if (withNameTag)
				{
					this.renderNameTag(entity, x, y, z);
				}
			}
			return this.isHidden();
		}
		return false;
	}

	private void renderLayer(LivingEntity entity, ItemStack stack, Skeleton seq, Transform ls, String nodeName, float alpha, boolean linked)
	{
		Item item = stack.getItem();
		Bone node = seq.bones.get(nodeName);

		if (node != null)
		{
			GlStateManager.pushMatrix();
			this.loadPoseMatrix(node);
			if (!linked)
			{
				// Unlinked layers slide along x with visibility. At visibility 1 the offset is
				// 0.0625*2 = 0.125, and at 0 it is 0.0625*(2-3) = -0.0625. The two rotations come
				// to about 90 degrees about z and -45 degrees about y.
				GlStateManager.translate(0.0625F * (2F - 3F * (1F - this.visibility)), -0.125F, 0.1875F);
				GlStateManager.rotate(2.6060605F * 34.534885F, 0, 0, 1);
				GlStateManager.rotate(-25.363636F * 1.7741935F, 0, 1, 0);
			}
			else
			{
				GlStateManager.translate(0, -0.0625F, 0.0625F);
			}

			// The transform scale is multiplied by alpha, so a smaller alpha also shrinks the item
			// toward its bone.
			GlStateManager.scale(ls.scaleX * alpha, ls.scaleY * alpha, ls.scaleZ * alpha);

			// Block items whose block reports a fire-spread chance of 2 get an extra lift, tilts
			// of about 20 and 45 degrees, and a mirrored 0.375 scale on top of the layer
			// transform.
			if (item instanceof BlockItem && Block.getBlockOf(item).getFireSpreadChance() == 2)
			{
				GlStateManager.translate(0, 0.1875F, -0.3125F);
				GlStateManager.rotate(17.54386f * 1.14f, 1, 0, 0);
				GlStateManager.rotate(27F * 1.6666666F, 0, 1, 0);
				GlStateManager.scale(-0.375F, -0.375F, 0.375F);
			}

			this.game.getHudHandler().renderItem(entity, stack, DisplayContext.THIRD_PERSON);

			GlStateManager.popMatrix();
		}
	}

	private void renderLayers(LivingEntity entity, Skeleton seq)
	{
		// When ridingEntity is set, it takes priority over the held item. It is drawn on the
		// overlays when highlighted is true and on the plain transforms otherwise, faded by
		// visibility, and skipped while visibility is zero.
		if (this.profile.visible)
		{
			float alpha = this.profile.opacity;

			ItemStack stack = entity.getHeldItem();

			if (ridingEntity != null)
			{
				if (this.visibility > 0)
				{
					Collection<Transform> source = this.highlighted ? this.profile.overlays.values() : this.profile.transforms.values();

					for (Transform e : source)
					{
						this.renderLayer(entity, this.ridingEntity, seq, e, e.name, alpha * this.visibility, this.highlighted);
					}
				}
			}
			else if (stack != null)
			{
				// With no ridingEntity, the held item is drawn on every overlay, always linked and
				// at full profile opacity.
				if (this.profile.overlays != null)
				{
					for (Transform e : this.profile.overlays.values())
					{
						this.renderLayer(entity, stack, seq, e, e.name, alpha, true);
					}
				}
			}
		}
	}

	public void renderAt(AbstractClientPlayer entity, PlayerRenderer renderModel, Skeleton seq, double x, double y, double z, float yaw)
	{
		if (this.model != null && this.model.entries.size() > 0)
		{
			// The last argument is the partial-tick fraction. Body yaw is interpolated between the
			// previous and current tick, so prev 80, current 100 and 0.5 give 90.
			float yawI = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * yaw;

			float scale = this.profile.scale;

			GL11.glPushMatrix();
			GL11.glTranslated(x, y, z);
			GL11.glScalef(scale, scale, scale);
			// 180 - (yawI - 180) equals 360 - yawI, so a body yaw of 90 turns the model 270
			// degrees about y.
			GL11.glRotatef(180.0F - (yawI - 180.0F), 0.0F, 1.0F, 0.0F);
			this.renderModelPose(entity, renderModel, seq, yawI, yaw);
			GL11.glPopMatrix();
		}
	}

	public void loadPoseMatrix(Bone node)
	{
		Matrix4 global = node.composed;

		// Clear, put and flip leave position 0 and limit 16, so glMultMatrix reads exactly the one
		// matrix just written.
		matrixBuffer.clear();
		matrixBuffer.put(global.toArray(matrixCache));
		matrixBuffer.flip();
		GL11.glMultMatrix(matrixBuffer);
	}

	/**
	 * Unbinds the bridge from the current emitter before dropping it, so the emitter no longer
	 * holds this animator. The value then delays the next playback or view restore.
	 */
	public void setCooldown(int value)
	{
		if (this.target != null)
		{
			this.target.disableSequences(this.bridge);
		}
		this.target = null;

		this.activeState = null;
		this.cooldown = value;
	}

	public void clearTarget()
	{
		this.setCooldown(5);
	}

	/**
	 * Maps a bone-local point to world space in four steps: the bone pose, then a y rotation of
	 * (360 - renderYawOffset)/180*pi radians, then the profile scale, then the interpolated entity
	 * position. For renderYawOffset 90 the angle is 1.5*pi. The result is the shared tempVector,
	 * so a caller must copy it before the next call.
	 */
	public Vector4 computeBoneTransform(LivingEntity entity, Bone boneNode, float x, float y, float z, float yaw)
	{
		Vector4 vec = this.tempVector;

		vec.set(x, y, z, 1);
		boneNode.composed.transform(vec);

		Matrix4 letters = this.modelMatrix;

		float yRegular = 180F - entity.renderYawOffset + 180F;

		yRegular /= 180F;

		letters.setIdentity();
		letters.rotateY(yRegular * (float) Math.PI);
		letters.transform(vec);
		vec.scale(this.profile.scale);

		float cx = (float)(entity.prevPosX + (entity.posX - entity.prevPosX) * yaw);
		float cy = (float)(entity.prevPosY + (entity.posY - entity.prevPosY) * yaw);
		float cz = (float)(entity.prevPosZ + (entity.posZ - entity.prevPosZ) * yaw);

		vec.x += cx;
		vec.y += cy;
		vec.z += cz;

		return vec;
	}

	public void renderNameTag(AbstractClientPlayer entity, double x, double y, double z)
	{
		EntityRenderDispatcher rm = this.game.getDebugOverlayManager();
		// Tags are drawn only within 64 units of the dispatcher's target entity. The check
		// compares squared distance against 4096, which avoids a square root.
		double distanceSq = entity.getDistanceSqToEntity(rm.targetEntity);
		double maxDistance = 64.0;

		String entityTag = entity.getDisplayName().getFormattedText();

		if (distanceSq <= maxDistance * maxDistance)
		{
			BitmapFontRenderer font = rm.getRenderInfo();
			// The scale is 1.6/60, about 0.0267 world units per font pixel. Negative x and y
			// scales turn the text to read upright toward the camera.
			float scale = 0.016666668F * 1.6F;

			GlStateManager.pushMatrix();
			GlStateManager.translate((float)x + 0, (float)y + entity.height + 0.5F, (float)z);
			GL11.glNormal3f(0, 1, 0);
			GlStateManager.rotate(-this.game.context.renderer.getOffsetX(this.game.getDebugOverlayManager().rotationYaw), 0, 1, 0);
			// When thirdPersonView is 2, the pitch is negated so the tag still faces the camera in
			// the front-facing view.
			GlStateManager.rotate((this.game.getDebugOverlayManager().options.thirdPersonView == 2 ? -1 : 1) * this.game.context.renderer.getOffsetY(this.game.getDebugOverlayManager().rotationPitch), 1, 0, 0);
			GlStateManager.scale(-scale, -scale, scale);
			GlStateManager.disableLighting();
			GlStateManager.depthMask(9089 - 0x5562 + 0x14B9 == 0);
			GlStateManager.disableDepth();
			GlStateManager.enableBlend();
			// Colour uses ordinary alpha blending (source alpha, one minus source alpha), and the
			// written alpha is the source alpha unchanged.
			GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
			
			BufferedRenderer Tessellator = BufferedRenderer.getDefault();
			VertexBuilder WorldRenderer = Tessellator.getBuffer();

			int i = 0;
			// i lifts the whole tag by 10 pixels when the text equals this table entry.
			if(entityTag.equals(StringTable2.strings[653]))
			{
				i = -10;
			}

			// j is 1 only for the local player's own tag while the option is on. It reserves 9
			// pixels on the left for an icon.
			int j = this.game.context.session.worldState.showOwnNameTag.getBoolean() && ( entity.isMainPlayer || (entity == this.game.player))  ? 1 : 0;
			if (this.game.context.session.worldState.showLabelBackground.getBoolean())
			{
				int k = font.getStringWidth(entityTag) / 2;
				// Only the two left vertices use the widened half-width; k is then restored for
				// the right edge. For example, a 40-pixel name with the icon spans x from -30 to
				// 21.
				if(j != 0)
				{
					k+=9;
				}

				GlStateManager.disableTexture2D();
				// Mode 7 is GL_QUADS. The four vertices form a translucent black box spanning y
				// from i-1 to i+8.
				WorldRenderer.begin(7, DefaultVertexFormats.POSITION_COLOR);
				WorldRenderer.vertex(-k - 1, -1 + i, 0D).color(0.0F, 0.0F, 0.0F, 0.37f * 0.6756757f).beginVertex();
				WorldRenderer.vertex(-k - 1, 8 + i, 0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
				if(j != 0)
				{
					k-=9;
				}
				WorldRenderer.vertex(k + 1, 8 + i, 0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
				WorldRenderer.vertex(k + 1, -1 + i, 0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
				Tessellator.upload();
			}

			if(j != 0)
			{
				GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
				GlStateManager.enableDepth();
				GlStateManager.depthMask(true);
				GlStateManager.enableTexture2D();
				this.game.getTextureManager().bindTexture(ClientCore.ASSET_ROOT);

				// Draws a 9x9 icon just left of the centred name, 10 pixels in from the text's
				// left edge.
				GuiRenderer.drawScaledTexture(-font.getStringWidth(entity.getDisplayName().getFormattedText()) / 2 - 10, i - 1, 9F, 9F, 9, 9, 9F, 9F);
			}

			GlStateManager.enableTexture2D();
			// The text is drawn twice. The first pass is faint with the depth test off, so it
			// shows through geometry. The second is opaque white with the depth test on.
			font.drawString(entityTag, -font.getStringWidth(entityTag) / 2, i, 0x20FFFFFF);
			GlStateManager.enableDepth();
			GlStateManager.depthMask(true);
			font.drawString(entityTag, -font.getStringWidth(entityTag) / 2, i, -1);
			GlStateManager.enableLighting();
			GlStateManager.disableBlend();
			GlStateManager.color(1, 1, 1, 1);
			GlStateManager.popMatrix();
		}
	}

	public boolean isHidden()
	{
		// setTarget, setCooldown and update all feed this test, which decides whether playback,
		// posing and drawing happen.
		return this.activeState != null && this.cooldown <= 0;
	}

	public void setTarget(LivingEntity entity, Emitter newTarget)
	{
		if (newTarget != null)
		{
			// An emitter with no matching bone group in the model data is ignored, and the current
			// animation is left untouched.
			NodeGroup seq = this.model.data.bones.get(newTarget.getFullName());

			if (seq != null)
			{
				AnimationPlayer playState = new AnimationPlayer(seq);
				// seed is the repeat count, and more than one repeat also makes the player loop.
				playState.repeatCount = newTarget.seed;

				if (newTarget.seed > 1)
				{
					playState.looping = true;
				}

				// A start from idle waits five updates, while replacing an animation that is
				// already playing takes effect at once.
				if (!this.isHidden())
				{
					this.cooldown = 5;

				}

				// The old emitter is unbound before the new one is bound, so only one emitter
				// holds the bridge at a time.
				this.bridge.entity = entity;

				if (this.target != null)
				{
					this.target.disableSequences(this.bridge);
				}

				this.activeState = playState;

				this.target = newTarget;
				this.target.enableSequences(this.bridge);

				// For the local player the view switches to mode 2, and firstFrame records the
				// switch so update can turn it back.
				if (this.game.gameOptions.thirdPersonView != 2 && entity == this.game.player)
				{
					this.game.gameOptions.thirdPersonView = 2;
					this.firstFrame = 7719 - 0x7B9E + 0x7B9D != 0;
				}
			}
		}
	}

	public void update(LivingEntity entity)
	{
		if (this.activeState != null && (this.cooldown <= 0))
		{
			this.activeState.update();

			double dX = entity.posX - this.lastX;
			double dY = entity.posY - this.lastY;
			double dZ = entity.posZ - this.lastZ;

			// 0.0025 is 0.05 squared, so moving more than 0.05 units since the last update counts
			// as movement.
			int moved = dX * dX + dY * dY + dZ * dZ > 0.0025 ? 1 : 0;
			// hurt is set whenever the entity is off the ground, has any fall distance or is
			// sleeping.
			int hurt = entity.onGround && entity.fallDistance == 0 && !entity.isSleeping() ? 0 : 1;
			int restart = entity.isRightClickHeld() || moved != 0 || hurt != 0 ? 1 : 0;

			// An interrupt stops playback with a zero cooldown, so the view restore below runs in
			// this same call. A natural finish goes through clearTarget and waits five updates.
			if (this.activeState.isFinished() || restart != 0)
			{
				this.bridge.entity = entity;
				if (restart != 0)
				{
					this.setCooldown(0);
				}
				else
				{
					this.clearTarget();
				}
			}
		}

		// Counting stops at -1. For example, after clearTarget the cooldown runs 5, 4, down to 0,
		// the view is restored at 0, and the value then rests at -1.
		if (this.cooldown >= 0)
		{
			if (this.firstFrame && this.activeState == null && this.cooldown == 0)
			{
				this.firstFrame = ~(0x0B60 - 0x70C9 + 0x6569) == 0;
				this.game.gameOptions.thirdPersonView = 0;
			}

			this.cooldown -= 0x1401 - 0x3400 + 0x2000;
		}

		// Positions are stored on every call, even while idle, so the first check after a start
		// measures only one update's movement.
		this.lastX = entity.posX;
		this.lastY = entity.posY;
		this.lastZ = entity.posZ;
	}

	private void updateModelParts(LivingEntity entity, float yaw)
	{
		for (ModelRenderer e : this.model.entries)
		{
			if (e.skeleton.visible)
			{
				// Each visible part is drawn with the profile's render state of the same name;
				// Map.get gives null when the profile has no such entry.
				e.render(this.profile.bones.get(e.name));
			}
		}
	}

	private void renderModelPose(AbstractClientPlayer entity, PlayerRenderer renderModel, Skeleton seq, float yawI, float yaw)
	{
		// The profile's parent names the head bone. Head yaw relative to the body goes to
		// rotationX and pitch goes to rotationY, both in radians. For example, body 90 and head
		// 120 give -pi/6.
		Bone headBone = seq.bones.get(this.profile.parent);

		if (headBone != null)
		{
			float yawH = entity.prevRotationYawHead + (entity.rotationYawHead - entity.prevRotationYawHead) * yaw;
			float pitchH = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * yaw;

			float yawD = (yawI - yawH) / 180F * (float) Math.PI;
			float pitchD = pitchH / 180F * (float) Math.PI;

			headBone.rotationY = pitchD;
			headBone.rotationX = yawD;
		}

		// The animation is applied after the head angles are set and before any world matrix is
		// captured.
		if (this.activeState != null)
		{
			this.activeState.apply(seq, yaw);
		}

		// World matrices are stored by sort slot only after all pose changes. Each bone is then
		// reset, so the next frame starts from its rest pose.
		for (Bone e : seq.sortedBones)
		{
			seq.transforms[e.sortOrder] = e.getWorldMatrix();
			e.reset();
		}

		for (ModelRenderer e : this.model.entries)
		{
			e.updateColors();
		}

		// GL_RESCALE_NORMAL
		GL11.glEnable(0x803A);
		this.updateModelParts(entity, yaw);

		GL11.glDisable(0x803A);
		this.renderLayers(entity, seq);
		this.renderHeldItem(entity, headBone);

		game.context.chunkManager.renderEquipped(entity, renderModel, this, 0.0F, 0.0625F);
	}

	private void renderHeldItem(LivingEntity entity, Bone head)
	{
		// The item in equipment slot 4 is drawn at the head bone with DisplayContext.HEAD. Leather
		// armour whose textureIndex is 4 is skipped.
		ItemStack itemstack = entity.getEquipmentInSlot(4);
		if (itemstack != null && head != null)
		{
			Item item = itemstack.getItem();
			if (!(item instanceof LeatherArmorItem) || ((LeatherArmorItem) item).textureIndex != 4)
			{
				GlStateManager.pushMatrix();

				this.loadPoseMatrix(head);

				GlStateManager.translate(0.0F, 0.25F, 0.0F);
				// Non-skull items turn about 180 degrees about y, since 229.41176*0.7846154 is
				// about 180. Skulls are lifted a further 0.05 instead.
				if (!(item instanceof ItemSkull))
				{
					GlStateManager.rotate(229.41176f * 0.7846154f, 0F, 1F, 0F);
				}
				else
				{
					GlStateManager.translate(0, 0.05F, 0);
				}
				GlStateManager.scale(0.625F, 0.625F, 0.625F);

				this.game.getHudHandler().renderItem(entity, itemstack, DisplayContext.HEAD);

				GlStateManager.popMatrix();
			}
		}
	}
}
