/*
 * Blends between two packed RGB colours using the inherited animation state. Each blendColor call
 * picks the plain colour for the given on/off state. When that state changes it stores the
 * previous and new colours and calls reset(). While isAnimating() holds, it returns a per-channel
 * mix of the two instead.
 */
package unnamed;

import java.awt.Color;

public class BlendedColor extends EaseOutQuad {
	private int endRgb;
	private int startRgb;
	private Color rgbWhenOn;
	/**
	 * Last state seen by blendColor; it is compared with the on argument to spot a change. Each
	 * branch below reassigns it, swaps which colour is the start and which the end of the fade,
	 * and calls reset().
	 */
	private boolean toggled;
	private Color rgbWhenOff;

	public BlendedColor(long duration, int startRgb, int endRgb) {
		super(duration);
		this.startRgb = startRgb;
		this.endRgb = endRgb;
	}

	public Color blendColor(boolean on) {
		Color color = new Color(on ? this.endRgb : this.startRgb, (0x241 & 0x833D) != 0);
		if (on && !this.toggled) {
			this.toggled = (0x5503 & 0xFFFFDDDA) != 0;
			this.rgbWhenOff = new Color(this.startRgb, (0x4681 & 0x161) != 0);
			this.rgbWhenOn = new Color(this.endRgb, (0x4801 & 0x348B) != 0);
			this.reset();
		} else if (this.toggled && !on) {
			this.toggled = (0x6680 & 0x1022) != 0;
			this.rgbWhenOff = new Color(this.endRgb, (~0x2BB4 & 0x2101) != 0);
			this.rgbWhenOn = new Color(this.startRgb, (0xFFFFBF12 & 0x465) != 0);
			this.reset();
		}
		// Linear mix per channel weighted by the inherited progress; e.g. progress 0.25 from red
		// 200 to red 0 gives 0.25*0 + 0.75*200 = 150, cast to int.
		if (this.isAnimating()) {
			float progress = super.getProgress();
			int red = (int) Math.abs(progress * (float) this.rgbWhenOn.getRed() + (1.0f - progress) * (float) this.rgbWhenOff.getRed());
			int green = (int) Math.abs(progress * (float) this.rgbWhenOn.getGreen() + (1.0f - progress) * (float) this.rgbWhenOff.getGreen());
			int blue = (int) Math.abs(progress * (float) this.rgbWhenOn.getBlue() + (1.0f - progress) * (float) this.rgbWhenOff.getBlue());
			int alpha = (int) Math.abs(progress * (float) this.rgbWhenOn.getAlpha() + (1.0f - progress) * (float) this.rgbWhenOff.getAlpha());
			color = new Color(red, green, blue, alpha);
		}
		return color;
	}

	/**
	 * Same as the three-argument constructor with a built-in default duration.
	 */
	public BlendedColor(int startRgb, int endRgb) {
		this(0x81012BFL & 0x470821AFL, startRgb, endRgb);
	}
}
