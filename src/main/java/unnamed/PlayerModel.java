package unnamed;

/**
 * The player's biped model plus the parts only players have: the ears of the one player skin that
 * shows them and the cape, both drawn by their own layers. The slim variant has arms one pixel
 * narrower.
 */
public class PlayerModel extends BipedModel {
    private final ModelPart ears;
    private final ModelPart cape;
    private final boolean smallArms;

    public PlayerModel(float size, boolean smallArms) {
        super(size, 0.0F, 64, 64);
        this.smallArms = smallArms;
        this.ears = new ModelPart(this, 24, 0);
        this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, size);
        this.cape = new ModelPart(this, 0, 0);
        this.cape.setTextureSize(64, 32);
        this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, size);
        if (smallArms) {
            this.leftArm = new ModelPart(this, 32, 48);
            this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, size);
            this.leftArm.setRotationPoint(5.0F, 2.5F, 0.0F);
            this.rightArm = new ModelPart(this, 40, 16);
            this.rightArm.addBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, size);
            this.rightArm.setRotationPoint(-5.0F, 2.5F, 0.0F);
        }
    }

    public boolean hasSmallArms() {
        return this.smallArms;
    }

    /**
     * Draws the ears turned and placed with the head.
     */
    public void renderEars(float scale) {
        this.ears.rotateAngleY = this.head.rotateAngleY;
        this.ears.rotateAngleX = this.head.rotateAngleX;
        this.ears.rotationPointX = 0.0F;
        this.ears.rotationPointY = 0.0F;
        this.ears.render(scale);
    }

    public void renderCape(float scale) {
        this.cape.render(scale);
    }
}
