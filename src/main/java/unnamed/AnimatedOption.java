/*
 * Immutable option record that adds an easing formatter, an x and y offset and a scale to the id,
 * name and enabled flag kept by NamedOption; all values are set once in the constructor and only
 * read back through getters.
 */
package unnamed;

public class AnimatedOption extends NamedOption {
	private final float scale;
	private final float offsetY;
	private final LabelFormatter easing;
	private final float offsetX;

	public AnimatedOption(int id, String name, boolean enabled, LabelFormatter easing, float offsetX, float offsetY, float scale) {
		super(id, name, enabled);
		this.easing = easing;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scale = scale;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public LabelFormatter getEasing() {
		return this.easing;
	}

	public float getScale() {
		return this.scale;
	}
}
