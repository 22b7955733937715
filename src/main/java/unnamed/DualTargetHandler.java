/*
 * List-entry handler that holds up to two widgets and relays drawing, dragging, clicks and
 * releases to both. Drawing and dragging both move each widget to the row's y, but only drawEntry
 * also draws it. Clicks reach buttons and text fields and record whichever took the click in
 * lastHit. Releases reach only buttons.
 */
package unnamed;

public class DualTargetHandler implements EntryHandler {
	final GuiRenderer primary;
	private final GameClient defaultContext = GameClient.getInstance();
	/**
	 * Widget that last took a click: a pressed button or a text field that ended up focused;
	 * nothing in this class clears it.
	 */
	GuiRenderer lastHit;
	final GuiRenderer secondary;

	private void applyButtonState(GuiButton button, int y, int mouseX, int mouseY, boolean skipDraw) {
		button.yPosition = y;
		if (!skipDraw) {
			button.drawButton(this.defaultContext, mouseX, mouseY);
		}
	}

	public DualTargetHandler(GuiRenderer first, GuiRenderer second) {
		this.primary = first;
		this.secondary = second;
	}

	@Override
	public boolean mouseClicked(int index, int x, int y, int button, int extra1, int extra2) {
		// Both results are held before combining, so the secondary widget still gets the click
		// when the primary one reports a hit.
		boolean primaryHit = this.tryUpdate(this.primary, x, y, button);
		boolean secondaryHit = this.tryUpdate(this.secondary, x, y, button);
		return primaryHit || secondaryHit;
	}

	private boolean tryUpdate(GuiRenderer renderer, int x, int y, int button) {
		if (renderer == null) {
			return false;
		}
		if (renderer instanceof GuiButton) {
			return this.tryClickButton((GuiButton) renderer, x, y, button);
		}
		if (renderer instanceof InputTextField) {
			this.clickTextField((InputTextField) renderer, x, y, button);
		}
		// Text fields and other widget types never count as a hit, even when a text field gains
		// focus.
		return false;
	}

	@Override
	public void mouseDragged(int mouseX, int mouseY, int y) {
		// Only the row's y is applied; the mouse coordinates are passed as zero and nothing is
		// drawn.
		this.applyToTarget(this.primary, y, 0, 0, true);
		this.applyToTarget(this.secondary, y, 0, 0, true);
	}

	private void applyTextFieldState(InputTextField textField, int y, boolean skipDraw) {
		textField.yPosition = y;
		if (!skipDraw) {
			textField.drawTextBox();
		}
	}

	private boolean tryClickButton(GuiButton button, int x, int y, int action) {
		boolean pressed = button.mousePressed(this.defaultContext, x, y);
		if (pressed) {
			this.lastHit = button;
		}
		return pressed;
	}

	@Override
	public void drawEntry(int index, int x, int y, int a, int b, int c, int d, boolean selected) {
		// c and d are handed on as the mouse coordinates used when drawing buttons and text
		// blocks.
		this.applyToTarget(this.primary, y, c, d, false);
		this.applyToTarget(this.secondary, y, c, d, false);
	}

	private void releaseButton(GuiButton button, int x, int y, int action) {
		button.onMouseReleased(x, y);
	}

	public GuiRenderer getPrimary() {
		return this.primary;
	}

	/**
	 * Null widgets and types other than buttons, text fields and text blocks are skipped.
	 */
	private void applyToTarget(GuiRenderer renderer, int y, int mouseX, int mouseY, boolean skipDraw) {
		if (renderer != null) {
			if (renderer instanceof GuiButton) {
				this.applyButtonState((GuiButton) renderer, y, mouseX, mouseY, skipDraw);
			} else if (renderer instanceof InputTextField) {
				this.applyTextFieldState((InputTextField) renderer, y, skipDraw);
			} else if (renderer instanceof TextBlock) {
				this.applyTextBlockState((TextBlock) renderer, y, mouseX, mouseY, skipDraw);
			}
		}
	}

	private void clickTextField(InputTextField textField, int x, int y, int button) {
		textField.mouseClicked(x, y, button);
		if (textField.isFocused()) {
			this.lastHit = textField;
		}
	}

	public GuiRenderer getSecondary() {
		return this.secondary;
	}

	private void applyTextBlockState(TextBlock textBlock, int y, int mouseX, int mouseY, boolean skipDraw) {
		textBlock.posY = y;
		if (!skipDraw) {
			textBlock.drawLines(this.defaultContext, mouseX, mouseY);
		}
	}

	private void forwardRelease(GuiRenderer renderer, int x, int y, int action) {
		if (renderer != null && renderer instanceof GuiButton) {
			this.releaseButton((GuiButton) renderer, x, y, action);
		}
	}

	@Override
	public void mouseReleased(int index, int mouseX, int mouseY, int button, int extra1, int extra2) {
		this.forwardRelease(this.primary, mouseX, mouseY, button);
		this.forwardRelease(this.secondary, mouseX, mouseY, button);
	}
}
