/*
 * Builds a four-legged model from head, body, chest, four legs and tail boxes, then poses it each
 * frame. setLivingAnimations chooses a sitting pose for tamed entities or a walking leg cycle
 * otherwise and sets roll from the entity's shake values; setRotationAngles aims the head; render
 * applies those angles and draws the parts, halving all but the head for children. Pivots are
 * restored in setLivingAnimations, so the constructor's values hold only until it first runs.
 */
package unnamed;

/** 模型四足兽 */
public class ModelQuadruped extends BaseModel {

	/**
	 * 生物的头部、身体与四肢
	 */
	public ModelPart head;
	public ModelPart body;
	public ModelPart frontRightLeg;
	public ModelPart backLeftLeg;
	public ModelPart frontLeftLeg;
	public ModelPart backRightLeg;
	/**
	 * Package-private, unlike the public head, body and legs.
	 */
	ModelPart tail;
	ModelPart chest;

	/** 渲染模型 */
	@Override
	public void render(Entity entityIn, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {

		super.render(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);

		//绘制小兽模型(幼生物）
		if (this.isChild) {
			// f = 2 halves the body, legs, tail and chest through scale(1 / f); the head keeps
			// full size and is only shifted by 5 * scale on y and 2 * scale on z.
			float f = 2.0F;
			GlStateManager.pushMatrix();

			//头部展示
			GlStateManager.translate(0.0F, 5.0F * scale, 2.0F * scale);
			this.head.renderWithRotation(scale);
			GlStateManager.popMatrix();

			// Separate push and pop pairs keep the head shift out of the body transform and
			// restore the matrix afterwards.
			GlStateManager.pushMatrix();

			//身体缩放
			GlStateManager.scale(1.0F / f, 1.0F / f, 1.0F / f);
			// This shift comes after the scale, so it acts in the halved space and moves the parts
			// by 12 * scale in model units.
			GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);

			//绘制身体
			this.body.render(scale);

			//绘制四肢
			this.frontLeftLeg.render(scale);
			this.frontRightLeg.render(scale);
			this.backLeftLeg.render(scale);
			this.backRightLeg.render(scale);

			this.tail.renderWithRotation(scale);
			this.chest.render(scale);
			GlStateManager.popMatrix();
		} else {

			//渲染模型到屏幕
			this.head.renderWithRotation(scale);
			this.body.render(scale);

			this.frontLeftLeg.render(scale);
			this.frontRightLeg.render(scale);
			this.backLeftLeg.render(scale);
			this.backRightLeg.render(scale);

			this.tail.renderWithRotation(scale);
			this.chest.render(scale);
		}
	}

	/**
	 * 构造函数
	 */
	public ModelQuadruped() {

		float f = 0.0F;
		// feetOffset is used only as the head's y pivot.
		float feetOffset = 13.5F;

		//头部创建
		this.head = new ModelPart(this, 0, 0);
		this.head.addBox(-3.0F, -3.0F, -2.0F, 6, 6, 4, f);
		this.head.setRotationPoint(-1.0F, feetOffset, -7.0F);

		//身体创建
		this.body = new ModelPart(this, 18, 14);
		this.body.addBox(-4.0F, -2.0F, -3.0F, 6, 9, 6, f);
		this.body.setRotationPoint(0.0F, 14.0F, 2.0F);

		//胸部创建
		this.chest = new ModelPart(this, 21, 0);
		this.chest.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 7, f);
		this.chest.setRotationPoint(-1.0F, 14.0F, 2.0F);

		//四肢创建
		this.frontLeftLeg = new ModelPart(this, 0, 18);
		this.frontLeftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
		this.frontLeftLeg.setRotationPoint(-2.5F, 16.0F, 7.0F);

		this.frontRightLeg = new ModelPart(this, 0, 18);
		this.frontRightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
		this.frontRightLeg.setRotationPoint(0.5F, 16.0F, 7.0F);

		this.backLeftLeg = new ModelPart(this, 0, 18);
		this.backLeftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
		this.backLeftLeg.setRotationPoint(-2.5F, 16.0F, -4.0F);

		this.backRightLeg = new ModelPart(this, 0, 18);
		this.backRightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
		this.backRightLeg.setRotationPoint(0.5F, 16.0F, -4.0F);

