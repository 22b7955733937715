package unnamed;

/**
 * ModuleSettings module that, while on, lets the player's view distance holder update each tick.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class CharacterModule extends Structure {
    public static final CharacterModule instance = new CharacterModule();

    public CharacterModule() {
        super("'CharacterModule'");
    }
}
