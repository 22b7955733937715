/*
 * Builds baked models for block-state variant keys and item names. buildRemapping runs five steps
 * in a fixed order, and each step reads maps filled by the step before it. First, variant lists
 * are read from block state definitions and their model locations are parsed into classInfos.
 * Next, parent locations are loaded and linked. Then the textures those models use are loaded into
 * the TextureAtlas, whose sprites fill retentionRules. Last, every element face is baked into
 * quads and stored in resultMap, with weighted variant lists combined. Four shared built-in models
 * are recognised by object identity through getRootModel.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each instance keeps its maps between calls, so a second buildRemapping call would work on maps
 * the first call has already filled.
 */
public class MappingGenerator {

   /**
    * loadInputs gives this key a list with one variant. That variant's model location is the key's
    * own path, with no rotation, no uvlock and weight 1.
    */
   protected static final VariantKey rootKey = new VariantKey(StringTable2.strings[0x17bf & ~0x7c40], StringTable2.strings[~0x7c3f & 0x7dc]);
   private static final Logger logger = LogManager.getLogger();
   /**
    * The four built-in models are parsed once and shared. readType returns these exact instances
    * for their paths, and isSpecialType and isUnknownType compare root models against them with
    * ==, so a parsed copy would not match.
    */
   private static final BlockModel objectType = BlockModel.fromJsonString(StringTable2.strings[0x57e2 & ~0x543d]);
   private static final BlockModel lambdaType = BlockModel.fromJsonString(StringTable2.strings[0xfce & 0x43e3]);
   private static final BlockModel proxyType = BlockModel.fromJsonString(StringTable2.strings[0x5bfa & ~0x783c]);
   private static final BlockModel unknownType = BlockModel.fromJsonString(StringTable2.strings[0x13c3 & 0x3c2]);
   /**
    * Joins the location chain built by outerChain when a parent model fails to load.
    */
   private static final Joiner pathJoiner = Joiner.on(StringTable2.strings[0x23c9 & 0x1fc1]);
   /**
    * Maps a name, with readType's prefix already stripped, to JSON text that readType parses in
    * place of a resource lookup; the static block adds its single entry.
    */
   private static final Map<String, String> inlineSources;
   /**
    * Maps a model location to its parsed model, kept in insertion order. After assignNames an
    * entry can hold null when item baking returns null, which is why buildMappings and
    * collectKeepNames check for null.
    */
   private final Map<ResourceLocation, BlockModel> classInfos;
   /**
    * Maps a state key to its weighted variants; the LinkedHashMap makes buildMappings and
    * resolveMissingTypes visit keys in the order loadInputs added them.
    */
   private final Map<VariantKey, VariantList> variantLists;
   private final QuadBaker memberRewriter;
   private final ItemLayerBaker typeTransformer;
   private final ResourceContainer classPath;
   private final TextureAtlas analyzer;
   private final StateModelMapper projectSource;
   /**
    * Maps a texture location to its sprite. This field is package-private and is handed to
    * ResourceLoader together with this instance in analyzeClasses; buildMapping and assignNames
    * read sprites from it.
    */
   final Map<ResourceLocation, BakedModel> retentionRules;
   /**
    * Receives every baked model and is returned by buildRemapping.
    */
   private SimpleRegistry<VariantKey, ChunkView> resultMap;
   /**
    * Maps an item name to the model location made by toClassName, in insertion order; a name
    * listed for two items keeps the later item's location.
    */
   private Map<String, ResourceLocation> namesToTypes;
   /**
    * Keyed by the path from toResourceName, so state keys that share a definition file parse it
    * only once.
    */
   private final Map<ResourceLocation, BlockStateDefinition> sourceCache;
   /**
    * Identity map keyed by Item instances, holding the names for items that have more than one
    * model; it is filled by initPlatformNames.
    */
   private Map<Item, List<String>> platformNames;
   /**
    * Extra texture locations that collectReservedNames always adds, whether or not any model
    * refers to them.
    */
   private static final Set<ResourceLocation> reservedNames;

   static {
      // Must be created before the put below, because static initialisers run in textual order.
      inlineSources = Maps.newHashMap();
      // The built-in models get their names here rather than in readType, because readType returns
      // them before its naming step.
      objectType.name = StringTable2.strings[~0x5c33 & 0x3c4];
      lambdaType.name = StringTable2.strings[0x7bc5 & 0x3c5];
      proxyType.name = StringTable2.strings[0xfce & 0x33c7];
      unknownType.name = StringTable2.strings[0x13e7 & ~0x7c38];
      inlineSources.put(StringTable2.strings[~0x3c3f & 0x2bce], StringTable2.strings[0xbeb & 0x43c3]);
      reservedNames = Sets.newHashSet(new ResourceLocation[]{new ResourceLocation(StringTable2.strings[~0x7c42 & 0x33af]), new ResourceLocation(StringTable2.strings[0x7af & 0x73be]), new ResourceLocation(StringTable2.strings[0x43af & 0x17af]), new ResourceLocation(StringTable2.strings[0x47f2 & 0x2bb0]), new ResourceLocation(StringTable2.strings[0xff1 & ~0x7c4e]), new ResourceLocation(StringTable2.strings[0x3ba & 0x13f7]), new ResourceLocation(StringTable2.strings[0x3b3 & 0x73b3]), new ResourceLocation(StringTable2.strings[0x2bf4 & ~0x2c41]), new ResourceLocation(StringTable2.strings[~0x3c4a & 0x1ff5]), new ResourceLocation(StringTable2.strings[0x13b6 & 0xbbe]), new ResourceLocation(StringTable2.strings[0x4bbf & 0x13b7]), new ResourceLocation(StringTable2.strings[~0x7c47 & 0x13fa]), new ResourceLocation(StringTable2.strings[0x23bd & ~0x3c44]), new ResourceLocation(StringTable2.strings[0x53be & ~0x7c05]), new ResourceLocation(StringTable2.strings[0xbbb & 0x53bb]), new ResourceLocation(StringTable2.strings[0xfbc & ~0x7c02]), new ResourceLocation(StringTable2.strings[0x73fd & 0x3bd]), new ResourceLocation(StringTable2.strings[0x7be & 0x3be])});
   }

