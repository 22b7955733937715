package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The video settings screen's option buttons change the options that GameOptions handles. */
class OptionsScreenTest {
    @Test
    void fogStartButtonStepsTheFogStart(@TempDir Path dir) {
        File gameDir = dir.toFile();
        GameClient game = new GameClient(new LaunchConfig(
                new LaunchConfig.UserInfo(new Session("Player", "00000000-0000-0000-0000-000000000001", ""), new PropertyMap(), Proxy.NO_PROXY),
                new LaunchConfig.DisplayInfo(854, 480, false),
                new LaunchConfig.FolderInfo(gameDir, new File(gameDir, "assets"), new File(gameDir, "packs"), "1.0"),
                new LaunchConfig.GameInfo("1.0"),
                new LaunchConfig.ServerInfo(null, 25565)));
        GameOptions options = new GameOptions(game, gameDir);
        game.gameOptions = options;
        I18n.setInstance(new LanguageMap());
        OptionsScreen screen = new OptionsScreen(null, options);
        screen.init(game, 854, 480);
        assertEquals(0.8F, options.overlayOpacity, 1e-6);

        // The grid button whose id is the fog start option's, clicked as the screen handles it:
        // the fog start steps by 0.2 and wraps from 0.8 to 0.2.
        GuiButton button = screen.buttons.stream().filter(b -> b.buttonId == GameSettingOption.OVERLAY_OPACITY.getId()).findFirst().orElseThrow();
        screen.onButtonClick(button);
        assertEquals(0.2F, options.overlayOpacity, 1e-6);
        screen.onButtonClick(button);
        assertEquals(0.4F, options.overlayOpacity, 1e-6);
        assertEquals(options.getDisplayString(GameSettingOption.OVERLAY_OPACITY), button.displayString);
    }
}
