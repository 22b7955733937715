/*
 * In-game menu screen that lays out seven buttons, draws either a rotating logo with a title
 * texture or a centred caption above them, and sends each button id to a matching screen or
 * action. Whether a world is loaded changes some labels and decides where leaving goes. When the
 * menu's allowEdit setting is on, the screen sets the sound manager's volume during layout and
 * stops all sounds on close.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MainMenuScreen extends BaseScreen {

	private final CosineEase timer;
	private final ResourceLocation titleTexture;
	private final ResourceLocation logoTexture = new ResourceLocation(ClientStringTable.strings[594]);

	@Override
	public void updateScreen() {
		super.updateScreen();
	}

	@Override
	public void onClosed() {
		if (game.context.menu.settings.allowEdit.isEnabled()) {
			game.context.menu.soundManager.stopAll();
		}
	}

	/**
	 * Turns the logo half a turn as the eased timer runs; the timer is started and looped on the
	 * first frame drawn. With width 400 and height 240, x is 182 and button index 1 (id 4) sits at
	 * 68, so y is 68 - 18 - 32 = 18. With two or fewer buttons y is -100, above the screen.
	 */
	private void drawLogo(double width) {
		if (!this.timer.isRunning()) {
			this.timer.start();
			this.timer.loop();
		}

		float size = 18.0F;
		double x = width / 2.0 - size;
		double y = this.buttons.size() > 2 ? (this.buttons.get(1)).yPosition - size - 32.0F : -100.0;
		GL11.glPushMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The inner translations move the pivot to (size, size) from the quad's corner, so the
		// logo spins about that point. Push and pop keep the rotation off the title drawn after
		// it.
		GL11.glTranslatef((float) x, (float) y, 1.0F);
		GL11.glTranslatef(size, size, size);
		GL11.glRotatef(180.0F * this.timer.getProgress(), 0.0F, 0.0F, 1.0F);
		GL11.glTranslatef(-size, -size, -size);

		DrawUtil.drawTexturedQuad(this.logoTexture, size, 0.0F, 0.0F);
		GL11.glPopMatrix();
		DrawUtil.drawTexturedQuad(this.titleTexture, size, (float) x, (float) y);
	}

	/**
	 * Adds the buttons to the screen.
	 */
	@Override
	public void initGui() {
		this.buttons.clear();
		int buttonOffset = -16;
		// Rows sit at height / 4 plus 24 to 120 in steps of 24, less 16; at height 240 that gives
		// 68, 92, 116, 140 and 164. Half-width buttons are 98 wide at -100 and +2 from the centre,
		// leaving a 4-pixel gap.
		this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + buttonOffset, I18n.translate(BlockStrings.strings[860])));

		// Index 0 is the id 1 button added just above, so only its label changes.
		if (!this.game.isWorldLoaded()) {
			((GuiButton) this.buttons.get(0)).displayString = I18n.translate(BlockStrings.strings[861]);
		}

		this.buttons.add(new GuiButton(4, this.width / 2 - 100, this.height / 4 + 24 + buttonOffset, I18n.translate(BlockStrings.strings[862])));
		this.buttons.add(
				new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + buttonOffset, 98, 20, I18n.translate(BlockStrings.strings[863]))
		);
		// The id 7 click handler repeats this test, so its label and its action agree.
		boolean isCheats = this.game.isWorldLoaded() && !this.game.world.getWorldInfo().isSneaking();
		this.buttons.add(
				new GuiButton(
						7,
						this.width / 2 + 2,
						this.height / 4 + 96 + buttonOffset,
						98,
						20,
						isCheats ? I18n.translate(BlockStrings.strings[864]) : I18n.translate(BlockStrings.strings[865])
				)
		);
		this.buttons.add(new GuiButton(5, this.width / 2 - 100, this.height / 4 + 48 + buttonOffset, 98, 20, I18n.translate(StringTable4.strings[453])));
		this.buttons.add(new GuiButton(6, this.width / 2 + 2, this.height / 4 + 48 + buttonOffset, 98, 20, I18n.translate(StringTable3.strings[331])));
		this.buttons.add(new GuiButton(8, this.width / 2 - 100, this.height / 4 + 72 + buttonOffset, I18n.translate(BlockStrings.strings[866])));
		if (this.game.context.menu.settings.allowEdit.isEnabled()) {
			this.game.context.menu.soundManager.setVolume(0.5F);
		}
	}

	public MainMenuScreen() {
		this.titleTexture = new ResourceLocation(ClientStringTable.strings[595]);
		this.timer = new CosineEase(4000L);
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.renderBackground();
		if (this.game.context.menu.settings.showLogo.isEnabled()) {
			this.drawLogo(this.width);
		} else {
			this.drawCenteredString(this.fontRenderer, I18n.translate(BlockStrings.strings[867]), this.width / 2, 40, 16777215);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void onButtonClick(GuiButton button) {
		switch (button.buttonId) {
			case 0:
				this.game.setScreen(new GameMenuScreen(this, this.game.gameOptions));
				break;
			case 1:
				if (this.game.player.connection != null) {
					this.game.player.connection.disconnect(null);
				}

				this.game.player.unloadWorld();
				// Read before setWorld(null), so the choice of next screen uses the state from
				// before leaving.
				boolean integrated = this.game.isWorldLoaded();
				button.enabled = false;
				this.game.getSoundHandler().stopAll();
				this.game.setWorld(null);
				if (integrated) {
					this.game.setScreen(new PanoramaScreen());
				} else {
					this.game.setScreen(new ServerSelectScreen(new PanoramaScreen()));
				}
				break;
			case 4:
				this.game.setScreen(null);
				// Falls through into the shared break below.
				this.game.grabMouse();
			case 2:
			case 3:
			default:
				break;
			case 5:
				this.game.setScreen(new WorldMapScreen(this, this.game.player.getStats()));
				break;
			case 6:
				this.game.setScreen(new TabbedMenuScreen(this, this.game.player.getStats()));
				break;
			case 7:
				boolean isCheats = this.game.isWorldLoaded() && !this.game.world.getWorldInfo().isSneaking();
				if (isCheats) {
					this.game.setScreen(new WorldOptionsScreen(this));
				} else {
					this.game.setScreen(new ModuleEditor(null));
				}
				break;
			case 8:
				this.game.setScreen(new ServerSelectScreen(null));
		}
	}
}
