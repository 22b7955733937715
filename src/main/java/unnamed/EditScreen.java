package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Editor listing the settings of one module, one per row; opened from the module's settings icon
 * (Structure.openScreen), with the screen it came from as parent.
 */
public class EditScreen extends BaseEditor {

	private final Structure module;
	private int row;

	public EditScreen(Structure module, BaseScreen parent)
	{
		super(parent);
		this.module = module;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawBackground();

		int x1 = (width / 2 - getPanelWidth() / 2) * toolbar.getScaleFactor();
		int y1 = (height / 2 - getPanelHeight() / 2 + 1) * toolbar.getScaleFactor();
		int x2 = (width / 2 + getPanelWidth() / 2) * toolbar.getScaleFactor();
		int y2 = (height / 2 + getPanelHeight() / 2) * toolbar.getScaleFactor();

		beginScissor(toolbar, x1, y1, x2 - x1, y2 - y1);

		super.drawScreen(mouseX, mouseY, partialTicks);

		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	@Override
	public void initGui()
	{
		// Rows are 17 high and start 5 below the panel top, as in CategoryEditor.
		row = 0;

		components2.clear();
		panels.clear();

		module.observers.forEach(option ->
		{
			addElement(option, width / 2 - getPanelWidth() / 2 + 35, height / 2 - getPanelHeight() / 2 + 5 + row * 17);
			row++;
		});

		super.initGui();
		setScroller(new PagedPanel(module.observers, width, height, height / 2 - getPanelHeight() / 2, height / 2 + getPanelHeight() / 2, 17, width / 2 + getPanelWidth() / 2 - 4, 1));
	}
}
