package unnamed;

import java.util.function.Consumer;

/**
 * A small square toolbar button showing an icon (its texture path); a click hands the button to
 * its handler. A button row places it.
 */
public class ButtonWidget extends Widget {
    private final ResourceLocation icon;

    public ButtonWidget(int width, int height, String iconPath, Consumer<ButtonWidget> onClick) {
        super(0, 0, width, height, true, onClick);
        this.icon = new ResourceLocation(iconPath);
    }

    @Override
    public void render(float partialTicks) {
        GlStateManager.enableBlend();
        // Disabled buttons are drawn faint, hovered ones at full strength.
        GlStateManager.color(1.0F, 1.0F, 1.0F, !this.enabled ? 0.3F : (this.hovered ? 1.0F : 0.7F));
        GameClient.getInstance().getTextureManager().bindTexture(this.icon);
        GuiRenderer.drawScaledTexture(this.getX(), this.getY(), 0.0F, 0.0F, this.width, this.height, (float) this.width, (float) this.height);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
