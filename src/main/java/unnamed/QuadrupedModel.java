/*
 * Builds a body of five boxes with twelve leg parts, an ear part and a three-part tail chain hung
 * from it. Rendering bodyPart therefore draws the whole tree. setRotationAngles reads a
 * ScatterMarker entity to set the pose. It turns the body by head yaw and pitch, places each leg
 * from fixed tables scaled by a contraction, and moves the ear part toward the camera entity or
 * the attack target. It also swings the tail. render calls it before drawing each frame.
 */
package unnamed;

public class QuadrupedModel extends BaseModel
{
    /**
     * Each tail segment is the child of the one before it, so their rotations add up down the
     * chain.
     */
    private final ModelPart[] tailParts;
    private final ModelPart[] legParts;
    private final ModelPart earPart;
    private final ModelPart bodyPart;

    public QuadrupedModel()
    {
        super();
        this.textureWidth = 64;
        this.textureHeight = 64;
        // Twelve legs, matching the length of the six tables and the loop bound of 12.
        this.legParts = new ModelPart[12];
        this.bodyPart = new ModelPart(this);
        this.bodyPart.setTextureOffset(0, 0).addBox(-6.0F, 10.0F, -8.0F, 12, 12, 16);
        this.bodyPart.setTextureOffset(0, 28).addBox(-8.0F, 10.0F, -6.0F, 2, 12, 12);
        // The true flag mirrors this side box against the one at -8.
        this.bodyPart.setTextureOffset(0, 28).addBox(6.0F, 10.0F, -6.0F, 2, 12, 12, true);
        this.bodyPart.setTextureOffset(16, 40).addBox(-6.0F, 8.0F, -6.0F, 12, 2, 12);
        this.bodyPart.setTextureOffset(16, 40).addBox(-6.0F, 22.0F, -6.0F, 12, 2, 12);

        for (int i = 0; i < this.legParts.length; ++i)
        {
            this.legParts[i] = new ModelPart(this, 0, 0);
            this.legParts[i].addBox(-1.0F, -4.5F, -1.0F, 2, 9, 2);
            // Legs are children of bodyPart, so the body's yaw and pitch carry them along.
            this.bodyPart.addChild(this.legParts[i]);
        }

        this.earPart = new ModelPart(this, 8, 0);
        this.earPart.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1);
        this.bodyPart.addChild(this.earPart);
        this.tailParts = new ModelPart[3];
        this.tailParts[0] = new ModelPart(this, 40, 0);
        this.tailParts[0].addBox(-2.0F, 14.0F, 7.0F, 4, 4, 8);
        this.tailParts[1] = new ModelPart(this, 0, 54);
        this.tailParts[1].addBox(0.0F, 14.0F, 0.0F, 3, 3, 7);
        this.tailParts[2] = new ModelPart(this);
        this.tailParts[2].setTextureOffset(41, 32).addBox(0.0F, 14.0F, 0.0F, 2, 2, 6);
        this.tailParts[2].setTextureOffset(25, 19).addBox(1.0F, 10.5F, 3.0F, 1, 9, 9);
        this.bodyPart.addChild(this.tailParts[0]);
        this.tailParts[0].addChild(this.tailParts[1]);
        // The chain runs body, then tailParts[0], then tailParts[1], then tailParts[2].
        this.tailParts[1].addChild(this.tailParts[2]);
    }

    public int getTextureYOffset()
    {
        return 54;
    }
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        // The cast requires a ScatterMarker entity; any other entity throws ClassCastException.
        ScatterMarker blaze = (ScatterMarker) entity;
        // This leaves the fraction of the current tick. ageInTicks 40.25 with ticksExisted 40
        // gives 0.25, which is used for the interpolated reads below.
        float partialTicks = ageInTicks - blaze.ticksExisted;
        // Degrees to radians: a yaw of 90 becomes π/2.
        this.bodyPart.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.bodyPart.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
        // Index i of each table belongs to leg i. Rotations are multiples of π, so leg 0 gets an X
        // angle of 1.75π at position (0, -8, 8) before scaling.
        float[] rotX = new float[]
        {
            1.75F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F, 0.5F, 1.25F, 0.75F,
            0.0F, 0.0F
        };
        float[] rotY = new float[]
        {
            0.0F, 0.0F, 0.0F, 0.0F, 0.25F, 1.75F, 1.25F, 0.75F, 0.0F, 0.0F,
            0.0F, 0.0F
        };
        float[] rotZ = new float[]
        {
            0.0F, 0.0F, 0.25F, 1.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.75F, 1.25F
        };
        float[] posX = new float[]
        {
            0.0F, 0.0F, 8.0F, -8.0F, -8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F,
            8.0F, -8.0F
        };
        float[] posY = new float[]
        {
            -8.0F, -8.0F, -8.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F,
            8.0F, 8.0F
        };
        float[] posZ = new float[]
        {
            8.0F, -8.0F, 0.0F, 0.0F, -8.0F, -8.0F, 8.0F, 8.0F, 8.0F, -8.0F,
            0.0F, 0.0F
        };
        // A flame angle of 0 gives a contraction of 0.55, and 1 gives 0, so a lower angle pulls
        // the legs inward.
        float contraction = (1.0F - blaze.getInterpolatedFlameAngle(partialTicks)) * 0.55F;

        for (int i = 0; i < 12; ++i)
        {
            this.legParts[i].rotateAngleX = (float) Math.PI * rotX[i];
            this.legParts[i].rotateAngleY = (float) Math.PI * rotY[i];
            this.legParts[i].rotateAngleZ = (float) Math.PI * rotZ[i];
            // Each axis is scaled by 1 + 0.01 * cos - contraction, with the phase shifted by the
            // leg index. For leg 2 (posX 8), cos = 1 and contraction 0.55 give 8 * 0.46 = 3.68.
            this.legParts[i].rotationPointX = posX[i] * (1.0F + MathHelper.cos(ageInTicks * 1.5F + i) * 0.01F - contraction);
            // The Y position is offset by 16 on top of the scaled table value.
            this.legParts[i].rotationPointY = 16.0F + posY[i] * (1.0F + MathHelper.cos(ageInTicks * 1.5F + i) * 0.01F - contraction);
            this.legParts[i].rotationPointZ = posZ[i] * (1.0F + MathHelper.cos(ageInTicks * 1.5F + i) * 0.01F - contraction);
        }

        this.earPart.rotationPointZ = -8.25F;
        // The camera entity is the default target, and an attacking entity looks at its own target
        // instead. If the target is null, the ear part's X and Y keep whatever values they had
        // before.
        Entity target = GameClient.getInstance().getCameraEntity();

        if (blaze.isAttacking())
        {
            target = blaze.getTarget();
        }

        if (target != null)
        {
            Vec3 targetEyes = target.getPositionEyes(0.0F);
            Vec3 eyes = entity.getPositionEyes(0.0F);

            // The ear part sits at Y 0 when the target's eyes are higher than this entity's eyes,
            // and at 1 otherwise.
            if (targetEyes.yCoord - eyes.yCoord > 0.0D)
            {
                this.earPart.rotationPointY = 0.0F;
            }
            else
            {
                this.earPart.rotationPointY = 1.0F;
            }

            Vec3 look = entity.getLook(0.0F);
            Vec3 flatLook = new Vec3(look.xCoord, 0.0D, look.zCoord);
            // The horizontal vector from the target to this entity, normalized and turned a
            // quarter turn about Y, points to one side of the line between them.
            Vec3 sideways = new Vec3(eyes.xCoord - targetEyes.xCoord, 0.0D, eyes.zCoord - targetEyes.zCoord).normalize().rotateY((float) Math.PI / 2F);
            double dot = flatLook.dotProduct(sideways);
            // A square root with the sign kept moves the ear part sideways. A dot of 0.25 gives
            // 1.0 and -0.25 gives -1.0.
            this.earPart.rotationPointX = MathHelper.sqrt((float)Math.abs(dot)) * 2.0F * (float)Math.signum(dot);
        }

        this.earPart.showModel = true;
        float tailSwing = blaze.getInterpolatedFlameRotation(partialTicks);
        // All three segments share one swing value, with amplitudes of 0.05π, 0.1π and 0.15π.
        // Because they are chained, the tip's total turn is the sum of the three.
        this.tailParts[0].rotateAngleY = MathHelper.sin(tailSwing) * (float) Math.PI * 0.05F;
        this.tailParts[1].rotateAngleY = MathHelper.sin(tailSwing) * (float) Math.PI * 0.1F;
        // The segment offsets from their parents are set again on every call.
        this.tailParts[1].rotationPointX = -1.5F;
        this.tailParts[1].rotationPointY = 0.5F;
        this.tailParts[1].rotationPointZ = 14.0F;
        this.tailParts[2].rotateAngleY = MathHelper.sin(tailSwing) * (float) Math.PI * 0.15F;
        this.tailParts[2].rotationPointX = 0.5F;
        this.tailParts[2].rotationPointY = 0.5F;
        this.tailParts[2].rotationPointZ = 6.0F;
    }
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.bodyPart.render(scale);
    }
}
