/*
 * Tracks the pack entries read from each resource pack's metadata and which one is selected by id,
 * and reloads the shared LanguageMap when resources reload. loadPacks rebuilds the id map, keeping
 * the first entry seen for each id and logging packs whose metadata fails. getSelectedPack falls
 * back to a fixed default id when the selected id is absent. On reload it loads a fixed base code
 * plus the selected id, unless that id equals a fixed value, and passes the result to I18n2.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PackList implements Renderer2 {

    private final MetadataSectionManager metadataSerializer;
    /**
     * Static, so every PackList shares one map; the constructor installs it into I18n.
     */
    protected static final LanguageMap languageMap = new LanguageMap();
    private String selectedId;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Rebuilt by each loadPacks; the first entry seen for an id wins.
     */
    private Map<String, PackInfo> packsById = Maps.<String, PackInfo>newHashMap();


    public void setSelected(PackInfo pack){
        this.selectedId = pack.getId();
    }


    public void onResourceManagerReload(ResourceContainer manager){
        List languages = Lists.newArrayList((Object[]) new String[] {ContainerKeys.strings[0x5A9 & 0x4929]});
        // The constant is the receiver, so a null selectedId does not throw here.
        if(!ContainerKeys.strings[0x61A9 & 0x57D].equals(this.selectedId))
            languages.add(this.selectedId);

        // The base code loads first, so entries of the selected language overwrite it.
        languageMap.loadLanguages(manager, languages);
        // Passes the live map, which later reloads clear and refill.
        I18n2.setTranslations(languageMap.translations);
    }

    public boolean isSelectedRequired(){
        // getSelectedPack can return null, hence the check before isRequired.
        return this.getSelectedPack() != null && this.getSelectedPack().isRequired();
    }

    public PackList(MetadataSectionManager parMetadataSerializer, String parSelectedId) {
        this.metadataSerializer = parMetadataSerializer;
        this.selectedId = parSelectedId;
        I18n.setInstance(languageMap);
    }

    public void loadPacks(List<ResourcePack> parPacks){
        this.packsById.clear();
        Iterator iterator = parPacks.iterator();

        while(true) {
            while(iterator.hasNext()) {
                ResourcePack pack = (ResourcePack)iterator.next();

                try {
                    // The IOException may be thrown undeclared by the pack
                    if (false) {
                        throw (IOException) null;
                    }
                    PackEntriesSection packEntries = (PackEntriesSection)pack.getMetadata(this.metadataSerializer, StringTable3.strings[0x33BE & 0xFDC]);
                    if(packEntries != null) {
                        Iterator iterator2 = packEntries.getEntries().iterator();

                        while(iterator2.hasNext()) {
                            PackInfo packInfo = (PackInfo)iterator2.next();
                            // Earlier packs in the list keep their entry for an id.
                            if(!this.packsById.containsKey(packInfo.getId())) {
                                this.packsById.put(packInfo.getId(), packInfo);
                            }
                        }
                    }
                } catch (RuntimeException ex) {
                    // Catches JsonParseException from metadata parsing among others; that pack's
                    // remaining entries are skipped and the loop goes on.
                    LOGGER.warn(StringTable3.strings[0x13DF & 0xB9D] + pack.getName5(), (Throwable)ex);
                } catch (IOException ex2) {
                    LOGGER.warn(StringTable3.strings[~0x3460 & 0x17DD] + pack.getName5(), (Throwable)ex2);
                }
            }

            return;
        }
    }

    public boolean isUnicode(){
        return this.languageMap.isUnicode();
    }

    public SortedSet<PackInfo> getPacks(){
        // A new set per call, sorted by id through PackInfo.compareTo.
        return Sets.newTreeSet(this.packsById.values());
    }

    public PackInfo getSelectedPack(){
        // Null when neither the selected id nor the default id is present.
        return this.packsById.containsKey(this.selectedId) ? (PackInfo) this.packsById.get(this.selectedId) : this.packsById.get(ContainerKeys.strings[~0x6CD2 & 0x2139]);
    }
}
