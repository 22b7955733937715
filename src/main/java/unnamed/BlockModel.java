package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A model as read from its JSON source: an optional parent, texture variables, cuboid elements and
 * the display transforms. Anything a model leaves out comes from its parent once resolveParents has
 * linked it; texture variables ("#name") are looked up from this model up through its parents.
 */
public class BlockModel {
    private static final String KEY_PARENT = "'BlockModel.KEY_PARENT'";
    private static final String KEY_TEXTURES = "'BlockModel.KEY_TEXTURES'";
    private static final String KEY_ELEMENTS = "'BlockModel.KEY_ELEMENTS'";
    private static final String KEY_AMBIENT_OCCLUSION = "'BlockModel.KEY_AMBIENT_OCCLUSION'";
    private static final String KEY_GUI_3D = "'BlockModel.KEY_GUI_3D'";
    private static final String KEY_DISPLAY = "'BlockModel.KEY_DISPLAY'";
    private static final String REFERENCE = "#";
    /**
     * A texture that no variable resolves to gets the name the missing sprite is stored under.
     */
    private static final String MISSING_TEXTURE = StringTable2.strings[~0x5052 & 0x13ae];

    static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(BlockModel.class, new Deserializer())
        .registerTypeAdapter(BlockElement.class, new BlockElementDeserializer())
        .registerTypeAdapter(BlockFace.class, new BlockFaceDeserializer())
        .registerTypeAdapter(BlockFaceUv.class, new BlockFaceUvDeserializer())
        .registerTypeAdapter(PartTransform.class, new PartTransform.Deserializer())
        .registerTypeAdapter(ModelPose.class, new PoseDeserializer())
        .create();

    private final List<BlockElement> elements;
    private final Map<String, String> textures;
    /** Null when the source does not say; the parent's value applies then. */
    private final Boolean ambientOcclusion;
    private final Boolean usesItemDefaults;
    private final ModelPose displayTransforms;
    private final ResourceLocation parentLocation;
    protected BlockModel parent;
    /** The location the model was read from (set by the loader). */
    public String name = "";

    public BlockModel(ResourceLocation parentLocation, List<BlockElement> elements, Map<String, String> textures, Boolean ambientOcclusion, Boolean usesItemDefaults, ModelPose displayTransforms) {
        this.parentLocation = parentLocation;
        this.elements = elements;
        this.textures = textures;
        this.ambientOcclusion = ambientOcclusion;
        this.usesItemDefaults = usesItemDefaults;
        this.displayTransforms = displayTransforms;
    }

    public BlockModel(List<BlockElement> elements, Map<String, String> textures, boolean ambientOcclusion, boolean usesItemDefaults, ModelPose displayTransforms) {
        this(null, elements, textures, ambientOcclusion, usesItemDefaults, displayTransforms);
    }

    public static BlockModel parseModel(Reader reader) {
        return GSON.fromJson(reader, BlockModel.class);
    }

    public static BlockModel fromJsonString(String json) {
        return parseModel(new StringReader(json));
    }

    /**
     * The own elements, or the parent's when this model declares none.
     */
    public List<BlockElement> getElements() {
        return this.elements.isEmpty() && this.parent != null ? this.parent.getElements() : this.elements;
    }

    public boolean isAmbientOcclusion() {
        if (this.ambientOcclusion != null) {
            return this.ambientOcclusion;
        }

        return this.parent == null || this.parent.isAmbientOcclusion();
    }

    /**
     * Whether the model is drawn as a 3D object in inventories (true unless a model says otherwise).
     */
    public boolean isUsesItemDefaults() {
        if (this.usesItemDefaults != null) {
            return this.usesItemDefaults;
        }

        return this.parent == null || this.parent.isUsesItemDefaults();
    }

    public ResourceLocation getParentLocation() {
        return this.parentLocation;
    }

    /**
     * True when the whole parent chain is loaded and linked.
     */
    public boolean isResolved() {
        return this.parentLocation == null || this.parent != null && this.parent.isResolved();
    }

    /**
     * Links the parent from the loaded models; a parent that failed to load stays null, so the model
     * is not resolved.
     */
    public void resolveParents(Map<ResourceLocation, BlockModel> models) {
        if (this.parentLocation != null) {
            this.parent = models.get(this.parentLocation);
        }
    }

    /**
     * The top of the parent chain (the model itself when it has no parent).
     */
    public BlockModel getRootModel() {
        BlockModel model = this;

        while (model.parent != null) {
            model = model.parent;
        }

        return model;
    }

