/*
 * Builds the shared frame for the setting editors: a dimmed background, a rounded content panel
 * and a 16-pixel-wide vertical button row on its left edge. Subclasses clear `components2` and
 * `panels`, call `addElement` for each setting and then call `initGui` here, so the button row is
 * added after their own widgets. Each widget writes its new value back to its setting through a
 * callback. `openScreen` records the target in `lastScreen`, and `onClosed` reads it to decide
 * whether to stop the HUD transition and reset `ModuleEditor.savedIndex`.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lwjgl.input.Keyboard;

public abstract class BaseEditor extends ScrollScreen {

	protected final BaseScreen parentScreen;
	private BaseScreen lastScreen;
	protected ResolutionScaler toolbar;

	public BaseEditor(BaseScreen parentScreen)
	{
		this.parentScreen = parentScreen;
	}

	/**
	 * Settings without values become a plain label shifted 7 pixels left. Otherwise one widget is
	 * built from the setting's type, and its callback writes the new value back into the setting.
	 * An unmatched type leaves `element` null, so nothing is added.
	 */
	protected void addElement(SettingBuilder option, int x, int y)
	{
		if (option.hasValues())
		{
			Widget element = null;

			switch (option.getType())
			{
			case PAIR:
				// On expand or collapse, the view scrolls by 37. Every `BoundWidget` or
				// `LabelWidget` listed after this picker moves by 34 to make room. `flag` turns on
				// when the picker itself is reached in `components2` order, so only later rows
				// shift and the picker stays put.
				element = new ColorPickerPanel(x + 1, y + 1, 10, 10, getPanelWidth() - 100, 0, option, (color, scroll) ->
				{
					if (scroll)
						scrollBy(37);
					else scrollBy(-37);

					AtomicBoolean flag = new AtomicBoolean(false);
					components2.forEach(component ->
					{
						if ((component instanceof BoundWidget || component instanceof LabelWidget) && (component == color || flag.get()))
						{
						flag.set(true);
						if (component == color)
							return;
						component.translate(scroll ? 34 : -34);
						}
					});
				}, (setting, component) -> setting.setValue(new HueCycler(ColorUtil.withAlpha(((ColorPickerPanel)component).colorRgb, ((ColorPickerPanel)component).savedLevel), ((ColorPickerPanel)component).brightnessSlider.value, (int)((ColorPickerPanel)component).alphaSlider.getScaledValue())), BaseEditor.this);
				break;
			case BOOLEAN:
				element = new CheckmarkWidget(x + 1, y + 1, 10, 10, option, (checkbox, parent) ->
						option.setValue(!option.getBoolean() ? true : false), this);
				break;
			// `getFloat(0)`, `getFloat(1)` and `getFloat(2)` feed both the slider and
			// `lerpSnapped`, so the stored value follows the same three parameters as the slider.
			// This case truncates the result to an int, while COLOR stores the float.
			case RGB:
				element = new FloatSliderWidget(x + 1, y + 4, 75, 5, option.getFloat(0), option.getFloat(1), option.getFloat(2), option.getInt(), option, (slider, parent) ->
						option.setValue((int)TrigLookup.lerpSnapped(((FloatSliderWidget)parent).sliderValue, option.getFloat(0), option.getFloat(1), option.getFloat(2))), this);
				// The slider is widened to the setting name's text width plus 6.
				element.setWidth((int)RenderUtil.bodyFont.getStringWidth(option.getName()) + 6);
				break;
			case COLOR:
				element = new FloatSliderWidget(x + 1, y + 4, 75, 5, option.getFloat(0), option.getFloat(1), option.getFloat(2), option.getFloatValue(), option, (slider, parent) ->
						option.setValue(TrigLookup.lerpSnapped(((FloatSliderWidget)parent).sliderValue, option.getFloat(0), option.getFloat(1), option.getFloat(2))), this);
				element.setWidth((int)RenderUtil.bodyFont.getStringWidth(option.getName()) + 6);
				break;
			case TOGGLE:
				// The callback stores a new `Toggle` built from whatever key code the widget
				// captured.
				element = new KeyBindWidget(x + 1, y + 1, 10, 10, option, (listener, button) ->
					option.setValue(new Toggle(((KeyBindWidget)button).keyCode)), this);
				element.setWidth((int)(RenderUtil.bodyFont.getStringWidth(option.getName()) + 4.0F));
				break;
			case MODES:
				element = new ListSelector(x + 1, y + 1, getPanelWidth() - 145, 100, 10, option.getInt(), option, (listener, button) ->
						option.setValue(((ListSelector)button).index), this);
				break;
			default:
				break;
			}

			if (element == null)
				return;

			components2.add(element);
		}
		else components2.add(new LabelWidget(x - 7, y + 3, 0, 10, option.getName(), true));
	}

	@Override
	public void initGui()
	{
		super.initGui();

		// The toolbar is created here, so subclasses may read its scale factor only after
		// `super.initGui()` has run.
		toolbar = new ResolutionScaler(game);
		// The row spans the panel's full height at its left edge. The trailing boolean on some
		// buttons depends on state: the parent button gets true only when a parent exists, and the
		// category button gets false when this screen is already a `CategoryEditor`.
		panels.add(new ButtonRow(width / 2 - getPanelWidth() / 2, height / 2 - getPanelHeight() / 2, width / 2 - getPanelWidth() / 2 + 16, height / 2 + getPanelHeight() / 2, 3, 14, AnchorType.VERTICAL)
				.setSpacing(1, 1)
				.add(new ButtonWidget(14, 14, StringTable3.strings[1009], button -> openScreen((BaseScreen)null)), AnchorSide.TOP)
				.add(new ButtonWidget(14, 14, StringTable4.strings[565], button -> openScreen(parentScreen)), AnchorSide.TOP, parentScreen != null ? true : false)
				.add(new ButtonWidget(14, 14, StringTable3.strings[1010], button -> {}), AnchorSide.BOTTOM, false)
				.add(new ButtonWidget(14, 14, StringTable4.strings[567], button -> openScreen(new CategoryEditor(this))), AnchorSide.BOTTOM, this instanceof CategoryEditor ? false : true)
				.add(new ButtonWidget(14, 14, StringTable4.strings[566], button -> openScreen(new ModuleEditor(this))), AnchorSide.BOTTOM));

		if (game.context.session.worldState.backgroundBlur.getBoolean())
			game.context.session.hudRenderer.startTransition(5.0F);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		super.drawScreen(mouseX, mouseY, partialTicks);

		// `enabled` is false for as long as any colour picker's saturation, hue or threshold
		// control is hovered, and true again once none is.
		enabled = components2.stream().filter(component -> component instanceof ColorPickerPanel).noneMatch(component ->
		{
			ColorPickerPanel color = (ColorPickerPanel)component;

			return color.saturationPicker.hovered || color.hueSlider.hovered || color.thresholdSlider.hovered ? true : false;
		});
	}

	@Override
	public void onClosed()
	{
		super.onClosed();
		// The transition stops unless this screen is switching to a different `BaseEditor` that is
		// not the parent, while a parent exists. For example, opening `ModuleEditor` from the
		// category button keeps it running. Closing with the null target stops it, and also resets
		// `savedIndex` when a parent exists, because null then differs from the parent.
		if (lastScreen == null || !(lastScreen instanceof BaseEditor) || lastScreen == parentScreen || parentScreen == null)
		{
			if (lastScreen != parentScreen)
				ModuleEditor.savedIndex = 0;

			game.context.session.hudRenderer.stopTransition();
		}
	}

	@Override
	protected void onKeyTyped(char typedChar, int keyCode)
	{
		/* Escape returns to the parent screen unless a key-bind widget is waiting for a key */
		if (keyCode == Keyboard.KEY_ESCAPE && (components2.stream().noneMatch(component -> component instanceof KeyBindWidget) || components2.stream().filter(component -> component instanceof KeyBindWidget).noneMatch(component -> ((KeyBindWidget)component).listening)))
		{
			openScreen(parentScreen);
			// With no parent the target is null, which leaves no screen open, so the mouse is
			// grabbed again.
			if (game.currentScreen == null)
				game.grabMouse();
		}
		else super.onKeyTyped(typedChar, keyCode);
	}

	/**
	 * The parameter shadows the field name, and it is the target screen. `lastScreen` is set
	 * before `setScreen` so that `onClosed` sees the new target if the switch closes this screen.
	 */
	protected void openScreen(BaseScreen parentScreen)
	{
		lastScreen = parentScreen;
		game.setScreen(parentScreen);
	}

	/**
	 * Two thirds of the width, with a minimum of 356. For example, width 900 gives 600, and width
	 * 480 gives 320, which is raised to 356.
	 */
	protected int getPanelWidth()
	{
		return Math.max(356, width - width / 3);
	}

	protected int getPanelHeight()
	{
		return height - height / 3;
	}

	@Override
	public void drawBackground()
	{
		ColorUtil.drawRect(0, 0, width, height, new Color(0, 0, 0, 125).getRGB());
		// The panel starts 18 pixels right of the panel's left edge, leaving room for the 16-pixel
		// button row.
		ColorUtil.drawRoundedRect(width / 2 - getPanelWidth() / 2 + 18, height / 2 - getPanelHeight() / 2, width / 2 + getPanelWidth() / 2, height / 2 + getPanelHeight() / 2, 5.0F, new Color(0, 0, 0, 140).getRGB());

		if (game.context.session.worldState.showFrames.getBoolean())
			FrameRenderer.renderFrame(game, width, height);
	}
}
