package unnamed;

/**
 * A four-legged animal: head, body lying along z and four legs of the given height that swing in
 * pairs while walking. Children draw the head full size on a half-size body.
 */
public class FarmAnimalModel extends BaseModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart frontLeftLeg;
    public ModelPart frontRightLeg;
    public ModelPart backLeftLeg;
    public ModelPart backRightLeg;
    protected float childHeadOffsetY = 8.0F;
    protected float childHeadOffsetZ = 4.0F;

    public FarmAnimalModel(int legHeight, float scale) {
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, (float) (18 - legHeight), -6.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
        this.body.setRotationPoint(0.0F, (float) (17 - legHeight), 2.0F);
        this.frontLeftLeg = leg(legHeight, scale, 3.0F, -5.0F);
        this.frontRightLeg = leg(legHeight, scale, -3.0F, -5.0F);
        this.backLeftLeg = leg(legHeight, scale, 3.0F, 7.0F);
        this.backRightLeg = leg(legHeight, scale, -3.0F, 7.0F);
    }

    private ModelPart leg(int legHeight, float scale, float x, float z) {
        ModelPart leg = new ModelPart(this, 0, 16);
        leg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        leg.setRotationPoint(x, (float) (24 - legHeight), z);
        return leg;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        if (this.isChild) {
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0F, this.childHeadOffsetY * scale, this.childHeadOffsetZ * scale);
            this.head.render(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
            this.renderBody(scale);
            GlStateManager.popMatrix();
        } else {
            this.head.render(scale);
            this.renderBody(scale);
        }
    }

    private void renderBody(float scale) {
        this.body.render(scale);
        this.frontLeftLeg.render(scale);
        this.frontRightLeg.render(scale);
        this.backLeftLeg.render(scale);
        this.backRightLeg.render(scale);
    }

    /**
     * The body lies along z (turned a quarter round x); legs swing opposite in pairs.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleX = headPitch / 57.295776F;
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.body.rotateAngleX = (float) Math.PI / 2.0F;
        float swing = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.frontLeftLeg.rotateAngleX = swing;
        this.backRightLeg.rotateAngleX = swing;
        this.frontRightLeg.rotateAngleX = -swing;
        this.backLeftLeg.rotateAngleX = -swing;
    }
}
