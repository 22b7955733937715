/*
 * Shows folders and entries in one scrolling list. When showFolders is set, the first
 * folders.size() rows are DirNode folders and the rest map to entries; otherwise only entries
 * appear. Clicking a folder asks the screen to open a folder. Clicking an entry moves it to the
 * selected list through the screen, and the entry is removed here only when the screen accepts it.
 */
package unnamed;

import java.util.List;

public class ModFolderList extends AbstractEntryList {
    private static final ResourceLocation folderTexture = new ResourceLocation(StringTable5.strings[872], StringTable5.strings[873]);
    private final boolean showFolders;
    private final List<DirNode> folders;

    @Override
    protected int getEntryCount() {
        // Example: 3 folders and 5 entries give 8 rows with folders shown, and 5 without.
        return showFolders ? entries.size() + folders.size() : entries.size();
    }

    @Override
    protected void drawEntry(int idx, int mouseX, int mouseY, int unused3, int unused4, int unused5, boolean isHovered) {
        if (isHovered) {
            GuiRenderer.drawRect(x, mouseY - 2, mouseX + 1, mouseY + unused3 + 2, 0x80c0c0c0);
            GlStateManager.color(1, 1, 1, 1);
        }

        // Folders come first, followed by the entries
        if (showFolders) {
            if (0 <= idx && idx < folders.size()) {
                drawFolder(folders.get(idx), mouseY);
            } else if (folders.size() <= idx && idx < getEntryCount()) {
                // Shifts the index past the folders: with 3 folders, row 4 draws entries.get(1).
                super.drawEntry(idx - folders.size(), mouseX, mouseY, unused3, unused4, unused5, isHovered);
            }
        } else if (0 <= idx && idx < getEntryCount()) {
            super.drawEntry(idx, mouseX, mouseY, unused3, unused4, unused5, isHovered);
        }
    }

    @Override
    protected void onEntryClicked(int idx, boolean shouldDelete) {
        if (showFolders) {
            if (0 <= idx && idx < folders.size()) {
                // The second argument is true only for the first folder row.
                selectFolder(folders.get(idx), idx == 0);
            } else if (folders.size() <= idx && idx < getEntryCount()) {
                removeEntry(entries.get(idx - folders.size()));
            }
        } else if (0 <= idx && idx < getEntryCount()) {
            removeEntry(entries.get(idx));
        }
    }

    private void removeEntry(TrackedObject obj) {
        // The result of addSelected decides removal, so a refused entry stays in this list.
        if (screen.addSelected(obj)) {
            entries.remove(obj);
        }
    }

    public ModFolderList(PackSelectScreen screen, int x, int y, int screenWidth, int screenHeight, int elementHeight, List<TrackedObject> entries, List<DirNode> folders, boolean showFolders) {
        super(screen, x, y, screenWidth, screenHeight, elementHeight, I18n.translate(StringTable5.strings[866], new Object[0]), entries);
        this.folders = folders;
        this.showFolders = showFolders;
    }

    /**
     * The mouseX argument is used as the row's top edge.
     */
    private void drawFolder(DirNode folder, int mouseX) {
        renderContext.getTextureManager().bindTexture(folderTexture);

        GlStateManager.disableDepth();

        GuiRenderer.drawScaledTexturedRect(this.x + 4, mouseX + 5, 0.0F, 0.0F, 256, 256, 32, 32, 256.0F, 256.0F);

        String adjustedText = TextTruncator.truncateText(folder.getName(), width - 46);
        renderContext.fontRenderer.renderString(adjustedText, this.x + 40.0F, mouseX + 2.0F, -1, true);

        // The first child is the entry leading back, so it is not counted
        int parentCount = folder.getChildren().size() - 1;

        if (parentCount != -1) {
            float adjustedY = mouseX + 13.0F;

            if (parentCount != 0) {
                // The singular or plural suffix is chosen from the count; the file line moves down
                // 10 pixels only when the subfolder line was drawn.
                adjustedText = TextTruncator.truncateText(parentCount + (parentCount == 1 ? (StringTable5.strings[867]) : (StringTable5.strings[868])), width - 46);

                renderContext.fontRenderer.renderString(adjustedText, this.x + 40.0F, adjustedY, 0xFFAAAAAA, true);

                adjustedY += 10.0F;
            }

            parentCount = folder.getFiles().size();

            if (parentCount != 0) {
                adjustedText = TextTruncator.truncateText(parentCount + (parentCount == 1 ? (StringTable5.strings[869]) : (StringTable5.strings[870])), width - 46);

                renderContext.fontRenderer.renderString(adjustedText, this.x + 40.0F, adjustedY, 0xFFAAAAAA, true);
            }
        }
    }

    private void selectFolder(DirNode folder, boolean leftClick) {
        if (leftClick) {
            // For the first row, a node with this name clears the folder, a node with a parent
            // opens that parent, and a root node opens itself; on other rows the clicked node is
            // opened.
            if (folder.getName().equals(StringTable5.strings[871])) {
                screen.setFolder((DirNode) null);
            } else if (folder.getParent() != null) {
                screen.setFolder(folder.getParent());
            } else {
                screen.setFolder(folder);
            }
        } else {
            screen.setFolder(folder);
        }
    }
}
