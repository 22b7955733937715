/*
 * Builds a text component from a format key and arguments. The key is translated through I18n2,
 * and the translated string is split at placeholder matches into literal text pieces and argument
 * pieces, which are held in parts. Parsing is lazy: iterator and getUnformattedText call reparse,
 * which rebuilds parts only when I18n2 reports a new update time. If the primary translation fails
 * to parse, reparse retries with translateFallback. Argument components and generated pieces get
 * this component's style as their style parent, and setStyle re-links them when the style object
 * is replaced.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatComponent extends AbstractTextNode {
   private final Object[] args;
   private final String format;
   /**
    * Pieces from the last parse, in text order; reparse rebuilds this list, and copy does not
    * carry it over.
    */
   List<TextComponent> parts = Lists.newArrayList();
   /**
    * parse reads group 1 of a match as an optional explicit argument position and group 2 as the
    * placeholder kind, so it depends on both group numbers.
    */
   public static final Pattern PLACEHOLDER = Pattern.compile(TranslationStrings.strings[~0x155a & 0x2ad]);
   private final Object lock = new Object();
   /**
    * I18n2 update time that parts were built for; -1 means never parsed, and setStyle uses that to
    * skip re-linking parts that do not exist yet.
    */
   private long lastVersion = -1L;

   public Object[] getArgs() {
      return this.args;
   }

   @Override
   public Iterator<TextComponent> iterator() {
      this.reparse();
      // Parts come before children, so the translated content is visited ahead of appended
      // siblings.
      return Iterators.concat(flattenIterators(this.parts), flattenIterators(this.children));
   }

   @Override
   public String toString() {
      return TranslationStrings.strings[0x13b7 & 0x2a3]
         + this.format
         + '\''
         + TranslationStrings.strings[0x42a4 & 0x23ec]
         + Arrays.toString(this.args)
         + ComponentStrings.strings[0x33f7 & 0x372]
         + this.children
         + ComponentStrings.strings[0x4373 & ~0x600c]
         + this.getStyle()
         + '}';
   }

   public ChatComponent(String format, Object... args) {
      this.format = format;
      this.args = args;

      // Component arguments inherit from this style; plain values are wrapped later in resolveArg,
      // which links them at that point.
      for (Object o : args) {
         if (o instanceof TextComponent) {
            ((TextComponent)o).getStyle().setParent(this.getStyle());
         }
      }
   }

   @Override
   public TextComponent setStyle(Metadata style) {
      super.setStyle(style);

      // The style object has just been replaced, so component arguments must be re-pointed at it
      // or they would keep inheriting from the old one.
      for (Object o : this.args) {
         if (o instanceof TextComponent) {
            ((TextComponent)o).getStyle().setParent(this.getStyle());
         }
      }

      // Parts exist only after a parse; every piece is re-parented, including argument components
      // already handled above.
      if (this.lastVersion > -1L) {
         for (TextComponent sibling : this.parts) {
            sibling.getStyle().setParent(style);
         }
      }

      return this;
   }

   @Override
   public String getUnformattedText() {
      // Only parts are joined; appended children do not contribute to this text.
      this.reparse();
      StringBuilder builder = new StringBuilder();

      for (TextComponent part : this.parts) {
         builder.append(part.getUnformattedText());
      }

      return builder.toString();
   }

   public String getFormat() {
      return this.format;
   }

   /**
    * Walks the PLACEHOLDER matches from left to right. It emits a literal piece for text between
    * matches, then one piece per placeholder, then a trailing literal. i counts placeholders
    * without an explicit position, and j is the offset just past the last consumed match. Results
    * are appended to parts, so the caller must clear the list first.
    */
   protected void parse(String s) {
      Matcher matcher = PLACEHOLDER.matcher(s);
      int i = 0;
      int j = 0;

      try {
         while (matcher.find(j)) {
            int start = matcher.start();
            int end = matcher.end();
            // start equals j when two placeholders are adjacent or the string begins with one; no
            // empty literal is added in that case.
            if (start > j) {
               TextComponentString node = new TextComponentString(s.substring(j, start));
               node.getStyle().setParent(this.getStyle());
               this.parts.add(node);
            }

            String kind = matcher.group(2);
            String token = s.substring(start, end);
            // One fixed token of one fixed kind is treated as an escape: it yields a fixed literal
            // piece and consumes no argument.
            if (NbtKeysW.strings[~0x5441 & 0x7b2].equals(kind) && TranslationStrings.strings[~0x7c5c & 0x22a1].equals(token)) {
               TextComponentString node = new TextComponentString(NbtKeysW.strings[0x7bf & 0x3b2]);
               node.getStyle().setParent(this.getStyle());
               this.parts.add(node);
            } else {
               // Any other kind is rejected, and the resulting TemplateException makes reparse try
               // the fallback translation.
               if (!ComponentStrings.strings[0x3db & ~0x65a4].equals(kind)) {
                  throw new TemplateException(this, TranslationStrings.strings[0x3a3 & 0x2ee] + token + NameTable.strings[0x5f & 0x5177]);
               }

               // explicit positions are 1-based; otherwise arguments are taken in order
               String indexText = matcher.group(1);
               // For example, an explicit position of 2 selects args[1] and leaves i unchanged.
               // Two placeholders without a position take args[0] and then args[1].
               int index = indexText != null ? Integer.parseInt(indexText) - 1 : i++;
               // A position past the end of args drops the placeholder silently instead of
               // throwing.
               if (index < this.args.length) {
                  this.parts.add(this.resolveArg(index));
               }
            }

            j = end;
         }

         // Text after the last match, or the whole string when nothing matched, becomes the final
         // literal piece.
         if (j < s.length()) {
            TextComponentString node = new TextComponentString(s.substring(j));
            node.getStyle().setParent(this.getStyle());
            this.parts.add(node);
         }
      } catch (IllegalFormatException ex) {
         throw new TemplateException(this, ex);
      }
   }

   // re-parses only when the translation table has changed since the last parse
   synchronized void reparse() {
      synchronized (this.lock) {
         long version = I18n2.getLastUpdateTime();
         // If getLastUpdateTime still returns the value stored by the previous call, parts are
         // reused as they are. Any other value, including the first call compared against -1,
         // triggers a rebuild.
         if (version == this.lastVersion) {
            return;
         }

         // The version is stored before parsing. If both translations fail, the exception
         // propagates, and the same version is not parsed again until I18n2 reports a newer update
         // time.
         this.lastVersion = version;
         this.parts.clear();
      }

      try {
         this.parse(I18n2.translate(this.format));
      } catch (TemplateException ex) {
         // Pieces added before the failure are discarded, so the fallback parse starts from an
         // empty list.
         this.parts.clear();

         try {
            this.parse(I18n2.translateFallback(this.format));
         } catch (TemplateException fallbackEx) {
            // The original failure is rethrown, not the fallback's.
            throw ex;
         }
      }
   }

   @Override
   public TextComponent createCopy() {
      return this.copy();
   }

   @Override
   public int hashCode() {
      int result = 31 * super.hashCode() + this.format.hashCode();
      return 31 * result + Arrays.hashCode(this.args);
   }

   /**
    * Component arguments are returned as the same instance, so the piece in parts and the argument
    * share state. Other values, including null, become a new string piece styled under this
    * component.
    */
   private TextComponent resolveArg(int index) {
      if (index >= this.args.length) {
         throw new TemplateException(this, index);
      } else {
         Object arg = this.args[index];
         TextComponent part;
         if (arg instanceof TextComponent) {
            part = (TextComponent)arg;
         } else {
            part = new TextComponentString(arg == null ? ArgumentStrings.strings[0x9cf & ~0x5ea0] : arg.toString());
            part.getStyle().setParent(this.getStyle());
         }

         return part;
      }
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ChatComponent)) {
         return false;
      } else {
         ChatComponent that = (ChatComponent)o;
         // Compares the same inputs that hashCode combines: args, format and the superclass state.
         return !Arrays.equals(this.args, that.args) ? false : this.format.equals(that.format) && super.equals(o);
      }
   }

   /**
    * Component arguments are copied through createCopy, while other argument values are shared.
    * The style is shallow-copied, so the copy keeps the same style parent, and siblings are copied
    * one by one. The new instance starts unparsed and builds its own parts on first use.
    */
   public ChatComponent copy() {
      Object[] newArgs = new Object[this.args.length];

      for (int i = 0; i < this.args.length; i++) {
         if (this.args[i] instanceof TextComponent) {
            newArgs[i] = ((TextComponent)this.args[i]).createCopy();
         } else {
            newArgs[i] = this.args[i];
         }
      }

      ChatComponent copy = new ChatComponent(this.format, newArgs);
      copy.setStyle(this.getStyle().shallowCopy());

      for (TextComponent sibling : this.getSiblings()) {
         copy.appendSibling(sibling.createCopy());
      }

      return copy;
   }
}
