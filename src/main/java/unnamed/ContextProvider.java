package unnamed;

/**
 * Supplies a Context on demand; a single method, so usable as a lambda.
 */
public interface ContextProvider {
   GameSettingOption getContext();
}
