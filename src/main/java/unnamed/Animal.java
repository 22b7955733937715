package unnamed;

/**
 * Marks living creatures that are tracked and spawned as mobs (animals, golems, monsters).
 */
public interface Animal {
}