   /**
    * Runs after analyzeClasses, because item baking needs the loaded atlas. Each item model whose
    * root is one of the three layered built-ins is replaced by ItemLayerBaker's result and renamed
    * after its location. A null result is stored as null, and buildMappings then skips that item
    * with a warning.
    */
   private void assignNames() {
      Iterator it = this.namesToTypes.values().iterator();

      while(it.hasNext()) {
         ResourceLocation location = (ResourceLocation)it.next();
         BlockModel typeBase = this.classInfos.get(location);
         if(this.isSpecialType(typeBase)) {
            BlockModel type = this.transformClass(typeBase);
            if(type != null) {
               type.name = location.toString();
            }

            this.classInfos.put(location, type);
         } else if(this.isUnknownType(typeBase)) {
            this.classInfos.put(location, typeBase);
         }
      }

      // This pass comes after the item loop, so bakeItemModel above still sees the frames of every
      // sprite. Frames are cleared only for sprites that report no animation.
      it = this.retentionRules.values().iterator();

      while(it.hasNext()) {
         BakedModel tex = (BakedModel)it.next();
         if(!tex.hasAnimation()) {
            tex.clearFrames();
         }
      }

   }

   /**
    * Collects the resolved texture location of every face of every element, plus one fixed texture
    * key. A model with no elements therefore yields just that one location, and duplicate textures
    * collapse in the set.
    */
   private Set<ResourceLocation> collectMemberNames(BlockModel type) {
      Set names = Sets.newHashSet();
      Iterator it = type.getElements().iterator();

      while(it.hasNext()) {
         BlockElement definition = (BlockElement)it.next();
         Iterator faceIt = definition.faces.values().iterator();

         while(faceIt.hasNext()) {
            BlockFace member = (BlockFace)faceIt.next();
            ResourceLocation location = new ResourceLocation(type.resolveTexture(member.texture));
            names.add(location);
         }
      }

      names.add(new ResourceLocation(type.resolveTexture(StringTable2.strings[~0x5c56 & 0x13a9])));
      return names;
   }

   /**
    * Returns false for null. Otherwise it walks to the root model and checks identity against
    * three of the built-ins; unknownType is handled separately by isUnknownType.
    */
   private boolean isSpecialType(BlockModel type) {
      if(type == null) {
         return false;
      } else {
         BlockModel baseType = type.getRootModel();
         return baseType == objectType || baseType == lambdaType || baseType == proxyType;
      }
   }

   private boolean isUnknownType(BlockModel type) {
      return type == null?false:type.getRootModel() == unknownType;
   }

   /**
    * The order matters. Models must be loaded before their parents are linked, parents must be
    * linked before textures can be resolved, textures must be in the atlas before item layers are
    * baked, and all of that must be done before quads are built.
    */
   public KeyedStore<VariantKey, ChunkView> buildRemapping() {
      this.loadInputs();
      this.resolveHierarchy();
      this.analyzeClasses();
      this.assignNames();
      this.buildMappings();
      return this.resultMap;
   }

   /**
    * All variantLists entries are added before resolveMissingTypes, so the models for the rootKey
    * entry and the two fixed variants are loaded as well. Item models come last, through
    * loadPlatformTypes.
    */
   private void loadInputs() {
      this.loadMappings(this.projectSource.getRegistry().buildStateMap().values());
      // The variant's model location is rootKey's own path, so resolveMissingTypes loads that
      // model like any other.
      this.variantLists.put(rootKey, new VariantList(rootKey.getVariant(), Lists.newArrayList(new ModelVariant[]{new ModelVariant(new ResourceLocation(rootKey.getPath()), TintedFace.X0_Y0, false, 1)})));
      ResourceLocation location = new ResourceLocation(StringTable2.strings[0x2d2 & ~0x1c19]);
      BlockStateDefinition definition = this.loadSource(location);
      // These registerMapping calls are not wrapped in try, so a variant missing from this
      // definition throws out of buildRemapping, unlike the guarded calls in loadMappings.
      this.registerMapping(definition, new VariantKey(location, StringTable2.strings[~0x7c3c & 0x5ad3]));
      this.registerMapping(definition, new VariantKey(location, StringTable2.strings[0x6e5 & ~0x7d31]));
      this.resolveMissingTypes();
      this.loadPlatformTypes();
   }

   /**
    * The atlas receives the union of block-variant textures, the fixed reservedNames and the item
    * textures.
    */
   private void analyzeClasses() {
      Set reserved = this.collectReservedNames();
      reserved.addAll(this.collectKeepNames());
      // TextureAtlas.LOCATION can enter the set through item layers that resolve to it; removing
      // it here keeps the atlas's own location out of the texture list.
      reserved.remove(TextureAtlas.LOCATION);
      ResourceLoader exclude = new ResourceLoader(this, reserved);
      this.analyzer.loadTextures(this.classPath, exclude);
      // Stored after loading, so this fixed location maps to the missing sprite even if loading
      // put something else under it.
      this.retentionRules.put(new ResourceLocation(StringTable2.strings[~0x5052 & 0x13ae]), this.analyzer.getMissingSprite());
   }

   /**
    * Sorting changes only the order in which states are visited, and so the order of the warnings.
    * A variant whose model is absent adds no textures but does not stop the loop.
    */
   private Set<ResourceLocation> collectReservedNames() {
      Set reserved = Sets.newHashSet();
      List keys = Lists.newArrayList(this.variantLists.keySet());
      Collections.sort(keys, new NameComparator(this));
      Iterator it = keys.iterator();

      while(it.hasNext()) {
         VariantKey state = (VariantKey)it.next();
         Iterator variantIt = ((VariantList)this.variantLists.get(state)).getVariants().iterator();

         while(variantIt.hasNext()) {
            ModelVariant v = (ModelVariant)variantIt.next();
            BlockModel type = this.classInfos.get(v.getModelLocation());
            if(type == null) {
               logger.warn(StringTable2.strings[0x3f7 & 0x33ae] + state);
            } else {
               reserved.addAll(this.collectMemberNames(type));
            }
         }
      }

      reserved.addAll(reservedNames);
      return reserved;
   }

