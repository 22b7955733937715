/*
 * Converts Metadata to and from Gson JSON, with serialize and deserialize delegating to writeStyle
 * and readStyle. Writing emits only fields set on the style itself, never inherited values or the
 * parent link, so a round trip keeps overrides but loses inheritance. Reading builds a new
 * parentless style: it copies the booleans, color and insertion directly and keeps click and hover
 * events only when their action is known and allowed.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MetadataAdapter implements JsonDeserializer<Metadata>, JsonSerializer<Metadata> {
   public Metadata deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.readStyle(element, type, context);
   }

   public JsonElement writeStyle(Metadata style, Type type, JsonSerializationContext context) {
      // An empty style is written as null rather than as an empty object.
      if (style.isEmpty()) {
         return null;
      } else {
         JsonObject object = new JsonObject();
         // Raw fields are read instead of the resolving getters, so inherited values are not
         // written and explicit FALSE overrides are kept.
         if (style.bold != null) {
            object.addProperty(ColorPalette.strings[~0x3b89 & 0xa5e], style.bold);
         }

         if (style.italic != null) {
            object.addProperty(ColorPalette.strings[~0x5ca0 & 0x4057], style.italic);
         }

         if (style.strikethrough != null) {
            object.addProperty(ColorPalette.strings[~0x3fa4 & 0x10d8], style.strikethrough);
         }

         if (style.underlined != null) {
            object.addProperty(ColorPalette.strings[~0x7fa6 & 0xc79], style.underlined);
         }

         if (style.obfuscated != null) {
            object.addProperty(ColorPalette.strings[0x205b & ~0x7625], style.obfuscated);
         }

         if (style.color != null) {
            // Color goes through the context, so whatever serializer is registered for Formats
            // decides its JSON form.
            object.add(NameTable.strings[0x5a5 & 0x1bd], context.serialize(style.color));
         }

         if (style.insertion != null) {
            object.add(ColorPalette.strings[0x4e5b & 0x107b], context.serialize(style.insertion));
         }

         if (style.clickEvent != null) {
            // A click event becomes a nested object holding the action type's name and the event's
            // id.
            JsonObject object1 = new JsonObject();
            object1.addProperty(NbtKeysW.strings[~0x78f1 & 0x23cf], style.clickEvent.getType().getName());
            object1.addProperty(NameTable.strings[0x27d & 0x275d], style.clickEvent.getId());
            object.add(ColorPalette.strings[0x367c & ~0x7623], object1);
         }

         if (style.hoverEvent != null) {
            // A hover event stores its action's name and its component, which the context
            // serializes in turn.
            JsonObject object1 = new JsonObject();
            object1.addProperty(NbtKeysW.strings[0xf3e & 0x30e], style.hoverEvent.getFirst().getName());
            object1.add(NameTable.strings[0x125f & 0x23dd], context.serialize(style.hoverEvent.getSecond()));
            object.add(ColorPalette.strings[0x245d & 0xdf], object1);
         }

         return object;
      }
   }

   public Metadata readStyle(JsonElement element, Type type, JsonDeserializationContext context) {
      // Any element that is not a JSON object reads as no style (null).
      if (element.isJsonObject()) {
         Metadata style = new Metadata();
         JsonObject asJsonObject = element.getAsJsonObject();
         if (asJsonObject == null) {
            return null;
         } else {
            if (asJsonObject.has(ColorPalette.strings[0x56 & ~0x2c29])) {
               // Each property is set only when its key is present; absent ones stay null, so they
               // inherit from whatever parent is linked later.
               style.bold = asJsonObject.get(ColorPalette.strings[~0x6b08 & 0x4256]).getAsBoolean();
            }

            if (asJsonObject.has(ColorPalette.strings[~0x3788 & 0x457])) {
               style.italic = asJsonObject.get(ColorPalette.strings[0x457 & 0x3057]).getAsBoolean();
            }

            if (asJsonObject.has(ColorPalette.strings[~0x7d87 & 0x8d8])) {
               style.strikethrough = asJsonObject.get(ColorPalette.strings[0x58 & 0x3c5e]).getAsBoolean();
            }

            if (asJsonObject.has(ColorPalette.strings[0x259 & 0x40d9])) {
               style.underlined = asJsonObject.get(ColorPalette.strings[~0x5d24 & 0x5459]).getAsBoolean();
            }

            if (asJsonObject.has(ColorPalette.strings[0x187a & ~0x5ca1])) {
               style.obfuscated = asJsonObject.get(ColorPalette.strings[~0x17a5 & 0x145a]).getAsBoolean();
            }

            if (asJsonObject.has(NameTable.strings[0x1e7 & 0x65a5])) {
               style.color = context.deserialize(asJsonObject.get(NameTable.strings[0x51a5 & 0x21bd]), Formats.class);
            }

            if (asJsonObject.has(ColorPalette.strings[0x115b & 0xff])) {
               style.insertion = asJsonObject.get(ColorPalette.strings[0x485b & 0x20db]).getAsString();
            }

            if (asJsonObject.has(ColorPalette.strings[0x25e & ~0x5fa3])) {
               // getAsJsonObject casts the member, so a member that is present but not an object
               // throws ClassCastException instead of being skipped.
               JsonObject asJsonObject1 = asJsonObject.getAsJsonObject(ColorPalette.strings[0x20fc & ~0x7da3]);
               if (asJsonObject1 != null) {
                  JsonPrimitive asJsonPrimitive = asJsonObject1.getAsJsonPrimitive(NbtKeysW.strings[0x2f2e & ~0x6c71]);
                  ClickAction action = asJsonPrimitive == null ? null : ClickAction.byName(asJsonPrimitive.getAsString());
                  JsonPrimitive asJsonPrimitive1 = asJsonObject1.getAsJsonPrimitive(NameTable.strings[~0x7da0 & 0x1f5d]);
                  String value = asJsonPrimitive1 == null ? null : asJsonPrimitive1.getAsString();
                  // A missing or unknown action, a missing value, or an action whose isAllowed is
                  // false drops the click event without error, leaving clickEvent null.
                  if (action != null && value != null && action.isAllowed()) {
                     style.clickEvent = new RegistryKey(action, value);
                  }
               }
            }

            if (asJsonObject.has(ColorPalette.strings[0x5d & 0x5f])) {
               JsonObject asJsonObject1 = asJsonObject.getAsJsonObject(ColorPalette.strings[~0x7722 & 0x335f]);
               if (asJsonObject1 != null) {
                  JsonPrimitive asJsonPrimitive = asJsonObject1.getAsJsonPrimitive(NbtKeysW.strings[0x31e & 0x30e]);
                  HoverAction clickAction = asJsonPrimitive == null ? null : HoverAction.byName(asJsonPrimitive.getAsString());
                  // The hover contents are deserialized as a TextComponent, and the same checks
                  // used for clicks decide whether the event is kept.
                  TextComponent part = context.deserialize(asJsonObject1.get(NameTable.strings[0x65d & 0x35d]), TextComponent.class);
                  if (clickAction != null && part != null && clickAction.isAllowed()) {
                     style.hoverEvent = new PairKey(clickAction, part);
                  }
               }
            }

            return style;
         }
      } else {
         return null;
      }
   }

   public JsonElement serialize(Metadata object, Type type, JsonSerializationContext context) {
      return this.writeStyle(object, type, context);
   }
}
