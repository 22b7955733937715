package unnamed;

/**
 * The iron golem: head, wide torso, long arms and two legs. Walking swings legs and arms against
 * each other; an attack throws both arms up and down; while the golem offers a flower, the right
 * arm is held forward.
 */
public class ArrowModel extends BaseModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;

    public ArrowModel() {
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -10.0F, -5.0F, 8, 10, 8);
        this.head.setRotationPoint(0.0F, -7.0F, -2.0F);
        this.body = new ModelPart(this, 0, 40);
        this.body.addBox(-8.0F, 0.0F, -5.0F, 16, 14, 10);
        this.body.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.rightArm = new ModelPart(this, 60, 20);
        this.rightArm.addBox(-12.0F, -2.0F, -3.0F, 4, 28, 6);
        this.rightArm.setRotationPoint(0.0F, -5.0F, 0.0F);
        this.leftArm = new ModelPart(this, 60, 60);
        this.leftArm.addBox(8.0F, -2.0F, -3.0F, 4, 28, 6);
        this.leftArm.setRotationPoint(0.0F, -5.0F, 0.0F);
        this.rightLeg = new ModelPart(this, 40, 0);
        this.rightLeg.addBox(-3.0F, 0.0F, -3.0F, 6, 17, 6);
        this.rightLeg.setRotationPoint(-4.0F, 7.0F, 0.0F);
        this.leftLeg = new ModelPart(this, 40, 0);
        this.leftLeg.mirrored = true;
        this.leftLeg.addBox(-3.0F, 0.0F, -3.0F, 6, 17, 6);
        this.leftLeg.setRotationPoint(4.0F, 7.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        float stride = MathHelper.cos(limbSwing * 0.5F) * 1.2F * limbSwingAmount;
        this.rightLeg.rotateAngleX = stride;
        this.leftLeg.rotateAngleX = -stride;
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        IronGolem golem = (IronGolem)entity;
        int attack = golem.getAttackTimer();

        if (attack > 0) {
            float swing = wave((float)attack - partialTicks, 10.0F);
            this.rightArm.rotateAngleX = -2.0F + 1.5F * swing;
            this.leftArm.rotateAngleX = -2.0F + 1.5F * swing;
        } else if (golem.getPumpkinTimer() > 0) {
            this.rightArm.rotateAngleX = -0.8F + 0.025F * wave((float)golem.getPumpkinTimer(), 70.0F);
            this.leftArm.rotateAngleX = 0.0F;
        } else {
            float swing = MathHelper.cos(limbSwing * 0.5F) * limbSwingAmount;
            this.rightArm.rotateAngleX = -swing;
            this.leftArm.rotateAngleX = swing;
        }
    }

    /**
     * A triangle wave of the given period between -1 and 1.
     */
    private static float wave(float time, float period) {
        return (Math.abs(time % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
    }
}
