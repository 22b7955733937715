/*
 * Poses and draws a winged model in one of two states chosen by HangingFlyer.isHanging: upside
 * down with folded wings, or tilted forward with flapping wings. The constructor attaches ears to
 * the head, wings to the body and tips to each wing, and render draws only head and body. In both
 * states the right wing's angles are derived from the left wing's, mirrored.
 */
package unnamed;

public class WingedModel extends BaseModel
{
	private final ModelPart rightWing;
	private final ModelPart rightWingTip;
	private final ModelPart leftWing;
	private final ModelPart leftWingTip;
	private final ModelPart body;
	private final ModelPart head;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// Casts without a check: any entity that is not a HangingFlyer throws ClassCastException
		// here.
		if (((HangingFlyer) entity).isHanging())
		{
			float degrees = 57.295776F;
			this.head.rotateAngleX = headPitch / 57.295776F;
			// Rolling the head by pi turns it upside down, and its yaw is taken as pi minus the
			// look yaw.
			this.head.rotateAngleY = 3.1415927F - netHeadYaw / 57.295776F;
			this.head.rotateAngleZ = 3.1415927F;
			this.head.setRotationPoint(0.0F, -2.0F, 0.0F);
			this.leftWing.setRotationPoint(-3.0F, 0.0F, 3.0F);
			this.rightWing.setRotationPoint(3.0F, 0.0F, 3.0F);
			this.body.rotateAngleX = 3.1415927F;
			// Folded angles are fixed: left wing pitch -pi/20 and yaw -2pi/5, tip yaw -0.55pi. The
			// right side copies the pitch and negates the yaws.
			this.leftWing.rotateAngleX = -0.15707964F;
			this.leftWing.rotateAngleY = -1.2566371F;
			this.leftWingTip.rotateAngleY = -1.7278761F;
			this.rightWing.rotateAngleX = this.leftWing.rotateAngleX;
			this.rightWing.rotateAngleY = -this.leftWing.rotateAngleY;
			this.rightWingTip.rotateAngleY = -this.leftWingTip.rotateAngleY;
		}
		else
		{
			float degrees = 57.295776F;
			this.head.rotateAngleX = headPitch / 57.295776F;
			this.head.rotateAngleY = netHeadYaw / 57.295776F;
			this.head.rotateAngleZ = 0.0F;
			this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
			this.leftWing.setRotationPoint(0.0F, 0.0F, 0.0F);
			this.rightWing.setRotationPoint(0.0F, 0.0F, 0.0F);
			// The body pitches forward pi/4 and bobs by up to 0.15 rad. Wings flap between -pi/4
			// and pi/4 yaw (cos 1 gives 0.785), and the tips turn half as far.
			this.body.rotateAngleX = 0.7853982F + MathHelper.cos(ageInTicks * 0.1F) * 0.15F;
			this.body.rotateAngleY = 0.0F;
			this.leftWing.rotateAngleY = MathHelper.cos(ageInTicks * 1.3F) * 3.1415927F * 0.25F;
			this.rightWing.rotateAngleY = -this.leftWing.rotateAngleY;
			this.leftWingTip.rotateAngleY = this.leftWing.rotateAngleY * 0.5F;
			this.rightWingTip.rotateAngleY = -this.leftWing.rotateAngleY * 0.5F;
		}
	}

	public WingedModel()
	{
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.head = new ModelPart(this, 0, 0);
		this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
		ModelPart leftEar = new ModelPart(this, 24, 0);
		leftEar.addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
		this.head.addChild(leftEar);
		ModelPart rightEar = new ModelPart(this, 24, 0);
		rightEar.mirrored = true;
		rightEar.addBox(1.0F, -6.0F, -2.0F, 3, 4, 1);
		this.head.addChild(rightEar);
		this.body = new ModelPart(this, 0, 16);
		this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
		// A second box on the body, taken from texture offset 0,34.
		this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
		this.leftWing = new ModelPart(this, 42, 0);
		this.leftWing.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
		this.leftWingTip = new ModelPart(this, 24, 16);
		// Tip pivots sit at the outer top corner of each wing box, so each tip hinges at its
		// wing's edge.
		this.leftWingTip.setRotationPoint(-12.0F, 1.0F, 1.5F);
		this.leftWingTip.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
		this.rightWing = new ModelPart(this, 42, 0);
		this.rightWing.mirrored = true;
		this.rightWing.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
		this.rightWingTip = new ModelPart(this, 24, 16);
		this.rightWingTip.mirrored = true;
		this.rightWingTip.setRotationPoint(12.0F, 1.0F, 1.5F);
		this.rightWingTip.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
		this.body.addChild(this.leftWing);
		this.body.addChild(this.rightWing);
		this.leftWing.addChild(this.leftWingTip);
		this.rightWing.addChild(this.rightWingTip);
	}
}
