/*
 * Draws item stacks in GUI slots and held or transformed views, plus slot count text and
 * durability bars, all through one cache of baked models. The constructor fills BakedModelCache
 * with item-and-metadata to VariantKey mappings and a few resolvers before any drawing happens.
 * Slot drawing goes renderSafely, renderEntity, renderModel, and held or pass drawing goes
 * renderHeldItem or renderPass, renderWithPass, renderModel. renderModel emits quads through
 * renderArmorLayers and renderList and may add the two-pass glint. Shared state is the animOffset
 * depth shift, the rendering flag marking a slot draw, and currentOverlay, set around a held draw.
 */
package unnamed;

import java.util.List;

/**
 * Implements Renderer2, and onResourceManagerReload is its method marked as an override. The
 * constructor registers every mapping at once, so the TextureManager and ModelBakery must exist
 * before an instance is made.
 */
public class MobRenderer implements Renderer2 {
    /**
     * Baked-model lookup keyed by stack, built once in the constructor from renderState and filled
     * by registerBindings. Every draw path asks it for a ChunkView with getBaked. renderEntity,
     * renderWithPass and applyHeldScale call methods on the result without a null check, so a
     * stack must resolve to a model before it is drawn. Only isChild tolerates a null result.
     */
    private final BakedModelCache renderCache;
    private final TextureManager textureManager;
    /**
     * Extra depth added to the base z of 100 in setupModelTransform. renderSafely adds 50 before
     * drawing and takes 50 off afterwards, so during a slot draw the model sits at z 150 plus
     * whatever offset callers already set. The field is public, so callers may also write it
     * directly.
     */
    public float animOffset;
    /**
     * Handed to the BakedModelCache in the constructor, the only place here that passes it to a
     * cache. Assigning a new value later changes this field but does not rebuild renderCache.
     */
    public ModelBakery renderState;
    /**
     * True only between the start and the normal end of renderEntity. renderEnchantGlint reads it
     * to skip the shader glint begin and end calls while a slot is being drawn.
     */
    private boolean rendering = false;
    /**
     * Texture bound for both glint passes in renderEnchantGlint. It is static and final, so every
     * instance shares it.
     */
    private static final ResourceLocation overlayTexture = new ResourceLocation(StringTable3.strings[0x22d5 & 0x5287]);
    /**
     * Holds the VariantKey chosen for a player's fishing rod or bow while renderHeldItem runs
     * renderWithPass. It is set back to null right after that call returns.
     */
    private VariantKey currentOverlay = null;

