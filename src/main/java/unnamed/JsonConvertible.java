/*
 * Contract for objects that write their state to a Gson JsonElement and read it back.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonConvertible {

    JsonElement toJsonElement();
    void fromJsonElement(JsonElement element);

}
