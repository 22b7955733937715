package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector3f;

/**
 * Turns a flat item model (textures layer0 to layer4) into a model with depth: for every layer a
 * flat plate with the sprite on its front and back, and a one-pixel strip along every edge where
 * an opaque pixel meets a transparent one, so the item has sides.
 */
public class ItemLayerBaker {
    private static final String[] KEYS = new String[]{"'ItemLayerBaker.0'", "'ItemLayerBaker.1'", "'ItemLayerBaker.2'", "'ItemLayerBaker.3'", "'ItemLayerBaker.4'", "'ItemLayerBaker.5'"};
    /**
     * The texture variables of the layers, bottom first.
     */
    public static final String[] LAYER_NAMES = new String[]{KEYS[0], KEYS[1], KEYS[2], KEYS[3], KEYS[4]};
    private static final String PARTICLE = KEYS[5];
    /**
     * The name a texture variable that no model sets resolves to.
     */
    private static final String MISSING_TEXTURE = StringTable2.strings[~0x5052 & 0x13ae];

    /**
     * The model with depth for the flat item model, the sprites read from the atlas; null when the
     * model has not even a first layer.
     */
    public BlockModel bakeItemModel(TextureAtlas atlas, BlockModel model) {
        Map<String, String> textures = Maps.newHashMap();
        List<BlockElement> elements = Lists.newArrayList();
        for (int layer = 0; layer < LAYER_NAMES.length; ++layer) {
            String key = LAYER_NAMES[layer];
            String texture = model.resolveTexture(key);
            if (MISSING_TEXTURE.equals(texture)) {
                break;
            }
            textures.put(key, texture);
            BakedModel sprite = atlas.getRegisteredSprite(new ResourceLocation(texture).toString());
            if (sprite == null) {
                sprite = atlas.getMissingSprite();
            }
            elements.addAll(this.buildLayer(layer, key, sprite));
        }
        if (elements.isEmpty()) {
            return null;
        }
        String particle = model.resolveTexture(PARTICLE);
        textures.put(PARTICLE, MISSING_TEXTURE.equals(particle) ? textures.get(LAYER_NAMES[0]) : particle);
        return new BlockModel(elements, textures, false, false, model.buildDisplayTransforms());
    }

    /**
     * The plate of one layer (tinted with the layer index) and its edge strips.
     */
    private List<BlockElement> buildLayer(int tintIndex, String key, BakedModel sprite) {
        Map<Direction, BlockFace> faces = Maps.newHashMap();
        faces.put(Direction.SOUTH, new BlockFace(null, tintIndex, key, new BlockFaceUv(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0)));
        faces.put(Direction.NORTH, new BlockFace(null, tintIndex, key, new BlockFaceUv(new float[]{16.0F, 0.0F, 0.0F, 16.0F}, 0)));
        List<BlockElement> elements = Lists.newArrayList();
        elements.add(new BlockElement(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faces, null, true));
        elements.addAll(this.buildEdges(sprite, key, tintIndex));
        return elements;
    }

    /**
     * One thin element per run of edge pixels, facing out of the opaque side.
     */
    private List<BlockElement> buildEdges(BakedModel sprite, String key, int tintIndex) {
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        float scaleX = 16.0F / width;
        float scaleY = 16.0F / height;
        List<BlockElement> elements = Lists.newArrayList();
        for (Span span : this.findSpans(sprite)) {
            float minX;
            float maxX;
            float minY;
            float maxY;
            float[] uv;
            Direction side;
            switch (span.edge) {
                case UP:
                    minX = span.min * scaleX;
                    maxX = (span.max + 1) * scaleX;
                    minY = maxY = (height - span.anchor) * scaleY;
                    uv = new float[]{span.min * scaleX, span.anchor * scaleY, (span.max + 1) * scaleX, (span.anchor + 1) * scaleY};
                    side = Direction.UP;
                    break;
                case DOWN:
                    minX = span.min * scaleX;
                    maxX = (span.max + 1) * scaleX;
                    minY = maxY = (height - span.anchor - 1) * scaleY;
                    uv = new float[]{span.min * scaleX, (span.anchor + 1) * scaleY, (span.max + 1) * scaleX, span.anchor * scaleY};
                    side = Direction.DOWN;
                    break;
                case LEFT:
                    minX = maxX = span.anchor * scaleX;
                    minY = (height - span.max - 1) * scaleY;
                    maxY = (height - span.min) * scaleY;
                    uv = new float[]{span.anchor * scaleX, span.min * scaleY, (span.anchor + 1) * scaleX, (span.max + 1) * scaleY};
                    side = Direction.WEST;
                    break;
                default:
                    minX = maxX = (span.anchor + 1) * scaleX;
                    minY = (height - span.max - 1) * scaleY;
                    maxY = (height - span.min) * scaleY;
                    uv = new float[]{(span.anchor + 1) * scaleX, span.min * scaleY, span.anchor * scaleX, (span.max + 1) * scaleY};
                    side = Direction.EAST;
                    break;
            }
            Map<Direction, BlockFace> faces = Maps.newHashMap();
            faces.put(side, new BlockFace(null, tintIndex, key, new BlockFaceUv(uv, 0)));
            elements.add(new BlockElement(new Vector3f(minX, minY, 7.5F), new Vector3f(maxX, maxY, 8.5F), faces, null, true));
        }
        return elements;
    }

    /**
     * The edge runs of every frame of the sprite: rows of pixels whose upper or lower neighbour
     * is transparent (or outside), and columns whose left or right neighbour is.
     */
    private List<Span> findSpans(BakedModel sprite) {
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        List<Span> spans = Lists.newArrayList();
        for (int frame = 0; frame < sprite.getFrameCount(); ++frame) {
            int[] pixels = sprite.getFrameData(frame)[0];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (isTransparent(pixels, x, y, width, height)) {
                        continue;
                    }
                    this.addPixel(spans, Edge.UP, x, y, isTransparent(pixels, x, y - 1, width, height));
                    this.addPixel(spans, Edge.DOWN, x, y, isTransparent(pixels, x, y + 1, width, height));
                    this.addPixel(spans, Edge.LEFT, x, y, isTransparent(pixels, x - 1, y, width, height));
                    this.addPixel(spans, Edge.RIGHT, x, y, isTransparent(pixels, x + 1, y, width, height));
                }
            }
        }
        return spans;
    }

    /**
     * Adds an exposed pixel to the run it continues, or starts a new run.
     */
    private void addPixel(List<Span> spans, Edge edge, int x, int y, boolean exposed) {
        if (!exposed) {
            return;
        }
        boolean horizontal = edge == Edge.UP || edge == Edge.DOWN;
        int position = horizontal ? x : y;
        int anchor = horizontal ? y : x;
        for (Span span : spans) {
            if (span.edge == edge && span.anchor == anchor && position >= span.min - 1 && position <= span.max + 1) {
                span.min = Math.min(span.min, position);
                span.max = Math.max(span.max, position);
                return;
            }
        }
        spans.add(new Span(edge, position, anchor));
    }

    private static boolean isTransparent(int[] pixels, int x, int y, int width, int height) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return true;
        }
        return (pixels[y * width + x] >> 24 & 255) == 0;
    }

    private enum Edge {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    /**
     * A run of exposed pixels from min to max along a row (UP, DOWN) or column (LEFT, RIGHT);
     * anchor is the row or column.
     */
    private static final class Span {
        final Edge edge;
        final int anchor;
        int min;
        int max;

        Span(Edge edge, int position, int anchor) {
            this.edge = edge;
            this.min = position;
            this.max = position;
            this.anchor = anchor;
        }
    }
}
