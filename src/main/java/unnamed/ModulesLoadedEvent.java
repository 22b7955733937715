package unnamed;

/**
 * Posted on the event bus once the client modules are loaded; GameRenderer takes its FOV
 * modifier from them then, and PlayerListOverlay its settings page and session settings.
 */
public class ModulesLoadedEvent extends Event {
}
