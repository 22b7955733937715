/*
 * Loads SkyLayer rules from numbered resource files into per-dimension arrays and draws the
 * visible ones each frame. reload clears everything and loads again only when
 * DisplayManager.isVerticalSync() is true, so a null rulesByType means nothing is drawn. Dimension
 * ids index the outer array, and negative or too-large ids find no rules.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RuleRegistry {
   /**
    * Null when nothing is loaded; a slot inside the array can hold an empty array.
    */
   private static SkyLayer[][] rulesByType = (SkyLayer[][])null;

   public static void reset() {
      rulesByType = (SkyLayer[][])null;
   }

   public static void reload() {
      reset();
      if (DisplayManager.isVerticalSync()) {
         rulesByType = loadAllRules();
      }

   }

   /**
    * True only for a dimension id within the array whose slot holds at least one layer.
    */
   public static boolean hasRules(World world) {
      if (rulesByType == null) {
         return false;
      } else {
         int i = world.provider.getDimensionId();
         if (i >= 0 && i < rulesByType.length) {
            SkyLayer[] aconnecteddynamictexture = rulesByType[i];
            return aconnecteddynamictexture != null && aconnecteddynamictexture.length > 0;
         } else {
            return false;
         }
      }
   }

   /**
    * Probes dimension slots 0 to 9 and, for each, files numbered 1 to 999, stopping at the first
    * file that does not open.
    */
   private static SkyLayer[][] loadAllRules() {
      SkyLayer[][] aconnecteddynamictexture = new SkyLayer[10][0];
      String s = MessageStrings.strings[0x1f5&~0x6e1b];
      int i = -1;

      for(int j = 0; j < aconnecteddynamictexture.length; ++j) {
         String s2 = s + j + MessageStrings.strings[0x3e5&~0x7a08];
         List list = new ArrayList();

         for(int k = 1; k < 1000; ++k) {
            String s3 = s2 + k + StringTable.strings[~0x7e01&0x6dfb];

            try {
               ResourceLocation resourcelocation = new ResourceLocation(s3);
               InputStream inputstream = DisplayManager.openResourceStream(resourcelocation);
               // A null stream or FileNotFoundException ends the search for this slot, so
               // numbering must have no gaps: with files 1, 2 and 4, file 4 is never read.
               if (inputstream == null) {
                  break;
               }

               Properties properties = new Properties();
               properties.load(inputstream);
               inputstream.close();
               DisplayManager.logInfo(MessageStrings.strings[0x21ee&0x1e6] + s3);
               // The layer gets this second path from its number, while init receives the
               // properties file path.
               String p = s2 + k + NameTable.strings[~0x3e3a&0x214e];
               SkyLayer connecteddynamictexture = new SkyLayer(properties, p);
               // A layer is kept only if init accepts it and its base texture is registered; it
               // then stores the texture's GL id.
               if (connecteddynamictexture.init(s3)) {
                  ResourceLocation resourcelocation2 = new ResourceLocation(connecteddynamictexture.basePath);
                  Texture abstracttexture = SpriteRegistry.getTexture(resourcelocation2);
                  if (abstracttexture == null) {
                     DisplayManager.logMessage(MessageStrings.strings[0x55f7&0x1e7] + resourcelocation2);
                  } else {
                     connecteddynamictexture.textureId = abstracttexture.getGlTextureId();
                     list.add(connecteddynamictexture);
                     inputstream.close();
                  }
               }
            } catch (FileNotFoundException e) {
               break;
            } catch (IOException ioexception) {
               // Other read errors are printed and the next number is tried.
               ioexception.printStackTrace();
            }
         }

         if (list.size() > 0) {
            SkyLayer[] aconnecteddynamictexture1 = (SkyLayer[])list.toArray(new SkyLayer[0]);
            aconnecteddynamictexture[j] = aconnecteddynamictexture1;
            // i tracks the highest slot that got layers.
            i = j;
         }
      }

      if (i < 0) {
         return (SkyLayer[][])null;
      } else {
         // The result is trimmed to that slot: layers only in slots 0 and 2 give length 3, with
         // slot 1 left as an empty array.
         SkyLayer[][] aconnecteddynamictexture2 = new SkyLayer[i + 1][0];
         System.arraycopy(aconnecteddynamictexture, 0, aconnecteddynamictexture2, 0, aconnecteddynamictexture2.length);
         return aconnecteddynamictexture2;
      }
   }

   /**
    * Draws each layer of the current dimension that isVisible reports for the current time of day.
    */
   public static void renderRules(World world, float partialTicks, float alpha) {
      if (rulesByType != null) {
         int i = world.provider.getDimensionId();
         if (i >= 0 && i < rulesByType.length) {
            SkyLayer[] aconnecteddynamictexture = rulesByType[i];
            if (aconnecteddynamictexture != null) {
               // time of day within the 24000-tick cycle
               int j = (int)(world.getWorldTime() % 24000L);

               for(SkyLayer connecteddynamictexture : aconnecteddynamictexture) {
                  if (connecteddynamictexture.isVisible(world, j)) {
                     connecteddynamictexture.render(j, partialTicks, alpha);
                  }
               }

               // Runs after the loop whenever the dimension has a non-null layer array, even when
               // no layer was drawn.
               BlendStates.applyDefaultBlend(alpha);
            }
         }
      }
   }
}
