/*
 * Holds the parsed parts of one model and draws them on a player. Before drawing it binds one of
 * three textures: the player's skin when fixed is set, the override texture when one is set, and
 * otherwise a default location. Each part is then drawn inside its own matrix push, shifted along
 * y for sneaking, and attached to a player limb chosen through getPart.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class ModelPartGroup {
    private final ResourceLocation defaultTexture;
    private final ScaledModelPart[] parts;
    private DynamicTexture texture;
    private BufferedImage pendingImage;
    private final boolean fixed;
    private ResourceLocation overrideTexture;

    public ModelPartGroup(boolean fixed, ScaledModelPart[] parts) {
        this.pendingImage = null;
        this.texture = null;
        this.defaultTexture = new ResourceLocation(MessageStrings.strings[0x71e & 0x4b8e]);
        this.overrideTexture = null;
        this.fixed = fixed;
        this.parts = parts;
    }

    public static ModelPart getPart(PlayerModel modelPlayer, int partIndex) {
        // Indices 0 to 5 select a limb of the player model. Any other index, including the 6 that
        // parseSide can return, gives null.
        switch (partIndex) {
            case 0: {
                return modelPlayer.body;
            }
            case 1: {
                return modelPlayer.head;
            }
            case 2: {
                return modelPlayer.leftArm;
            }
            case 3: {
                return modelPlayer.rightArm;
            }
            case 4: {
                return modelPlayer.leftLeg;
            }
            case 5: {
                return modelPlayer.rightLeg;
            }
            default: {
                return null;
            }
        }
    }

    public DynamicTexture getTexture() {
        return this.texture;
    }

    public void render(PlayerModel modelPlayer, AbstractClientPlayer player, float scale) {
        final TextureManager textureManager = DisplayManager.getTextureManager();
        if (this.fixed) {
            textureManager.bindTexture(player.getSkinTexture());
        } else if (this.overrideTexture != null) {
            // The DynamicTexture is built from pendingImage once and registered under the override
            // location, after which pendingImage is not read again.
            if (this.texture == null && this.pendingImage != null) {
                this.texture = new DynamicTexture(this.pendingImage);
                GameClient.getInstance().getTextureManager().loadTexture(this.overrideTexture, this.texture);
            }
            textureManager.bindTexture(this.overrideTexture);
        } else {
            textureManager.bindTexture(this.defaultTexture);
        }
        for (final ScaledModelPart part : this.parts) {
            // The push and pop stop the sneak shift and each part's attachment transform from
            // carrying over to the next part.
            GlStateManager.pushMatrix();
            if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                // With smooth sneaking the shift follows the animation, so a current value of 0.5
                // gives 0.1. Without it, sneaking shifts straight to 0.2.
                GlStateManager.translate(0.0, 0.20000000298023224 * player.getSneakAnimation().getCurrent(), 0.0);
            } else if (player.isSneaking()) {
                GlStateManager.translate(0.0f, 0.2f, 0.0f);
            }
            part.render(modelPlayer, scale);
            GlStateManager.popMatrix();
        }
    }

    public void setOverrideTexture(ResourceLocation overrideTexture) {
        this.overrideTexture = overrideTexture;
    }

    public void setPendingImage(BufferedImage pendingImage) {
        this.pendingImage = pendingImage;
    }

    public boolean isFixed() {
        return this.fixed;
    }
}
