package unnamed;

/**
 * Difficulty at one place and time: the world's difficulty, raised by how long the world has run,
 * how long players stayed in the chunk and the moon's phase. Mobs use the clamped factor for their
 * chances of armour, enchantments and special abilities.
 */
public class LocalDifficulty {
    private final float additionalDifficulty;

    public LocalDifficulty(Difficulty difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
        this.additionalDifficulty = this.calculate(difficulty, worldTime, inhabitedTime, moonPhaseFactor);
    }

    /**
     * Zero on peaceful; otherwise the difficulty id times a factor from 0.75 to 1.5, with a quarter
     * each from world time (full after 20 in-game days of 24000 ticks), chunk time (full after 150
     * days) and the moon phase, and the chunk and moon shares halved on easy.
     */
    private float calculate(Difficulty difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
        if (difficulty == Difficulty.PEACEFUL) {
            return 0.0F;
        }

        float worldShare = MathHelper.clamp((float) worldTime / 480000.0F, 0.0F, 1.0F) * 0.25F;
        float chunkShare = MathHelper.clamp((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F) * 0.25F;
        float moonShare = MathHelper.clamp(moonPhaseFactor, 0.0F, 1.0F) * 0.25F;

        if (difficulty == Difficulty.EASY) {
            chunkShare *= 0.5F;
            moonShare *= 0.5F;
        }

        return (float) difficulty.getId() * (0.75F + worldShare + chunkShare + moonShare);
    }

    public float getAdditionalDifficulty() {
        return this.additionalDifficulty;
    }

    /**
     * The additional difficulty mapped from 2..4 onto 0..1 (below 2 gives 0, above 4 gives 1).
     */
    public float getClampedFactor() {
        return MathHelper.clamp((this.additionalDifficulty - 2.0F) / 2.0F, 0.0F, 1.0F);
    }
}
