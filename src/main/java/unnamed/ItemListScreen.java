/*
 * Edits a stack of block layers parsed from a string and, on confirm, writes it back to the parent
 * world-creation screen. The constructor parses the incoming value into list. initGui builds the
 * ItemListWidget, which reads list directly, so initGui must run before any drawing or clicks.
 * After each button click the layer offsets and button states are recomputed. The widget shows
 * layers in reverse order, so this screen mirrors its selected row into a list index before
 * removing.
 */
package unnamed;

public class ItemListScreen extends BaseScreen
{
    private final CreateWorldScreen parent;
    private String titleText;
    private String headerLabel;
    private String sideLabel;
    /**
     * The constructor's parse replaces this default. ItemListWidget reads it directly for both row
     * count and row contents.
     */
    LayeredBlockData list = LayeredBlockData.createDefault();
    private ItemListWidget listWidget;
    private GuiButton editButton;
    private GuiButton removeButton;
    private GuiButton upButton;

    public ItemListScreen(CreateWorldScreen parent, String value)
    {
        this.parent = parent;
        this.loadFrom(value);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.listWidget.draw(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
        int i = this.width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.headerLabel, i, 32, 16777215);
        // Right-aligns sideLabel to end at i + 213, the same right edge ItemListWidget uses for
        // each row's count text.
        this.drawString(this.fontRenderer, this.sideLabel, i + 2 + 212 - 1 - this.fontRenderer.getStringWidth(this.sideLabel), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void initGui()
    {
        this.buttons.clear();
        this.titleText = I18n.translate(ScreenStrings.strings[~0x3C02 & 0x23FF]);
        this.headerLabel = I18n.translate(ScreenStrings.strings[~0x7C01 & 0x63FF]);
        this.sideLabel = I18n.translate(ScreenStrings.strings[~0x7C00 & 0x33FF]);
        this.listWidget = new ItemListWidget(this);
        this.buttons.add(this.upButton = new GuiButton(2, this.width / 2 - 154, this.height - 52, 100, 20, I18n.translate(UiStrings.strings[0x50 & 0x5289]) + UiStrings.strings[0xC1 & 0x2701]));
        this.buttons.add(this.removeButton = new GuiButton(3, this.width / 2 - 50, this.height - 52, 100, 20, I18n.translate(UiStrings.strings[~0x7B95 & 0x1112]) + UiStrings.strings[0x581 & 0x1065]));
        this.buttons.add(this.editButton = new GuiButton(4, this.width / 2 - 155, this.height - 52, 150, 20, I18n.translate(UiStrings.strings[3 & 0x823])));
        this.buttons.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(CommonStrings.strings[0x1079 & 0x2AFB])));
        this.buttons.add(new GuiButton(5, this.width / 2 + 5, this.height - 52, 150, 20, I18n.translate(UiStrings.strings[0x4446 & ~0x7FFB])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(CommonStrings.strings[0x2055 & ~0x3F00])));
        // upButton and removeButton start hidden, and updateButtons also keeps both disabled.
        this.removeButton.visible = this.upButton.visible = false;
        this.list.updateOffsets();
        this.updateButtons();
    }

    public void loadFrom(String value)
    {
        this.list = LayeredBlockData.parse(value);
    }

    public String getSerialized()
    {
        return this.list.toString();
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        // The widget shows layers top-down, so the selection index is mirrored
        int i = this.list.getLayers().size() - this.listWidget.selectedIndex - 1;

        // Id 1 leaves without saving, while id 0 below stores the serialized layers in the
        // parent's generatorOptions before leaving.
        if (button.buttonId == 1)
        {
            this.game.setScreen(this.parent);
        }
        else if (button.buttonId == 0)
        {
            this.parent.generatorOptions = this.getSerialized();
            this.game.setScreen(this.parent);
        }
        else if (button.buttonId == 5)
        {
            this.game.setScreen(new CreateWorldScreen2(this));
        }
        else if (button.buttonId == 4 && this.hasSelection())
        {
            // i names a real layer only when hasSelection holds; with no selection (-1) it equals
            // the size, so it is used only under that guard. Example: 3 layers with row 0 selected
            // gives i = 2, the last layer.
            this.list.getLayers().remove(i);
            // Keeps the selection on a valid row. With 3 layers and row 2 selected, size drops to
            // 2 and the selection moves to row 1. Emptying the list gives -1, so hasSelection
            // turns false.
            this.listWidget.selectedIndex = Math.min(this.listWidget.selectedIndex, this.list.getLayers().size() - 1);
        }

        // Runs after every branch, including cancel and save, so offsets and button states match
        // list.
        this.list.updateOffsets();
        this.updateButtons();
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.listWidget.handleMouseInput();
    }

    public void updateButtons()
    {
        boolean flag = this.hasSelection();
        this.editButton.enabled = flag;
        this.removeButton.enabled = flag;
        this.removeButton.enabled = false;
        this.upButton.enabled = false;
    }

    private boolean hasSelection()
    {
        // True only for an index that names an existing row; -1 means no selection.
        return this.listWidget.selectedIndex > -1 && this.listWidget.selectedIndex < this.list.getLayers().size();
    }
}
