/*
 * Draws slim replacement limbs plus two side plates, a belt plate and a skirt, all posed from a
 * SlottedEntity's offsets. render lets BipedModel.render pose and draw the base parts, which runs
 * this class's setRotationAngles. It then draws the four extra parts inside its own matrix push
 * and pop. setRotationAngles applies PosedBipedModel's pose first, then adjusts visibility, leg
 * pivots and the extra parts.
 */
package unnamed;

public class ArmorModel extends PosedBipedModel
{
	public ModelPart leftArmor;
	public ModelPart skirt;
	public ModelPart rightArmor;
	public ModelPart beltPlate;

	public ArmorModel(float size)
	{
		// The parent chain builds standard parts on a 64x64 texture; all of them except headwear
		// are replaced below.
		super(size, 64, 64);

		this.head = new ModelPart(this, 0, 0);
		this.head.addBoxWithDeformation(-1.0F, -7.0F, -1.0F, 2, 7, 2, size);
		this.head.setRotationPoint(0.0F, 0.0F, 0.0F);

		this.body = new ModelPart(this, 0, 26);
		this.body.addBoxWithDeformation(-6.0F, 0.0F, -1.5F, 12, 3, 3, size);
		this.body.setRotationPoint(0.0F, 0.0F, 0.0F);

		this.leftArm = new ModelPart(this, 24, 0);
		this.leftArm.addBoxWithDeformation(-2.0F, -2.0F, -1.0F, 2, 12, 2, size);
		this.leftArm.setRotationPoint(-5.0F, 2.0F, 0.0F);

		this.rightArm = new ModelPart(this, 32, 16);
		this.rightArm.mirrored = true;
		this.rightArm.addBoxWithDeformation(0.0F, -2.0F, -1.0F, 2, 12, 2, size);
		this.rightArm.setRotationPoint(5.0F, 2.0F, 0.0F);

		this.leftLeg = new ModelPart(this, 8, 0);
		this.leftLeg.addBoxWithDeformation(-1.0F, 0.0F, -1.0F, 2, 11, 2, size);
		this.leftLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);

		this.rightLeg = new ModelPart(this, 40, 16);
		this.rightLeg.mirrored = true;
		this.rightLeg.addBoxWithDeformation(-1.0F, 0.0F, -1.0F, 2, 11, 2, size);
		this.rightLeg.setRotationPoint(1.9F, 12.0F, 0.0F);

		this.leftArmor = new ModelPart(this, 16, 0);
		this.leftArmor.addBoxWithDeformation(-3.0F, 3.0F, -1.0F, 2, 7, 2, size);
		this.leftArmor.setRotationPoint(0.0F, 0.0F, 0.0F);
		this.leftArmor.showModel = true;

		this.rightArmor = new ModelPart(this, 48, 16);
		this.rightArmor.addBoxWithDeformation(1.0F, 3.0F, -1.0F, 2, 7, 2, size);
		this.rightArmor.setRotationPoint(0.0F, 0.0F, 0.0F);

		this.beltPlate = new ModelPart(this, 0, 48);
		this.beltPlate.addBoxWithDeformation(-4.0F, 10.0F, -1.0F, 8, 2, 2, size);
		this.beltPlate.setRotationPoint(0.0F, 0.0F, 0.0F);

		this.skirt = new ModelPart(this, 0, 32);
		// The box sits 11 below a pivot that is already 12 down, so the flat 12x12 skirt lies 23
		// units below the origin and turns about leg height.
		this.skirt.addBoxWithDeformation(-6.0F, 11.0F, -6.0F, 12, 1, 12, size);
		this.skirt.setRotationPoint(0.0F, 12.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		GlStateManager.pushMatrix();

		// Half scale and a 24*scale drop match BipedModel's child body pass, so the extras stay on
		// the child body.
		if (this.isChild)
		{
			float size = 2.0F;
			GlStateManager.scale(1.0F / size, 1.0F / size, 1.0F / size);
			GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
			this.leftArmor.render(scale);
			this.rightArmor.render(scale);
			this.beltPlate.render(scale);
			this.skirt.render(scale);
		}
		else
		{
			if (entity.isSneaking())
			{
				GlStateManager.translate(0.0F, 0.2F, 0.0F);
			}

			this.leftArmor.render(scale);
			this.rightArmor.render(scale);
			this.beltPlate.render(scale);
			this.skirt.render(scale);
		}

		GlStateManager.popMatrix();
	}

	public ArmorModel()
	{
		this(0.0F);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		if (entity instanceof SlottedEntity)
		{
			SlottedEntity slotted = (SlottedEntity) entity;
			// Arms show only while the entity is blocked, and the skirt only while it is not
			// retreating; other entities keep their last visibility.
			this.rightArm.showModel = slotted.isBlocked();
			this.leftArm.showModel = slotted.isBlocked();
			this.skirt.showModel = !slotted.isRetreating();
			// Resets the leg pivots to height 12 after PosedBipedModel moved them to 11.
			this.rightLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
			this.leftLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
			// Each plate takes the same right-hand offset that PosedBipedModel gives the body, in
			// degrees times pi/180, so it turns with the body; e.g. 30 gives about 0.524 rad.
			this.leftArmor.rotateAngleX = 0.017453292F * slotted.getRightHandOffset().getX();
			this.leftArmor.rotateAngleY = 0.017453292F * slotted.getRightHandOffset().getY();
			this.leftArmor.rotateAngleZ = 0.017453292F * slotted.getRightHandOffset().getZ();
			this.rightArmor.rotateAngleX = 0.017453292F * slotted.getRightHandOffset().getX();
			this.rightArmor.rotateAngleY = 0.017453292F * slotted.getRightHandOffset().getY();
			this.rightArmor.rotateAngleZ = 0.017453292F * slotted.getRightHandOffset().getZ();
			this.beltPlate.rotateAngleX = 0.017453292F * slotted.getRightHandOffset().getX();
			this.beltPlate.rotateAngleY = 0.017453292F * slotted.getRightHandOffset().getY();
			this.beltPlate.rotateAngleZ = 0.017453292F * slotted.getRightHandOffset().getZ();
			float x = (slotted.getFrontLeftOffset().getX() + slotted.getFrontRightOffset().getX()) / 2.0F;
			float y = (slotted.getFrontLeftOffset().getY() + slotted.getFrontRightOffset().getY()) / 2.0F;
			float z = (slotted.getFrontLeftOffset().getZ() + slotted.getFrontRightOffset().getZ()) / 2.0F;
			this.skirt.rotateAngleX = 0.0F;
			// Skirt yaw cancels the render yaw offset, e.g. 90 gives -1.571 rad, while pitch and
			// roll stay zero.
			this.skirt.rotateAngleY = 0.017453292F * -slotted.renderYawOffset;
			this.skirt.rotateAngleZ = 0.0F;
		}
	}

	@Override
	public void postRender(float scale)
	{
		// The inherited postRender acts on the left arm, which setRotationAngles may have hidden;
		// the arm is shown for that call and its flag restored afterwards.
		boolean tempLeftArm = this.leftArm.showModel;
		this.leftArm.showModel = true;
		super.postRender(scale);
		this.leftArm.showModel = tempLeftArm;
	}
}
