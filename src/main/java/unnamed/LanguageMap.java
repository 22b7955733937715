/*
 * Holds key-to-text translations read from line-based files and formats them with String.format.
 * loadLanguages clears the map, then for each language code in list order and each domain of the
 * container reads every matching resource, so later languages and later resources overwrite
 * earlier keys. checkUnicode then flags the map when more than a tenth of all value characters are
 * above 255. format falls back to the key itself when it is missing and to a prefixed raw string
 * when formatting fails.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageMap {

    private static final Pattern ESCAPE_PATTERN = Pattern.compile(StringTable2.strings[~0x494E & 0x295]);
    /**
     * Package-visible so I18n and PackList read the live map directly.
     */
    Map<String, String> translations = Maps.newHashMap();
    private boolean unicode;
    /**
     * limit(2) splits only at the first '=': "a=b=c" gives key "a" and value "b=c".
     */
    private static final Splitter SPLITTER = Splitter.on('=').limit(2);

    public boolean isUnicode(){
        return this.unicode;
    }

    private String lookup(String parKey){
        String result = (String)this.translations.get(parKey);
        // A missing key comes back as itself, so format then uses the key as its format string.
        return result == null ? parKey : result;
    }


    public synchronized void loadLanguages(ResourceContainer parResourceManager, List<String> parLanguageCodes){
        this.translations.clear();
        Iterator iterator = parLanguageCodes.iterator();

        while(iterator.hasNext()) {
            String currentLanguageCode = (String)iterator.next();
            String domainResourcePath = String.format(StringTable5.strings[~0x3E48 & 0x11F7], new Object[] {currentLanguageCode});
            Set domains = parResourceManager.getDomains();
            Iterator iterator2 = domains.iterator();

            while(iterator2.hasNext()) {
                String domain = (String)iterator2.next();

                try {
                    // An IOException, including the FileNotFoundException for a domain lacking the
                    // file, is ignored so other domains and languages still load.
                    this.loadAll(parResourceManager.getResources(new ResourceLocation(domain, domainResourcePath)));
                } catch (IOException ex) {
                    ;
                }
            }
        }

        // Runs once after all loading, over the merged map.
        this.checkUnicode();
    }

    public String format(String parTranslateKey, Object[] parParameters){
        String translatedKey = this.lookup(parTranslateKey);

        try {
            // Example: "%s of %s" with one parameter throws MissingFormatArgumentException, a
            // subclass of IllegalFormatException, so the fallback below is used.
            return String.format(translatedKey, parParameters);
        } catch(IllegalFormatException ex) {
            return StringTable2.strings[~0x4C6B & 0x46F0] + translatedKey;
        }
    }

    private void loadStream(InputStream parStream) throws IOException{
        Iterator iterator = IOUtils.readLines(parStream, Charsets.UTF_8).iterator();

        while(true) {
            while(iterator.hasNext()) {
                String line = (String)iterator.next();
                // Skips empty lines and lines starting with '#' (35); a line with leading spaces
                // before '#' is still parsed.
                if(!line.isEmpty() && line.charAt(0) != 35) {
                    String[] splitLine = (String[])((String[])Iterables.toArray(SPLITTER.split(line), String.class));
                    // A line with no '=' gives one part and is dropped; the key is not trimmed.
                    if(splitLine != null && splitLine.length == 2) {
                        String key = splitLine[0];
                        String value = ESCAPE_PATTERN.matcher(splitLine[1]).replaceAll(StringTable2.strings[0x2BCF & 0x42BF]);
                        // Overwrites any earlier value for the key.
                        this.translations.put(key, value);
                    }
                }
            }

            return;
        }
    }

    private void checkUnicode(){
        this.unicode = false;
        int i = 0;
        int j = 0;
        Iterator iterator = this.translations.values().iterator();

        while(true) {
            while(iterator.hasNext()) {
                String translatedValue = (String)iterator.next();
                int translatedLength = translatedValue.length();
                // j counts every character of every value and i those with code 256 or more.
                j += translatedLength;

                for(int i2 = 0; i2 < translatedLength; ++i2) {
                    if(translatedValue.charAt(i2) >= 256) {
                        ++i;
                    }
                }
            }

            // Example: 30 of 200 gives 0.15, so true; 20 of 200 is exactly 0.1, so false. An empty
            // map gives 0/0, NaN, which compares false.
            float f = (float)i / (float)j;
            this.unicode = (double)f > 0.1D;
            return;
        }
    }

    private void loadAll(List<Resource> parResources) throws IOException{
        Iterator iterator = parResources.iterator();

        while(iterator.hasNext()) {
            Resource resource = (Resource)iterator.next();
            InputStream currentStream = resource.getInputStream();

            try {
                this.loadStream(currentStream);
            } finally {
                // Closed even when loadStream fails; an exception from getInputStream itself
                // propagates before the try.
                IOUtils.closeQuietly(currentStream);
            }
        }
    }
}
