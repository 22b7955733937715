package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Finds the renderer of a tile entity by its class and draws tile entities relative to the
 * camera set by {@link #prepare}.
 */
public class TileEntityRendererDispatcher {
    /** The sign renderer, also used on its own by the sign editing screen. */
    public static final SignTileRenderer signRenderer = new SignTileRenderer();
    public static final TileEntityRendererDispatcher instance = new TileEntityRendererDispatcher();
    private final Map<Class<? extends TileEntity>, TileEntityRenderer<? extends TileEntity>> renderers = Maps.newHashMap();
    public TextureManager textureManager;
    public World world;
    public double viewX;
    public double viewY;
    public double viewZ;

    private TileEntityRendererDispatcher() {
        this.register(ItemFilterBlockEntity.class, new CachedTextureRenderer());
        this.register(MultiSlotEntity.class, signRenderer);
        this.register(SkullTileEntity.class, new SkullTileRenderer());
    }

    private void register(Class<? extends TileEntity> type, TileEntityRenderer<? extends TileEntity> renderer) {
        renderer.setRendererDispatcher(this);
        this.renderers.put(type, renderer);
    }

    /**
     * The renderer registered for the tile entity's class or, failing that, for the nearest
     * superclass; null for a null tile entity or one without a renderer.
     */
    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntityRenderer<T> getRenderer(TileEntity tileEntity) {
        if (tileEntity == null) {
            return null;
        }

        Class<?> type = tileEntity.getClass();

        while (type != null && type != TileEntity.class) {
            TileEntityRenderer<? extends TileEntity> renderer = this.renderers.get(type);

            if (renderer != null) {
                return (TileEntityRenderer<T>)renderer;
            }

            type = type.getSuperclass();
        }

        return null;
    }

    /**
     * Sets the world, the texture manager and the camera position (the view entity's position
     * interpolated by partialTicks) for the tile entities drawn next.
     */
    public void prepare(World world, TextureManager textureManager, Entity view, float partialTicks) {
        this.world = world;
        this.textureManager = textureManager;
        this.viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
        this.viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
        this.viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;
    }

    /**
     * Draws the tile entity when it is within its render distance of the camera, lit by the light
     * at its block.
     */
    public void renderTileEntity(TileEntity tileEntity, float partialTicks, int destroyStage) {
        if (tileEntity.distanceSqTo(this.viewX, this.viewY, this.viewZ) < tileEntity.getMaxRenderDistance()) {
            int light = this.world.getCombinedLight(tileEntity.getPos(), 0);
            RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float)(light % 65536), (float)(light / 65536));
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GridVector pos = tileEntity.getPos();
            this.renderTileEntityAt(tileEntity, (double)pos.getX() - this.viewX, (double)pos.getY() - this.viewY, (double)pos.getZ() - this.viewZ, partialTicks, destroyStage);
        }
    }

    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        TileEntityRenderer<TileEntity> renderer = this.getRenderer(tileEntity);

        if (renderer != null) {
            renderer.renderBlock(tileEntity, x, y, z, partialTicks, destroyStage);
        }
    }
}
