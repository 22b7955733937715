/*
 * Contract for styled text that iterates as components, holds a sibling list, renders formatted or
 * plain text and copies itself.
 */
package unnamed;

import java.util.List;

public interface TextComponent extends Iterable<TextComponent> {
   List<TextComponent> getSiblings();

   TextComponent setStyle(Metadata style);

   TextComponent appendText(String text);

   TextComponent appendSibling(TextComponent component);

   Metadata getStyle();

   String getUnformattedText();

   String getFormattedText();

   String getUnformattedComponentText();

   TextComponent createCopy();
}
