/*
 * Holds a single line of text edited only at its end. A click focuses the field when it is enabled
 * and hovered, and any other click clears focus. While focused, keyTyped appends allowed
 * characters or removes the last one on backspace, and cursorPos moves with each change. render
 * draws the text and, when focused and non-empty, a thin caret after it. When the text is empty
 * and a placeholder exists, it draws a grey icon, a divider and the placeholder in place of the
 * text.
 */
package unnamed;

import java.awt.Color;

import lombok.Getter;

public class TextFieldWidget extends Widget {

    @Getter
    private boolean focused;
    private final String placeholder;
    @Getter
    private String text = StringTable2.strings[16];
    private final ResourceLocation placeholderLabel = new ResourceLocation(StringPool.strings[231]);
    /**
     * Starts at the length of the initial text, and each keyTyped change moves it by one together
     * with the text, so it tracks text.length().
     */
    private int cursorPos = this.text.length();

    @Override
    public void renderOverlay(float partialTicks) {
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + this.width, getY() + this.height, 2f, hovered ? new Color(0, 0, 0, 150).getRGB() : new Color(0, 0, 0, 100).getRGB());
        if (focused) { ColorUtil.drawRoundedRectOutline(getX(), getY(), getX() + this.width, getY() + this.height, 2f, 2f, RenderUtil.colorWithAlpha(125)); }
    }

    @Override
    public void render(float partialTicks) {
        if (this.text != null) {
            RenderUtil.bodyFont.drawString(this.text, getX() + 2, getY(), 16777215);
        }
        // The caret is skipped at position 0, so an empty focused field shows none.
        if (this.focused && this.cursorPos != 0) {
            final float width = RenderUtil.bodyFont.getStringWidth(this.text.substring(0, cursorPos));
            // The caret is 1 unit wide, set 2 past the text to match the text's +2 inset;
            // 2147483647 is 0x7FFFFFFF, half-alpha white.
            ColorUtil.drawRect(getX() + width + 2f, getY(), getX() + width + 3f, getY() + this.height, 2147483647);
        }
        if (this.placeholder != null && !this.placeholder.isEmpty() && (this.text == null || this.text.isEmpty())) {
            GlStateManager.pushMatrix();
            GlStateManager.enableBlend();
            // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            // The grey tint applies to the placeholder icon drawn next.
            GlStateManager.color(0.5f, 0.5f, 0.5f, 1.0f);
            DisplayManager.getTextureManager().bindTexture(placeholderLabel);
            int size = 9;
            ColorUtil.drawQuad(getX() + 1, getY() + 1, 0, 0, size, size, size, size);
            // The divider sits at x + 11, just past the 9-unit icon that spans x + 1 to x + 10.
            ColorUtil.drawRect(getX() + 11,getY() + 1,getX() + 12,getY() + this.height - 1, new Color(150,150,150,100).getRGB());
            RenderUtil.bodyFont.drawString(placeholder,getX()+14, getY(), hovered ? new Color(175,175,175,110).getRGB() : new Color(150,150,150,100).getRGB());
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (focused) {
            // 14 is LWJGL's KEY_BACK (backspace), which always removes the last character whatever
            // cursorPos is.
            if (keyCode == 14) {
                // Backspace on empty text does nothing, so cursorPos cannot drop below zero.
                if (!text.isEmpty()) {
                    this.text = text.substring(0, text.length() - 1);
                    cursorPos-=1;
                }
            } else {
                // Characters that ChatAllowedCharacters rejects are dropped, so cursorPos does not
                // move for them.
                if (ChatAllowedCharacters.isAllowedCharacter(typedChar)) {
                    cursorPos+=1;
                    text += typedChar;
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Focus is set from the hover state before the super call, so clicking anywhere off the
        // field unfocuses it.
        this.focused = enabled && hovered;
        return super.mouseClicked(mouseX, mouseY, button);
    }

    public TextFieldWidget(int x, int y, int width, int height, String placeholder, ScrollScreen scroller) {
        super(x, y, width, height, false, null, scroller);
        this.placeholder = placeholder;
    }

}
