/*
 * Lists saved worlds and acts on the one picked in a WorldSelectionList. initGui reads and sorts
 * the save list, fills the translated labels the list rows use, builds the list and adds the
 * buttons. The list writes selectedIndex and enables the four selection buttons, and button clicks
 * then act on that index. Button 2 opens a confirmation that calls back into onResult, which on
 * yes deletes the save and reloads the list. Button 1 loads the world, 3 opens world creation, 6
 * opens a text input for the folder, 7 opens world creation prefilled from the save, and 0 returns
 * to the parent.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSelectScreen extends BaseScreen implements ConfirmCallback
{
    /** Reference to the logger. */
    private static final Logger LOGGER = LogManager.getLogger();
    /** Date formatter for the last played date in world entries. */
    final DateFormat dateFormat = new SimpleDateFormat();
    /** Screen shown when this one is left. */
    protected BaseScreen parentScreen;
    /** Screen title. */
    protected String title = StringTable3.strings[~0x68b5 & 0x49cf];
    /** The text of the 'World' in the default world name. */
    String worldName;
    /** The list of worlds that can be selected */
    List<SaveSummary> worldList;
    /**
     * Prefix the list shows for hardcore worlds.
     */
    String worldTypeName;
    /** The index of the selected world. Set by the WorldSelectionList. */
    int selectedIndex;
    /**
     * The four selection buttons start disabled and are enabled by the list only when
     * selectedIndex is a valid row, so the handlers below can index worldList with it.
     */
    GuiButton recreateButton;
    GuiButton selectButton;
    GuiButton deleteButton;
    GuiButton renameButton;
    private WorldSelectionList selectionList;
    /**
     * Set when loadWorld starts a load; nothing here resets it, so later calls only close the
     * screen.
     */
    private boolean loading;
    /**
     * Marks that a confirmation from this screen is open; onResult ignores callbacks while it is
     * false.
     */
    private boolean confirmingRecreate;
    /** Names of the game modes */
    final String[] worldTypeNames = new String[4];

    public WorldSelectScreen(BaseScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    /**
     * Adds the buttons (and other controls) to the screen.
     */
    @Override
    public void initGui()
    {
        this.title = I18n.translate(StringTable5.strings[0xab5 & 0x47b0]);

        try
        {
            this.loadWorldList();
        }
        catch (SaveFormatException saveloadexception)
        {
            // On failure only the error screen is shown, and the list and buttons are not built.
            LOGGER.error(StringTable5.strings[0x3b1 & 0x1ef7], saveloadexception);
            this.game.setScreen(new MessageScreen2(StringTable5.strings[0x2ab2 & 0x43f2], saveloadexception.getMessage()));
            return;
        }

        this.worldName = I18n.translate(StringTable5.strings[0xbfb & ~0x6d4c]);
        this.worldTypeName = I18n.translate(StringTable5.strings[0x32b7 & 0x3bc]);
        // worldTypeNames has four slots, so each mode id used here must be 0..3.
        this.worldTypeNames[GameMode.SURVIVAL.getId()] = I18n.translate(StringTable5.strings[0x3b5 & ~0x3d48]);
        this.worldTypeNames[GameMode.CREATIVE.getId()] = I18n.translate(StringTable5.strings[0x2eb6 & ~0x7c40]);
        this.worldTypeNames[GameMode.ADVENTURE.getId()] = I18n.translate(StringTable5.strings[~0x2840 & 0x2ab7]);
        this.worldTypeNames[GameMode.SPECTATOR.getId()] = I18n.translate(StringTable5.strings[0xab8 & ~0x6c47]);
        this.selectionList = new WorldSelectionList(this, this.game);
        // Ids 4 and 5 go to the list, and unmatched ids reach selectionList.onButtonPressed, so
        // they must differ from 0, 1, 2, 3, 6 and 7 used in addButtons.
        this.selectionList.setScrollButtons(4, 5);
        this.addButtons();
    }

    @Override
    public void onResult(boolean result, int id)
    {
        // The flag is cleared before acting, so one confirmation is handled once.
        if (this.confirmingRecreate)
        {
            this.confirmingRecreate = false;

            if (result)
            {
                // id is the world index passed to createRecreateScreen; storage is flushed before
                // the folder is deleted.
                SaveFormat saveformat = this.game.getSaveStorage();
                saveformat.flush();
                saveformat.deleteSave(this.getWorldFolderName(id));

                try
                {
                    // Reloading also resets selectedIndex to -1, so the deleted row cannot stay
                    // selected.
                    this.loadWorldList();
                }
                catch (SaveFormatException saveloadexception)
                {
                    LOGGER.error(StringTable5.strings[~0x6c4c & 0x2ab1], saveloadexception);
                }
            }

            this.game.setScreen(this);
        }
    }

    public void loadWorld(int id)
    {
        // The screen is closed even when a load is already running.
        this.game.setScreen((BaseScreen)null);

        if (!this.loading)
        {
            this.loading = true;
            String s = this.getWorldFolderName(id);

            // Fallback names append the index to a fixed string, e.g. index 2 gives that string
            // followed by 2.
            if (s == null)
            {
                s = ContainerKeys.strings[0x47b6 & 0x23b7] + id;
            }

            String s1 = this.getWorldDisplayName(id);

            if (s1 == null)
            {
                s1 = ContainerKeys.strings[~0x7048 & 0x43b6] + id;
            }

            // Loads only if the storage reports a save directory under that folder name.
            if (this.game.getSaveStorage().isSaveDirectory(s))
            {
                this.game.loadWorld(s, s1, null);
            }
        }
    }

    /**
     * Handles mouse input.
     */
    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.selectionList.handleMouseInput();
    }

    protected String getWorldDisplayName(int id)
    {
        String s = this.worldList.get(id).getFormatName();

        if (StringUtils.isEmpty(s))
        {
            // Blank names become the translated default plus (id + 1), so index 0 shows as 1.
            s = I18n.translate(StringTable5.strings[0x52b3 & 0xafb]) + StringTable2.strings[~0x3d26 & 0x104b] + (id + 1);
        }

        return s;
    }

    /**
     * Adds the screen's buttons; the selection-dependent ones start disabled.
     */
    public void addButtons()
    {
        this.buttons.add(this.recreateButton = new GuiButton(1, this.width / 2 - 154, this.height - 52, 150, 20, I18n.translate(StringTable5.strings[0x23bd & ~0x2d46])));
        this.buttons.add(new GuiButton(3, this.width / 2 + 4, this.height - 52, 150, 20, I18n.translate(ContainerKeys.strings[0x13ae & 0xfbe])));
        this.buttons.add(this.deleteButton = new GuiButton(6, this.width / 2 - 154, this.height - 28, 72, 20, I18n.translate(StringTable5.strings[~0x5d05 & 0x2bb])));
        this.buttons.add(this.selectButton = new GuiButton(2, this.width / 2 - 76, this.height - 28, 72, 20, I18n.translate(StringTable5.strings[0xafb & 0x6bf])));
        this.buttons.add(this.renameButton = new GuiButton(7, this.width / 2 + 4, this.height - 28, 72, 20, I18n.translate(StringTable5.strings[0x52bc & 0x2bc])));
        this.buttons.add(new GuiButton(0, this.width / 2 + 82, this.height - 28, 72, 20, I18n.translate(StringTable2.strings[0x25ff & ~0x75aa])));
        // These stay disabled until a row is clicked, because selectedIndex is -1 until then.
        this.recreateButton.enabled = false;
        this.selectButton.enabled = false;
        this.deleteButton.enabled = false;
        this.renameButton.enabled = false;
    }

    public static ConfirmScreen2 createRecreateScreen(ConfirmCallback callback, String worldName, int id)
    {
        String s = I18n.translate(StringTable5.strings[0x42bd & 0x22bd]);
        // The message body wraps the world name in fixed pieces before a translated line; id is
        // passed through so onResult knows which world to act on.
        String s1 = StringTable2.strings[0x7f & ~0x4fa8] + worldName + StringTable2.strings[~0x6586 & 0x6058] + I18n.translate(StringTable5.strings[~0x7d41 & 0x3be]);
        String s2 = I18n.translate(StringTable5.strings[0x22ff & 0x6bf]);
        String s3 = I18n.translate(StringTable2.strings[~0x6f02 & 0x4055]);
        return new ConfirmScreen2(callback, s, s1, s2, s3, id);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The list is drawn first (it renders the background), then the title, then the buttons on
        // top via super.
        this.selectionList.draw(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.buttonId == 2)
            {
                String s = this.getWorldDisplayName(this.selectedIndex);

                if (s != null)
                {
                    // Set before the confirmation opens, so onResult acts on its answer.
                    this.confirmingRecreate = true;
                    ConfirmScreen2 guiyesno = createRecreateScreen(this, s, this.selectedIndex);
                    this.game.setScreen(guiyesno);
                }
            }
            else if (button.buttonId == 1)
            {
                this.loadWorld(this.selectedIndex);
            }
            else if (button.buttonId == 3)
            {
                this.game.setScreen(new CreateWorldScreen(this));
            }
            else if (button.buttonId == 6)
            {
                this.game.setScreen(new TextInputScreen(this, this.getWorldFolderName(this.selectedIndex)));
            }
            else if (button.buttonId == 0)
            {
                this.game.setScreen(this.parentScreen);
            }
            else if (button.buttonId == 7)
            {
                CreateWorldScreen createworldscreen = new CreateWorldScreen(this);
                // Level data is read and the save session closed before the creation screen
                // receives the data.
                CacheSource isaveformat = this.game.getSaveStorage().createSaveHandler(this.getWorldFolderName(this.selectedIndex), false);
                PlayerData worldinfo = isaveformat.getLevelData();
                isaveformat.closeSession();
                createworldscreen.loadWorldInfo(worldinfo);
                this.game.setScreen(createworldscreen);
            }
            else
            {
                this.selectionList.onButtonPressed(button);
            }
        }
    }

    protected String getWorldFolderName(int id)
    {
        return this.worldList.get(id).getSaveName();
    }

    private void loadWorldList() throws SaveFormatException
    {
        this.worldList = this.game.getSaveStorage().getSaveList();
        // Sorted by SaveSummary's natural ordering, which fixes the row order and so the meaning
        // of each index.
        Collections.sort(this.worldList);
        this.selectedIndex = -1;
    }
}
