/*
 * Draws a player's optional cosmetic models in two setups. renderOverlayModels attaches them to
 * given model parts, while renderEquipped attaches them to bones of an animated skeleton and also
 * draws the cape. Both return early unless the shared ModuleSettings is flagged, and for players
 * other than the local one unless tracerSetting is on. Each category then needs its own setting
 * and a non-null value from the skin manager, which picks one of the sub-renderers built in the
 * constructor. Every draw sits in its own push/pop, so each one starts from the same matrix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ItemLayerRenderer2 extends BaseModel {
    private final ModuleSettings settings;
    private final SpinningRenderer positiveRenderer;
    private final EntityModelRenderer2 fifthRenderer;
    private final EntityModelRenderer sixthRenderer;
    private final GameClient context;
    public final Map<Integer, TextureAnimation> frameSets;
    private final CreatureRenderer dartRenderer;
    private final OrbModel firstRenderer;
    private final HeldItemRenderer2 itemRenderer;
    private final OrbitingPartRenderer negativeRenderer;
    private final ProjectileRenderer lateRenderer;
    public final AnimatedEntityModel largeRenderer;

    public ItemLayerRenderer2(GameClient game) {
        context = game;
        settings = ModuleSettings.instance;
        firstRenderer = new OrbModel(game, this);
        largeRenderer = new AnimatedEntityModel(game);
        fifthRenderer = new EntityModelRenderer2(game, this);
        sixthRenderer = new EntityModelRenderer(game, this);
        lateRenderer = new ProjectileRenderer(game);
        positiveRenderer = new SpinningRenderer(game);
        negativeRenderer = new OrbitingPartRenderer(game);
        itemRenderer = new HeldItemRenderer2(game);
        dartRenderer = new CreatureRenderer(game);
        frameSets = new HashMap<>();
        initSlots();
    }

    /**
     * Slot ids are the array index plus 129, so the first entry maps slot 129 to count 10 and the
     * last maps slot 137 to count 10.
     */
    private void initSlots() {
        int[] textureIds = {10, 15, 13, 1, 14, 9, 4, 14, 10};
        for (int i = 0; i < textureIds.length; i++) {
            int slotId = i + 129;
            frameSets.put(slotId, new TextureAnimation(context, slotId, textureIds[i]));
        }
    }

    /**
     * scale is passed where the sub-renderers take a partial-tick value. Rank models follow
     * mainHand, while the held item follows offHand.
     */
    public void renderOverlayModels(AbstractClientPlayer player, float swingProgress, float scale, ModelPart mainHand, ModelPart offHand) {
        if (!settings.isFlagged())
            return;
        if (!settings.tracerSetting.getBoolean() && player != context.player)
            return;
        if (settings.nameTagSetting.getBoolean()) {
            Integer rank = player.getSkinManager().getRank();
            if (rank != null) {
                GlStateManager.pushMatrix();
                // All ranks above 8 share largeRenderer, and ranks 1 to 8 are split by the switch.
                // Zero or negative ranks match no case, so only an empty push/pop runs.
                if (rank > 8) {
                    largeRenderer.render(player, mainHand, rank);
                } else {
                    switch (rank) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            firstRenderer.render(player, scale, rank, mainHand);
                            break;
                        case 5:
                            fifthRenderer.render(player, rank, mainHand);
                            break;
                        case 6:
                            sixthRenderer.renderPart(player, scale, rank, swingProgress, mainHand);
                            break;
                        case 7:
                        case 8:
                            lateRenderer.render(player, rank, mainHand);
                            break;
                    }
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.noSlowSetting.getBoolean()) {
            Integer weapon = player.getSkinManager().getWeapon();
            if (weapon != null) {
                GlStateManager.pushMatrix();
                dartRenderer.renderCreature(player, scale, weapon, mainHand);
                GlStateManager.popMatrix();
            }
        }
        if (settings.timerSetting.getBoolean()) {
            Integer distance = player.getSkinManager().getDistance();
            if (distance != null) {
                GlStateManager.pushMatrix();
                // A distance of zero goes to negativeRenderer here, whereas renderEquipped sends
                // zero to positiveRenderer because it tests distance < 0.
                if (distance > 0) {
                    positiveRenderer.renderSpinning(player, distance);
                } else {
                    negativeRenderer.renderOrbit(player, distance);
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.reachSetting.getBoolean() && player.getSkinManager().getHeldItem() != null) {
            GlStateManager.pushMatrix();
            itemRenderer.renderHeld(player, player.getSkinManager().getHeldItem(), offHand);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Each attachment loads the pose matrix of a named bone from the first skeleton entry, then
     * applies fixed turns before drawing. Rank models and the weapon get the main model's body,
     * and the held item gets its head.
     */
    public void renderEquipped(AbstractClientPlayer player, PlayerRenderer playerRenderer, ModelAnimator pretRenderer, float swingProgress, float partialTicks) {
        if (!settings.isFlagged())
            return;
        if (!settings.tracerSetting.getBoolean() && player != context.player)
            return;
        if (settings.nameTagSetting.getBoolean()) {
            Integer rank = player.getSkinManager().getRank();
            if (rank != null) {
                GlStateManager.pushMatrix();
                pretRenderer.loadPoseMatrix(pretRenderer.model.entries.get(0).skeleton.bones.get(NameTable.strings[224]));
                // Both products come to 180 degrees: 1152 * 0.15625 = 180 and 221.86047 *
                // 0.811320766 ≈ 180. The result is a half turn about Z, then about Y.
                GlStateManager.rotate(1152.0f * 0.15625f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(221.86047f * 0.811320766f, 0.0f, 1.0f, 0.0f);
                if (rank > 8) {
                    largeRenderer.render(player, playerRenderer.getMainModel().body, rank.intValue());
                } else {
                    switch (rank) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            firstRenderer.render(player, partialTicks, rank, playerRenderer.getMainModel().body);
                            break;
                        case 5:
                            fifthRenderer.render(player, rank, playerRenderer.getMainModel().body);
                            break;
                        case 6:
                            sixthRenderer.renderPart(player, partialTicks, rank, swingProgress, playerRenderer.getMainModel().body);
                            break;
                        case 7:
                        case 8:
                            lateRenderer.render(player, rank, playerRenderer.getMainModel().body);
                            break;
                    }
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.noSlowSetting.getBoolean()) {
            Integer weapon = player.getSkinManager().getWeapon();
            if (weapon != null) {
                GlStateManager.pushMatrix();
                pretRenderer.loadPoseMatrix(pretRenderer.model.entries.get(0).skeleton.bones.get(NameTable.strings[224]));
                // Both products here also come to about 180 degrees.
                GlStateManager.rotate(0.90384614f * 199.14894f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(0.72619045f * 247.86887f, 0.0f, 1.0f, 0.0f);
                dartRenderer.renderCreature(player, partialTicks, weapon.intValue(), playerRenderer.getMainModel().body);
                GlStateManager.popMatrix();
            }
        }
        if (settings.timerSetting.getBoolean()) {
            Integer distance = player.getSkinManager().getDistance();
            if (distance != null) {
                GlStateManager.pushMatrix();
                pretRenderer.loadPoseMatrix(pretRenderer.model.entries.get(0).skeleton.bones.get(TextTable.values[946]));
                // The rotation is about 180 degrees, and the lift is -0.1375 * 2.7272727 = -0.375,
                // the same offset the cape uses below.
                GlStateManager.rotate(0.9191919f * 195.82417f, 0.0f, 0.0f, 1.0f);
                GlStateManager.translate(0.0f, -0.1375f * 2.7272727f, 0.0f);
                if (distance < 0) {
                    negativeRenderer.renderOrbit(player, distance);
                } else {
                    positiveRenderer.renderSpinning(player, distance);
                }
                GlStateManager.popMatrix();
            }
        }
        // The cape depends on the game's showCapes option rather than a module setting. It uses
        // the tick timer's partial tick rather than the partialTicks argument.
        if (context.gameOptions.showCapes) {
            GlStateManager.pushMatrix();
            pretRenderer.loadPoseMatrix(pretRenderer.model.entries.get(0).skeleton.bones.get(TextTable.values[946]));
            GlStateManager.rotate(180.0f, 0.0f, 0.0f, 1.0f);
            GlStateManager.translate(0.0f, -0.375f, 0.0f);
            renderAttachment(player, playerRenderer, context.tickTimer.partialTicks);
            GlStateManager.popMatrix();
        }
        if (settings.reachSetting.getBoolean() && player.getSkinManager().getHeldItem() != null) {
            GlStateManager.pushMatrix();
            pretRenderer.loadPoseMatrix(pretRenderer.model.entries.get(0).skeleton.bones.get(TextTable.values[947]));
            // This offset works out to (-0.0625, -0.6125, 0).
            GlStateManager.translate(-0.125f * 0.5f, -1.1999999f * 0.5104167f, 0.0f);
            itemRenderer.renderHeld(player, player.getSkinManager().getHeldItem(), playerRenderer.getMainModel().head);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Draws only when the player has player info, is not invisible, passes
     * isInsideMaterialHeld(HiddenPane.CAPE) and has a cape texture.
     */
    public void renderAttachment(AbstractClientPlayer player, PlayerRenderer playerRenderer, float partialTicks) {
        // cape, swung by the lag between the smoothed and the current position
        if (player.hasPlayerInfo() && !player.isInvisible() && player.isInsideMaterialHeld(HiddenPane.CAPE) && player.getCapeTexture() != null) {
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            playerRenderer.bindTexture(player.getCapeTexture());
            // This push is popped at the end of whichever sneak branch runs.
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0f, 0.0f, 0.125f);
            // The lag is computed as in CreatureRenderer, but forward is then clamped to 0..165,
            // so a lag that gives 200 draws as 165.
            double x = player.prevPosX + (player.prevSmoothX - player.prevPosX) * partialTicks -
                    (player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks);
            double y = player.prevPosY + (player.smoothY - player.prevPosY) * partialTicks -
                    (player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks);
            double z = player.prevSmoothZ + (player.smoothZ - player.prevSmoothZ) * partialTicks -
                    (player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks);
            float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
            double sinYaw = MathHelper.sin(yaw * 3.1415927f / 180.0f);
            double cosYaw = -MathHelper.cos(yaw * 3.1415927f / 180.0f);
            float wingY = MathHelper.clamp((float) y * 10.0f, -6.0f, 32.0f);
            float forward = (float) (x * sinYaw + z * cosYaw) * 100.0f;
            float side = (float) (x * cosYaw - z * sinYaw) * 100.0f;
            if (forward < 0.0f) {
                forward = 0.0f;
            }
            if (forward > 165.0f) {
                forward = 165.0f;
            }
            // With smooth sneak on, the 25-degree tilt and the 0.142 / -0.0178 shift are scaled by
            // the sneak animation's current value; otherwise they apply in full only while
            // isSneaking. Either way the cape tilts by 6 + forward / 2 + wingFlap degrees about X,
            // so a forward of 40 with no flap gives 26.
            if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                float swing = player.prevSwingAmount + (player.swingAmount - player.prevSwingAmount) * partialTicks;
                float wingFlap = (float) (wingY + MathHelper.sin(
                        (player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partialTicks) * 6.0f) * 32.0f * swing +
                        25.0 * player.getSneakAnimation().getCurrent());
                GlStateManager.translate(0.0, 0.142 * player.getSneakAnimation().getCurrent(), -0.0178 * player.getSneakAnimation().getCurrent());
                GlStateManager.rotate(6.0f + forward / 2.0f + wingFlap, 1.0f, 0.0f, 0.0f);
                GlStateManager.rotate(side / 2.0f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(-side / 2.0f, 0.0f, 1.0f, 0.0f);
                GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
                // 0.0625 is one sixteenth, the scale handed to renderCape.
                playerRenderer.getMainModel().renderCape(0.0625f);
                GlStateManager.popMatrix();
            } else {
                float swing = player.prevSwingAmount + (player.swingAmount - player.prevSwingAmount) * partialTicks;
                float wingFlap = wingY + MathHelper.sin(
                        (player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partialTicks) * 6.0f) * 32.0f * swing;
                if (player.isSneaking()) {
                    wingFlap += 25.0f;
                    GlStateManager.translate(0.0f, 0.142f, -0.0178f);
                }
                GlStateManager.rotate(6.0f + forward / 2.0f + wingFlap, 1.0f, 0.0f, 0.0f);
                GlStateManager.rotate(side / 2.0f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(-side / 2.0f, 0.0f, 1.0f, 0.0f);
                GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
                playerRenderer.getMainModel().renderCape(0.0625f);
                GlStateManager.popMatrix();
            }
        }
    }
}