    /**
     * Resolves a texture variable (with or without the leading "#") to a texture name. Variables
     * are looked up from this model up through its parents; a value that is itself a reference is
     * followed again from this model. Unknown or circular variables give the missing texture.
     */
    public String resolveTexture(String texture) {
        String key = texture.startsWith(REFERENCE) ? texture.substring(1) : texture;
        Set<String> seen = Sets.newHashSet();

        while (seen.add(key)) {
            String value = this.lookupTexture(key);
            if (value == null) {
                return MISSING_TEXTURE;
            }

            if (!value.startsWith(REFERENCE)) {
                return value;
            }

            key = value.substring(1);
        }

        return MISSING_TEXTURE;
    }

    private String lookupTexture(String key) {
        for (BlockModel model = this; model != null; model = model.parent) {
            String value = model.textures.get(key);
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    /**
     * The display transforms, each part this model leaves at the default taken from the parent
     * chain.
     */
    public ModelPose buildDisplayTransforms() {
        if (this.parent == null) {
            return this.displayTransforms;
        }

        ModelPose inherited = this.parent.buildDisplayTransforms();
        ModelPose own = this.displayTransforms;
        return new ModelPose(pick(own.headPose, inherited.headPose), pick(own.bodyPose, inherited.bodyPose), pick(own.leftArmPose, inherited.leftArmPose), pick(own.rightArmPose, inherited.rightArmPose), pick(own.leftLegPose, inherited.leftLegPose), pick(own.rightLegPose, inherited.rightLegPose));
    }

    private static PartTransform pick(PartTransform own, PartTransform inherited) {
        return own.equals(PartTransform.DEFAULT) ? inherited : own;
    }

    /**
     * Fails when a parent chain leads back into itself; every model is checked after the parents
     * are linked.
     */
    public static void checkCircularParents(Map<ResourceLocation, BlockModel> models) {
        for (BlockModel model : models.values()) {
            if (model == null) {
                continue;
            }

            Set<BlockModel> chain = Sets.newIdentityHashSet();

            for (BlockModel current = model; current != null; current = current.parent) {
                if (!chain.add(current)) {
                    throw new IllegalStateException("Circular parent chain in model " + model.name);
                }
            }
        }
    }

    static class Deserializer implements JsonDeserializer<BlockModel> {
        public BlockModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // A text that is no JSON object (a hidden built-in text) reads as a model with nothing in it.
            JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            List<BlockElement> elements = this.readElements(context, object);
            String parent = JsonHelper.getString(object, KEY_PARENT, "");
            boolean hasParent = !parent.isEmpty();
            Map<String, String> textures = this.readTextures(object);
            Boolean ambientOcclusion = object.has(KEY_AMBIENT_OCCLUSION) ? JsonHelper.getRequiredBoolean(object, KEY_AMBIENT_OCCLUSION) : null;
            Boolean usesItemDefaults = object.has(KEY_GUI_3D) ? JsonHelper.getRequiredBoolean(object, KEY_GUI_3D) : null;
            ModelPose transforms = ModelPose.IDENTITY;
            if (object.has(KEY_DISPLAY)) {
                transforms = (ModelPose) context.deserialize(JsonHelper.getRequiredObject(object, KEY_DISPLAY), ModelPose.class);
            }

            return new BlockModel(hasParent ? new ResourceLocation(parent) : null, elements, textures, ambientOcclusion, usesItemDefaults, transforms);
        }

        private Map<String, String> readTextures(JsonObject object) {
            Map<String, String> textures = Maps.newHashMap();
            if (object.has(KEY_TEXTURES)) {
                JsonObject texturesObject = JsonHelper.getRequiredObject(object, KEY_TEXTURES);

                for (Map.Entry<String, JsonElement> entry : texturesObject.entrySet()) {
                    textures.put(entry.getKey(), entry.getValue().getAsString());
                }
            }

            return textures;
        }

        private List<BlockElement> readElements(JsonDeserializationContext context, JsonObject object) {
            if (!object.has(KEY_ELEMENTS)) {
                return Collections.emptyList();
            }

            List<BlockElement> elements = Lists.newArrayList();
            JsonArray array = JsonHelper.getRequiredArray(object, KEY_ELEMENTS);

            for (JsonElement element : array) {
                elements.add((BlockElement) context.deserialize(element, BlockElement.class));
            }

            return elements;
        }
    }
}
