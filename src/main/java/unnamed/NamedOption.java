/*
 * Immutable option base holding an id, a name and an enabled flag, all fixed at construction and
 * exposed through getters.
 */
package unnamed;

public class NamedOption {
	private final boolean enabled;
	private final String name;
	private final int id;

	public int getId() {
		return this.id;
	}

	public NamedOption(int id, String name, boolean enabled) {
		this.id = id;
		this.name = name;
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getName() {
		return this.name;
	}
}
