package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.StringReader;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * Block state and block model files. Their keys are table slots, so the JSON is built here with the
 * same lookups the deserializers make.
 */
class ModelJsonTest {
    private static final String VARIANTS = ClientStringTable.strings[316];
    private static final String MODEL = StringTable3.strings[184];
    private static final String X = StringTable2.strings[139];
    private static final String Y = StringTable2.strings[141];
    private static final String UVLOCK = FallbackStrings.strings[145];
    private static final String WEIGHT = StringTable4.strings[954];

    private static final String FROM = ModelStrings.strings[561];
    private static final String TO = ModelStrings.strings[559];
    private static final String FACES = ModelStrings.strings[557];
    private static final String ROTATION = ModelStrings.strings[548];
    private static final String ORIGIN = ModelStrings.strings[549];
    private static final String AXIS = ModelStrings.strings[554];
    private static final String ANGLE = ModelStrings.strings[551];
    private static final String SHADE = ModelStrings.strings[546];
    private static final String TEXTURE = SharedStrings.strings[27];
    private static final String TINT = FaceStrings.strings[143];
    private static final String CULL = FaceStrings.strings[144];
    private static final String UV = UvStrings.strings[625];

    /** The registrations of the project's block model reader, for elements, faces and uvs. */
    private static final Gson MODEL_GSON = new GsonBuilder()
        .registerTypeAdapter(BlockElement.class, new BlockElementDeserializer())
        .registerTypeAdapter(BlockFace.class, new BlockFaceDeserializer())
        .registerTypeAdapter(BlockFaceUv.class, new BlockFaceUvDeserializer())
        .create();

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            json.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v
                : v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((String) v));
        }
        return json;
    }

    private static JsonArray nums(Number... values) {
        JsonArray array = new JsonArray();
        for (Number v : values) {
            array.add(new JsonPrimitive(v));
        }
        return array;
    }

    private static BlockStateDefinition readState(JsonObject variants) {
        return BlockStateDefinition.read(new StringReader(obj(VARIANTS, variants).toString()));
    }

    @Test
    void blockStateFileReadsVariants() {
        JsonArray choices = new JsonArray();
        choices.add(obj(MODEL, "mod:slab", X, 90, Y, 180, UVLOCK, true, WEIGHT, 3));
        choices.add(obj(MODEL, "stone"));
        BlockStateDefinition state = readState(obj("normal", obj(MODEL, "stone"), "half=top", choices));

        ModelVariant plain = state.getVariantList("normal").getVariants().get(0);
        assertEquals(TintedFace.X0_Y0, plain.getRotation());
        assertFalse(plain.isUvLock());
        assertEquals(1, plain.getWeight());
        assertTrue(plain.getModelLocation().getPath().endsWith("stone"));

        List<ModelVariant> top = state.getVariantList("half=top").getVariants();
        assertEquals(2, top.size());
        assertEquals(TintedFace.X90_Y180, top.get(0).getRotation());
        assertTrue(top.get(0).isUvLock());
        assertEquals(3, top.get(0).getWeight());
        assertEquals("mod", top.get(0).getModelLocation().getNamespace());
        assertTrue(top.get(0).getModelLocation().getPath().endsWith("slab"));
        // Same model under both names: the model location is built the same way.
        assertEquals(plain, top.get(1));

        assertThrows(MissingVariantException.class, () -> state.getVariantList("half=bottom"));
    }

    @Test
    void blockStateFileRejectsBadVariants() {
        assertThrows(JsonParseException.class, () -> readState(obj("normal", obj(MODEL, "stone", X, 45))));
        assertThrows(JsonParseException.class, () -> readState(obj("normal", obj(X, 90))));
        assertThrows(JsonParseException.class, () -> BlockStateDefinition.read(new StringReader("{}")));
    }

    private static JsonObject element() {
        return obj(FROM, nums(0, 0, 0), TO, nums(16, 8, 16),
            FACES, obj("up", obj(TEXTURE, "#top", CULL, "up"),
                "north", obj(TEXTURE, "#side", UV, nums(1, 2, 3, 4), ROTATION, 90, TINT, 0),
                "west", obj(TEXTURE, "#side")),
            ROTATION, obj(ORIGIN, nums(8, 8, 8), AXIS, "Y", ANGLE, -22.5));
    }

    @Test
    void blockElementReadsFacesAndRotation() {
        BlockElement element = MODEL_GSON.fromJson(element(), BlockElement.class);
        assertEquals(3, element.faces.size());
        BlockFace up = element.faces.get(Direction.UP);
        assertEquals(Direction.UP, up.cullFace);
        assertEquals(-1, up.tintIndex);
        assertEquals("#top", up.texture);
        // Faces without uvs get them from the box: top from x and z, sides with v flipped.
        assertArrayEquals(new float[]{0, 0, 16, 16}, up.uvs.uvs);
        assertArrayEquals(new float[]{0, 8, 16, 16}, element.faces.get(Direction.WEST).uvs.uvs);
        BlockFace north = element.faces.get(Direction.NORTH);
        assertArrayEquals(new float[]{1, 2, 3, 4}, north.uvs.uvs);
        assertEquals(90, north.uvs.rotation);
        assertEquals(0, north.tintIndex);
        assertTrue(element.shade);

        assertEquals(Axis.Y, element.rotation.axis);
        assertEquals(-22.5F, element.rotation.angle);
        assertEquals(0.5F, element.rotation.origin.x);
        assertFalse(element.rotation.rescale);
    }

    private static void assertRejected(Consumer<JsonObject> change) {
        JsonObject json = element();
        change.accept(json);
        assertThrows(JsonParseException.class, () -> MODEL_GSON.fromJson(json, BlockElement.class));
    }

    @Test
    void blockElementRejectsBrokenParts() {
        assertRejected(j -> j.add(FROM, nums(-17, 0, 0)));
        assertRejected(j -> j.add(TO, nums(0, 0, 33)));
        assertRejected(j -> j.add(TO, nums(16, 16)));
        assertRejected(j -> j.add(FACES, new JsonObject()));
        assertRejected(j -> j.getAsJsonObject(FACES).add("sideways", obj(TEXTURE, "#x")));
        assertRejected(j -> j.getAsJsonObject(ROTATION).add(ANGLE, new JsonPrimitive(30)));
        assertRejected(j -> j.getAsJsonObject(ROTATION).add(AXIS, new JsonPrimitive("w")));
        assertRejected(j -> j.add(SHADE, new JsonPrimitive("yes")));
        assertRejected(j -> j.getAsJsonObject(FACES).getAsJsonObject("north").add(UV, nums(0, 0, 16)));
        assertRejected(j -> j.getAsJsonObject(FACES).getAsJsonObject("north").add(ROTATION, new JsonPrimitive(45)));
        assertRejected(j -> j.getAsJsonObject(FACES).getAsJsonObject("up").remove(TEXTURE));
    }
}
