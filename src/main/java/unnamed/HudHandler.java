package unnamed;

/**
 * Draws what the player holds in first person: the held item (or the bare arm) with its equip,
 * swing and use animations, and the screen overlays for being inside a block, under water or on
 * fire. Other renderers draw an item held by a mob or worn on a head through renderItem.
 */
public class HudHandler {
    private static final ResourceLocation UNDERWATER_TEXTURE = new ResourceLocation("'HudHandler.UNDERWATER_TEXTURE'");
    private static final String FIRE_SPRITE = "'HudHandler.FIRE_SPRITE'";
    private final GameClient game;
    private final MobRenderer itemRenderer;
    /** The stack being drawn; it follows the held stack once the lowering animation ends. */
    private ItemStack itemToRender;
    /** 1 when the item is fully raised, 0 when it is out of view. */
    private float equippedProgress;
    private float prevEquippedProgress;
    private int equippedItemSlot = -1;

    public HudHandler(GameClient game) {
        this.game = game;
        this.itemRenderer = game.getMobRenderer();
    }

    /**
     * Draws a stack held by the entity, in the place the context asks for. Block models are drawn
     * at twice the size, as their display transforms expect.
     */
    public void renderItem(LivingEntity entity, ItemStack stack, DisplayContext context) {
        if (stack != null) {
            GlStateManager.pushMatrix();

            if (this.itemRenderer.isChild(stack)) {
                GlStateManager.scale(2.0F, 2.0F, 2.0F);
            }

            this.itemRenderer.renderHeldItem(stack, entity, context);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Once per tick: the raised item sinks while the held stack differs from the drawn one and
     * rises again after the switch, by at most 0.4 each tick.
     */
    public void tick() {
        this.prevEquippedProgress = this.equippedProgress;
        ClientPlayer player = this.game.player;
        ItemStack held = player.inventory.getSelectedStack();
        boolean same = this.equippedItemSlot == player.inventory.selectedSlot && held == this.itemToRender;

        if (this.itemToRender == null && held == null) {
            same = true;
        }

        // A new stack of the same item and damage (a count change, say) does not lower the item.
        if (held != null && this.itemToRender != null && held != this.itemToRender
                && held.getItem() == this.itemToRender.getItem()
                && held.getDamageValue() == this.itemToRender.getDamageValue()) {
            this.itemToRender = held;
            same = true;
        }

        float target = same ? 1.0F : 0.0F;
        this.equippedProgress += MathHelper.clamp(target - this.equippedProgress, -0.4F, 0.4F);

        if (this.equippedProgress < 0.1F) {
            this.itemToRender = held;
            this.equippedItemSlot = player.inventory.selectedSlot;
        }
    }

    public void resetEquippedProgress() {
        this.equippedProgress = 0.0F;
    }

    public void resetEquippedProgressAfterUse() {
        this.equippedProgress = 0.0F;
    }

    public void renderItemInFirstPerson(float partialTicks) {
        ClientPlayer player = this.game.player;
        float lowered = 1.0F - (this.prevEquippedProgress + (this.equippedProgress - this.prevEquippedProgress) * partialTicks);
        float swing = player.getSwingProgress(partialTicks);
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;

        // The lights are placed in view space turned by the look direction, so the item is lit
        // the same way wherever the player looks.
        GlStateManager.pushMatrix();
        GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
        GlLighting.setupLighting();
        GlStateManager.popMatrix();

        int light = this.game.world.getCombinedLight(new GridVector(player.getPositionEyes(partialTicks)), 0);
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float) (light & 65535), (float) (light >> 16));

        // The hand trails the view a little: it is turned by the gap between the look and the
        // smoothed arm angles.
        float armPitch = player.prevRenderBob + (player.renderBob - player.prevRenderBob) * partialTicks;
        float armYaw = player.prevRenderTilt + (player.renderTilt - player.prevRenderTilt) * partialTicks;
        GlStateManager.rotate((player.rotationPitch - armPitch) * 0.1F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate((player.rotationYaw - armYaw) * 0.1F, 0.0F, 1.0F, 0.0F);

        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();

        if (this.itemToRender != null) {
            if (player.getUseTicksLeft() > 0) {
                UseAction action = this.itemToRender.getUseAnimation();
                this.moveToHand(lowered, 0.0F);

                if (action == UseAction.EAT || action == UseAction.DRINK) {
                    this.applyEating(player, partialTicks);
                } else if (action == UseAction.BLOCK) {
                    this.applyBlocking();
                } else if (action == UseAction.BOW) {
                    this.applyDrawing(player, partialTicks);
                }
            } else {
                this.applySwing(swing);
                this.moveToHand(lowered, swing);
            }

            this.renderItem(player, this.itemToRender, DisplayContext.FIRST_PERSON);
        } else if (!player.isInvisible()) {
            this.renderArm(player, lowered, swing);
        }

        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        GlLighting.disableItemLighting();
    }

    /**
     * Puts the item at the lower right of the view, sunk by the lowered fraction, and tips it
     * forward as the swing goes on.
     */
    private void moveToHand(float lowered, float swing) {
        GlStateManager.translate(0.5F, -0.5F - lowered * 0.6F, -0.7F);
        GlStateManager.rotate(40.0F, 0.0F, 1.0F, 0.0F);
        float arc = MathHelper.sin(MathHelper.sqrt(swing) * (float) Math.PI);
        GlStateManager.rotate(arc * -25.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(arc * -60.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * The swing carries the hand towards the middle of the view and a little forward.
     */
    private void applySwing(float swing) {
        float arc = MathHelper.sin(MathHelper.sqrt(swing) * (float) Math.PI);
        GlStateManager.translate(arc * -0.35F, arc * 0.15F, arc * -0.2F);
    }

    /**
     * Food and drink are brought towards the mouth over the first part of the use and bob there.
     */
    private void applyEating(ClientPlayer player, float partialTicks) {
        float left = (float) player.getUseTicksLeft() - partialTicks + 1.0F;
        float done = 1.0F - left / (float) this.itemToRender.getUseDuration();
        float raised = MathHelper.clamp(done * 4.0F, 0.0F, 1.0F);
        float bob = Math.abs(MathHelper.sin(left * 0.8F)) * 0.06F * raised;
        GlStateManager.translate(raised * -0.45F, raised * 0.25F + bob, 0.0F);
        GlStateManager.rotate(raised * 60.0F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * A blocking weapon is held across the view.
     */
    private void applyBlocking() {
        GlStateManager.translate(-0.4F, 0.15F, 0.0F);
        GlStateManager.rotate(-70.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(80.0F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * A bow in use is held upright towards the middle of the view and pulled back as it is drawn
     * (full after 20 ticks), shaking slightly once nearly full.
     */
    private void applyDrawing(ClientPlayer player, float partialTicks) {
        float drawn = (float) this.itemToRender.getUseDuration() - ((float) player.getUseTicksLeft() - partialTicks + 1.0F);
        float pull = MathHelper.clamp(drawn / 20.0F, 0.0F, 1.0F);
        float shake = pull > 0.9F ? MathHelper.sin(drawn * 1.5F) * 0.005F : 0.0F;
        GlStateManager.translate(-0.6F, 0.2F + shake, pull * 0.15F);
        GlStateManager.rotate(-20.0F, 0.0F, 0.0F, 1.0F);
    }

    /**
     * With nothing in hand the right arm of the player model is drawn with the player's skin,
     * reaching up into the view from the lower right corner.
     */
    private void renderArm(ClientPlayer player, float lowered, float swing) {
        float arc = MathHelper.sin(MathHelper.sqrt(swing) * (float) Math.PI);
        GlStateManager.translate(0.55F - arc * 0.3F, -0.75F - lowered * 0.6F + arc * 0.2F, -0.6F - arc * 0.2F);
        // The model's arm hangs along +y from the shoulder; tipping it about x points it ahead.
        GlStateManager.rotate(-100.0F + arc * 30.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(15.0F, 0.0F, 0.0F, 1.0F);
        this.game.getTextureManager().bindTexture(player.getSkinTexture());
        PlayerRenderer renderer = (PlayerRenderer) this.game.getDebugOverlayManager().getEntityRenderer(player);
        PlayerModel model = renderer.getPlayerModel();
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        model.swingProgress = 0.0F;
        model.isSneaking = false;
        model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
        model.rightArm.render(0.0625F);
    }

    /**
     * Full-screen overlays: the texture of a block the eyes are inside, the water tint, and flames
     * while burning. Spectators see only the first.
     */
    public void renderOverlays(float partialTicks) {
        ClientPlayer player = this.game.player;
        GlStateManager.disableAlpha();
        GridVector eyes = new GridVector(player.getPositionEyes(partialTicks));
        BlockState2 state = this.game.world.getBlockState(eyes);

        if (state.getBlock().isStandardCube()) {
            this.renderBlockOverlay(this.game.getBlockRenderManager().getStateModels().getParticleTexture(state));
        }

        if (!player.isSpectator()) {
            if (player.isInsideOfMaterial(Material.WATER)) {
                this.renderWaterOverlay(player, partialTicks);
            }

            if (player.isBurning()) {
                this.renderFireOverlay();
            }
        }

        GlStateManager.enableAlpha();
    }

    private void renderBlockOverlay(BakedModel sprite) {
        this.game.getTextureManager().bindTexture(TextureAtlas.LOCATION);
        GlStateManager.color(0.1F, 0.1F, 0.1F, 0.5F);
        GlStateManager.pushMatrix();
        this.drawScreenQuad(sprite.getMinU(), sprite.getMaxU(), sprite.getMinV(), sprite.getMaxV(), -0.5F);
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The water texture is drawn see-through, in the light of the place, shifted with the look so
     * it seems to stay put as the view turns.
     */
    private void renderWaterOverlay(ClientPlayer player, float partialTicks) {
        this.game.getTextureManager().bindTexture(UNDERWATER_TEXTURE);
        float brightness = player.getBrightness(partialTicks);
        GlStateManager.color(brightness, brightness, brightness, 0.5F);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        float shiftU = -player.rotationYaw / 64.0F;
        float shiftV = player.rotationPitch / 64.0F;
        this.drawScreenQuad(shiftU, 4.0F + shiftU, shiftV, 4.0F + shiftV, -0.5F);
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
    }

    /**
     * Two flames, one at each lower corner, leaning outwards.
     */
    private void renderFireOverlay() {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.9F);
        GlStateManager.depthFunc(519);
        GlStateManager.depthMask(false);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        this.game.getTextureManager().bindTexture(TextureAtlas.LOCATION);
        BakedModel sprite = this.game.getRenderer().getAtlasSprite(FIRE_SPRITE);

        for (int side = 0; side < 2; ++side) {
            GlStateManager.pushMatrix();
            GlStateManager.translate((float) (-(side * 2 - 1)) * 0.24F, -0.3F, 0.0F);
            GlStateManager.rotate((float) (side * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);

            if (sprite != null) {
                this.drawScreenQuad(sprite.getMinU(), sprite.getMaxU(), sprite.getMinV(), sprite.getMaxV(), -0.5F);
            }

            GlStateManager.popMatrix();
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
        GlStateManager.depthFunc(515);
    }

    /**
     * A textured square from -1 to 1 across the view at the given depth; u1 and v1 at the lower left.
     */
    private void drawScreenQuad(float u0, float u1, float v0, float v1, float z) {
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(-1.0D, -1.0D, (double) z).putUV((double) u1, (double) v1).beginVertex();
        buffer.vertex(1.0D, -1.0D, (double) z).putUV((double) u0, (double) v1).beginVertex();
        buffer.vertex(1.0D, 1.0D, (double) z).putUV((double) u0, (double) v0).beginVertex();
        buffer.vertex(-1.0D, 1.0D, (double) z).putUV((double) u1, (double) v0).beginVertex();
        renderer.upload();
    }
}
