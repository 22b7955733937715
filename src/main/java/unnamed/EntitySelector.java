/*
 * Extends the in-game HUD to keep a list of the flagged modules from the session's input handler,
 * plus a second list of those that are of a special type. Both lists are rebuilt on every HUD tick
 * while a world is loaded, and on each WorldLoadEvent, which also resets the edit state. Each tick
 * then calls onUpdate on every collected module. render draws overlays for the special-type
 * modules unless the GUI is hidden. It draws the editor overlay when edit mode is on and the edit
 * state is active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntitySelector extends InGameHud implements EventListener {

    private final java.util.List<Element> selectedPlayers;
    private final GameClient game;
    private HudEditState gameMode;
    public final List<Structure> entities;

    @Override
    public void tickHud() {
        super.tickHud();
        if (game.world != null) {
            refreshEntities();
            // Runs after the rebuild, so only modules flagged at this tick are updated.
            entities.forEach(Structure::onUpdate);
        }
    }

    public EntitySelector(GameClient game) {
        super(game);
        this.game = game;
        entities = new ArrayList<>();
        selectedPlayers = new ArrayList<>();
        // Registering here lets WorldLoadEvent reach onEvent from construction on.
        this.game.eventBus.addListener(this);
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof WorldLoadEvent) {
            gameMode = HudEditState.DEFAULT;
            refreshEntities();
        }
    }

    @Override
    public void render(float f) {
        super.render(f);
        if (!game.gameOptions.hideGui) {
            game.context.session.renderOverlays(selectedPlayers);
        }
        if (game.context.session.editMode && gameMode.isActive()) {
            game.context.session.editorOverlay.draw();
        }
    }

    private void refreshEntities() {
        // Both lists are cleared first, so modules whose flag was dropped disappear on the next
        // rebuild.
        entities.clear();
        selectedPlayers.clear();
        game.context.session.inputHandler.getModules().stream().filter(Structure::isFlagged).forEach(structure -> {
            entities.add(structure);
            if (structure.isSpecialType()) {
                // Relies on every special-type module being an Element instance.
                Element element = (Element) structure;
                selectedPlayers.add(element);
            }
        });
    }
}
