/*
 * Resolves resources by namespace: each namespace maps to its own MultiResourceManager, built from
 * every pack that reports that namespace. addPacks is the reload path: it empties both the
 * namespace map and the domain set, logs the pack names through PackNameFunction and the joiner,
 * adds each pack in list order, then calls every reload listener. Listeners also get one reload
 * call the moment they are registered. Lookups for a namespace with no pack fail with
 * FileNotFoundException, which getResource throws without declaring it.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CompositeResourceManager implements MutableResourceManager {
   /**
    * Keyed by namespace; an entry exists only for namespaces that some added pack reported, and
    * addPack creates it the first time that namespace appears.
    */
   public final Map<String, MultiResourceManager> packsByName = Maps.newHashMap();
   private final Set<String> allNames;
   private final MetadataSectionManager config;
   private static final Logger LOGGER = LogManager.getLogger();
   private static final Joiner JOINER = Joiner.on(StringTable2.strings[0x28d6 & 0x17d2]);
   private final List<Renderer2> listeners = Lists.newArrayList();

   @Override
   public Set<String> getDomains() {
      return this.allNames;
   }

   @Override
   public void addReloadListener(Renderer2 listener) {
      this.listeners.add(listener);
      // Calling the listener right away means a listener registered after packs were loaded still
      // sees the current packs without waiting for the next addPacks.
      listener.onResourceManagerReload(this);
   }

   public void addPack(ResourcePack pack) {
      for(String domain : pack.getDomains()) {
         // allNames and packsByName are filled together here and emptied together in clearPacks,
         // so getDomains stays in step with the map's keys.
         this.allNames.add(domain);
         MultiResourceManager domainManager = this.packsByName.get(domain);
         if (domainManager == null) {
            domainManager = new MultiResourceManager(this.config);
            this.packsByName.put(domain, domainManager);
         }

         // A pack reporting several namespaces is added to each of their managers, and packs reach
         // a manager in the order addPack is called.
         domainManager.addPack(pack);
      }

   }

   public CompositeResourceManager(MetadataSectionManager config) {
      // Insertion order is kept, so getDomains lists namespaces in the order packs first reported
      // them; repeated namespaces collapse into one entry.
      this.allNames = Sets.newLinkedHashSet();
      this.config = config;
   }

   private void notifyListeners() {
      Iterator<Renderer2> listenerIterator = this.listeners.iterator();

      while(listenerIterator.hasNext()) {
         Renderer2 resourceListener = listenerIterator.next();
         resourceListener.onResourceManagerReload(this);
      }

   }

   private void clearPacks() {
      this.packsByName.clear();
      this.allNames.clear();
   }

   @Override
   public List<Resource> getResources(ResourceLocation location) throws FileNotFoundException {
      ResourceContainer multiResourceManager = this.packsByName.get(location.getNamespace());
      if (multiResourceManager != null) {
         return multiResourceManager.getResources(location);
      } else {
         throw new FileNotFoundException(location.toString());
      }
   }

   @Override
   public void addPacks(List<ResourcePack> resourcePacks) {
      // Clearing first makes addPacks a full replacement: packs from an earlier call do not carry
      // over into the new state.
      this.clearPacks();
      LOGGER.info(BaseBlock.strings[0x3bf & 0x139f] + JOINER.join(Iterables.transform(resourcePacks, new PackNameFunction(this))));
      Iterator<ResourcePack> packIterator = resourcePacks.iterator();

      while(packIterator.hasNext()) {
         ResourcePack resourcePack = packIterator.next();
         this.addPack(resourcePack);
      }

      this.notifyListeners();
   }

   @Override
   public Resource getResource(ResourceLocation location) {
      try {
         ResourceContainer multiResourceManager = this.packsByName.get(location.getNamespace());
         if (multiResourceManager != null) {
            return multiResourceManager.getResource(location);
         } else {
            throw new FileNotFoundException(location.toString());
         }
      } catch (Throwable thrown) {
         // The catch also covers the FileNotFoundException thrown just above; sneakyThrow rethrows
         // the same object, so callers receive the checked exception even though this signature
         // does not declare it.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
