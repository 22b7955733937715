/*
 * Effect-selection screen driven by three fields of the properties inventory. Field 0 limits which
 * rows are enabled, and fields 1 and 2 hold the chosen primary and secondary effect ids. initGui
 * adds confirm and close and flags a rebuild, and updateScreen then creates the effect slot rows.
 * A slot click stores its id in field 1 or 2 and rebuilds all buttons. Confirm sends fields 1 and
 * 2 as a payload and closes the screen.
 */
package unnamed;

import io.netty.buffer.Unpooled;

public class SlotGridScreen extends ContainerGui {
	private ConfirmButton confirmButton;
	private boolean needsRebuild;
	private final ItemInventory properties;
	static final ResourceLocation backgroundTexture5 = new ResourceLocation(ClientStringTable.strings[0x39D & ~0x4C42]);

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.game.getTextureManager().bindTexture(backgroundTexture5);
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
		// animOffset is raised while the four item stacks, 22 px apart on one row, are rendered,
		// and set back to 0 afterwards.
		this.scaledRes.animOffset = 100.0f;

		this.scaledRes.renderEntity(new ItemStack(Items.item164), left + 42, top + 109);
		this.scaledRes.renderEntity(new ItemStack(Items.diamond), left + 42 + 22, top + 109);
		this.scaledRes.renderEntity(new ItemStack(Items.goldIngot), left + 42 + 44, top + 109);
		this.scaledRes.renderEntity(new ItemStack(Items.ironIngot), left + 42 + 66, top + 109);

		this.scaledRes.animOffset = 0.0f;
	}

	@Override
	protected void onButtonClick(GuiButton button) {
		if (button.buttonId == -2) {
			this.game.setScreen((BaseScreen) null);
		} else if (button.buttonId == -1) {
			String channel = ClientStringTable.strings[~0x7C64 & 0x13DA];
			PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
			// The payload body is two ints, field 1 followed by field 2.
			buffer.writeInt(this.properties.getField(1));
			buffer.writeInt(this.properties.getField(2));
			this.game.getConnection().send(new RawPayload(channel, buffer));
			this.game.setScreen((BaseScreen) null);
		} else if (button instanceof ItemChoiceSlot) {
			if (((ItemChoiceSlot) button).isSelected()) {
				return;
			}
			// the row sits in the high bits of the id, the item id in the low byte
			int aO = button.buttonId;
			// Only ids below 256 survive the low-byte split; e.g. row 3 with id 10 packs to 0x30A,
			// unpacks to 10 and row 3, and goes to field 2.
			int i = aO & 0xFF;
			if (aO >> 8 < 3) {
				this.properties.setField(1, i);
			} else {
				this.properties.setField(2, i);
			}
			// Clearing the buttons and calling initGui re-adds confirm and close and sets
			// needsRebuild, so updateScreen recreates every slot with the new selection.
			this.buttons.clear();
			this.initGui();
			this.updateScreen();
		}
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		int level = this.properties.getField(0);
		int selectedId = this.properties.getField(1);
		int secondId = this.properties.getField(2);
		// Rows are built once per initGui, and only when field 0 is non-negative; until then only
		// the confirm and close buttons exist.
		if (this.needsRebuild && level >= 0) {
			this.needsRebuild = false;
			for (int tab = 0; tab <= 2; ++tab) {
				int length = BeaconBlockEntity.effectTable[tab].length;
				// Slots are 22 px wide with 2 px gaps; e.g. 2 effects give 46 px, so they sit at
				// guiLeft+53 and guiLeft+77, centred on guiLeft+76.
				int rowWidth = length * 22 + (length - 1) * 2;
				for (int col = 0; col < length; ++col) {
					int itemId = BeaconBlockEntity.effectTable[tab][col].effectId;
					ItemChoiceSlot slot = new ItemChoiceSlot(this, tab << 8 | itemId, this.guiLeft + 76 + col * 24 - rowWidth / 2, this.guiTop + 22 + tab * 25, itemId, tab);
					this.buttons.add(slot);
					// Rows at or above field 0 are disabled; e.g. a value of 2 leaves rows 0 and 1
					// usable and the rest greyed.
					if (tab >= level) {
						slot.enabled = false;
						continue;
					}
					if (itemId != selectedId)
						continue;
					slot.setSelected(true);
				}
			}
			int tab = 3;
			// Row 3 reserves one extra column, filled below with the current primary effect when
			// field 1 is positive.
			int columns = BeaconBlockEntity.effectTable[tab].length + 1;
			int rowWidth = columns * 22 + (columns - 1) * 2;
			for (int col = 0; col < columns - 1; ++col) {
				int itemId = BeaconBlockEntity.effectTable[tab][col].effectId;
				ItemChoiceSlot slot = new ItemChoiceSlot(this, tab << 8 | itemId, this.guiLeft + 167 + col * 24 - rowWidth / 2, this.guiTop + 47, itemId, tab);
				this.buttons.add(slot);
				if (tab >= level) {
					slot.enabled = false;
					continue;
				}
				if (itemId != secondId)
					continue;
				slot.setSelected(true);
			}
			if (selectedId > 0) {
				// The extra slot pairs the primary id with row 3, so clicking it stores that id in
				// field 2; it shows as selected when both fields match.
				ItemChoiceSlot slot = new ItemChoiceSlot(this, tab << 8 | selectedId, this.guiLeft + 167 + (columns - 1) * 24 - rowWidth / 2, this.guiTop + 47, selectedId, tab);
				this.buttons.add(slot);
				if (tab >= level) {
					slot.enabled = false;
				} else if (selectedId == secondId) {
					slot.setSelected(true);
				}
			}
		}
		// Runs on every update: confirm needs a stack in slot 0 and a positive primary id, and
		// confirmButton must already exist, so initGui has to run first.
		this.confirmButton.enabled = this.properties.getStackInSlot(0) != null && selectedId > 0;
	}

	@Override
	public void initGui() {
		super.initGui();
		// onButtonClick tells these two apart from the effect slots by their ids -1 and -2.
		this.buttons.add(this.confirmButton = new ConfirmButton(this, -1, this.guiLeft + 164, this.guiTop + 107));
		this.buttons.add(new CloseButton(this, -2, this.guiLeft + 190, this.guiTop + 107));
		this.needsRebuild = true;
		this.confirmButton.enabled = false;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		// Item lighting is off while the headings and tooltip draw, and switched back on at the
		// end.
		GlLighting.disableItemLighting();
		this.drawCenteredString(this.fontRenderer, I18n.translate(ClientStringTable.strings[0x3DB & ~0x2844]), 62, 10, 14737632);
		this.drawCenteredString(this.fontRenderer, I18n.translate(ClientStringTable.strings[0x33FF & ~0x7863]), 169, 10, 14737632);
		// Only the first hovered button shows a tooltip, with mouse coordinates made relative to
		// the panel like the heading positions.
		for (GuiButton button : this.buttons) {
			if (!button.isHovered())
				continue;
			button.onMouseDragged(mouseX - this.guiLeft, mouseY - this.guiTop);
			break;
		}
		GlLighting.enableItemLighting();
	}

	public SlotGridScreen(Inventory playerInventory, ItemInventory properties) {
		super(new PlayerInventoryContainer(playerInventory, properties));
		this.properties = properties;
		this.xSize = 230;
		this.ySize = 219;
	}
}
