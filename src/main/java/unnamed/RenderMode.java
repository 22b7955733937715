package unnamed;

/**
 * Which background music fits the current situation (GameClient.getRenderMode), with the pause in
 * ticks the music ticker waits between two tracks of it.
 */
public enum RenderMode {
    MENU("'RenderMode.MENU'", 20, 600),
    GAME("'RenderMode.GAME'", 12000, 24000),
    CREATIVE("'RenderMode.CREATIVE'", 1200, 3600),
    CREDITS("'RenderMode.CREDITS'", Integer.MAX_VALUE, Integer.MAX_VALUE),
    NETHER("'RenderMode.NETHER'", 1200, 3600),
    END_BOSS("'RenderMode.END_BOSS'", 0, 0),
    END("'RenderMode.END'", 6000, 24000);

    private final ResourceLocation texture;
    private final int minDelay;
    private final int maxDelay;

    RenderMode(String sound, int minDelay, int maxDelay) {
        this.texture = new ResourceLocation(sound);
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    /**
     * The sound played for this kind of music.
     */
    public ResourceLocation getTexture() {
        return this.texture;
    }

    public int getMinDelay() {
        return this.minDelay;
    }

    public int getMaxDelay() {
        return this.maxDelay;
    }
}
