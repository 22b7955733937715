/*
 * Shows the saved server list together with servers found on the local network and lets the user
 * join, add, edit, delete, reorder and reload entries. initGui must run before updateScreen, the
 * mouse handlers or drawing, since its first call loads the list, starts the detector that fills
 * pendingQueue and builds the list widget. Buttons that open another screen first set one of four
 * flags, and onResult, called when that screen reports back, checks the flag to apply or drop the
 * change and returns here. onClosed stops the detector and closes the connection manager's open
 * connections.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class ServerSelectScreen extends BaseScreen implements ConfirmCallback {
   private final ConnectionManager serverData = new ConnectionManager();
   private ServerSelectionList2 serverListWidget;
   private LanServerDetector pinger;
   private LanServerList pendingQueue;
   private final BaseScreen parentScreen;
   private GuiButton deleteButton;
   private GuiButton joinButton;
   private GuiButton editButton;
   /**
    * Working copy handed to the add, direct-connect and edit screens; onResult reads it back.
    */
   private ServerData selectedServer;
   private ServerList2 serverList;
   private boolean deleting;
   private boolean addingServer;
   private boolean directConnecting;
   /**
    * Cleared at the start of each drawScreen, so a tooltip shows only if setTooltip is called
    * during that frame's drawing.
    */
   private String tooltipText;
   private static final Logger logger2 = LogManager.getLogger();
   private boolean initialized;
   private boolean editing;
   /**
    * Scroll position carried over by reload and applied once in initGui.
    */
   private float savedScroll;
   
   public void setTooltip(final String tooltipText) {
      this.tooltipText = tooltipText;
   }
   
   @Override
   public void onClosed() {
      Keyboard.enableRepeatEvents(false);
      // The detector is null if it failed to start in initGui.
      if (this.pinger != null) {
         this.pinger.interrupt();
         this.pinger = null;
      }
      this.serverData.closeOpenConnections();
   }
   
   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.serverListWidget.handleMouseWheel();
   }
   
   public void moveDown(final int n, final boolean b) {
      // With b set the entry is swapped with the last one rather than shifted: n = 1 in a list of
      // 5 trades places with index 4. A selected entry keeps its selection, and the widget gets
      // the list again to rebuild.
      final int n2 = b ? (this.serverList.getSize() - 1) : (n + 1);
      this.serverList.swapServers(n, n2);
      if (this.serverListWidget.getSelectedIndex() == n) {
         this.updateButtons(n2);
      }
      this.serverListWidget.setServerList(this.serverList);
   }
   
   public void moveUp(final int n, final boolean b) {
      // With b set the entry is swapped with index 0, otherwise with the one above.
      final int n2 = b ? 0 : (n - 1);
      this.serverList.swapServers(n, n2);
      if (this.serverListWidget.getSelectedIndex() == n) {
         this.updateButtons(n2);
      }
      this.serverListWidget.setServerList(this.serverList);
   }
   
   @Override
   public void updateScreen() {
      super.updateScreen();
      // The updated flag is cleared after reading, so the widget only receives changed LAN
      // results.
      if (this.pendingQueue.wasUpdated()) {
         final List lanServers = this.pendingQueue.getLanServers();
         this.pendingQueue.setNotUpdated();
         this.serverListWidget.setLanServers(lanServers);
      }
      this.serverData.tick();
   }
   
   public boolean canMoveDown(final int n) {
      // True unless n is the last saved entry; canMoveUp is true for any index above 0.
      return n < this.serverList.getSize() - 1;
   }
   
   public void showServerDialog(final ServerData selectedServer) {
      // Any current world is left and cleared before the connecting screen opens, with this screen
      // as its parent.
      if (this.game.world != null) {
         this.game.world.sendQuitPacket();
         this.game.setWorld((WorldRenderer) null);
      }
      this.game.setScreen(new GuiConnecting(this, this.game, selectedServer));
   }
   
   public void openSelected() {
      // A saved entry connects with its own data, a LAN entry with a new ServerData built from its
      // motd and address; no selection or any other entry does nothing.
      final EntryHandler entry = (this.serverListWidget.getSelectedIndex() < 0) ? null : this.serverListWidget.getEntry(this.serverListWidget.getSelectedIndex());
      if (entry instanceof ServerEntry3) {
         this.showServerDialog(((ServerEntry3)entry).getServerData());
      }
      else if (entry instanceof ServerEntry2) {
         final LanServerInfo server = ((ServerEntry2)entry).getServer();
         this.showServerDialog(new ServerData(server.getMotd(), server.getAddress(), true));
      }
   }
   
   public void updateButtons(final int selectedIndex) {
      this.serverListWidget.setSelectedIndex(selectedIndex);
      final EntryHandler entry = (selectedIndex < 0) ? null : this.serverListWidget.getEntry(selectedIndex);
      // Join, edit and delete start disabled; join is enabled for any selected entry that is not a
      // ConnectingEntry, edit and delete only for a ServerEntry3 that is not a HeaderLabel. The
      // index check keeps getServer inside the saved list.
      this.joinButton.enabled = false;
      this.editButton.enabled = false;
      this.deleteButton.enabled = false;
      if (entry != null && !(entry instanceof ConnectingEntry)) {
         this.joinButton.enabled = true;
         if (entry instanceof ServerEntry3) {
            this.editButton.enabled = true;
            this.deleteButton.enabled = true;
         }
         if (selectedIndex < this.serverList.getSize() && this.serverList.getServer(selectedIndex) instanceof HeaderLabel) {
            this.editButton.enabled = false;
            this.deleteButton.enabled = false;
         }
      }
   }
   
   @Override
   protected void onMouseReleased(final int n, final int n2, final int n3) {
      super.onMouseReleased(n, n2, n3);
      this.serverListWidget.mouseReleased(n, n2, n3);
   }
   
   @Override
   protected void onButtonClick(final GuiButton selectedServer) {
      // Disabled buttons are ignored, which also gates the Enter key that onKeyTyped routes here.
      if (selectedServer.enabled) {
         final EntryHandler entry = (this.serverListWidget.getSelectedIndex() < 0) ? null : this.serverListWidget.getEntry(this.serverListWidget.getSelectedIndex());
         if (selectedServer.buttonId == 2 && entry instanceof ServerEntry3) {
            final String name = ((ServerEntry3)entry).getServerData().name;
            // Deletion is confirmed through a ConfirmScreen2 whose id is the selected index; the
            // removal happens in onResult.
            if (name != null) {
               this.deleting = true;
               final String title = I18n.translate(StringTable2.strings[0x40f7 & 0xb56]);
               final String message = StringTable2.strings[0x2057 & ~0x7c08] + name + StringTable2.strings[0x25a & 0x74f8] + I18n.translate(StringTable2.strings[0x1a5d & ~0x7aa6]);
               final String yesText = I18n.translate(StringTable2.strings[0x205a & 0x7a]);
               final String noText = I18n.translate(StringTable2.strings[0x455 & 0x8d5]);
               final ConfirmScreen2 confirmScreen2 = new ConfirmScreen2(this, title, message, yesText, noText, this.serverListWidget.getSelectedIndex());
               this.game.setScreen(confirmScreen2);
            }
         }
         else if (selectedServer.buttonId == 1) {
            this.openSelected();
         }
         else if (selectedServer.buttonId == 4) {
            // Button 4 opens ServerAddScreen on a fresh ServerData; a confirmed result connects to
            // it without saving it.
            this.addingServer = true;
            this.game.setScreen(new ServerAddScreen(this, this.selectedServer = new ServerData(I18n.translate(StringTable2.strings[0x44ff & 0x25b]), StringTable2.strings[0x196 & 0x6250], false)));
         }
         else if (selectedServer.buttonId == 3) {
            // Button 3 opens ServerEditScreen on a fresh ServerData; a confirmed result appends it
            // to the saved list.
            this.directConnecting = true;
            this.game.setScreen(new ServerEditScreen(this, this.selectedServer = new ServerData(I18n.translate(StringTable2.strings[0x535b & 0x205f]), StringTable2.strings[0x6890 & 0x58], false)));
         }
         else if (selectedServer.buttonId == 7 && entry instanceof ServerEntry3) {
            this.editing = true;
            final ServerData serverData = ((ServerEntry3)entry).getServerData();
            // Editing works on a copy, so cancelling leaves the saved entry untouched; onResult
            // copies the fields back only on confirm.
            this.selectedServer = new ServerData(serverData.name, serverData.ip, false);
            this.selectedServer.copyFrom(serverData);
            this.game.setScreen(new ServerEditScreen(this, this.selectedServer));
         }
         else if (selectedServer.buttonId == 0) {
            this.game.setScreen(this.parentScreen);
         }
         else if (selectedServer.buttonId == 8) {
            this.reload();
         }
      }
   }
   
   private ServerSelectScreen(final BaseScreen baseScreen, final float savedScroll) {
      this(baseScreen);
      this.savedScroll = savedScroll;
   }
   
   public ServerList2 getServerList() {
      return this.serverList;
   }
   
   private void reload() {
      // Replaces this screen with a new one for the same parent, passing the widget's scroll so
      // the view stays where it was.
      this.game.setScreen(new ServerSelectScreen(this.parentScreen, this.serverListWidget.scrollOffset));
   }
   
   @Override
   protected void onMouseClicked(final int n, final int n2, final int n3) {
      super.onMouseClicked(n, n2, n3);
      this.serverListWidget.mouseClicked(n, n2, n3);
   }
   
   @Override
   public void drawScreen(final int n, final int n2, final float n3) {
      this.tooltipText = null;
      this.renderBackground();
      this.serverListWidget.draw(n, n2);
      this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable2.strings[0x285d & 0x425e]), this.width / 2, 20, 16777215);
      super.drawScreen(n, n2, n3);
      if (this.tooltipText != null) {
         this.drawTooltipLines(Lists.newArrayList(Splitter.on(StringTable2.strings[0x13ff & ~0x7ba2]).split(this.tooltipText)), n, n2);
      }
   }
   
   @Override
   public void initGui() {
      Keyboard.enableRepeatEvents(true);
      this.buttons.clear();
      // Only the first call builds the list, detector and widget; later calls just resize the
      // widget, keeping its selection and scroll.
      if (!this.initialized) {
         this.initialized = true;
         (this.serverList = new ServerList2(this.game)).loadServers();
         this.pendingQueue = new LanServerList();
         try {
            (this.pinger = new LanServerDetector(this.pendingQueue)).start();
         }
         catch (Exception ex) {
            // A failed start is only logged; the screen runs without LAN results and pinger stays
            // null.
            ServerSelectScreen.logger2.warn(StringTable2.strings[~0x2f31 & 0x34e] + ex.getMessage());
         }
         (this.serverListWidget = new ServerSelectionList2(this, this.game, this.width, this.height, 32, this.height - 64, 36)).setServerList(this.serverList);
         // A zero saved scroll leaves the widget's own starting scroll.
         if (this.savedScroll != 0.0f) {
            this.serverListWidget.scrollOffset = this.savedScroll;
         }
      }
      else {
         this.serverListWidget.setDimensions(this.width, this.height, 32, this.height - 64);
      }
      this.initButtons();
   }
   
   public boolean canMoveUp(final int n) {
      return n > 0;
   }
   
   @Override
   protected void onKeyTyped(final char c, final int n) {
      final int selectedIndex = this.serverListWidget.getSelectedIndex();
      final EntryHandler entry = (selectedIndex < 0) ? null : this.serverListWidget.getEntry(selectedIndex);
      // Key codes follow LWJGL Keyboard: 63 is F5 and reloads even with nothing selected; 200 and
      // 208 are the up and down arrows; 28 and 156 are the two Enter keys.
      if (n == 63) {
         this.reload();
      }
      else if (selectedIndex >= 0) {
         if (n == 200) {
            if (isShiftKeyDown()) {
               // Shift+Up swaps a saved entry with the one above and moves selection and scroll
               // with it.
               if (selectedIndex > 0 && entry instanceof ServerEntry3) {
                  this.serverList.swapServers(selectedIndex, selectedIndex - 1);
                  this.updateButtons(this.serverListWidget.getSelectedIndex() - 1);
                  this.serverListWidget.scrollBy(-this.serverListWidget.getSlotHeight());
                  this.serverListWidget.setServerList(this.serverList);
               }
            }
            else if (selectedIndex > 0) {
               // Plain Up moves the selection one row and scrolls one slot; landing on a
               // ConnectingEntry then selects the last item, or clears the selection at the top.
               this.updateButtons(this.serverListWidget.getSelectedIndex() - 1);
               this.serverListWidget.scrollBy(-this.serverListWidget.getSlotHeight());
               if (this.serverListWidget.getEntry(this.serverListWidget.getSelectedIndex()) instanceof ConnectingEntry) {
                  if (this.serverListWidget.getSelectedIndex() > 0) {
                     this.updateButtons(this.serverListWidget.getItemCount() - 1);
                     this.serverListWidget.scrollBy(-this.serverListWidget.getSlotHeight());
                  }
                  else {
                     this.updateButtons(-1);
                  }
               }
            }
            else {
               this.updateButtons(-1);
            }
         }
         else if (n == 208) {
            if (isShiftKeyDown()) {
               // Shift+Down only swaps within the saved list.
               if (selectedIndex < this.serverList.getSize() - 1) {
                  this.serverList.swapServers(selectedIndex, selectedIndex + 1);
                  this.updateButtons(selectedIndex + 1);
                  this.serverListWidget.scrollBy(this.serverListWidget.getSlotHeight());
                  this.serverListWidget.setServerList(this.serverList);
               }
            }
            else if (selectedIndex < this.serverListWidget.getItemCount() - 1) {
               this.updateButtons(this.serverListWidget.getSelectedIndex() + 1);
               this.serverListWidget.scrollBy(this.serverListWidget.getSlotHeight());
               if (this.serverListWidget.getEntry(this.serverListWidget.getSelectedIndex()) instanceof ConnectingEntry) {
                  if (this.serverListWidget.getSelectedIndex() < this.serverListWidget.getItemCount() - 1) {
                     this.updateButtons(this.serverListWidget.getSelectedIndex() + 1);
                     this.serverListWidget.scrollBy(this.serverListWidget.getSlotHeight());
                  }
                  else {
                     this.updateButtons(-1);
                  }
               }
            }
            else {
               this.updateButtons(-1);
            }
         }
         else if (n == 28 || n == 156) {
            // Enter clicks the third button added by initButtons, the join button, so it acts only
            // when join is enabled.
            this.onButtonClick(this.buttons.get(2));
         }
         else {
            super.onKeyTyped(c, n);
         }
      }
      else {
         super.onKeyTyped(c, n);
      }
   }
   
   public void initButtons() {
      // Buttons sit in two rows from the bottom: join, 4 and 3 at height - 52, edit, delete, 8 and
      // 0 at height - 28. The add order matters, since onKeyTyped fetches join by index 2.
      this.buttons.add(this.editButton = new GuiButton(7, this.width / 2 - 154, this.height - 28, 70, 20, I18n.translate(StringTable2.strings[0x204f & 0x35f])));
      this.buttons.add(this.deleteButton = new GuiButton(2, this.width / 2 - 74, this.height - 28, 70, 20, I18n.translate(StringTable2.strings[0x3250 & 0x4050])));
      this.buttons.add(this.joinButton = new GuiButton(1, this.width / 2 - 154, this.height - 52, 100, 20, I18n.translate(StringTable2.strings[0x4857 & 0x2651])));
      this.buttons.add(new GuiButton(4, this.width / 2 - 50, this.height - 52, 100, 20, I18n.translate(StringTable2.strings[~0x71ad & 0x3077])));
      this.buttons.add(new GuiButton(3, this.width / 2 + 4 + 50, this.height - 52, 100, 20, I18n.translate(StringTable2.strings[0x53 & ~0x4584])));
      this.buttons.add(new GuiButton(8, this.width / 2 + 4, this.height - 28, 70, 20, I18n.translate(StringTable2.strings[~0x572b & 0x1657])));
      this.buttons.add(new GuiButton(0, this.width / 2 + 4 + 76, this.height - 28, 75, 20, I18n.translate(StringTable2.strings[0x355 & 0x50f7])));
      // Syncs enabled states with whatever the widget already has selected.
      this.updateButtons(this.serverListWidget.getSelectedIndex());
   }
   
   public ConnectionManager getServerData() {
      return this.serverData;
   }
   
   @Override
   public void onResult(final boolean b, final int n) {
      // The entry comes from the current selection, so delete and edit results apply to whatever
      // is selected when the dialog returns.
      final EntryHandler entry = (this.serverListWidget.getSelectedIndex() < 0) ? null : this.serverListWidget.getEntry(this.serverListWidget.getSelectedIndex());
      if (this.deleting) {
         // Each flag is cleared before acting so a later result is not routed to the same action.
         this.deleting = false;
         if (b && entry instanceof ServerEntry3) {
            this.serverList.removeServer(this.serverListWidget.getSelectedIndex());
            this.serverList.saveServers();
            // Selection is cleared since the removed index no longer points at the same entry.
            this.serverListWidget.setSelectedIndex(-1);
            this.serverListWidget.setServerList(this.serverList);
         }
         this.game.setScreen(this);
      }
      else if (this.addingServer) {
         this.addingServer = false;
         if (b) {
            this.showServerDialog(this.selectedServer);
         }
         else {
            this.game.setScreen(this);
         }
      }
      else if (this.directConnecting) {
         this.directConnecting = false;
         if (b) {
            this.serverList.addServer(this.selectedServer);
            this.serverList.saveServers();
            this.serverListWidget.setSelectedIndex(-1);
            this.serverListWidget.setServerList(this.serverList);
         }
         this.game.setScreen(this);
      }
      else if (this.editing) {
         this.editing = false;
         if (b && entry instanceof ServerEntry3) {
            final ServerData serverData = ((ServerEntry3)entry).getServerData();
            serverData.name = this.selectedServer.name;
            serverData.ip = this.selectedServer.ip;
            // Changes go into the ServerData already in the list, which is then saved.
            serverData.copyFrom(this.selectedServer);
            this.serverList.saveServers();
            this.serverListWidget.setServerList(this.serverList);
         }
         this.game.setScreen(this);
      }
   }
   
   public ServerSelectScreen(final BaseScreen parentScreen) {
      // Only records the parent; everything else is built in initGui.
      this.parentScreen = parentScreen;
   }
}
