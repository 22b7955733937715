package unnamed;

/**
 * The boat: a flat bottom and four low walls.
 */
public class MinecartModel extends BaseModel {
    private final ModelPart[] sides = new ModelPart[5];

    public MinecartModel() {
        int width = 24;
        int height = 6;
        int length = 20;
        int depth = 4;
        for (int i = 0; i < this.sides.length; ++i) {
            this.sides[i] = new ModelPart(this, 0, i < 1 ? 8 : 0);
        }

        this.sides[0].addBox((float) (-width / 2), (float) (-length / 2 + 2), -3.0F, width, length - 4, 4, 0.0F);
        this.sides[0].setRotationPoint(0.0F, (float) depth, 0.0F);
        this.sides[0].rotateAngleX = (float) Math.PI / 2.0F;
        this.sides[1].addBox((float) (-width / 2 + 2), (float) (-height - 1), -1.0F, width - 4, height, 2, 0.0F);
        this.sides[1].setRotationPoint((float) (-width / 2 + 1), (float) depth, 0.0F);
        this.sides[1].rotateAngleY = (float) Math.PI * 3.0F / 2.0F;
        this.sides[2].addBox((float) (-width / 2 + 2), (float) (-height - 1), -1.0F, width - 4, height, 2, 0.0F);
        this.sides[2].setRotationPoint((float) (width / 2 - 1), (float) depth, 0.0F);
        this.sides[2].rotateAngleY = (float) Math.PI / 2.0F;
        this.sides[3].addBox((float) (-width / 2 + 2), (float) (-height - 1), -1.0F, width - 4, height, 2, 0.0F);
        this.sides[3].setRotationPoint(0.0F, (float) depth, (float) (-length / 2 + 1));
        this.sides[3].rotateAngleY = (float) Math.PI;
        this.sides[4].addBox((float) (-width / 2 + 2), (float) (-height - 1), -1.0F, width - 4, height, 2, 0.0F);
        this.sides[4].setRotationPoint(0.0F, (float) depth, (float) (length / 2 - 1));
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (ModelPart side : this.sides) {
            side.render(scale);
        }
    }
}
