/*
 * Draws text with a TrueType font through an OpenGL glyph font, keeping the glyphs sharp at the
 * current GUI scale. Both constructors build the glyph font at the base size times the scale
 * factor over two. drawString rebuilds it whenever the HUD scaler reports a new scale factor, so
 * lastScale, font and scaleFactor are shared state that it refreshes before each draw. Every other
 * draw method ends in drawString. drawString splits the text at color codes, carriage returns and
 * line feeds, and moves a cursor through the original characters to learn which separator ended
 * each piece. Widths come from the same font and are cached per string.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public class CustomFontRenderer2 {

	/**
	 * Widths already divided by the scale factor, keyed by the raw string; getStringWidth empties
	 * the map once it grows past a fixed size.
	 */
	private final Map<String, Float> widthCache;
	private final GameClient context;
	private final String fontPath;
	/**
	 * Splits drawn text into runs at color codes; the code characters it removes are read back
	 * from the character array, not from the split result.
	 */
	private static final Pattern COLOR_CODE_PATTERN = Pattern.compile(StringTable.strings[0x77bf & 0x27ff & (~0x2c01 & ~0x100)]);
	/**
	 * Holds one color per color-code character, indexed by that character's position in a string
	 * table; filled by the static block.
	 */
	private static final int[] colorTable;

	/**
	 * Font size at a scale factor of two, because every derive uses baseSize * scale / 2; for
	 * example 9 at scale 4 gives 18.
	 */
	private final float baseSize;
	private FontConfig font;
	/** The font given directly, for a renderer made without a font path. */
	private Font sourceFont;

	/**
	 * drawString divides the matrix by this and multiplies coordinates by it, so glyphs built at
	 * native pixel size land at GUI positions.
	 */
	private float scaleFactor;
	/**
	 * Scale the current glyph font was built for; any mismatch with the scaler makes drawString
	 * rebuild the font.
	 */
	private int lastScale;

	public static final int DEFAULT_SIZE = 9;

	private Font createFont(String path) throws FontFormatException, IOException
	{
		// Loads the font from a resource on the classpath, located relative to this class.
		return Font.createFont(0x1760 & 0x81, CustomFontRenderer2.class.getResourceAsStream(path));
	}

	/**
	 * Draws a color-stripped copy in a fixed color, offset half a pixel right and down (about
	 * 2.0256 * 0.2468 and 0.3133 * 1.5962), then the real text over it. Returns the end x of the
	 * real text.
	 */
	public int drawStringWithShadow(String string, float x, float y, int color)
	{
		drawString(StringUtils2.stripColorCodes(string), x + 2.025641F * 0.24683546F, y + 0.31325302F * 1.5961539F, ~0x7abf & 0xa5);
		return drawString(string, x, y, color);
	}

	/**
	 * The text is drawn at the local origin after the translate and scale, so the scale acts
	 * around (x, y).
	 */
	public void drawScaledString(String text, int x, int y, int color, double scale)
	{
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, 0);
		GL11.glScaled(scale, scale, scale);
		drawStringAt(text, 0xe2 & 0x4114, 0x41 & 0x5a84, color);
		GL11.glPopMatrix();
	}

	public void drawCenteredString(String s, float v1, float v2, int l)
	{
		// Shifts left by half the width, truncated to int first; width 41 at v1 = 100 gives 100 -
		// 20 = 80.
		drawString(s, v1 - ((int) getStringWidth(s) >> (0x2241 & 0x15)), v2, l);
	}

	public void drawCenteredScaledString(String text, int x, int y, int color, double scale)
	{
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, 0);
		GL11.glScaled(scale, scale, scale);
		drawCenteredString(text, 0, 0, color);
		GL11.glPopMatrix();
	}

	public void drawShadowedString(String s, float f, float f1, int k)
	{
		// Both passes are centered and use the same color k; the stripped copy sits half a pixel
		// lower and to the right.
		drawCenteredString(StringUtils2.stripColorCodes(s), f + 0.025F * 20.0F, f1 + 0.18888889F * 2.6470587F, k);
		drawCenteredString(s, f, f1, k);
	}

	/**
	 * Matches the name against two names, ignoring case; any other name loads a third resource.
	 */
	private Font selectFont(String pathFont) throws FontFormatException, IOException
	{
		if (pathFont.equalsIgnoreCase(ClientStringTable.strings[0xbb8 & 0xae8 & (0x23e & ~0x74c2)]))
		{
			return createFont(ClientStringTable.strings[~0x4804 & 0x2fff & (~0x3556 & ~0x7996)]);
		}
		else if (pathFont.equalsIgnoreCase(ClientStringTable.strings[~0x7d90 & ~0x7d04 & (0x36ba & 0x36ab)]))
		{
			return createFont(ClientStringTable.strings[0x227b & 0x26bb & (~0x940 & ~0x3dd0)]);
		}
		else
		{
			return createFont(ClientStringTable.strings[~0x5d93 & ~0x4cd3 & (0x13fd & ~0x6d03)]);
		}
	}

	/**
	 * Returns the cursor x after the last piece, truncated to int; a null string draws nothing and
	 * returns a fixed value.
	 */
	public int drawString(String s, float x, float y, int colorHex)
	{
		if (s == null)
		{
			return 0x864 & 0x348a;
		}

		// Uses the HUD's scaler when context.context exists, otherwise a fresh scaler built from
		// the client.
		ResolutionScaler sr = context.context != null ? context.context.getHud() : new ResolutionScaler(context);
		try
		{
			if (sr.getScaleFactor() != lastScale)
			{
				// lastScale is updated before loading, so a failed load is not retried until the
				// scale changes again; the error is only printed.
				lastScale = sr.getScaleFactor();
				font = new FontConfig((fontPath != null ? selectFont(fontPath) : sourceFont).deriveFont((float) baseSize * (float) lastScale / 2));
				font.init();
				ColorFill whiteEffect = new ColorFill(Color.WHITE);
				font.getEffects().add(whiteEffect);
				font.loadGlyphs();
			}
		}
		catch (IOException | FontLoadException | FontFormatException err)
		{
			err.printStackTrace();
		}

		scaleFactor = sr.getScaleFactor();

		GL11.glPushMatrix();
		// At scale 2, x = 10 becomes 20 in a frame shrunk by half, so the text lands in the same
		// place with glyphs at native resolution.
		GlStateManager.scale(1.0F / scaleFactor, 1.0F / scaleFactor, 1.0F / scaleFactor);

		x *= scaleFactor;
		y *= scaleFactor;

		float xStart = x;
		// Takes red, green, blue and alpha out of the ARGB int and divides each by 255 (for
		// example 83.265305 * 3.0625), giving 0 to 1.
		GlStateManager.color((float) (colorHex >> (0x5010 & ~0x7f2c) & (0x50ff & 0x2ff)) / (83.265305F * 3.0625F), (float) (colorHex >> (~0x7be3 & 0x4b48) & (0x2ff & 0x40ff)) / (0.0882353F * 2890.0F), (float) (colorHex & (~0x6a00 & 0x40ff)) / (0.46153846F * 552.5F), (float) (colorHex >> (~0x7fe7 & 0xfc) & (~0x1a00 & 0xaff)) / (99.78261F * 2.5555556F));
		String dtext = s;
		char[] schars = s.toCharArray();
		int currentColor = colorHex;

		GlStateManager.enableTexture2D();
		GlStateManager.enableBlend();
		GlStateManager.tryBlendFuncSeparate(0x382 & ~0x5cdd, ~0x3c7c & 0x76b, ~0x7a7e & 0x5009, 0xa0a & 0x40);
		GlStateManager.blendFunc(0x27e2 & 0x130b, 0x43c7 & ~0x54e4);
		// Splitting drops the separators, so the pieces alone cannot tell which separator ended
		// them.
		String[] dblocks = COLOR_CODE_PATTERN.split(dtext);
		// Index in schars of the next character not yet consumed; it advances by each piece's
		// length plus the separators it steps over.
		int schlkcnt = 0x8a8 & 0x1201;
		for (String block : dblocks)
		{
			String[] lines = block.split(StringTable2.strings[0x645d & ~0x4980 & (~0x7d02 & ~0x6e02)]);
			for (String line : lines)
			{
				String[] blocks = line.split(StringTable.strings[~0x4001 & 0xffc & (0x12fd & 0x1bbc)]);

				for (String segment : blocks)
				{
					font.drawString(x, y, segment, new IntColorEffect(currentColor));
					// The glyph font is built at native size, so widths here are in native pixels
					// and match the scaled-up coordinates.
					x += font.getWidth(segment);
					schlkcnt += segment.length();
					// a carriage return moves back to the start of the line
					if (schlkcnt < schars.length && schars[schlkcnt] == (0x38d & 0x100f))
					{
						x = xStart;
						schlkcnt++;
					}
				}

				// a line feed starts a new line below
				if (schlkcnt < schars.length && schars[schlkcnt] == (~0x6675 & 0x264f))
				{
					x = xStart;
					// Half height times two gives the full height of the line just drawn.
					y += (float) getStringHalfHeight(line) * 2;
					schlkcnt++;
				}
			}
			// a section sign is followed by a color code character
			if (schlkcnt < schars.length && schars[schlkcnt] == (0x40af & 0x21e7))
			{
				char code = schars[schlkcnt + (0x4851 & ~0x4dde)];
				// The code character's position in a table string selects the colorTable entry. A
				// character not in the table resets to the caller's color only if it is one
				// particular character; otherwise the color is left as it was.
				int colorIndex = StringTable2.strings[0x13ed & 0x3ed & (0x2ff & 0x627d)].indexOf(code);

				if (colorIndex < 0)
				{
					if (code == (~0x5d8d & 0x87b))
					{
						currentColor = colorHex;
					}
				}
				else
				{
					currentColor = colorTable[colorIndex];
				}

				// Skips the section sign and its code character.
				schlkcnt += 2;
			}
		}

		// Resets the tint and binds texture 0 so later GL drawing is not colored by this text.
		GlStateManager.color(1F, 1F, 1F, 1F);
		GlStateManager.bindTexture(0x1ca0 & 0x2301);
		// Balances the push made before the 1 / scaleFactor scale.
		GlStateManager.popMatrix();

		return (int) x;
	}

	public float getStringHalfHeight(String text)
	{
		// Not divided by the scale factor, so the result is in the native pixels that drawString's
		// line step uses.
		return font.getHeight(text) / 2.0F;
	}

	public FontConfig getFont()
	{
		return font;
	}

	public int drawStringAt(String s, int p1, int p2, int p3)
	{
		return drawString(s, p1, p2, p3);
	}

	/**
	 * Sixteen fixed RGB values, one per color-code position.
	 */
	static
	{
		int[] colorTable1 = new int[~0x3fe5 & 0x810];
		colorTable1[0x2318 & 0x1827] = 6 & 0x5410;
		colorTable1[0x801 & 0x1023] = ~0x7f01 & 0x43aa;
		colorTable1[0x42c2 & 0x3003] = 0x44a9ea00 & 0x9040aa9b;
		colorTable1[~0x7d30 & 0x403] = 0xc084bbaa & 0x252aefe;
		colorTable1[~0x57d9 & 0x4104] = 0x4ea4009 & 0x40ae2240;
		colorTable1[0x427 & 0x885] = 0x84ea08ab & 0x22aa40ba;
		colorTable1[0x2b07 & 0x1086] = 0xffae98 & 0x33ffab42;
		colorTable1[0x6a07 & 0x1587] = 0x68beaabb & 0x1aaeaae;
		colorTable1[0x3c & ~0x3f74] = 0x2f55775 & 0x70575d57;
		colorTable1[0x184b & 0x6129] = 0x62d5d7ff & 0x4575dff;
		colorTable1[0x208a & ~0x72f4] = 0x55ff7f & 0xa57ffd5;
		colorTable1[0x401f & 0x150b] = 0x155ffff & 0x18d5ffff;
		colorTable1[0x151d & 0x400c] = 0x8cff55d7 & 0x72ff7575;
		colorTable1[~0x6bf2 & 0x10d] = 0x30ff55ff & 0x5ff5dff;
		colorTable1[0x28ae & ~0x6fe0] = 0x5effffd5 & 0x21ffff5d;
		colorTable1[~0x7fd0 & 0x465f] = 0x41ffffff & 0x88ffffff;
		colorTable = colorTable1;
	}

	/**
	 * Builds the first glyph font from the path at the scale a fresh scaler reports; a load error
	 * is printed and construction continues.
	 */
	public CustomFontRenderer2(GameClient con, String fontPath, float fontSize)
	{
		context = con;
		widthCache = new WeakHashMap<>();

		ResolutionScaler sr = new ResolutionScaler(context);
		lastScale = sr.getScaleFactor();

		this.fontPath = fontPath;
		this.baseSize = fontSize;

		try
		{
			lastScale = sr.getScaleFactor();
			font = new FontConfig(selectFont(fontPath).deriveFont((float) fontSize * (float) lastScale / 2));
			font.init();
			ColorFill whiteEffect = new ColorFill(Color.WHITE);
			font.getEffects().add(whiteEffect);
			font.loadGlyphs();
		}
		catch (IOException | FontLoadException | FontFormatException err)
		{
			err.printStackTrace();
		}

		scaleFactor = sr.getScaleFactor();
	}

	/**
	 * A renderer for a font that is already made, for the start-up screen, drawn before the add-on
	 * core exists: glyphs follow the GUI scale as for the other renderers, from the font's size.
	 */
	public CustomFontRenderer2(Font font)
	{
		context = GameClient.getInstance();
		widthCache = new WeakHashMap<>();
		// With no path, drawString rebuilds from sourceFont whenever the scale changes.
		fontPath = null;
		sourceFont = font;
		// Taking the font's own size means that at scale 2 the glyphs keep that size.
		baseSize = font.getSize2D();

		ResolutionScaler sr = new ResolutionScaler(context);
		lastScale = sr.getScaleFactor();
		this.font = new FontConfig(font.deriveFont(baseSize * (float) lastScale / 2));
		this.font.init();
		this.font.getEffects().add(new ColorFill(Color.WHITE));
		this.font.loadGlyphs();
		scaleFactor = sr.getScaleFactor();
	}

	public float getCharWidth(char chara)
	{
		// Unlike getStringWidth, this width is not cached and not divided by the scale factor.
		return font.getWidth(String.valueOf(chara));
	}

	public float getStringWidth(String msg)
	{
		if (widthCache.size() > (0x33ac & ~0x6c65))
		{
			widthCache.clear();
		}
		// Strips formatting before measuring and converts to GUI units: 60 native pixels at scale
		// 3 gives 20.
		return widthCache.computeIfAbsent(msg, m -> (font.getWidth(VarIntIo.stripFormatting(m))) / scaleFactor);
	}
}
