package unnamed;

import java.util.Collection;

/**
 * A container screen of the player that makes room for the player's active effects: while any
 * effect runs, the panel moves right and the effects are listed to its left, each with its icon,
 * name and remaining time.
 */
public abstract class GuiContainer extends ContainerGui {
    /** Whether the effects list is shown, set by updateLayout. */
    protected boolean hasActivePotionEffects;

    public GuiContainer(AbstractContainer container) {
        super(container);
    }

    @Override
    public void initGui() {
        super.initGui();
        this.updateLayout();
    }

    /**
     * Centres the panel, or moves it right by 80 (half of the 160 wide list) while effects run.
     */
    protected void updateLayout() {
        Collection<PotionEffect> effects = this.game.player.getActivePotionEffects();
        this.hasActivePotionEffects = !effects.isEmpty();
        this.guiLeft = this.hasActivePotionEffects ? (this.width - this.xSize) / 2 + 80 : (this.width - this.xSize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.hasActivePotionEffects) {
            this.drawActivePotionEffects();
        }
    }

    /**
     * One row of 24 pixels per visible effect, squeezed to fit the panel height when there are
     * many: the icon from the effect sheet (8 icons of 18 pixels per row from y 198 of the
     * container texture), then the translated name and the remaining time below it.
     */
    private void drawActivePotionEffects() {
        Collection<PotionEffect> effects = this.game.player.getActivePotionEffects();
        int x = this.guiLeft - 156;
        int y = this.guiTop;
        int step = effects.size() > 1 ? Math.min(24, (this.ySize - 24) / (effects.size() - 1)) : 24;
        GlStateManager.disableLighting();

        for (PotionEffect effect : effects) {
            KeyMapping type = KeyMapping.effectArray[effect.getEffectTypeId()];
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            if (type.hasIcon()) {
                this.game.getTextureManager().bindTexture(ContainerGui.BACKGROUND_TEXTURE);
                int icon = type.getIconIndex();
                this.drawTexturedRect(x, y + 2, icon % 8 * 18, 198 + icon / 8 * 18, 18, 18);
            }

            String name = I18n.translate(type.getName());
            this.fontRenderer.drawStringWithShadow(name, (float) (x + 22), (float) (y + 2), 16777215);
            this.fontRenderer.drawStringWithShadow(StringUtils2.formatTime(effect.getDuration()), (float) (x + 22), (float) (y + 12), 8355711);
            y += step;
        }
    }
}
