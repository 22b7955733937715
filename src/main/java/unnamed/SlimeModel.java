package unnamed;

/**
 * The magma cube: eight stacked slices that spread apart as the cube stretches, around a small
 * core. The renderer scales the whole model by the cube's size and squish.
 */
public class SlimeModel extends BaseModel {
    private final ModelPart[] slices = new ModelPart[8];
    private final ModelPart core;

    public SlimeModel() {
        this.textureWidth = 64;
        this.textureHeight = 32;

        for (int i = 0; i < this.slices.length; ++i) {
            // The slices share the texture's two columns, four rows each.
            ModelPart slice = new ModelPart(this, i < 4 ? 0 : 32, (i % 4) * 2);
            slice.addBox(-4.0F, (float)(16 + i), -4.0F, 8, 1, 8);
            this.slices[i] = slice;
        }

        this.core = new ModelPart(this, 0, 16);
        this.core.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        MagmaCube cube = (MagmaCube)entity;
        float squish = cube.oSquish + (cube.squish - cube.oSquish) * partialTicks;

        if (squish < 0.0F) {
            squish = 0.0F;
        }

        // A stretched cube opens gaps between its slices, growing towards the top.
        for (int i = 0; i < this.slices.length; ++i) {
            this.slices[i].rotationPointY = (float)(-(4 - i)) * squish * 1.7F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.core.render(scale);

        for (ModelPart slice : this.slices) {
            slice.render(scale);
        }
    }
}
