/*
 * Client-side player base that resolves a player's name, skin, cape and spectator state. It
 * prefers the connection's PlayerInfo record and otherwise falls back to PlayerSkins defaults
 * keyed by the entity's UUID. getNetworkPlayerInfo caches that record once found, and the name,
 * skin, cape, spectator and hasPlayerInfo lookups all share it. The constructor strips colour
 * codes from the profile name, starts cosmetic loading for names that pass
 * PatternValidator.matches2, and then builds the PlayerCosmetics object that getCapeTexture
 * consults first.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public abstract class AbstractClientPlayer extends EntityPlayer
{
    /**
     * Filled lazily by getNetworkPlayerInfo. While the connection has no record it stays null and
     * is looked up again on every call; once set it is never refreshed.
     */
    private PlayerInfo cachedNetworkInfo;
    /**
     * Read only by getCapeTexture, where it is the third choice after the cosmetics cape and
     * capeOverride.
     */
    private ResourceLocation customSkin;
    /**
     * Profile name with colour codes removed when it was non-empty; getName returns this, while
     * getPlayerName reads PlayerInfo instead.
     */
    private String name;
    /**
     * Set true only in the constructor, when customSkins is on and the stripped name equals the
     * session profile's name.
     */
    public boolean isMainPlayer;
    private final PlayerCosmetics skinManager;
    /**
     * Second choice in getCapeTexture, used only when the cosmetics cape is absent or disabled.
     */
    private ResourceLocation capeOverride;
    
    public PlayerCosmetics getSkinManager() {
        return this.skinManager;
    }
    
    public String getPlayerName() {
        final PlayerInfo playerInfo = this.getNetworkPlayerInfo();
        // Uses PlayerInfo's model name when a record exists, else a default derived from the UUID,
        // so the result can change once the connection learns of the player.
        return (playerInfo == null) ? PlayerSkins.getDefaultName(this.getUniqueId()) : playerInfo.getModelName();
    }
    
    public static ResourceLocation getSkinLocation(final String username) {
        // Prefixes the colour-stripped username with a string from q.q, so names differing only in
        // colour codes give the same path.
        return new ResourceLocation(q.q[0x116f & 0x57f] + StringUtils2.stripColorCodes(username));
    }
    
    public AbstractClientPlayer(final World world, final GameProfile profile) {
        super(world, profile);
        this.capeOverride = null;
        this.customSkin = null;
        this.name = profile.getName();
        final GameClient game = GameClient.getInstance();
        // Null or empty names skip all cosmetic setup, yet skinManager is still built from that
        // unmodified null or empty value.
        if (this.name != null && !this.name.isEmpty()) {
            this.name = StringUtils2.stripColorCodes(this.name);
            // Names rejected by matches2 get no texture loads or effects, only the PlayerCosmetics
            // created below.
            if (PatternValidator.matches2(this.name)) {
                if (game.context.session.worldState.customSkins.getBoolean()) {
                    // Compares the stripped name with the session profile name exactly as the
                    // session returns it.
                    if (this.name.equals(game.session.getProfile().getName())) {
                        this.isMainPlayer = true;
                    }
                    else {
                        NameCache.register(this.name);
                    }
                }
                // These calls receive this before skinManager is assigned at the end of the
                // constructor, so it is still null while they run. They happen whether or not
                // customSkins is enabled.
                PlayerCosmeticLoader.queueLoadTextureAlt(this);
                PlayerCosmeticLoader.queueLoadTexture(this);
                EffectRegistry.get2(this);
            }
        }
        // Assigned last because the final field needs the stripped name; every constructed
        // instance gets one.
        this.skinManager = new PlayerCosmetics(game, this.name);
    }
    
    /**
     * Starts at 1.0, multiplies by 1.1 when flying, then by the average of 1 and attribute speed
     * divided by walk speed. Example: not flying, attribute 0.13, walk speed 0.1 gives (1.3 + 1) /
     * 2 = 1.15.
     */
    public float getSpeedFactor() {
        float f = 1.0f;
        if (this.abilities.flying) {
            f *= 1.1f;
        }
        f = (float)(f * ((this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).getAttributeValue() / this.abilities.getWalkSpeed() + 1.0) / 2.0));
        // A zero walk speed or a non-finite result resets f to 1.0, which also discards the flying
        // bonus.
        if (this.abilities.getWalkSpeed() == 0.0f || Float.isNaN(f) || Float.isInfinite(f)) {
            f = 1.0f;
        }
        // While drawing a bow, progress is use ticks / 20, squared below 1 and capped at 1, and
        // lowers f by up to 15%. Example: 10 ticks gives 0.5, squared 0.25, so f is multiplied by
        // 0.9625; 20 or more ticks give 0.85.
        if (this.isUsingItem() && this.getHeldItem().getItem() == Items.bow) {
            float f2 = this.getItemUseProgress() / 20.0f;
            if (f2 > 1.0f) {
                f2 = 1.0f;
            }
            else {
                f2 *= f2;
            }
            f *= 1.0f - f2 * 0.15f;
        }
        return f;
    }
    
    public boolean isSpectatorMode() {
        // Looks up PlayerInfo by the game profile id on every call and bypasses the cache, unlike
        // isSpectator.
        final PlayerInfo networkplayerinfo = GameClient.getInstance().getConnection().getPlayerInfo(this.getGameProfile().getId());
        return networkplayerinfo != null && networkplayerinfo.getGameMode() == GameMode.SPECTATOR;
    }
    
    public void setCapeOverride(final ResourceLocation location) {
        this.capeOverride = location;
    }
    
    public ResourceLocation getSkinTexture() {
        final PlayerInfo networkplayerinfo = this.getNetworkPlayerInfo();
        return (networkplayerinfo == null) ? PlayerSkins.getDefaultSkin(this.getUniqueId()) : networkplayerinfo.getSkinTexture();
    }
    
    protected PlayerInfo getNetworkPlayerInfo() {
        if (this.cachedNetworkInfo == null) {
            this.cachedNetworkInfo = GameClient.getInstance().getConnection().getPlayerInfo(this.getUniqueId());
        }
        return this.cachedNetworkInfo;
    }
    
    public ResourceLocation getCapeTexture() {
        // Before the splash has been shown no cape is returned at all; this check comes before
        // every other source.
        if (!DisplayManager.isSplashShown()) {
            return null;
        }
        // The cosmetics cape wins only when the showCape setting is on and cape data exists.
        if (RenderUtil.instance.worldState.showCape.getBoolean() && this.skinManager.getCapeData() != null) {
            return this.skinManager.getCapeData().getCapeLocation();
        }
        if (this.capeOverride != null) {
            return this.capeOverride;
        }
        if (this.customSkin != null) {
            return this.customSkin;
        }
        final PlayerInfo networkplayerinfo = this.getNetworkPlayerInfo();
        // Last resort is the connection's cape, or null when there is no PlayerInfo.
        return (networkplayerinfo == null) ? null : networkplayerinfo.getCapeTexture();
    }
    
    public void setCustomSkin(final ResourceLocation location) {
        this.customSkin = location;
    }
    
    public String getName() {
        return this.name;
    }
    
    public boolean isSpectator() {
        final PlayerInfo networkplayerinfo = this.getNetworkPlayerInfo();
        return networkplayerinfo != null && networkplayerinfo.getGameMode() == GameMode.SPECTATOR;
    }
    
    public static void registerSkinTexture(final ResourceLocation location, final String username) {
        final TextureManager texturemanager = GameClient.getInstance().getTextureManager();
        // Loads only when nothing is registered at the location yet, so repeated calls for the
        // same location don't replace an existing texture.
        if (texturemanager.getTexture(location) == null) {
            // Fetches from a string formatted with the colour-stripped username. Until the image
            // arrives it shows the default skin for that name's offline UUID, and the image is
            // processed through SkinImageBuffer.
            texturemanager.loadTexture(location, new RemoteImageTexture(null, String.format(o.q[0x386 & ~0x6c51], StringUtils2.stripColorCodes(username)), PlayerSkins.getDefaultSkin(getOfflineUuid(username)), new SkinImageBuffer()));
        }
    }
    
    public boolean hasPlayerInfo() {
        // Triggers the lazy lookup, so calling it can fill cachedNetworkInfo.
        return this.getNetworkPlayerInfo() != null;
    }
}
