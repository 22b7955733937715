package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Motion blur: while the module is on, GameClient calls apply() once the frame is on screen. The
 * previous result is drawn over the new frame at the strength of the amount setting and the
 * blended picture is kept for the next frame, so moving things leave a fading trail.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class MotionBlurButton extends Structure {
    public static MotionBlurButton INSTANCE;
    public final SettingBuilder amount;
    private int texture = -1;
    private int textureWidth;
    private int textureHeight;

    public MotionBlurButton() {
        super("'MotionBlurButton'", 14);
        INSTANCE = this;
        this.amount = new SettingBuilder(this, "'MotionBlurButton.amount'").setNumber(Float.valueOf(0.5F)).setColor(0.1F, 0.9F, 0.1F);
    }

    public void apply() {
        int width = this.game.displayWidth;
        int height = this.game.displayHeight;
        if (this.texture == -1 || width != this.textureWidth || height != this.textureHeight) {
            // First frame, or the window was resized: start the trail from the current frame.
            if (this.texture != -1) {
                GlStateManager.deleteTexture(this.texture);
            }
            this.texture = GlStateManager.generateTexture();
            GlStateManager.bindTexture(this.texture);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, 0, 0, width, height, 0);
            this.textureWidth = width;
            this.textureHeight = height;
            return;
        }

        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.ortho(0.0D, 1.0D, 0.0D, 1.0D, -1.0D, 1.0D);
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.disableDepth();
        GlStateManager.depthMask(false);
        GlStateManager.disableAlpha();
        GlStateManager.disableLighting();
        GlStateManager.enableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.bindTexture(this.texture);
        GlStateManager.color(1.0F, 1.0F, 1.0F, this.amount.getFloatValue());
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex2f(0.0F, 0.0F);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex2f(1.0F, 0.0F);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex2f(1.0F, 1.0F);
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex2f(0.0F, 1.0F);
        GL11.glEnd();
        // The blended picture becomes the trail the next frame is drawn over.
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepth();
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
    }
}
