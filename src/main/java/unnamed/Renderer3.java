package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Implemented by every Layer.
 */
public interface Renderer3 {

	/**
	 * Paints onto a single glyph rendering.
	 * 
	 * @param result
	 *            Image being rendered
	 * @param g
	 *            Graphics to draw with
	 * @param renderer
	 *            Context for graphics
	 * @param glyph
	 *            Glyph data
	 */
	void paint(BufferedImage result, Graphics2D g, FontConfig renderer,
			Glyph glyph);
}
