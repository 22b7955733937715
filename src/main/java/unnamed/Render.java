/*
 * Base class for entity renderers, holding the dispatcher that every helper reads options, world,
 * textures and camera angles from. Subclasses supply a texture through getEntityTexture. doRender
 * draws only the name tag unless a subclass overrides it. renderStandard decides whether to draw a
 * ground shadow, built from one quad per qualifying block, and a layered fire overlay. isInFrustum
 * combines the entity's range check with a Culler test. Each drawing helper changes GL blend,
 * depth, lighting or texture state and sets it back before returning.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class Render<T extends Entity> {
    protected final EntityRenderDispatcher renderManager;
    /**
     * Bound by renderShadowOnGround before each shadow batch is filled.
     */
    private static final ResourceLocation SHADOW_TEXTURE = new ResourceLocation(FallbackStrings.strings[~0x58a8 & 0x957]);
    /**
     * Multiplied into the distance fade in renderStandard, so 0 suppresses shadows and 1 leaves
     * the fade unchanged.
     */
    protected float shadowOpacity  = 1.0f;
    /**
     * Half-width of the shadow footprint in blocks. renderStandard draws nothing unless it is
     * above zero.
     */
    protected float shadowSize;

    /**
     * Renders the shadow of an entity onto the blocks below it.
     *
     * @param entity
     * @param x
     * @param y
     * @param z
     * @param strength
     * @param partialTicks
     */
    private void renderShadowOnGround( Entity entity, double x, double y, double z, float strength, float partialTicks )
    {
        // Skipped only while both flags are set.
        if ( DisplayManager.isEnabled() && Shaders.skipShadows )
        {
            // Returning here happens before any GL state change, so nothing needs to be restored.
            return;
        }

        // Blending and the disabled depth writes below are undone at the end of the method, after
        // the batch is uploaded.
        GlStateManager.enableBlend();
        GlStateManager.blendFunc( 770, 771 );
        TextureManager texturemanager = this.renderManager.textureManager;
        texturemanager.bindTexture( SHADOW_TEXTURE );
        World world = this.getWorld();
        // The translucent shadow quads do not write depth, so geometry drawn afterwards is not
        // hidden behind them.
        GlStateManager.depthMask( false );
        float f = this.shadowSize;

        // The footprint grows with the mob's render scale and is halved again for babies. A size
        // of 0.5 at scale 2 gives 1.0 for an adult and 0.5 for a baby.
        if ( entity instanceof OwnableMob ) {
            var om = (OwnableMob) entity;
            f *= om.getRenderScale();
            if ( om.isBaby() ) {
                f *= 0.5f;
            }
        }

        // Interpolates between last tick and this tick by partialTicks. lastTickPosX 10.0, posX
        // 10.4 and partialTicks 0.5 give 10.2.
        double d5 = entity.lastTickPosX + ( entity.posX - entity.lastTickPosX ) * (double) partialTicks;
        double d0 = entity.lastTickPosY + ( entity.posY - entity.lastTickPosY ) * (double) partialTicks;
        double d1 = entity.lastTickPosZ + ( entity.posZ - entity.lastTickPosZ ) * (double) partialTicks;
        // Block bounds span the footprint. With d5 = 10.3 and f = 0.5, i = floor(9.8) = 9 and j =
        // floor(10.8) = 10, so two columns along X.
        int i = MathHelper.floor( d5 - (double) f );
        int j = MathHelper.floor( d5 + (double) f );
        int k = MathHelper.floor( d0 - (double) f );
        // Vertically the range runs only from f below the feet up to the feet's own block, never
        // above it.
        int l = MathHelper.floor( d0 );
        int i1 = MathHelper.floor( d1 - (double) f );
        int j1 = MathHelper.floor( d1 + (double) f );
        // Render coordinates minus world coordinates. renderShadowQuad adds this to block
        // positions to place quads relative to the render origin.
        double d2 = x - d5;
        double d3 = y - d0;
        double d4 = z - d1;
        var renderer = BufferedRenderer.getDefault();
        var wr = renderer.getBuffer();
        // One batch collects every block's quad and is uploaded once after the loop.
        wr.begin( 7, DefaultVertexFormats.POSITION_TEX_COLOR );

        for ( GridVector pos : GridVector.range( new GridVector( i, k, i1 ), new GridVector( j, l, j1 ) ) ) {
            Block block = world.getBlockState( pos.down() ).getBlock();
            // A position is shaded only when the block beneath it passes the getFireSpreadChance
            // check and the light level at the position is above 3.
            if ( block.getFireSpreadChance() != -1 && world.getLightFromNeighbors( pos ) > 3 ) {
                this.renderShadowQuad( block, x, y, z, pos, strength, f, d2, d3, d4 );
            }
        }

        renderer.upload();
        GlStateManager.color( 1.0f, 1.0f, 1.0f, 1.0f );
        GlStateManager.disableBlend();
        GlStateManager.depthMask( true );
    }

    /**
     * Falls back to a box around the entity's position if its bounding box is unusable, then tests it against the
     * camera unless the entity ignores frustum checks.
     *
     * @param entity
     * @param camera
     * @param camX
     * @param camY
     * @param camZ
     * @return {@code true} if the entity was inside the camera's view box.
     */
    public boolean isInFrustum( T entity, Culler camera, double camX, double camY, double camZ ) {
        var bBox = entity.getBoundingBox();
        // A bounding box containing NaN or with zero average edge length is replaced by a 4-unit
        // cube centred on the entity's position, so the culler still gets a usable box.
        if ( bBox.hasNaN() || bBox.getAverageEdgeLength() == 0d ) {
            bBox = new BoundingBox(
                entity.posX - 2.0d, entity.posY - 2.0d, entity.posZ - 2.0d,
                entity.posX + 2.0d, entity.posY + 2.0d, entity.posZ + 2.0d
            );
        }

        // The range check runs first. Entities with ignoreFrustumCheck skip the culler, and the
        // culler is only called when both earlier tests leave the result open.
        return entity.isInRangeToRender( camX, camY, camZ )
            && (
                entity.ignoreFrustumCheck
                    || camera.isVisible( bBox )
            );
    }

    /**
     * Renders the entity; by default only its name tag.
     *
     * @param entity
     * @param x
     * @param y
     * @param z
     * @param yaw
     * @param partialTicks
     */
    public void doRender( T entity, double x, double y, double z, float yaw, float partialTicks ) {
        renderNameTag( entity, x, y, z );
    }

    /**
     * Renders fire on top of an entity
     *
     * @param entityIn
     * @param x
     * @param y
     * @param z
     */
    private void renderFire( Entity entityIn, double x, double y, double z)
    {
        GlStateManager.disableLighting();
        var rm = GameClient.getInstance().getRenderer();
        // The two sprites alternate between successive flame layers.
        final var fire0 = rm.getAtlasSprite(FallbackStrings.strings[~0x1ea9 & 0x17f]);
        final var fire1 = rm.getAtlasSprite(FallbackStrings.strings[0x20de & 0x50c9]);
        GlStateManager.pushMatrix();
        GlStateManager.translate( (float) x, (float) y, (float) z );
        // Scaling by 1.4 times the width lets the unscaled quad coordinates below stay fixed in
        // size.
        float scale = entityIn.width * 1.4F;
        GlStateManager.scale(scale, scale, scale );
        var renderer = BufferedRenderer.getDefault();
        var wr = renderer.getBuffer();
        float width  = 0.5F;
        float x2     = 0.0F;
        // Height measured in the scaled units. A 1.8-tall, 0.6-wide entity gets scale 0.84 and
        // height about 2.143.
        float height = entityIn.height / scale;
        // The gap from the box bottom up to posY. Subtracting it from each quad's Y starts the
        // first quad at the bottom of the bounding box.
        float yOverlap = (float) (entityIn.posY - entityIn.getBoundingBox().minY);
        // Turning by the dispatcher's negated yaw keeps the flame quads facing the camera around
        // the vertical axis.
        GlStateManager.rotate( -this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F );
        // The depth offset shrinks with whole units of height. A scaled height of 2.143 gives -0.3
        // + 2 * 0.02 = -0.26.
        GlStateManager.translate( 0.0F, 0.0F, -0.3F + (float) ((int) height) * 0.02F );
        GlStateManager.color( 1f, 1f, 1f, 1f );
        float z2     = 0.0F;
        int i = 0;

        wr.begin( 7, DefaultVertexFormats.POSITION_TEX );

        // Each pass takes 0.45 off the height. For a scaled height of 2.143 the loop runs five
        // times (2.143, 1.693, 1.243, 0.793, 0.343), giving five quads.
        while ( height > 0.0F ) {
            var sprite = (i & 1) == 0 ? fire0 : fire1;
            this.bindTexture(TextureAtlas.LOCATION);

            float f8 = sprite.getMinU();
            float f9 = sprite.getMinV();
            float f10 = sprite.getMaxU();
            float f11 = sprite.getMaxV();

            // U is swapped for layers 0 and 1, kept for 2 and 3, swapped again for 4 and 5,
            // mirroring every other pair of layers.
            if ( (i / 2 & 1) == 0 )
            {
                float temp = f10;
                f10 = f8;
                f8 = temp;
            }

            wr.vertex((double)(width - x2), 0.0F - yOverlap, (double)z2)      .putUV(f10, f11).beginVertex();
            wr.vertex((double)(-width - x2), 0.0F - yOverlap, (double)z2).putUV(f8, f11).beginVertex();
            wr.vertex((double)(-width - x2), 1.4F - yOverlap, (double)z2).putUV(f8, f9).beginVertex();
            wr.vertex((double)(width - x2), 1.4F - yOverlap, (double)z2)      .putUV(f10, f9).beginVertex();
            // Each next layer is raised 0.45, narrowed to 90%, and pushed 0.03 further along Z so
            // it does not lie in the same plane as the one before.
            height -= 0.45F;
            yOverlap -= 0.45F;
            width *= 0.9F;
            z2 += 0.03F;
            ++i;
        }

        renderer.upload();
        GlStateManager.popMatrix();
        GlStateManager.enableLighting();
    }

    protected Render(EntityRenderDispatcher renderManager){
        this.renderManager = renderManager;
    }

    /**
     * Renders the shadow and, where enabled, the fire of an entity.
     *
     * @param entity
     * @param x
     * @param y
     * @param z
     * @param partialTicks
     */
    public void renderStandard( Entity entity, double x, double y, double z, float partialTicks ) {
        // With no options object, neither the shadow nor the fire is drawn.
        if ( this.renderManager.options != null ) {
            if (
                this.renderManager.options.entityShadows
                    && shadowSize > 0.0F
                    && !entity.isInvisible()
                    && this.renderManager.isRenderEnabled()
                ) {
                    double d0    = this.renderManager.getDistanceSq( entity.posX, entity.posY, entity.posZ );
                    // Fades linearly with squared distance. At d0 = 64 and opacity 1, f = 0.75. At
                    // d0 = 256 or beyond, f is 0 or less and no shadow is drawn.
                    float  f     = (float) ( ( 1.0D - d0 / 256.0D ) * (double) this.shadowOpacity);
                    if ( f > 0.0F ) {
                        this.renderShadowOnGround( entity, x, y, z, f, partialTicks );
                    }
                }

            // Fire is skipped for spectator players and whenever the world's showFire setting is
            // off.
            if ( entity.isBurning()
                && ( !( entity instanceof EntityPlayer ) || !( (EntityPlayer) entity ).isSpectator() )
                && this.renderManager.options.game.context.session.worldState.showFire.getBoolean()
            ) {
                this.renderFire( entity, x, y, z );
            }
        }
    }

    /**
     * Ignores partialTicks and distance and always uses a 64-unit visibility range.
     */
    protected void renderLabel(T entity, double x, double y, double z, String string, float partialTicks, double distance) {
        renderLabelText(entity, string, x, y, z, 64);
    }

    /**
     * Renders the desc for an entity.
     *
     * @param entity
     * @param text
     * @param x
     * @param y
     * @param z
     * @param scale the maximum distance at which the text is rendered
     */
    protected void renderLabelText(T entity, String text, double x, double y, double z, int scale) {
        // Squared distance to the dispatcher's target entity, compared against scale squared.
        double d0 = entity.getDistanceSqToEntity( this.renderManager.targetEntity );

        // Comparing squares avoids a square root. A scale of 64 allows a squared distance up to
        // 4096.
        if ( d0 <= scale * scale )
        {
            BitmapFontRenderer fr = this.getFontRenderer();
            float f = 1.6F;
            // 0.016666668 * 1.6 gives about 0.02667 world units per text pixel.
            float f1 = 0.016666668F * f;
            //Begin text
            GlStateManager.pushMatrix();
            GlStateManager.translate( (float) x + 0.0F, (float) y + entity.height + 0.5F, (float) z );
            GL11.glNormal3f(0.0f, 1.0f, 0.0f);
            GlStateManager.rotate( -this.renderManager.options.game.context.renderer.getOffsetX( this.renderManager.rotationYaw ), 0.0F, 1.0F, 0.0F );
            float f2 = this.renderManager.options.game.context.renderer.getOffsetY( this.renderManager.rotationPitch );
            // In third-person view 2 the pitch rotation is negated.
            GlStateManager.rotate( this.renderManager.options.thirdPersonView == 2 ? -f2 : f2, 1.0F, 0.0F, 0.0F );
            // The negative X and Y factors mirror the text space, so font pixel coordinates map
            // onto the label as shown.
            GlStateManager.scale( -f1, -f1, f1 );
            GlStateManager.disableLighting();
            // With depth writes and depth testing off, the background and the first text pass are
            // not hidden by world geometry.
            GlStateManager.depthMask( false );
            GlStateManager.disableDepth();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate( 770, 771, 1, 0);
            var renderer = BufferedRenderer.getDefault();
            var wr = renderer.getBuffer();
            int yOffset = 0;

            if ( text.equals( StringTable2.strings[0x38d & ~0x7d32] ) ) {
                yOffset = -10;
            }

            // The icon is drawn only for the main or current player, when the world setting allows
            // it, and only when the label text equals that player's display name.
            final boolean drawIcon = entity instanceof AbstractClientPlayer
                && this.renderManager.options.game.context.session.worldState.showPlayerIcon.getBoolean()
                && ( ((AbstractClientPlayer) entity).isMainPlayer || entity == this.renderManager.options.game.player )
                && text.equals( entity.getDisplayName().getUnformattedText() );

            if ( this.renderManager.options.game.context.session.worldState.showLabelBackground.getBoolean() )
            {
                // Half the text width. For 40-pixel text with an icon, the left edge goes to -(20
                // + 9) - 1 = -30 and the right edge to 20 + 1 = 21.
                int iconOffset = fr.getStringWidth( text ) / 2;

                if (drawIcon)
                    iconOffset += 9;

                GlStateManager.disableTexture2D();
                wr.begin( 7, DefaultVertexFormats.POSITION_COLOR );
                wr.vertex((double)(-iconOffset - 1), (double)(-1 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                wr.vertex((double)(-iconOffset - 1), (double)( 8 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();

                // Removing the 9 again keeps the right edge tied to the text alone, so only the
                // left side widens for the icon.
                if (drawIcon)
                    iconOffset -= 9;

                wr.vertex((double)(iconOffset + 1), (double)( 8 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                wr.vertex((double)(iconOffset + 1), (double)(-1 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                renderer.upload();
            }

            if (drawIcon) {
                //Begin face
                GlStateManager.color( 1.0F, 1.0F, 1.0F, 1.0F );
                GlStateManager.enableDepth();
                GlStateManager.depthMask( true );
                GlStateManager.enableTexture2D();
                this.renderManager.options.game.getTextureManager().bindTexture( RenderUtil.iconLocation );

                // The 9x9 icon sits 10 units left of the display name's left edge and one unit
                // above the text line.
                GuiRenderer.drawScaledTexture(
                    - fr.getStringWidth( entity.getDisplayName().getUnformattedText() ) / 2 - 10, yOffset - 1,
                      9, 9,
                       9, 9,
                      9,9
                );
            }

            //Begin text.
            GlStateManager.enableTexture2D();
            // The text is drawn twice: once with depth testing off, so it shows through geometry,
            // then with depth testing back on, so the unobscured part is drawn again on top.
            fr.drawString( text, -fr.getStringWidth( text ) / 2, yOffset, 0x20ffffff );
            GlStateManager.enableDepth();
            GlStateManager.depthMask( true );
            fr.drawString( text, -fr.getStringWidth( text ) / 2, yOffset, -1 );
            // Restores lighting, blending and colour before popping the matrix, so later renders
            // start from the usual state.
            GlStateManager.enableLighting();
            GlStateManager.disableBlend();
            GlStateManager.color( 1.0F, 1.0F, 1.0F, 1.0F );
            GlStateManager.popMatrix();
        }
    }

    private World getWorld() {
        return this.renderManager.world;
    }

    /**
     * Binds the entity's texture.
     *
     * @param entity
     * @return {@code false} if the entity has no texture.
     */
    protected boolean tryBindTexture(T entity)
    {
        ResourceLocation resourcelocation = this.getEntityTexture( entity );

        // With no texture, nothing is bound and the caller learns this from the false result.
        if ( resourcelocation == null )
        {
            return false;
        }
        else
        {
            this.bindTexture( resourcelocation );
            return true;
        }
    }

    /**
     *
     * @param entity
     * @return ResourceLocation of the entity's texture, or {@code null} if there is none.
     */
    protected abstract ResourceLocation getEntityTexture(T entity);

    /**
     * Gets the font renderer of the render manager.
     *
     * @return FontRenderer of the render manager.
     */
    public BitmapFontRenderer getFontRenderer() {
        return this.renderManager.getRenderInfo();
    }

    /**
     * Renders the faces of a bounding box.
     *
     * @param bb        The bounding box values to render
     * @param originX   Render view's X origin
     * @param originY   Render view's Y origin
     * @param originZ   Render view's Z origin
     */
    public static void renderBoundingBox( BoundingBox bb, double originX, double originY, double originZ )
    {
        GlStateManager.disableTexture2D();

        var renderer = BufferedRenderer.getDefault();
        var vertexBuilder = renderer.getBuffer();

        GlStateManager.color( 1.0F, 1.0F, 1.0F, 1.0F);
        // The origin is applied as an offset to every vertex. It is reset to zero after upload so
        // later users of the shared buffer are not shifted.
        vertexBuilder.setOffset( originX, originY, originZ );
        vertexBuilder.begin( 7, DefaultVertexFormats.POSITION_NORMAL );

        // Six faces of four vertices each: -Z, +Z, -Y, +Y, -X, +X, each with its outward normal.
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.minZ)                .normal( 0.0F, 0.0F, -1.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.minZ)                .normal( 0.0F, 0.0F, -1.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.minZ)                .normal( 0.0F, 0.0F, -1.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.minZ)                .normal( 0.0F, 0.0F, -1.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.maxZ)                .normal( 0.0F, 0.0F,  1.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.maxZ)                .normal( 0.0F, 0.0F,  1.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.maxZ)                .normal( 0.0F, 0.0F,  1.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.maxZ)                .normal( 0.0F, 0.0F,  1.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.minZ)                .normal( 0.0F, -1.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.minZ)                .normal( 0.0F, -1.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.maxZ)                .normal( 0.0F, -1.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.maxZ)                .normal( 0.0F, -1.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.maxZ)                .normal( 0.0F, 1.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.maxZ)                .normal( 0.0F, 1.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.minZ)                .normal( 0.0F, 1.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.minZ)                .normal( 0.0F, 1.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.maxZ)                .normal( -1.0F, 0.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.maxZ)                .normal( -1.0F, 0.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.maxY, bb.minZ)                .normal( -1.0F, 0.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.minX, bb.minY, bb.minZ)                .normal( -1.0F, 0.0F, 0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.minZ)                .normal( 1.0F, 0.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.minZ)                .normal( 1.0F, 0.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.maxY, bb.maxZ)                .normal( 1.0F, 0.0F,  0.0F).beginVertex();
        vertexBuilder.vertex(bb.maxX, bb.minY, bb.maxZ)                .normal( 1.0F, 0.0F,  0.0F).beginVertex();

        renderer.upload();
        vertexBuilder.setOffset( 0, 0, 0 );
        GlStateManager.enableTexture2D();
    }

    public EntityRenderDispatcher getRenderManager() {
        return this.renderManager;
    }

    /**
     * Renders the name tag of an entity if it is renderable.
     *
     * @param entity
     * @param x
     * @param y
     * @param z
     */
    protected void renderNameTag(T entity, double x, double y, double z) {
        // Only entities passing isRenderable get a label, at the fixed 64-unit range.
        if ( this.isRenderable(entity) ) {
            renderLabelText(entity, entity.getDisplayName().getUnformattedText(), x, y, z, 64);
        }
    }


    protected boolean isRenderable(T entity) {
        // Both conditions are needed: the always-show flag and a custom name.
        return entity.getAlwaysRenderNameTag() && entity.hasCustomName();
    }

    public void bindTexture(ResourceLocation resourceLocation) {
        this.renderManager.textureManager.bindTexture( resourceLocation );
    }

    private void renderShadowQuad(
        Block block, double renderMidX, double renderMidY, double renderMidZ,
        GridVector entvec, float strength, float size,
        double offsetX, double offsetY, double offsetZ
    ) {
        // Blocks failing isEntityBlock get no shadow quad.
        if ( block.isEntityBlock() ) {
            var renderer = BufferedRenderer.getDefault();
            var vertexBuilder = renderer.getBuffer();

            // Alpha fades with height above the block and is scaled by half the block's
            // brightness. Strength 0.75, a height gap of 0.5 and brightness 1 give (0.75 - 0.25) *
            // 0.5 = 0.25.
            double d4 = strength - (renderMidY - (entvec.getY() + offsetY)) / 2.0D;
            d4 *= 0.5D * getWorld().getLightBrightness(entvec);

            if ( d4 >= 0.0D )
            {
                // Alpha is capped at 1. Negative values skip the quad altogether.
                if ( d4 > 1.0D )
                {
                    d4 = 1.0D;
                }

                double minX = entvec.getX() + block.getMinX() + offsetX;
                double maxX = entvec.getX() + block.getMaxX() + offsetX;
                // The quad's Y is 1/64 above the block's minimum Y plus the render offset, not
                // exactly on it.
                double floorY = entvec.getY() + block.getMinY() + offsetY + 0.015625D;
                double minZ = entvec.getZ() + block.getMinZ() + offsetZ;
                double maxZ = entvec.getZ() + block.getMaxZ() + offsetZ;
                // U and V place the entity's centre at 0.5 and reach 0 or 1 at one size away. With
                // size 0.5 and the centre 0.3 past minX, U = 0.3 / 2 / 0.5 + 0.5 = 0.8.
                float f5 = (float) (( renderMidX - minX ) / 2.0D / (double) size + 0.5D);
                float f6 = (float) (( renderMidX - maxX ) / 2.0D / (double) size + 0.5D);
                float f7 = (float) (( renderMidZ - minZ ) / 2.0D / (double) size + 0.5D);
                float f8 = (float) (( renderMidZ - maxZ ) / 2.0D / (double) size + 0.5D);

                vertexBuilder.vertex(minX, floorY, minZ).putUV(f5, f7).color(1.0F, 1.0F, 1.0F, (float) d4).beginVertex();
                vertexBuilder.vertex(minX, floorY, maxZ).putUV(f5, f8).color(1.0F, 1.0F, 1.0F, (float) d4).beginVertex();
                vertexBuilder.vertex(maxX, floorY, maxZ).putUV(f6, f8).color(1.0F, 1.0F, 1.0F, (float) d4).beginVertex();
                vertexBuilder.vertex(maxX, floorY, minZ).putUV(f6, f7).color(1.0F, 1.0F, 1.0F, (float) d4).beginVertex();
            }
        }
    }
}
