/* Stand-in for the add-on's loader of lists published on its maker's servers (ClientCore starts
 * it once at start-up). Those servers cannot be reached from here: nothing is fetched and no list
 * is filled. */
package unnamed;

public class UpdateChecker {
    public static void scheduleListLoad(GameClient game) {
    }
}