    /**
     * Places a slot model. Starting at the slot corner (x, y) with depth 100 + animOffset, it
     * moves 8 units right and down to the slot centre, flips z and halves the scale. A populated
     * model (child true) is scaled by 40 and turned 210 degrees about X and -135 about Y with
     * lighting on, giving a tilted view. Any other model is scaled by 64 and turned 180 degrees
     * about X with lighting off, so it is drawn flat. Example: x 10, y 20 and animOffset 50 put
     * the centre at (18, 28, 150).
     */
    private void setupModelTransform(int x, int y, boolean child) {
        GlStateManager.translate(x, y, 100.0F + this.animOffset);
        GlStateManager.translate(8.0F, 8.0F, 0.0F);
        GlStateManager.scale(1.0F, 1.0F, -1.0F);
        GlStateManager.scale(0.5F, 0.5F, 0.5F);
        if (child) {
            GlStateManager.scale(40.0F, 40.0F, 40.0F);
            GlStateManager.rotate(210.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.enableLighting();
        } else {
            // The 0.5 above times 64 gives 32 units per model unit, and renderModel halves that
            // again to 16. A unit model shifted by -0.5 there therefore spans -8 to 8 around the
            // centre, which the 8-unit offset turns into exactly x to x + 16. The populated branch
            // instead ends at 0.5 times 40 times 0.5, or 10 units per model unit.
            GlStateManager.scale(64.0F, 64.0F, 64.0F);
            GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.disableLighting();
        }
    }

    public void setVisible(boolean visible) {
    }

    /**
     * True when the stack's cached model exists and reports isPopulated; a null model gives false
     * instead of throwing. renderEntity passes this same test to setupModelTransform as its child
     * flag, and applyHeldScale negates it to decide on its 2x scale.
     */
    public boolean isChild(ItemStack stack) {
        ChunkView baked = this.renderCache.getBaked(stack);
        return baked != null && baked.isPopulated();
    }

    public MobRenderer(TextureManager textureManager, ModelBakery renderState) {
        this.textureManager = textureManager;
        this.renderState = renderState;
        this.renderCache = new BakedModelCache(renderState);
        // Must run after renderCache is created on the line above, because every mapping it adds
        // goes through renderCache.putBaked or registerResolver.
        this.registerBindings();
    }

    /**
     * Draws one stack into a GUI slot at (x, y). It raises rendering, looks up the model, and sets
     * the atlas texture, alpha test, blending and white colour. It places the model with
     * setupModelTransform, applies the model's GUI pose, draws it with renderModel, then undoes
     * those states. The model from getBaked is used without a null check. If a step throws, the
     * closing steps do not run, including popMatrix and the reset of rendering; renderSafely wraps
     * this call and turns such a throw into a crash report.
     */
    public void renderEntity(ItemStack stack, int x, int y) {
        this.rendering = true;
        ChunkView baked = this.renderCache.getBaked(stack);
        GlStateManager.pushMatrix();
        textureManager.bindTexture(TextureAtlas.LOCATION);
        // The atlas filter is changed here and restored by reapplyFilter after popMatrix. Both
        // calls target the TextureAtlas.LOCATION texture, so on a normal return the change lasts
        // only for this draw.
        this.textureManager.getTexture(TextureAtlas.LOCATION).setFilter(false, false);
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableAlpha();
        // Alpha test with a 0.1 reference value, paired with the blend state set next.
        // renderWithPass uses the same reference value, so slot and held drawing treat sprite
        // transparency alike.
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The model's isPopulated flag selects the tilted branch of setupModelTransform. The
        // transforms then stack in this order: slot placement first, then the model's own GUI
        // pose, then the centring inside renderModel.
        this.setupModelTransform(x, y, baked.isPopulated());
        baked.getSource().apply(DisplayContext.GUI);
        this.renderModel(stack, baked);
        GlStateManager.disableAlpha();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableLighting();
        GlStateManager.popMatrix();
        // The atlas is bound again before reapplyFilter, so the filter reset lands on the atlas
        // even if another texture was bound during the draw.
        textureManager.bindTexture(TextureAtlas.LOCATION);
        this.textureManager.getTexture(TextureAtlas.LOCATION).reapplyFilter();
        this.rendering = false;
    }

    /**
     * Fills renderCache with every fixed item mapping and installs the resolvers. Each mapping
     * ends in putRenderMapping, which pairs an Item and a metadata value with a VariantKey named
     * by a string table entry. drawLabel and renderNameTag are the metadata-0 forms for blocks and
     * items. renderTitle takes an explicit metadata for blocks, and putRenderMapping is called
     * directly for items with several metadata values. Where the same item and metadata appear
     * twice, both calls reach the same cache entry.
     */
    private void registerBindings() {
        // Anvil metadata 0 goes through drawLabel, while 1 and 2 use renderTitle. All three end as
        // putRenderMapping calls for the anvil's item.
        this.drawLabel(Blocks.anvil, StringTable2.strings[0x4b7e & 0x3ba]);
        this.renderTitle(Blocks.anvil, 1, StringTable2.strings[0x433f & 0x17fb]);
        this.renderTitle(Blocks.anvil, 2, StringTable2.strings[0x33c & 0x633e]);
        // Colour blocks take their metadata from DyeColor.getMetadata, one entry per colour. These
        // are carpet here, and stained glass, panes, hardened clay and wool below, each with
        // sixteen entries.
        this.renderTitle(Blocks.carpet, DyeColor.BLACK.getMetadata(), StringTable2.strings[~0x6498 & 0x7ef]);
        this.renderTitle(Blocks.carpet, DyeColor.BLUE.getMetadata(), StringTable2.strings[~0x3814 & 0x36f]);
        this.renderTitle(Blocks.carpet, DyeColor.BROWN.getMetadata(), StringTable2.strings[0x37e & ~0x5c94]);
        this.renderTitle(Blocks.carpet, DyeColor.CYAN.getMetadata(), StringTable2.strings[0x76d & 0xbed]);
        this.renderTitle(Blocks.carpet, DyeColor.GRAY.getMetadata(), StringTable2.strings[0x13ef & 0x6b7f]);
        this.renderTitle(Blocks.carpet, DyeColor.GREEN.getMetadata(), StringTable2.strings[0x2b69 & 0x136b]);
        this.renderTitle(Blocks.carpet, DyeColor.LIGHT_BLUE.getMetadata(), StringTable2.strings[0x777 & ~0x3c8c]);
        this.renderTitle(Blocks.carpet, DyeColor.LIME.getMetadata(), StringTable2.strings[0x371 & 0x371]);
        this.renderTitle(Blocks.carpet, DyeColor.MAGENTA.getMetadata(), StringTable2.strings[0x437d & 0xbf4]);
        this.renderTitle(Blocks.carpet, DyeColor.ORANGE.getMetadata(), StringTable2.strings[0x6777 & 0x375]);
        this.renderTitle(Blocks.carpet, DyeColor.PINK.getMetadata(), StringTable2.strings[0x5f78 & 0x2375]);
        this.renderTitle(Blocks.carpet, DyeColor.PURPLE.getMetadata(), StringTable2.strings[0x36d & ~0x5c83]);
        this.renderTitle(Blocks.carpet, DyeColor.RED.getMetadata(), StringTable2.strings[0x3ec & 0x6369]);
        this.renderTitle(Blocks.carpet, DyeColor.LIGHT_GRAY.getMetadata(), StringTable2.strings[0x3fe & 0x476f]);
        this.renderTitle(Blocks.carpet, DyeColor.WHITE.getMetadata(), StringTable2.strings[0x637e & 0x1bf7]);
        this.renderTitle(Blocks.carpet, DyeColor.YELLOW.getMetadata(), StringTable2.strings[0x2373 & ~0x3c0d]);
        // Variant blocks use their own enum's getMetadata for the key. Only the number each enum
        // constant returns decides which cache entry its string fills.
        this.renderTitle(Blocks.COBBLESTONE_WALL, DyeColors.MOSSY.getMetadata(), StringTable2.strings[~0x38c6 & 0x2bf9]);
        this.renderTitle(Blocks.COBBLESTONE_WALL, DyeColors.NORMAL.getMetadata(), StringTable2.strings[~0x1c83 & 0x3b8]);
        this.renderTitle(Blocks.DIRT, DirtVariant.COARSE_DIRT.getMetadata(), StringTable2.strings[0x2a1a & 0x429e]);
        this.renderTitle(Blocks.DIRT, DirtVariant.DIRT.getMetadata(), StringTable2.strings[0xa98 & ~0x38e7]);
        this.renderTitle(Blocks.DIRT, DirtVariant.PODZOL.getMetadata(), StringTable2.strings[0x16bd & 0x25d]);
        this.renderTitle(Blocks.doublePlant, PlantType.FERN.getMetadata(), StringTable2.strings[0x43fa & ~0x7c84]);
        this.renderTitle(Blocks.doublePlant, PlantType.GRASS.getMetadata(), StringTable2.strings[0x7fb & 0x379]);
        this.renderTitle(Blocks.doublePlant, PlantType.PAEONIA.getMetadata(), StringTable2.strings[0x37d & 0x43fc]);
        this.renderTitle(Blocks.doublePlant, PlantType.ROSE.getMetadata(), StringTable2.strings[0x53fb & 0x237f]);
        this.renderTitle(Blocks.doublePlant, PlantType.SUNFLOWER.getMetadata(), StringTable2.strings[0x27ff & 0x1377]);
        this.renderTitle(Blocks.doublePlant, PlantType.SYRINGA.getMetadata(), StringTable2.strings[0x3fc & 0x2b78]);
        this.renderTitle(Blocks.LEAVES, WoodTypes.BIRCH.getMetadata(), StringTable2.strings[~0x7d04 & 0x47f3]);
        this.renderTitle(Blocks.LEAVES, WoodTypes.JUNGLE.getMetadata(), StringTable2.strings[~0x6d03 & 0x4af5]);
        this.renderTitle(Blocks.LEAVES, WoodTypes.OAK.getMetadata(), StringTable2.strings[0x6f5 & 0x22f9]);
        this.renderTitle(Blocks.LEAVES, WoodTypes.SPRUCE.getMetadata(), StringTable2.strings[0x62fa & 0x12f2]);
        // The second leaves block reuses WoodTypes but subtracts 4 from the metadata, so its two
        // variants get numbers 4 lower than the same constants give the planks and saplings below.
        // For instance, a getMetadata of 5 would be registered as metadata 1. log2 below applies
        // the same shift.
        this.renderTitle(Blocks.leaves2, WoodTypes.ACACIA.getMetadata() - 4, StringTable2.strings[0x5b66 & 0x2760]);
        this.renderTitle(Blocks.leaves2, WoodTypes.DARK_OAK.getMetadata() - 4, StringTable2.strings[0x4371 & ~0x609c]);
        this.renderTitle(Blocks.LOG, WoodTypes.BIRCH.getMetadata(), StringTable2.strings[0xbef & ~0x4d10]);
        this.renderTitle(Blocks.LOG, WoodTypes.JUNGLE.getMetadata(), StringTable2.strings[~0x790f & 0x62f2]);
        this.renderTitle(Blocks.LOG, WoodTypes.OAK.getMetadata(), StringTable2.strings[0x22ef & ~0x2012]);
        this.renderTitle(Blocks.LOG, WoodTypes.SPRUCE.getMetadata(), StringTable2.strings[0x6fe & 0x1aef]);
        this.renderTitle(Blocks.log2, WoodTypes.ACACIA.getMetadata() - 4, StringTable2.strings[0x6b62 & ~0x7895]);
        this.renderTitle(Blocks.log2, WoodTypes.DARK_OAK.getMetadata() - 4, StringTable2.strings[~0x649c & 0x63f3]);
        this.renderTitle(Blocks.monster_egg, FlowerType.CHISELED_STONE_BRICK.getMetadata(), StringTable2.strings[0x53ed & 0x2f2f]);
        this.renderTitle(Blocks.monster_egg, FlowerType.COBBLESTONE.getMetadata(), StringTable2.strings[~0x7c54 & 0x4b2d]);
        this.renderTitle(Blocks.monster_egg, FlowerType.CRACKED_STONE_BRICK.getMetadata(), StringTable2.strings[~0x78d3 & 0x1b3c]);
        this.renderTitle(Blocks.monster_egg, FlowerType.MOSSY_STONE_BRICK.getMetadata(), StringTable2.strings[0x236f & 0x4bab]);
        this.renderTitle(Blocks.monster_egg, FlowerType.STONE.getMetadata(), StringTable2.strings[0x1ffa & 0x32c]);
        this.renderTitle(Blocks.monster_egg, FlowerType.STONE_BRICK.getMetadata(), StringTable2.strings[~0x1c45 & 0x36b]);
        // Planks, saplings and wooden slabs use WoodTypes.getMetadata unshifted, with six entries
        // each. Together they cover the same six wood constants that the two leaves blocks and the
        // two log blocks split between them.
        this.renderTitle(Blocks.PLANKS, WoodTypes.ACACIA.getMetadata(), StringTable2.strings[0x3e3 & 0x62eb]);
        this.renderTitle(Blocks.PLANKS, WoodTypes.BIRCH.getMetadata(), StringTable2.strings[0x32e1 & 0x2e7]);
        this.renderTitle(Blocks.PLANKS, WoodTypes.DARK_OAK.getMetadata(), StringTable2.strings[0x3ec & 0x6e4]);
        this.renderTitle(Blocks.PLANKS, WoodTypes.JUNGLE.getMetadata(), StringTable2.strings[0x46e2 & 0x2bf7]);
        this.renderTitle(Blocks.PLANKS, WoodTypes.OAK.getMetadata(), StringTable2.strings[~0x4920 & 0xadf]);
        this.renderTitle(Blocks.PLANKS, WoodTypes.SPRUCE.getMetadata(), StringTable2.strings[0x6e2 & 0x3ed]);
        this.renderTitle(Blocks.prismarine, TripleVariant.SOUTH.getMetadata(), StringTable2.strings[0xbef & 0x5775]);
        this.renderTitle(Blocks.prismarine, TripleVariant.EAST.getMetadata(), StringTable2.strings[0x3b7e & 0x47e6]);
        this.renderTitle(Blocks.prismarine, TripleVariant.NORTH.getMetadata(), StringTable2.strings[0x63ff & ~0x7c9b]);
        this.renderTitle(Blocks.quartz_block, BlockVariant.ALTERNATE.getMetadata(), StringTable2.strings[~0x78c1 & 0x233f]);
        this.renderTitle(Blocks.quartz_block, BlockVariant.NORMAL.getMetadata(), StringTable2.strings[0x33d & 0x173d]);
        this.renderTitle(Blocks.quartz_block, BlockVariant.Y_AXIS.getMetadata(), StringTable2.strings[0x273f & 0x1b3f]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.ALLIUM.getMeta(), StringTable2.strings[0x39d & 0x4abe]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.BLUE_ORCHID.getMeta(), StringTable2.strings[0x69b & 0x12fd]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.HOUSTONIA.getMeta(), StringTable2.strings[0x26be & 0x4ade]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.ORANGE_TULIP.getMeta(), StringTable2.strings[0x62ab & 0x13a3]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.OXEYE_DAISY.getMeta(), StringTable2.strings[0x2ac & 0x22ad]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.PINK_TULIP.getMeta(), StringTable2.strings[0x2fe9 & 0x52bf]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.POPPY.getMeta(), StringTable2.strings[~0x7568 & 0x129f]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.RED_TULIP.getMeta(), StringTable2.strings[0x2ab0 & 0x12e2]);
        this.renderTitle(Blocks.redFlower, FeatureSettings.WHITE_TULIP.getMeta(), StringTable2.strings[0x43ae & ~0x6919]);
        // SAND, like redFlower above, takes its key from getMeta instead of getMetadata, and the
        // value is used the same way.
        this.renderTitle(Blocks.SAND, SandType.SAND.getMeta(), StringTable2.strings[0x56ec & 0x23ec]);
        this.renderTitle(Blocks.SAND, SandType.RED_SAND.getMeta(), StringTable2.strings[0x2eb & ~0x3c10]);
        this.renderTitle(Blocks.sandstone, SandstoneType.CHISELED.getMetadata(), StringTable2.strings[~0x7d07 & 0x2fe]);
        this.renderTitle(Blocks.sandstone, SandstoneType.DEFAULT.getMetadata(), StringTable2.strings[0x1ef7 & 0x43f7]);
        this.renderTitle(Blocks.sandstone, SandstoneType.SMOOTH.getMetadata(), StringTable2.strings[0x2f9 & 0x4ff9]);
        // RED_SANDSTONE reuses SandstoneType, so both sandstone blocks are keyed by the same three
        // metadata values under their own items.
        this.renderTitle(Blocks.RED_SANDSTONE, SandstoneType.CHISELED.getMetadata(), StringTable2.strings[~0x6104 & 0x3fb]);
        this.renderTitle(Blocks.RED_SANDSTONE, SandstoneType.DEFAULT.getMetadata(), StringTable2.strings[0xbfb & 0x42fa]);
        this.renderTitle(Blocks.RED_SANDSTONE, SandstoneType.SMOOTH.getMetadata(), StringTable2.strings[0x2fd & 0x42fe]);
        this.renderTitle(Blocks.sapling, WoodTypes.ACACIA.getMetadata(), StringTable2.strings[~0x7912 & 0x2eb]);
        this.renderTitle(Blocks.sapling, WoodTypes.BIRCH.getMetadata(), StringTable2.strings[~0x2d18 & 0x26f7]);
        this.renderTitle(Blocks.sapling, WoodTypes.DARK_OAK.getMetadata(), StringTable2.strings[0x7eb & 0x42fa]);
        this.renderTitle(Blocks.sapling, WoodTypes.JUNGLE.getMetadata(), StringTable2.strings[~0x7507 & 0x3ea]);
        this.renderTitle(Blocks.sapling, WoodTypes.OAK.getMetadata(), StringTable2.strings[~0x150a & 0x6e5]);
        this.renderTitle(Blocks.sapling, WoodTypes.SPRUCE.getMetadata(), StringTable2.strings[0x22e7 & 0xff6]);
        // Sponge uses the literal metadata values 0 and 1 instead of an enum.
        this.renderTitle(Blocks.sponge, 0, StringTable2.strings[0x2f5 & 0x3f7]);
        this.renderTitle(Blocks.sponge, 1, StringTable2.strings[0x12f7 & 0x43f6]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.BLACK.getMetadata(), StringTable2.strings[0x17da & 0xb1c]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.BLUE.getMetadata(), StringTable2.strings[0x431c & 0x3bff]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.BROWN.getMetadata(), StringTable2.strings[0x31b & 0x131b]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.CYAN.getMetadata(), StringTable2.strings[0x435e & 0x31e]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.GRAY.getMetadata(), StringTable2.strings[~0x6cd5 & 0x720]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.GREEN.getMetadata(), StringTable2.strings[0xbbe & 0x271a]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.LIGHT_BLUE.getMetadata(), StringTable2.strings[~0x7c59 & 0x1734]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.LIME.getMetadata(), StringTable2.strings[0x3a3 & ~0x74c9]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.MAGENTA.getMetadata(), StringTable2.strings[~0x1c58 & 0xf35]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.ORANGE.getMetadata(), StringTable2.strings[~0x7c19 & 0x326]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.PINK.getMetadata(), StringTable2.strings[0x132d & ~0x749e]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.PURPLE.getMetadata(), StringTable2.strings[0x31d & ~0x1400]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.RED.getMetadata(), StringTable2.strings[0x131b & 0x2b3d]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.LIGHT_GRAY.getMetadata(), StringTable2.strings[~0xce0 & 0x73f]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.WHITE.getMetadata(), StringTable2.strings[0x327 & 0x1f3f]);
        this.renderTitle(Blocks.STAINED_GLASS, DyeColor.YELLOW.getMetadata(), StringTable2.strings[~0x58d8 & 0x1373]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.BLACK.getMetadata(), StringTable2.strings[0x575a & 0x2bd4]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.BLUE.getMetadata(), StringTable2.strings[0x755 & ~0x7ca3]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.BROWN.getMetadata(), StringTable2.strings[0x63f3 & ~0x78ac]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.CYAN.getMetadata(), StringTable2.strings[~0x2429 & 0x376]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.GRAY.getMetadata(), StringTable2.strings[~0x5085 & 0x535c]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.GREEN.getMetadata(), StringTable2.strings[0x3d6 & 0x1352]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.LIGHT_BLUE.getMetadata(), StringTable2.strings[0x735c & 0x77f]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.LIME.getMetadata(), StringTable2.strings[0xb5b & ~0x7885]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.MAGENTA.getMetadata(), StringTable2.strings[~0x7ca0 & 0x3f5d]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.ORANGE.getMetadata(), StringTable2.strings[0x37e & 0x5b5f]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.PINK.getMetadata(), StringTable2.strings[~0x74a6 & 0x43dd]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.PURPLE.getMetadata(), StringTable2.strings[0x357 & 0x375]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.RED.getMetadata(), StringTable2.strings[~0x748e & 0x7d3]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.LIGHT_GRAY.getMetadata(), StringTable2.strings[~0x6ca0 & 0x3d7]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.WHITE.getMetadata(), StringTable2.strings[~0x70a0 & 0x43ff]);
        this.renderTitle(Blocks.STAINED_GLASS_PANE, DyeColor.YELLOW.getMetadata(), StringTable2.strings[~0x78a4 & 0x135b]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.BLACK.getMetadata(), StringTable2.strings[0x340 & 0x3e4]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.BLUE.getMetadata(), StringTable2.strings[0x134c & 0x4746]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.BROWN.getMetadata(), StringTable2.strings[~0x7cbc & 0x34b]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.CYAN.getMetadata(), StringTable2.strings[~0x2cb0 & 0xf66]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.GRAY.getMetadata(), StringTable2.strings[0xb4c & ~0x7ca7]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.GREEN.getMetadata(), StringTable2.strings[0x4bc6 & ~0x7c9d]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.LIGHT_BLUE.getMetadata(), StringTable2.strings[0x75c & 0x436c]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.LIME.getMetadata(), StringTable2.strings[0x7ca & 0x135e]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.MAGENTA.getMetadata(), StringTable2.strings[~0x78b2 & 0x335d]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.ORANGE.getMetadata(), StringTable2.strings[0x34f & ~0x5431]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.PINK.getMetadata(), StringTable2.strings[~0x28b2 & 0x3e9]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.PURPLE.getMetadata(), StringTable2.strings[0x5f45 & ~0x7cb2]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.RED.getMetadata(), StringTable2.strings[0x5741 & ~0x7cbe]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.LIGHT_GRAY.getMetadata(), StringTable2.strings[0x536f & 0x357]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.WHITE.getMetadata(), StringTable2.strings[0x334f & 0x34f]);
        this.renderTitle(Blocks.STAINED_HARDENED_CLAY, DyeColor.YELLOW.getMetadata(), StringTable2.strings[0x36b & 0x74f]);
        this.renderTitle(Blocks.STONE, PotionTypes.ANDESITE.getMetadata(), StringTable2.strings[0x72fd & 0x3dd]);
        this.renderTitle(Blocks.STONE, PotionTypes.ANDESITE_SMOOTH.getMetadata(), StringTable2.strings[~0x7501 & 0x36df]);
        this.renderTitle(Blocks.STONE, PotionTypes.DIORITE.getMetadata(), StringTable2.strings[0xadf & 0x27db]);
        this.renderTitle(Blocks.STONE, PotionTypes.DIORITE_SMOOTH.getMetadata(), StringTable2.strings[~0x3d21 & 0xefc]);
        this.renderTitle(Blocks.STONE, PotionTypes.GRANITE.getMetadata(), StringTable2.strings[~0x7502 & 0x22d9]);
        this.renderTitle(Blocks.STONE, PotionTypes.GRANITE_SMOOTH.getMetadata(), StringTable2.strings[0x16ff & 0x2da]);
        this.renderTitle(Blocks.STONE, PotionTypes.STONE.getMetadata(), StringTable2.strings[0x17d8 & 0x2ad8]);
        this.renderTitle(Blocks.STONEBRICK, StoneBrickType.CRACKED.getMetadata(), StringTable2.strings[0x43b0 & 0x2338]);
        this.renderTitle(Blocks.STONEBRICK, StoneBrickType.DEFAULT.getMetadata(), StringTable2.strings[~0x7c11 & 0x232f]);
        this.renderTitle(Blocks.STONEBRICK, StoneBrickType.CHISELED.getMetadata(), StringTable2.strings[0x335 & ~0x7cc6]);
        this.renderTitle(Blocks.STONEBRICK, StoneBrickType.MOSSY.getMetadata(), StringTable2.strings[0x136f & ~0x5cd0]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.BRICK.getMetadata(), StringTable2.strings[~0x2ce8 & 0xb1b]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.COBBLESTONE.getMetadata(), StringTable2.strings[0x312 & 0x2bb2]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.WOOD.getMetadata(), StringTable3.strings[0x3f8 & 0x21f7]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.NETHERBRICK.getMetadata(), StringTable2.strings[0x571f & ~0x7cca]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.QUARTZ.getMetadata(), StringTable2.strings[0x3316 & 0x377]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.SAND.getMetadata(), StringTable2.strings[0x1311 & 0x2f93]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.SMOOTHBRICK.getMetadata(), StringTable2.strings[0x39c & 0x374]);
        this.renderTitle(Blocks.stoneSlab, EnchantmentTypes.STONE.getMetadata(), StringTable2.strings[~0x4ee & 0x714]);
        // stone_slab2 gets a single entry, keyed by SpawnEggTypes.RED_SANDSTONE.getMetadata.
        this.renderTitle(Blocks.stone_slab2, SpawnEggTypes.RED_SANDSTONE.getMetadata(), StringTable2.strings[0x2717 & 0x337]);
        this.renderTitle(Blocks.tallgrass, LeavesType.DEAD_BUSH.getMetadata(), StringTable2.strings[0x32fd & ~0x7800]);
        this.renderTitle(Blocks.tallgrass, LeavesType.FERN.getMetadata(), StringTable2.strings[0x26ff & ~0x3400]);
        this.renderTitle(Blocks.tallgrass, LeavesType.GRASS.getMetadata(), StringTable2.strings[0x1bff & ~0x7d01]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.ACACIA.getMetadata(), StringTable2.strings[~0x5409 & 0x5736]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.BIRCH.getMetadata(), StringTable2.strings[0x4335 & 0x37f6]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.DARK_OAK.getMetadata(), StringTable2.strings[0x2377 & 0xf37]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.JUNGLE.getMetadata(), StringTable2.strings[0x337 & 0x33d]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.OAK.getMetadata(), StringTable2.strings[0x3b36 & 0x37b]);
        this.renderTitle(Blocks.woodenSlab, WoodTypes.SPRUCE.getMetadata(), StringTable2.strings[0x43b3 & ~0x78c8]);
        this.renderTitle(Blocks.wool, DyeColor.BLACK.getMetadata(), StringTable2.strings[0xb00 & 0x1700]);
        this.renderTitle(Blocks.wool, DyeColor.BLUE.getMetadata(), StringTable2.strings[~0x7cb3 & 0x6704]);
        this.renderTitle(Blocks.wool, DyeColor.BROWN.getMetadata(), StringTable2.strings[~0x5ccc & 0xf43]);
        this.renderTitle(Blocks.wool, DyeColor.CYAN.getMetadata(), StringTable2.strings[0x2fa6 & ~0x3cf9]);
        this.renderTitle(Blocks.wool, DyeColor.GRAY.getMetadata(), StringTable2.strings[0x138a & 0x6348]);
        this.renderTitle(Blocks.wool, DyeColor.GREEN.getMetadata(), StringTable2.strings[0xb53 & ~0x6c7d]);
        this.renderTitle(Blocks.wool, DyeColor.LIGHT_BLUE.getMetadata(), StringTable2.strings[0x1b6e & 0x471c]);
        this.renderTitle(Blocks.wool, DyeColor.LIME.getMetadata(), StringTable2.strings[0x2f0a & ~0x6c95]);
        this.renderTitle(Blocks.wool, DyeColor.MAGENTA.getMetadata(), StringTable2.strings[~0x6020 & 0x232d]);
        this.renderTitle(Blocks.wool, DyeColor.ORANGE.getMetadata(), StringTable2.strings[~0x7ce1 & 0xf0e]);
        this.renderTitle(Blocks.wool, DyeColor.PINK.getMetadata(), StringTable2.strings[0x319 & 0x6b4d]);
        this.renderTitle(Blocks.wool, DyeColor.PURPLE.getMetadata(), StringTable2.strings[0x5f2f & ~0x7cea]);
        this.renderTitle(Blocks.wool, DyeColor.RED.getMetadata(), StringTable2.strings[0x369 & 0x311]);
        this.renderTitle(Blocks.wool, DyeColor.LIGHT_GRAY.getMetadata(), StringTable2.strings[~0x78d8 & 0x2397]);
        this.renderTitle(Blocks.wool, DyeColor.WHITE.getMetadata(), StringTable2.strings[~0x7c50 & 0x2b0f]);
        this.renderTitle(Blocks.wool, DyeColor.YELLOW.getMetadata(), StringTable2.strings[0x233b & 0x70f]);
        // From here most blocks have a single look and are registered with drawLabel at metadata
        // 0. Their strings come mostly from StringTable4, with a few from StringTable2.
        this.drawLabel(Blocks.acacia_stairs, StringTable4.strings[0x197 & 0xbe7]);
        this.drawLabel(Blocks.activatorRail, StringTable4.strings[0x397e & 0x17e]);
        this.drawLabel(Blocks.TARGET_BLOCK, StringTable4.strings[~0x4a9c & 0x4973]);
        this.drawLabel(Blocks.BEDROCK, StringTable4.strings[~0x5f60 & 0x12df]);
        this.drawLabel(Blocks.birchStairs, StringTable4.strings[0x717f & ~0x7622]);
        this.drawLabel(Blocks.BOOKSHELF, StringTable4.strings[0x11f7 & ~0x7d22]);
        this.drawLabel(Blocks.brickBlock, StringTable4.strings[0xcd3 & ~0x6e08]);
        this.drawLabel(Blocks.brickBlock, StringTable4.strings[0x20db & ~0x332c]);
        this.drawLabel(Blocks.BRICK_STAIRS, StringTable4.strings[0x52d & 0x232d]);
        this.drawLabel(Blocks.brownMushroom, StringTable4.strings[0x24ea & ~0x7e35]);
        this.drawLabel(Blocks.cactus, StringTable4.strings[0x907 & ~0x6c78]);
        this.drawLabel(Blocks.clay, StringTable4.strings[0x4148 & 0x928]);
        this.drawLabel(Blocks.COAL_BLOCK, StringTable4.strings[0x397 & 0x15d7]);
        this.drawLabel(Blocks.COAL_ORE, StringTable4.strings[0x42ab & ~0x5f42]);
        this.drawLabel(Blocks.COBBLESTONE, StringTable4.strings[0x40db & 0x11bf]);
        this.drawLabel(Blocks.CRAFTING_TABLE, StringTable4.strings[~0x3f19 & 0x6ef]);
        this.drawLabel(Blocks.dark_oak_stairs, StringTable4.strings[0x1a9 & ~0x4e76]);
        this.drawLabel(Blocks.daylight_detector, StringTable4.strings[~0x5e82 & 0x1177]);
        this.drawLabel(Blocks.deadbush, StringTable2.strings[~0x3402 & 0x22fd]);
        this.drawLabel(Blocks.detectorRail, StringTable4.strings[~0x7d07 & 0x30ba]);
        this.drawLabel(Blocks.DIAMOND_BLOCK, StringTable4.strings[~0x3f1b & 0x10e4]);
        this.drawLabel(Blocks.DIAMOND_ORE, StringTable4.strings[0x5e3 & 0x8ee]);
        this.drawLabel(Blocks.dispenser, StringTable4.strings[0x60b7 & ~0x6546]);
        this.drawLabel(Blocks.dropper, StringTable4.strings[0x1180 & 0x7e0]);
        this.drawLabel(Blocks.EMERALD_BLOCK, StringTable4.strings[0x35d & 0x1fb]);
        this.drawLabel(Blocks.EMERALD_ORE, StringTable4.strings[~0x5e24 & 0x751]);
        this.drawLabel(Blocks.enchanting_table, StringTable4.strings[~0x3ec3 & 0x57e]);
        this.drawLabel(Blocks.SIGNAL, StringTable4.strings[0x3c6 & ~0x568c]);
        this.drawLabel(Blocks.endStone, StringTable4.strings[0x4146 & ~0x56a2]);
        this.drawLabel(Blocks.FENCE, StringTable2.strings[0x7af & ~0x745c]);
        this.drawLabel(Blocks.spruceFence, StringTable4.strings[~0x3c0e & 0xdbe]);
        this.drawLabel(Blocks.birchFence, StringTable4.strings[0x57f7 & 0x21b2]);
        this.drawLabel(Blocks.jungleFence, StringTable4.strings[0x51b4 & ~0x760b]);
        this.drawLabel(Blocks.darkOakFence, StringTable4.strings[0x29b6 & 0x5be]);
        this.drawLabel(Blocks.acaciaFence, StringTable4.strings[0x6bb8 & 0x1be]);
        this.drawLabel(Blocks.oakFenceGate, StringTable2.strings[0x13a2 & ~0x7c5d]);
        this.drawLabel(Blocks.spruceFenceGate, StringTable4.strings[0x9b6 & 0x41e7]);
        this.drawLabel(Blocks.birchFenceGate, StringTable4.strings[0x1ae & 0x7a8]);
        this.drawLabel(Blocks.jungleFenceGate, StringTable4.strings[0x1ae & 0x1bea]);
        this.drawLabel(Blocks.darkOakFenceGate, StringTable4.strings[~0x6443 & 0x61ac]);
        this.drawLabel(Blocks.acaciaFenceGate, StringTable4.strings[~0x7a40 & 0xbae]);
        this.drawLabel(Blocks.FURNACE, StringTable4.strings[~0x7514 & 0x74ef]);
        this.drawLabel(Blocks.glass, StringTable2.strings[~0x6f52 & 0x68ef]);
        this.drawLabel(Blocks.GLASS_PANE, StringTable4.strings[~0x5c1c & 0x1123]);
        this.drawLabel(Blocks.glowstone, StringTable4.strings[0x139 & 0x5f55]);
        this.drawLabel(Blocks.goldenRail, StringTable4.strings[0x4b7 & ~0x6741]);
        this.drawLabel(Blocks.goldBlock, StringTable4.strings[~0x5933 & 0xcd]);
        this.drawLabel(Blocks.goldOre, StringTable4.strings[~0x711a & 0x30bd]);
        this.drawLabel(Blocks.GRASS, StringTable4.strings[0x89e & ~0x4a24]);
        this.drawLabel(Blocks.GRAVEL, StringTable4.strings[0x44a5 & 0x11e4]);
        this.drawLabel(Blocks.HARDENED_CLAY, StringTable4.strings[0x9bf & ~0xa2a]);
        this.drawLabel(Blocks.hayBlock, StringTable4.strings[0x4193 & 0x2b99]);
        this.drawLabel(Blocks.heavy_weighted_pressure_plate, StringTable4.strings[0x170 & ~0x7a0d]);
        this.drawLabel(Blocks.hopper, StringTable4.strings[0x97a & ~0x6a80]);
        this.drawLabel(Blocks.ICE, StringTable4.strings[0x307 & 0x2186]);
        this.drawLabel(Blocks.IRON_BARS, StringTable4.strings[0x43a1 & ~0x4a9a]);
        this.drawLabel(Blocks.IRON_BLOCK, StringTable4.strings[0x32ce & 0x44ee]);
        this.drawLabel(Blocks.ironOre, StringTable4.strings[0xab7 & 0xe7]);
        this.drawLabel(Blocks.iron_trapdoor, StringTable4.strings[0x3cd & 0x318d]);
        this.drawLabel(Blocks.jukebox, StringTable4.strings[0x30a & ~0x4ef5]);
        this.drawLabel(Blocks.jungleStairs, StringTable4.strings[0x1df & 0x7b5f]);
        this.drawLabel(Blocks.LADDER, StringTable4.strings[0xf5 & ~0x670c]);
        this.drawLabel(Blocks.lapisBlock, StringTable4.strings[0x11bf & 0xaf]);
        this.drawLabel(Blocks.LAPIS_ORE, StringTable4.strings[0x20ed & ~0x6140]);
        this.drawLabel(Blocks.lever, StringTable4.strings[0x41f7 & 0x8f6]);
        this.drawLabel(Blocks.light_weighted_pressure_plate, StringTable4.strings[0x13ee & 0x656e]);
        this.drawLabel(Blocks.litPumpkin, StringTable4.strings[~0x68c4 & 0x4193]);
        this.drawLabel(Blocks.melon_block, StringTable4.strings[0x2527 & 0x16e]);
        this.drawLabel(Blocks.mossyCobblestone, StringTable4.strings[0x4cd6 & 0xde]);
        this.drawLabel(Blocks.MYCELIUM, StringTable4.strings[0x4131 & ~0x66cc]);
        this.drawLabel(Blocks.netherrack, StringTable4.strings[0x698d & ~0x7ee2]);
        this.drawLabel(Blocks.netherBrick, StringTable4.strings[~0x32c2 & 0x2135]);
        this.drawLabel(Blocks.nether_brick_fence, StringTable4.strings[0x177 & ~0x7ec9]);
        this.drawLabel(Blocks.nether_brick_stairs, StringTable4.strings[~0x74c3 & 0x2178]);
        this.drawLabel(Blocks.noteblock, StringTable4.strings[~0x7d4c & 0xf3]);
        this.drawLabel(Blocks.OAK_STAIRS, StringTable4.strings[~0x7722 & 0x4fd]);
        this.drawLabel(Blocks.obsidian, StringTable4.strings[0x41fa & 0x34d9]);
        this.drawLabel(Blocks.packed_ice, StringTable4.strings[0x61ff & 0x599]);
        this.drawLabel(Blocks.piston, StringTable4.strings[~0x3740 & 0xbf]);
        this.drawLabel(Blocks.pumpkin, StringTable4.strings[~0x78f3 & 0x616c]);
        this.drawLabel(Blocks.QUARTZ_ORE, StringTable4.strings[0x378 & ~0x6e01]);
        this.drawLabel(Blocks.quartz_stairs, StringTable4.strings[~0x7682 & 0x57c]);
        this.drawLabel(Blocks.RAIL, StringTable4.strings[~0x1d09 & 0xf2]);
        this.drawLabel(Blocks.REDSTONE_BLOCK, StringTable4.strings[~0x7a81 & 0x2176]);
        this.drawLabel(Blocks.REDSTONE_LAMP, StringTable4.strings[0x114a & 0x348]);
        this.drawLabel(Blocks.REDSTONE_ORE, StringTable4.strings[0x9fd & 0x34fd]);
        this.drawLabel(Blocks.REDSTONE_TORCH, StringTable4.strings[0x3582 & 0x90b]);
        this.drawLabel(Blocks.redMushroom, StringTable4.strings[0x10df & 0x2cb]);
        this.drawLabel(Blocks.sandstone_stairs, StringTable4.strings[0x214f & ~0x6ea0]);
        this.drawLabel(Blocks.red_sandstone_stairs, StringTable4.strings[0x5fd & 0xba3]);
        this.drawLabel(Blocks.SEA_LANTERN, StringTable4.strings[0x98f & 0x73bf]);
        this.drawLabel(Blocks.SLIME_BLOCK, StringTable4.strings[0x41ab & 0x38f]);
        this.drawLabel(Blocks.snow, StringTable2.strings[0x10a6 & 0x9ea]);
        this.drawLabel(Blocks.snowLayer, StringTable4.strings[0x30d & 0x7905]);
        this.drawLabel(Blocks.SOUL_SAND, StringTable4.strings[0x11f & ~0x1a70]);
        this.drawLabel(Blocks.spruceStairs, StringTable4.strings[~0x5ea4 & 0x3ff]);
        this.drawLabel(Blocks.stickyPiston, StringTable4.strings[0x30bf & 0xba]);
        this.drawLabel(Blocks.stone_brick_stairs, StringTable4.strings[0x17f & 0x25af]);
        this.drawLabel(Blocks.STONE_BUTTON, StringTable4.strings[0x3583 & ~0x3efc]);
        this.drawLabel(Blocks.stonePressurePlate, StringTable4.strings[~0x7700 & 0x21f7]);
        this.drawLabel(Blocks.STONE_STAIRS, StringTable4.strings[0xaff & 0x41f3]);
        this.drawLabel(Blocks.tnt, StringTable4.strings[~0xf22 & 0xd4]);
        this.drawLabel(Blocks.TORCH, StringTable4.strings[~0x7b26 & 0x1afb]);
        this.drawLabel(Blocks.trapdoor, StringTable4.strings[0x513f & ~0x7424]);
        this.drawLabel(Blocks.tripwire_hook, StringTable4.strings[0x755 & ~0x62a]);
        this.drawLabel(Blocks.vine, StringTable4.strings[~0x56d5 & 0x173a]);
        this.drawLabel(Blocks.waterlily, StringTable4.strings[0x2173 & 0xb37]);
        this.drawLabel(Blocks.WEB, StringTable4.strings[0x10ff & 0x40bc]);
        this.drawLabel(Blocks.wooden_button, StringTable4.strings[~0x7e94 & 0x17e9]);
        this.drawLabel(Blocks.WOODEN_PRESSURE_PLATE, StringTable4.strings[0x70ff & ~0x7d04]);
        this.renderTitle(Blocks.yellowFlower, FeatureSettings.DANDELION.getMeta(), StringTable2.strings[0x295 & 0x2bf]);
        this.drawLabel(Blocks.chest, StringTable4.strings[0x2cff & ~0x7c20]);
        this.drawLabel(Blocks.TRAPPED_CHEST, StringTable4.strings[0x256e & ~0x3693]);
        this.drawLabel(Blocks.triggerBlock, StringTable4.strings[0x1173 & 0x553]);
        // Items with a single look are registered through renderNameTag at metadata 0.
        this.renderNameTag(Items.IRON_SHOVEL, StringTable3.strings[0x21f3 & 0x9f9]);
        this.renderNameTag(Items.IRON_PICKAXE, StringTable3.strings[~0x660d & 0x43f2]);
        this.renderNameTag(Items.iron_axe, StringTable3.strings[0x4bfb & 0x1f3]);
        this.renderNameTag(Items.FLINT_AND_STEEL, StringTable3.strings[~0x7e09 & 0x49f4]);
        this.renderNameTag(Items.item120, StringTable3.strings[0x15f5 & 0x21f5]);
        // The bow is keyed at metadata 0 to 3. renderHeldItem does not look up these metadata keys
        // for its drawing states; it builds a VariantKey and asks the cache's factory for the
        // model directly.
        this.putRenderMapping(Items.bow, 0, StringTable2.strings[0x277d & 0x37d]);
        this.putRenderMapping(Items.bow, 1, StringTable2.strings[~0x6c81 & 0x277e]);
        this.putRenderMapping(Items.bow, 2, StringTable2.strings[~0x3480 & 0x177f]);
        this.putRenderMapping(Items.bow, 3, StringTable2.strings[0xb82 & 0x67cc]);
        this.renderNameTag(Items.arrow, StringTable3.strings[0x4c5c & 0x6c]);
        this.putRenderMapping(Items.coal, 0, StringTable2.strings[0x23b5 & 0x4381]);
        this.putRenderMapping(Items.coal, 1, StringTable2.strings[0x47e2 & ~0x546c]);
        this.renderNameTag(Items.diamond, StringTable4.strings[0x631e & ~0x6dc0]);
        this.renderNameTag(Items.ironIngot, StringTable3.strings[~0x3e01 & 0x23f6]);
        this.renderNameTag(Items.goldIngot, StringTable3.strings[0x3f7 & 0x41f7]);
        this.renderNameTag(Items.ironSword, StringTable3.strings[0x29fc & 0x5fa]);
        this.renderNameTag(Items.woodenSword, StringTable3.strings[0x45f9 & ~0x7e02]);
        this.renderNameTag(Items.item110, StringTable3.strings[0x51fa & 0x2ffa]);
        this.renderNameTag(Items.WOODEN_PICKAXE, StringTable3.strings[0x71fb & ~0x7004]);
        this.renderNameTag(Items.WOODEN_AXE, StringTable3.strings[0x13fc & ~0x7201]);
        this.renderNameTag(Items.stoneSword, StringTable3.strings[0x41fd & 0x1ff]);
        this.renderNameTag(Items.item125, StringTable3.strings[0x31ff & ~0x7e01]);
        this.renderNameTag(Items.STONE_PICKAXE, StringTable3.strings[~0x7e00 & 0x43ff]);
        this.renderNameTag(Items.STONE_AXE, StringTable3.strings[0x16cd & ~0x1cff]);
        this.renderNameTag(Items.diamondSword, StringTable3.strings[0x2a15 & ~0x797c]);
        this.renderNameTag(Items.item124, StringTable3.strings[0x2223 & ~0x78b5]);
        this.renderNameTag(Items.diamond_pickaxe, StringTable3.strings[0x2203 & ~0x3d10]);
        this.renderNameTag(Items.diamond_axe, StringTable3.strings[0x2205 & ~0x659b]);
        this.renderNameTag(Items.item178, StringTable3.strings[0x6c7 & 0xb0d]);
        this.renderNameTag(Items.item63, StringTable3.strings[~0x7de1 & 0x2306]);
        this.renderNameTag(Items.mushroom_stew, StringTable3.strings[0x4a27 & 0x217]);
        this.renderNameTag(Items.goldenSword, StringTable3.strings[~0x7cf3 & 0x7248]);
        this.renderNameTag(Items.GOLDEN_SHOVEL, StringTable3.strings[0xe3f & ~0x3db6]);
        this.renderNameTag(Items.item12, StringTable3.strings[0xf0a & 0x24e]);
        this.renderNameTag(Items.item105, StringTable3.strings[~0x5db0 & 0x22b]);
        this.renderNameTag(Items.string, StringTable3.strings[0x2a0c & 0x30f]);
        this.renderNameTag(Items.item50, StringTable3.strings[0x120d & ~0x7df0]);
        this.renderNameTag(Items.gunpowder, StringTable3.strings[0x22e & 0x121e]);
        this.renderNameTag(Items.item116, StringTable3.strings[~0x71e0 & 0x222f]);
        this.renderNameTag(Items.item119, StringTable3.strings[~0x5de2 & 0xeb2]);
        this.renderNameTag(Items.item10, StringTable3.strings[0x2639 & 0x2d1]);
        this.renderNameTag(Items.item156, StringTable3.strings[~0x5dcc & 0x1e5e]);
        this.renderNameTag(Items.item137, StringTable3.strings[0x213 & 0x2213]);
        this.renderNameTag(Items.wheatSeeds, StringTable3.strings[0x61d & 0x73f4]);
        this.renderNameTag(Items.wheat, StringTable4.strings[0x61f9 & 0xae8]);
        this.renderNameTag(Items.item135, StringTable3.strings[0xe15 & ~0x7caa]);
        this.renderNameTag(Items.headArmorTier0, StringTable3.strings[~0x1d61 & 0x1237]);
        this.renderNameTag(Items.leather_chestplate, StringTable3.strings[~0x31e8 & 0x2b7]);
        this.renderNameTag(Items.leather_leggings, StringTable3.strings[0xa1a & ~0x7da7]);
        this.renderNameTag(Items.leatherBoots, StringTable3.strings[0xa1d & 0x261b]);
        this.renderNameTag(Items.chainmail_helmet, StringTable3.strings[0x21a & 0x131a]);
        this.renderNameTag(Items.chainmail_chestplate, StringTable3.strings[0x135b & ~0x7d64]);
        this.renderNameTag(Items.chainmail_leggings, StringTable3.strings[0x461c & 0x121c]);
        this.renderNameTag(Items.chainmail_boots, StringTable3.strings[0x33d & 0x25f]);
        this.renderNameTag(Items.ironHelmet, StringTable3.strings[0x27f & 0x4a1e]);
        this.renderNameTag(Items.ironChestplate, StringTable3.strings[~0x7dc0 & 0x29f]);
        this.renderNameTag(Items.ironLeggings, StringTable3.strings[0xa66 & 0x42a0]);
        this.renderNameTag(Items.ironBoots, StringTable3.strings[0x5725 & 0x2e1]);
        this.renderNameTag(Items.headArmorTier3, StringTable3.strings[~0x6d85 & 0x42a6]);
        this.renderNameTag(Items.diamond_chestplate, StringTable3.strings[0x2223 & 0x43ef]);
        this.renderNameTag(Items.legArmorTier3, StringTable3.strings[0x1234 & ~0x7dd9]);
        this.renderNameTag(Items.footArmorTier3, StringTable3.strings[~0x55d0 & 0x225]);
        this.renderNameTag(Items.headArmorTier4, StringTable3.strings[0x4236 & ~0x5cd9]);
        this.renderNameTag(Items.bodyArmorTier4, StringTable3.strings[~0x6dc8 & 0x22af]);
        this.renderNameTag(Items.legArmorTier4, StringTable3.strings[0x628 & ~0x7cd3]);
        this.renderNameTag(Items.footArmorTier4, StringTable3.strings[~0x3d56 & 0x329]);
        this.renderNameTag(Items.item41, StringTable3.strings[0xefa & 0x432b]);
        this.renderNameTag(Items.porkchop, StringTable3.strings[~0x5940 & 0x22b]);
        this.renderNameTag(Items.cooked_porkchop, StringTable3.strings[~0x4dd1 & 0x2ad]);
        this.renderNameTag(Items.PAINTING, StringTable3.strings[0x76d & 0x52af]);
        this.renderNameTag(Items.goldenApple, StringTable3.strings[0x22e & 0xe3e]);
        // The golden apple is registered twice, metadata 0 through renderNameTag and metadata 1
        // directly, which gives two separate keys.
        this.putRenderMapping(Items.goldenApple, 1, StringTable3.strings[0x226e & ~0x6dc0]);
        this.renderNameTag(Items.SIGN, StringTable4.strings[~0x7f11 & 0x8ee]);
        this.renderNameTag(Items.oakDoor, StringTable2.strings[0x43fc & ~0x785b]);
        this.renderNameTag(Items.spruceDoor, StringTable4.strings[0x39fa & ~0x3a41]);
        this.renderNameTag(Items.birchDoor, StringTable4.strings[0x7fe & 0x1bd]);
        this.renderNameTag(Items.jungleDoor, StringTable4.strings[0x21fe & 0x1bf]);
        this.renderNameTag(Items.acaciaDoor, StringTable4.strings[0x1d8 & 0x41c0]);
        this.renderNameTag(Items.darkOakDoor, StringTable4.strings[0x9ca & 0x67e2]);
        this.renderNameTag(Items.spruceDoor, StringTable3.strings[~0x7dc0 & 0xaaf]);
        this.renderNameTag(Items.birchDoor, StringTable3.strings[0x230 & 0x22b1]);
        this.renderNameTag(Items.jungleDoor, StringTable3.strings[0x2235 & 0x23b]);
        this.renderNameTag(Items.acaciaDoor, StringTable3.strings[0x332 & 0x3eb3]);
        this.renderNameTag(Items.darkOakDoor, StringTable3.strings[0x4a3b & 0x27b3]);
        this.renderNameTag(Items.BUCKET, StringTable4.strings[0xf9 & ~0x5f06]);
        this.renderNameTag(Items.WATER_BUCKET, StringTable4.strings[0x23d5 & 0x5dd4]);
        this.renderNameTag(Items.LAVA_BUCKET, StringTable3.strings[~0x7d4b & 0x4b3c]);
        this.renderNameTag(Items.minecart, StringTable3.strings[0x2235 & ~0x69c2]);
        this.renderNameTag(Items.leather, StringTable4.strings[0x1717 & ~0x1561]);
        this.renderNameTag(Items.ironDoor, StringTable3.strings[~0x5d09 & 0x23f]);
        this.renderNameTag(Items.brick, StringTable4.strings[0x25d3 & 0x40d6]);
        this.renderNameTag(Items.CLAY_BALL, StringTable3.strings[0x2637 & 0xa77]);
        this.renderNameTag(Items.BOAT, StringTable4.strings[0x2909 & ~0x7ef2]);
        this.renderNameTag(Items.item140, StringTable3.strings[~0x51c7 & 0x423d]);
        this.renderNameTag(Items.milkBucket, StringTable3.strings[~0x7dc2 & 0xebb]);
        this.renderNameTag(Items.slimeBall, StringTable3.strings[0x4aba & 0x233b]);
        this.renderNameTag(Items.CHEST_MINECART, StringTable3.strings[0x7a3b & 0x23b]);
        this.renderNameTag(Items.REEDS, StringTable3.strings[0x133c & 0x42bd]);
        this.renderNameTag(Items.item140, StringTable3.strings[0x467d & ~0x64c2]);
        this.renderNameTag(Items.item138, StringTable2.strings[0x7cb1 & ~0x7d4f]);
        this.renderNameTag(Items.fishingRod, StringTable2.strings[0x4383 & 0x1bd3]);
        // The fishing rod gets metadata 0 from renderNameTag just above and metadata 1 here.
        this.putRenderMapping(Items.fishingRod, 1, StringTable2.strings[0x7a6 & ~0x6c3a]);
        this.renderNameTag(Items.item126, StringTable2.strings[0x18bd & 0x20b1]);
        this.renderNameTag(Items.glowstoneDust, StringTable3.strings[~0x21c0 & 0x3fe]);
        // Raw and cooked fish are keyed by PotionType.getId values, four for raw fish and two for
        // cooked fish.
        this.putRenderMapping(Items.rawFish, PotionType.COD.getId(), StringTable2.strings[0x1785 & 0x39d]);
        this.putRenderMapping(Items.rawFish, PotionType.SALMON.getId(), StringTable2.strings[0x4b86 & ~0x4859]);
        this.putRenderMapping(Items.rawFish, PotionType.CLOWNFISH.getId(), StringTable2.strings[0x2f8f & 0x13e7]);
        this.putRenderMapping(Items.rawFish, PotionType.PUFFERFISH.getId(), StringTable2.strings[~0x7c77 & 0x6b9c]);
        this.putRenderMapping(Items.COOKED_FISH, PotionType.COD.getId(), StringTable2.strings[0x7f9 & 0x1389]);
        this.putRenderMapping(Items.COOKED_FISH, PotionType.SALMON.getId(), StringTable2.strings[0x7ae & 0x39a]);
        // Dye keys use getDyeDamage, so their numbers come from a different DyeColor method than
        // the getMetadata keys of the colour blocks above.
        this.putRenderMapping(Items.DYE, DyeColor.BLACK.getDyeDamage(), StringTable2.strings[0x38b & 0x33ab]);
        this.putRenderMapping(Items.DYE, DyeColor.RED.getDyeDamage(), StringTable2.strings[0x4b8c & 0x238e]);
        this.putRenderMapping(Items.DYE, DyeColor.GREEN.getDyeDamage(), StringTable2.strings[0x3cd & 0x138f]);
        this.putRenderMapping(Items.DYE, DyeColor.BROWN.getDyeDamage(), StringTable2.strings[0x17ae & 0x23df]);
        this.putRenderMapping(Items.DYE, DyeColor.BLUE.getDyeDamage(), StringTable2.strings[0x13af & 0x39f]);
        this.putRenderMapping(Items.DYE, DyeColor.PURPLE.getDyeDamage(), StringTable2.strings[~0x746f & 0x394]);
        this.putRenderMapping(Items.DYE, DyeColor.CYAN.getDyeDamage(), StringTable2.strings[0x23bd & ~0x742e]);
        this.putRenderMapping(Items.DYE, DyeColor.LIGHT_GRAY.getDyeDamage(), StringTable2.strings[0x3d2 & 0x4392]);
        this.putRenderMapping(Items.DYE, DyeColor.GRAY.getDyeDamage(), StringTable2.strings[0xf93 & ~0x4c68]);
        this.putRenderMapping(Items.DYE, DyeColor.PINK.getDyeDamage(), StringTable2.strings[0x23b5 & ~0x746b]);
        this.putRenderMapping(Items.DYE, DyeColor.LIME.getDyeDamage(), StringTable2.strings[~0x7822 & 0x4395]);
        this.putRenderMapping(Items.DYE, DyeColor.YELLOW.getDyeDamage(), StringTable2.strings[~0x7049 & 0x3df]);
        this.putRenderMapping(Items.DYE, DyeColor.LIGHT_BLUE.getDyeDamage(), StringTable2.strings[0xb97 & 0x73ff]);
        this.putRenderMapping(Items.DYE, DyeColor.MAGENTA.getDyeDamage(), StringTable2.strings[0x3be & ~0x6067]);
        this.putRenderMapping(Items.DYE, DyeColor.ORANGE.getDyeDamage(), StringTable2.strings[0x3fb9 & 0x39d]);
        this.putRenderMapping(Items.DYE, DyeColor.WHITE.getDyeDamage(), StringTable2.strings[~0x3465 & 0x179a]);
        this.renderNameTag(Items.item87, StringTable3.strings[0x16ff & 0x633f]);
        this.renderNameTag(Items.item163, StringTable3.strings[0x5340 & ~0x55bc]);
        this.renderNameTag(Items.cake, StringTable4.strings[~0x76e8 & 0x1115]);
        this.renderNameTag(Items.BED, StringTable4.strings[~0x5b48 & 0x8fd]);
        this.renderNameTag(Items.REPEATER, StringTable3.strings[0x23cd & 0x4253]);
        this.renderNameTag(Items.item35, StringTable3.strings[0x6247 & 0x13e2]);
        this.renderNameTag(Items.shears, StringTable3.strings[0x476b & 0x243]);
        this.renderNameTag(Items.melon, StringTable4.strings[0x93d & 0x2325]);
        this.renderNameTag(Items.PUMPKIN_SEEDS, StringTable3.strings[~0x75b1 & 0x2254]);
        this.renderNameTag(Items.MELON_SEEDS, StringTable3.strings[0x4247 & 0x3cd]);
        this.renderNameTag(Items.rawBeef, StringTable3.strings[0xb67 & 0x665e]);
        this.renderNameTag(Items.cookedBeef, StringTable3.strings[0x257 & ~0x6cb8]);
        this.renderNameTag(Items.rawChicken, StringTable3.strings[~0x7c35 & 0x1a7c]);
        this.renderNameTag(Items.cookedChicken, StringTable3.strings[~0x7d22 & 0x7349]);
        this.renderNameTag(Items.rawSmallMeat, StringTable3.strings[~0x7cb5 & 0x2ea]);
        this.renderNameTag(Items.cookedSmallMeat, StringTable3.strings[0x2cb & ~0x6d94]);
        this.renderNameTag(Items.rawSheepMeat, StringTable3.strings[0x1a5f & ~0x59b3]);
        this.renderNameTag(Items.cookedSheepMeat, StringTable3.strings[0x42df & ~0x7992]);
        this.renderNameTag(Items.item142, StringTable3.strings[0x6de & 0x6a4f]);
        this.renderNameTag(Items.rabbitHide, StringTable3.strings[0x1a4f & 0x26cf]);
        this.renderNameTag(Items.item131, StringTable3.strings[0xa78 & ~0x5d2d]);
        this.renderNameTag(Items.ROTTEN_FLESH, StringTable3.strings[0x251 & ~0x742e]);
        this.renderNameTag(Items.enderPearl, StringTable3.strings[~0x5da9 & 0x525b]);
        this.renderNameTag(Items.blazeRod, StringTable3.strings[0x657 & 0x253]);
        this.renderNameTag(Items.item56, StringTable3.strings[0xa75 & ~0x59a9]);
        this.renderNameTag(Items.goldNugget, StringTable3.strings[0xb55 & 0x67d]);
        this.renderNameTag(Items.netherWart, StringTable4.strings[~0x7a85 & 0x1ba]);
        // The potion gets a resolver built with this renderer instead of a fixed name. The spawn
        // egg, banner, filled map and enchanted book below are handled the same way, each with its
        // own provider class.
        this.renderCache.registerResolver(Items.potion, new DefaultSkinTextureProvider(this));
        this.renderNameTag(Items.glassBottle, StringTable3.strings[0xede & 0x257]);
        this.renderNameTag(Items.spiderEye, StringTable3.strings[0x22d7 & ~0x3da8]);
        this.renderNameTag(Items.item183, StringTable3.strings[0x3258 & ~0x7da5]);
        this.renderNameTag(Items.blazePowder, StringTable3.strings[0x225d & 0x1bd9]);
        this.renderNameTag(Items.MAGMA_CREAM, StringTable3.strings[~0x4121 & 0x25a]);
        this.renderNameTag(Items.BREWING_STAND, StringTable4.strings[0x57e & 0x23be]);
        this.renderNameTag(Items.CAULDRON, StringTable4.strings[0x45c6 & 0x360]);
        this.renderNameTag(Items.enderEye, StringTable3.strings[0x46db & ~0x5ca0]);
        this.renderNameTag(Items.speckledMelon, StringTable3.strings[~0x3da3 & 0x35c]);
        this.renderCache.registerResolver(Items.spawnEgg, new AlternateSkinTextureProvider(this));
        this.renderNameTag(Items.EXPERIENCE_BOTTLE, StringTable3.strings[~0x6da0 & 0xb5d]);
        this.renderNameTag(Items.FIRE_CHARGE, StringTable3.strings[0x25e & 0x4f5e]);
        this.renderNameTag(Items.ITEM_16, StringTable3.strings[~0x4080 & 0x42df]);
        this.renderNameTag(Items.item164, StringTable3.strings[0xf74 & 0x4260]);
        this.renderNameTag(Items.ITEM_FRAME, StringTable2.strings[~0x6d39 & 0x63f2]);
        this.renderNameTag(Items.flowerPot, StringTable4.strings[~0x3a0a & 0x2965]);
        this.renderNameTag(Items.carrot, StringTable3.strings[~0x5d1e & 0x661]);
        this.renderNameTag(Items.potato, StringTable3.strings[0xf72 & ~0x6d11]);
        this.renderNameTag(Items.item152, StringTable3.strings[~0x7d94 & 0x32e3]);
        this.renderNameTag(Items.poisonousPotato, StringTable3.strings[0x4264 & ~0x758b]);
        this.renderNameTag(Items.map, StringTable2.strings[0x3e4 & 0x16ce]);
        this.renderNameTag(Items.goldenCarrot, StringTable3.strings[0x1377 & ~0x719a]);
        // Skull keys are metadata 0 to 4, five entries in all.
        this.putRenderMapping(Items.SKULL, 0, StringTable2.strings[~0x3c62 & 0xb9d]);
        this.putRenderMapping(Items.SKULL, 1, StringTable2.strings[~0x6c41 & 0x4bde]);
        this.putRenderMapping(Items.SKULL, 2, StringTable2.strings[0x39f & 0x6bdf]);
        this.putRenderMapping(Items.SKULL, 3, StringTable2.strings[~0x7c43 & 0x23a0]);
        this.putRenderMapping(Items.SKULL, 4, StringTable2.strings[~0x781e & 0xba1]);
        this.renderNameTag(Items.carrotOnAStick, StringTable3.strings[~0x7419 & 0x267]);
        this.renderNameTag(Items.netherStar, StringTable3.strings[0x3e7 & 0xe6f]);
        this.renderNameTag(Items.pumpkin_pie, StringTable3.strings[~0x7514 & 0x7368]);
        this.renderNameTag(Items.ITEM_18, StringTable3.strings[0x369 & 0x2eb]);
        this.renderNameTag(Items.COMPARATOR, StringTable4.strings[0x7f3 & ~0x4e84]);
        this.renderNameTag(Items.item179, StringTable3.strings[~0x3d01 & 0x2a6b]);
        this.renderNameTag(Items.quartz, StringTable3.strings[0x437b & 0x16eb]);
        this.renderNameTag(Items.TNT_MINECART, StringTable3.strings[~0x7d10 & 0x26c]);
        this.renderNameTag(Items.HOPPER_MINECART, StringTable3.strings[0x27d & 0x436d]);
        this.renderNameTag(Items.armorStand, StringTable3.strings[0x66e & 0x726e]);
        this.renderNameTag(Items.ironHorseArmor, StringTable3.strings[0x36f & 0x226f]);
        this.renderNameTag(Items.goldenHorseArmor, StringTable3.strings[~0x984 & 0xb74]);
        this.renderNameTag(Items.diamondHorseArmor, StringTable3.strings[0x2f9 & 0x271]);
        this.renderNameTag(Items.lead, StringTable3.strings[~0x798d & 0x1a72]);
        this.renderNameTag(Items.nameTag, StringTable3.strings[0x2e73 & ~0x7d88]);
        this.renderCache.registerResolver(Items.ITEM_BANNER, new ThirdSkinTextureProvider(this));
        this.renderNameTag(Items.record13, StringTable3.strings[0x274 & 0x3e7c]);
        this.renderNameTag(Items.recordCat, StringTable3.strings[~0x6888 & 0x275]);
        this.renderNameTag(Items.item159, StringTable3.strings[0x3af6 & 0x677]);
        this.renderNameTag(Items.item65, StringTable3.strings[~0x5d88 & 0x16f7]);
        this.renderNameTag(Items.item16, StringTable3.strings[0x4278 & 0x2b78]);
        this.renderNameTag(Items.item80, StringTable3.strings[0x36fb & 0x4379]);
        this.renderNameTag(Items.item85, StringTable3.strings[0x227a & 0x5e7f]);
        this.renderNameTag(Items.item132, StringTable3.strings[0x6afb & ~0x7d80]);
        this.renderNameTag(Items.item168, StringTable3.strings[0x2a7f & 0x167c]);
        this.renderNameTag(Items.item99, StringTable3.strings[0x127f & 0x637d]);
        this.renderNameTag(Items.item71, StringTable3.strings[0x22ff & 0x127e]);
        this.renderNameTag(Items.item51, StringTable3.strings[0x237f & 0x12ff]);
        this.renderNameTag(Items.item102, StringTable3.strings[0x2284 & 0x793]);
        this.renderNameTag(Items.PRISMARINE_CRYSTALS, StringTable3.strings[~0x5d3a & 0x283]);
        this.renderCache.registerResolver(Items.filledMap, new FifthSkinTextureProvider(this));
        this.renderCache.registerResolver(Items.ENCHANTED_BOOK, new FourthSkinTextureProvider(this));
        this.drawLabel(Blocks.command_block, StringTable4.strings[~0x7e96 & 0x49e1]);
        this.renderNameTag(Items.FIREWORKS, StringTable3.strings[0xa83 & ~0x7d69]);
        this.renderNameTag(Items.COMMAND_BLOCK_MINECART, StringTable3.strings[0x297 & ~0x2c5c]);
        this.drawLabel(Blocks.BARRIER, StringTable4.strings[0x98c & ~0x7870]);
        this.drawLabel(Blocks.MOB_SPAWNER, StringTable4.strings[0x8db & 0x1db]);
        this.renderNameTag(Items.ITEM_15, StringTable3.strings[~0x3d7a & 0x284]);
        // Both mushroom blocks are registered through renderTitle with an explicit 0, which is the
        // same mapping drawLabel would make.
        this.renderTitle(Blocks.brown_mushroom_block, 0, StringTable4.strings[0x9bf & 0x51f]);
        this.renderTitle(Blocks.red_mushroom_block, 0, StringTable4.strings[0x1a0 & ~0xcdf]);
        this.drawLabel(Blocks.dragon_egg, StringTable4.strings[0x5547 & 0x21c6]);
    }

    /**
     * Only asks renderCache to rebuild. No mapping is registered again here, so registerBindings
     * does not run on reload.
     */
    @Override
    public void onResourceManagerReload(ResourceContainer resourceManager) {
        this.renderCache.rebuildCache();
    }

    /**
     * Draws every quad of the model in one fixed colour. Passing a null stack makes renderList
     * skip tinting, so layer becomes the colour of every face. renderEnchantGlint calls it with a
     * value taken from a slider index.
     */
    public void renderModelLayer(ChunkView baked, int layer) {
        this.renderArmorLayers(baked, layer, null);
    }

    /**
     * Adds the moving glint on top of a model that is already drawn. It runs only when three
     * things hold: the enchantGlint option is on, either double buffering is off or CustomItems
     * asks for the default glint, and no shader pack is loaded or the shader is outside its shadow
     * pass. The body stops depth writes, changes the depth test and blend mode, binds
     * overlayTexture and draws the model twice under two texture-matrix transforms. It then
     * restores depth, blending, lighting and the atlas binding.
     */
    private void renderEnchantGlint(ChunkView baked) {
        if (ClientCore.getInstance().session.worldState.enchantGlint.getBoolean() && (!DisplayManager.isDoubleBuffer() || CustomItems.useDefaultGlint()) && (!DisplayManager.isShaderPackLoaded() || !Shaders.shadowPass)) {
            // Depth writes are off so the glint passes leave the depth buffer the model just
            // filled unchanged. depthMask(true) near the end turns them back on.
            GlStateManager.depthMask(false);
            GlStateManager.depthFunc(514);
            GlStateManager.disableLighting();
            GlStateManager.blendFunc(768, 1);
            this.textureManager.bindTexture(overlayTexture);
            // The shader glint hooks run only outside slot drawing, because renderEntity sets
            // rendering. endEnchantGlint below uses the same test, so begin and end stay paired.
            if (DisplayManager.isShaderPackLoaded() && !this.rendering) {
                Shaders.beginEnchantGlint();
            }
            // two scrolling passes over the texture matrix give the moving glint
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(8.0F, 8.0F, 8.0F);
            // The offset cycles every 3000 ms of system time. Example: at time 4500 the remainder
            // is 1500, giving 1500 / 3000 / 8 = 0.0625. After the scale of 8 set just before, that
            // moves the texture by 0.5 along the rotated axis.
            GlStateManager.translate(GameClient.getSystemTime() % 3000L / 3000.0F / 8.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
            // The slider index is passed as the colour int for both passes through
            // renderModelLayer, which hands it to every face as its quad colour.
            int glintColor = GraphicsScreen.instance.sliderB.getIndex();
            this.renderModelLayer(baked, glintColor);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(8.0F, 8.0F, 8.0F);
            // The second pass uses a 4873 ms cycle and a minus sign, so it scrolls the other way,
            // and it rotates by 10 degrees instead of -50. Because the two periods are unrelated,
            // the combined pattern does not repeat in step.
            GlStateManager.translate(-(GameClient.getSystemTime() % 4873L / 4873.0F / 8.0F), 0.0F, 0.0F);
            GlStateManager.rotate(10.0F, 0.0F, 0.0F, 1.0F);
            this.renderModelLayer(baked, glintColor);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(5888);
            // Restores the blend factors renderEntity set. The atlas is bound again below because
            // overlayTexture replaced it.
            GlStateManager.blendFunc(770, 771);
            GlStateManager.enableLighting();
            GlStateManager.depthFunc(515);
            GlStateManager.depthMask(true);
            this.textureManager.bindTexture(TextureAtlas.LOCATION);
            if (DisplayManager.isShaderPackLoaded() && !this.rendering) {
                Shaders.endEnchantGlint();
            }
        }
    }

    /**
     * Shortcut for renderTitle at metadata 0, used for blocks with a single look.
     */
    private void drawLabel(Block block, String s) {
        this.renderTitle(block, 0, s);
    }

    /**
     * Draws a stack with the given display transform; a null stack does nothing. The model comes
     * straight from the cache, without the variant selection that renderHeldItem does.
     */
    public void renderPass(ItemStack stack, DisplayContext transform) {
        if (stack != null) {
            this.renderWithPass(stack, this.renderCache.getBaked(stack), transform);
        }
    }

    public BakedModelCache getRenderCache() {
        return this.renderCache;
    }

    private void renderList(VertexBuilder builder, List quads, int color, ItemStack stack) {
        // a color of -1 means the quads take their tint from the stack
        boolean tint = color == -1 && stack != null;
        // The raw List is read by index and each element is cast to BakedQuad, so an entry of any
        // other type makes the cast throw.
        int size = quads.size();
        for (int i = 0; i < size; ++i) {
            BakedQuad quad = (BakedQuad) quads.get(i);
            int faceColor = color;
            // Quads without a tint index keep the given colour. With -1 that is 0xFFFFFFFF, opaque
            // white as an ARGB int.
            if (tint && quad.hasTintIndex()) {
                int itemColor = stack.getItem().getColor(stack, quad.getTintIndex());
                // With colour overrides on, ColorMapManager may replace the item colour, and the
                // item's own colour is passed as the fallback.
                if (DisplayManager.isColorOverrideEnabled()) {
                    itemColor = ColorMapManager.getBiomeColorOrDefault(stack, quad.getTintIndex(), itemColor);
                }
                // The OR sets the alpha byte to full. Example: an item colour of 0x3F76E4 becomes
                // 0xFF3F76E4.
                faceColor = itemColor | 0xFF000000;
            }
            this.renderFace(builder, quad, faceColor);
        }
    }

    /**
     * Draws the model for a non-null stack at half scale inside its own matrix push. Models that
     * report isVisible go to BuiltinItemRenderer after a 180-degree turn about Y. All other models
     * may be swapped for a CustomItems override and are drawn from their quads with stack tinting.
     * They get the glint when the stack isFullyCharged and no custom glint replaces it. Both
     * branches shift the origin by -0.5 on each axis so a unit model is centred.
     */
    public void renderModel(ItemStack stack, ChunkView baked) {
        if (stack != null) {
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            if (baked.isVisible()) {
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.translate(-0.5F, -0.5F, -0.5F);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.enableRescaleNormal();
                BuiltinItemRenderer.instance.renderItem(stack);
            } else {
                if (DisplayManager.isDoubleBuffer()) {
                    // The override replaces baked for the rest of this call, so both the quads and
                    // the glint use it.
                    baked = CustomItems.getOverrideModel(baked);
                }
                GlStateManager.translate(-0.5F, -0.5F, -0.5F);
                this.renderArmor(baked, stack);
                if (stack.isFullyCharged() && (!DisplayManager.isDoubleBuffer() || !CustomItems.hasCustomGlint())) {
                    this.renderEnchantGlint(baked);
                }
            }
            GlStateManager.popMatrix();
        }
    }

    /**
     * Same as renderStackInfoText with no custom text, so only a count other than 1 and the
     * durability bar can appear.
     */
    public void renderStackInfo(BitmapFontRenderer fontRenderer, ItemStack stack, int x, int y) {
        this.renderStackInfoText(fontRenderer, stack, x, y, null);
    }

    protected void putRenderMapping(Item item, int meta, String name) {
        // Every mapping shares the same second VariantKey argument. A later call with the same
        // item and meta goes to the same cache entry.
        this.renderCache.putBaked(item, meta, new VariantKey(name, StringTable2.strings[~0x3c56 & 0x33ae]));
    }

    /**
     * Draws a slot overlay: a right-aligned count or custom text, and a durability bar for damaged
     * stacks. Each part switches lighting, depth and blending off and turns lighting and depth
     * back on afterwards. A null stack draws nothing.
     */
    public void renderStackInfoText(BitmapFontRenderer fontRenderer, ItemStack stack, int x, int y, String s) {
        if (stack != null) {
            // Text is shown when the count is not 1 or custom text is given. A count of exactly 1
            // with a null s shows nothing.
            if (stack.count != 1 || s != null) {
                String text = s == null ? String.valueOf(stack.count) : s;
                // A count below 1 gets the red formatting prefix, so a count of 0 shows as a red
                // "0". Custom text is never recoloured.
                if (s == null && stack.count < 1) {
                    text = Formats.RED + String.valueOf(stack.count);
                }
                GlStateManager.disableLighting();
                GlStateManager.disableDepth();
                GlStateManager.disableBlend();
                // The text ends at x + 17 because its left edge is x + 19 - 2 minus its width; a
                // count 12 units wide starts at x + 5. It sits at y + 9 and is drawn in 16777215,
                // which is 0xFFFFFF.
                fontRenderer.drawStringWithShadow(text, (float) (x + 19 - 2 - fontRenderer.getStringWidth(text)), (float) (y + 6 + 3), 16777215);
                GlStateManager.enableLighting();
                GlStateManager.enableDepth();
            }
            if (stack.isDamaged()) {
                // Both values shrink as damage grows. Example: damage 100 out of a maximum of 250
                // gives a width of round(13 - 5.2) = 8 and a colour of round(255 - 102) = 153.
                int barWidth = (int) Math.round(13.0 - stack.getDamageValue() * 13.0 / stack.getMaxDamage());
                int barColor = (int) Math.round(255.0 - stack.getDamageValue() * 255.0 / stack.getMaxDamage());
                GlStateManager.disableLighting();
                GlStateManager.disableDepth();
                GlStateManager.disableTexture2D();
                GlStateManager.disableAlpha();
                GlStateManager.disableBlend();
                VertexBuilder builder = BufferedRenderer.getDefault().getBuffer();
                // Three rectangles are drawn in order, each over the last. First comes a 13 by 2
                // black backing. Next is a 12 by 1 strip with red equal to a quarter of (255 -
                // barColor) and green 64. Last is the bar, barWidth wide, with red 255 - barColor
                // and green barColor. For barColor 153 the bar is red 102 and green 153, and the
                // strip's red is 25 after integer division.
                this.drawQuad(builder, x + 2, y + 13, 13, 2, 0, 0, 0, 255);
                this.drawQuad(builder, x + 2, y + 13, 12, 1, (255 - barColor) / 4, 64, 0, 255);
                this.drawQuad(builder, x + 2, y + 13, barWidth, 1, 255 - barColor, barColor, 0, 255);
                GlStateManager.enableAlpha();
                GlStateManager.enableTexture2D();
                GlStateManager.enableLighting();
                GlStateManager.enableDepth();
            }
        }
    }

    /**
     * Draws all quads with colour -1 and the stack, so renderList applies the item's tint colours.
     */
    private void renderArmor(ChunkView baked, ItemStack stack) {
        this.renderArmorLayers(baked, -1, stack);
    }

    private void renderFace(VertexBuilder builder, BakedQuad quad, int color) {
        // BakedModel-aware builders get the processed vertex data and the quad's sprite. Other
        // builders get the raw data.
        if (builder.hasSprites()) {
            builder.putData(quad.getSpriteVertexData());
            builder.setLastSprite(quad.getSprite());
        } else {
            builder.putData(quad.getVertexData());
        }
        // The colour is set after the vertex data is put in, so it applies to the quad just
        // written.
        builder.setQuadColor(color);
        this.applyBrightness(builder, quad);
    }

    /**
     * Draws a stack for a display context outside slots. It binds the atlas with filtering
     * changed, scales through applyHeldScale, and sets blending with separate alpha factors. It
     * applies the model's pose for the context and draws through renderModel. Afterwards it
     * restores face culling, the matrix, blending and the filter.
     */
    protected void renderWithPass(ItemStack stack, ChunkView baked, DisplayContext transform) {
        this.textureManager.bindTexture(TextureAtlas.LOCATION);
        this.textureManager.getTexture(TextureAtlas.LOCATION).setFilter(false, false);
        // applyHeldScale runs before pushMatrix, so its 2x scale for flat models goes onto the
        // caller's matrix and the popMatrix below does not undo it.
        this.applyHeldScale(stack);
        GlStateManager.enableRescaleNormal();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        ModelPose partTransform = baked.getSource();
        partTransform.apply(transform);
        // A mirrored pose gets a different cullFace value for this draw. The call after
        // renderModel sets 1029 on every path, so the change never outlasts the call.
        if (this.isMirrored(partTransform.getPart(transform))) {
            GlStateManager.cullFace(1028);
        }
        this.renderModel(stack, baked);
        GlStateManager.cullFace(1029);
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();
        this.textureManager.bindTexture(TextureAtlas.LOCATION);
        this.textureManager.getTexture(TextureAtlas.LOCATION).reapplyFilter();
    }

    /**
     * Looks up the model before checking the item, so getBaked runs even for a stack with no item.
     * For an item whose model is not populated the scale doubles, so a unit model grows to 2. The
     * colour is reset to white whenever the item is present.
     */
    private void applyHeldScale(ItemStack stack) {
        ChunkView baked = this.renderCache.getBaked(stack);
        if (stack.getItem() != null) {
            if (!baked.isPopulated()) {
                GlStateManager.scale(2.0F, 2.0F, 2.0F);
            }
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Collects every quad of the model into the default buffer in one batch and draws it. The face
     * lists for each Direction come first, then the model's general list. layer and stack pass to
     * renderList unchanged: -1 with a stack means tinting, and any other value is a fixed colour.
     * With multi-sample or multi-core mode on and the current atlas reported, the builder uses the
     * SOLID render pass for the batch. The pass is reset afterwards and the current texture is
     * bound again.
     */
    private void renderArmorLayers(ChunkView baked, int layer, ItemStack stack) {
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        boolean flag = GameClient.getInstance().getRenderer().isCurrentAtlas();
        boolean useBrightness = DisplayManager.isMultiSampleOrMultiCore() && flag;
        if (useBrightness) {
            builder.setRenderPass(EnumBlockRenderType.SOLID);
        }
        // The batch must begin before any renderList call, because renderFace only appends data.
        // renderer.upload follows once every list is written.
        builder.begin(7, DefaultVertexFormats.ITEM);
        for (Direction direction : Direction.VALUES) {
            this.renderList(builder, baked.getEntitiesIn(direction), layer, stack);
        }
        this.renderList(builder, baked.getEntityList(), layer, stack);
        renderer.upload();
        if (useBrightness) {
            builder.setRenderPass(null);
            GlStateManager.bindCurrentTexture();
        }
    }

    /**
     * Draws a stack held by an entity; a null stack or entity draws nothing. For a player, a
     * fishing rod with a cast line or a bow being drawn gets a VariantKey that picks a different
     * model. Other items, other entities and a bow with no use ticks keep the cached model.
     * currentOverlay holds the chosen key while renderWithPass runs.
     */
    public void renderHeldItem(ItemStack stack, LivingEntity entity, DisplayContext transform) {
        if (stack != null && entity != null) {
            ChunkView baked = this.renderCache.getBaked(stack);
            if (entity instanceof EntityPlayer) {
                EntityPlayer eg = (EntityPlayer) entity;
                Item item = stack.getItem();
                VariantKey state = null;
                if (item == Items.fishingRod && eg.fishEntity != null) {
                    state = new VariantKey(StringTable2.strings[0x2bad & 0x13c6], StringTable2.strings[0xbb8 & ~0x6c57]);
                } else if (item == Items.bow && eg.getItemInUse() != null) {
                    // Ticks spent drawing the bow: use duration minus ticks left. Example: a
                    // duration of 100 with 85 left gives 15, which falls in the middle branch (14
                    // to 17). A value of 18 or more picks the first key, 1 to 13 picks the third,
                    // and 0 or less keeps the plain model.
                    int i = stack.getUseDuration() - eg.getUseTicksLeft();
                    if (i >= 18) {
                        state = new VariantKey(StringTable2.strings[~0x645a & 0x3c0], StringTable2.strings[0x23e8 & 0x3ac]);
                    } else if (i > 13) {
                        state = new VariantKey(StringTable2.strings[0x37f & ~0x3000], StringTable2.strings[0x43ec & 0x23a8]);
                    } else if (i > 0) {
                        state = new VariantKey(StringTable2.strings[0x3fe & ~0x1881], StringTable2.strings[0x7fc & 0xba8]);
                    }
                }
                this.currentOverlay = state;
                if (state != null) {
                    // A chosen key replaces the cached model with the one the cache's factory
                    // returns for it, for this draw only.
                    baked = this.renderCache.getFactory().getModel(state);
                }
            }
            this.renderWithPass(stack, baked, transform);
            // Reset after the draw so later calls do not see this key. It is not reached if
            // renderWithPass throws.
            this.currentOverlay = null;
        }
    }

    /**
     * Draws one solid rectangle from (x, y) to (x + width, y + height) at depth 0 as a batch of
     * its own. The four corners share one colour and the batch is uploaded at once, so each call
     * is drawn before the next begins. Example: width 13 and height 2 at (12, 33) cover x from 12
     * to 25 and y from 33 to 35.
     */
    private void drawQuad(VertexBuilder builder, int x, int y, int width, int height, int r, int g, int b, int a) {
        builder.begin(7, DefaultVertexFormats.POSITION_COLOR);
        builder.vertex(x, y, 0.0).colorInt(r, g, b, a).beginVertex();
        builder.vertex(x, y + height, 0.0).colorInt(r, g, b, a).beginVertex();
        builder.vertex(x + width, y + height, 0.0).colorInt(r, g, b, a).beginVertex();
        builder.vertex(x + width, y, 0.0).colorInt(r, g, b, a).beginVertex();
        BufferedRenderer.getDefault().upload();
    }

    /**
     * Entry point for slot drawing; it ignores a null stack or a stack without an item. It raises
     * animOffset by 50 around renderEntity, so each slot draw is shifted 50 further along z. Any
     * Throwable becomes a crash report with four sections, each fed by a supplier built from this
     * renderer and the stack, and is rethrown wrapped. On that path the 50 is not taken off again.
     */
    public void renderSafely(ItemStack stack, int x, int y) {
        if (stack != null && stack.getItem() != null) {
            this.animOffset += 50.0F;
            try {
                this.renderEntity(stack, x, y);
            } catch (Throwable throwable) {
                CrashReport crashReport = CrashReport.createFrom(throwable, StringTable3.strings[0x3ea & 0x29fb]);
                DebugReport category = crashReport.addCategory(StringTable3.strings[0x51eb & 0xfef]);
                category.addSection(StringTable3.strings[0x41ef & ~0x7e03], new StackItemSupplier(this, stack));
                category.addSection(StringTable3.strings[0x5ed & 0x21ed], new StackDamageSupplier(this, stack));
                category.addSection(StringTable3.strings[~0x7a00 & 0x21ee], new StackTagSupplier(this, stack));
                category.addSection(StringTable3.strings[0x11ef & ~0x3c00], new StackChargedSupplier(this, stack));
                throw new WrappedException(crashReport);
            }
            this.animOffset -= 50.0F;
        }
    }

    // an odd number of negative scale axes flips the face winding
    private boolean isMirrored(PartTransform transform) {
        // The XOR of the three sign tests is true for an odd count of negative axes. Example: a
        // scale of (-1, 1, 1) gives true, and (-1, -1, 1) gives true ^ true ^ false = false. A
        // scale of exactly 0 counts as not negative.
        return transform.scale.x < 0.0F ^ transform.scale.y < 0.0F ^ transform.scale.z < 0.0F;
    }

    /**
     * Maps a block's item form at metadata i, with Item.fromKey turning the block into the item
     * the cache is keyed by.
     */
    protected void renderTitle(Block block, int i, String s) {
        this.putRenderMapping(Item.fromKey(block), i, s);
    }

    /**
     * Passes the face normal's x, y and z to setColorRgb on the builder. The values depend only on
     * which way the quad faces, so two quads with the same face get the same values.
     */
    private void applyBrightness(VertexBuilder builder, BakedQuad quad) {
        NormalVector normal = quad.getFace().getNormal();
        builder.setColorRgb(normal.getX(), normal.getY(), normal.getZ());
    }

    /**
     * Shortcut for putRenderMapping at metadata 0, for items with a single look.
     */
    private void renderNameTag(Item item, String s) {
        this.putRenderMapping(item, 0, s);
    }

}
