/*
 * Editable list of the chosen entries. On a hovered row, the arrow column reorders entries, and a
 * click elsewhere on the row removes the entry. drawEntry records in sortMode which arrow half the
 * point is over, and onEntryClicked reads it, so a click acts on the state left by the last draw
 * of a hovered row. To remove an entry, the list finds it again on disk under the resource cache
 * directory and hands it back: top-level files return to the screen's available or filtered list,
 * and files in subfolders go back into the matching DirNode.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class EditableEntryList extends AbstractEntryList {
    /**
     * Set only while a hovered row is drawn and read on click; NONE means delete.
     */
    private SortMode sortMode;
    private final PackSelectScreen listScreen;
    private static final ResourceLocation sortArrowTexture = new ResourceLocation(ContainerKeys.strings[885]);

    /**
     * Recursively finds the subfolder holding the file whose loaded mod equals obj. It then offers
     * obj to every top-level folder node, searching down for that folder's name.
     */
    private void addEntryToFolders(File directory, TrackedObject obj) {
        for (File child : Objects.requireNonNull(directory.listFiles())) {
            if (ModFiles.isModFile(child)) {
                if (child.getName().equals(obj.getPackName())) {
                    Optional<TrackedObject> tracking = ModFiles.loadMod(child);

                    if (tracking.isPresent() && tracking.get().equals(obj)) {
                        for (DirNode currentFolder : listScreen.getFolders()) {
                            addEntryToFolder(currentFolder, directory, obj);
                        }
                    }
                }
            } else if (ModFiles.isModFolder(child)) {
                addEntryToFolders(child, obj);
            }
        }
    }

    @Override
    protected void onEntryClicked(int idx, boolean shouldDelete) {
        if (0 <= idx && idx < super.getEntryCount()) {
            // Example: with entries [A, B, C], sortMode UP and a click on index 2 give [A, C, B];
            // DOWN on the last index or UP on the first leaves the list unchanged.
            switch (sortMode) {
                case UP:
                    if (idx - 1 >= 0) {
                        Collections.swap(entries, idx, idx - 1);
                    }

                    break;
                case DOWN:
                    if (idx + 1 < super.getEntryCount()) {
                        Collections.swap(entries, idx, idx + 1);
                    }

                    break;
                default:
                    TrackedObject obj = entries.get(idx);

                    deleteEntry(obj);

                    entries.remove(obj);

                    break;
            }
        }
    }

    public EditableEntryList(PackSelectScreen screen, int x, int y, int screenWidth, int screenHeight, int elementHeight, List<TrackedObject> initialEntries) {
        super(screen, x, y, screenWidth, screenHeight, elementHeight, I18n.translate(ContainerKeys.strings[884], new Object[0]), initialEntries);

        this.listScreen = screen;
        // Because sortMode starts at NONE, a click before any hovered draw removes the entry.
        sortMode = SortMode.NONE;
    }

    private void deleteEntry(TrackedObject obj) {
        // Only top-level files are returned to the screen's lists; files inside folders are
        // handled by addEntryToFolders.
        for (File child : Objects.requireNonNull(renderContext.getResourceSet().getCacheDir().listFiles())) {
            if (ModFiles.isModFile(child)) {
                if (child.getName().equals(obj.getPackName())) {
                    Optional<TrackedObject> tracking = ModFiles.loadMod(child);

                    if (tracking.isPresent() && tracking.get().equals(obj)) {
                        if (listScreen.isSearching()) {
                            screen.addFiltered(obj);
                        } else {
                            screen.addAvailable(obj);
                        }
                    }
                }
            } else if (ModFiles.isModFolder(child)) {
                addEntryToFolders(child, obj);
            }
        }
    }

    private void addEntryToFolder(DirNode currentParent, File originalFolder, TrackedObject obj) {
        // Folders are matched by name only, so every node in the tree with that name receives obj.
        if (currentParent.getName().equals(originalFolder.getName())) {
            if (listScreen.isSearching()) {
                // While searching, obj is added only to the filtered results, and only when this
                // folder already holds it; the folder itself is left unchanged.
                if (currentParent.getFiles().contains(obj)) {
                    screen.addFiltered(obj);
                }
            } else {
                if (!currentParent.getFiles().contains(obj)) {
                    currentParent.getFiles().add(obj);
                }

                listScreen.sortEntries(currentParent.getFiles());
            }
        } else {
            for (DirNode node : currentParent.getChildren()) {
                addEntryToFolder(node, originalFolder, obj);
            }
        }
    }

    @Override
    protected void drawEntry(int idx, int mouseX, int mouseY, int unused3, int unused4, int unused5, boolean isHovered) {
        if (isHovered) {
            // Here mouseX acts as the row's right edge and unused3 as its height; unused4 and
            // unused5 are the point tested against the arrow column.
            GuiRenderer.drawRect(x, mouseY - 2, mouseX + 1, mouseY + unused3 + 2, 0x80c0c0c0);
            GlStateManager.color(1, 1, 1, 1);
        }

        super.drawEntry(idx, mouseX, mouseY, unused3, unused4, unused5, isHovered);

        if (isHovered) {
            GlStateManager.color(1, 1, 1, 1);
            renderContext.getTextureManager().bindTexture(sortArrowTexture);

            // The arrow column: its upper half moves the entry up, its lower half moves it down
            if (mouseX - 40 <= unused4 && unused4 < mouseX) {
                // The upper half ends 2 pixels above the row middle: with an unused3 of 36, it
                // covers mouseY through mouseY + 15.
                if (mouseY <= unused5 && unused5 < mouseY + unused3 / 2 - 2) {
                    // The first row cannot move up, so a DOWN left by another row is cleared
                    // rather than UP being set.
                    if (idx == 0) {
                        if (sortMode == SortMode.DOWN) {
                            sortMode = SortMode.NONE;
                        }
                    } else {
                        sortMode = SortMode.UP;
                        // The icons at y = 32, drawn here and in the DOWN case, mark the active
                        // half; the other arrows use the icons at y = 0.
                        GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 96.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                    }

                    if (idx != super.getEntryCount() - 1) {
                        GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 64.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                    }
                } else {
                    if (idx != 0) {
                        GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 96.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                    }

                    if (idx == super.getEntryCount() - 1) {
                        if (sortMode == SortMode.UP) {
                            sortMode = SortMode.NONE;
                        }
                    } else {
                        sortMode = SortMode.DOWN;
                        GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 64.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                    }
                }
            } else {
                // Outside the arrow column a click deletes, so sortMode is cleared.
                sortMode = SortMode.NONE;

                if (idx != 0) {
                    GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 96.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                }

                if (idx != super.getEntryCount() - 1) {
                    GuiRenderer.drawScaledTexture(mouseX - 40, mouseY, 64.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                }
            }
        }
    }
}
