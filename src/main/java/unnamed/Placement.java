/*
 * Holds immutable text-placement data tied to a DamageSource: the text, width and height, plus
 * lookups that go through the source's getTrueSource.
 */
package unnamed;

public class Placement {
   private final DamageSource alignment;
   private final String text;
   private final float width;
   private final float height;

   public float getWidth() {
      // When the source is DamageSource.fallingBlock, the stored width is ignored and
      // Float.MAX_VALUE is reported.
      return this.alignment == DamageSource.fallingBlock ? Float.MAX_VALUE : this.width;
   }

   public boolean isImage() {
      return this.alignment.getTrueSource() instanceof LivingEntity;
   }

   public TextComponent getNode() {
      // Returns null when there is no true source, and otherwise that entity's display name.
      return this.getAlignment().getTrueSource() == null
         ? null
         : this.getAlignment().getTrueSource().getDisplayName();
   }

   public String getText() {
      return this.text;
   }

   public float getHeight() {
      return this.height;
   }

   public DamageSource getAlignment() {
      return this.alignment;
   }

   public Placement(DamageSource alignment, int index, float scale, float height, String text, float width) {
      this.alignment = alignment;
      this.height = height;
      this.text = text;
      this.width = width;
   }
}
