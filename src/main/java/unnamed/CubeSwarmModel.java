/*
 * Builds a model of one 16-unit cube with nine thin cubes set around it in a fixed layout, and
 * sways the thin cubes' X rotation over time. render calls setRotationAngles first, so the angles
 * are set for the current frame before any part is drawn. Every part is then drawn inside one
 * pushed matrix translated by 0.6 on Y.
 */
package unnamed;

import java.util.Random;

public class CubeSwarmModel extends BaseModel
{
    ModelPart coreCube;
    /**
     * Nine slots, each filled by the constructor. Both render and setRotationAngles walk the whole
     * array, so its length alone sets how many thin cubes exist.
     */
    ModelPart[] orbitCubes = new ModelPart[9];
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.6F, 0.0F);
        this.coreCube.render(scale);
        ModelPart[] parts = this.orbitCubes;
        int count = parts.length;

        for (int i = 0; i < count; ++i)
        {
            ModelPart part = parts[i];
            part.render(scale);
        }

        GlStateManager.popMatrix();
    }
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        for (int i = 0; i < this.orbitCubes.length; ++i)
        {
            // The index shifts each cube's phase, so they sway out of step. 0.2 * sin + 0.4 keeps
            // the angle between 0.2 and 0.6 radians; at ageInTicks 0, cube 0 gets 0.4.
            this.orbitCubes[i].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + i) + 0.4F;
        }
    }

    public CubeSwarmModel()
    {
        int yOffset = -16;
        this.coreCube = new ModelPart(this, 0, 0);
        this.coreCube.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
        // 24 + yOffset is 24 - 16 = 8.
        this.coreCube.rotationPointY += 24 + yOffset;
        // A fixed seed gives the same cube lengths every time the model is built.
        Random random = new Random(1660L);

        for (int i = 0; i < this.orbitCubes.length; ++i)
        {
            this.orbitCubes[i] = new ModelPart(this, 0, 0);
            // i / 3 is integer division. For i = 4: i % 3 = 1 and i / 3 % 2 = 1, so (1 - 0.5 +
            // 0.25) = 0.75, then 0.75 - 1 = -0.25, times 5 gives x = -1.25. Odd rows are shifted
            // by half a step.
            float x = ((i % 3 - i / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F) * 5.0F;
            // i / 3 gives the row 0, 1 or 2; dividing by 2 and multiplying by 2 leaves it
            // unchanged, so z is -5, 0 or 5.
            float z = (i / 3 / 2.0F * 2.0F - 1.0F) * 5.0F;
            // nextInt(7) + 8 gives lengths from 8 to 14.
            int length = random.nextInt(7) + 8;
            this.orbitCubes[i].addBox(-1.0F, 0.0F, -1.0F, 2, length, 2);
            this.orbitCubes[i].rotationPointX = x;
            this.orbitCubes[i].rotationPointZ = z;
            // 31 + yOffset is 15.
            this.orbitCubes[i].rotationPointY = 31 + yOffset;
        }
    }
}
