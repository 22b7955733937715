/*
 * Holds text formatting in which each property may be unset (null) and is then resolved through a
 * parent style, ending at the shared EmptyStyle. Getters resolve through the chain; setters write
 * only this object's own field and return this for chaining. copy flattens the resolved values
 * into a parentless style, while shallowCopy duplicates the raw fields and the parent link.
 * isEmpty, toFormatCodes and the JSON adapter look at raw fields, whereas equals and hashCode
 * compare resolved values.
 */
package unnamed;

public class Metadata {
   /**
    * May be null; parentOrEmpty then substitutes EMPTY, so resolution ends there rather than at a
    * null.
    */
   private Metadata parent;
   /**
    * Null means inherit from the parent, while TRUE or FALSE overrides it. This lets FALSE switch
    * off a flag that the parent turns on.
    */
   Boolean bold;
   Boolean italic;
   Boolean strikethrough;
   Boolean underlined;
   Boolean obfuscated;
   Formats color;
   String insertion;
   PairKey hoverEvent;
   RegistryKey clickEvent;
   /**
    * Shared end of every parent chain; because it overrides most setters to throw, it is only read
    * from.
    */
   private static final Metadata EMPTY = new EmptyStyle();

   public Metadata setClickEvent(RegistryKey clickEvent) {
      this.clickEvent = clickEvent;
      return this;
   }

   public PairKey getHoverEvent() {
      return this.hoverEvent == null ? this.parentOrEmpty().getHoverEvent() : this.hoverEvent;
   }

   /**
    * Resolves each property through the parent chain before copying, so the result has no parent
    * but renders the same. For example, if the parent sets bold to true and this style's bold is
    * null, the copy has bold true and no parent.
    */
   public Metadata copy() {
      Metadata newStyle = new Metadata();
      newStyle.setBold(this.isBold());
      newStyle.setItalic(this.isItalic());
      newStyle.setUnderlined(this.isUnderlined());
      newStyle.setStrikethrough(this.isStrikethrough());
      newStyle.setObfuscated(this.isObfuscated());
      newStyle.setColor(this.getColor());
      newStyle.setHoverEvent(this.getHoverEvent());
      newStyle.setClickEvent(this.getClickEvent());
      newStyle.setInsertion(this.getInsertion());
      return newStyle;
   }

   public boolean isItalic() {
      return this.italic == null ? this.parentOrEmpty().isItalic() : this.italic;
   }

   // unset values are inherited from the parent, or from the empty style at the root
   private Metadata parentOrEmpty() {
      return this.parent == null ? EMPTY : this.parent;
   }

   public boolean isObfuscated() {
      return this.obfuscated == null ? this.parentOrEmpty().isObfuscated() : this.obfuscated;
   }

   public Metadata setObfuscated(Boolean obfuscated) {
      this.obfuscated = obfuscated;
      return this;
   }

   public Metadata setBold(Boolean bold) {
      this.bold = bold;
      return this;
   }

   public boolean isUnderlined() {
      return this.underlined == null ? this.parentOrEmpty().isUnderlined() : this.underlined;
   }

   public Metadata setInsertion(String insertion) {
      this.insertion = insertion;
      return this;
   }

   public Metadata setHoverEvent(PairKey hoverEvent) {
      this.hoverEvent = hoverEvent;
      return this;
   }

   @Override
   public String toString() {
      return StyleStrings.strings[0x5309 & ~0x54fe]
         + (this.parent != null)
         + StyleStrings.strings[~0x647c & 0x6306]
         + this.color
         + StyleStrings.strings[0x4b07 & 0x2373]
         + this.bold
         + StyleStrings.strings[~0x1c5b & 0x1f5f]
         + this.italic
         + StyleStrings.strings[0x4725 & 0x1317]
         + this.strikethrough
         + StyleStrings.strings[~0x6cc9 & 0x6386]
         + this.obfuscated
         + StyleStrings.strings[0x278f & ~0x74b8]
         + this.getHoverEvent()
         + StyleStrings.strings[~0x7cd7 & 0x738a]
         + this.getClickEvent()
         + StyleStrings.strings[0x271d & ~0x2cd6]
         + this.getInsertion()
         + '}';
   }

   public Metadata setUnderlined(Boolean underlined) {
      this.underlined = underlined;
      return this;
   }

   public boolean isBold() {
      return this.bold == null ? this.parentOrEmpty().isBold() : this.bold;
   }

