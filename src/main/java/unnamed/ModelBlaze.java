/*
 * A head box ringed by eight rods that the constructor places once. Each pose sets every rod's X
 * rotation to ageInTicks before the head and all rods are drawn.
 */
package unnamed;

public class ModelBlaze extends BaseModel {
    ModelPart head;
    ModelPart[] rods = new ModelPart[8];
    
    public ModelBlaze() {
    	int off = -16;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        this.head.rotationPointY += 24 + off;
        for (int i = 0; i < this.rods.length; ++i) {
            this.rods[i] = new ModelPart(this, 48, 0);
            // Rods are spaced evenly on a circle of radius 5; for example, rod 2 of 8 sits at
            // angle pi/2, so x is about 0 and z is 5.
            final double ang = i * 3.141592653589793 * 2.0 / this.rods.length;
            final float x = (float)Math.cos(ang)*5;
            final float z = (float)Math.sin(ang)*5;
            this.rods[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            this.rods[i].rotationPointX = x;
            this.rods[i].rotationPointZ = z;
            this.rods[i].rotationPointY = 31+off;
            // Each rod's Y rotation is its placement angle negated plus pi/2; for example, rod 0
            // gets pi/2 and rod 2 gets 0.
            final double ang2 = i * 3.141592653589793 * -2.0 / this.rods.length + 1.5707963267948966;
            this.rods[i].rotateAngleY = (float)ang2;
        }
    }

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		
		for (ModelPart rod : this.rods) {
            rod.rotateAngleX = ageInTicks;
        }
		
	}
    
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
				headPitch, scale, entity);
		head.render(scale);

		for (int i = 0; i < rods.length; i++) {
			rods[i].render(scale);
		}
	}
}
