package unnamed;

public class VersionUtil {

    /**
     * Passes the name straight through from the game info instance.
     */
    public static String getVersionName(){
        return ClientCore.getInstance().getDisplayName();
    }

}
