package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's whitelist, ops, banned players and banned addresses, as PlayerList keeps them. */
class ServerListsTest {
    @TempDir
    File dir;

    private final GameProfile alice = new GameProfile(UUID.fromString("00000000-0000-0000-0000-00000000000a"), "Alice");
    private final GameProfile bob = new GameProfile(UUID.fromString("00000000-0000-0000-0000-00000000000b"), "Bob");

    @Test
    void whitelistSavesAndLoads() throws IOException {
        File file = new File(dir, "whitelist.json");
        new BanList(file).add(new ProfileBanEntry(alice));

        BanList loaded = new BanList(file);
        loaded.load();
        assertTrue(loaded.contains(alice));
        assertArrayEquals(new String[]{"Alice"}, loaded.getKeys());
        assertEquals(alice, loaded.getProfileByName("aLiCe"));
        assertNull(loaded.getProfileByName("Bob"));
    }

    @Test
    void opsSaveAndLoadLevelAndBypass() throws IOException {
        File file = new File(dir, "ops.json");
        OpList ops = new OpList(file);
        ops.add(new OpEntry(alice, 1, false));
        ops.add(new OpEntry(alice, 4, true)); // same profile: replaces the first entry
        ops.add(new OpEntry(bob, 2, false));

        OpList loaded = new OpList(file);
        loaded.load();
        assertEquals(2, loaded.getKeys().length);
        assertEquals(4, loaded.get(alice).getPermissionLevel());
        assertTrue(loaded.isOp(alice));
        assertEquals(2, loaded.get(bob).getPermissionLevel());
        assertFalse(loaded.isOp(bob));
        assertFalse(loaded.isOp(new GameProfile(UUID.randomUUID(), "Carol")));
    }

    @Test
    void bannedPlayersSaveAndLoadReason() throws IOException {
        File file = new File(dir, "banned-players.json");
        UserCache bans = new UserCache(file);
        bans.add(new UserCacheEntry(alice, null, "console", null, "griefing"));
        bans.add(new UserCacheEntry(bob));
        bans.remove(bob);

        UserCache loaded = new UserCache(file);
        loaded.load();
        assertTrue(loaded.containsProfile(alice));
        assertFalse(loaded.containsProfile(bob));
        assertEquals("griefing", loaded.get(alice).getReason());
        assertNull(loaded.get(alice).getExpiration());
    }

    @Test
    void bannedAddressesSaveAndLoadReason() throws IOException {
        File file = new File(dir, "banned-ips.json");
        new IpBanList(file).add(new IpBanEntry("10.0.0.7", null, "console", null, "spam"));

        IpBanList loaded = new IpBanList(file);
        loaded.load();
        assertArrayEquals(new String[]{"10.0.0.7"}, loaded.getKeys());
        assertEquals("spam", loaded.get("10.0.0.7").getReason());
    }

    /** Entries whose profile id does not parse are dropped on load; the others stay. */
    @Test
    void loadSkipsEntriesWithoutAProfile() throws IOException {
        File file = new File(dir, "whitelist.json");
        BanList list = new BanList(file);
        list.add(new ProfileBanEntry(alice));
        list.add(new ProfileBanEntry(bob));

        JsonArray saved = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement element : saved) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (field.getValue().getAsString().equals(bob.getId().toString())) {
                    field.setValue(new JsonPrimitive("not-a-uuid"));
                }
            }
        }
        Files.write(file.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));

        BanList loaded = new BanList(file);
        loaded.load();
        assertArrayEquals(new String[]{"Alice"}, loaded.getKeys());
    }

    /** A value that is not an object reads as no entry (EntryTypeAdapter); load should skip it. */
    @Test
    void loadSkipsNonObjectElements() throws IOException {
        File file = new File(dir, "whitelist.json");
        new BanList(file).add(new ProfileBanEntry(alice));
        JsonArray saved = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        saved.add(new JsonPrimitive(7));
        Files.write(file.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));

        BanList loaded = new BanList(file);
        loaded.load();
        assertArrayEquals(new String[]{"Alice"}, loaded.getKeys());
    }

    /** A save that fails is only logged and a load that fails keeps what is held. */
    @Test
    void fileErrorsKeepEntriesInMemory() {
        IpBanList bans = new IpBanList(new File(dir, "missing/banned-ips.json"));
        bans.add(new IpBanEntry("10.0.0.7"));
        assertThrows(IOException.class, bans::load);
        assertNotNull(bans.get("10.0.0.7"));
    }

    /** The server's user cache, read from an empty file as the server starts. */
    @Test
    void emptyUserCacheFileReadsAsNoProfiles() throws IOException {
        File file = new File(dir, "usercache.json");
        assertTrue(file.createNewFile());
        ProfileCache cache = new ProfileCache(null, file);
        cache.addProfile(alice);
        assertEquals(alice, new ProfileCache(null, file).getProfileById(alice.getId()));
    }

    @Test
    void expiredAddressBanIsDropped() {
        IpBanList bans = new IpBanList(new File(dir, "banned-ips.json"));
        bans.add(new IpBanEntry("10.0.0.7", null, null, new Date(System.currentTimeMillis() - 60_000), null));
        bans.add(new IpBanEntry("10.0.0.8", null, null, new Date(System.currentTimeMillis() + 3_600_000), null));
        assertNull(bans.get("10.0.0.7"));
        assertNotNull(bans.get("10.0.0.8"));
        assertArrayEquals(new String[]{"10.0.0.8"}, bans.getKeys());
    }
    @Test
    void expiredPlayerBanIsDropped() {
        UserCache bans = new UserCache(new File(dir, "banned-players.json"));
        bans.add(new UserCacheEntry(alice, null, null, new Date(System.currentTimeMillis() - 60_000), null));
        assertNull(bans.get(alice));
        assertFalse(bans.containsProfile(alice));
    }
}