   /**
    * Every non-null item model contributes one fixed texture key. Layered models add each layer
    * texture. Other models add their face textures, except those with the unknown root, which add
    * nothing more. The outer while(true) runs its body once and then returns.
    */
   private Set<ResourceLocation> collectKeepNames() {
      Set keepNames = Sets.newHashSet();
      Iterator locationIt = this.namesToTypes.values().iterator();

      while(true) {
         while(locationIt.hasNext()) {
            ResourceLocation location = (ResourceLocation)locationIt.next();
            BlockModel model = this.classInfos.get(location);
            if(model != null) {
               keepNames.add(new ResourceLocation(model.resolveTexture(StringTable2.strings[0x3ba9 & ~0x3c14])));
               if(this.isSpecialType(model)) {
                  String[] layers = ItemLayerBaker.LAYER_NAMES;
                  int layerCount = layers.length;

                  for(int index = 0; index < layerCount; ++index) {
                     String layer = layers[index];
                     ResourceLocation tex = new ResourceLocation(model.resolveTexture(layer));
                     // A layer texture that resolves to TextureAtlas.LOCATION gets no animation
                     // type but is still added. analyzeClasses removes that location afterwards.
                     if(model.getRootModel() == lambdaType && !TextureAtlas.LOCATION.equals(tex)) {
                        BakedModel.setRotationAnimationType(tex.toString());
                     } else if(model.getRootModel() == proxyType && !TextureAtlas.LOCATION.equals(tex)) {
                        BakedModel.setRandomAnimationType(tex.toString());
                     }

                     keepNames.add(tex);
                  }
               } else if(!this.isUnknownType(model)) {
                  Iterator elementIt = model.getElements().iterator();

                  while(elementIt.hasNext()) {
                     BlockElement element = (BlockElement)elementIt.next();
                     Iterator faceIt = element.faces.values().iterator();

                     while(faceIt.hasNext()) {
                        BlockFace face = (BlockFace)faceIt.next();
                        ResourceLocation texture = new ResourceLocation(model.resolveTexture(face.texture));
                        keepNames.add(texture);
                     }
                  }
               }
            }
         }

         return keepNames;
      }
   }

   /**
    * First builds one entry per state key, then one entry per item name; both passes write into
    * resultMap.
    */
   private void buildMappings() {
      Iterator it = this.variantLists.keySet().iterator();

      Iterator variantIt;
      ModelVariant variant;
      while(it.hasNext()) {
         VariantKey state = (VariantKey)it.next();
         WeightedModelBuilder aggregator = new WeightedModelBuilder();
         // Counts only the variants whose model exists and is resolved. For example, a list of
         // three variants with one missing model gives count 2, so the state gets
         // aggregator.build() with two weighted entries.
         byte count = 0;
         variantIt = ((VariantList)this.variantLists.get(state)).getVariants().iterator();

         while(variantIt.hasNext()) {
            variant = (ModelVariant)variantIt.next();
            BlockModel model = this.classInfos.get(variant.getModelLocation());
            if(model != null && model.isResolved()) {
               ++count;
               aggregator.add(this.buildMapping(model, variant.getRotation(), variant.isUvLock()), variant.getWeight());
            } else {
               logger.warn(StringTable2.strings[0x3e6 & 0x23a6] + state);
            }
         }

         // No usable variant means the state gets no entry at all. A single variant is stored
         // directly through getFirstModel rather than wrapped.
         if(count == 0) {
            logger.warn(StringTable2.strings[0x1bb7 & 0x7e7] + state);
         } else if(count == 1) {
            this.resultMap.put(state, aggregator.getFirstModel());
         } else {
            this.resultMap.put(state, aggregator.build());
         }
      }

      it = this.namesToTypes.entrySet().iterator();

      while(it.hasNext()) {
         Map.Entry entry = (Map.Entry)it.next();
         ResourceLocation location = (ResourceLocation)entry.getValue();
         // Each item name becomes a state key with one fixed variant string, so item and block
         // entries share resultMap.
         VariantKey itemState = new VariantKey((String)entry.getKey(), StringTable2.strings[0x33a8 & ~0x3454]);
         BlockModel model = this.classInfos.get(location);
         if(model != null && model.isResolved()) {
            // Items with the unknown root carry only display transforms and no quads; all other
            // items are baked with no rotation and no uvlock.
            if(this.isUnknownType(model)) {
               this.resultMap.put(itemState, new EmptyChunkView(model.buildDisplayTransforms()));
            } else {
               this.resultMap.put(itemState, this.buildMapping(model, TintedFace.X0_Y0, false));
            }
         } else {
            logger.warn(StringTable2.strings[~0x7c59 & 0x17ee] + location);
         }
      }

   }

   /**
    * Uses the atlas to turn the model's layer textures into an item model; assignNames tolerates a
    * null result.
    */
   private BlockModel transformClass(BlockModel type) {
      return this.typeTransformer.bakeItemModel(this.analyzer, type);
   }

   /**
    * The particle sprite is looked up by one fixed texture key, and each face's sprite by its own
    * resolved texture, both from retentionRules. Faces are visited element by element, in the key
    * order of each element's face map.
    */
   private ChunkView buildMapping(BlockModel type, TintedFace rotation, boolean uvLock) {
      BakedModel particle = this.retentionRules.get(new ResourceLocation(type.resolveTexture(StringTable2.strings[0x3f9 & 0x2ba9])));
      ModelBuilder builder = new ModelBuilder(type).withWorldBorder(particle);

      for(BlockElement element : type.getElements()) {
         for(Direction side : element.faces.keySet()) {
            BlockFace face = element.faces.get(side);
            BakedModel sprite = this.retentionRules.get(new ResourceLocation(type.resolveTexture(face.texture)));
            // faces without a cull face are added as general quads
            if(face.cullFace == null) {
               builder.addEntityQuad(this.buildMemberMapping(element, face, sprite, side, rotation, uvLock));
            } else {
               // The cull face is mapped through the variant's rotation, so the quad is filed
               // under the side it faces after rotating.
               builder.addQuad(rotation.transform(face.cullFace), this.buildMemberMapping(element, face, sprite, side, rotation, uvLock));
            }
         }
      }

      return builder.build();
   }

