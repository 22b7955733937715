/*
 * A model of a single 8x8x8 head box whose Y and X rotations follow yaw and pitch, given in
 * degrees, after the base pose logic has run.
 */
package unnamed;

public class ModelHead extends BaseModel {
	
	public ModelPart head;

	/**
	 * The head samples texture origin (headOffsetU, headOffsetV) in a texWidth x texHeight
	 * texture; the default constructor uses (0,35) in a 64x64 texture.
	 */
	public ModelHead(int headOffsetU, int headOffsetV, int texWidth, int texHeight) {
		textureWidth = texWidth;
		textureHeight = texHeight;
		head = new ModelPart(this, headOffsetU, headOffsetV);
		head.addBoxWithDeformation(-4, -8, -4, 8, 8, 8, 0);
		head.setRotationPoint(0, 0, 0);
	}
	
	public ModelHead() {
		this(0, 35, 64, 64);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		head.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		// 57.295776 is 180/pi, so a pitch of 30 degrees becomes about 0.524 radians.
		float tor = 57.295776f;
		this.head.rotateAngleY = netHeadYaw / tor;
		this.head.rotateAngleX = headPitch / tor;
	}

}
