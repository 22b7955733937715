/*
 * Poses and draws a six-part humanoid with a head overlay. setRotationAngles rebuilds the angles
 * each frame in a fixed order: head look, walk cycle, aiming, held-item and arm-pose offsets,
 * attack swing, a smooth or fixed crouch, idle sway, the arms-forward pose, and last a copy of the
 * head onto the overlay. Later steps overwrite or add to earlier ones, so reordering them changes
 * the pose. render calls setRotationAngles, which subclasses override, before drawing. For a child
 * it scales the head and the body separately.
 */
package unnamed;

public class BipedModel extends BaseModel
{
	public boolean isSneaking;
	public ModelPart headwear;
	public ModelPart rightArm;
	public ModelPart rightLeg;
	/**
	 * Acts as a multiplier, not only a flag: each unit lowers the right arm by a further pi/10
	 * rad.
	 */
	public int heldItemRight;
	/**
	 * Only 1 and 3 change the left arm; any other value leaves the walk-cycle angle alone.
	 */
	public int armPose;
	public ModelPart leftArm;
	public ModelPart head;
	public ModelPart leftLeg;
	public ModelPart body;
	public boolean isBlocking;

	public BipedModel()
	{
		this(0.0F);
	}

	public BipedModel(float size)
	{
		this(size, 0.0F, 64, 32);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// Angles arrive in degrees and are divided by 180/pi, e.g. a 90 degree yaw gives about
		// 1.571 rad.
		this.head.rotateAngleY = netHeadYaw / 57.295776F;
		this.head.rotateAngleX = headPitch / 57.295776F;
		// The pi phase puts the left arm and right leg opposite the right arm and left leg. Arm
		// amplitude is limbSwingAmount rad; leg amplitude is 1.4 times that.
		this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 2.0F * limbSwingAmount * 0.5F;
		this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
		this.leftLeg.rotateAngleY = 0.0F;
		this.rightLeg.rotateAngleY = 0.0F;

		if (this.isAiming)
		{
			// Arms tilt by pi/5 on top of the walk swing, while the legs drop the swing for a
			// fixed 2pi/5 pitch, splayed by pi/10 each way.
			this.leftArm.rotateAngleX += -0.62831855F;
			this.rightArm.rotateAngleX += -0.62831855F;
			this.leftLeg.rotateAngleX = -1.2566371F;
			this.rightLeg.rotateAngleX = -1.2566371F;
			this.leftLeg.rotateAngleY = 0.31415927F;
			this.rightLeg.rotateAngleY = -0.31415927F;
		}

		if (this.heldItemRight != 0)
		{
			// Halves the swing and then subtracts; e.g. heldItemRight 1 with a swing of 0.4 gives
			// 0.2 - 0.314 = -0.114 rad.
			this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * this.heldItemRight;
		}

		this.leftArm.rotateAngleY = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;

		switch (this.armPose)
		{
			case 1:
				this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * this.armPose;
				break;
			case 3:
				this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * this.armPose;
				// Pose 3 lowers the arm by 3pi/10 after halving it, and only when the HUD option
				// is off it also turns the arm by -pi/6.
				this.leftArm.rotateAngleY = GraphicsOptions.instance.showHud.getBoolean() ? 0.0F : -0.5235988F;
		}

		this.rightArm.rotateAngleY = 0.0F;

		// Values at or below -9990 skip this block. The field defaults to 0, which runs it with no
		// visible swing but still resets the arm pivots to x plus or minus 5, z 0.
		if (this.swingProgress > -9990.0F)
		{
			float swing = this.swingProgress;
			this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.2F;
			this.leftArm.rotationPointZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointX = -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotationPointZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotationPointX = MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotateAngleY += this.body.rotateAngleY;
			this.rightArm.rotateAngleY += this.body.rotateAngleY;
			this.rightArm.rotateAngleX += this.body.rotateAngleY;
			// inverse becomes 1 - (1 - swing)^4; e.g. swing 0.5 gives 0.9375 and sine about 0.195,
			// so the left arm pitch drops by 0.234 plus sine2.
			float inverse = 1.0F - swing;
			inverse *= inverse;
			inverse *= inverse;
			inverse = 1.0F - inverse;
			float sine = MathHelper.sin(inverse * 3.1415927F);
			// Grows as head pitch falls below 0.7; with a level head and swing 0.5 it is 0.525.
			float sine2 = MathHelper.sin(swing * 3.1415927F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
			this.leftArm.rotateAngleX = (float) (this.leftArm.rotateAngleX - (sine * 1.2 + sine2));
			this.leftArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
			this.leftArm.rotateAngleZ += MathHelper.sin(swing * 3.1415927F) * -0.4F;
		}

		if (SmoothSneakModule.INSTANCE.enabled.getBoolean())
		{
			GameClient game = GameClient.getInstance();
			Tween anim = entity.getSneakAnimation();

			// The tween is driven here only for players other than the local one, eased toward 1
			// while sneaking and toward 0 otherwise over 0.25; the local player's tween is only
			// read.
			if (entity instanceof EntityPlayer && entity != game.player)
			{
				boolean sneak = entity.isSneaking();
				anim.start(sneak ? 1.0D : 0.0D, 0.25D, sneak ? Easing.quadIn : Easing.quadOut, true);
				anim.update();
			}

			// A tween value of 1 reproduces the fixed blocking values below (body 0.5, arms +0.4,
			// legs at z 4 and y 9, head at 1). A value of 0 gives the neutral pose, except that
			// leg z is 0 rather than 0.1.
			this.body.rotateAngleX = (float) (0.5D * anim.getCurrent());

			if (entity != game.player || game.player.inventory.selectedSlot != 0)
			{
				this.leftArm.rotateAngleX = (float) (this.leftArm.rotateAngleX + 0.4D * anim.getCurrent());
			}

			this.rightArm.rotateAngleX = (float) (this.rightArm.rotateAngleX + 0.4D * anim.getCurrent());
			this.leftLeg.rotationPointZ = (float) (4.0D * anim.getCurrent());
			this.rightLeg.rotationPointZ = (float) (4.0D * anim.getCurrent());
			this.leftLeg.rotationPointY = (float) (12.0D - 3.0D * anim.getCurrent());
			this.rightLeg.rotationPointY = (float) (12.0D - 3.0D * anim.getCurrent());
			this.head.rotationPointY = (float) anim.getCurrent();
		}
		else if (this.isBlocking)
		{
			this.body.rotateAngleX = 0.5F;
			this.leftArm.rotateAngleX += 0.4F;
			this.rightArm.rotateAngleX += 0.4F;
			this.leftLeg.rotationPointZ = 4.0F;
			this.rightLeg.rotationPointZ = 4.0F;
			this.leftLeg.rotationPointY = 9.0F;
			this.rightLeg.rotationPointY = 9.0F;
			this.head.rotationPointY = 1.0F;
		}
		else
		{
			this.body.rotateAngleX = 0.0F;
			this.leftLeg.rotationPointZ = 0.1F;
			this.rightLeg.rotationPointZ = 0.1F;
			this.leftLeg.rotationPointY = 12.0F;
			this.rightLeg.rotationPointY = 12.0F;
			this.head.rotationPointY = 0.0F;
		}

		// Idle sway from ageInTicks: arm roll ranges from 0 to 0.1 rad with opposite signs on the
		// two arms, and pitch shifts by up to 0.05 rad.
		this.leftArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.rightArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;

		// Raises both arms to -pi/2 plus head pitch. base and squared are 0, so the yaws reduce to
		// -0.1 and 0.5 plus head yaw, and the sway is added again after roll is zeroed.
		if (this.isSneaking)
		{
			float base = 0.0F;
			float squared = 0.0F;
			this.leftArm.rotateAngleZ = 0.0F;
			this.rightArm.rotateAngleZ = 0.0F;
			this.leftArm.rotateAngleY = -(0.1F - base * 0.6F) + this.head.rotateAngleY;
			this.rightArm.rotateAngleY = 0.1F - base * 0.6F + this.head.rotateAngleY + 0.4F;
			this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
			this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
			this.leftArm.rotateAngleX -= base * 1.2F - squared * 0.4F;
			this.rightArm.rotateAngleX -= base * 1.2F - squared * 0.4F;
			this.leftArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
			this.rightArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
			this.leftArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
			this.rightArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		}

		// Runs last, so the overlay gets the head's final angles and its pivot, including any
		// crouch shift.
		copyModelAngles(this.head, this.headwear);
	}

	public BipedModel(float size, float yOffset, int textureWidth, int textureHeight)
	{
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.head = new ModelPart(this, 0, 0);
		this.head.addBoxWithDeformation(-4.0F, -8.0F, -4.0F, 8, 8, 8, size);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new ModelPart(this, 32, 0);
		this.headwear.addBoxWithDeformation(-4.0F, -8.0F, -4.0F, 8, 8, 8, size + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new ModelPart(this, 16, 16);
		this.body.addBoxWithDeformation(-4.0F, 0.0F, -2.0F, 8, 12, 4, size);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.leftArm = new ModelPart(this, 40, 16);
		this.leftArm.addBoxWithDeformation(-3.0F, -2.0F, -2.0F, 4, 12, 4, size);
		this.leftArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
		this.rightArm = new ModelPart(this, 40, 16);
		this.rightArm.mirrored = true;
		this.rightArm.addBoxWithDeformation(-1.0F, -2.0F, -2.0F, 4, 12, 4, size);
		this.rightArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.leftLeg = new ModelPart(this, 0, 16);
		this.leftLeg.addBoxWithDeformation(-2.0F, 0.0F, -2.0F, 4, 12, 4, size);
		this.leftLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
		this.rightLeg = new ModelPart(this, 0, 16);
		this.rightLeg.mirrored = true;
		this.rightLeg.addBoxWithDeformation(-2.0F, 0.0F, -2.0F, 4, 12, 4, size);
		this.rightLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		// Posing comes first, so a subclass override applies before any part is drawn.
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlStateManager.pushMatrix();

		if (this.isChild)
		{
			float size = 2.0F;
			// The child head draws at 0.75 scale, lowered 16*scale. The pop and push then return
			// the body parts to the caller's transform at half scale, and the final pop still
			// balances.
			GlStateManager.scale(1.5F / size, 1.5F / size, 1.5F / size);
			GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
			this.head.render(scale);
			GlStateManager.popMatrix();
			GlStateManager.pushMatrix();
			GlStateManager.scale(1.0F / size, 1.0F / size, 1.0F / size);
			GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
			this.body.render(scale);
			this.leftArm.render(scale);
			this.rightArm.render(scale);
			this.leftLeg.render(scale);
			this.rightLeg.render(scale);
			this.headwear.render(scale);
		}
		else
		{
			if (SmoothSneakModule.INSTANCE.enabled.getBoolean())
			{
				// Lowers the model by 0.2 times the tween value, e.g. 0.1 halfway through a
				// crouch.
				GlStateManager.translate(0.0D, 0.20000000298023224D * entity.getSneakAnimation().getCurrent(), 0.0D);
			}
			else if (entity.isSneaking())
			{
				GlStateManager.translate(0.0F, 0.2F, 0.0F);
			}

			this.head.render(scale);
			this.body.render(scale);
			this.leftArm.render(scale);
			this.rightArm.render(scale);
			this.leftLeg.render(scale);
			this.rightLeg.render(scale);
			this.headwear.render(scale);
		}

		GlStateManager.popMatrix();
	}

	public void postRender(float scale)
	{
		this.leftArm.postRender(scale);
	}

	@Override
	public void copyFrom(BaseModel model)
	{
		super.copyFrom(model);

		// Biped fields are copied only from another BipedModel; any other model passes just the
		// shared flags.
		if (model instanceof BipedModel)
		{
			BipedModel biped = (BipedModel) model;
			this.heldItemRight = biped.heldItemRight;
			this.armPose = biped.armPose;
			this.isBlocking = biped.isBlocking;
			this.isSneaking = biped.isSneaking;
		}
	}

	public void setVisible(boolean visible)
	{
		this.head.showModel = visible;
		this.headwear.showModel = visible;
		this.body.showModel = visible;
		this.leftArm.showModel = visible;
		this.rightArm.showModel = visible;
		this.leftLeg.showModel = visible;
		this.rightLeg.showModel = visible;
	}
}