   /**
    * Items without an initPlatformNames entry fall back to a single name: their registry name.
    */
   private List<String> platformNamesOf(Item item) {
      List names = (List)this.platformNames.get(item);
      if(names == null) {
         names = Collections.singletonList(Item.registryById.getNameForObject(item).toString());
      }

      return names;
   }

   /**
    * Keeps the namespace and puts a fixed prefix in front of the path, turning an item name into
    * its model location.
    */
   private ResourceLocation toClassName(String name) {
      ResourceLocation rl = new ResourceLocation(name);
      return new ResourceLocation(rl.getNamespace(), StringTable2.strings[0x53a5 & 0x27e7] + rl.getPath());
   }

   /**
    * Wraps the path in a fixed prefix and suffix to form the block state definition path that
    * loadSource reads.
    */
   private ResourceLocation toResourceName(ResourceLocation location) {
      return new ResourceLocation(location.getNamespace(), StringTable2.strings[0x12dc & ~0x3532] + location.getPath() + StringTable2.strings[0x42cd & 0x2cf]);
   }

   /**
    * Wraps the path in a fixed prefix and suffix to form the model JSON path that readType opens
    * from classPath.
    */
   private ResourceLocation toSourcePath(ResourceLocation location) {
      return new ResourceLocation(location.getNamespace(), StringTable2.strings[0x2f5 & 0x12dd] + location.getPath() + StringTable2.strings[0x7cd & ~0x2532]);
   }

   /**
    * Passes the element's box, its own rotation and shade flag, along with the variant rotation,
    * so QuadBaker can apply both rotations to one face.
    */
   private BakedQuad buildMemberMapping(BlockElement part, BlockFace def, BakedModel sprite, Direction modelSide, TintedFace rotation, boolean uvLock) {
      return this.memberRewriter.bakeQuad(part.from, part.to, def, sprite, modelSide, rotation, part.rotation, uvLock, part.shade);
   }

   /**
    * A failed read stores nothing, so the same bad location is read again, and warned about again,
    * for every variant that refers to it. The outer while(true) runs its body once and then
    * returns.
    */
   private void resolveMissingTypes() {
      Iterator it = this.variantLists.keySet().iterator();

      while(true) {
         while(it.hasNext()) {
            VariantKey state = (VariantKey)it.next();
            Iterator variantIt = this.variantLists.get(state).getVariants().iterator();

            while(variantIt.hasNext()) {
               ModelVariant variant = (ModelVariant)variantIt.next();
               ResourceLocation model = variant.getModelLocation();
               if(this.classInfos.get(model) == null) {
                  try {
                     BlockModel re = this.readType(model);
                     this.classInfos.put(model, re);
                  } catch (Exception e) {
                     logger.warn(StringTable2.strings[~0x7911 & 0x6ade] + model + StringTable2.strings[0xbcf & 0x42cf] + state + StringTable2.strings[0x635f & 0x57], e);
                  }
               }
            }
         }

         return;
      }
   }

   /**
    * Scans classInfos in insertion order and returns the first location whose model names key as
    * its parent, or null. It is used only to build warning text.
    */
   private ResourceLocation findDeclaringType(ResourceLocation key) {
      Iterator it = this.classInfos.entrySet().iterator();

      while(it.hasNext()) {
         Map.Entry value = (Map.Entry)it.next();
         BlockModel report = (BlockModel)value.getValue();
         if(report != null && key.equals(report.getParentLocation())) {
            return (ResourceLocation)value.getKey();
         }
      }

      return null;
   }

   /**
    * resolveSuperTypes must finish first, so that resolveParents finds every parent already in
    * classInfos. Cycle checking runs last, after all links exist.
    */
   private void resolveHierarchy() {
      this.resolveSuperTypes();
      Iterator outer = this.classInfos.values().iterator();

      while(outer.hasNext()) {
         BlockModel collision = (BlockModel)outer.next();
         collision.resolveParents(this.classInfos);
      }

      BlockModel.checkCircularParents(this.classInfos);
   }

   /**
    * Walks from a parent down to a child, prepending each step. For example, if A's parent is B
    * and B's parent is C, outerChain(C) finds B and then A and returns [A, B, C]. Only the first
    * matching child found at each step is followed.
    */
   private List<ResourceLocation> outerChain(ResourceLocation name) {
      List enclosing = Lists.newArrayList(new ResourceLocation[]{name});

      ResourceLocation next;
      for(ResourceLocation key = name; (next = this.findDeclaringType(key)) != null; key = next) {
         enclosing.add(0, next);
      }

      return enclosing;
   }

   /**
    * The deque is used as a queue: add appends and pop takes from the head. It is seeded with the
    * parents of all models already loaded. scheduledForLookup stops a parent from being queued
    * again once it has been seen.
    */
   private void resolveSuperTypes() {
      Deque typesToLookUp = Queues.newArrayDeque();
      Set scheduledForLookup = Sets.newHashSet();
      Iterator it = this.classInfos.keySet().iterator();

      while(it.hasNext()) {
         ResourceLocation rl = (ResourceLocation)it.next();
         scheduledForLookup.add(rl);
         ResourceLocation typeName = ((BlockModel)this.classInfos.get(rl)).getParentLocation();
         if(typeName != null) {
            typesToLookUp.add(typeName);
         }
      }

      while(!typesToLookUp.isEmpty()) {
         ResourceLocation location = (ResourceLocation)typesToLookUp.pop();

         try {
            if(this.classInfos.get(location) != null) {
               // An already loaded parent is skipped. This continue also skips the add below,
               // which is harmless because its key is already in classInfos.
               continue;
            }

            BlockModel model = this.readType(location);
            this.classInfos.put(location, model);
            ResourceLocation superName = model.getParentLocation();
            // A parent queued twice during seeding is popped twice. If the first read failed, the
            // second pop tries it again, because classInfos still has no entry for it.
            if(superName != null && !scheduledForLookup.contains(superName)) {
               typesToLookUp.add(superName);
            }
         } catch (Exception e) {
            logger.warn(StringTable2.strings[0x3ea & 0xbba] + pathJoiner.join(this.outerChain(location)) + StringTable2.strings[0x33af & 0x43ab] + location + StringTable2.strings[0x957 & 0x57], e);
         }

         // Reached after a failure as well, so a location that failed is not queued again by other
         // children found later.
         scheduledForLookup.add(location);
      }

   }

