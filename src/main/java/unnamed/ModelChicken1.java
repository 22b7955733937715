package unnamed;

/**
 * The rabbit: a crouching body with long hind legs, short front legs, head, ears and tail. The hind
 * legs stretch out while it jumps (limbSwingAmount).
 */
public class ModelChicken1 extends BaseModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart leftEar;
    public ModelPart rightEar;
    public ModelPart tail;
    public ModelPart leftHindLeg;
    public ModelPart rightHindLeg;
    public ModelPart leftFrontLeg;
    public ModelPart rightFrontLeg;

    public ModelChicken1() {
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-3.0F, -2.0F, -10.0F, 6, 5, 10);
        this.body.setRotationPoint(0.0F, 19.0F, 8.0F);
        this.head = new ModelPart(this, 32, 0);
        this.head.addBox(-2.5F, -4.0F, -5.0F, 5, 4, 5);
        this.head.setRotationPoint(0.0F, 16.0F, -1.0F);
        this.leftEar = new ModelPart(this, 52, 0);
        this.leftEar.addBox(0.5F, -9.0F, -1.0F, 2, 5, 1);
        this.leftEar.setRotationPoint(0.0F, 16.0F, -1.0F);
        this.rightEar = new ModelPart(this, 58, 0);
        this.rightEar.addBox(-2.5F, -9.0F, -1.0F, 2, 5, 1);
        this.rightEar.setRotationPoint(0.0F, 16.0F, -1.0F);
        this.tail = new ModelPart(this, 52, 6);
        this.tail.addBox(-1.5F, -1.5F, 0.0F, 3, 3, 2);
        this.tail.setRotationPoint(0.0F, 20.0F, 7.0F);
        this.leftHindLeg = new ModelPart(this, 26, 24);
        this.leftHindLeg.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        this.leftHindLeg.setRotationPoint(3.0F, 17.5F, 3.7F);
        this.rightHindLeg = new ModelPart(this, 8, 24);
        this.rightHindLeg.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        this.rightHindLeg.setRotationPoint(-3.0F, 17.5F, 3.7F);
        this.leftFrontLeg = new ModelPart(this, 8, 15);
        this.leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.leftFrontLeg.setRotationPoint(3.0F, 17.0F, -1.0F);
        this.rightFrontLeg = new ModelPart(this, 0, 15);
        this.rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.rightFrontLeg.setRotationPoint(-3.0F, 17.0F, -1.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();
        if (this.isChild) {
            GlStateManager.scale(0.6F, 0.6F, 0.6F);
            GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
        }

        this.body.render(scale);
        this.head.render(scale);
        this.leftEar.render(scale);
        this.rightEar.render(scale);
        this.tail.render(scale);
        this.leftHindLeg.render(scale);
        this.rightHindLeg.render(scale);
        this.leftFrontLeg.render(scale);
        this.rightFrontLeg.render(scale);
        GlStateManager.popMatrix();
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleX = headPitch / 57.295776F;
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.leftEar.rotateAngleX = this.head.rotateAngleX;
        this.rightEar.rotateAngleX = this.head.rotateAngleX;
        this.leftEar.rotateAngleY = this.head.rotateAngleY - 0.2617994F;
        this.rightEar.rotateAngleY = this.head.rotateAngleY + 0.2617994F;
        this.body.rotateAngleX = -0.34906584F;
        float jump = MathHelper.sin(limbSwing * 0.6662F) * limbSwingAmount;
        this.leftHindLeg.rotateAngleX = jump * 50.0F * (float) Math.PI / 180.0F;
        this.rightHindLeg.rotateAngleX = this.leftHindLeg.rotateAngleX;
        this.leftFrontLeg.rotateAngleX = (jump * -40.0F - 11.0F) * (float) Math.PI / 180.0F;
        this.rightFrontLeg.rotateAngleX = this.leftFrontLeg.rotateAngleX;
    }
}
