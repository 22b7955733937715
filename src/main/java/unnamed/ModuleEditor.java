/*
 * Shows modules as a grid of toggle buttons, three per row, filtered by the search box text. A
 * module stays listed when its name or any of its observers' names contains a match for the glob.
 * Every key press while the search box is focused rebuilds the whole list. The static `savedIndex`
 * is updated every frame from the scroll offset and restored after each rebuild, so scrolling
 * survives reopening unless `BaseEditor.onClosed` resets it.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ModuleEditor extends BaseEditor {

	private int column;
	private int listHeight;
	private int scrollOffset2;
	private TextFieldWidget searchField;
	private final int spacing = 3;
	private boolean rebuildOnOpen;
	/**
	 * Shared by all instances. `BaseEditor.onClosed` resets it to 0 when a close does not return
	 * to the parent.
	 */
	public static int savedIndex = 0;

	public ModuleEditor(BaseScreen parent)
	{
		super(parent);
	}

	@Override
	public void onClosed()
	{
		super.onClosed();

		Keyboard.enableRepeatEvents(false);
		game.context.session.entityTracker.save();
	}

	@Override
	public void initGui()
	{
		// The first call passes false, which creates the search field. Every later call, such as
		// after a resize, reuses the existing field and its text.
		rebuildList(rebuildOnOpen);
		rebuildOnOpen = true;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawBackground();

		// Stored before drawing so that the next rebuild or reopen can scroll back to the same
		// place.
		savedIndex = getScrollOffset();

		int x1 = (width / 2 - getPanelWidth() / 2) * toolbar.getScaleFactor();
		int y1 = (height / 2 - getPanelHeight() / 2 + 1) * toolbar.getScaleFactor();
		int x2 = (width / 2 + getPanelWidth() / 2) * toolbar.getScaleFactor();
		// The bottom 20 pixels are left out of the clip box.
		int y2 = (height / 2 + getPanelHeight() / 2 - 20) * toolbar.getScaleFactor();
		int w = x2 - x1;
		int h = y2 - y1;

		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		beginScissor(toolbar, x1, y1, w, h);
		super.drawScreen(mouseX, mouseY, partialTicks);
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	@Override
	protected void onKeyTyped(char typedChar, int keyCode)
	{
		super.onKeyTyped(typedChar, keyCode);

		// The super call runs first, so the rebuild sees the text that already includes this key.
		if (searchField.isFocused())
			rebuildList(true);
	}

	public void rebuildList(boolean rebuild)
	{
		scrollOffset2 = 1;
		column = 1;
		listHeight = calcListY(centerX() / 6) / 8;

		components2.clear();
		panels.clear();

		if (rebuild) {
			components2.add(searchField);
			searchField.x = width / 2 + getPanelWidth() / 2 - 104;
			searchField.y = height / 2 - getPanelHeight() / 2 + 4;
		}
		else components2.add(searchField = new TextFieldWidget(width / 2 + getPanelWidth() / 2 - 104, height / 2 - getPanelHeight() / 2 + 4, 100, 10, StringTable5.strings[34], this));

		LinkedHashSet<? extends Structure> set = new LinkedHashSet(game.context.session.inputHandler.getModules());
		LinkedHashSet<Structure> skippedModules = Sets.newLinkedHashSet();
		set.forEach((Consumer<Structure>)module ->
		{
			// Two separate tests must both fail before a module is skipped: the module name, and
			// then each observer name. `find` accepts a match anywhere in the name.
			if (!RenderUtil.compileGlob(searchField.getText()).matcher(module.name).find() && module.observers.stream().noneMatch(observer -> RenderUtil.compileGlob(searchField.getText()).matcher(observer.getName()).find()))
				skippedModules.add(module);
			else addModuleButton(module);
		});

		// The set only loses skipped modules when `rebuild` is true. On the very first build, the
		// scroller therefore counts every module, filtered or not.
		if (rebuild)
			set.removeAll(skippedModules);

		super.initGui();

		// The page size is `spacing` (3), so the scroller's item count is the number of grid rows.
		setScroller(new PagedPanel(set, width, height, height / 2 - getPanelHeight() / 2 + 20, height / 2 + getPanelHeight() / 2 - 20, 40, width / 2 + getPanelWidth() / 2 - 4, spacing));
		scrollTo(savedIndex);
		// Key repeat is switched on for typing in the search field and switched off again in
		// `onClosed`.
		Keyboard.enableRepeatEvents(true);
	}

	private void addModuleButton(Structure module)
	{
		int w = 90;
		int h = 15;
		int x1 = width / 2 - getPanelWidth() / 2 + 18 + h;
		int _y = calcListY(h);
		SlotSpacing slot = new SlotSpacing(x1, _y, listHeight, spacing);
		// A button is at least 90 pixels wide, and wider when the slot size allows.
		int _w = Math.max(w, slot.itemSize());
		int rowHeight = 23;
		int x = slot.position(column - 1);
		// This passes 23 + 10 = 33, and `rowY` adds another 10, so rows are 43 pixels apart. For
		// example, row 2 starts at panel top + 20 + 43.
		int y1 = (int)rowY(scrollOffset2, rowHeight + 10);

		components2.add(new ToggleWidget(x + 1, y1 + 1, _w, rowHeight, module, button ->
		{
			// The flag only flips when no other component is hovered, so a click on the settings
			// icon drawn over this button does not also toggle the module.
			if (components2.stream().filter(o -> o != button ? true : false).noneMatch(o -> o.hovered))
			{
				module.setFlagged(!module.isFlagged() ? true : false);
				module.notifyChange();
			}
		}));

		// The icon sits 8 pixels inside the button's bottom-right corner. It appears only for
		// modules that have observers.
		if (module.observers.size() > 0)
			components2.add(new IconWidget(x + _w - 8, y1 + rowHeight - 8, 6, 6, StringTable4.strings[567], 14, true, module, button ->
			{
				module.openScreen();
			}));

		column++;

		// After the third column, the count wraps back to the first column and moves down one row.
		if (column > spacing)
		{
			column = 1;
			scrollOffset2 += 1;
		}
	}

	private int calcListY(int buttonHeight)
	{
		return width / 2 + getPanelWidth() / 2 - buttonHeight - (width / 2 - getPanelWidth() / 2 + 18 + buttonHeight);
	}

	private double rowY(double _y, int buttonHeight)
	{
		return height / 2 - getPanelHeight() / 2 + 20 + (_y - 1) * (buttonHeight + 10);
	}

	private int centerX()
	{
		return width / 2 + getPanelWidth() / 2 - (width / 2 - getPanelWidth() / 2 + 16);
	}

	private int clampedX(int buttonHeight)
	{
		return height / 2 + getPanelHeight() / 2 + buttonHeight - (height / 2 - getPanelHeight() / 2 - buttonHeight);
	}
}
