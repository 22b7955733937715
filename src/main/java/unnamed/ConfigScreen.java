/*
 * Builds a settings screen that lays out one button per entry of a fixed option list in a
 * two-column grid, adds two bulk-detail buttons and a done button, and draws the title above them.
 * initGui rebuilds every button from scratch. onButtonClick applies the clicked change, then runs
 * init again so each label shows the new option values. The done button saves the options and
 * switches back to the screen passed in at construction.
 */
package unnamed;

public class ConfigScreen extends BaseScreen
{
	private final GameOptions gameOptions;
	private final BaseScreen parent;
	protected String title;
	/**
	 * The order of this array sets the grid placement: entry i goes to column i % 2 and row i / 2.
	 */
	private static final GameSettingOption[] optionTypes;
	
	public ConfigScreen(final BaseScreen guiscreen, final GameOptions settings) {
		this.parent = guiscreen;
		this.gameOptions = settings;
	}
	
	@Override
	public void initGui() {
		this.title = I18n.translate(q.q[0x1276 & 0x8f6]);
		// Cleared first because init runs again after every click; without this, each rebuild
		// would add another full set of buttons.
		this.buttons.clear();
		for (int i = 0; i < ConfigScreen.optionTypes.length; ++i) {
			final GameSettingOption gamesettings$options = ConfigScreen.optionTypes[i];
			// Two columns 160 apart: with width 480 and height 360, i = 3 gives x = 240 - 155 +
			// 160 = 245 (right column) and y = 60 + 21 * 1 - 12 = 69 (second row).
			final int j = this.width / 2 - 155 + i % 2 * 160;
			final int k = this.height / 6 + 21 * (i / 2) - 12;
			if (!gamesettings$options.isFloatOption()) {
				this.buttons.add(new OptionSliderButton(gamesettings$options.getId(), j, k, gamesettings$options, this.gameOptions.getDisplayString(gamesettings$options)));
			}
			else {
				this.buttons.add(new OptionButton(gamesettings$options.getId(), j, k, gamesettings$options));
			}
		}
		// Both bulk buttons sit below the grid at height / 6 + 179. Ids 210 and 211 are the values
		// onButtonClick matches.
		this.buttons.add(new GuiButton(210, this.width / 2 - 155, this.height / 6 + 168 + 11, 70, 20, TranslationLoader.translateKey(q.q[~0x7f08 & 0x1277])));
		this.buttons.add(new GuiButton(211, this.width / 2 - 155 + 80, this.height / 6 + 168 + 11, 70, 20, TranslationLoader.translateKey(q.q[0x27a & 0x1478])));
		this.buttons.add(new IconButton2(200, this.width / 2 + 5, this.height / 6 + 168 + 11, I18n.translate(q.q[~0x7782 & 0x557b])));
	}
	
	@Override
	public void drawScreen(final int i, final int j, final float f) {
		this.renderBackground();
		this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
		super.drawScreen(i, j, f);
	}
	
	@Override
	protected void onButtonClick(final GuiButton guibutton) {
		if (guibutton.enabled) {
			// Only IconButton2 instances with ids below 200 step an option by 1. The label is then
			// refreshed from the option looked up by the same id.
			if (guibutton.buttonId < 200 && guibutton instanceof IconButton2) {
				this.gameOptions.applyIntOption(((IconButton2)guibutton).getIcon(), 1);
				guibutton.displayString = this.gameOptions.getDisplayString(GameSettingOption.byId(guibutton.buttonId));
			}
			if (guibutton.buttonId == 200) {
				this.game.gameOptions.saveOptions();
				this.game.setScreen(this.parent);
			}
			if (guibutton.buttonId == 210) {
				this.game.gameOptions.setAllDetails(true);
			}
			if (guibutton.buttonId == 211) {
				this.game.gameOptions.setAllDetails(false);
			}
			// Recomputes the scaled size and re-inits, so labels also change after a bulk-detail
			// click.
			final ResolutionScaler scaledresolution = new ResolutionScaler(this.game);
			this.init(this.game, scaledresolution.getWidth(), scaledresolution.getHeight());
		}
	}
	
	static {
		optionTypes = new GameSettingOption[] { GameSettingOption.ANISOTROPIC_FILTERING, GameSettingOption.ANTI_ALIAS, GameSettingOption.SHOW_BLOCK_OUTLINE, GameSettingOption.FANCY_CLOUDS, GameSettingOption.SHOW_CLOUDS, GameSettingOption.SHOW_SKY, GameSettingOption.SHOW_SUN, GameSettingOption.SHOW_STARS, GameSettingOption.SHOW_WEATHER, GameSettingOption.VIEW_BOBBING, GameSettingOption.SHOW_SNOW, GameSettingOption.SHOW_TREES, GameSettingOption.SHOW_DECORATIONS, GameSettingOption.SHOW_FOG, GameSettingOption.SHOW_REFLECTIONS, GameSettingOption.SHOW_WATER, GameSettingOption.FANCY_FOG, GameSettingOption.CHUNK_UPDATES };
	}
}
