/*
 * Static front for one shared LanguageMap, which PackList installs when built; calls before
 * setInstance throw NullPointerException.
 */
package unnamed;

import java.util.Map;

public class I18n {

    private static LanguageMap instance;

    static void setInstance(LanguageMap parInstance){
        instance = parInstance;
    }

    public static String translate(String parTranslateKey, Object... parParameters){
        return instance.format(parTranslateKey, parParameters);
    }

    public static Map getTranslationMap(){
        // The live map, which LanguageMap clears and refills on each reload.
        return instance.translations;
    }

}
