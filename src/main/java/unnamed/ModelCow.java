package unnamed;

/**
 * The cow: a tall farm animal with horns and an udder.
 */
public class ModelCow extends FarmAnimalModel {
    public ModelCow() {
        super(12, 0.0F);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
        this.head.setRotationPoint(0.0F, 4.0F, -8.0F);
        this.head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.body = new ModelPart(this, 18, 4);
        this.body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        this.body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
        this.frontLeftLeg.rotationPointX -= 1.0F;
        this.frontRightLeg.rotationPointX += 1.0F;
        this.frontLeftLeg.rotationPointZ += 0.0F;
        this.backLeftLeg.rotationPointX -= 1.0F;
        this.backRightLeg.rotationPointX += 1.0F;
        this.backLeftLeg.rotationPointZ -= 1.0F;
        this.backRightLeg.rotationPointZ -= 1.0F;
        this.childHeadOffsetZ += 2.0F;
    }
}
