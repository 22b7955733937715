/*
 * Draws one model attached to a player body part, using its own scale.
 */
package unnamed;

public class ScaledModelPart {
    private final ModelPart model;
    private final int partIndex;
    private final float scale;

    public void render(PlayerModel modelPlayer, float frame) {
        // The chosen limb's postRender runs before the model is drawn; when the index has no limb,
        // that step is skipped.
        final ModelPart part = ModelPartGroup.getPart(modelPlayer, this.partIndex);
        if (part != null) {
            part.postRender(frame);
        }
        // The render scale is the frame times this part's scale; for example, 0.0625 * 2 = 0.125.
        this.model.render(frame * this.scale);
    }

    public ScaledModelPart(int partIndex, float scale, ModelPart model) {
        this.partIndex = partIndex;
        this.scale = scale;
        this.model = model;
    }
}
