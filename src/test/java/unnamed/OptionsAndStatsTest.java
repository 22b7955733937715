package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the options screens and the statistics keep in the game folder and the world. */
class OptionsAndStatsTest {
    @Test
    void changedKeyBindingIsSavedAndReadBackAtTheNextStart(@TempDir Path dir) throws Exception {
        File gameDir = dir.toFile();
        GameClient game = client(gameDir);

        GameOptions options = new GameOptions(game, gameDir);
        assertEquals(16, options.keyDrop.getKeyCode());
        // As the controls screen does when a key is pressed for a binding: set and save at once.
        options.setKeyCode(options.keyDrop, 37);
        options.pauseOnLostFocus = true;
        options.advancedTooltips = true;
        options.saveOptions();

        // The next start reads the file the first one wrote.
        GameOptions next = new GameOptions(game, gameDir);
        assertEquals(37, next.keyDrop.getKeyCode());
        assertEquals(16, next.keyDrop.getDefaultKeyCode());
        assertTrue(next.pauseOnLostFocus);
        assertTrue(next.advancedTooltips);
        assertEquals(17, next.keyForward.getKeyCode());
    }

    @Test
    void statisticIsCountedAndSavedWithTheWorld(@TempDir Path dir) {
        File file = dir.resolve("stats.json").toFile();
        PendingStatusStore stats = new PendingStatusStore(null, file);
        stats.addStat(null, StatRegistry.playStat, 20);
        stats.addStat(null, StatRegistry.playStat, 5);
        // The walked distance EntityPlayer counts, in hundredths of a block.
        stats.addStat(null, StatRegistry.walkDistanceStat, 130);
        assertEquals(25, stats.getCount(StatRegistry.playStat));
        stats.save();
        assertTrue(file.isFile());

        PendingStatusStore loaded = new PendingStatusStore(null, file);
        loaded.load();
        assertEquals(25, loaded.getCount(StatRegistry.playStat));
        assertEquals(130, loaded.getCount(StatRegistry.walkDistanceStat));
        assertEquals(0, loaded.getCount(StatRegistry.sprintDistanceStat));
    }

    /** A client with its game folder, as the start makes it from the launch arguments. */
    static GameClient client(File gameDir) {
        return new GameClient(new LaunchConfig(
                new LaunchConfig.UserInfo(new Session("Player", "00000000-0000-0000-0000-000000000001", ""), new PropertyMap(), Proxy.NO_PROXY),
                new LaunchConfig.DisplayInfo(854, 480, false),
                new LaunchConfig.FolderInfo(gameDir, new File(gameDir, "assets"), new File(gameDir, "packs"), "1.0"),
                new LaunchConfig.GameInfo("1.0"),
                new LaunchConfig.ServerInfo(null, 25565)));
    }
}
