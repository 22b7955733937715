/*
 * Orders LWJGL display modes in ascending order by width, then height, then bits per pixel, then
 * refresh rate. A later field is only compared when all earlier ones are equal.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator {
	@Override
	public int compare(Object obj1, Object obj2) {
		final DisplayMode displayMode = (DisplayMode)obj1;
		final DisplayMode displayMode2 = (DisplayMode)obj2;
		// The sign of each difference gives the order: 1280x720 against 1920x1080 gives 1280 -
		// 1920 = -640, so the narrower mode sorts first.
		return (displayMode.getWidth() != displayMode2.getWidth()) ? (displayMode.getWidth() - displayMode2.getWidth()) : ((displayMode.getHeight() != displayMode2.getHeight()) ? (displayMode.getHeight() - displayMode2.getHeight()) : ((displayMode.getBitsPerPixel() != displayMode2.getBitsPerPixel()) ? (displayMode.getBitsPerPixel() - displayMode2.getBitsPerPixel()) : ((displayMode.getFrequency() != displayMode2.getFrequency()) ? (displayMode.getFrequency() - displayMode2.getFrequency()) : 0)));
	}
}
