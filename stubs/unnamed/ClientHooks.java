/* Stand-in for the add-on's title-screen hooks: on the first open of the title screen the add-on
 * runs its start-up checks against its maker's servers (ClientCore.checkVersion and
 * checkLoginState are the part the project shows) and may leave an action pending
 * (ClientCore.pendingHook), which the title screen runs on its next frame. Those servers cannot be
 * reached from here: nothing is checked, nothing is left pending and nothing runs. */
package unnamed;

public class ClientHooks {
    public static void onMenuOpened(GameClient game) {
    }

    public static void runPending(GameClient game) {
    }
}
