/*
 * Reshapes a biped into a tall, thin figure raised 14 units and limits how far its limbs swing.
 * The constructor replaces the inherited parts with arms and legs 2 wide and 30 long.
 * setRotationAngles runs the inherited pose first, then halves the limb swings and clamps them to
 * ±0.4 radians. Next it applies the holdingBow pose and re-pins the rotation points. Finally it
 * copies the head's pose to the headwear so the two stay aligned.
 */
package unnamed;

public class HumanoidModel extends BipedModel {
	public boolean holdingBow;
	public boolean sneaking;

	public HumanoidModel(float size) {
		
		super(0.0F, -14.0F, 64, 32);
		float yOffset = -14.0F;

		this.headwear = new ModelPart(this, 0, 16);
		// The headwear box is deflated by 0.5 relative to size, so it is drawn smaller than the
		// other boxes.
		this.headwear.addBoxWithDeformation(-4.0F, -8.0F, -4.0F, 8, 8, 8, size - 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);

		this.body = new ModelPart(this, 32, 16);
		this.body.addBoxWithDeformation(-4.0F, 0.0F, -2.0F, 8, 12, 4, size);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);

		this.leftArm = new ModelPart(this, 56, 0);
		this.leftArm.addBoxWithDeformation(-1.0F, -2.0F, -1.0F, 2, 30, 2, size);
		this.leftArm.setRotationPoint(-3.0F, 2.0F + yOffset, 0.0F);

		this.rightArm = new ModelPart(this, 56, 0);
		this.rightArm.mirrored = true;
		this.rightArm.addBoxWithDeformation(-1.0F, -2.0F, -1.0F, 2, 30, 2, size);
		this.rightArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);

		this.leftLeg = new ModelPart(this, 56, 0);
		this.leftLeg.addBoxWithDeformation(-1.0F, 0.0F, -1.0F, 2, 30, 2, size);
		this.leftLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);

		this.rightLeg = new ModelPart(this, 56, 0);
		this.rightLeg.mirrored = true;
		this.rightLeg.addBoxWithDeformation(-1.0F, 0.0F, -1.0F, 2, 30, 2, size);
		this.rightLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);

	}

	@Override
	public void setRotationAngles(float cycle, float speed, float animation, float animPercent, float something, float facing, Entity entity) {
		super.setRotationAngles(cycle, speed, animation, animPercent, something, facing, entity);
		this.head.showModel = true;
		float yOffset = -14.0F;
		this.body.rotateAngleX = 0.0F;
		this.body.rotationPointY = yOffset;
		this.body.rotationPointZ = -0.0F;

		this.leftLeg.rotateAngleX -= 0.0F;
		this.rightLeg.rotateAngleX -= 0.0F;
		// Halving comes before clamping. An inherited swing of 1.0 becomes 0.5 and then 0.4, while
		// 0.6 becomes 0.3 and is kept.
		this.leftArm.rotateAngleX *= 0.5F;
		this.rightArm.rotateAngleX *= 0.5F;
		this.leftLeg.rotateAngleX *= 0.5F;
		this.rightLeg.rotateAngleX *= 0.5F;
		float maxSwing = 0.4F;
		if (this.leftArm.rotateAngleX > maxSwing) {
			this.leftArm.rotateAngleX = maxSwing;
		}

		if (this.rightArm.rotateAngleX > maxSwing) {
			this.rightArm.rotateAngleX = maxSwing;
		}

		if (this.leftArm.rotateAngleX < -maxSwing) {
			this.leftArm.rotateAngleX = -maxSwing;
		}

		if (this.rightArm.rotateAngleX < -maxSwing) {
			this.rightArm.rotateAngleX = -maxSwing;
		}

		if (this.leftLeg.rotateAngleX > maxSwing) {
			this.leftLeg.rotateAngleX = maxSwing;
		}

		if (this.rightLeg.rotateAngleX > maxSwing) {
			this.rightLeg.rotateAngleX = maxSwing;
		}

		if (this.leftLeg.rotateAngleX < -maxSwing) {
			this.leftLeg.rotateAngleX = -maxSwing;
		}

		if (this.rightLeg.rotateAngleX < -maxSwing) {
			this.rightLeg.rotateAngleX = -maxSwing;
		}

		// The bow pose overwrites the clamped values, so it has to stay after the clamps.
		if (this.holdingBow) {
			this.leftArm.rotateAngleX = -0.5F;
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleZ = 0.05F;
			this.rightArm.rotateAngleZ = -0.05F;
		}

		this.leftArm.rotationPointZ = 0.0F;
		this.rightArm.rotationPointZ = 0.0F;
		this.leftLeg.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointZ = 0.0F;
		// The legs pivot at 9 + -14 = -5, replacing whatever the superclass set.
		this.leftLeg.rotationPointY = 9.0F + yOffset;
		this.rightLeg.rotationPointY = 9.0F + yOffset;
		this.head.rotationPointZ = -0.0F;
		this.head.rotationPointY = 1.0F + yOffset;
		// Headwear copies the head before the sneak shift below, so that shift moves the head
		// only.
		this.headwear.rotationPointX = this.head.rotationPointX;
		this.headwear.rotationPointY = this.head.rotationPointY;
		this.headwear.rotationPointZ = this.head.rotationPointZ;
		this.headwear.rotateAngleX = this.head.rotateAngleX;
		this.headwear.rotateAngleY = this.head.rotateAngleY;
		this.headwear.rotateAngleZ = this.head.rotateAngleZ;
		if (this.sneaking) {
			this.head.rotationPointY += 1.0F * 5.0F;
		}
	}

}
