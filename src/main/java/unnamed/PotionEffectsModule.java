/*
 * Draws the player's active status effects as a column of rows, each with an icon, a translated
 * name and a grey duration line that can blink near expiry. render uses the live list when it is
 * non-empty, and otherwise, inside the editor, onMouseMoved draws a fixed two-effect preview. Both
 * paths run renderEffects; its last argument marks the preview, which skips size tracking because
 * onMouseMoved sets 97 by 44 itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class PotionEffectsModule extends Element {
    private final SettingBuilder textShadow;
    private int totalHeight;
    private int maxTextWidth;
    private final SettingBuilder fadeSetting;

    public PotionEffectsModule() {
        super(LabelStrings.strings[31], 20);
        new SettingBuilder(this, StringTable.strings[113]);
        this.textShadow = new SettingBuilder(this, ChatColor.strings[392]).setBoolean(true);
        new SettingBuilder(this, LabelStrings.strings[32]);
        this.fadeSetting = new SettingBuilder(this, LabelStrings.strings[33]).setBoolean(true);
        this.setFlagged(true);
        this.setPosition(new FloatPair(Materials.TOP_RIGHT, 1.0F, 38.0F));
    }

    private void renderEffects(final Collection<PotionEffect> collection, final float n, float one, boolean translate) {
        if (collection != null) {
            GlStateManager.pushMatrix();
            GlStateManager.disableBlend();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int n2 = (int) one;
            final int n3 = 22;
            if (!translate) {
                this.maxTextWidth = 0;
                // Height is fixed from the count up front, 22 per row, so three effects give 66;
                // width restarts at 0 and grows per row below.
                this.totalHeight = 22 * collection.size();
            }
            for (final PotionEffect soundEffectBase : collection) {
                final KeyMapping mobEffectList = KeyMapping.effectArray[soundEffectBase.getEffectTypeId()];
                if (mobEffectList.hasIcon()) {
                    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                    GameClient.getInstance().getTextureManager().bindTexture(ContainerGui.BACKGROUND_TEXTURE);
                    // The icon index selects a cell in an 8-column grid of 18-pixel cells starting
                    // at v 198; index 10 gives u 36 and v 216.
                    GameClient.getInstance().entitySelector.drawTexturedRectAt(n + 6.0F, n2 + 2, mobEffectList.getIconIndex() % 8 * 18, 198 + mobEffectList.getIconIndex() / 8 * 18, 18, 18);
                }
                String string = Translator.translate(mobEffectList.getName());
                // Only amplifiers 1, 2 and 3 get a suffix; 0 and anything higher show the bare
                // name.
                if (soundEffectBase.getAmplifier() == 1) {
                    string = String.valueOf(string) + ChatColor.strings[73] + Translator.translate(StringTable.strings[160]);
                }
                else if (soundEffectBase.getAmplifier() == 2) {
                    string = String.valueOf(string) + ChatColor.strings[73] + Translator.translate(StringTable.strings[161]);
                }
                else if (soundEffectBase.getAmplifier() == 3) {
                    string = String.valueOf(string) + ChatColor.strings[73] + Translator.translate(StringTable.strings[162]);
                }
                ColorUtil.drawString(string, n + 10.0F + 18.0F, n2 + 3, 0xFFFFFF, this.textShadow.getBoolean());
                // with fading on, the duration blinks once the effect is about to run out
                if (translate ? !this.fadeSetting.getBoolean() || soundEffectBase.getDuration() / 20 >= 10 || Clock.getCurrentMillis() / 50L % 20L < 10L : this.isBlinkPhase(soundEffectBase.getDuration(), 10)) {
                    ColorUtil.drawString(KeyMapping.describeEffect(soundEffectBase), n + 10.0F + 18.0F, n2 + 3 + 10, 0x7F7F7F, this.textShadow.getBoolean());
                }
                if (!translate) {
                    // Width is 30 plus the widest name; the duration line does not enter it.
                    this.maxTextWidth = Math.max(this.maxTextWidth, 30 + GameClient.getInstance().fontRenderer.getStringWidth(string));
                }
                n2 += n3;
            }
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void render(final float n, final float n2) {
        if (GameClient.getInstance().player.getActivePotionEffects() != null && GameClient.getInstance().player.getActivePotionEffects().size() > 0) {
            this.renderEffects(GameClient.getInstance().player.getActivePotionEffects(), n, n2, false);
        }
        else if (GameClient.getInstance().currentScreen instanceof EditorScreen) {
            // With no live effects and no editor open, nothing is drawn and the size from the last
            // draw stays.
            this.onMouseMoved(n, n2);
        }
    }

    private boolean isBlinkPhase(final int n, final int n2) {
        // Returns false, hiding the line, only when fading is on, duration divided by 20 is at
        // most n2 and duration mod 20 is 10 or more; 195 gives 9 and 15, so it is hidden, while
        // 185 leaves remainder 5 and shows.
        return (this.fadeSetting.getBoolean() && n / 20 <= n2 && n % 20 >= 10) ? false : true;
    }

    @Override
    public void onMouseMoved(final float n, final float n2) {
        this.maxTextWidth = 97;
        this.totalHeight = 44;
        final ArrayList<PotionEffect> list = new ArrayList<PotionEffect>();
        // Any two effects serve as the preview; the code does not name them, so the first two
        // registered are shown.
        list.add(new PotionEffect(KeyMapping.speedEffect.effectId, 500, 1));
        list.add(new PotionEffect(KeyMapping.slownessEffect.effectId, 60));
        this.renderEffects(list, n, n2, true);
    }

    @Override
    public int getWidth() {
        return this.maxTextWidth;
    }

    @Override
    public int getHeight() {
        return this.totalHeight;
    }
}
