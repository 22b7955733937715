/*
 * Turns an int bit field into potion effects, a colour and a label. applySpec edits a field using
 * a spec string of signed bit indices. buildEntries evaluates each effect's base spec against the
 * field, and a positive result becomes an effect whose amplifier comes from the alternate spec and
 * whose duration comes from both. averageColor blends the visible effects' colours weighted by
 * level, getCachedWidth caches that blend per field, and labelFor picks one of 32 labels from five
 * bits.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StyleMetrics {
   public static final String strikeSpec = "-0-1+2-3&4-4+13";
   public static final String colorSpec = "+0+1-2+3&4-4+13";
   public static final String underlineSpec = "+0+1-2-3&4-4+13";
   public static final String obfuscatedSpec = "-0+1-2-3&4-4+13";
   public static final String boldSpec = "+5-6-7";
   public static final String shadowSpec = "-0+3-4+13";
   public static final String headerSpec = "+0-1+2+3+13&4-4";
   public static final String footerSpec = "+0-1-2+3&4-4+13";
   public static final String captionSpec = "+14&13-13";
   public static final String bodySpec = "-5+6-7";
   public static final String dimSpec = "+0-1-2-3&4-4+13";
   public static final String italicSpec = "+0-1+2-3&4-4+13";
   public static final String spacerSpec = "-0+1+2-3+13&4-4";
   /**
    * Maps a boxed field to its averageColor result. getCachedWidth fills it lazily, and clearCache
    * empties it.
    */
   private static final Map widthCache = Maps.newHashMap();
   /**
    * Keyed by effect id. baseSpecs decides whether and how strongly an effect appears for a field,
    * and altSpecs sets its amplifier.
    */
   private static final Map baseSpecs = Maps.newHashMap();
   private static final Map altSpecs = Maps.newHashMap();
   /**
    * Indexed by extractLabelIndex, whose five bits give 0 to 31, one index for each of the 32
    * entries.
    */
   private static final String[] labels = new String[]{StringTable5.strings[0x4383 & 0xf93], StringTable5.strings[0x384 & 0x384], StringTable5.strings[0x2385 & 0x3c5], StringTable5.strings[0x786 & 0x43ce], StringTable5.strings[0xb97 & ~0x5c58], StringTable5.strings[0x3788 & 0xba9], StringTable5.strings[0x4389 & 0x1b89], StringTable5.strings[0x39b & 0xf8e], StringTable5.strings[0x478b & 0x1bbf], StringTable5.strings[0x23cc & 0x13ac], StringTable5.strings[0x3cd & ~0x7c72], StringTable5.strings[0x238e & 0x47ce], StringTable5.strings[0x3af & 0xf9f], StringTable5.strings[0xb98 & ~0x386e], StringTable5.strings[0x1bf9 & 0x2791], StringTable5.strings[0x639f & ~0x7c6d], StringTable5.strings[0x393 & 0x3f7], StringTable5.strings[0x4394 & 0x3bf7], StringTable5.strings[0x23d5 & ~0x3c6a], StringTable5.strings[0x397 & ~0x3c69], StringTable5.strings[~0x6c48 & 0x7df], StringTable5.strings[0x2b99 & ~0x3c23], StringTable5.strings[0x1399 & ~0x7000], StringTable5.strings[0x39a & ~0x5444], StringTable5.strings[0x17bb & 0x2b9b], StringTable5.strings[0x439f & 0xbbc], StringTable5.strings[0x139d & 0xbfd], StringTable5.strings[0x23fe & 0x79f], StringTable5.strings[~0x7c60 & 0x7df], StringTable5.strings[~0x7443 & 0x53a1], StringTable5.strings[0x7e1 & 0x43a1], StringTable5.strings[0x43a2 & 0x3fa2]};

   /**
    * Clears the lowest set bit on each pass, so 0b1011 takes three passes and gives 3. The value >
    * 0 test makes any negative input count as 0.
    */
   private static int bitCount(int value) {
      int count;
      for(count = 0; value > 0; ++count) {
         value &= value - 1;
      }

      return count;
   }

   /**
    * Priority order is conditional, then reset, then toggle, otherwise set. A conditional leaves
    * the field intact when the bit is set and returns 0 when it is clear.
    */
   private static int applyModifier(int bitField, int bitIndex, boolean reset, boolean toggle, boolean conditional) {
      if (conditional) {
         if (!testBit(bitField, bitIndex)) {
            bitField = 0;
         }
      } else if (reset) {
         bitField &= ~(1 << bitIndex);
      } else if (toggle) {
         if ((bitField & 1 << bitIndex) == 0) {
            bitField |= 1 << bitIndex;
         } else {
            bitField &= ~(1 << bitIndex);
         }
      } else {
         bitField |= 1 << bitIndex;
      }

      return bitField;
   }

   static {
      baseSpecs.put(KeyMapping.instantHealthEffect.getEffectId(), StringTable5.strings[0x2ba3 & 0x47eb]);
      baseSpecs.put(KeyMapping.speedEffect.getEffectId(), StringTable5.strings[0x1ba4 & ~0x185b]);
      baseSpecs.put(KeyMapping.fireEffect.getEffectId(), StringTable5.strings[0x17b7 & 0x3ed]);
      baseSpecs.put(KeyMapping.healEffect.getEffectId(), StringTable5.strings[0x3a6 & 0xfe6]);
      baseSpecs.put(KeyMapping.witherEffect.getEffectId(), StringTable5.strings[~0x7c58 & 0x23af]);
      baseSpecs.put(KeyMapping.weaknessEffect.getEffectId(), StringTable5.strings[0x3a8 & ~0x7002]);
      baseSpecs.put(KeyMapping.harmEffect.getEffectId(), StringTable5.strings[0x3a9 & 0xbbd]);
      baseSpecs.put(KeyMapping.slownessEffect.getEffectId(), StringTable5.strings[~0x3850 & 0x33aa]);
      baseSpecs.put(KeyMapping.strengthEffect.getEffectId(), StringTable5.strings[0xbab & ~0x2c54]);
      baseSpecs.put(KeyMapping.waterBreathingEffect.getEffectId(), StringTable5.strings[0x23ef & 0xfac]);
      baseSpecs.put(KeyMapping.nightVisionEffect.getEffectId(), StringTable5.strings[0x47ed & 0x3ad]);
      baseSpecs.put(KeyMapping.fireResistanceEffect.getEffectId(), StringTable5.strings[0x63af & 0x7ae]);
      baseSpecs.put(KeyMapping.nauseaEffect.getEffectId(), StringTable5.strings[0x23af & 0x7bf]);
      altSpecs.put(KeyMapping.speedEffect.getEffectId(), StringTable5.strings[0x47f8 & ~0x7c4f]);
      altSpecs.put(KeyMapping.luckEffect.getEffectId(), StringTable5.strings[0x63fc & 0x13b1]);
      altSpecs.put(KeyMapping.strengthEffect.getEffectId(), StringTable5.strings[0x63b1 & ~0x744b]);
      altSpecs.put(KeyMapping.instantHealthEffect.getEffectId(), StringTable5.strings[0x73b0 & 0x3be]);
      altSpecs.put(KeyMapping.harmEffect.getEffectId(), StringTable5.strings[0x23bc & ~0x684f]);
      altSpecs.put(KeyMapping.healEffect.getEffectId(), StringTable5.strings[0x3ba & 0x77f5]);
      altSpecs.put(KeyMapping.glowingEffect.getEffectId(), StringTable5.strings[0x23b8 & 0x17b1]);
      altSpecs.put(KeyMapping.witherEffect.getEffectId(), StringTable5.strings[0x53b4 & 0x3b1]);
      altSpecs.put(KeyMapping.nauseaEffect.getEffectId(), StringTable5.strings[~0x584d & 0xbf0]);
   }

   private static boolean testBit(int bitField, int bitIndex) {
      return (bitField & 1 << bitIndex) != 0;
   }

   /**
    * True for an empty collection or when every effect is ambient. The first non-ambient effect
    * returns false.
    */
   public static boolean allReady(Collection effects) {
      Iterator iterator = effects.iterator();

      PotionEffect effect;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         effect = (PotionEffect)iterator.next();
      } while(effect.isAmbient());

      return false;
   }

   // Evaluates a spec expression against the mask: '|' takes the first positive side, '&' needs both sides
   // positive, otherwise the signed terms are summed.
   private static int parseRange(String expression, int pos, int remaining, int mask) {
      // remaining is the exclusive end of the span. An empty or out-of-range span evaluates to 0.
      if (pos < expression.length() && remaining >= 0 && pos < remaining) {
         int separator = expression.indexOf(124, pos);
         int value;
         // '|' is split before '&', so '|' binds loosest. A non-positive result on the right is
         // clamped to 0.
         if (separator >= 0 && separator < remaining) {
            value = parseRange(expression, pos, separator - 1, mask);
            if (value > 0) {
               return value;
            } else {
               value = parseRange(expression, separator + 1, remaining, mask);
               return value > 0 ? value : 0;
            }
         } else {
            separator = expression.indexOf(38, pos);
            // For '&', the result is the larger side, e.g. 2 and 3 give 3.
            if (separator >= 0 && separator < remaining) {
               value = parseRange(expression, pos, separator - 1, mask);
               if (value <= 0) {
                  return 0;
               } else {
                  int right = parseRange(expression, separator + 1, remaining, mask);
                  return right <= 0 ? 0 : (value > right ? value : right);
               }
            } else {
               // Each term is a bit index with an optional '!' or comparison prefix, a '-' sign
               // and a '*' factor. The next '+', '-', '!' or comparison closes the pending term
               // and adds its evaluateTerm result to total. For example, "0+3-4" against mask 9
               // (bits 0 and 3 set) gives 1 + 1 - 0 = 2.
               boolean parsingValue = false;
               boolean hasFactor = false;
               boolean hasNumber = false;
               boolean invert = false;
               boolean negate = false;
               int comparison = -1;
               value = 0;
               int factor = 0;
               int total = 0;

               for(int index = pos; index < remaining; ++index) {
                  char c = expression.charAt(index);
                  if (c >= '0' && c <= '9') {
                     if (parsingValue) {
                        // The factor keeps only the last digit, so "*12" multiplies by 2.
                        factor = c - 48;
                        hasFactor = true;
                     } else {
                        value = value * 10 + (c - 48);
                        hasNumber = true;
                     }
                  } else if (c == '*') {
                     parsingValue = true;
                  } else if (c == '!') {
                     if (hasNumber) {
                        total += evaluateTerm(invert, hasFactor, negate, comparison, value, factor, mask);
                        negate = false;
                        parsingValue = false;
                        hasFactor = false;
                        hasNumber = false;
                        factor = 0;
                        value = 0;
                        comparison = -1;
                     }

                     invert = true;
                  } else if (c == '-') {
                     if (hasNumber) {
                        total += evaluateTerm(invert, hasFactor, negate, comparison, value, factor, mask);
                        invert = false;
                        parsingValue = false;
                        hasFactor = false;
                        hasNumber = false;
                        factor = 0;
                        value = 0;
                        comparison = -1;
                     }

                     negate = true;
                  } else if (c != '=' && c != '<' && c != '>') {
                     // Characters other than digits, '*', '!', signs and comparisons are skipped,
                     // and '+' only closes a pending term.
                     if (c == '+' && hasNumber) {
                        total += evaluateTerm(invert, hasFactor, negate, comparison, value, factor, mask);
                        invert = false;
                        negate = false;
                        parsingValue = false;
                        hasFactor = false;
                        hasNumber = false;
                        factor = 0;
                        value = 0;
                        comparison = -1;
                     }
                  } else {
                     if (hasNumber) {
                        total += evaluateTerm(invert, hasFactor, negate, comparison, value, factor, mask);
                        invert = false;
                        negate = false;
                        parsingValue = false;
                        hasFactor = false;
                        hasNumber = false;
                        factor = 0;
                        value = 0;
                        comparison = -1;
                     }

                     // Codes read by evaluateTerm: 0 means equal, 1 means greater than, 2 means
                     // less than.
                     if (c == '=') {
                        comparison = 0;
                     } else if (c == '<') {
                        comparison = 2;
                     } else if (c == '>') {
                        comparison = 1;
                     }
                  }
               }

               if (hasNumber) {
                  total += evaluateTerm(invert, hasFactor, negate, comparison, value, factor, mask);
               }

               return total;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * '!' yields 1 when the bit is clear. A comparison instead tests the number of set bits in mask
    * against the parsed number, e.g. '>2' with mask 0b111 gives 1 since three exceeds two.
    * Otherwise the result is the bit itself. The factor multiplies first, then '-' negates.
    */
   private static int evaluateTerm(boolean invert, boolean applyFactor, boolean negate, int prefix, int bitIndex, int factor, int mask) {
      int result = 0;
      if (invert) {
         result = inverseBit(mask, bitIndex);
      } else if (prefix != -1) {
         if (prefix == 0 && bitCount(mask) == bitIndex) {
            result = 1;
         } else if (prefix == 1 && bitCount(mask) > bitIndex) {
            result = 1;
         } else if (prefix == 2 && bitCount(mask) < bitIndex) {
            result = 1;
         }
      } else {
         result = bitAsInt(mask, bitIndex);
      }

      if (applyFactor) {
         result *= factor;
      }

      if (negate) {
         result *= -1;
      }

      return result;
   }

   /**
    * Packs five chosen bits into 0 to 31, with b7 as the highest (16) and b3 as the lowest (1).
    */
   public static int packFlags(int bitField, int b7, int b6, int b5, int b4, int b3) {
      int packed = testBit(bitField, b7) ? 16 : 0;
      packed |= testBit(bitField, b6) ? 8 : 0;
      packed |= testBit(bitField, b5) ? 4 : 0;
      packed |= testBit(bitField, b4) ? 2 : 0;
      packed |= testBit(bitField, b3) ? 1 : 0;
      return packed;
   }

   private static int inverseBit(int bitField, int bitIndex) {
      return testBit(bitField, bitIndex) ? 0 : 1;
   }

   /**
    * A null or empty collection returns the default colour, tinted when flag E is on. Otherwise
    * each visible effect adds its colour amplifier + 1 times, so amplifier 1 counts twice. If no
    * effect is visible the result is 0, not the default.
    */
   public static int averageColor(Collection effects) {
      int color = 3694022;
      if (effects != null && !effects.isEmpty()) {
         float red = 0.0F;
         float green = 0.0F;
         float blue = 0.0F;
         float count = 0.0F;
         Iterator iterator = effects.iterator();

         while(iterator.hasNext()) {
            PotionEffect effect = (PotionEffect)iterator.next();
            if (effect.isVisible()) {
               int effectColor = KeyMapping.effectArray[effect.getEffectTypeId()].getColor();
               // With flag E on, each effect's colour is passed through
               // ColorMapManager.getTintIndex with the effect type id before blending.
               if (DisplayManager.isEnabledFlagE()) {
                  effectColor = ColorMapManager.getTintIndex(effect.getEffectTypeId(), effectColor);
               }

               for(int level = 0; level <= effect.getAmplifier(); ++level) {
                  red += (float)(effectColor >> 16 & 255) / 255.0F;
                  green += (float)(effectColor >> 8 & 255) / 255.0F;
                  blue += (float)(effectColor & 255) / 255.0F;
                  ++count;
               }
            }
         }

         if (count == 0.0F) {
            return 0;
         } else {
            // Channels are averaged as 0-to-1 fractions and truncated on the way back. For
            // example, red values 255 and 0 average to 0.5 and give 127.
            return (int)(red / count * 255.0F) << 16 | (int)(green / count * 255.0F) << 8 | (int)(blue / count * 255.0F) << 0;
         }
      } else {
         color = DisplayManager.isEnabledFlagE() ? ColorMapManager.getTintIndex(0, color) : color;
         return color;
      }
   }

   public static void clearCache() {
      widthCache.clear();
   }

   /**
    * Bits 5 to 1 map to 16, 8, 4, 2, 1, so a field of 42 (bits 5, 3, 1) gives index 21.
    */
   public static int extractLabelIndex(int flags) {
      return packFlags(flags, 5, 4, 3, 2, 1);
   }

   /**
    * Digits build a bit index, and the pending index is applied when the next '+', '-', '!', '&'
    * or the end of the string arrives. Which modifier is used depends on the symbol before the
    * index: '-' clears, '!' toggles, '&' tests, and '+' or nothing sets. For example, strikeSpec
    * turns a field of 16 into 8196, but a field of 0 into 8192, because '&4' zeroes the field
    * before '+13' sets bit 13.
    */
   public static int applySpec(int flags, String expression) {
      int start = 0;
      int length = expression.length();
      boolean hasValue = false;
      boolean toggle = false;
      boolean reset = false;
      boolean useAlternate = false;
      int value = 0;

      for(int index = start; index < length; ++index) {
         char c = expression.charAt(index);
         if (c >= '0' && c <= '9') {
            value = value * 10 + (c - 48);
            hasValue = true;
         } else if (c == '!') {
            if (hasValue) {
               flags = applyModifier(flags, value, reset, toggle, useAlternate);
               useAlternate = false;
               reset = false;
               hasValue = false;
               value = 0;
            }

            toggle = true;
         } else if (c == '-') {
            if (hasValue) {
               flags = applyModifier(flags, value, reset, toggle, useAlternate);
               useAlternate = false;
               toggle = false;
               hasValue = false;
               value = 0;
            }

            reset = true;
         } else if (c == '+') {
            if (hasValue) {
               flags = applyModifier(flags, value, reset, toggle, useAlternate);
               useAlternate = false;
               toggle = false;
               reset = false;
               hasValue = false;
               value = 0;
            }
         } else if (c == '&') {
            if (hasValue) {
               flags = applyModifier(flags, value, reset, toggle, useAlternate);
               toggle = false;
               reset = false;
               hasValue = false;
               value = 0;
            }

            useAlternate = true;
         }
      }

      if (hasValue) {
         flags = applyModifier(flags, value, reset, toggle, useAlternate);
      }

      // Only bits 0 to 14 survive, so any index above 14 is dropped from the result.
      return flags & 0x7fff;
   }

   /**
    * Without refresh, the colour from buildEntries(key, false) is computed once and stored. With
    * refresh, it recomputes with includeHidden true and stores nothing.
    */
   public static int getCachedWidth(int key, boolean refresh) {
      Integer boxedKey = IntegerCache.valueOf(key);
      if (!refresh) {
         if (widthCache.containsKey(boxedKey)) {
            return (Integer)widthCache.get(boxedKey);
         } else {
            int color = averageColor(buildEntries(boxedKey, false));
            widthCache.put(boxedKey, color);
            return color;
         }
      } else {
         return averageColor(buildEntries(boxedKey, true));
      }
   }

   private static int bitAsInt(int bitField, int bitIndex) {
      return testBit(bitField, bitIndex) ? 1 : 0;
   }

   /**
    * Returns null rather than an empty list when no effect qualifies, and averageColor treats null
    * as empty. With includeHidden false, only entries whose isVisible() is false are considered.
    */
   public static List buildEntries(int flags, boolean includeHidden) {
      ArrayList entries = null;

      for (KeyMapping effect : KeyMapping.effectArray) {
         if (effect != null && (!effect.isVisible() || includeHidden)) {
            String baseSpec = (String) baseSpecs.get(effect.getEffectId());
            if (baseSpec != null) {
               int strength = parseRange(baseSpec, 0, baseSpec.length(), flags);
               if (strength > 0) {
                  int amplifier = 0;
                  String altSpec = (String) altSpecs.get(effect.getEffectId());
                  if (altSpec != null) {
                     amplifier = parseRange(altSpec, 0, altSpec.length(), flags);
                     // A negative amplifier result is clamped to 0.
                     if (amplifier < 0) {
                        amplifier = 0;
                     }
                  }

                  int duration = 0;
                  // Instant effects always get duration 1, whatever their strength.
                  if (effect.isInstant()) {
                     duration = 1;
                  } else {
                     // For strength 1 and amplifier 0 the base is 3600. For strength 2 and
                     // amplifier 1 it is 9600 >> 1 = 4800. The base is then scaled by the effect's
                     // attribute scale.
                     duration = (int) Math.round((double) ((1200 * (strength * 3 + (strength - 1) * 2)) >> amplifier) * effect.getAttributeScale());
                     // Bit 14 cuts the duration to three quarters, rounded, e.g. 3600 becomes
                     // 2701. The same bit also turns on particles below.
                     if ((flags & 1 << 14) != 0) {
                        duration = (int) Math.round((double) duration * 0.75D + 0.5D);
                     }
                  }

                  if (entries == null) {
                     entries = Lists.newArrayList();
                  }

                  PotionEffect entry = new PotionEffect(effect.getEffectId(), duration, amplifier);
                  if ((flags & 1 << 14) != 0) {
                     entry.setParticles(true);
                  }

                  entries.add(entry);
               }
            }
         }
      }

      return entries;
   }

   public static String labelFor(int flags) {
      int index = extractLabelIndex(flags);
      return labels[index];
   }
}
