/*
 * Builds a posed biped from boxes: a head with a small child part, a body with an enlarged second
 * box, one right-arm part made of three boxes, and two legs. Each render sets rotations from the
 * head angles (given in degrees) and from limb swing, then draws head, body, legs and arm.
 */
package unnamed;

public class ModelBiped extends BaseModel {
	public ModelPart bipedHeadwear;
	/** The head box of the biped model. */
	public ModelPart bipedHead;
	/** The body box of the biped model. */
	public ModelPart bipedBody;
	/** The right arm box of the biped model. */
	public ModelPart bipedRightArm;
	/** The right leg box of the biped model. */
	public ModelPart bipedRightLeg;
	/** The left leg box of the biped model. */
	public ModelPart bipedLeftLeg;

	/**
	 * scale inflates every box by that many units, except the body's outer box, which gets 0.5
	 * more; off shifts every rotation point down, and tw and th set each part's texture size.
	 */
	public ModelBiped(float scale, float off, int tw, int th) {
		this.bipedHead = new ModelPart(this).setTextureSize(tw, th);
		this.bipedHead.setRotationPoint(0.0F, 0.0F + off, 0.0F);
		this.bipedHead.setTextureOffset(0, 0).addBoxWithDeformation(-4.0F,
				-10.0F, -4.0F, 8, 10, 8, scale);
		this.bipedHeadwear = new ModelPart(this).setTextureSize(tw, th);
		this.bipedHeadwear.setRotationPoint(0.0F, 0.0F + off - 2, 0.0F);
		this.bipedHeadwear.setTextureOffset(24, 0).addBoxWithDeformation(-1.0F,
				-1.0F, -6.0F, 2, 4, 2, scale);
		this.bipedHead.addChild(this.bipedHeadwear);
		this.bipedBody = new ModelPart(this).setTextureSize(tw, th);
		this.bipedBody.setRotationPoint(0.0F, 0.0F + off, 0.0F);
		this.bipedBody.setTextureOffset(16, 20).addBoxWithDeformation(-4.0F,
				0.0F, -3.0F, 8, 12, 6, scale);
		this.bipedBody.setTextureOffset(0, 38).addBoxWithDeformation(-4.0F,
				0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
		// The arm part carries three boxes, at x -8, at x 4 and a crossing box at x -4, so all
		// three turn together under one rotation.
		this.bipedRightArm = new ModelPart(this).setTextureSize(tw, th);
		this.bipedRightArm.setRotationPoint(0.0F, 0.0F + off + 2.0F, 0.0F);
		this.bipedRightArm.setTextureOffset(44, 22).addBoxWithDeformation(-8.0F,
				-2.0F, -2.0F, 4, 8, 4, scale);
		this.bipedRightArm.setTextureOffset(44, 22).addBoxWithDeformation(4.0F,
				-2.0F, -2.0F, 4, 8, 4, scale);
		this.bipedRightArm.setTextureOffset(40, 38).addBoxWithDeformation(-4.0F,
				2.0F, -2.0F, 8, 4, 4, scale);
		this.bipedLeftLeg = new ModelPart(this, 0, 22).setTextureSize(tw,
				th);
		this.bipedLeftLeg.setRotationPoint(-2.0F, 12.0F + off, 0.0F);
		this.bipedLeftLeg.addBoxWithDeformation(-2.0F, 0.0F, -2.0F, 4, 12, 4,
				scale);
		// Both legs use texture offset (0,22), and the right leg is mirrored so that one texture
		// region serves both sides.
		this.bipedRightLeg = new ModelPart(this, 0, 22).setTextureSize(tw,
				th);
		this.bipedRightLeg.mirrored = true;
		this.bipedRightLeg.setRotationPoint(2.0F, 12.0F + off, 0.0F);
		this.bipedRightLeg.addBoxWithDeformation(-2.0F, 0.0F, -2.0F, 4, 12, 4,
				scale);
	}
    
    public ModelBiped(float scale)
    {
        this(scale, 0.0F, 64, 64);
    }

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		bipedHead.render(scale);
		bipedBody.render(scale);

		
		
		bipedLeftLeg.render(scale);
		bipedRightLeg.render(scale);
		bipedRightArm.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Divisor for converting degrees to radians (180/pi); for example, a yaw of 90 becomes
		// about 1.571.
		float tor = 57.295776f;
		this.bipedHead.rotateAngleY = netHeadYaw / tor;
		this.bipedHead.rotateAngleX = headPitch / tor;
		
		// These overwrite the arm pivot set in the constructor on every pose call, so the
		// constructor's Y and Z values stop mattering.
		this.bipedRightArm.rotationPointY = 3;
		this.bipedRightArm.rotationPointZ = -1;
		
		this.bipedRightArm.rotateAngleX = -0.75f;
		
	
		

			// The legs swing in opposite phase, pi apart, with amplitude 0.7 times
			// limbSwingAmount; for example, limbSwing 0 with amount 1 gives 0.7 and -0.7 radians.
			this.bipedLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f)
					* 1.4f * limbSwingAmount * 0.5f;
			this.bipedRightLeg.rotateAngleX = MathHelper.cos(
					limbSwing * 0.6662f + (float) Math.PI) * 1.4f * limbSwingAmount * 0.5f;
			
			this.bipedLeftLeg.rotateAngleY = 0.0f;
			this.bipedRightLeg.rotateAngleY = 0.0f;
	}

}
