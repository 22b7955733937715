/*
 * Concrete NamedOption that adds no state of its own and only passes its three constructor
 * arguments up.
 */
package unnamed;

public class BasicOption extends NamedOption {
	public BasicOption(int id, String name, boolean enabled) {
		super(id, name, enabled);
	}
}
