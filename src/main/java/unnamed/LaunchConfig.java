package unnamed;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;

/**
 * What the client is started with, filled by Main from the launch arguments and read by the
 * GameClient constructor.
 */
public class LaunchConfig {
    /** Server to join on start; host stays null for none. */
    public final ServerInfo SA;
    public final DisplayInfo SB;
    public final UserInfo SC;
    public final FolderInfo SD;
    public final GameInfo SE;

    public LaunchConfig(UserInfo user, DisplayInfo display, FolderInfo folders, GameInfo game, ServerInfo server) {
        this.SC = user;
        this.SB = display;
        this.SD = folders;
        this.SE = game;
        this.SA = server;
    }

    public static class ServerInfo {
        public final String SO;
        public final int SP;

        public ServerInfo(String host, int port) {
            this.SO = host;
            this.SP = port;
        }
    }

    public static class DisplayInfo {
        public final int SH;
        public final int SF;
        public final boolean SG;

        public DisplayInfo(int width, int height, boolean fullscreen) {
            this.SH = width;
            this.SF = height;
            this.SG = fullscreen;
        }
    }

    public static class UserInfo {
        public final Session SQ;
        public final PropertyMap SR;
        public final Proxy SS;

        public UserInfo(Session session, PropertyMap profileProperties, Proxy proxy) {
            this.SQ = session;
            this.SR = profileProperties;
            this.SS = proxy;
        }
    }

    public static class FolderInfo {
        public final File SJ;
        public final File SK;
        public final File SL;
        /** Name of the asset index inside the assets folder. */
        public final String SM;

        public FolderInfo(File gameDir, File assetsDir, File resourcePacksDir, String assetIndex) {
            this.SJ = gameDir;
            this.SK = assetsDir;
            this.SL = resourcePacksDir;
            this.SM = assetIndex;
        }
    }

    public static class GameInfo {
        public final String SN;

        public GameInfo(String version) {
            this.SN = version;
        }
    }
}
