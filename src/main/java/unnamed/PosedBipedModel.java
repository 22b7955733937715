/*
 * Replaces BipedModel's animation with a pose read from a SlottedEntity: each part's angles are
 * one of that entity's offsets, converted from degrees to radians. The inherited setRotationAngles
 * is never called, so for any other entity no angle is set and parts keep their previous values.
 */
package unnamed;

public class PosedBipedModel extends BipedModel
{
	public PosedBipedModel()
	{
		this(0.0F);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		if (entity instanceof SlottedEntity)
		{
			SlottedEntity slotted = (SlottedEntity) entity;
			// The mapping is fixed: head from the left-hand offset and body from the right-hand
			// offset. Right and left arms take back-left and back-right, and right and left legs
			// take front-left and front-right.
			this.head.rotateAngleX = 0.017453292F * slotted.getLeftHandOffset().getX();
			this.head.rotateAngleY = 0.017453292F * slotted.getLeftHandOffset().getY();
			this.head.rotateAngleZ = 0.017453292F * slotted.getLeftHandOffset().getZ();
			this.head.setRotationPoint(0.0F, 1.0F, 0.0F);
			this.body.rotateAngleX = 0.017453292F * slotted.getRightHandOffset().getX();
			this.body.rotateAngleY = 0.017453292F * slotted.getRightHandOffset().getY();
			this.body.rotateAngleZ = 0.017453292F * slotted.getRightHandOffset().getZ();
			this.rightArm.rotateAngleX = 0.017453292F * slotted.getBackLeftOffset().getX();
			this.rightArm.rotateAngleY = 0.017453292F * slotted.getBackLeftOffset().getY();
			this.rightArm.rotateAngleZ = 0.017453292F * slotted.getBackLeftOffset().getZ();
			this.leftArm.rotateAngleX = 0.017453292F * slotted.getBackRightOffset().getX();
			this.leftArm.rotateAngleY = 0.017453292F * slotted.getBackRightOffset().getY();
			this.leftArm.rotateAngleZ = 0.017453292F * slotted.getBackRightOffset().getZ();
			this.rightLeg.rotateAngleX = 0.017453292F * slotted.getFrontLeftOffset().getX();
			this.rightLeg.rotateAngleY = 0.017453292F * slotted.getFrontLeftOffset().getY();
			this.rightLeg.rotateAngleZ = 0.017453292F * slotted.getFrontLeftOffset().getZ();
			// Leg pivots move to y 11, one above the constructor's 12; ArmorModel moves them back.
			this.rightLeg.setRotationPoint(1.9F, 11.0F, 0.0F);
			this.leftLeg.rotateAngleX = 0.017453292F * slotted.getFrontRightOffset().getX();
			this.leftLeg.rotateAngleY = 0.017453292F * slotted.getFrontRightOffset().getY();
			this.leftLeg.rotateAngleZ = 0.017453292F * slotted.getFrontRightOffset().getZ();
			this.leftLeg.setRotationPoint(-1.9F, 11.0F, 0.0F);
			BaseModel.copyModelAngles(this.head, this.headwear);
		}
	}

	public PosedBipedModel(float size)
	{
		// Defaults to a 64x32 texture with no vertical offset.
		this(size, 64, 32);
	}

	protected PosedBipedModel(float size, int width, int height)
	{
		super(size, 0.0F, width, height);
	}
}
