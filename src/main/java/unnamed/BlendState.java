/*
 * Holds one immutable blend configuration (enabled flag, source and destination factors for colour
 * and alpha, and an equation) and sends it to OpenGL. fromJson reads optional string entries,
 * turns them into GL constants with parseEquation and parseFunction, and returns the disabled
 * default state when every value matches the defaults. apply compares the instance against a
 * static record of a previously applied state, so applying an equal state again issues no GL
 * calls.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL14;

public class BlendState {
   /**
    * Shared by every instance; apply reads it to skip redundant work and reassigns it only when it
    * is null or its disabled flag differs from the state being applied.
    */
   private static BlendState currentState;
   private final boolean disabled;
   /**
    * True only for states built by the five-argument constructor; apply then sets colour and alpha
    * factors in one separate call instead of a single pair.
    */
   private final boolean separateBlend;
   private final int srcRgb;
   private final int dstRgb;
   private final int srcAlpha;
   private final int dstAlpha;
   private final int equation;

   private BlendState(boolean separateBlend, boolean disabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this.separateBlend = separateBlend;
      this.srcRgb = srcRgb;
      this.dstRgb = dstRgb;
      this.srcAlpha = srcAlpha;
      this.dstAlpha = dstAlpha;
      this.disabled = disabled;
      this.equation = equation;
   }

   // Maps a blend factor name to its GL constant, or -1 if unknown
   private static int parseFunction(String value) {
      // Trimming and lowercasing make the lookup ignore case and surrounding spaces; each
      // replaceAll treats its first table string as a regular expression and rewrites matches
      // before the comparisons below.
      value = value.trim().toLowerCase();
      value = value.replaceAll(StringTable4.strings[0x27df & ~0x7404], NameTable.strings[0x6010 & 0x314]);
      value = value.replaceAll(ContainerKeys.strings[~0x799b & 0x526c], StringTable4.strings[0x42f1 & 0x26e8]);
      value = value.replaceAll(ContainerKeys.strings[0x4265 & 0x2ef7], NameTable.strings[0x284e & 0x525a]);
      value = value.replaceAll(ContainerKeys.strings[0x3b6e & 0x2e6], StringTable4.strings[0x12d3 & 0x2e97]);
      // Unmatched names yield -1, which fromJson keeps as the factor and counts as non-default.
      return value.equals(NameTable.strings[0x204a & 0x406a]) ? 0 : (value.equals(StringTable4.strings[0xbe0 & ~0x6d1b]) ? 1 : (value.equals(ContainerKeys.strings[0x127f & 0x42e7]) ? 768 : (value.equals(ContainerKeys.strings[0x26d & ~0x3c95]) ? 769 : (value.equals(ContainerKeys.strings[0x369 & ~0x2990]) ? 774 : (value.equals(ContainerKeys.strings[0x626a & ~0x7485]) ? 775 : (value.equals(ContainerKeys.strings[~0x6480 & 0x6df]) ? 770 : (value.equals(ContainerKeys.strings[~0x7584 & 0x266f]) ? 771 : (value.equals(ContainerKeys.strings[0x774 & 0x4a62]) ? 772 : (value.equals(ContainerKeys.strings[0x5b6c & 0x26c]) ? 773 : -1)))))))));
   }

   /**
    * Alpha factors copy the colour factors and the state is enabled, so apply uses the single-pair
    * call.
    */
   public BlendState(int srcFactor, int dstFactor, int equation) {
      this(false, false, srcFactor, dstFactor, srcFactor, dstFactor, equation);
   }

   // Maps a blend equation name to its GL constant, falling back to the add equation
   private static int parseEquation(String value) {
      value = value.trim().toLowerCase();
      // Two of the accepted names both give 32779; any other string falls back to 32774, the same
      // value fromJson starts from.
      return value.equals(NameTable.strings[0x1613 & ~0x742f]) ? 32774 : (value.equals(StringTable4.strings[0x37e & ~0x7c60]) ? 32778 : (value.equals(ContainerKeys.strings[0x2261 & 0x269]) ? 32779 : (value.equals(ContainerKeys.strings[0xa6e & ~0x2d0d]) ? 32779 : (value.equals(ContainerKeys.strings[0x4263 & ~0x5c98]) ? 32775 : (value.equals(StringTable.strings[0x4b6e & 0x23be]) ? 32776 : 32774)))));
   }

   public BlendState(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BlendState)) {
         return false;
      } else {
         BlendState state = (BlendState)other;
         if (this.equation != state.equation) {
            return false;
         } else if (this.dstAlpha != state.dstAlpha) {
            return false;
         } else if (this.dstRgb != state.dstRgb) {
            return false;
         } else if (this.disabled != state.disabled) {
            return false;
         } else if (this.separateBlend != state.separateBlend) {
            return false;
         } else if (this.srcAlpha != state.srcAlpha) {
            return false;
         } else {
            return this.srcRgb == state.srcRgb;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the same seven fields as equals with the multiply-by-31 scheme, booleans counting as
      // 1 or 0, so equal states hash alike.
      int hash = this.srcRgb;
      hash = 31 * hash + this.srcAlpha;
      hash = 31 * hash + this.dstRgb;
      hash = 31 * hash + this.dstAlpha;
      hash = 31 * hash + this.equation;
      hash = 31 * hash + (this.separateBlend ? 1 : 0);
      hash = 31 * hash + (this.disabled ? 1 : 0);
      return hash;
   }

   public boolean isDisabled() {
      return this.disabled;
   }

   public static BlendState fromJson(JsonObject json) {
      if (json == null) {
         return new BlendState();
      } else {
         // These starting values match the no-argument constructor, so absent keys leave
         // everything at the defaults.
         int equation = 32774;
         int srcRgb = 1;
         int dstRgb = 0;
         int srcAlpha = 1;
         int dstAlpha = 0;
         // stays true while every value matches the default, which means blending stays disabled
         boolean isDefault = true;
         boolean separate = false;
         if (JsonHelper.hasString(json, ContainerKeys.strings[~0x7da3 & 0x327c])) {
            equation = parseEquation(json.get(ContainerKeys.strings[0xa7e & ~0x79a3]).getAsString());
            // An explicit value equal to the default does not clear isDefault, so an object naming
            // only the default equation still yields the disabled state.
            if (equation != 32774) {
               isDefault = false;
            }
         }

         if (JsonHelper.hasString(json, ContainerKeys.strings[0x435d & 0x32df])) {
            srcRgb = parseFunction(json.get(ContainerKeys.strings[0x6add & 0x65f]).getAsString());
            if (srcRgb != 1) {
               isDefault = false;
            }
         }

         if (JsonHelper.hasString(json, ContainerKeys.strings[0x12df & 0x225e])) {
            dstRgb = parseFunction(json.get(ContainerKeys.strings[~0x6d20 & 0x225e]).getAsString());
            if (dstRgb != 0) {
               isDefault = false;
            }
         }

         if (JsonHelper.hasString(json, ContainerKeys.strings[0x22df & 0x25f])) {
            srcAlpha = parseFunction(json.get(ContainerKeys.strings[0x135f & 0x467f]).getAsString());
            if (srcAlpha != 1) {
               isDefault = false;
            }

            // Either alpha key switches to separate blending even when its value equals the
            // default, though this only matters once another value has cleared isDefault.
            separate = true;
         }

         if (JsonHelper.hasString(json, ContainerKeys.strings[0x2660 & 0x126c])) {
            dstAlpha = parseFunction(json.get(ContainerKeys.strings[0x4260 & 0x2270]).getAsString());
            if (dstAlpha != 0) {
               isDefault = false;
            }

            separate = true;
         }

         // Example: if only the entry read into srcRgb is present and parses to 770, isDefault is
         // false and separate is false, giving BlendState(770, 0, 32774) with alpha factors 770
         // and 0.
         if (isDefault) {
            return new BlendState();
         } else {
            return separate ? new BlendState(srcRgb, dstRgb, srcAlpha, dstAlpha, equation) : new BlendState(srcRgb, dstRgb, equation);
         }
      }
   }

   public void apply() {
      if (!this.equals(currentState)) {
         // The enable/disable toggle runs only on the first apply or when the flag changes; a
         // disabled state returns before the equation and factors are set.
         if (currentState == null || this.disabled != currentState.isDisabled()) {
            currentState = this;
            if (this.disabled) {
               GlStateManager.disableBlend();
               return;
            }

            GlStateManager.enableBlend();
         }

         // Reached by every enabled state that differs from the recorded one, so the equation and
         // factors are resent even when blending was already on.
         GL14.glBlendEquation(this.equation);
         if (this.separateBlend) {
            GlStateManager.tryBlendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
         } else {
            GlStateManager.blendFunc(this.srcRgb, this.dstRgb);
         }
      }

   }

   /**
    * Every instance built here is equal to every other, so after one has been recorded, applying
    * another does nothing.
    */
   public BlendState() {
      this(false, true, 1, 0, 1, 0, 32774);
   }
}
