/*
 * Reports a failed template on a ChatComponent, building each message with String.format from
 * table entries; reparse catches it to try the fallback translation.
 */
package unnamed;

public class TemplateException extends IllegalArgumentException {
   public TemplateException(ChatComponent textComponentTranslation, Throwable throwable) {
      super(String.format(ErrorStrings.strings[0x1d80 & ~0x7e7c], textComponentTranslation), throwable);
   }

   public TemplateException(ChatComponent textComponentTranslation, String problem) {
      super(String.format(ErrorStrings.strings[~0x5481 & 0x17e], textComponentTranslation, problem));
   }

   public TemplateException(ChatComponent textComponentTranslation, int index) {
      // The index is passed to the format before the component.
      super(String.format(ErrorStrings.strings[~0x7e80 & 0x5b7f], index, textComponentTranslation));
   }
}
