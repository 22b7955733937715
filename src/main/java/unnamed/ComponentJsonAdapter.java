/*
 * Converts trees of text components to and from JSON through Gson. The static GSON instance
 * registers this adapter for the TextComponent hierarchy, along with a Metadata adapter and a
 * component type factory, so toJson and fromJson enter through serialize and deserialize, which
 * hand off to serializeComponent and parse. Both methods recurse over siblings and chat arguments,
 * and both handle style on its own: writing serializes the Metadata and merges its fields into the
 * component's object, while reading deserializes the whole element as Metadata. A plain string
 * component with no style or siblings is written as a bare JSON string, which parse reads straight
 * back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings("UnnecessaryLocalVariable")
public class ComponentJsonAdapter implements JsonDeserializer<TextComponent>, JsonSerializer<TextComponent> {

    private static final Gson GSON;
    static {
        GsonBuilder builder = new GsonBuilder();
        // Registered as a hierarchy adapter so subclasses of TextComponent are also routed through
        // this adapter rather than through Gson's reflection.
        builder.registerTypeHierarchyAdapter(TextComponent.class, new ComponentJsonAdapter());
        builder.registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter());
        builder.registerTypeAdapterFactory(new ComponentTypeFactory());
        GSON = builder.create();
    }

    public TextComponent deserialize(JsonElement json, Type type, JsonDeserializationContext deserializationContext) {
        return this.parse(json, type, deserializationContext);
    }

    /**
     * Serializes the style through the context and copies each of its top-level properties into
     * json; a style that serializes to anything other than an object adds nothing.
     */
    private void writeExtras(Metadata inStyle, JsonObject json, JsonSerializationContext context) {
        JsonElement jsonElement = context.serialize(inStyle);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonobject = (JsonObject) jsonElement;

            for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
                json.add(entry.getKey(), entry.getValue());
            }
        }
    }

    public JsonElement serialize(TextComponent inComponent, Type type, JsonSerializationContext context) {
        return this.serializeComponent(inComponent, type, context);
    }

    public static String toJson(TextComponent component) {
        return GSON.toJson(component);
    }

    public JsonElement serializeComponent(TextComponent component, Type type, JsonSerializationContext context) {
        // Only a TextComponentString with empty style and no siblings collapses to a bare string;
        // every other case builds an object.
        if (component instanceof TextComponentString && component.getStyle().isEmpty() && component.getSiblings().isEmpty()) {
            return new JsonPrimitive(((TextComponentString) component).getText());
        } else {
            JsonObject json = new JsonObject();
            if (!component.getStyle().isEmpty()) {
                this.writeExtras(component.getStyle(), json, context);
            }

            if (!component.getSiblings().isEmpty()) {
                JsonArray childArray = new JsonArray();

                for (TextComponent child : component.getSiblings()) {
                    childArray.add(serializeComponent(child, child.getClass(), context));
                }
                // Siblings are serialized recursively into one array, and the array is left out
                // when there are none, which matches parse rejecting an empty sibling array.
                json.add(StringTable3.strings[0x1137 & 0x617d], childArray);
            }

            if (component instanceof TextComponentString) {
                json.addProperty(StringTable2.strings[0x227c & 0x12dc], ((TextComponentString) component).getText());
            } else if (component instanceof ChatComponent) {
                ChatComponent chatComponent = (ChatComponent) component;
                json.addProperty(StringTable5.strings[0xadf & ~0x6d24], chatComponent.getFormat());
                // Arguments are written only when present and non-empty; component arguments
                // recurse, and any other value is stored as its String.valueOf text, so a null
                // argument becomes the string null.
                if (chatComponent.getArgs() != null && chatComponent.getArgs().length > 0) {
                    JsonArray args = new JsonArray();

                    for (Object arg : chatComponent.getArgs()) {
                        if (arg instanceof TextComponent) {
                            args.add(serializeComponent((TextComponent) arg, arg.getClass(), context));
                        } else {
                            args.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }
                    json.add(StringTable5.strings[0x42de & 0x23fc], args);
                }
            } else if (component instanceof ScoreComponent) {
                ScoreComponent scoreComponent = (ScoreComponent) component;
                // A score component nests its key, target and unformatted text in a sub-object
                // stored under a single key.
                JsonObject scoreJson = new JsonObject();
                scoreJson.addProperty(StringTable2.strings[~0x2e8c & 0x77], scoreComponent.getKey());
                scoreJson.addProperty(StringTable5.strings[0x33de & ~0x3d20], scoreComponent.getTarget());
                scoreJson.addProperty(StringTable2.strings[0xa7d & ~0x78a2], scoreComponent.getUnformattedText());
                json.add(StringTable5.strings[0x46dd & 0x12fd], scoreJson);
            } else {
                // Any type other than the four handled ones is rejected with
                // IllegalArgumentException.
                if (!(component instanceof SelectorComponent)) {
                    throw new IllegalArgumentException(StringTable5.strings[0x2e3 & 0x63ea] + component + StringTable5.strings[0x42e3 & 0x3eb]);
                }

                SelectorComponent selectComponent = (SelectorComponent) component;
                json.addProperty(StringTable5.strings[~0x5d0e & 0x6ea], selectComponent.getText());
            }
            return json;
        }
    }

    public static TextComponent fromJson(String json) {
        return GSON.fromJson(json, TextComponent.class);
    }

    public TextComponent parse(JsonElement element, Type type, JsonDeserializationContext context) {
        // A JSON primitive of any kind becomes a TextComponentString of its string form, so
        // numbers and booleans are accepted as text.
        if (element.isJsonPrimitive()) {
            return new TextComponentString(element.getAsString());
        } else if (!element.isJsonObject()) {
            if (element.isJsonArray()) {
                JsonArray jsonArray = element.getAsJsonArray();
                // In an array the first element becomes the root and each later one is appended as
                // its sibling; an empty array returns null.
                TextComponent rootComponent = null;

                for (JsonElement jsonElement : jsonArray) {
                    TextComponent component = parse(jsonElement, jsonElement.getClass(), context);
                    if (rootComponent == null) {
                        rootComponent = component;
                    } else {
                        rootComponent.appendSibling(component);
                    }
                }
                return rootComponent;
            } else {
                // Anything that is not a primitive, an array or an object, such as JSON null, is
                // rejected.
                throw new JsonParseException(StringTable5.strings[0x4ef9 & ~0x5d22] + element + StringTable5.strings[~0x7520 & 0x12fa]);
            }
        } else {
            JsonObject jsonObject = element.getAsJsonObject();
            TextComponent textComponent;
            // Content keys are tested in a fixed order and the first one present decides the
            // component type, so an object carrying several of them is read as the earliest match.
            if (jsonObject.has(StringTable2.strings[~0x7582 & 0x3de])) {
                textComponent = new TextComponentString(jsonObject.get(StringTable2.strings[0x135c & ~0x35a0]).getAsString());
            } else if (jsonObject.has(StringTable5.strings[0xafb & ~0xc24])) {
                String trans = jsonObject.get(StringTable5.strings[0x12db & ~0x5c24]).getAsString();
                if (jsonObject.has(StringTable5.strings[0x5adc & 0x22dc])) {
                    JsonArray components = jsonObject.getAsJsonArray(StringTable5.strings[0x2fc & 0x3de]);
                    Object[] args = new Object[components.size()];

                    for (int object = 0; object < args.length; ++object) {
                        args[object] = this.parse(components.get(object), type, context);
                        // Plain-string arguments without style or siblings are unwrapped to
                        // String, so a String argument and an equivalent bare string component
                        // written by serializeComponent both come back as String.
                        if (args[object] instanceof TextComponentString) {
                            TextComponentString argComponent = (TextComponentString) args[object];
                            if (argComponent.getStyle().isEmpty() && argComponent.getSiblings().isEmpty()) {
                                args[object] = argComponent.getText();
                            }
                        }
                    }

                    textComponent = new ChatComponent(trans, args);
                } else {
                    textComponent = new ChatComponent(trans);
                }
            } else if (jsonObject.has(StringTable5.strings[0x3ff & ~0x6d22])) {
                JsonObject scoreJson = jsonObject.getAsJsonObject(StringTable5.strings[0x12df & ~0x7c22]);
                // Two entries are required to build the ScoreComponent, otherwise parsing fails; a
                // third, optional entry supplies the resolved text.
                if (scoreJson.has(StringTable2.strings[0x1f3 & ~0x458c]) && scoreJson.has(StringTable5.strings[~0x3521 & 0x22fe])) {
                    textComponent = new ScoreComponent(JsonHelper.getRequiredString(scoreJson, StringTable2.strings[~0x5f8c & 0x5073]), JsonHelper.getRequiredString(scoreJson, StringTable5.strings[0x33df & ~0x3d21]));
                    if (scoreJson.has(StringTable2.strings[0x565d & ~0x5da2])) {
                        ((ScoreComponent) textComponent).setResolvedText(JsonHelper.getRequiredString(scoreJson, StringTable2.strings[~0x79a2 & 0x227d]));
                    }
                } else {
                    throw new JsonParseException(StringTable5.strings[0x63df & ~0x6520]);
                }
            } else {
                // If none of the earlier keys is present, the object must carry the selector key
                // or parsing fails with the element in the message.
                if (!jsonObject.has(StringTable5.strings[0x22f0 & 0x2e0])) {
                    throw new JsonParseException(StringTable5.strings[~0x3824 & 0x12d9] + element + StringTable5.strings[0x2fe & 0x1fda]);
                }

                textComponent = new SelectorComponent(JsonHelper.getRequiredString(jsonObject, StringTable5.strings[~0x7c1f & 0x66f4]));
            }

            if (jsonObject.has(StringTable3.strings[0x5177 & 0x25b5]))  {
                JsonArray siblings = jsonObject.getAsJsonArray(StringTable3.strings[0x4535 & 0x2137]);
                // A sibling array that is present but empty is an error rather than being ignored.
                if (siblings.size() <= 0) {
                    throw new JsonParseException(StringTable5.strings[0x13f7 & 0x42e1]);
                }

                for (int index = 0; index < siblings.size(); ++index) {
                    textComponent.appendSibling(this.parse(siblings.get(index), type, context));
                }
            }

            // Style is read from the same object that held the content keys, after the siblings
            // are attached.
            textComponent.setStyle(context.deserialize(element, Metadata.class));
            return textComponent;
        }
    }

}
