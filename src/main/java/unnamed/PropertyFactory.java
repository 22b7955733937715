/*
 * Static helpers that build each kind of property with its value converted to text, convert colors
 * to and from six hex digits, and hand out one shared cleared image.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PropertyFactory {

	public static Property createColorProperty(String i_name, Color i_initialValue) {
		return new ColorProperty(i_name, toHex(i_initialValue));
	}

	public static Property createBooleanProperty(String i_name, boolean i_initialValue, String title) {
		return new BooleanProperty2(i_name, String.valueOf(i_initialValue), i_initialValue, title);
	}

	public static Color parseColor(String i_hexColor) {
		if (i_hexColor != null && i_hexColor.length() == 6) {
			// Each pair of hex digits is one channel, e.g. "ff8000" gives red 255, green 128, blue
			// 0; non-hex characters make parseInt throw NumberFormatException.
			return new Color(Integer.parseInt(i_hexColor.substring(0, 2), 16), Integer.parseInt(i_hexColor.substring(2, 4), 16), Integer.parseInt(i_hexColor.substring(4, 6), 16));
		}
		// Null, or any length other than six, falls back to white.
		return Color.white;
	}

	public static BufferedImage createBlankImage() {
		Graphics2D g = (Graphics2D) blankImage.getGraphics();
		// Clear wipes every pixel to fully transparent.
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(0, 0, 256, 256);
		g.setComposite(AlphaComposite.SrcOver);
		g.setColor(Color.white);
		// The same image is returned on every call, so a new call wipes whatever an earlier caller
		// drew on it.
		return blankImage;
	}

	public static Property createFloatProperty(String i_name, float i_initialValue, float i_min, float i_max, String title) {
		return new FloatProperty(i_name, String.valueOf(i_initialValue), i_initialValue, i_min, i_max, title);
	}

	public static Property createIntProperty(String i_name, int i_initialValue, String title) {
		return new IntProperty(i_name, String.valueOf(i_initialValue), i_initialValue, title);
	}
	private static BufferedImage blankImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);

	public static Property createChoiceProperty(String i_name, String i_initialValue, String[][] i_possibleValues, String title) {
		// i_initialValue must not be null, since toString is called on it.
		return new ChoiceProperty(i_name, i_initialValue.toString(), i_possibleValues, i_initialValue, title);
	}

	public static String toHex(Color i_color) {
		if (i_color == null) {
			throw new IllegalArgumentException(StringTable.strings[619]);
		}
		String hexR = Integer.toHexString(i_color.getRed());
		// Integer.toHexString gives lowercase digits without padding, e.g. 10 gives "a", so a
		// one-digit channel gets a NameTable prefix before the three channels are joined.
		if (hexR.length() == 1) {
			hexR = NameTable.strings[74] + hexR;
		}
		String hexG = Integer.toHexString(i_color.getGreen());
		if (hexG.length() == 1) {
			hexG = NameTable.strings[74] + hexG;
		}
		String hexB = Integer.toHexString(i_color.getBlue());
		if (hexB.length() == 1) {
			hexB = NameTable.strings[74] + hexB;
		}
		return hexR + hexG + hexB;
	}

}
