/*
 * Wraps a HashSet through Guava's ForwardingSet so every Set call reaches the backing set, and
 * mirrors it as a JSON array of strings. toJsonElement emits one primitive per element in hash
 * iteration order; fromJsonElement adds to the current contents rather than replacing them.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Set;

/**
 * A string set that can be converted to and from a JSON array.
 */
public class JsonStringSet extends ForwardingSet<String> implements JsonConvertible {

    private final Set<String> backing;

    public JsonStringSet() {
        this.backing = Sets.newHashSet();
    }

    protected Set<String> delegate() {
        return backing;
    }

    @Override
    public JsonElement toJsonElement() {
        JsonArray arr = new JsonArray();
        for (String s : this) {
            arr.add(new JsonPrimitive(s));
        }
        return arr;
    }

    @Override
    public void fromJsonElement(JsonElement element) {
        // Non-array input is ignored without error; elements are read with getAsString, so
        // duplicates collapse into one set entry.
        if (element.isJsonArray()) {
            JsonArray arr = element.getAsJsonArray();
            for (JsonElement ele : arr) {
                add(ele.getAsString());
            }
        }
    }
}
