package unnamed;

/**
 * The knot a leash ties around a fence post: one box, 6 wide and deep and 8 high, wrapped
 * around the post, which is 4 wide. It turns with the head yaw and pitch it is given.
 */
public class BoxModel extends BaseModel {
    public ModelPart knot;

    public BoxModel() {
        this.textureWidth = 32;
        this.textureHeight = 32;
        this.knot = new ModelPart(this, 0, 0);
        this.knot.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6);
        this.knot.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.knot.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.knot.rotateAngleY = netHeadYaw / 57.295776F;
        this.knot.rotateAngleX = headPitch / 57.295776F;
    }
}
