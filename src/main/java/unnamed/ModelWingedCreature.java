/*
 * Three-headed model with a main head, two side heads and a three-piece body on a 64×64 texture.
 * render first calls setRotationAngles, which sways two body pieces with cos(ageInTicks * 0.1) and
 * aims the main head, then draws every head and body part. setLivingAnimations separately aims the
 * two side heads from the EntityWither's per-head yaw and pitch.
 */
package unnamed;

/** 有翼生物模型 */
public class ModelWingedCreature extends BaseModel {

	/** 头部与身体模块 */
	private final ModelPart[] headParts;
	/**
	 * bodyParts[0] and bodyParts[1] keep their constructor pivots; the pivot of bodyParts[2] is
	 * rewritten on every setRotationAngles call.
	 */
	private final ModelPart[] bodyParts;

	/** 渲染模型 */
	@Override
	public void render(Entity entityIn, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {

		//更新动画状态
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);

		//绘制头部
		for (ModelPart modelPart : this.headParts) {
			// All heads are drawn before any body part, each with this frame's angles already set.
			modelPart.render(scale);
		}
		//绘制身体
		for (ModelPart modelPart : this.bodyParts) {
			modelPart.render(scale);
		}
	}

	/**
	 * 设置两侧头部的旋转角度
	 * @param entityIn
	 *            : 实体类
	 * @param limbSwing
	 *            : 四肢运动
	 * @param limbSwingAmount
	 *            : 肢体增量
	 * @param ageInTicks
	 *            : 年龄
	 */
	@Override
	public void setLivingAnimations(LivingEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks) {
		// The cast needs an EntityWither; any other entity throws ClassCastException here.
		EntityWither entityWither = (EntityWither) entityIn;
		/** 两侧头部的转向与俯仰 */
		for (int i = 1; i < 3; ++i) {
			// Head i (1 or 2) reads entity index i - 1; yaw is taken relative to renderYawOffset
			// and then turned to radians, e.g. head yaw 100 with offset 10 gives 90°, about 1.571.
			this.headParts[i].rotateAngleY = (entityWither.getHeadYaw(i - 1) - entityIn.renderYawOffset) / (180F / (float) Math.PI);
			this.headParts[i].rotateAngleX = entityWither.getHeadPitch(i - 1) / (180F / (float) Math.PI);
		}
	}


	/**
	 *  构造函数
	 * @param sizeIn : 尺寸
	 */
	public ModelWingedCreature(float sizeIn) {

		// Set before any part is built; bodyParts[1] also passes these values to setTextureSize.
		this.textureWidth = 64;
		this.textureHeight = 64;

		/** 身体 解析 */
		this.bodyParts = new ModelPart[3];

		//主体
		this.bodyParts[0] = new ModelPart(this, 0, 16);
		this.bodyParts[0].addBox(-10.0F, 3.9F, -0.5F, 20, 3, 3, sizeIn);

		//模型骨架
		this.bodyParts[1] = (new ModelPart(this)).setTextureSize(this.textureWidth, this.textureHeight);
		this.bodyParts[1].setRotationPoint(-2.0F, 6.9F, -0.5F);

		// One pivot and rotation drive a 3×10×3 column plus three 11×2×2 bars at y 1.5, 4 and 6.5.
		this.bodyParts[1].setTextureOffset(0, 22).addBox(0.0F, 0.0F, 0.0F, 3, 10, 3, sizeIn);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 1.5F, 0.5F, 11, 2, 2, sizeIn);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 4.0F, 0.5F, 11, 2, 2, sizeIn);
		this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 6.5F, 0.5F, 11, 2, 2, sizeIn);

		this.bodyParts[2] = new ModelPart(this, 12, 22);
		this.bodyParts[2].addBox(0.0F, 0.0F, 0.0F, 3, 6, 3, sizeIn);


		/** 头部 解析 */
		this.headParts = new ModelPart[3];

		//主体
		this.headParts[0] = new ModelPart(this, 0, 0);
		this.headParts[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, sizeIn);

		//两侧的头
		this.headParts[1] = new ModelPart(this, 32, 0);
		this.headParts[1].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, sizeIn);
		// Side heads are pivoted at x -8 and 10, y 4; only these two get yaw and pitch from
		// setLivingAnimations.
		this.headParts[1].rotationPointX = -8.0F;
		this.headParts[1].rotationPointY = 4.0F;

		this.headParts[2] = new ModelPart(this, 32, 0);
		this.headParts[2].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, sizeIn);
		this.headParts[2].rotationPointX = 10.0F;
		this.headParts[2].rotationPointY = 4.0F;
	}

	/**
	 * 设置模型各部分的旋转角度
	 * @param limbSwing
	 *            : 四肢运动
	 * @param limbSwingAmount
	 *            : 肢体增量
	 * @param ageInTicks
	 *            : 年龄
	 * @param netHeadYaw
	 *            : 转身的动画
	 * @param headPitch
	 *            : 头部倾斜动画
	 * @param scale
	 *            : 缩放
	 * @param entity
	 *            : 实体
	 */
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale, Entity entity) {

		//随时间摆动的系数
		float f2 = MathHelper.cos(ageInTicks * 0.1F);

		//尾部角度
		this.bodyParts[1].rotateAngleX = (0.065F + 0.05F * f2) * (float) Math.PI;
		// Puts the pivot of bodyParts[2] 10 units along the angle of bodyParts[1] from that part's
		// pivot (-2, 6.9, -0.5), so the lower piece follows the upper one. With f2 = 1 the angle
		// is 0.115π ≈ 0.361, giving y ≈ 16.25 and z ≈ 3.03.
		this.bodyParts[2].setRotationPoint(-2.0F, 6.9F + MathHelper.cos(this.bodyParts[1].rotateAngleX) * 10.0F, -0.5F
				+ MathHelper.sin(this.bodyParts[1].rotateAngleX) * 10.0F);
		//尾部动画角度
		this.bodyParts[2].rotateAngleX = (0.265F + 0.1F * f2) * (float) Math.PI;

		//主头的转向与俯仰
		this.headParts[0].rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
		this.headParts[0].rotateAngleX = headPitch / (180F / (float) Math.PI);
	}

}
