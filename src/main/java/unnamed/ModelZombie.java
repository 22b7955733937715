package unnamed;

public class ModelZombie extends BipedModel {

	public ModelZombie() {
		// The defaults are no inflate and a 64x64 texture.
		this(0.0F, false);
	}

	public ModelZombie(float modelSize, boolean smallTexture) {
		// The yOffset is fixed at 0. The texture is 64 wide and 32 tall when smallTexture is set,
		// otherwise 64.
		super(modelSize, 0.0F, 64, smallTexture ? 32 : 64);
	}

	protected ModelZombie(float modelSize, float yOffset, int texWidth,
			int texHeight) {
		super(modelSize, yOffset, texWidth, texHeight);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch,
			float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		// f peaks at swingProgress 0.5. f1 uses the eased value 1-(1-p)², so at p=0.5 it is
		// sin(0.75π) ≈ 0.707.
		float f = MathHelper.sin(this.swingProgress * (float) Math.PI);
		float f1 = MathHelper
				.sin((1.0F - (1.0F - this.swingProgress)
						* (1.0F - this.swingProgress))
						* (float) Math.PI);
		// Z is zeroed before the += and -= below, so the idle sway doesn't build up across frames.
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleY = -(0.1F - f * 0.6F);
		this.rightArm.rotateAngleY = 0.1F - f * 0.6F;
		// Both arms are set straight forward at -π/2, then the swing and idle offsets are applied
		// on top.
		this.leftArm.rotateAngleX = -((float) Math.PI / 2F);
		this.rightArm.rotateAngleX = -((float) Math.PI / 2F);
		this.leftArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
		this.rightArm.rotateAngleX -= f * 1.2F - f1 * 0.4F;
		// The Z sway stays within 0 to 0.1 rad. The left and right arms move in mirror image.
		this.leftArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.rightArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
