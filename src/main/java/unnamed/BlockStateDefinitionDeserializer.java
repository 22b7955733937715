/*
 * Turns a JSON object into a BlockStateDefinition. It requires one object member, and each entry
 * of that member becomes a VariantList named by the entry key. Every variant body goes to the
 * context, which routes it to the ModelVariant adapter registered on the same Gson instance.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BlockStateDefinitionDeserializer implements JsonDeserializer<BlockStateDefinition> {
    protected List<VariantList> deserializeVariantLists(JsonDeserializationContext context, JsonObject entry) {
        JsonObject json = JsonHelper.getRequiredObject(entry, ClientStringTable.strings[~0x7ec2 & 0x4b3c]);
        List<VariantList> lists = Lists.newArrayList();

        // Entries are converted in the JSON object's iteration order.
        for (Map.Entry<String, JsonElement> jsonEntry : json.entrySet()) {
            lists.add(this.deserializeVariantEntry(context, jsonEntry));
        }

        return lists;
    }

    public BlockStateDefinition deserializeBlockState(JsonElement element, Type type, JsonDeserializationContext context) {
        // getAsJsonObject rejects anything other than a JSON object, so a top-level array or
        // primitive fails here.
        JsonObject json = element.getAsJsonObject();
        List<VariantList> lists = this.deserializeVariantLists(context, json);
        return new BlockStateDefinition(lists);
    }

    protected VariantList deserializeVariantEntry(JsonDeserializationContext context, Map.Entry<String, JsonElement> entry) {
        String key = entry.getKey();
        List<ModelVariant> variants = Lists.newArrayList();
        JsonElement element = entry.getValue();

        // A key may map to an array of variants or to a single variant object; the single form
        // becomes a one-element list.
        if (element.isJsonArray()) {
            for (JsonElement variant : element.getAsJsonArray()) {
                variants.add(context.deserialize(variant, ModelVariant.class));
            }
        } else {
            variants.add(context.deserialize(element, ModelVariant.class));
        }

        return new VariantList(key, variants);
    }

    @Override
    public BlockStateDefinition deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        return this.deserializeBlockState(element, type, context);
    }
}
