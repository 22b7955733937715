/*
 * Static helpers for property resources. They fill a float array from indexed keys, redirect a
 * resource path from one prefix to a replacement when the redirected resource exists, load the
 * properties file that sits beside a resource, and read a float with a default and a warning on
 * bad input.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesLoader {
	public static void loadIndexedFloats(final Properties properties, final float[] array) {
		final Iterator iterator = properties.keySet().iterator();
		while (iterator.hasNext()) {
			final String s = (String)iterator.next();
			// Keys made of this prefix followed by an index fill the matching array slot.
			final String prefix = y.q[0x17e4 & ~0x3612];
			if (s.startsWith(prefix)) {
				// A non-numeric suffix gives -1 and is skipped, as is any index outside the array.
				final int index = DisplayManager.parseIntOr(s.substring(prefix.length()), -1);
				if (index >= 0 && index < array.length) {
					final float value = DisplayManager.parseFloat(properties.getProperty(s), -1.0f);
					// A negative value, or one that fails to parse (which becomes -1), leaves the
					// slot unchanged.
					if (value >= 0.0f) {
						array[index] = value;
					}
				}
			}
		}
	}
	
	public static ResourceLocation remapResource(final ResourceLocation resourceLocation) {
		if (!DisplayManager.isResourceRemapEnabled()) {
			return resourceLocation;
		}
		if (resourceLocation == null) {
			return resourceLocation;
		}
		final String path = resourceLocation.getPath();
		final String prefix = w.q[0x6fe3 & 0x3db];
		final String replacement = q.q[0x68b7 & 0x5f7];
		if (!path.startsWith(prefix)) {
			return resourceLocation;
		}
		final String substring = path.substring(prefix.length());
		final String s = replacement + substring;
		final ResourceLocation resourceLocation2 = new ResourceLocation(resourceLocation.getNamespace(), s);
		// The redirected location is used only if the resource manager reports that it exists;
		// otherwise the input is returned unchanged.
		return DisplayManager.hasResource(DisplayManager.getResourceManager(), resourceLocation2) ? resourceLocation2 : resourceLocation;
	}
	
	public static Properties loadProperties(final ResourceLocation resourceLocation) {
		final String path = resourceLocation.getPath();
		final Properties properties = new Properties();
		final String suffix = q.q[0x154c & 0x41c5];
		// Only paths with the expected ending get a properties file; any other path returns an
		// empty Properties.
		if (!path.endsWith(suffix)) {
			return properties;
		}
		// The path beside the resource is built by swapping the ending for another one.
		final String s = path.substring(0, path.length() - suffix.length()) + e.q[0x1fa & ~0x6e00];
		try {
			final ResourceLocation resourceLocation2 = new ResourceLocation(resourceLocation.getNamespace(), s);
			final InputStream openStream = DisplayManager.openStream(DisplayManager.getResourceManager(), resourceLocation2);
			// A missing stream, like a FileNotFoundException, returns the empty Properties without
			// logging anything.
			if (openStream == null) {
				return properties;
			}
			DisplayManager.logMessage(e.q[0x31cb & 0x1cf] + s);
			properties.load(openStream);
		}
		catch (FileNotFoundException ex) {}
		catch (IOException ex2) {
			ex2.printStackTrace();
		}
		return properties;
	}
	
	public static float getFloat(final Properties properties, final String name, final float defValue) {
		final String s = properties.getProperty(name);
		if (s == null) {
			return defValue;
		}
		// Float.MIN_VALUE marks a parse failure, so text that parses to exactly that value is also
		// treated as invalid.
		final float value = DisplayManager.parseFloat(s, Float.MIN_VALUE);
		if (value == Float.MIN_VALUE) {
			DisplayManager.logWarning(y.q[0x1be5 & 0x41fd] + name + q.q[0x3f9 & 0x2559] + s);
			return defValue;
		}
		return value;
	}
}
