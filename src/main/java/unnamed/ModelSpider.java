/*
 * A spider model with head, neck and body boxes at one pivot height plus eight 16-unit legs: four
 * pivoted at x -4 with boxes reaching toward negative X, and four at x 4 reaching toward positive
 * X. Each pose first sets a fixed splay for every leg. It then adds yaw swings and rolls driven by
 * limbSwing, scaled by limbSwingAmount and spread over four phase offsets, before every part is
 * drawn. Head yaw and pitch arrive in degrees.
 */
package unnamed;

public class ModelSpider extends BaseModel {
    public ModelPart rightFrontLeg;
    public ModelPart head;
    public ModelPart rightMiddleFrontLeg;
    public ModelPart rightHindLeg;
    public ModelPart leftMiddleHindLeg;
    public ModelPart leftFrontLeg;
    public ModelPart leftMiddleFrontLeg;
    public ModelPart leftHindLeg;
    public ModelPart rightMiddleHindLeg;
    public ModelPart neck;
    public ModelPart body;

    public ModelSpider() {
    	float dplacement = 0;
    	// All body parts share pivot height 15, and the legs are stacked in pairs along Z at 2, 1,
    	// 0 and -1.
    	int off = 15;
    	
        this.head = new ModelPart(this, 32, 4);
        this.head.addBoxWithDeformation(-4.0F, -4.0F, -8.0F, 8, 8, 8, dplacement);
        this.head.setRotationPoint(0.0F, off, -3.0F);
        this.neck = new ModelPart(this, 0, 0);
        this.neck.addBoxWithDeformation(-3.0F, -3.0F, -3.0F, 6, 6, 6, dplacement);
        this.neck.setRotationPoint(0.0F, off, 0.0F);
        this.body = new ModelPart(this, 0, 12);
        this.body.addBoxWithDeformation(-5.0F, -4.0F, -6.0F, 10, 8, 12, dplacement);
        this.body.setRotationPoint(0.0F, off, 9.0F);
        this.leftFrontLeg = new ModelPart(this, 18, 0);
        this.leftFrontLeg.addBoxWithDeformation(-15.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.leftFrontLeg.setRotationPoint(-4.0F, off, 2.0F);
        this.rightFrontLeg = new ModelPart(this, 18, 0);
        this.rightFrontLeg.addBoxWithDeformation(-1.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.rightFrontLeg.setRotationPoint(4.0F, off, 2.0F);
        this.rightMiddleHindLeg = new ModelPart(this, 18, 0);
        this.rightMiddleHindLeg.addBoxWithDeformation(-15.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.rightMiddleHindLeg.setRotationPoint(-4.0F, off, 1.0F);
        this.rightMiddleFrontLeg = new ModelPart(this, 18, 0);
        this.rightMiddleFrontLeg.addBoxWithDeformation(-1.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.rightMiddleFrontLeg.setRotationPoint(4.0F, off, 1.0F);
        this.leftMiddleFrontLeg = new ModelPart(this, 18, 0);
        this.leftMiddleFrontLeg.addBoxWithDeformation(-15.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.leftMiddleFrontLeg.setRotationPoint(-4.0F, off, 0.0F);
        this.leftMiddleHindLeg = new ModelPart(this, 18, 0);
        this.leftMiddleHindLeg.addBoxWithDeformation(-1.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.leftMiddleHindLeg.setRotationPoint(4.0F, off, 0.0F);
        this.leftHindLeg = new ModelPart(this, 18, 0);
        this.leftHindLeg.addBoxWithDeformation(-15.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.leftHindLeg.setRotationPoint(-4.0F, off, -1.0F);
        this.rightHindLeg = new ModelPart(this, 18, 0);
        this.rightHindLeg.addBoxWithDeformation(-1.0F, -1.0F, -1.0F, 16, 2, 2, dplacement);
        this.rightHindLeg.setRotationPoint(4.0F, off, -1.0F);
    }
    
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		head.render(scale);
		neck.render(scale);
		body.render(scale);
		leftFrontLeg.render(scale);
		rightFrontLeg.render(scale);
		rightMiddleHindLeg.render(scale);
		rightMiddleFrontLeg.render(scale);
		leftMiddleFrontLeg.render(scale);
		leftMiddleHindLeg.render(scale);
		leftHindLeg.render(scale);
		rightHindLeg.render(scale);
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Degrees-to-radians divisor; for example, a yaw of 45 becomes about 0.785 radians.
		float tor = 57.295776f;
		this.head.rotateAngleY = netHeadYaw / tor;
		this.head.rotateAngleX = headPitch / tor;
		
		float PI = (float) Math.PI;
		float off = -0.0f;
		float de = PI/8;

		float qua = (float) (PI / 4.0f);
		// In the base roll, the outer leg pairs tilt by pi/4 and the middle pairs by 0.74 of that,
		// about 0.581 radians; every leg pivoted at x -4 gets the negative sign.
		this.leftFrontLeg.rotateAngleZ = -qua;
		this.rightFrontLeg.rotateAngleZ = qua;
		this.rightMiddleHindLeg.rotateAngleZ = -qua * 0.74F;
		this.rightMiddleFrontLeg.rotateAngleZ = qua * 0.74F;
		this.leftMiddleFrontLeg.rotateAngleZ = -qua * 0.74F;
		this.leftMiddleHindLeg.rotateAngleZ = qua * 0.74F;
		this.leftHindLeg.rotateAngleZ = -qua;
		this.rightHindLeg.rotateAngleZ = qua;

		// The base yaw fans the legs out, pi/4 for front and hind pairs and pi/8 for middle pairs,
		// with opposite signs within each pair; off is zero and changes nothing.
		this.leftFrontLeg.rotateAngleY = de*2+off;
		this.rightFrontLeg.rotateAngleY = -de*2-off;
		this.rightMiddleHindLeg.rotateAngleY = de*1+off;
		this.rightMiddleFrontLeg.rotateAngleY = -de*1-off;
		this.leftMiddleFrontLeg.rotateAngleY = -de*1+off;
		this.leftMiddleHindLeg.rotateAngleY = de*1-off;
		this.leftHindLeg.rotateAngleY = -de*2+off;
		this.rightHindLeg.rotateAngleY = de*2-off;
		
		float wob = 0;

		// The yaw swings run at twice the roll frequency with amplitude 0.4 * limbSwingAmount, and
		// phases 0, pi, pi/2 and 3pi/2 keep the pairs out of step. For example, limbSwing 0 with
		// amount 1 gives frontYaw -0.4, middleFrontYaw 0.4 and the other two about 0.
		float frontYaw = -(MathHelper.cos(limbSwing * 0.6662f * 2.0f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) Math.PI;
		float middleFrontYaw = -(MathHelper.cos(limbSwing * 0.6662f * 2.0f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) (Math.PI / 2);
		float middleHindYaw = -(MathHelper.cos(limbSwing * 0.6662f * 2.0f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) (3.0F * Math.PI / 2.0F);
		float hindYaw = -(MathHelper.cos(limbSwing * 0.6662f * 2.0f + (wob)) * 0.4f) * limbSwingAmount;
		wob = 0.0f;
		// Math.abs folds the sine, so each roll term takes the sign of limbSwingAmount; for
		// example, limbSwing 0 with amount 1 gives frontRoll 0, while middleHindRoll and hindRoll
		// are 0.4.
		float frontRoll = Math.abs(MathHelper.sin(limbSwing * 0.6662f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) Math.PI;
		float middleFrontRoll = Math.abs(MathHelper.sin(limbSwing * 0.6662f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) (Math.PI / 2);
		float middleHindRoll = Math.abs(MathHelper.sin(limbSwing * 0.6662f + (wob)) * 0.4f) * limbSwingAmount;
		wob = (float) (3.0F * Math.PI / 2.0F);
		float hindRoll = Math.abs(MathHelper.sin(limbSwing * 0.6662f + (wob)) * 0.4f) * limbSwingAmount;
		// The += builds on base angles assigned earlier in this same call, so repeated calls do
		// not accumulate; the two legs of each pair get the same term with opposite signs.
		this.leftFrontLeg.rotateAngleY += frontYaw;
		this.rightFrontLeg.rotateAngleY += -frontYaw;
		this.rightMiddleHindLeg.rotateAngleY += middleFrontYaw;
		this.rightMiddleFrontLeg.rotateAngleY += -middleFrontYaw;
		this.leftMiddleFrontLeg.rotateAngleY += middleHindYaw;
		this.leftMiddleHindLeg.rotateAngleY += -middleHindYaw;
		this.leftHindLeg.rotateAngleY += hindYaw;
		this.rightHindLeg.rotateAngleY += -hindYaw;
		this.leftFrontLeg.rotateAngleZ += frontRoll;
		this.rightFrontLeg.rotateAngleZ += -frontRoll;
		this.rightMiddleHindLeg.rotateAngleZ += middleFrontRoll;
		this.rightMiddleFrontLeg.rotateAngleZ += -middleFrontRoll;
		this.leftMiddleFrontLeg.rotateAngleZ += middleHindRoll;
		this.leftMiddleHindLeg.rotateAngleZ += -middleHindRoll;
		this.leftHindLeg.rotateAngleZ += hindRoll;
		this.rightHindLeg.rotateAngleZ += -hindRoll;
	}


}
