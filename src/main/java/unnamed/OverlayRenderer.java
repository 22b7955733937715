package unnamed;

/**
 * The saddle of a saddled pig: the pig model inflated a little, drawn over the pig with the
 * saddle texture.
 */
public class OverlayRenderer implements Renderer<FowlEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'OverlayRenderer.texture'");
    private final BatRenderer2 renderer;
    private final ModelPig saddleModel = new ModelPig(0.5F);

    public OverlayRenderer(BatRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(FowlEntity pig, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (pig.isSpecial()) {
            this.renderer.bindTexture(TEXTURE);
            this.saddleModel.copyFrom(this.renderer.getMainModel());
            this.saddleModel.render(pig, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
