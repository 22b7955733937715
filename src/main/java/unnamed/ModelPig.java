package unnamed;

/**
 * The pig: a short-legged farm animal with a snout.
 */
public class ModelPig extends FarmAnimalModel {
    public ModelPig() {
        this(0.0F);
    }

    public ModelPig(float scale) {
        super(6, scale);
        this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
        this.childHeadOffsetY = 4.0F;
    }
}
