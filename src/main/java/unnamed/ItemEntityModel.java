package unnamed;

/**
 * The minecart's body: a floor and four walls, 20 pixels long and 16 wide. The renderer turns it
 * upside down before drawing, so the floor (drawn at the bottom of model space) ends up below.
 */
public class ItemEntityModel extends BaseModel {
    public ModelPart floor;
    public ModelPart front;
    public ModelPart back;
    public ModelPart left;
    public ModelPart right;

    public ItemEntityModel() {
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.floor = new ModelPart(this, 0, 10);
        this.floor.addBox(-10.0F, 4.0F, -8.0F, 20, 2, 16);
        this.front = new ModelPart(this, 0, 0);
        this.front.addBox(-10.0F, -4.0F, -8.0F, 20, 8, 2);
        this.back = new ModelPart(this, 0, 0);
        this.back.addBox(-10.0F, -4.0F, 6.0F, 20, 8, 2);
        this.left = new ModelPart(this, 44, 10);
        this.left.addBox(-10.0F, -4.0F, -6.0F, 2, 8, 12);
        this.right = new ModelPart(this, 44, 10);
        this.right.addBox(8.0F, -4.0F, -6.0F, 2, 8, 12);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.floor.render(scale);
        this.front.render(scale);
        this.back.render(scale);
        this.left.render(scale);
        this.right.render(scale);
    }
}