   public String getInsertion() {
      return this.insertion == null ? this.parentOrEmpty().getInsertion() : this.insertion;
   }

   public boolean isStrikethrough() {
      return this.strikethrough == null ? this.parentOrEmpty().isStrikethrough() : this.strikethrough;
   }

   public Metadata setItalic(Boolean italic) {
      this.italic = italic;
      return this;
   }

   public Formats getColor() {
      return this.color == null ? this.parentOrEmpty().getColor() : this.color;
   }

   public Metadata setParent(Metadata parent) {
      this.parent = parent;
      return this;
   }

   @Override
   public int hashCode() {
      // Hashes the resolved values that equals compares; color, events and insertion may be null.
      return java.util.Objects.hash(this.getColor(), this.isBold(), this.isItalic(), this.isStrikethrough(), this.isUnderlined(),
            this.isObfuscated(), this.getHoverEvent(), this.getClickEvent(), this.getInsertion());
   }

   public Metadata setColor(Formats color) {
      this.color = color;
      return this;
   }

   public RegistryKey getClickEvent() {
      return this.clickEvent == null ? this.parentOrEmpty().getClickEvent() : this.clickEvent;
   }

   /**
    * Copies the raw fields and the parent reference, so unset values keep inheriting from the same
    * parent. In the example above, the copy has bold null and still resolves to true through that
    * parent.
    */
   public Metadata shallowCopy() {
      Metadata newStyle = new Metadata();
      newStyle.bold = this.bold;
      newStyle.italic = this.italic;
      newStyle.underlined = this.underlined;
      newStyle.strikethrough = this.strikethrough;
      newStyle.obfuscated = this.obfuscated;
      newStyle.color = this.color;
      newStyle.hoverEvent = this.hoverEvent;
      newStyle.clickEvent = this.clickEvent;
      newStyle.parent = this.parent;
      newStyle.insertion = this.insertion;
      return newStyle;
   }

   public String toFormatCodes() {
      // An empty style emits nothing of its own and defers to the parent's codes, or to the root's
      // fixed text when there is no parent.
      if (this.isEmpty()) {
         return this.parent != null ? this.parent.toFormatCodes() : NameTable.strings[0x101e & 0x4511];
      } else {
         StringBuilder builder = new StringBuilder();
         if (this.getColor() != null) {
            builder.append(this.getColor());
         }

         if (this.isBold()) {
            builder.append(Formats.BOLD);
         }

         if (this.isItalic()) {
            builder.append(Formats.ITALIC);
         }

         if (this.isStrikethrough()) {
            builder.append(Formats.STRIKETHROUGH);
         }

         if (this.isObfuscated()) {
            builder.append(Formats.OBFUSCATED);
         }

         if (this.isUnderlined()) {
            builder.append(Formats.UNDERLINE);
         }

         return builder.toString();
      }
   }

   /**
    * Checks only this object's own fields, not the parent's, so a style that inherits everything
    * counts as empty.
    */
   public boolean isEmpty() {
      return this.bold == null
         && this.italic == null
         && this.underlined == null
         && this.strikethrough == null
         && this.obfuscated == null
         && this.color == null
         && this.hoverEvent == null
         && this.clickEvent == null;
   }

   public Metadata setStrikethrough(Boolean strikethrough) {
      this.strikethrough = strikethrough;
      return this;
   }

   @Override
   public boolean equals(Object o1) {
      if (this == o1) {
         return true;
      } else if (!(o1 instanceof Metadata)) {
         return false;
      } else {
         Metadata ot = (Metadata)o1;
         // Color is compared by reference; the events and insertion use equals, where a null on
         // one side matches only a null on the other.
         return this.isBold() == ot.isBold() && this.getColor() == ot.getColor() && this.isItalic() == ot.isItalic() && this.isObfuscated() == ot.isObfuscated() && this.isUnderlined() == ot.isUnderlined() && this.isStrikethrough() == ot.isStrikethrough() ? (
               this.getHoverEvent() != null ? this.getHoverEvent().equals(ot.getHoverEvent()) : ot.getHoverEvent() == null
            )
            && (this.getClickEvent() != null ? this.getClickEvent().equals(ot.getClickEvent()) : ot.getClickEvent() == null)
            && (this.getInsertion() != null ? this.getInsertion().equals(ot.getInsertion()) : ot.getInsertion() == null) : false;
      }
   }
}
