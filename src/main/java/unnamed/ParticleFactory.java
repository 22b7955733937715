/*
 * Factory methods for fixed particles that are created not alive, at age 0, differing only in
 * alpha, scale, position and move type.
 */
package unnamed;

public class ParticleFactory extends BaseParticle {
    public static ParticleFactory create(ResourceLocation textureName, float scale) {
        // Semi-transparent at alpha 0.25 with a caller-chosen scale, at the origin and not moving.
        return new ParticleFactory(textureName, 0.25F, scale, false, 0, MoveType.NONE, 0.0F, 0.0F, 0.0F);
    }

    private ParticleFactory(ResourceLocation textureName, float alpha, float scale, boolean alive, int age, MoveType moveType, float posX, float posY, float posZ) {
        super(textureName);
        this.alpha = alpha;
        this.scale = scale;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.alive = alive;
        this.age = age;
        this.moveType = moveType;
    }

    public static ParticleFactory createDefault(ResourceLocation texture) {
        // Fully opaque at normal scale, at the origin and not moving.
        return new ParticleFactory(texture, 1.0F, 1.0F, false, 0, MoveType.NONE, 0.0F, 0.0F, 0.0F);
    }

    public static ParticleFactory createAtPosition(ResourceLocation texture, float posX, float posY, float posZ) {
        // Alpha is set to 4, above the 1.0 default, with FREE movement at the given position.
        return new ParticleFactory(texture, 4.0F, 1.0F, false, 0, MoveType.FREE, posX, posY, posZ);
    }

	/**
	 * Public form with free movement; alive and age keep the not-alive, zero defaults.
	 */
	public ParticleFactory(ResourceLocation texture, float alpha, float scale, float posX, float posY, float posZ) {
		this(texture, alpha, scale, false, 0, MoveType.FREE, posX, posY, posZ);
	}
}
