package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

/**
 * One display transform of a model: rotation in degrees, translation in blocks and scale, applied
 * by ModelPose in that order (translate, rotate, scale).
 */
public class PartTransform {
    /** No rotation, no translation, scale 1. ModelPose skips this instance. */
    public static final PartTransform DEFAULT = new PartTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));

    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public PartTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            PartTransform transform = (PartTransform) other;
            return this.rotation.equals(transform.rotation) && this.scale.equals(transform.scale) && this.translation.equals(transform.translation);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = hashOf(this.rotation);
        hash = 31 * hash + hashOf(this.translation);
        return 31 * hash + hashOf(this.scale);
    }

    private static int hashOf(Vector3f vector) {
        int hash = Float.floatToIntBits(vector.x);
        hash = 31 * hash + Float.floatToIntBits(vector.y);
        return 31 * hash + Float.floatToIntBits(vector.z);
    }

    /**
     * Reads a transform; every key is optional. The translation is given in sixteenths of a block.
     */
    static class Deserializer implements JsonDeserializer<PartTransform> {
        private static final String KEY_ROTATION = "'PartTransform.KEY_ROTATION'";
        private static final String KEY_TRANSLATION = "'PartTransform.KEY_TRANSLATION'";
        private static final String KEY_SCALE = "'PartTransform.KEY_SCALE'";
        private static final Vector3f NO_ROTATION = new Vector3f(0.0F, 0.0F, 0.0F);
        private static final Vector3f NO_TRANSLATION = new Vector3f(0.0F, 0.0F, 0.0F);
        private static final Vector3f UNIT_SCALE = new Vector3f(1.0F, 1.0F, 1.0F);

        public PartTransform deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            Vector3f rotation = this.readVector(object, KEY_ROTATION, NO_ROTATION);
            Vector3f translation = this.readVector(object, KEY_TRANSLATION, NO_TRANSLATION);
            translation.scale(0.0625F);
            Vector3f scale = this.readVector(object, KEY_SCALE, UNIT_SCALE);
            return new PartTransform(rotation, translation, scale);
        }

        private Vector3f readVector(JsonObject object, String key, Vector3f fallback) {
            if (!object.has(key)) {
                return new Vector3f(fallback);
            }

            JsonArray array = JsonHelper.getRequiredArray(object, key);
            if (array.size() != 3) {
                throw new JsonParseException("Expected 3 " + key + " values, found: " + array.size());
            }

            float[] values = new float[3];

            for (int i = 0; i < values.length; ++i) {
                values[i] = JsonHelper.asFloat(array.get(i), key + "[" + i + "]");
            }

            return new Vector3f(values[0], values[1], values[2]);
        }
    }
}
