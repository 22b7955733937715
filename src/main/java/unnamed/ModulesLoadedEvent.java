package unnamed;

/**
 * Posted on the event bus once the client modules are loaded; GameRenderer takes its FOV
 * modifier from them then.
 */
public class ModulesLoadedEvent extends Event {
}
