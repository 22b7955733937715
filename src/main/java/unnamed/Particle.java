/*
 * Read-only view of a particle: position, alpha, scale, age, alive flag, move type and texture.
 */
package unnamed;

public interface Particle {
    MoveType getMoveType();
    float getPosZ();
    float getPosX();
    float getPosY();
    float getAlpha();
    int getAge();
    ResourceLocation getTexture();
    float getScale();
    boolean isAlive();
}
