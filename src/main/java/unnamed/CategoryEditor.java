/*
 * Lists every entry of `worldState.observers` as one 17-pixel row in the shared editor frame.
 * Drawing is clipped to the panel, and the world renderer is saved when the screen closes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CategoryEditor extends BaseEditor {

	private int listHeight;
	private int scrollY;

	public CategoryEditor(BaseScreen parent)
	{
		super(parent);
	}

	@Override
	public void onClosed()
	{
		super.onClosed();
		game.context.session.worldRenderer.save();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawBackground();

		// The scissor box is the panel in scaled pixels. It starts 1 pixel below the panel top.
		int x1 = (width / 2 - getPanelWidth() / 2) * toolbar.getScaleFactor();
		int y1 = (height / 2 - getPanelHeight() / 2 + 1) * toolbar.getScaleFactor();
		int x2 = (width / 2 + getPanelWidth() / 2) * toolbar.getScaleFactor();
		int y2 = (height / 2 + getPanelHeight() / 2) * toolbar.getScaleFactor();
		int w = x2 - x1;
		int h = y2 - y1;
		
		beginScissor(toolbar, x1, y1, w, h);
		
		super.drawScreen(mouseX, mouseY, partialTicks);
		
		// Only the disable call appears here, while `beginScissor` begins the clipping. All panel
		// content is drawn between the two.
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	@Override
	public void initGui()
	{
		// `scrollY` starts at 1 so that `rowY` places the first row with a zero offset.
		scrollY = 1;
		listHeight = calcListY(centerX() / 6) / 8;

		// Components are cleared before rows are added. `super.initGui()` runs afterwards, so the
		// button row it adds survives.
		components2.clear();
		panels.clear();

		game.context.session.worldState.observers.forEach(option ->
		{
			// The row index grows by one per observer. For example, the third row sits at panel
			// top + 5 + 2 × 17 = top + 39.
			addElement(option, width / 2 - getPanelWidth() / 2 + 35, (int)rowY(scrollY, 17));
			scrollY++;
		});

		super.initGui();
		setScroller(new PagedPanel(game.context.session.worldState.observers, width, height, height / 2 - getPanelHeight() / 2, height / 2 + getPanelHeight() / 2, 17, width / 2 + getPanelWidth() / 2 - 4, 1));
	}

	private int calcListY(int buttonHeight)
	{
		// This works out to panel width − 2 × `buttonHeight` − 18. For example, panel width 600
		// and a `buttonHeight` of 97 give 388, so `listHeight` becomes 48.
		return width / 2 + getPanelWidth() / 2 - buttonHeight - (width / 2 - getPanelWidth() / 2 + 18 + buttonHeight);
	}

	private double rowY(double _y, int buttonHeight)
	{
		return height / 2 - getPanelHeight() / 2 + 5 + (_y - 1) * buttonHeight;
	}

	private int centerX()
	{
		// Panel width minus 16, the width of the button row.
		return width / 2 + getPanelWidth() / 2 - (width / 2 - getPanelWidth() / 2 + 16);
	}
}
