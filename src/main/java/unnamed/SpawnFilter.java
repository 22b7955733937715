/*
 * Declares a test over a part, a damage source and an amount, plus a World getter.
 */
package unnamed;

public interface SpawnFilter {
	boolean test(DragonPart part, DamageSource source, float amount);

	World getRange();

}
