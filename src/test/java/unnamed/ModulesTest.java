package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;


/** The add-on's modules: a setting saved to the modules file and read back through the module manager. */
class ModulesTest {
    @Test
    void moduleSettingIsSavedAndReadBack() throws Exception {
        RenderUtil session = addOnSession("modules");

        ZoomController zoom = (ZoomController) session.inputHandler.getModule(ZoomController.class);
        assertTrue(session.inputHandler.getModules().contains(zoom));
        StatusLabel status = (StatusLabel) session.inputHandler.getModule(StatusLabel.class);
        SettingBuilder mode = status.observers.stream().filter(s -> s.getType() == SettingType.MODES && s.getInt() == 2).findFirst().orElseThrow();
        mode.setValue(1);
        status.setFlagged(false);
        status.setPosition(new FloatPair(Materials.TOP_LEFT, 33.0F, 4.0F));
        JsonProgressStore store = new JsonProgressStore(session);
        store.save();

        mode.setValue(3);
        status.setFlagged(true);
        status.setPosition(new FloatPair(Materials.TOP_LEFT, 0.0F, 0.0F));
        store.load();
        assertEquals(1, mode.getInt());
        assertFalse(status.isFlagged());
        assertEquals(33.0F, status.getBounds().getFirstValue());
        // Mode 1 shows the second click counter's count alone.
        session.updateQueue = new ClickCounter();
        session.renderQueue = new ClickCounter();
        assertEquals(0, status.getText());
    }

    @Test
    void cutShortModulesFileLoadsWithoutError() throws Exception {
        RenderUtil session = addOnSession("modules-cut");
        StatusLabel status = (StatusLabel) session.inputHandler.getModule(StatusLabel.class);
        JsonProgressStore store = new JsonProgressStore(session);
        store.save();
        byte[] saved = Files.readAllBytes(store.file.toPath());
        Files.write(store.file.toPath(), Arrays.copyOf(saved, saved.length / 2));

        status.setFlagged(true);
        store.load();
        assertTrue(status.isFlagged());
    }

    /** A colour saved with its hue cycling at speed 100, a cycle of zero length, is read back and drawn. */
    @Test
    void colourCyclingAtTopSpeedIsReadBackAndDrawn() throws Exception {
        RenderUtil session = addOnSession("hue");
        StatusLabel status = (StatusLabel) session.inputHandler.getModule(StatusLabel.class);
        SettingBuilder colour = status.observers.stream().filter(s -> s.getType() == SettingType.PAIR).findFirst().orElseThrow();
        colour.setIntPair(0xFF00FF00, 100);
        JsonProgressStore store = new JsonProgressStore(session);
        store.save();

        colour.setIntPair(0xFF00FF00, 0);
        store.load();
        assertEquals(100, colour.getPair().getSpeed());
        assertDoesNotThrow(colour::getIndex);
    }

    /** A client with the add-on's session and its modules created, as the client's start makes them. */
    static RenderUtil addOnSession(String name) throws Exception {
        File dir = Files.createTempDirectory(name).toFile();
        GameClient game = OptionsAndStatsTest.client(dir);
        game.context = new ClientCore(game);
        RenderUtil session = game.context.session = new RenderUtil(game);
        RenderUtil.cacheDirectory.mkdirs();
        session.inputHandler = new ModuleManager();
        session.inputHandler.init();
        return session;
    }
}
