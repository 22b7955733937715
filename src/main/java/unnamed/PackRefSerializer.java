/*
 * Converts a ScaledMetadataSection to and from a JSON object holding a text component, handled by
 * the Gson context, and an integer. parse throws JsonParseException when the component comes back
 * null, and reads the integer through JsonHelper.getRequiredInt; serializeRef writes the value as
 * a number and the metadata through the context.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PackRefSerializer extends SectionSerializerBase<ScaledMetadataSection> implements JsonSerializer<ScaledMetadataSection>{


    public ScaledMetadataSection deserialize(JsonElement rawValue, Type param2, JsonDeserializationContext context){
        return this.parse(rawValue, param2, context);
    }

    public ScaledMetadataSection parse(JsonElement rawValue, Type param2, JsonDeserializationContext context){
        JsonObject rootObject = rawValue.getAsJsonObject();
        // An absent field makes get return null, which leads to the null check below.
        TextComponent componentValue = (TextComponent)context.deserialize(rootObject.get(StringTable3.strings[0xB3C & ~0x7EC8]), TextComponent.class);
        if(componentValue == null){
            throw new JsonParseException(StringTable3.strings[~0x548B & 0x4158]);
        } else {
            // Read only after the component check passes.
            int intValue = JsonHelper.getRequiredInt(rootObject, StringTable3.strings[0x1D7 & 0x379]);
            return new ScaledMetadataSection(componentValue, intValue);
        }
    }

    public JsonElement serialize(ScaledMetadataSection rawValue, Type param2, JsonSerializationContext context){
        return this.serializeRef((ScaledMetadataSection)rawValue, param2, context);
    }


    public String getSectionName(){
        // The section name callers use to pick this section.
        return StringTable3.strings[~0x68A5 & 0x41D2];
    }


    public JsonElement serializeRef(ScaledMetadataSection scaledMetadata, Type param2, JsonSerializationContext context){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringTable3.strings[0x151 & 0x4F55], Integer.valueOf(scaledMetadata.getValue()));
        jsonObject.add(StringTable3.strings[0x174 & 0x5936], context.serialize(scaledMetadata.getMetadata()));
        return jsonObject;
    }

}
