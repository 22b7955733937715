package unnamed;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Starts the client: reads the launch arguments (--name value pairs, --fullscreen alone) into a
 * LaunchConfig and runs the GameClient on this thread.
 */
public class Main {
    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--")) {
                continue;
            }
            String key = args[i].substring(2);
            if (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                options.put(key, args[++i]);
            } else {
                options.put(key, "true");
            }
        }
        String username = options.getOrDefault("username", "Player");
        String uuid = options.getOrDefault("uuid",
                UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString());
        File gameDir = new File(options.getOrDefault("gameDir", "."));
        File assetsDir = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : new File(gameDir, "'Main.assetsDir'");
        File packsDir = options.containsKey("resourcePackDir") ? new File(options.get("resourcePackDir"))
                : new File(gameDir, "'Main.resourcePackDir'");
        String version = options.getOrDefault("version", "1.0");
        LaunchConfig config = new LaunchConfig(
                new LaunchConfig.UserInfo(new Session(username, uuid, options.getOrDefault("accessToken", "")),
                        new PropertyMap(), Proxy.NO_PROXY),
                new LaunchConfig.DisplayInfo(Integer.parseInt(options.getOrDefault("width", "854")),
                        Integer.parseInt(options.getOrDefault("height", "480")), options.containsKey("fullscreen")),
                new LaunchConfig.FolderInfo(gameDir, assetsDir, packsDir, options.getOrDefault("assetIndex", version)),
                new LaunchConfig.GameInfo(version),
                new LaunchConfig.ServerInfo(options.get("server"), Integer.parseInt(options.getOrDefault("port", "25565"))));
        Thread.currentThread().setName("'Main.threadName'");
        new GameClient(config).run();
    }
}