   /**
    * initPlatformNames must run before platformNamesOf, or every item would fall back to its
    * registry name. Each name maps to its model location, and that model is read unless some
    * earlier step already loaded it.
    */
   private void loadPlatformTypes() {
      this.initPlatformNames();
      Iterator it = Item.registryById.iterator();

      while(it.hasNext()) {
         Item item = (Item)it.next();
         Iterator nameIt = this.platformNamesOf(item).iterator();

         while(nameIt.hasNext()) {
            String name = (String)nameIt.next();
            ResourceLocation className = this.toClassName(name);
            this.namesToTypes.put(name, className);
            if(this.classInfos.get(className) == null) {
               try {
                  BlockModel model = this.readType(className);
                  this.classInfos.put(className, model);
               } catch (Exception e) {
                  logger.warn(StringTable2.strings[0x32d7 & 0x4ade] + className + StringTable2.strings[~0x6d20 & 0x22f7] + Item.registryById.getNameForObject(item) + StringTable2.strings[0xdd7 & ~0x1f88], e);
               }
            }
         }
      }

   }

   /**
    * Returns the shared built-in instance for the four fixed paths. Otherwise it parses JSON,
    * either from inlineSources or from the resource at toSourcePath, and names the model after
    * typeName.
    */
   private BlockModel readType(ResourceLocation typeName) throws IOException {
      String name = typeName.getPath();
      // built-in models are returned as shared instances
      if(StringTable2.strings[0x12f1 & ~0x1923].equals(name)) {
         return objectType;
      } else if(StringTable2.strings[~0x750c & 0x43d5].equals(name)) {
         return lambdaType;
      } else if(StringTable2.strings[0x7d6 & ~0x7d0c].equals(name)) {
         return proxyType;
      } else if(StringTable2.strings[~0x3d2c & 0x2edb].equals(name)) {
         return unknownType;
      } else {
         Reader reader;
         // Names with this prefix have the prefix stripped and are looked up only in
         // inlineSources. If there is no entry, a FileNotFoundException is thrown and classPath is
         // never consulted.
         if(name.startsWith(StringTable2.strings[0x3d6 & 0x72d4])) {
            name = name.substring(StringTable2.strings[0xafc & ~0x5829].length());
            String fileLocation = (String)inlineSources.get(name);
            if(fileLocation == null) {
               throw new FileNotFoundException(typeName.toString());
            }

            reader = new StringReader(fileLocation);
         } else {
            ResourceLocation fileLocation1 = this.toSourcePath(typeName);
            Resource resource = this.classPath.getResource(fileLocation1);
            // Model files are always decoded as UTF-8.
            reader = new InputStreamReader(resource.getInputStream(), Charsets.UTF_8);
         }

         try {
            BlockModel model = BlockModel.parseModel(reader);
            model.name = typeName.toString();
            return model;
         } finally {
            // Closes the reader even when parsing throws, so the exception propagates without
            // leaking the stream.
            reader.close();
         }
      }
   }

   public MappingGenerator(ResourceContainer classPath, TextureAtlas analyzer, StateModelMapper projectSource) {
      this.retentionRules = Maps.newHashMap();
      // classInfos, variantLists and namesToTypes keep insertion order, so loading, warnings and
      // baking follow the order in which entries were found.
      this.classInfos = Maps.newLinkedHashMap();
      this.variantLists = Maps.newLinkedHashMap();
      this.memberRewriter = new QuadBaker();
      this.typeTransformer = new ItemLayerBaker();
      this.resultMap = new SimpleRegistry<>();
      this.namesToTypes = Maps.newLinkedHashMap();
      this.sourceCache = Maps.newHashMap();
      this.platformNames = Maps.newIdentityHashMap();
      this.classPath = classPath;
      this.analyzer = analyzer;
      this.projectSource = projectSource;
   }

   /**
    * Every resource at the path is parsed in list order and the results are merged into one
    * definition. Any parse failure aborts with a RuntimeException naming the location, the
    * resource and its pack. A failure caches nothing, so a later key using the same file tries
    * again; an empty resource list yields a cached definition built from no sources.
    */
   private BlockStateDefinition loadSource(ResourceLocation location) {
      ResourceLocation sourcePath = this.toResourceName(location);
      BlockStateDefinition aggregator = this.sourceCache.get(sourcePath);
      if(aggregator == null) {
         List<BlockStateDefinition> sources = Lists.newArrayList();

         try {
            List resources = this.classPath.getResources(sourcePath);
            Iterator it = resources.iterator();

            while(it.hasNext()) {
               Resource resource = (Resource)it.next();
               InputStream in = null;

               try {
                  in = resource.getInputStream();
                  sources.add(BlockStateDefinition.read(new InputStreamReader(in, Charsets.UTF_8)));
               } catch (Exception e) {
                  throw new RuntimeException(StringTable2.strings[0x3dc & ~0xd17] + location + StringTable2.strings[0x33c9 & 0x6fb] + resource.getLocation() + StringTable2.strings[0x42ce & 0x1bda] + resource.getPackName() + StringTable2.strings[0x77 & ~0x2fa8], e);
               } finally {
                  // Closes each stream quietly whether or not parsing succeeded.
                  IOUtils.closeQuietly(in);
               }
            }
         } catch (IOException e) {
            throw new RuntimeException(StringTable2.strings[0x12eb & ~0x3924] + sourcePath.toString(), e);
         }

         aggregator = new BlockStateDefinition(sources);
         this.sourceCache.put(sourcePath, aggregator);
      }

      return aggregator;
   }

