/*
 * Command registry that adds nothing to CommandRegistry2; LanServer creates it as its registry.
 */
package unnamed;

public class LanWorldSettings extends CommandRegistry2 {
}
