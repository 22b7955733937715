package unnamed;

/**
 * Reads a written book: one page at a time on the book background, with page-turn arrows and a
 * done button. Pages are chat components in JSON; a page that does not parse is shown as plain
 * text.
 */
public class BookScreen extends BaseScreen {
    private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation(ClientStringTable.strings[0x02c0]);
    private static final int BOOK_WIDTH = 192;
    private static final int BOOK_HEIGHT = 192;
    private final EntityPlayer reader;
    private final ItemStack book;
    private final boolean editable;
    private ListTag pages;
    private int pageCount;
    private int currentPage;
    private PageTurnButton nextButton;
    private PageTurnButton previousButton;

    public BookScreen(EntityPlayer reader, ItemStack book, boolean editable) {
        this.reader = reader;
        this.book = book;
        this.editable = editable;
        CompoundTag tag = book.getTagValue();
        if (tag != null) {
            this.pages = tag.getList(StringTable4.strings[620], 8);
            this.pageCount = this.pages.size();
        }

        if (this.pageCount < 1) {
            this.pageCount = 1;
        }
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        int left = (this.width - BOOK_WIDTH) / 2;
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, 4 + BOOK_HEIGHT, 200, 20, I18n.translate(StringTable2.strings[0x79])));
        this.buttons.add(this.nextButton = new PageTurnButton(1, left + 120, 2 + 154, true));
        this.buttons.add(this.previousButton = new PageTurnButton(2, left + 38, 2 + 154, false));
        this.updateButtons();
    }

    private void updateButtons() {
        this.nextButton.visible = this.currentPage < this.pageCount - 1;
        this.previousButton.visible = this.currentPage > 0;
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.enabled) {
            if (button.buttonId == 0) {
                this.game.setScreen((BaseScreen) null);
            } else if (button.buttonId == 1) {
                if (this.currentPage < this.pageCount - 1) {
                    ++this.currentPage;
                }
            } else if (button.buttonId == 2) {
                if (this.currentPage > 0) {
                    --this.currentPage;
                }
            }

            this.updateButtons();
        }
    }

    private String getPageText() {
        if (this.pages == null || this.currentPage >= this.pages.size()) {
            return "";
        }

        String page = this.pages.getString(this.currentPage);
        try {
            return ComponentJsonAdapter.fromJson(page).getFormattedText();
        } catch (Exception e) {
            return page;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(BOOK_TEXTURE);
        int left = (this.width - BOOK_WIDTH) / 2;
        this.drawTexturedRect(left, 2, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);
        String indicator = (this.currentPage + 1) + " / " + this.pageCount;
        this.fontRenderer.drawString(indicator, left - this.fontRenderer.getStringWidth(indicator) + BOOK_WIDTH - 44, 18, 0);
        int y = 34;

        for (Object line : this.fontRenderer.listFormattedStringToWidth(this.getPageText(), 116)) {
            this.fontRenderer.drawString((String) line, left + 36, y, 0);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