   /**
    * Overwrites any list already stored for the same state key. Lookup failures from
    * getVariantList propagate to the caller.
    */
   private void registerMapping(BlockStateDefinition source, VariantKey state) {
      this.variantLists.put(state, source.getVariantList(state.getVariant()));
   }

   /**
    * Uses two levels of catch. A definition that fails to load logs its exception; a definition
    * that loads but lacks the variant logs only a message. Either way the key is skipped and the
    * loop goes on.
    */
   private void loadMappings(Collection<VariantKey> stateKeys) {
      Iterator it = stateKeys.iterator();

      while(it.hasNext()) {
         VariantKey key = (VariantKey)it.next();

         try {
            BlockStateDefinition source = this.loadSource(key);

            try {
               this.registerMapping(source, key);
            } catch (Exception e) {
               logger.warn(StringTable2.strings[0x2c5 & 0xbef] + key.getVariant() + StringTable2.strings[0x42ce & ~0x6438] + key);
            }
         } catch (Exception e) {
            logger.warn(StringTable2.strings[0x12d7 & 0x26cf] + key, e);
         }
      }

   }

   /**
    * Lookups in platformNamesOf are by object identity, so each entry applies only to the exact
    * Item instance used as its key here.
    */
   private void initPlatformNames() {
      this.platformNames.put(Item.fromKey(Blocks.STONE), Lists.newArrayList(new String[]{StringTable2.strings[0x46d8 & ~0x7c07], StringTable2.strings[~0x5524 & 0x12fd], StringTable2.strings[0xadb & 0x23da], StringTable2.strings[0x13fb & 0x42df], StringTable2.strings[0x42fd & 0x16dc], StringTable2.strings[0x2df & 0x26dd], StringTable2.strings[~0x1121 & 0x3fe]}));
      this.platformNames.put(Item.fromKey(Blocks.DIRT), Lists.newArrayList(new String[]{StringTable2.strings[0x6218 & 0x121d], StringTable2.strings[0x1adf & ~0x7ce5], StringTable2.strings[0xb3d & 0x25d]}));
      this.platformNames.put(Item.fromKey(Blocks.PLANKS), Lists.newArrayList(new String[]{StringTable2.strings[0x12ff & ~0x5c20], StringTable2.strings[0x3ae4 & 0x6f2], StringTable2.strings[0x56e1 & 0x2ff], StringTable2.strings[0x42f2 & 0x16ea], StringTable2.strings[0x23e7 & 0x4efb], StringTable2.strings[0x2e7 & ~0x681b]}));
      this.platformNames.put(Item.fromKey(Blocks.sapling), Lists.newArrayList(new String[]{StringTable2.strings[0x2ff & 0x2ae5], StringTable2.strings[0xae6 & ~0x3d09], StringTable2.strings[0x16e7 & 0x3e7], StringTable2.strings[0x13ec & ~0x7517], StringTable2.strings[~0x5012 & 0x42f9], StringTable2.strings[~0x514 & 0x3fa]}));
      this.platformNames.put(Item.fromKey(Blocks.SAND), Lists.newArrayList(new String[]{StringTable2.strings[0x2eb & 0x2eeb], StringTable2.strings[0x23ed & 0x6ec]}));
      this.platformNames.put(Item.fromKey(Blocks.LOG), Lists.newArrayList(new String[]{StringTable2.strings[~0x5d02 & 0xeed], StringTable2.strings[0x62ee & 0x17ee], StringTable2.strings[~0x3c00 & 0xaef], StringTable2.strings[0x2f0 & 0x6f1]}));
      this.platformNames.put(Item.fromKey(Blocks.LEAVES), Lists.newArrayList(new String[]{StringTable2.strings[0x2f1 & 0x22f5], StringTable2.strings[0x42f2 & 0x16f6], StringTable2.strings[~0x5d08 & 0x3fb], StringTable2.strings[0x2f4 & ~0x5903]}));
      this.platformNames.put(Item.fromKey(Blocks.sponge), Lists.newArrayList(new String[]{StringTable2.strings[0x12ff & 0x22f5], StringTable2.strings[~0x7001 & 0x22f6]}));
      this.platformNames.put(Item.fromKey(Blocks.sandstone), Lists.newArrayList(new String[]{StringTable2.strings[~0x7408 & 0x2ff], StringTable2.strings[0x56f8 & 0x3fd], StringTable2.strings[0x6f9 & ~0x4d00]}));
      this.platformNames.put(Item.fromKey(Blocks.RED_SANDSTONE), Lists.newArrayList(new String[]{StringTable2.strings[~0x7d01 & 0x2fa], StringTable2.strings[0xafb & 0x2fb], StringTable2.strings[0x4afc & 0x2fd]}));
      this.platformNames.put(Item.fromKey(Blocks.tallgrass), Lists.newArrayList(new String[]{StringTable2.strings[0x1aff & ~0x5802], StringTable2.strings[~0x1901 & 0x13ff], StringTable2.strings[0x62ff & ~0x7c00]}));
      this.platformNames.put(Item.fromKey(Blocks.deadbush), Lists.newArrayList(new String[]{StringTable2.strings[0x2fd & ~0x3c02]}));
      this.platformNames.put(Item.fromKey(Blocks.wool), Lists.newArrayList(new String[]{StringTable2.strings[0x7310 & 0xba3], StringTable2.strings[0x3b19 & ~0x7cfc], StringTable2.strings[~0x6cfd & 0x432a], StringTable2.strings[~0x3cb8 & 0x2333], StringTable2.strings[~0x18f8 & 0x1b44], StringTable2.strings[0xb87 & ~0x6cea], StringTable2.strings[~0x4cb9 & 0x336], StringTable2.strings[0x4337 & 0x387], StringTable2.strings[0x170e & ~0x54d7], StringTable2.strings[~0x54f6 & 0x530d], StringTable2.strings[~0x6c75 & 0x470e], StringTable2.strings[0x430f & 0x34b], StringTable2.strings[0x30c & 0x2f6d], StringTable2.strings[0x7af & ~0x7ce2], StringTable2.strings[~0x3cf1 & 0x37e], StringTable2.strings[0x2bcf & 0x71f]}));
      this.platformNames.put(Item.fromKey(Blocks.yellowFlower), Lists.newArrayList(new String[]{StringTable2.strings[0x4395 & 0xa9f]}));
      this.platformNames.put(Item.fromKey(Blocks.redFlower), Lists.newArrayList(new String[]{StringTable2.strings[0x3aff & ~0x3d68], StringTable2.strings[0x1299 & 0x43b9], StringTable2.strings[0x29e & 0x1adc], StringTable2.strings[0x69e & 0x129f], StringTable2.strings[0x2a0 & ~0x6c5b], StringTable2.strings[0x3ab & ~0x2d0c], StringTable2.strings[0x12af & 0x2f6], StringTable2.strings[0x6a9 & 0x22a9], StringTable2.strings[0x6ad & 0x43ee]}));
      this.platformNames.put(Item.fromKey(Blocks.stoneSlab), Lists.newArrayList(new String[]{StringTable2.strings[~0x7ceb & 0x6753], StringTable2.strings[0x53d1 & 0x337], StringTable2.strings[0x2312 & ~0x7ce4], StringTable2.strings[0xb13 & 0x2333], StringTable2.strings[~0x6ce3 & 0xb55], StringTable2.strings[0x71d & 0x1b35], StringTable2.strings[0x4357 & 0x316]}));
      this.platformNames.put(Item.fromKey(Blocks.stone_slab2), Lists.newArrayList(new String[]{StringTable2.strings[~0x3cc0 & 0x2717]}));
      this.platformNames.put(Item.fromKey(Blocks.STAINED_GLASS), Lists.newArrayList(new String[]{StringTable2.strings[0x4b19 & 0x239c], StringTable2.strings[~0x7c86 & 0x79f], StringTable2.strings[~0x7ca0 & 0x131a], StringTable2.strings[0x273b & ~0x7ce4], StringTable2.strings[~0x1ce3 & 0x35d], StringTable2.strings[~0x40a2 & 0x31d], StringTable2.strings[0xb1f & 0x333e], StringTable2.strings[0x2b1f & ~0x3820], StringTable2.strings[~0x3c95 & 0x2324], StringTable2.strings[0x2331 & ~0x74de], StringTable2.strings[~0x549d & 0x132a], StringTable2.strings[0x6327 & 0x132b], StringTable2.strings[0xbf5 & 0x132c], StringTable2.strings[~0x6c5a & 0x6375], StringTable2.strings[0x5727 & ~0x7cc9], StringTable2.strings[~0x3c80 & 0x27a7]}));
      this.platformNames.put(Item.fromKey(Blocks.monster_egg), Lists.newArrayList(new String[]{StringTable2.strings[0x328 & ~0x54d5], StringTable2.strings[0x4329 & 0xb29], StringTable2.strings[0x132a & 0x672e], StringTable2.strings[0x76b & 0x23af], StringTable2.strings[0x32e & 0xfbd], StringTable2.strings[0xb2d & 0x732f]}));
      this.platformNames.put(Item.fromKey(Blocks.STONEBRICK), Lists.newArrayList(new String[]{StringTable2.strings[0x632e & ~0x7881], StringTable2.strings[0x1b7f & 0x43af], StringTable2.strings[~0x7cc1 & 0x67b1], StringTable2.strings[0x337 & 0x43f1]}));
      this.platformNames.put(Item.fromKey(Blocks.woodenSlab), Lists.newArrayList(new String[]{StringTable2.strings[0x7b2 & 0x2373], StringTable2.strings[~0x548c & 0x17b3], StringTable2.strings[~0x74c9 & 0x6734], StringTable2.strings[0x335 & 0x1b75], StringTable2.strings[0x3336 & ~0x7489], StringTable2.strings[~0x7c88 & 0x27b7]}));
      this.platformNames.put(Item.fromKey(Blocks.COBBLESTONE_WALL), Lists.newArrayList(new String[]{StringTable2.strings[0x23b8 & 0x338], StringTable2.strings[0x7739 & 0x339]}));
      this.platformNames.put(Item.fromKey(Blocks.anvil), Lists.newArrayList(new String[]{StringTable2.strings[0x37a & 0x73a], StringTable2.strings[0x33f & 0x4b3b], StringTable2.strings[~0x3c40 & 0x3f3c]}));
      this.platformNames.put(Item.fromKey(Blocks.quartz_block), Lists.newArrayList(new String[]{StringTable2.strings[0x77f & ~0x7cc2], StringTable2.strings[0xb3e & ~0x78c0], StringTable2.strings[0x233f & ~0x74c0]}));
      this.platformNames.put(Item.fromKey(Blocks.STAINED_HARDENED_CLAY), Lists.newArrayList(new String[]{StringTable2.strings[0x27d0 & ~0x74b0], StringTable2.strings[0x3b71 & 0x434b], StringTable2.strings[0x1b66 & 0x675b], StringTable2.strings[~0x74bc & 0x35b], StringTable2.strings[0x34f & ~0x7cab], StringTable2.strings[0x765 & 0x3c7], StringTable2.strings[0x7cf & 0x2346], StringTable2.strings[0x134f & ~0x7c88], StringTable2.strings[~0x6cb5 & 0x43c9], StringTable2.strings[0xf5d & 0x3cb], StringTable2.strings[0x43ca & 0x3b5a], StringTable2.strings[~0x7c34 & 0x534b], StringTable2.strings[0x134c & 0xfcc], StringTable2.strings[0xb4d & 0x334d], StringTable2.strings[0xb5e & 0x3ef], StringTable2.strings[~0x6ca0 & 0x7cf]}));
      this.platformNames.put(Item.fromKey(Blocks.STAINED_GLASS_PANE), Lists.newArrayList(new String[]{StringTable2.strings[0x2358 & ~0x38af], StringTable2.strings[~0x5cae & 0x4353], StringTable2.strings[0xbf2 & 0x175a], StringTable2.strings[0x357 & ~0x38a4], StringTable2.strings[0x177c & ~0x74ab], StringTable2.strings[~0x78a8 & 0x4355], StringTable2.strings[0x356 & 0x33d6], StringTable2.strings[0x53d7 & 0xb57], StringTable2.strings[0x758 & ~0xc85], StringTable2.strings[0x37d & ~0x6824], StringTable2.strings[0x235e & 0x4b7b], StringTable2.strings[0x1b5f & ~0x3ca4], StringTable2.strings[0x475e & ~0x5c83], StringTable2.strings[0x5bfd & 0x235f], StringTable2.strings[0xb5f & 0x435e], StringTable2.strings[~0x7ca0 & 0x275f]}));
      this.platformNames.put(Item.fromKey(Blocks.leaves2), Lists.newArrayList(new String[]{StringTable2.strings[~0x549f & 0x43e4], StringTable2.strings[~0x349e & 0x363]}));
      this.platformNames.put(Item.fromKey(Blocks.log2), Lists.newArrayList(new String[]{StringTable2.strings[0x363 & ~0x3889], StringTable2.strings[0x2fe7 & 0x436b]}));
      this.platformNames.put(Item.fromKey(Blocks.prismarine), Lists.newArrayList(new String[]{StringTable2.strings[0x4364 & 0x3fe4], StringTable2.strings[0x536d & 0x377], StringTable2.strings[0xbe6 & 0x367]}));
      this.platformNames.put(Item.fromKey(Blocks.carpet), Lists.newArrayList(new String[]{StringTable2.strings[0x367 & ~0x2c88], StringTable2.strings[0x3ee & 0x768], StringTable2.strings[~0x6492 & 0x369], StringTable2.strings[0x36e & ~0x1c95], StringTable2.strings[~0x7c94 & 0x77f], StringTable2.strings[0xb7c & 0x136f], StringTable2.strings[0x477f & 0x23ed], StringTable2.strings[0x2bef & 0x77e], StringTable2.strings[0xb6f & ~0x7c80], StringTable2.strings[~0x508f & 0x13f0], StringTable2.strings[~0x3c8c & 0x775], StringTable2.strings[~0x7c8d & 0x23f2], StringTable2.strings[0x373 & 0xf73], StringTable2.strings[0x775 & 0x53f6], StringTable2.strings[~0x7c8a & 0x37f5], StringTable2.strings[~0x6889 & 0x63f6]}));
      this.platformNames.put(Item.fromKey(Blocks.doublePlant), Lists.newArrayList(new String[]{StringTable2.strings[~0x7c80 & 0x5bf7], StringTable2.strings[0x43f8 & ~0x7484], StringTable2.strings[0x437f & 0x23f9], StringTable2.strings[0x137a & 0x277e], StringTable2.strings[0xbfb & 0x777b], StringTable2.strings[0x337e & ~0x7483]}));
      // Items that are not tied to a block are keyed directly by their Item constants instead of
      // through Item.fromKey.
      this.platformNames.put(Items.bow, Lists.newArrayList(new String[]{StringTable2.strings[0x2f7d & ~0x7c82], StringTable2.strings[0x437f & 0x2b7e], StringTable2.strings[~0x1c80 & 0xb7f], StringTable2.strings[0x1380 & 0x2786]}));
      this.platformNames.put(Items.coal, Lists.newArrayList(new String[]{StringTable2.strings[0x17d7 & 0x3a1], StringTable2.strings[0x33b2 & 0x7c6]}));
      this.platformNames.put(Items.fishingRod, Lists.newArrayList(new String[]{StringTable2.strings[0x178b & 0x2387], StringTable2.strings[0x2384 & 0x3c4]}));
      this.platformNames.put(Items.rawFish, Lists.newArrayList(new String[]{StringTable2.strings[0x2395 & 0x1be7], StringTable2.strings[0x786 & 0x5be7], StringTable2.strings[0x43af & 0x787], StringTable2.strings[0x3c8 & 0x23ac]}));
      this.platformNames.put(Items.COOKED_FISH, Lists.newArrayList(new String[]{StringTable2.strings[~0x7442 & 0x53c9], StringTable2.strings[~0x7875 & 0x139e]}));
      this.platformNames.put(Items.DYE, Lists.newArrayList(new String[]{StringTable2.strings[~0x7434 & 0x78b], StringTable2.strings[0x38c & 0x7bc], StringTable2.strings[0x79d & ~0x7472], StringTable2.strings[0x39f & 0x3ce], StringTable2.strings[0x13df & ~0x7470], StringTable2.strings[0x3f2 & 0x394], StringTable2.strings[0x1791 & 0x3f1], StringTable2.strings[0x7b2 & 0x439b], StringTable2.strings[0x5393 & 0x2bb3], StringTable2.strings[~0x546b & 0x395], StringTable2.strings[0x53d5 & 0x3bd], StringTable2.strings[0x4396 & 0x3bf], StringTable2.strings[0x1397 & ~0x3448], StringTable2.strings[0xfdc & ~0x4c46], StringTable2.strings[0x7bb & 0x5399], StringTable2.strings[0xbba & 0x279a]}));
      this.platformNames.put(Items.goldenApple, Lists.newArrayList(new String[]{StringTable2.strings[0x379b & 0x4bbb], StringTable2.strings[0x2fbd & ~0x3c23]}));
      this.platformNames.put(Items.SKULL, Lists.newArrayList(new String[]{StringTable2.strings[~0x440 & 0x39d], StringTable2.strings[0x339e & ~0x7c41], StringTable2.strings[0xf9f & 0x43bf], StringTable2.strings[0x13e0 & 0xba6], StringTable2.strings[~0x7c1e & 0x63a3]}));
      this.platformNames.put(Item.fromKey(Blocks.oakFenceGate), Lists.newArrayList(new String[]{StringTable2.strings[0x7e7 & ~0x645d]}));
      this.platformNames.put(Item.fromKey(Blocks.FENCE), Lists.newArrayList(new String[]{StringTable2.strings[0x37a3 & 0x4baf]}));
      this.platformNames.put(Items.oakDoor, Lists.newArrayList(new String[]{StringTable2.strings[0x3b4 & ~0x3453]}));
   }

}
