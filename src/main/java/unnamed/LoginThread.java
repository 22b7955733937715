package unnamed;

/**
 * Started by ChatScreen to sign in to the account service, with the entered name and password or
 * without them; the screen shows status while it runs. The project has no account service to sign
 * in to (the sign-in library is a stand-in that reaches none), so the session stays as it is and
 * status only reports that.
 */
class LoginThread extends Thread {
    private final GameClient game;
    private final String username;
    private final String password;
    public volatile String status = "'LoginThread.status'";

    LoginThread(GameClient game, String username, String password) {
        this.game = game;
        this.username = username;
        this.password = password;
    }

    LoginThread(GameClient game) {
        this(game, null, null);
    }

    @Override
    public void run() {
        this.status = "'LoginThread.unavailable'";
    }
}
