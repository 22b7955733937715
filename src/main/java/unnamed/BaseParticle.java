/*
 * Holds the shared mutable state of a particle, namely position, alpha, scale, age, alive flag and
 * move type, plus a fixed texture, and exposes it read-only through the Particle getters.
 * Subclasses and factories write the protected fields directly.
 */
package unnamed;

public abstract class BaseParticle implements Particle {
    protected boolean alive;
    protected float posY;
    protected float posX;
    protected float posZ;
    /**
     * Starts fully opaque at normal size; subclasses lower alpha or change scale as they update.
     */
    protected float alpha = 1.0F;
    protected float scale = 1.0F;
    protected int age;
    protected MoveType moveType;
    protected final ResourceLocation texture;

    @Override
    public float getPosX() {
        return this.posX;
    }

    @Override
    public float getPosY() {
        return this.posY;
    }

    @Override
    public float getPosZ() {
        return this.posZ;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean isAlive() {
        return this.alive;
    }

    @Override
    public int getAge() {
        return this.age;
    }

    @Override
    public MoveType getMoveType() {
        return this.moveType;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.texture;
    }

    /**
     * A new particle starts not alive, at age 0, at the origin, with FREE movement; subclasses
     * that need different values overwrite them after this call.
     */
    protected BaseParticle(ResourceLocation resource) {
        this.alive = false;
        this.age = 0;
        this.moveType = MoveType.FREE;
        this.texture = resource;
    }
}
