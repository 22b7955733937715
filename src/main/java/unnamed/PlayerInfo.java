/*
 * Serves two uses through separate constructors. One is a summary of a server's player counts with
 * an optional sample of profiles. The other is a per-player entry holding a profile, latency, game
 * mode, display name and texture state. Skin and cape textures load lazily: their getters call
 * loadTextures, which asks the world storage once for the profile's textures through a
 * TextureCallback. getSkinTexture can also submit a one-time custom skin request to ClientCore.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
   private GameProfile[] profiles;
   private int onlinePlayers;
   private int maxPlayers;

   /**
    * Player-count constructor; the profile stays null, so only the count and profile-array
    * accessors apply to such an instance.
    */
   public PlayerInfo(int maxPlayers, int onlinePlayers) {
      this.maxPlayers = maxPlayers;
      this.onlinePlayers = onlinePlayers;
   }

   public GameProfile[] getProfiles() {
      return this.profiles;
   }

   public int getOnlinePlayers() {
      return this.onlinePlayers;
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   public void setProfiles(GameProfile[] profiles) {
      this.profiles = profiles;
   }

    private long creationTime = 0L;
    private GameProfile profile;
    public String fallbackName;
    private int latency;
    private boolean customRequested;
    public ResourceLocation customTexture;
    private GameMode gameMode;
    private int pingBars = 0;
    private TextComponent displayName;
    private long lastSeenTime = 0L;
    public String skinModel;
    private boolean skinLoadRequested = false;
    private int statusCode = 0;
    ResourceLocation capeTexture;
    private long updateTime = 0L;
    ResourceLocation skinTexture;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    protected void setLatency(int latency) {
        this.latency = latency;
    }

    public void setPingBars(int value) {
        this.pingBars = value;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public String getModelName() {
        // Picks the first non-null of skinModel and fallbackName, and otherwise asks PlayerSkins
        // for a default derived from the profile id.
        return this.skinModel == null ? (this.fallbackName == null ? PlayerSkins.getDefaultName(this.profile.getId()) : this.fallbackName) : this.skinModel;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getLastSeenTime() {
        return this.lastSeenTime;
    }

    public Team2 getProfileByName() {
        // Looks the player's name up in the scoreboard of the client's current world, so that
        // world must be set.
        return GameClient.getInstance().world.getScoreboard().getPlayerTeam(this.getProfile().getName());
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public int getLatency() {
        return this.latency;
    }

    protected void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public ResourceLocation getCapeTexture() {
        if (this.capeTexture == null) {
            this.loadTextures();
        }
        return this.capeTexture;
    }

    public void setDisplayName(TextComponent displayName) {
        this.displayName = displayName;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setLastSeenTime(long value) {
        this.lastSeenTime = value;
    }

    public boolean hasSkin() {
        return this.skinTexture != null;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ResourceLocation getSkinTexture() {
        if (this.skinTexture == null) {
            this.loadTextures();
        }
        // A custom skin is requested at most once, and only when four things hold: the normal load
        // has been started, no skin or custom texture is present, and SimpleToggleModule reports
        // isFlagged. customRequested then blocks repeats.
        if (this.skinTexture == null && this.skinLoadRequested && this.customTexture == null && !this.customRequested && SimpleToggleModule.instance.isFlagged()) {
            this.customRequested = true;
            ClientCore.getInstance().submitSkinTask(this.profile.getName(), this);
        }
        // Priority: the custom texture when present and the module's enabled setting is on, then
        // the loaded skin, then the custom texture regardless of the setting, then the PlayerSkins
        // default for the profile id.
        return this.customTexture != null && SimpleToggleModule.instance.enabledSetting.getBoolean() ? this.customTexture : (this.skinTexture != null ? this.skinTexture : (this.customTexture != null ? this.customTexture : PlayerSkins.getDefaultSkin(this.profile.getId())));
    }

    public int getPingBars() {
        return this.pingBars;
    }

    protected void loadTextures() {
        // Synchronizing on this around the skinLoadRequested check means concurrent callers start
        // at most one load.
        synchronized (this) {
            if (!this.skinLoadRequested) {
                this.skinLoadRequested = true;
                GameClient.getInstance().getWorldStorage().loadProfileTextures(this.profile, new TextureCallback(this), true);
            }
        }
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public TextComponent getDisplayName() {
        return this.displayName;
    }

    /**
     * Copies the profile, game mode, latency and display name from an entry; texture and timing
     * fields keep their defaults.
     */
    public PlayerInfo(PlayerInfoEntry player) {
        this.profile = player.getProfile();
        this.gameMode = player.getGameMode();
        this.latency = player.getLatency();
        this.displayName = player.getDisplayName();
    }
}