		//尾部创建
		this.tail = new ModelPart(this, 9, 18);
		this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, f);
		this.tail.setRotationPoint(-1.0F, 12.0F, 8.0F);

		//头部附加部件
		this.head.setTextureOffset(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2, 2, 1, f);
		this.head.setTextureOffset(16, 14).addBox(1.0F, -5.0F, 0.0F, 2, 2, 1, f);
		this.head.setTextureOffset(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3, 3, 4, f);
	}

	//动画实现
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Degrees to radians: dividing by 180 / π turns a 30° pitch into about 0.524.
		this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
		this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
		// The tail's x angle takes ageInTicks as passed, with no conversion.
		this.tail.rotateAngleX = ageInTicks;
	}


	/**
	 * 动画实现
	 * @param entityIn
	 *            : 实体类
	 * @param limbSwing
	 *            : 肢体摆动
	 * @param limbSwingAmount
	 *            : 肢体增量
	 * @param ageInTicks
	 *            : 年龄
	 */
	@Override
	public void setLivingAnimations(LivingEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks) {

		// The cast needs an EntityLiving; any other LivingEntity throws ClassCastException here.
		EntityLiving entityLiving = (EntityLiving) entityIn;

		//尾部摆动
		if (entityLiving.isAngry()) {
			this.tail.rotateAngleY = 0.0F;
		} else {
			// Tail sways on y with the walk cycle, scaled by limbSwingAmount, so it is still when
			// limbSwingAmount is 0.
			this.tail.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		}
		//坐下姿态
		if (entityLiving.isTamed()) {
			// Sitting pose: chest tilted 72° (2π/5), body 45° (π/4), front legs 270° (3π/2), back
			// legs about 333°, with every pivot lowered or moved back.
			this.chest.setRotationPoint(-1.0F, 16.0F, -3.0F);
			this.chest.rotateAngleX = 1.2566371F;
			this.chest.rotateAngleY = 0.0F;
			this.body.setRotationPoint(0.0F, 18.0F, 0.0F);
			this.body.rotateAngleX = 0.7853982F;
			this.tail.setRotationPoint(-1.0F, 21.0F, 6.0F);
			this.frontLeftLeg.setRotationPoint(-2.5F, 22.0F, 2.0F);
			this.frontLeftLeg.rotateAngleX = 4.712389F;
			this.frontRightLeg.setRotationPoint(0.5F, 22.0F, 2.0F);
			this.frontRightLeg.rotateAngleX = 4.712389F;
			this.backLeftLeg.rotateAngleX = 5.811947F;
			this.backLeftLeg.setRotationPoint(-2.49F, 17.0F, -4.0F);
			this.backRightLeg.rotateAngleX = 5.811947F;
			this.backRightLeg.setRotationPoint(0.51F, 17.0F, -4.0F);
		} else {
			// Every pivot is reset here because the sitting branch moves them; without this the
			// sitting offsets would stay after the entity stops being tamed. The chest pivot z
			// becomes -3, not the constructor's 2.
			this.body.setRotationPoint(0.0F, 14.0F, 2.0F);
			this.body.rotateAngleX = ((float) Math.PI / 2F);
			this.chest.setRotationPoint(-1.0F, 14.0F, -3.0F);
			this.chest.rotateAngleX = this.body.rotateAngleX;
			this.tail.setRotationPoint(-1.0F, 12.0F, 8.0F);
			this.frontLeftLeg.setRotationPoint(-2.5F, 16.0F, 7.0F);
			this.frontRightLeg.setRotationPoint(0.5F, 16.0F, 7.0F);
			this.backLeftLeg.setRotationPoint(-2.5F, 16.0F, -4.0F);
			this.backRightLeg.setRotationPoint(0.5F, 16.0F, -4.0F);
			// Diagonal legs share a phase: front-left and back-right use cos(limbSwing * 0.6662),
			// the other pair adds π. With limbSwing 0 and limbSwingAmount 1 that gives 1.4 and
			// -1.4 radians.
			this.frontLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
			this.frontRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F
					* limbSwingAmount;
			this.backLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F
					* limbSwingAmount;
			this.backRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F
					* limbSwingAmount;
		}

		// Roll for head, chest, body and tail comes from getShakeAngle with a different second
		// argument per part (0, -0.08, -0.16, -0.2); the head adds getHeadTilt.
		this.head.rotateAngleZ = entityLiving.getHeadTilt(ageInTicks)
				+ entityLiving.getShakeAngle(ageInTicks, 0.0F);
		this.chest.rotateAngleZ = entityLiving.getShakeAngle(ageInTicks, -0.08F);
		this.body.rotateAngleZ = entityLiving.getShakeAngle(ageInTicks, -0.16F);
		this.tail.rotateAngleZ = entityLiving.getShakeAngle(ageInTicks, -0.2F);
	}

}
