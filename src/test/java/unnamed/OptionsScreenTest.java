package unnamed;

import static org.junit.jupiter.api.Assertions.*;


import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The video settings screen's option buttons change the options that GameOptions handles. */
class OptionsScreenTest {
    @Test
    void fogStartButtonStepsTheFogStart(@TempDir Path dir) {
        File gameDir = dir.toFile();
        GameClient game = OptionsAndStatsTest.client(gameDir);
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
