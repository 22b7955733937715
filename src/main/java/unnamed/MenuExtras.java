package unnamed;

/**
 * The pause menu's two switches and its sound player (MainMenuScreen: with allowEdit on, the menu
 * halves the player's volume when it opens and stops its sounds when it closes; with showLogo on,
 * it draws the spinning logo instead of the title text). No code of the project describes them,
 * sets the switches or gives the player anything to play, so the switches stay off and the player
 * does nothing.
 */
public class MenuExtras {
    public final Switches settings = new Switches();
    public final Sounds soundManager = new Sounds();

    public static class Switches {
        public final Switch allowEdit = new Switch();
        public final Switch showLogo = new Switch();
    }

    public static class Switch {
        private boolean enabled;

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    public static class Sounds {
        public void stopAll() {
        }

        public void setVolume(float volume) {
        }
    }
}
