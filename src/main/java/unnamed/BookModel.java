package unnamed;

/**
 * A book with two covers, two blocks of pages, two loose pages and a spine. render takes the
 * turn of the two loose pages (0 lies on the right, 1 on the left) and how far the book is open
 * (0 closed, 1 flat), in the places of limbSwingAmount, ageInTicks and netHeadYaw.
 */
public class BookModel extends BaseModel {
    public ModelPart coverRight;
    public ModelPart coverLeft;
    public ModelPart pagesRight;
    public ModelPart pagesLeft;
    public ModelPart flippingPage1;
    public ModelPart flippingPage2;
    public ModelPart spine;

    public BookModel() {
        this.textureWidth = 64;
        this.textureHeight = 32;
        // Each half hangs from the spine: the right one reaches towards +x, the left one towards
        // -x, covers on the outside (-z) and pages inside.
        this.coverRight = new ModelPart(this, 16, 0).addBox(0.0F, -5.0F, -1.0F, 6, 10, 0);
        this.coverLeft = new ModelPart(this, 0, 0).addBox(-6.0F, -5.0F, -1.0F, 6, 10, 0);
        this.pagesRight = new ModelPart(this, 0, 10).addBox(0.0F, -4.0F, -1.0F, 5, 8, 1);
        this.pagesLeft = new ModelPart(this, 12, 10).addBox(-5.0F, -4.0F, -1.0F, 5, 8, 1);
        this.flippingPage1 = new ModelPart(this, 24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        this.flippingPage2 = new ModelPart(this, 24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        this.spine = new ModelPart(this, 12, 0).addBox(-1.0F, -5.0F, -1.0F, 2, 10, 0);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.coverRight.render(scale);
        this.coverLeft.render(scale);
        this.spine.render(scale);
        this.pagesRight.render(scale);
        this.pagesLeft.render(scale);
        this.flippingPage1.render(scale);
        this.flippingPage2.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Closed, both halves are turned a quarter turn onto each other; open, they lie flat.
        float fold = (1.0F - MathHelper.clamp(netHeadYaw, 0.0F, 1.0F)) * (float)Math.PI * 0.5F;
        this.coverRight.rotateAngleY = -fold;
        this.pagesRight.rotateAngleY = -fold;
        this.coverLeft.rotateAngleY = fold;
        this.pagesLeft.rotateAngleY = fold;
        // A loose page turns from the right half over to the left one.
        float turn = (float)Math.PI + 2.0F * fold;
        this.flippingPage1.rotateAngleY = -fold + MathHelper.clamp(limbSwingAmount, 0.0F, 1.0F) * turn;
        this.flippingPage2.rotateAngleY = -fold + MathHelper.clamp(ageInTicks, 0.0F, 1.0F) * turn;
    }
}
