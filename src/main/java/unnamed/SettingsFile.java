/*
 * Holds bitmap font settings: size, spacing, origin, rotation and offset numbers, two flags and an
 * ordered list of layers. The stream constructor parses trimmed key-separator-value lines and
 * ignores unrecognised keys. save writes the numbers, then each layer's class name followed by
 * that layer's property lines. Property lines apply to the most recently declared layer, so a
 * layer line must come before its properties.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bitmap font settings
 */
public class SettingsFile {

	public SettingsFile() {
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getOriginX() {
		return originX;
	}

	public int getWidth() {
		return width;
	}

	public void save(File f) throws FileNotFoundException {
		PrintStream ps = new PrintStream(new FileOutputStream(f));
		ps.println(StringTable.strings[637] + width);
		ps.println(StringTable.strings[638] + clipped);
		ps.println(StringTable.strings[639] + tiled);
		ps.println();
		ps.println(StringTable.strings[640] + height);
		ps.println(StringTable.strings[641] + depth);
		ps.println(StringTable.strings[642] + spacing);
		ps.println(StringTable.strings[643] + originX);
		ps.println(StringTable.strings[644] + originY);
		ps.println(StringTable.strings[645] + rotation);
		ps.println();
		ps.println(StringTable.strings[646] + offsetX);
		ps.println(StringTable.strings[647] + offsetY);
		ps.println();
		// Each layer is written as its class name line, then its properties prefixed with
		// StringTable.strings[635], then a blank line, which the loader skips.
		for (Iterator iter = layers.iterator(); iter.hasNext();) {
			Layer l = (Layer) iter.next();
			ps.println(StringTable.strings[648] + l.getClass().getName());
			for (Iterator iter2 = l.getProperties().iterator(); iter2.hasNext();) {
				Property p = (Property) iter2.next();
				ps.println(StringTable.strings[635] + p.getName() + NameTable.strings[39] + p.getStringValue());
			}
			ps.println();
		}
		ps.close();
	}

	public void setOriginY(int i_originY) {
		originY = i_originY;
	}

	public void setSpacing(int i_spacing) {
		spacing = i_spacing;
	}

	public int getHeight() {
		return height;
	}

	public void setOriginX(int i_originX) {
		originX = i_originX;
	}

	public void setOffsetX(int i_offsetX) {
		offsetX = i_offsetX;
	}

	public List getLayers() {
		return layers;
	}

	public void setWidth(int i_width) {
		width = i_width;
	}

	public boolean isTiled() {
		return tiled;
	}

	public int getSpacing() {
		return spacing;
	}

	public boolean isClipped() {
		return clipped;
	}

	public int getRotation() {
		return rotation;
	}

	public void setClipped(boolean i_clipped) {
		clipped = i_clipped;
	}

	public void setHeight(int i_height) {
		height = i_height;
	}

	/**
	 * Opens the named source through ResourceLocator and parses it the same way as the stream
	 * constructor.
	 */
	public SettingsFile(String i_source) throws LoadException {
		this(ResourceLocator.openStream(i_source));
	}
	/**
	 * Defaults when a file omits a key: width 12, both offsets 512, other numbers 0, flags false.
	 */
	private int height;
	private int width = 12;
	private int depth;
	private int spacing;
	private int originX;
	private int originY;
	private int rotation;
	private int offsetX = 512;
	private int offsetY = 512;

	public void setDepth(int i_depth) {
		depth = i_depth;
	}

	public int getOriginY() {
		return originY;
	}

	private boolean clipped = false;
	private boolean tiled = false;
	/**
	 * getLayers returns this same list, so changes made through it are what save writes.
	 */
	private final List layers = new ArrayList();

	public SettingsFile(InputStream i_source) throws LoadException {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(i_source));
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// Any non-blank line needs the separator, otherwise tokens[1] throws and the outer
				// catch turns the error into a LoadException.
				if (line.length() != 0) {
					// The limit of 2 keeps any later separators inside the value; split treats the
					// separator as a regular expression.
					String[] tokens = line.split(NameTable.strings[39], 2);
					String key = tokens[0].trim();
					// Only the key is trimmed; the earlier line trim has already removed trailing
					// spaces from the value.
					String value = tokens[1];
					if (key.equals(StringTable.strings[622])) {
						// A repeated key overwrites the earlier value; non-numeric text makes
						// parseInt throw, which is also reported as a LoadException.
						width = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[623])) {
						clipped = Boolean.valueOf(value).booleanValue();
					} else if (key.equals(StringTable.strings[624])) {
						tiled = Boolean.valueOf(value).booleanValue();
					} else if (key.equals(StringTable.strings[625])) {
						height = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[626])) {
						depth = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[627])) {
						spacing = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[628])) {
						originX = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[629])) {
						originY = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[630])) {
						rotation = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[631])) {
						offsetX = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[632])) {
						offsetY = Integer.parseInt(value);
					} else if (key.equals(StringTable.strings[633])) {
						try {
							// The value is a class name, instantiated through its no-argument
							// constructor and later cast to Layer.
							layers.add(Class.forName(value).newInstance());
						} catch (Exception e) {
							throw new LoadException(StringTable.strings[634] + value, e);
						}
					} else if (key.startsWith(StringTable.strings[635])) {
						// Drops the first seven characters of the key; the rest is matched against
						// the latest layer's property names.
						key = key.substring(7);
						// Uses the layer added most recently; a property line before any layer
						// line makes get(-1) throw.
						Layer l = (Layer) layers.get(layers.size() - 1);
						List properties = l.getProperties();
						for (Iterator iter = properties.iterator(); iter.hasNext();) {
							Property p = (Property) iter.next();
							// Only the first property with that name is set; an unknown name
							// changes nothing.
							if (p.getName().equals(key)) {
								p.setValue(value);
								break;
							}
						}
						// Pushes the list back so the layer updates its own state, e.g. ColorFill
						// parses the new hex value into its color.
						l.applyProperties(properties);
					}
				}
			}
			br.close();
		} catch (Exception e) {
			throw new LoadException(StringTable.strings[636], e);
		}
	}

	public void setRotation(int i_rotation) {
		rotation = i_rotation;
	}

	public void setOffsetY(int i_offsetY) {
		offsetY = i_offsetY;
	}

	public void setTiled(boolean i_tiled) {
		tiled = i_tiled;
	}

	public int getDepth() {
		return depth;
	}

	public int getOffsetX() {
		return offsetX;
	}

}
