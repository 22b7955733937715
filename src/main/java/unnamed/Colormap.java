/*
 * Holds one color table read from an image and answers per-position color queries in one of three
 * modes chosen from properties. The constructor only reads settings. initialize must then load the
 * pixels into colors and fill in an unset default color, and the palette, count and pick methods
 * for the image modes depend on that having succeeded. Queries arrive through getColor, which
 * finds the biome via ColorMapManager.getRenderLayer and dispatches on mode to a climate lookup, a
 * biome-by-height lookup, or the fixed defaultColor. Biome entries may come from properties, be
 * appended later, or be inferred from the name by ensureBiomes.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Colormap implements ColorSource {
	/**
	 * Each index equals the mode number that parseMode returns for that string.
	 */
	public static final String[] modeNames = new String[] {StringTable2.strings[0x1BF & ~0x1A82], BlockStrings.strings[0xE87 & ~0x5CF8], StringTable.strings[0x7DC & 0x63C2]};

	public String baseName;

	public String name;

	/**
	 * Null until given by properties, appended, or inferred by ensureBiomes; getBiomeIds returns
	 * null while it stays null.
	 */
	private TypeFilter[] biomeEntries;

	private int width;

	private int height;

	/**
	 * Row-major ARGB pixels indexed y * width + x; this stays null in mode 2 or when loading
	 * fails.
	 */
	private int[] colors = null;

	private float[][] rgbPalette = null;

	private final String imagePath;

	private final int mode;

	private final int jitter;

	private final int yOffset;

	/**
	 * A negative value, such as the parse default 0xffffffff, means unset, and initialize replaces
	 * it.
	 */
	private int defaultColor;

	// 0: climate lookup, 1: biome index by height, 2: single fixed color
	private int parseMode(String mode) {
		if (mode == null)
			return 0;
		if (mode.equals(StringTable2.strings[0x1BF & ~0x1A82]))
			return 0;
		else if (mode.equals(BlockStrings.strings[0xE87 & ~0x5CF8]))
			return 1;
		else if (mode.equals(StringTable.strings[0x7DC & 0x63C2]))
			return 2;
		else {
			logError(BlockStrings.strings[0x24A & ~0x75D3] + mode);
			// -1 matches no branch in initialize, which then returns false.
			return -1;
		}
	}

	public int getColorCount() {
		// Mode 2 never loads an image, so colors would be null there.
		return mode == 2 ? 1 : colors.length;
	}

	public float[][] getRgbPalette() {
		if (rgbPalette == null)
			rgbPalette = toRgbPalette(colors);
		return rgbPalette;
	}

	private static float[][] toRgbPalette(int[] colors) {
		float[][] palette = new float[colors.length][3];
		for (int i = 0; i < colors.length; i++) {
			int rgb = colors[i];
			// Example: 0x80FF40 gives r = 128/255 ≈ 0.502, g = 1.0 and b = 64/255 ≈ 0.251; the
			// alpha byte is ignored.
			float r = ((rgb >> 16) & 255) / 255F;
			float g = ((rgb >> 8) & 255) / 255F;
			float b = (rgb & 255) / 255F;
			float[] entry = palette[i];
			entry[0] = r;
			entry[1] = g;
			entry[2] = b;
		}
		return palette;
	}

	public int getColorAt(int index) {
		// Out-of-range indices are clamped, so -3 reads the first entry and any index that is too
		// large reads the last.
		index = DisplayManager.clampInt(index, 0, colors.length - 1);
		return colors[index] & 0xFFFFFF;
	}

	public int getHeight() {
		return height;
	}

	public int[] getBiomeIds() {
		if (biomeEntries == null)
			return null;
		Set<Integer> ids = new HashSet<Integer>();
		// The set drops duplicate types and negative types are skipped, so the order of the result
		// is not defined.
		for (TypeFilter entry : biomeEntries)
			if (entry.getType() >= 0)
				ids.add(entry.getType());
		Integer[] array = ids.toArray(new Integer[0]);
		int[] result = new int[array.length];
		for (int i = 0; i < array.length; i++)
			result[i] = array[i].intValue();
		return result;
	}

	public int pickRandomColor() {
		if (mode == 2)
			return defaultColor;
		int index = ColorMapManager.random.nextInt(colors.length);
		// Returns the stored value with its alpha byte, unlike getColorAt.
		return colors[index];
	}

	public Colormap(Properties props, String line, int width, int height, String defaultMode) {
		BlockSpecParser parser = new BlockSpecParser(BlockStrings.strings[~0x7D7C & 0xA03]);
		name = parser.simpleNameOf(line);
		baseName = parser.parentPath(line);
		// The property falls back to defaultMode, and an unrecognized value yields mode -1.
		mode = parseMode(props.getProperty(BlockStrings.strings[~0x753A & 0x306], defaultMode));
		biomeEntries = parser.parseIdList(props.getProperty(StringTable4.strings[~0x6CC8 & 0x6FBF]));
		imagePath = deriveName(props.getProperty(StringTable4.strings[0x3B2 & ~0x684F]), line, baseName);
		defaultColor = BlockSpecParser.parseRgb(props.getProperty(StringTable2.strings[0x51AD & ~0x7E58]), 0xffffffff);
		jitter = parser.parseIntOr(props.getProperty(BlockStrings.strings[0x1325 & 0xA15]), 0);
		yOffset = parser.parseIntOr(props.getProperty(BlockStrings.strings[0x2257 & 0x5206]), 0);
		// A negative width or height accepts any image size in loadImage; otherwise a mismatch is
		// logged and the image size wins.
		this.width = width;
		this.height = height;
	}

	public boolean matchesBiome(AbstractBlockState biome) {
		return Filters.matchesAny(biome, biomeEntries);
	}

	@Override
	public boolean isConstant() {
		return mode == 2;
	}

	public int getColorByMode(BiomeId biome, GridVector blockPos) {
		return mode == 0 ? colorByClimate(biome, blockPos) : (mode == 1 ? colorByHeight(biome, blockPos) : defaultColor);
	}

	public boolean ensureBiomes(String context) {
		if (biomeEntries == null) {
			// Infers entries from the colormap name only when none were configured; later calls
			// reuse them.
			biomeEntries = findBiomeEntries();
			if (biomeEntries == null) {
				logError(BlockStrings.strings[0xA2A & 0x470B] + context);
				return false;
			}
		}
		return true;
	}

	private int colorByClimate(BiomeId biome, GridVector blockPos) {
		double temperature = MathHelper.clamp(biome.getTemperature(blockPos), 0.0F, 1.0F);
		// Humidity is scaled by temperature. Example on a 256x256 image: temperature 0.5 and
		// humidity 0.8 give x = (int)(255 * 0.5) = 127 and humidity 0.4, so y = (int)(255 * 0.6) =
		// 153.
		double humidity = MathHelper.clamp(biome.getHumidityValue(), 0.0F, 1.0F) * temperature;
		int x = (int) ((width - 1) * (1.0 - temperature));
		int y = (int) ((height - 1) * (1.0 - humidity));
		return getPixelColor(x, y);
	}

	public int getPixelColor(int x, int y) {
		x = DisplayManager.clampInt(x, 0, width - 1);
		y = DisplayManager.clampInt(y, 0, height - 1);
		// Both coordinates are clamped to the image, and the alpha byte is dropped.
		return colors[y * width + x] & 0xFFFFFF;
	}

	private static String deriveName(String colorsProp, String line, String baseName) {
		// When the image property is given, a fixed suffix is trimmed from it. Otherwise the name
		// comes from the line's last path segment without its extension, so dir/grass.txt becomes
		// grass.
		if (colorsProp != null) {
			String extension = StringTable2.strings[0x1144 & ~0x1C0B];
			String imagePath = colorsProp;
			if (imagePath.endsWith(extension))
				imagePath = imagePath.substring(0, imagePath.length() - extension.length());
			return normalizeName(imagePath, baseName);
		} else {
			String colorName = line;
			int slash;
			if ((slash = colorName.lastIndexOf('/')) >= 0)
				colorName = colorName.substring(slash + 1);
			int dot;
			if ((dot = colorName.lastIndexOf('.')) >= 0)
				colorName = colorName.substring(0, dot);
			return normalizeName(colorName, baseName);
		}
	}

	@Override
	public String toString() {
		return StringTable2.strings[0x98 & 0x1A53] + baseName + StringTable2.strings[0x4246 & 0x187] + name + BlockStrings.strings[0x3CF & ~0x7DF0] + DisplayManager.joinObjects(biomeEntries) + BlockStrings.strings[0x310 & 0x4299] + imagePath;
	}

	public boolean initialize(String line) {
		if (mode == 0 || mode == 1) {
			if (imagePath == null) {
				logError(BlockStrings.strings[0x2789 & ~0x75D4] + line);
				return false;
			}
			loadImage();
			if (colors == null)
				return false;
			// The unset default is taken from the image. In mode 0 that is the pixel at (127,
			// 127), clamped to the image; in mode 1 it is the height lookup for the default biome
			// at y 64.
			if (defaultColor < 0) {
				if (mode == 0)
					defaultColor = getPixelColor(127, 127);
				if (mode == 1)
					defaultColor = colorByHeight(BiomeId.defaultBiome, new GridVector(0, 64, 0));
			}
			return true;
		} else if (mode == 2) {
			if (defaultColor < 0)
				defaultColor = 0xffffff;
			return true;
		} else
			return false;
	}

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		return getColorByMode(ColorMapManager.getRenderLayer(blockAccess, blockPos), blockPos);
	}

	private static String normalizeName(String name, String baseName) {
		name = SpriteRegistry.resolvePath(name, baseName);
		// Names not already under baseName or one of two fixed prefixes are made relative to
		// baseName by joining them with a fixed string.
		if (!name.startsWith(baseName) && !name.startsWith(StringTable4.strings[~0x7420 & 0x53E3]) && !name.startsWith(StringTable2.strings[0x5B7 & ~0x1F48]))
			name = baseName + StringTable2.strings[0x2027 & 6] + name;
		// A fixed four-character suffix and a fixed prefix are then stripped, followed by one
		// leading character if it matches a fixed string.
		if (name.endsWith(StringTable2.strings[~0x3EBB & 0x2D6D]))
			name = name.substring(0, name.length() - 4);
		String prefix = StringTable4.strings[~0x783B & 0x4BC5];
		if (name.startsWith(prefix))
			name = name.substring(prefix.length());
		if (name.startsWith(StringTable2.strings[0x4226 & 0xC46]))
			name = name.substring(1);
		return name;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Errors go to logWarning, while the logWarning method below sends its messages to logInfo;
	 * each adds a shared prefix.
	 */
	private static void logError(String message) {
		DisplayManager.logWarning(BlockStrings.strings[0x4E1F & ~0x7DB1] + message);
	}

	public int averageColor(IBlockAccess blockAccess, double x, double y, double z, int radius) {
		if (mode == 2)
			return defaultColor;
		int x0 = MathHelper.floor(x);
		int y0 = MathHelper.floor(y);
		int z0 = MathHelper.floor(z);
		int rSum = 0;
		int gSum = 0;
		int bSum = 0;
		int num = 0;
		// One mutable position is reused for every sample instead of a new one per column.
		BlockPosSet blockPos = new BlockPosSet(0, 0, 0);
		// Samples a square of (2 * radius + 1)^2 columns at the floored y, for example 9 for
		// radius 1, and averages each channel with integer division.
		for (int bx = x0 - radius; bx <= x0 + radius; bx++) {
			for (int bz = z0 - radius; bz <= z0 + radius; bz++) {
				blockPos.set(bx, y0, bz);
				int c = getColor(blockAccess, blockPos);
				rSum += (c >> 16) & 0xFF;
				gSum += (c >> 8) & 0xFF;
				bSum += c & 0xFF;
				num++;
			}
		}
		return ((rSum / num) << 16) | ((gSum / num) << 8) | (bSum / num);
	}

	public void addBiomeEntry(TypeFilter entry) {
		if (biomeEntries == null)
			biomeEntries = new TypeFilter[0];
		biomeEntries = (TypeFilter[]) DisplayManager.appendElement(biomeEntries, entry);
	}

	private void loadImage() {
		try {
			// Cleared first so that any early return leaves colors null, which initialize reports
			// as failure.
			colors = null;
			if (imagePath == null)
				return;
			String actualName = imagePath + StringTable2.strings[0x1CD & 0x6946];
			InputStream istream = DisplayManager.openResourceStream(new ResourceLocation(actualName));
			if (istream == null)
				return;
			BufferedImage image = TextureUtil2.readImage(istream);
			if (image == null)
				return;

			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			boolean widthValid = width < 0 || width == imageWidth;
			boolean heightValid = height < 0 || height == imageHeight;
			if (!widthValid || !heightValid)
				logWarning(BlockStrings.strings[0xA0F & ~0x5CB3] + imageWidth +
						StringTable2.strings[~0x6D20 & 0x18B] + imageHeight + StringTable5.strings[~0x740D & 0x47F8] +
						width + StringTable2.strings[0x11AB & ~0x7D70] + height +
						StringTable4.strings[0x1DE & ~0x3A11] + actualName);
			width = imageWidth;
			height = imageHeight;
			// Checked after adopting the image size, so an empty image is rejected whatever size
			// was expected.
			if (width <= 0 || height <= 0) {
				logError(BlockStrings.strings[0x64F & ~0x5DD2] + imageWidth + StringTable2.strings[0x48AB & 0x21DB] + imageHeight +
						StringTable4.strings[0x21EE & 0x11DE] + actualName);
				return;
			}

			colors = new int[imageWidth * imageHeight];
			// Reads the pixels row by row with scan width imageWidth, which matches the y * width
			// + x indexing in getPixelColor.
			image.getRGB(0, 0, imageWidth, imageHeight, colors, 0, imageWidth);
		} catch (IOException e) {
			// An IOException leaves colors null, so initialize returns false.
			e.printStackTrace();
		}
	}

	private int colorByHeight(BiomeId biome, GridVector blockPos) {
		// The biome id picks the column, and the block height minus yOffset picks the row;
		// getPixelColor clamps both.
		int x = biome.id;
		int y = blockPos.getY() - yOffset;
		// shift the row by a position-derived offset in [-jitter, jitter]
		if (jitter > 0) {
			int hash = DisplayManager.hashMix(blockPos.getX() << 16 + blockPos.getZ());
			// Example: jitter 2 and a hash low byte of 13 give 13 % 5 - 2 = 1, so the row index
			// grows by one.
			y += (hash & 255) % ((jitter * 2) + 1) - jitter;
		}
		return getPixelColor(x, y);
	}

	private TypeFilter[] findBiomeEntries() {
		// Tries three sources in turn: a block found by name, a numeric id captured by a fixed
		// pattern (used only if it parses to zero or more), and finally a general parse of the
		// name.
		Block block = Block.getBlockByName(name);
		if (block != null)
			return new TypeFilter[] {new TypeFilter(Block.getIdOf(block))};
		else {
			Pattern pattern = Pattern.compile(BlockStrings.strings[0x724B & 0x63F]);
			Matcher matcher = pattern.matcher(name);
			if (matcher.matches()) {
				int blockId = DisplayManager.parseIntOr(matcher.group(1), -1);
				if (blockId >= 0)
					return new TypeFilter[] {new TypeFilter(blockId)};
			}
		}
		return new BlockSpecParser(BlockStrings.strings[0x25B & ~0x3DDC]).parseEntry(name);
	}

	private static void logWarning(String message) {
		DisplayManager.logInfo(BlockStrings.strings[0x4A4E & 0x21E] + message);
	}

}
