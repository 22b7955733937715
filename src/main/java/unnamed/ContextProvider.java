package unnamed;

/**
 * Supplies a GameSettingOption on demand; a single method, so usable as a lambda.
 */
public interface ContextProvider {
   GameSettingOption getContext();
}
