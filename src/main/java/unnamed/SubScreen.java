/*
 * Shader options screen with a SaveSlotList of packs on the left, a column of StatButton options
 * on the right, and three bottom buttons. initGui builds the layout, and onButtonClick changes
 * static Shaders settings, then refreshes labels, tooltips or renderers. updateButtons, run after
 * layout and after each pack selection, sets which controls are usable. drawScreen re-reads the
 * pack list on a timer that updateScreen counts down. Settings are saved by button 202, which also
 * returns to the parent screen, or otherwise when the screen closes.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.util.Iterator;

public class SubScreen extends BaseScreen{
	/**
	 * Five steps growing by a factor of √2 from 0.5 to 2. scaleLabels is read by the same index,
	 * so both arrays must keep the same length and order.
	 */
	private static final float[] scales = new float[] {0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F};
	private static final String[] scaleLabels = new String[] {ClientStringTable.strings[0xab6 & ~0x5d0b], ClientStringTable.strings[0x6b5 & ~0x7d02], ClientStringTable.strings[0xab6 & 0x6be], ClientStringTable.strings[~0x7548 & 0x22b7], ClientStringTable.strings[0x13bb & 0xabc]};
	private static final float[] smallScales = new float[] {0.0625F, 0.125F, 0.25F};
	private static final String[] smallLabels = new String[] {ClientStringTable.strings[0xab4 & 0x16f4], ClientStringTable.strings[0x3b7 & 0x1ab6], ClientStringTable.strings[~0x6903 & 0x6ab8]};
	protected final BaseScreen parent;
	protected String title = NameTable.strings[~0x1870 & 0x245];
	private boolean saved = false;
	private SaveSlotList saveList;
	/**
	 * Starts at -1 so the first draw refreshes the pack list.
	 */
	private int refreshTimer = -1;

	public static String getSmallLabel(float value) {
		return lookupLabel(value, smallScales, smallLabels);
	}

	public SubScreen(BaseScreen parent) {
		this.parent = parent;
	}

	public void drawLabel(String text, int x, int y, int color) {
		this.drawCenteredString(this.fontRenderer, text, x, y, color);
	}

	@Override
	public void initGui() {
		this.title = I18n.translate(ClientStringTable.strings[0xbfd & ~0x7d53]);
		if(Shaders.shaderPack == null) {
			Shaders.init();
		}

		int buttonWidth = 120;
		int buttonHeight = 20;
		// The right column is 120 wide with a 10-pixel margin. Its rows start at y=30 and step by
		// 20.
		int buttonX = this.width - buttonWidth - 10;
		int top = 30;
		int rowSpacing = 20;
		// The list takes the remaining width minus 20, e.g. 340 of a 480-pixel screen.
		int listWidth = this.width - buttonWidth - 20;
		this.saveList = new SaveSlotList(this, listWidth, this.height, top, this.height - 50, 16);
		this.saveList.setScrollButtons(7, 8);
		this.buttons.add(new StatButton(StatType.RESET, buttonX, top, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.FAST_RENDER, buttonX, top + rowSpacing, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.DYNAMIC_LIGHTS, buttonX, top + rowSpacing * 2, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.RENDER_SCALE, buttonX, top + rowSpacing * 3, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.SHADOW_SCALE, buttonX, top + rowSpacing * 4, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.BLUR, buttonX, top + rowSpacing * 5, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.PRESET_A, buttonX, top + rowSpacing * 6, buttonWidth, buttonHeight));
		this.buttons.add(new StatButton(StatType.PRESET_B, buttonX, top + rowSpacing * 7, buttonWidth, buttonHeight));
		// The two lower buttons centre on one quarter and three quarters of the list width: with
		// listWidth 340 they are 150 wide at x=10 and x=180.
		int smallWidth = Math.min(150, listWidth / 2 - 10);
		this.buttons.add(new GuiButton(201, listWidth / 4 - smallWidth / 2, this.height - 25, smallWidth, buttonHeight, TranslationLoader.translateKey(ClientStringTable.strings[0x32af & 0x6ad])));
		this.buttons.add(new GuiButton(202, listWidth / 4 * 3 - smallWidth / 2, this.height - 25, smallWidth, buttonHeight, I18n.translate(NameTable.strings[~0x2b86 & 0x2179])));
		this.buttons.add(new GuiButton(203, buttonX, this.height - 25, buttonWidth, buttonHeight, TranslationLoader.translateKey(ClientStringTable.strings[~0x7551 & 0x17af])));
		this.updateButtons();
	}

	public static String getToggleLabel(boolean enabled) {
		String onText = TranslationLoader.getStatusText();
		String offText = TranslationLoader.getTooltip();
		return enabled?onText:offText;
	}

	public static String getModeLabel(int mode) {
		// Modes 2 and 4 have fixed labels. Any other value shows the same text as a disabled
		// toggle.
		return mode == 2?ClientStringTable.strings[0x2ba & 0x12ae]:(mode == 4?ClientStringTable.strings[0x2eb & 0x22af]:TranslationLoader.getTooltip());
	}

	@Override
	protected void onButtonClick(GuiButton button) {
		if(button.enabled) {
			if(button instanceof StatButton) {
				StatButton statButton = (StatButton)button;
				switch(statButton.getType()) {
				case RESET:
					Shaders.resetOptions();
					Shaders.saveOptions();
					break;
				case FAST_RENDER:
					Shaders.fastRender = !Shaders.fastRender;
					this.game.renderUtil.reload();
					break;
				case DYNAMIC_LIGHTS:
					Shaders.dynamicLights = !Shaders.dynamicLights;
					this.game.renderUtil.reload();
					break;
				case RENDER_SCALE:
					float currentValue = Shaders.renderScale;
					float[] options = scales;
					// Steps to the next entry, or the previous one with Shift held, wrapping at
					// both ends: at 2.0 a click gives 0.5. A value between entries snaps up first,
					// so 0.8 becomes index 2 and a click moves to 1.4142.
					int index = indexOfNearest(currentValue, options);
					if(this.isShiftKeyDown()) {
						--index;
						if(index < 0) {
							index = options.length - 1;
						}
					} else {
						++index;
						if(index >= options.length) {
							index = 0;
						}
					}

					Shaders.renderScale = options[index];
					Shaders.applyRenderScale();
					break;
				case SHADOW_SCALE:
					currentValue = Shaders.shadowRenderScale;
					options = scales;
					// Same cycling over the same list, applied to shadows.
					index = indexOfNearest(currentValue, options);
					if(this.isShiftKeyDown()) {
						--index;
						if(index < 0) {
							index = options.length - 1;
						}
					} else {
						++index;
						if(index >= options.length) {
							index = 0;
						}
					}

					Shaders.shadowRenderScale = options[index];
					Shaders.applyShadowScale();
					break;
				case BLUR:
					currentValue = Shaders.blurRadius;
					options = smallScales;
					// Same cycling over smallScales. No apply call follows, so the new radius is
					// only stored.
					index = indexOfNearest(currentValue, options);
					if(this.isShiftKeyDown()) {
						--index;
						if(index < 0) {
							index = options.length - 1;
						}
					} else {
						++index;
						if(index >= options.length) {
							index = 0;
						}
					}

					Shaders.blurRadius = options[index];
					break;
				case FLAG_A:
					Shaders.flagA = !Shaders.flagA;
					break;
				case PRESET_A:
					Shaders.presetA.reset();
					break;
				case PRESET_B:
					Shaders.presetB.reset();
					Shaders.applyPreset();
					this.game.renderUtil.reload();
					break;
				case FLAG_B_SET:
					Shaders.flagB = !Shaders.flagB;
					break;
				case AA_MODE:
					// Cycles 0, 1, 2 and copies the mode into target and active so all three agree
					// before the label and filters refresh.
					Shaders.aaMode = (Shaders.aaMode + 1) % 3;
					Shaders.aaModeTarget = Shaders.aaModeActive = Shaders.aaMode;
					button.displayString = ClientStringTable.strings[0x43af & ~0x7900] + Shaders.aaModeNames[Shaders.aaMode];
					TextureUtil3.bindMipmapFilters();
					break;
				case HDR_MODE:
					Shaders.hdrMode = (Shaders.hdrMode + 1) % 2;
					button.displayString = ClientStringTable.strings[0x52ba & 0x6b4] + Shaders.onOffNames[Shaders.hdrMode];
					TextureUtil3.bindMipmapFilters();
					break;
				case VIGNETTE:
					Shaders.vignetteMode = (Shaders.vignetteMode + 1) % 2;
					button.displayString = ClientStringTable.strings[~0x554e & 0x2b1] + Shaders.onOffNames[Shaders.vignetteMode];
					TextureUtil3.bindMipmapFilters();
					break;
				case AMBIENT_OCCLUSION:
					Shaders.ambientOcclusion = !Shaders.ambientOcclusion;
					button.displayString = ClientStringTable.strings[~0x284c & 0xab6] + SubScreen.getToggleLabel(Shaders.ambientOcclusion);
					TextureUtil3.bindMipmapFilters();
				}

				statButton.updateTooltip();
			} else {
				switch(button.buttonId) {
				case 201:
					try {
						// Opens a file under the game run directory with the desktop's handler.
						// Any failure, such as Desktop being unsupported, is printed and the
						// screen stays open.
						Desktop.getDesktop().browse((new File(this.game.runDirectory, Shaders.documentationFile)).toURI());
					} catch (Throwable e) {
						e.printStackTrace();
					}
					break;
				case 202:
					new File(Shaders.shaderPacksDir, ClientStringTable.strings[~0x754c & 0x66bb]);
					Shaders.saveSettings();
					// Keeps onClosed from saving a second time.
					this.saved = true;
					this.game.setScreen(this.parent);
					break;
				case 203:
					StatsScreen statsScreen = new StatsScreen(this, DisplayManager.getOptions());
					DisplayManager.getGame().setScreen(statsScreen);
					break;
				default:
					this.saveList.onButtonPressed(button);
				}
			}
		}

	}

	public static int detectOsType() {
		// Lower-cases the property and defaults to an empty string, so matching ignores case and
		// an unset property yields 0.
		String osName = System.getProperty(NameTable.strings[~0x7a6c & 0x1119], "").toLowerCase();
		// Substrings are tested in this order and the first match wins. Codes 3 and 4 each accept
		// two substrings, and 0 means none matched.
		return osName.contains(DefaultStrings.strings[0x51e4 & ~0x7212]) ?1: (osName.contains(DefaultStrings.strings[~0x7e18 & 0x7fd]) ?2: (osName.contains(DefaultStrings.strings[~0x7201 & 0x3e7]) ?3: (osName.contains(DefaultStrings.strings[0x1f7 & 0x55e7]) ?3: (osName.contains(DefaultStrings.strings[~0x7a14 & 0x19e8]) ?4: (osName.contains(DefaultStrings.strings[0x45e9 & ~0x6e02]) ?4: 0)))));
	}

	public void updateButtons() {
		boolean vanilla = DisplayManager.isShaderPackLoaded();
		Iterator iterator = this.buttons.iterator();

		while(iterator.hasNext()) {
			GuiButton button = (GuiButton)iterator.next();
			// Buttons 201 and 202, and the button whose id equals RESET.ordinal(), stay as they
			// are. All others are enabled only when Config.isShaderPackLoaded().
			if(button.buttonId != 201 && button.buttonId != 202 && button.buttonId != StatType.RESET.ordinal()) {
				button.enabled = vanilla;
			}
		}

	}

	public static String getScaleLabel(float value) {
		return lookupLabel(value, scales, scaleLabels);
	}

	public GameClient getGame() {
		return this.game;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.renderBackground();
		this.saveList.draw(mouseX, mouseY);
		// Adding 20 lets about twenty updateScreen ticks pass before the next refresh, e.g. -1
		// becomes 19, then counts down to 0. If many ticks pass without a draw, several draws in a
		// row refresh until the timer rises above 0.
		if(this.refreshTimer <= 0) {
			this.saveList.refreshList();
			this.refreshTimer += 20;
		}

		this.drawCenteredString(this.fontRenderer, this.title + NameTable.strings[0x14b & 0x1049], this.width / 2, 15, 16777215);
		String info = StringTable.strings[0x5fb & 0x9df] + Shaders.versionString + NameTable.strings[0x64d2 & ~0x7f29] + Shaders.rendererName + NameTable.strings[0x2da & 0x24d7] + Shaders.vendorName;
		// The info line is centred when it fits within width - 5. Otherwise it is drawn from x=5
		// so its start stays visible.
		if(this.fontRenderer.getStringWidth(info) < this.width - 5) {
			// 8421504 is 0x808080, a mid grey, and 16777215 is 0xFFFFFF, white.
			this.drawCenteredString(this.fontRenderer, info, this.width / 2, this.height - 40, 8421504);
		} else {
			this.drawString(this.fontRenderer, info, 5, this.height - 40, 8421504);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	public static String lookupLabel(float value, float[] thresholds, String[] labels) {
		int index = indexOfNearest(value, thresholds);
		return labels[index];
	}

	@Override
	public void onClosed() {
		super.onClosed();
		if(!this.saved) {
			Shaders.saveSettings();
		}

	}

	/**
	 * Returns the first index whose threshold is at least value, or else the last index, so
	 * thresholds must be ascending. With scales, 0.8 gives 2 and 3.0 gives 4. An empty array
	 * returns -1.
	 */
	public static int indexOfNearest(float value, float[] thresholds) {
		for(int i = 0; i < thresholds.length; ++i) {
			float threshold = thresholds[i];
			if(threshold >= value) {
				return i;
			}
		}

		return thresholds.length - 1;
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		--this.refreshTimer;
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		this.saveList.handleMouseWheel();
	}
}
