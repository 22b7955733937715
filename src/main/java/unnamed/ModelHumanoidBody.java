/*
 * Builds a head, two wings, a body cube and a larger cube below it, all in a 64x64 texture and
 * shrunk by 0.5 units. Each pose turns the head by the full yaw and pitch and the body by a
 * quarter of the yaw, then places the wings on opposite sides of the body so they follow its turn.
 */
package unnamed;

public class ModelHumanoidBody extends BaseModel {
	public ModelPart leftWing;
	public ModelPart rightWing;
	public ModelPart head;
	public ModelPart hat;

	public ModelPart body;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		body.render(scale);
		hat.render(scale);
		head.render(scale);
		leftWing.render(scale);
		rightWing.render(scale);
	}

	public ModelHumanoidBody() {
		float dplacement = 0;
		float off = 4;
		
		head = new ModelPart(this, 0, 0).setTextureSize(64, 64);
        head.addBoxWithDeformation(-4.0F, -8.0F, -4.0F, 8, 8, 8, dplacement - 0.5F);
        head.setRotationPoint(0.0F, 0.0F+off, 0.0F);
        
		
		
        leftWing = new ModelPart(this, 32, 0).setTextureSize(64, 64);
		// Both wings get the same box and pivot here; only the pose code sets them apart.
		leftWing.addBoxWithDeformation(-1, 0, -1, 12, 2, 2, dplacement - 0.5F);
		leftWing.setRotationPoint(0.0F, 0.0F + off + 9 - 7,
				0.0F);

		rightWing = new ModelPart(this, 32, 0).setTextureSize(64, 64);
		rightWing.addBoxWithDeformation(-1, 0, -1, 12, 2, 2, dplacement - 0.5F);
		rightWing.setRotationPoint(0.0F, 0.0F + off + 9 - 7, 0.0F);
		
		body = new ModelPart(this, 0, 16).setTextureSize(64, 64);
		body.addBoxWithDeformation(-5, -10, -5, 10, 10, 10, dplacement - 0.5F);
		body.setRotationPoint(0.0F, 0.0F + off + 9, 0.0F);
		
		hat = new ModelPart(this, 0, 36).setTextureSize(64, 64);
		hat.addBoxWithDeformation(-6, -12, -6, 12, 12, 12, dplacement - 0.5F);
		// The lower cube's pivot is 11 units below the body's, which is itself 9 below the head's
		// at y 4.
		hat.setRotationPoint(0.0F, 0.0F + off + 9 + 11, 0.0F);
		

		
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		float tor = 57.295776f;
		this.head.rotateAngleY = netHeadYaw / tor;
		this.head.rotateAngleX = headPitch / tor;
		
		float lower = 0.25f;
		
		// For example, a yaw of 40 degrees turns the body by 0.25 * 40 / 57.3, about 0.175
		// radians.
		this.body.rotateAngleY = netHeadYaw/tor*lower;
		float x = MathHelper.sin(body.rotateAngleY);
		float y = MathHelper.cos(body.rotateAngleY);
		
		// Fixed opposite rolls of one radian tilt the two wings away from each other.
		this.leftWing.rotateAngleZ = 1;
		this.rightWing.rotateAngleZ = -1;
		
		this.leftWing.rotateAngleY = body.rotateAngleY+0;
		this.rightWing.rotateAngleY = body.rotateAngleY+(float) Math.PI;
		
		// The wing pivots sit 5 units out along the body's yawed X axis as mirror images; at yaw 0
		// they are at x 5 and x -5 with z 0.
		this.leftWing.rotationPointX = y*5;
		this.leftWing.rotationPointZ = -x*5;
		
		this.rightWing.rotationPointX = -y*5;
		this.rightWing.rotationPointZ = x*5;
	}

}
