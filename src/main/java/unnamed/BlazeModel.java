package unnamed;

/**
 * The creeper: head, body and four short legs swinging in pairs. The inflated copy (scale 2) is the
 * charged overlay.
 */
public class BlazeModel extends BaseModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart leg1;
    public ModelPart leg2;
    public ModelPart leg3;
    public ModelPart leg4;

    public BlazeModel() {
        this(0.0F);
    }

    public BlazeModel(float scale) {
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, 6.0F, 0.0F);
        this.body = new ModelPart(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
        this.body.setRotationPoint(0.0F, 6.0F, 0.0F);
        this.leg1 = leg(scale, -2.0F, 4.0F);
        this.leg2 = leg(scale, 2.0F, 4.0F);
        this.leg3 = leg(scale, -2.0F, -4.0F);
        this.leg4 = leg(scale, 2.0F, -4.0F);
    }

    private ModelPart leg(float scale, float x, float z) {
        ModelPart leg = new ModelPart(this, 0, 16);
        leg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
        leg.setRotationPoint(x, 18.0F, z);
        return leg;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.leg1.render(scale);
        this.leg2.render(scale);
        this.leg3.render(scale);
        this.leg4.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        float swing = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leg1.rotateAngleX = swing;
        this.leg4.rotateAngleX = swing;
        this.leg2.rotateAngleX = -swing;
        this.leg3.rotateAngleX = -swing;
    }
}
