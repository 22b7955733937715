package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.properties.PropertyMap;

/** HUD elements are placed by their anchor: right-anchored ones end at the anchor, bottom-anchored ones sit above it. */
class HudLayoutTest {
    @Test
    void anchorShiftsByColumnAndRow() throws Exception {
        File dir = Files.createTempDirectory("hud").toFile();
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

        Structure potions = session.inputHandler.getModule(PotionEffectsModule.class);
        Structure keys = session.inputHandler.getModule(KeyBindingStatus.class);
        Structure compass = session.inputHandler.getModule(CompassHud.class);
        // top right: shifted left by the whole width, not down
        assertEquals(758, LayoutMath.offsetX(potions, 855, 97));
        assertEquals(38, LayoutMath.offsetY(potions, 38, 44));
        // bottom left: shifted up by the whole height, not left
        assertEquals(4, LayoutMath.offsetX(keys, 4, 12));
        assertEquals(467, LayoutMath.offsetY(keys, 476, 9));
        // top centre: centred on the anchor
        assertEquals(352, LayoutMath.offsetX(compass, 427, 150));
        assertEquals(0, LayoutMath.offsetY(compass, 0, 20));
    }
}
