package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * Whole-block models built from one atlas sprite (the grass side replacements of ListPicker):
 * all six faces of the full cube show the sprite, tinted by tintIndex (-1 for none).
 */
public class ModelFactory {
    public static ChunkView loadModelList(String spriteName, int tintIndex) {
        TextureAtlas atlas = GameClient.getInstance().getRenderer();
        BakedModel sprite = atlas.getRegisteredSprite(spriteName);

        if (sprite == null) {
            sprite = atlas.getMissingSprite();
        }

        ModelBuilder builder = new ModelBuilder().withWorldBorder(sprite);
        QuadBaker baker = new QuadBaker();
        Vector3f from = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f to = new Vector3f(16.0F, 16.0F, 16.0F);

        for (Direction face : Direction.values()) {
            BlockFace blockFace = new BlockFace(face, tintIndex, spriteName, new BlockFaceUv(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0));
            builder.addQuad(face, baker.bakeQuad(from, to, blockFace, sprite, face, TintedFace.X0_Y0, null, false, true));
        }

        return builder.build();
    }
}
