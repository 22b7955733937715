/*
 * Layer that paints each glyph's shape in one solid color, white by default, and exposes that
 * color as a single named color property for editing and saving.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColorFill implements Layer {

	@Override
	public List getProperties() {
		// A fresh ColorProperty is built from the current color on each call, so edits to the
		// returned list reach the layer only through applyProperties.
		List result = new ArrayList();
		result.add(PropertyFactory.createColorProperty(NbtKeysW.strings[569], color));
		return result;
	}
	private Color color = Color.white;

	public void setColor(Color i_color) {
		if (i_color == null) {
			throw new IllegalArgumentException(StringTable.strings[619]);
		}
		color = i_color;
	}

	public ColorFill(Color i_color) {
		color = i_color;
	}

	public Color getColor() {
		return color;
	}

	@Override
	public void applyProperties(List i_properties) {
		for (Iterator iter = i_properties.iterator(); iter.hasNext();) {
			Property p = (Property) iter.next();
			if (p.getName().equals(NbtKeysW.strings[569])) {
				// The cast holds because ColorProperty.getValue returns a parsed Color; setColor
				// rejects null.
				setColor((Color) p.getValue());
			}
		}
	}

	@Override
	public String toString() {
		return NbtKeysW.strings[569];
	}

	@Override
	public void paint(BufferedImage result, Graphics2D g, FontConfig renderer,
			Glyph glyph) {
		g.setColor(color);
		g.fill(glyph.getShape());
	}

	public ColorFill() {
	}

}
