/*
 * Acts as the shared root style that Metadata falls back to when a chain of parents ends. Every
 * boolean getter here reports false, and color, events and insertion report null, so an unset
 * value resolves to off or absent. The setters it overrides, including setParent, throw
 * UnsupportedOperationException, which stops the shared instance from being changed through a
 * component's style.
 */
package unnamed;

final class EmptyStyle extends Metadata {
   @Override
   public String toFormatCodes() {
      return NameTable.strings[~0x6ee4 & 0x290];
   }

   @Override
   public boolean isObfuscated() {
      return false;
   }

   @Override
   public boolean isItalic() {
      return false;
   }

   @Override
   public Metadata setStrikethrough(Boolean strikethrough) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Formats getColor() {
      return null;
   }

   @Override
   public boolean isBold() {
      return false;
   }

   @Override
   public boolean isUnderlined() {
      return false;
   }

   @Override
   public Metadata setItalic(Boolean italic) {
      throw new UnsupportedOperationException();
   }

   @Override
   public String getInsertion() {
      return null;
   }

   @Override
   public String toString() {
      return MessageStrings.strings[0x2bfb & ~0x6c84];
   }

   @Override
   public Metadata copy() {
      // Both copy methods return this instance, because there is no state to duplicate and the
      // root stays a single object.
      return this;
   }

   @Override
   public Metadata shallowCopy() {
      return this;
   }

   @Override
   public Metadata setBold(Boolean bold) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Metadata setUnderlined(Boolean underlined) {
      throw new UnsupportedOperationException();
   }

   @Override
   public RegistryKey getClickEvent() {
      return null;
   }

   @Override
   public PairKey getHoverEvent() {
      return null;
   }

   @Override
   public boolean isStrikethrough() {
      return false;
   }

   @Override
   public Metadata setColor(Formats color) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Metadata setHoverEvent(PairKey hoverEvent) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Metadata setParent(Metadata parent) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Metadata setClickEvent(RegistryKey clickEvent) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Metadata setObfuscated(Boolean obfuscated) {
      throw new UnsupportedOperationException();
   }
}
