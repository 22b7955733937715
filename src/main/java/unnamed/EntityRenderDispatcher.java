/*
 * Maps entity classes to renderers and draws entities through them for a frame. configure stores
 * the world, options and the target entity's interpolated position and rotation, and must run
 * before getDistanceSq reads that position. renderEntity and renderEntityWithFlags interpolate an
 * entity's position, set the lightmap from its brightness and subtract the offset from setOffset.
 * They then hand off to renderEntityInternal, which picks a renderer through getEntityRenderer and
 * runs the body pass, the renderStandard pass and optional hitboxes. Players are looked up by name
 * in a separate map, and every other entity by its class or nearest registered superclass.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

public class EntityRenderDispatcher
{
    /**
     * Raw map from entity Class to Render, filled in the constructor and extended at lookup time
     * because getRendererForClass stores each subclass it resolves.
     */
    private Map renderers = Maps.newHashMap();

    /** Player renderers keyed by player name. */
    private final Map renderersByName = Maps.newHashMap();

    /** Default renderer for players. */
    public final PlayerRenderer playerRenderer;

    /** The world being rendered. */
    public World world;

    /** Entity the view is rendered from. */
    public Entity targetEntity;

    /** Interpolated yaw of the target entity. */
    public float rotationYaw;

    /** Interpolated pitch of the target entity. */
    public float rotationPitch;

    public Entity cameraEntity;
    /**
     * When null, renderEntityInternal and renderEntityPosition draw nothing, and
     * renderEntityInternal still reports true.
     */
    public TextureManager textureManager;

    /** Interpolated X position of the target entity. */
    public double posX;

    /** Interpolated Y position of the target entity. */
    public double posY;

    /** Interpolated Z position of the target entity. */
    public double posZ;

    /**
     * Subtracted from interpolated positions in renderEntityWithFlags and renderEntityPosition.
     * renderEntityAt does not apply it, so its coordinates must already be relative.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;

    public GameOptions options;

    private BitmapFontRenderer renderInfo;

    /**
     * Set through useCullingFrustum. While true, living-entity renderers are switched to outline
     * rendering and the renderStandard pass is skipped.
     */
    private boolean shadowPass = false;

    private boolean renderEnabled = true;

    /**
     * When true, renderEntityInternal draws hitboxes for visible entities unless the caller passed
     * hideHitbox.
     */
    private boolean renderHitboxes = false;

    /**
     * Replaces the map wholesale, so the constructor's registrations and any cached subclass
     * lookups are lost unless the new map holds them.
     */
    public void setRenderers(Map renderers) {
        this.renderers = renderers;
    }

    public void setRenderEnabled(boolean enabled) {
        renderEnabled = enabled;
    }

    public void setRenderHitboxes(boolean renderHitboxes) {
        this.renderHitboxes = renderHitboxes;
    }

    public boolean isRenderHitboxes() {
        return this.renderHitboxes;
    }

    public Map getRenderers() {
        return renderers;
    }

    public BitmapFontRenderer getRenderInfo() {
        return renderInfo;
    }

    /**
     * Registers one renderer per entity class. Because getRendererForClass walks superclasses, the
     * Entity.class entry serves any class with no closer registration. The item renderer passed in
     * is shared by every renderer that takes one.
     */
    public EntityRenderDispatcher(TextureManager textures, MobRenderer renderItem)
    {
        textureManager = textures;
        renderers.put(CaveSpider.class, new WolfRenderer(this));
        renderers.put(Spider.class, new LivingEntityRenderer2<>(this));
        renderers.put(FowlEntity.class, new BatRenderer2(this, new ModelPig(), 0.7F));
        renderers.put(Sheep.class, new SheepRenderer(this, new ModelSheep1(), 0.7F));
        renderers.put(Cow.class, new SquidRenderer(this, new ModelCow(), 0.7F));
        renderers.put(MushroomCow.class, new CreeperRenderer2(this, new ModelCow(), 0.7F));
        renderers.put(EntityLiving.class, new SpiderRenderer(this, new ModelQuadruped(), 0.5F));
        renderers.put(Chicken.class, new BatRenderer(this, new ModelChicken(), 0.3F));
        renderers.put(Ocelot.class, new VillagerRenderer(this, new ModelVillager(), 0.4F));
        renderers.put(StatefulMob.class, new MobTypeRenderer(this, new ModelChicken1(), 0.3F));
        renderers.put(SmallHostileMob.class, new SilverfishRenderer(this));
        renderers.put(ExpiringMob.class, new EndermiteRenderer(this));
        renderers.put(Creeper.class, new BlazeRenderer(this));
        renderers.put(TeleportingMonster.class, new CreeperRenderer(this));
        renderers.put(Blaze3.class, new SnowmanRenderer(this));
        renderers.put(SpiderWebTrap.class, new SkeletonRenderer(this));
        renderers.put(Witch.class, new WitchRenderer(this));
        renderers.put(Blaze.class, new SlimeRenderer2(this));
        renderers.put(TimedOwnedMob.class, new GhastRenderer(this));
        renderers.put(ZombieMob.class, new BoatRenderer2(this));
        renderers.put(Slime.class, new SlimeMobRenderer(this, new ModelHeadOverlay(16), 0.25F));
        renderers.put(MagmaCube.class, new SlimeRenderer(this));
        renderers.put(LargeMob.class, new ArmoredMobRenderer(this, new ModelZombie(), 0.5F, 6.0F));
        renderers.put(ShooterMob.class, new SmallMobRenderer(this));
        renderers.put(SquidEntity.class, new SquidMobRenderer(this, new ModelBlaze(), 0.7F));
        renderers.put(Raider.class, new VillagerMobRenderer(this));
        renderers.put(IronGolem.class, new TiltingMobRenderer(this));
        renderers.put(HangingFlyer.class, new ChickenRenderer(this));
        renderers.put(ScatterMarker.class, new MagicOrbRenderer(this));
        renderers.put(DragonEntity.class, new BoatRenderer(this));
        renderers.put(BlockPlacingEntity.class, new BookRenderer(this));
        renderers.put(EntityWither.class, new EntityScaleRenderer(this));
        renderers.put(Entity.class, new EntityShadowRenderer(this));
        renderers.put(Painting.class, new PaintingRenderer(this));
        renderers.put(FlowerPot.class, new SkullRenderer(this, renderItem));
        renderers.put(LeashKnotEntity.class, new BoxModelRenderer(this));
        renderers.put(Arrow.class, new ArrowRenderer(this));
        renderers.put(ThrownPotion3.class, new SnowballRenderer<>(this, Items.SNOWBALL, renderItem));
        renderers.put(ThrownDamageEntity.class, new SnowballRenderer<>(this, Items.enderPearl, renderItem));
        renderers.put(HomingEntity.class, new SnowballRenderer<>(this, Items.enderEye, renderItem));
        renderers.put(EggProjectile.class, new SnowballRenderer<>(this, Items.EGG, renderItem));
        renderers.put(ThrownPotion.class, new PotionRenderer(this, renderItem));
        renderers.put(ThrownXpBottleEntity.class, new SnowballRenderer<>(this, Items.EXPERIENCE_BOTTLE, renderItem));
        renderers.put(EntityXpOrb.class, new SnowballRenderer<>(this, Items.FIREWORKS, renderItem));
        renderers.put(ThrownFireball.class, new BillboardQuadRenderer(this, 2.0F));
        renderers.put(ThrownSnowball.class, new BillboardQuadRenderer(this, 0.5F));
        renderers.put(ThrownPotion2.class, new ItemEntityRenderer2(this));
        renderers.put(Container.class, new ItemEntityRenderer(this, renderItem));
        renderers.put(ExperienceOrb.class, new ItemFrameRenderer(this));
        renderers.put(PrimedTnt.class, new PrimedTntRenderer(this));
        renderers.put(EntityFallingBlock.class, new EntityHeldBlockRenderer(this));
        renderers.put(SlottedEntity.class, new ShadowRenderer(this));
        renderers.put(ExplosiveMinecart.class, new TntMinecartRenderer(this));
        renderers.put(ContainerEntity.class, new ThrownItemRenderer2(this));
        renderers.put(AbstractMinecart.class, new ItemEntityRenderer3<>(this));
        renderers.put(RowBoat.class, new MinecartRenderer(this));
        renderers.put(FishHook.class, new FishingHookRenderer(this));
        renderers.put(Horse.class, new VariantMobRenderer(this, new HorseModel(), 0.75F));
        renderers.put(EntityEvokerFangs.class, new ThreadRenderer(this));
        // Kept in its own field so getEntityRenderer can fall back to it for player names with no
        // entry.
        this.playerRenderer = new PlayerRenderer(this);
        this.renderersByName.put(StringPool.strings[~0x6b08 & 0x3f7], this.playerRenderer);
        this.renderersByName.put(StringPool.strings[0x1f7 & 0x4ef6], new PlayerRenderer(this, true));
        // Receives the mutable map itself, not the read-only view from getRenderersByName, so any
        // entries it adds are seen by getEntityRenderer.
        EntityRendererHook.installRenderers(this.renderersByName);
    }

    /** Looks up the renderer for a class, walking up the superclasses and caching the result. */
    public Render getRendererForClass(Class entityClass)
    {
        // Example: a class extending Cow with no entry of its own misses, recurses to Cow, finds
        // the SquidRenderer and stores it under the subclass, so the next call is a single map
        // hit. The walk stops at Entity.class, so the argument must be Entity or a subclass of it.
        Render r = (Render)this.renderers.get(entityClass);
        if(r == null && entityClass != Entity.class)
        {
            r = getRendererForClass(entityClass.getSuperclass());
            this.renderers.put(entityClass, r);
        }
        return r;
    }

    public void setOffset(double offsetX, double offsetY, double offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Returns the renderer for the entity; players are looked up by name, falling back to
     * the default player renderer.
     */
    public Render getEntityRenderer(Entity ent)
    {
        if (ent instanceof AbstractClientPlayer)
        {
            String name = ((AbstractClientPlayer)ent).getPlayerName();
            // A name without its own entry gets the default playerRenderer, which is assigned once
            // in the constructor, so players always get a renderer.
            PlayerRenderer renderer = (PlayerRenderer)this.renderersByName.get(name);
            return renderer != null ? renderer : this.playerRenderer;
        }
        else
        {
            return this.getRendererForClass(ent.getClass());
        }
    }

    public void setWorld(World world)
    {
        this.world = world;
    }

    /**
     * Captures per-frame view state, and needs a non-null targetEntity and options. partialTicks
     * blends each previous-tick value toward the current one.
     */
    public void configure(World world, BitmapFontRenderer renderInfo, Entity targetEntity, Entity cameraEntity, GameOptions options, float partialTicks)
    {
        this.world = world;
        this.options = options;
        this.targetEntity = targetEntity;
        this.cameraEntity = cameraEntity;
        this.renderInfo = renderInfo;
        // A sleeping living entity takes its yaw from the bed at its position: the horizontal
        // index of the bed's HALF value times 90 plus 180, so index 1 gives 270, with pitch 0. If
        // that block is not a bed, yaw and pitch keep their earlier values.
        if (targetEntity instanceof LivingEntity && ((LivingEntity) targetEntity).isSleeping())
        {
            final BlockState2 bed = world.getBlockState(new GridVector(targetEntity));

            if(bed.getBlock() == Blocks.BED) {
                this.rotationYaw = bed.getValue(AbstractBlockBase.HALF).getHorizontalIndex() * 90 + 180;
                this.rotationPitch = 0.0F;
            }
        } else {
            // Linear interpolation: prevRotationYaw 10, rotationYaw 30 and partialTicks 0.25 give
            // 15.
            this.rotationYaw = targetEntity.prevRotationYaw + (targetEntity.rotationYaw - targetEntity.prevRotationYaw) * partialTicks;
            this.rotationPitch = targetEntity.prevRotationPitch + (targetEntity.rotationPitch - targetEntity.prevRotationPitch) * partialTicks;
        }

        // Only thirdPersonView value 2 turns the stored yaw by 180 degrees.
        if (options.thirdPersonView == 2)
        {
            this.rotationYaw += 180.0F;
        }

        // This stored position is what getDistanceSq measures from. For example, lastTickPosX 10,
        // posX 11 and partialTicks 0.5 give 10.5.
        this.posX = targetEntity.lastTickPosX + (targetEntity.posX - targetEntity.lastTickPosX) * partialTicks;
        this.posY = targetEntity.lastTickPosY + (targetEntity.posY - targetEntity.lastTickPosY) * partialTicks;
        this.posZ = targetEntity.lastTickPosZ + (targetEntity.posZ - targetEntity.lastTickPosZ) * partialTicks;
    }

    public boolean renderEntity(Entity entity, float partialTicks) {
        return renderEntityWithFlags(entity, partialTicks, false);
    }

    /**
     * hideHitbox suppresses the hitbox overlay for this one call even when renderHitboxes is on.
     */
    public boolean renderEntityWithFlags(Entity ent, float partialTicks, boolean hideHitbox) {
        // On an entity's first tick the last-tick position is snapped to the current one, so
        // interpolation does not blend from whatever lastTickPos held before.
        if (ent.ticksExisted == 0) {
            ent.lastTickPosX = ent.posX;
            ent.lastTickPosY = ent.posY;
            ent.lastTickPosZ = ent.posZ;
        }

        double x = ent.lastTickPosX + (ent.posX - ent.lastTickPosX) * partialTicks;
        double y = ent.lastTickPosY + (ent.posY - ent.lastTickPosY) * partialTicks;
        double z = ent.lastTickPosZ + (ent.posZ - ent.lastTickPosZ) * partialTicks;
        float yaw = ent.prevRotationYaw + (ent.rotationYaw - ent.prevRotationYaw) * partialTicks;

        int brightness = ent.getBrightnessForRender(partialTicks);
        // A burning entity uses 15728880, which the split below turns into lightX 240 and lightY
        // 240 (240 * 65536 + 240).
        if (ent.isBurning()) {
            brightness = 15728880;
        }
        // The packed value holds one lightmap coordinate below 65536 and the other in multiples of
        // 65536. For example, 983280 gives lightX 240 and lightY 15.
        int lightX = brightness % 65536;
        int lightY = brightness / 65536;
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lightX / 1.0F, lightY / 1.0F);
        // Resets the tint to opaque white so a color left by earlier drawing does not carry over
        // to this entity.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        // Converts to offset-relative coordinates. For example, x 105.5 with offsetX 100 is drawn
        // at 5.5.
        return this.renderEntityInternal(ent, x-this.offsetX, y-this.offsetY, z-this.offsetZ, yaw, partialTicks, hideHitbox);
    }

    /**
     * Returns true after drawing. It returns false when no renderer is found while a texture
     * manager is set, and true without drawing when textureManager is null. Each stage wraps a
     * failure in a WrappedException with a CrashReport, and the outer catch also catches those. As
     * a result, every failure leaves as a WrappedException whose report adds the entity's details
     * and the renderer, position, yaw and partial ticks.
     */
    public boolean renderEntityInternal(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean hideHitbox)
    {
        // Declared outside the try so the crash report can include it. It stays null if the lookup
        // itself threw.
        Render renderer = null;

        try
        {
            renderer = this.getEntityRenderer(entity);

            if (renderer != null && this.textureManager != null)
            {
                try {
                    // Living-entity renderers get the current shadowPass flag before every draw,
                    // so outline mode follows the last useCullingFrustum call.
                    if(renderer instanceof LivingEntityRenderer)
                        ((LivingEntityRenderer) renderer).setRenderOutlines(shadowPass);

                    renderer.doRender(entity, x, y, z, yaw, partialTicks);
                } catch (Throwable e) {
                    throw new WrappedException(CrashReport.createFrom(e, TextPool.values[0x49df & 0x59d]));
                }

                try
                {
                    if(!shadowPass) renderer.renderStandard(entity, x, y, z, partialTicks);
                }
                catch (Throwable e)
                {
                    throw new WrappedException(CrashReport.createFrom(e, TextPool.values[0x19e & 0x119e]));
                }

                // Invisible entities never get a hitbox, whatever renderHitboxes says.
                if (this.renderHitboxes && !entity.isInvisible() && !hideHitbox)
                {
                    try
                    {
                        this.renderHitbox(entity, x, y, z, partialTicks);
                    }
                    catch (Throwable e)
                    {
                        throw new WrappedException(CrashReport.createFrom(e, TextPool.values[~0x3e40 & 0x29df]));
                    }
                }

                return true;
            }
            else
            {
                return this.textureManager == null;
            }
        }
        catch (Throwable t)
        {
            CrashReport report = CrashReport.createFrom(t, TextPool.values[0x159d & 0x9dd]);
            entity.addEntityCrashInfo(report.addCategory(TextPool.values[0x31a0 & 0x43b9]));
            DebugReport category = report.addCategory(TextPool.values[~0x3e5c & 0x1f1]);
            category.addEntry(TextPool.values[~0x7a09 & 0x11a2], renderer);
            category.addEntry(WordPool.strings[0x3a7 & 0x783], DebugReport.formatPosition(x, y, z));
            category.addEntry(TextPool.values[0x5da & 0x15a], Float.valueOf(yaw));
            category.addEntry(TextPool.values[0x1a3 & ~0x5e5c], Float.valueOf(partialTicks));
            throw new WrappedException(report);
        }
    }

    public void setRotationYaw(float rotationYaw) {
        this.rotationYaw = rotationYaw;
    }

    /**
     * Draws only the renderer's name tag at the interpolated, offset-adjusted position, lit by the
     * entity's brightness. Unlike renderEntityWithFlags, it does not snap first-tick positions or
     * force the burning brightness, and it does nothing when no renderer or texture manager is
     * present.
     */
    public void renderEntityPosition(Entity entity, float partialTicks)
    {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        Render renderer = this.getEntityRenderer(entity);

        if (renderer != null && this.textureManager != null)
        {
            int brightness = entity.getBrightnessForRender(partialTicks);
            int lightX = brightness % 65536;
            int lightY = brightness / 65536;
            RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lightX / 1.0F, lightY / 1.0F);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            renderer.renderNameTag(entity, x-this.offsetX, y-this.offsetY, z-this.offsetZ);
        }
    }

    /**
     * Uses the caller's coordinates and yaw as given, with no interpolation, offset subtraction or
     * lightmap setup, and allows hitboxes.
     */
    public boolean renderEntityAt(Entity ent, double x, double y, double z, float yaw, float partialTicks) {
        return renderEntityInternal(ent, x, y, z, yaw, partialTicks, false);
    }

    /**
     * The offsets here are the entity's render position. The bounding box is moved from world
     * space into render space by subtracting the entity position and adding the offset. For
     * example, minX 99.7 for an entity at posX 100 drawn at offset 2 starts at 1.7. Texturing,
     * lighting, culling and depth writes turned off here are turned back on at the end.
     */
    private void renderHitbox(Entity entity, double offsetX, double offsetY, double offsetZ, float partialTicks)
    {
        GlStateManager.depthMask(false);
        GlStateManager.disableTexture2D();
        GlStateManager.disableLighting();
        GlStateManager.disableCull();
        GlStateManager.disableBlend();
        float halfWidth = entity.width / 2.0F;
        BoundingBox box = entity.getBoundingBox();

        RenderGlobal.drawOutlinedBox(new BoundingBox(box.minX - entity.posX + offsetX, box.minY - entity.posY + offsetY, box.minZ - entity.posZ + offsetZ, box.maxX - entity.posX + offsetX, box.maxY - entity.posY + offsetY, box.maxZ - entity.posZ + offsetZ), 255, 255, 255, 255);

        // Living entities get a red box as wide as the entity and about 0.02 tall, centred on eye
        // height. It is drawn only while GraphicsOptions.instance.fancyGrass reports false.
        if (entity instanceof LivingEntity  && !GraphicsOptions.instance.fancyGrass.getBoolean())
        {
            RenderGlobal.drawOutlinedBox(new BoundingBox(offsetX - halfWidth, offsetY + entity.getEyeHeight() - 0.009999999776482582D, offsetZ - halfWidth, offsetX + halfWidth, offsetY + entity.getEyeHeight() + 0.009999999776482582D, offsetZ + halfWidth), 255, 0, 0, 255);
        }

        // A blue line from the eye point to the eye point plus twice the look vector, under the
        // same option.
        if(!GraphicsOptions.instance.fancyGrass.getBoolean()) {
            BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
            VertexBuilder buffer = bufferedRenderer.getBuffer();
            Vec3 look = entity.getLook(partialTicks);
            buffer.begin(3, DefaultVertexFormats.POSITION_COLOR);
            buffer.vertex(offsetX, offsetY + entity.getEyeHeight(), offsetZ).colorInt(0, 0, 255, 255).beginVertex();
            buffer.vertex(offsetX + look.xCoord * 2.0D, offsetY + entity.getEyeHeight() + look.yCoord * 2.0D, offsetZ + look.zCoord * 2.0D).colorInt(0, 0, 255, 255).beginVertex();
            bufferedRenderer.upload();
        }

        GlStateManager.enableTexture2D();
        GlStateManager.enableLighting();
        GlStateManager.enableCull();
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
    }

    /**
     * Read-only view over the live map, so entries added through the map given to
     * EntityRendererHook still show.
     */
    public Map<String, PlayerRenderer> getRenderersByName() {
        return Collections.unmodifiableMap(renderersByName);
    }

    /**
     * Only sets shadowPass, which renderEntityInternal reads on each later draw.
     */
    public void useCullingFrustum(boolean useCullingFrustum) {
        shadowPass = useCullingFrustum;
    }

    /**
     * An entity with no renderer counts as outside the frustum.
     */
    public boolean isInFrustum(Entity entity, Culler culler, double offsetX, double offsetY, double offsetZ) {
        Render r = this.getEntityRenderer(entity);
        return r != null && r.isInFrustum(entity, culler, offsetX, offsetY, offsetZ);
    }

    /**
     * Squared distance from the position stored by configure, with no square root taken. A point 3
     * units away on X and 4 on Y gives 25.
     */
    public double getDistanceSq(double x, double y, double z) {
        final double dx = x-this.posX;
        final double dy = y-this.posY;
        final double dz = z-this.posZ;

        return (dx*dx) + (dy*dy) + (dz*dz);
    }

    public boolean isRenderEnabled() {
        return this.renderEnabled;
    }
}
