/*
 * Draws a head box and, when ears were built, the ears and nose too; a null leftEar stands for the
 * absence of all three extra parts.
 */
package unnamed;

public class ModelHeadOverlay extends BaseModel {
	
	ModelPart leftEar;
	ModelPart rightEar;
	ModelPart head;
	ModelPart nose;
	
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		head.render(scale);
		if(leftEar != null) {
			leftEar.render(scale);
			rightEar.render(scale);
			nose.render(scale);
		}
	}
	
	public ModelHeadOverlay(int texU) {
		{
			head = new ModelPart(this, 0, texU);
			// The +24 on Y moves every box down 24 units, so this cube spans y 16 to 24.
			head.addBox(-4, -8+24, -4, 8, 8, 8);
		}
		// a positive texture row replaces the plain head with a smaller one plus ears and nose
		if(texU > 0) {
			head = new ModelPart(this, 0, texU);
			head.addBox(-3, -7+24, -3, 6, 6, 6);
			leftEar = new ModelPart(this, 32, 0);
            leftEar.addBox(-3.25F, -6.0F+24, -0.5F-3, 2, 2, 2);
            rightEar = new ModelPart(this, 32, 4);
            rightEar.addBox(1.25F, -6.0F+24, -0.5F-3, 2, 2, 2);
            nose = new ModelPart(this, 32, 8);
            // The nose is a 1-unit cube centred left to right only after the +0 x offset, level
            // with the front face at z -3.5.
            nose.addBox(0, -3+24, -0.5F-3, 1, 1, 1);
		}
	}

	
}
