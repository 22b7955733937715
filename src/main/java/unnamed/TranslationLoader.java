package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class TranslationLoader {
   /**
    * limit(2) splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c".
    */
   private static final Splitter keySplitter = Splitter.on('=').limit(2);
   private static final Pattern valuePattern = Pattern.compile(StringTable2.strings[657]);

   public static String getStatusText() {
      return I18n.translate(ContainerKeys.strings[954]);
   }

   private static void loadFiles(ResourcePack pack, String[] files, Map translations) {
      try {
         for (String file : files) {
            ResourceLocation resource = new ResourceLocation(file);
            if (pack.resourceExists(resource)) {
               InputStream stream = pack.getInputStream(resource);
               if (stream != null) {
                  loadLines(stream, translations);
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // Reads "key=value" lines, skipping empty lines and '#' comments
   public static void loadLines(InputStream stream, Map translations) throws IOException {
      for (String line : IOUtils.readLines(stream, Charsets.UTF_8)) {
         // Only a '#' in the first column marks a comment; a line with leading spaces before '#'
         // is parsed as an entry.
         if (!line.isEmpty() && line.charAt(0) != '#') {
            String[] parts = (String[])Iterables.toArray(keySplitter.split(line), String.class);
            // A line without '=' splits into a single part and is skipped.
            if (parts != null && parts.length == 2) {
               String key = parts[0];
               String value = valuePattern.matcher(parts[1]).replaceAll(StringTable2.strings[655]);
               // put overwrites, so a key loaded later replaces an earlier value.
               translations.put(key, value);
            }
         }
      }
   }

   public static String translateOr(String key, String defaultStr, Object... parts) {
      String s = I18n.translate(key, parts);
      // A null result, or one equal to the key itself, counts as untranslated and yields
      // defaultStr.
      return s != null && !s.equals(key) ? s : defaultStr;
   }

   public static String translate(String key, Object... parts) {
      return I18n.translate(key, parts);
   }

   public static String getTitle() {
      return I18n.translate(FallbackStrings.strings[307]);
   }

   public static String translateOrDefault(String key, String defaultStr) {
      String s = I18n.translate(key);
      // Same fallback rule as translateOr, without format arguments.
      return s != null && !s.equals(key) ? s : defaultStr;
   }

   public static void loadTranslations() {
      // Entries go straight into the live map from I18n, which is not cleared first.
      Map<String, String> translations = I18n.getTranslationMap();
      List<String> list = new ArrayList<>();
      String pathPrefix = FallbackStrings.strings[305];
      String defaultLanguage = ContainerKeys.strings[297];
      String pathSuffix = ContainerKeys.strings[298];
      // The default-language file comes first so the selected language's file can override it; it
      // is added only when it differs, which avoids loading the same file twice.
      list.add(pathPrefix + defaultLanguage + pathSuffix);
      if (!DisplayManager.getOptions().languageCode.equals(defaultLanguage)) {
         list.add(pathPrefix + DisplayManager.getOptions().languageCode + pathSuffix);
      }

      String[] files = (String[])list.toArray(new String[0]);
      // The default pack loads before the pack list, so listed packs override it, with later packs
      // in the array winning.
      loadFiles(DisplayManager.getDefaultPackInstance(), files, translations);
      ResourcePack[] packs = DisplayManager.getPackList();

      for (ResourcePack pack : packs) {
         loadFiles(pack, files, translations);
      }
   }

   public static String getLabel() {
      return I18n.translate(FallbackStrings.strings[308]);
   }

   public static String translateKey(String key) {
      return I18n.translate(key);
   }

   public static String getTooltip() {
      return I18n.translate(ContainerKeys.strings[955]);
   }

   public static String getHint() {
      return I18n.translate(FallbackStrings.strings[306]);
   }
}
