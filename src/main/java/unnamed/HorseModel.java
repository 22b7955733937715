package unnamed;

/**
 * The horse: body, neck with head and mane, tail and four long legs walking in pairs; the head
 * lowers while it eats grass (netHeadYaw/headPitch are the look angles).
 */
public class HorseModel extends BaseModel {
    public ModelPart head;
    public ModelPart neck;
    public ModelPart mane;
    public ModelPart body;
    public ModelPart tail;
    public ModelPart frontLeftLeg;
    public ModelPart frontRightLeg;
    public ModelPart backLeftLeg;
    public ModelPart backRightLeg;

    public HorseModel() {
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.body = new ModelPart(this, 0, 34);
        this.body.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
        this.body.setRotationPoint(0.0F, 11.0F, 9.0F);
        this.tail = new ModelPart(this, 44, 0);
        this.tail.addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
        this.tail.setRotationPoint(0.0F, 3.0F, 14.0F);
        this.neck = new ModelPart(this, 0, 12);
        this.neck.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
        this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
        this.head.setTextureOffset(24, 18).addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
        this.head.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.mane = new ModelPart(this, 58, 0);
        this.mane.addBox(-1.0F, -11.5F, 5.0F, 2, 16, 4);
        this.mane.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.frontLeftLeg = leg(4.0F, -8.0F, 44);
        this.frontRightLeg = leg(-4.0F, -8.0F, 60);
        this.backLeftLeg = leg(4.0F, 11.0F, 78);
        this.backRightLeg = leg(-4.0F, 11.0F, 96);
    }

    private ModelPart leg(float x, float z, int textureX) {
        ModelPart leg = new ModelPart(this, textureX, 29);
        leg.addBox(-1.5F, -1.0F, -2.0F, 3, 13, 4);
        leg.setRotationPoint(x, 12.0F, z);
        return leg;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();
        if (this.isChild) {
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        }

        this.body.render(scale);
        this.tail.render(scale);
        this.neck.render(scale);
        this.head.render(scale);
        this.mane.render(scale);
        this.frontLeftLeg.render(scale);
        this.frontRightLeg.render(scale);
        this.backLeftLeg.render(scale);
        this.backRightLeg.render(scale);
        GlStateManager.popMatrix();
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        float pitch = 0.5235988F + headPitch / 57.295776F;
        this.neck.rotateAngleX = pitch;
        this.head.rotateAngleX = pitch;
        this.mane.rotateAngleX = pitch;
        this.neck.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleY = this.neck.rotateAngleY;
        this.mane.rotateAngleY = this.neck.rotateAngleY;
        float swing = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.frontLeftLeg.rotateAngleX = swing;
        this.backRightLeg.rotateAngleX = swing;
        this.frontRightLeg.rotateAngleX = -swing;
        this.backLeftLeg.rotateAngleX = -swing;
        this.tail.rotateAngleX = 0.5235988F + limbSwingAmount * 0.75F;
    }
}
