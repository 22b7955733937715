/*
 * Shows a two-list screen for choosing and ordering resource packs: available packs and folders on
 * the left, selected packs on the right. The constructor snapshots the selection. On the game
 * executor it refreshes the repository, scans folders and sets needsRebuild, so the next
 * drawScreen() calls initGui() on the render thread. setFolder() switches between the root view
 * and a folder. The search field filters root entries and every folder recursively, and a
 * DirWatcher checked in updateScreen() reloads folders when the disk changes. Apply writes the new
 * order back and reloads resources only if the order changed.
 */
package unnamed;

import com.google.common.collect.Lists;
import org.lwjgl.opengl.GL11;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class PackSelectScreen extends BaseScreen {
   private DirNode currentFolder;
   private final DownloadManager packRepository;
   private GuiButton openFolderButton;
   /**
    * Orders packs by name after stripColorCodes and trim, ignoring case, so " beta" sorts after
    * "Alpha".
    */
   private static final Comparator<TrackedObject> nameComparator = (pack1, pack2) -> {
      return StringUtils2.stripColorCodes(pack1.getPackName())
         .trim()
         .compareToIgnoreCase(StringUtils2.stripColorCodes(pack2.getPackName()).trim());
   };
   private InputTextField searchField;
   private List<TrackedObject> availableEntries;
   private final List<DirNode> folders;
   private ModFolderList entryList;
   private static final Comparator<DirNode> folderComparator = (folder1, folder2) -> {
      return StringUtils2.stripColorCodes(folder1.getName())
         .trim()
         .compareToIgnoreCase(StringUtils2.stripColorCodes(folder2.getName()).trim());
   };
   /**
    * This is a read-only copy of the selection taken when the screen opened; apply compares
    * against it to skip a reload when nothing moved.
    */
   private final List<TrackedObject> initialOrder;
   /**
    * This list is held in the reverse of the repository's order, and apply reverses it back before
    * saving.
    */
   private final List<TrackedObject> selectedEntries;
   private GuiButton applyButton;
   private DirWatcher folderWatcher;
   private final BaseScreen parentScreen;
   /**
    * This flag is set by the background loader, then read and cleared on the render thread in
    * drawScreen().
    */
   private boolean needsRebuild;
   /**
    * These are the search results, which filter() rebuilds from scratch for each query.
    */
   private final List<TrackedObject> visibleEntries;
   private EditableEntryList selectionPanel;

   @Override
   public void handleMouseInput() {
      // Forwards wheel scrolling to both lists, which exist only after initGui() has run.
      super.handleMouseInput();
      this.entryList.handleMouseWheel();
      this.selectionPanel.handleMouseWheel();
   }

   /**
    * Inserts at the front and returns true when added, or false for a duplicate; the two mask
    * tests evaluate to true and false.
    */
   public boolean addSelected(TrackedObject added) {
      if (!this.selectedEntries.contains(added)) {
         this.selectedEntries.add(0, added);
         return (20517 & 0x6916) != 0;
      } else {
         return (24416 & 0xD093 & (~0x57E1 & 0x725B)) != 0;
      }
   }

   public void addFiltered(TrackedObject match) {
      // The mask expression evaluates to 0, so no match is assumed at first. Packs are matched by
      // name, not identity, so equally named packs from different folders appear once.
      int found = 15884 & 0x83C4 & (~0xFEC4 & 0x6E69);

      for (TrackedObject entry : this.visibleEntries) {
         if (entry.getPackName().equals(match.getPackName())) {
            found = 1;
            break;
         }
      }

      if (found == 0) {
         this.visibleEntries.add(match);
         this.sortEntries(this.visibleEntries);
      }
   }

   private void filter(String query) {
      // The query arrives lower-cased from onKeyTyped. An empty query returns to the root view
      // instead of listing everything.
      if (query.isEmpty()) {
         this.setFolder(null);
      } else {
         this.visibleEntries.clear();

         for (TrackedObject entry : this.availableEntries) {
            if (StringUtils2.stripColorCodes(entry.getPackName()).toLowerCase().contains(query)
               || StringUtils2.stripColorCodes(entry.getPackDescription()).toLowerCase().contains(query)) {
               this.addFiltered(entry);
            }
         }

         // Every folder is searched recursively, and each match passes through addFiltered, so a
         // name seen before is skipped.
         for (DirNode folder : this.folders) {
            this.filterFolder(folder, query);
         }

         // The results list gets no folders and false as its last argument, unlike the browsing
         // lists built in setFolder().
         this.entryList = new ModFolderList(
            this,
            10,
            40,
            (this.width - 30) / 2,
            this.height - 80,
            40,
            this.visibleEntries,
            null,
            false
         );
         this.sortEntries(this.visibleEntries);
      }
   }

   private void loadFolders() {
      this.folders.clear();

      // File.listFiles returns null when the cache directory is missing or unreadable, and
      // requireNonNull turns that into a NullPointerException. In the constructor's loader, that
      // exception is caught and printed.
      for (File file : Objects.requireNonNull(this.packRepository.getCacheDir().listFiles(ModFiles::isModFolder))) {
         // Each folder node receives the shared selectedEntries list.
         this.folders.add(new DirNode(file, this.selectedEntries));
      }

      this.sortFolders();
   }

   @Override
   protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.onMouseClicked(mouseX, mouseY, mouseButton);
      if (this.searchField.isVisible()) {
         this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      // Buttons are matched by id: 0 opens the cache folder in the system file browser, and 2
      // applies.
      if (button.buttonId == this.openFolderButton.buttonId) {
         try {
            Desktop.getDesktop().open(this.packRepository.getCacheDir());
         } catch (IOException e) {
            e.printStackTrace();
         }
      } else if (button.buttonId == this.applyButton.buttonId) {
         // Only a changed order leads to closing packs, saving options and reloading resources. In
         // either case the screen then returns to its parent.
         if (!this.initialOrder.equals(this.selectionPanel.getEntries())) {
            DownloadManager mgr = this.game.getResourceSet();

            // Closes each previously selected pack except the one whose name matches the active
            // handle.
            for (TrackedObject pack : mgr.getSelected()) {
               ResourcePack current = mgr.getActiveHandle();
               if (current == null || !pack.getPackName().equals(current.getName5())) {
                  pack.closePack();
               }
            }

            // Reverses the panel order back to the repository's order: a panel showing [A, B, C]
            // is stored as [C, B, A], and resourcePacks gets the names in that same order.
            ArrayList<TrackedObject> finalOrder = new ArrayList<>(Lists.reverse(this.selectionPanel.getEntries()));
            this.packRepository.setSelected(finalOrder);
            this.game.gameOptions.resourcePacks.clear();

            for (TrackedObject pack : finalOrder) {
               this.game.gameOptions.resourcePacks.add(pack.getPackName());
            }

            this.game.gameOptions.saveOptions();
            this.game.refreshResources();
         }

         this.game.setScreen(this.parentScreen);
      }
   }

   public void setFolder(DirNode node) {
      this.currentFolder = node;
      // Null means the root view: search is shown, and the list offers every repository entry not
      // already selected, plus the top-level folders. A folder shows only its files and child
      // folders, with search hidden.
      if (node == null) {
         // searchField can still be null here, because initGui() calls setFolder() before it
         // creates the field.
         if (this.searchField != null) {
            this.searchField.setVisible(true);
         }
         this.availableEntries = new ArrayList<>(this.packRepository.getEntries());
         this.availableEntries.removeAll(this.selectedEntries);
         this.entryList = new ModFolderList(
            this,
            10,
            40,
            (this.width - 30) / 2,
            this.height - 80,
            40,
            this.availableEntries,
            this.folders,
            true
         );
      } else {
         // This branch needs searchField to exist already.
         this.searchField.setVisible(false);
         this.availableEntries = node.getFiles();
         this.entryList = new ModFolderList(
            this,
            10,
            40,
            (this.width - 30) / 2,
            this.height - 80,
            40,
            this.availableEntries,
            node.getChildren(),
            true
         );
      }

      this.sortEntries(this.availableEntries);
   }

   private void filterFolder(DirNode folder, String query) {
      // Works depth-first over the folder tree. The name is lower-cased before its codes are
      // stripped, while the description is lower-cased after.
      for (TrackedObject match : folder.getFiles()) {
         if (StringUtils2.stripColorCodes(match.getPackName().toLowerCase()).contains(query)
            || StringUtils2.stripColorCodes(match.getPackDescription()).toLowerCase().contains(query)) {
            this.addFiltered(match);
         }
      }

      for (DirNode subfolder : folder.getChildren()) {
         this.filterFolder(subfolder, query);
      }
   }

   public void sortEntries(List<TrackedObject> entries) {
      entries.sort(nameComparator);
   }

   @Override
   protected void onKeyTyped(char typedChar, int keyCode) {
      super.onKeyTyped(typedChar, keyCode);
      // Filtering reruns only when the text field reports that it handled the key.
      if (this.searchField.textboxKeyTyped(typedChar, keyCode)) {
         this.filter(this.searchField.getText().toLowerCase());
      }
   }

   @Override
   public void updateScreen() {
      // folderWatcher stays null until the background loader finishes, or for good if loading
      // failed, so this check skips the poll until then.
      if (this.folderWatcher != null && this.folderWatcher.hasChanges()) {
         // Folders reload on the render thread before the root view is shown.
         this.loadFolders();
         // Any open folder is left, and the view resets to the root.
         this.setFolder(null);
      }

      this.searchField.updateCursorCounter();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // This is the rebuild deferred by the background loader, so initGui() runs on the render
      // thread with the folders loaded.
      if (this.needsRebuild) {
         this.needsRebuild = false;
         this.initGui();
      }

      // Without a world the standard background is drawn; in game, a half-transparent black fill
      // (0x80000000) keeps the world visible behind the screen.
      if (this.game.world == null) {
         super.drawBackground();
      } else {
         GuiRenderer.drawRect(0, 0, this.width, this.height, 0x80000000);
      }

      this.entryList.render(mouseX, mouseY);
      this.selectionPanel.render(mouseX, mouseY);
      int frameColor = 0xFF000000;
      // Opaque 40-pixel header and footer bars are drawn after the lists, so they cover rows
      // scrolled under them.
      GuiRenderer.drawRect(0, 0, this.width, 40, frameColor);
      GuiRenderer.drawRect(0, this.height - 40, this.width, this.height, frameColor);
      if (this.game.context.session.worldState.showGradients.getBoolean()) {
         this.drawGradient(0, 40, 100, 100);
         this.drawGradient(this.height - 40, this.height, 100, 100);
      }

      // Five-pixel shadows fade from black to transparent just inside the bars.
      super.drawGradientRect(0, 40, this.width, 45, 0xFF000000, 0);
      super.drawGradientRect(0, this.height - 45, this.width, this.height - 40, 0, 0xFF000000);
      super.drawCenteredString(
         this.game.fontRenderer, this.selectionPanel.title, this.selectionPanel.x + this.selectionPanel.width / 2, this.selectionPanel.y - 14, -1
      );
      super.drawCenteredString(
         this.game.fontRenderer,
         this.entryList.title,
         this.entryList.x + this.entryList.width / 2,
         this.entryList.y - 14,
         -1
      );
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.searchField.drawTextBox();
      // The placeholder appears only while the visible search field is empty and unfocused. It is
      // centered and cut to the field's width.
      if (this.searchField.isVisible() && !this.searchField.isFocused() && this.searchField.getText().isEmpty()) {
         super.drawCenteredString(
            this.fontRenderer,
            TextTruncator.truncateText(NameTable.strings[216], this.searchField.width),
            this.width / 2,
            this.searchField.yPosition
               + this.searchField.height / 2 - 4,
            0x707070
         );
      }
   }

   public List<DirNode> getFolders() {
      // This is a read-only view, so it still reflects later reloads by loadFolders().
      return Collections.unmodifiableList(this.folders);
   }

   @Override
   public void initGui() {
      // For example, at width 400, listWidth = (400 - 30) / 2 = 185. The left list then spans x 10
      // to 195 and the right one x 205 to 390, leaving a gap of 10 pixels.
      int listWidth = (this.width - 30) / 2;
      int listHeight = this.height - 80;
      // This must come before the search field setup, because searchWidth below reads entryList's
      // position and title.
      this.setFolder(this.currentFolder);
      this.selectionPanel = new EditableEntryList(
         this, this.width - listWidth - 10, 40, listWidth, listHeight, 40, this.selectedEntries
      );
      // Buttons are rebuilt on each call, so a resize leaves no stale copies.
      this.buttons.clear();
      this.buttons
         .add(
            this.openFolderButton = new GuiButton(
               0, this.width / 2 - 154, this.height - 30, 150, 20, I18n.translate(NameTable.strings[215], new Object[0])
            )
         );
      this.buttons
         .add(
            this.applyButton = new GuiButton(
               2,
               this.width / 2 + 4,
               this.height - 30,
               150,
               20,
               I18n.translate(NameTable.strings[121], new Object[0])
            )
         );
      // This is the gap between the two list titles, minus 50. With the lists above and titles 60
      // and 80 wide: 297 - 40 - (102 + 30) - 50 = 75.
      int searchWidth = this.selectionPanel.x
         + this.selectionPanel.width / 2
         - this.fontRenderer.getStringWidth(this.selectionPanel.title) / 2
         - (
            this.entryList.x
               + this.entryList.width / 2
               + this.fontRenderer.getStringWidth(this.entryList.title) / 2
         )
         - 50;
      this.searchField = new InputTextField(
         0,
         this.fontRenderer,
         this.width / 2 - searchWidth / 2,
         13,
         searchWidth,
         20
      );
      // This keeps the field hidden after a rebuild while browsing inside a folder.
      this.searchField.setVisible(this.currentFolder == null);
   }

   public void addAvailable(TrackedObject match) {
      // Nothing is added inside a folder, or for an entry already listed; otherwise the entry is
      // inserted and the list re-sorted.
      if (!this.availableEntries.contains(match) && this.currentFolder == null) {
         this.availableEntries.add(match);
         this.sortEntries(this.availableEntries);
      }
   }

   private void sortFolders() {
      this.folders.sort(folderComparator);
   }

   public boolean isSearching() {
      return !this.searchField.getText().isEmpty();
   }

   protected void drawGradient(int startY, int endY, int startAlpha, int endAlpha) {
      BufferedRenderer tessellator = BufferedRenderer.getDefault();
      VertexBuilder bufferBuilder = tessellator.getBuffer();
      this.game.getTextureManager().bindTexture(GuiRenderer.backgroundTexture);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      float scale = 32.367817F * 0.9886364F;
      // Tiles the background texture every 32 pixels, since each divisor multiplies out to 32,
      // tinted gray 64 with the given alphas at each edge. At width 320, the right edge samples u
      // = 10.
      bufferBuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_COLOR);
      bufferBuilder.vertex(0.0D, endY, 0.0D)
         .putUV(0.0D, ((float)endY / (50.85714F * 0.6292135F)))
         .colorInt(64, 64, 64, endAlpha)
         .beginVertex();
      bufferBuilder.vertex(this.width, endY, 0.0D)
         .putUV(((float)this.width / (1.7066667F * 18.75F)), ((float)endY / (176.0F * 0.18181819F)))
         .colorInt(64, 64, 64, endAlpha)
         .beginVertex();
      bufferBuilder.vertex(this.width, startY, 0.0D)
         .putUV(((float)this.width / (0.70454544F * 45.419357F)), ((float)startY / (10.666667F * 3.0F)))
         .colorInt(64, 64, 64, startAlpha)
         .beginVertex();
      bufferBuilder.vertex(0.0D, startY, 0.0D)
         .putUV(0.0D, ((float)startY / (4.714286F * 6.7878785F)))
         .colorInt(64, 64, 64, startAlpha)
         .beginVertex();
      tessellator.upload();
   }

   public PackSelectScreen(BaseScreen parentScreen) {
      this.parentScreen = parentScreen;
      this.packRepository = parentScreen.game.getResourceSet();
      this.availableEntries = new ArrayList<>();
      this.visibleEntries = new ArrayList<>();
      // selectedEntries reverses the repository selection, and initialOrder copies it before any
      // edit is made.
      this.selectedEntries = new ArrayList<>(Lists.reverse(this.packRepository.getSelected()));
      this.initialOrder = Collections.unmodifiableList(new ArrayList<>(this.selectedEntries));
      this.folders = new ArrayList<>();
      // If loading fails, the exception is printed and the screen stays without folders or a
      // watcher.
      parentScreen.game.context.executor.execute(() -> {
         try {
            this.packRepository.refresh();
            this.loadFolders();
            this.folderWatcher = new DirWatcher(this.packRepository.getCacheDir().toPath());
            // The mask test is true, which asks drawScreen() to rebuild the layout once after
            // loading.
            this.needsRebuild = (18793 & 0x6D61 & (8861 & 0xC43F)) != 0;
         } catch (Exception e) {
            e.printStackTrace();
         }
      });
   }
}
