/*
 * Biped model whose constructor replaces the head with its own boxes and whose setRotationAngles
 * holds both arms forward. Every arm angle is assigned after the superclass pose, so it replaces
 * whatever arm angles were set there.
 */
package unnamed;

/** 村民类模型 */
public class ModelVillager extends BipedModel {

	/** 构造函数 */
	public ModelVillager() {
		this(0.0F, 0.0F, false);
	}

	public ModelVillager(float scaleFactor, float yOffsetIn, boolean textureFlag) {
		// yOffsetIn is not passed to the superclass; only the new head uses it. Texture height is
		// 32 when textureFlag is set, otherwise 64.
		super(scaleFactor, 0.0F, 64, textureFlag ? 32 : 64);

		if (textureFlag) {
			//生成头部
			this.head = new ModelPart(this, 0, 0);
			this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, scaleFactor);
			this.head.setRotationPoint(0.0F, 0.0F + yOffsetIn, 0.0F);
		} else {
			//头部偏移绘制
			this.head = new ModelPart(this);
			this.head.setRotationPoint(0.0F, 0.0F + yOffsetIn, 0.0F);

			//绘制
			this.head.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scaleFactor);
			this.head.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, scaleFactor);
		}
	}


	/** 设置手臂的旋转角度 */
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch,
			float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		// f peaks at swingProgress 0.5; f1 uses an eased input, so at 0.5 it is sin(0.75π) ≈ 0.707
		// and rotateAngleX falls by 1.2 - 0.283 ≈ 0.917 below -π/2.
		float f = MathHelper.sin(this.swingProgress * (float) Math.PI);
		float f1 = MathHelper
				.sin((1.0F - (1.0F - this.swingProgress)
						* (1.0F - this.swingProgress))
						* (float) Math.PI);
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleY = -(0.1F - f * 0.6F);
		this.rightArm.rotateAngleY = 0.1F - f * 0.6F;
		this.leftArm.rotateAngleX = -((float) Math.PI / 2F);
		this.rightArm.rotateAngleX = -((float) Math.PI / 2F);
		this.leftArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
		this.rightArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
		// Idle sway: z moves between 0 and 0.1 radians, mirrored on the right arm, and x wobbles
		// by up to ±0.05.
		this.leftArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.rightArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
