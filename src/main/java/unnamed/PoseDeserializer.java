/*
 * Gson deserializer that builds a ModelPose from a JSON object. It reads six optional members,
 * whose keys come from shared string tables, and passes them to the six-argument constructor in
 * order. Each present member is turned into a PartTransform through the context. Absent members
 * become PartTransform.DEFAULT, so an empty object yields a pose equal in content to IDENTITY.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class PoseDeserializer implements JsonDeserializer<ModelPose> {
    public ModelPose deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Gson's getAsJsonObject throws if the element is not a JSON object, so arrays or
        // primitives fail here.
        JsonObject appear = json.getAsJsonObject();
        PartTransform head = this.readPart(context, appear, ContainerKeys.strings[~0x4c00 & 0x37f]);
        PartTransform body = this.readPart(context, appear, ContainerKeys.strings[~0xc7b & 0x790]);
        PartTransform leftArm = this.readPart(context, appear, StringTable2.strings[0x1af8 & 0x40e2]);
        PartTransform rightArm = this.readPart(context, appear, ContainerKeys.strings[0x23cb & ~0x7c7e]);
        PartTransform leftLeg = this.readPart(context, appear, ContainerKeys.strings[0x4392 & 0xbc3]);
        PartTransform rightLeg = this.readPart(context, appear, StringTable.strings[0x3ee & 0x37d0]);
        return new ModelPose(head, body, leftArm, rightArm, leftLeg, rightLeg);
    }

    private PartTransform readPart(JsonDeserializationContext context, JsonObject object, String jsonKey) {
        // Presence is tested with has, so a member explicitly set to null is still handed to the
        // context rather than replaced by DEFAULT.
        return object.has(jsonKey) ? (PartTransform) context.deserialize(object.get(jsonKey), PartTransform.class) : PartTransform.DEFAULT;
    }
}
