package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.properties.PropertyMap;

/** The add-on's key-bound chat lines: an entry listed on its screen and bound to a key is saved and read back. */
class MacroListTest {
    @Test
    void listedEntryIsKeptSavedAndReadBack() throws Exception {
        File dir = Files.createTempDirectory("macros").toFile();
        GameClient game = new GameClient(new LaunchConfig(
                new LaunchConfig.UserInfo(new Session("Player", "00000000-0000-0000-0000-000000000001", ""), new PropertyMap(), Proxy.NO_PROXY),
                new LaunchConfig.DisplayInfo(854, 480, false),
                new LaunchConfig.FolderInfo(dir, new File(dir, "assets"), new File(dir, "packs"), "1.0"),
                new LaunchConfig.GameInfo("1.0"),
                new LaunchConfig.ServerInfo(null, 25565)));
        game.context = new ClientCore(game);
        RenderUtil session = game.context.session = new RenderUtil(game);
        RenderUtil.cacheDirectory.mkdirs();
        session.inputHandler = new ModuleManager();
        session.inputHandler.init();

        ServerList macros = ServerList.instance;
        ServerListScreen screen = new ServerListScreen(null);
        screen.width = 854;
        screen.height = 480;
        // As the screen's add button, then the list built for it, then a key pressed on its row.
        ServerEntry entry = new ServerEntry(0, "hello", -1, -1);
        macros.entries.add(entry);
        new BindingList(screen, game);
        entry.typeId = 64;
        entry.level = 64;
        // The screen keeps only entries with a label, a key and a place in the list.
        assertNotEquals(-1, entry.slot);
        macros.save();
        macros.entries.clear();
        macros.load();
        assertEquals(1, macros.entries.size());
        assertEquals("hello", macros.entries.get(0).label);
        assertEquals(64, macros.entries.get(0).typeId);
    }
}
