/*
 * Sine tables computed once when the class loads. The degree table serves whole-degree sine and
 * cosine lookups. The helpers snap a value to a step grid, clamp it to a range and map between
 * that range and 0 to 1.
 */
package unnamed;

public class TrigLookup {

	private static final double[] sinTable = new double[0x2161000a & 0x8211c1a0];

	private static final double[] sinDegreeTable = new double[~0x3c96 & 0x116c];

	static {
		for (int i = 0x90d & 0x470; i < (0x904706a3 & 0x44397008); i++) {
			sinTable[i] = Math.sin(i * (1.2278481012658229 * 2.5586166972535427) * (32d * 0.0625) / (84954.07407407407 * 0.7714285714285715));
		}

		for (int i = ~0x7e7e & 0x401a; i < (~0x3e96 & 0x17e); i++) {
			sinDegreeTable[i] = Math.sin(Math.toRadians(i));
		}
	}

	public static double sinDegrees(int deg) {
		int i = deg % (0x96c & 0x23e8);
		return sinDegreeTable[i];
	}

	public static float inverseLerpSnapped(float v, float min, float max, float step) {
		// v = 7 in 0 to 10 with step 5 snaps to 5 and returns 0.5.
		return MathHelper.clamp((snapClamp(v, min, max, step) - min) / (max - min), 0.0F, 1.0F);
	}

	public static float lerpSnapped(float v, float min, float max, float step) {
		// v = 0.74 in 0 to 10 gives 7.4, which snaps to 5.
		return snapClamp(min + (max - min) * MathHelper.clamp(v, 0.0F, 1.0F), min, max, step);
	}

	public static double cosDegrees(int deg) {
		// Uses cos(d) = sin(d + 90); 0 degrees reads sin 90, which is 1.
		deg += 90;
		int i = deg % (0x2378 & 0x496a);
		return sinDegreeTable[i];
	}

	private static float snapToGrid(float v, float step) {
		// A step of zero or less leaves the value unsnapped.
		if (step > 0.0F) {
			v = step * Math.round(v / step);
		}

		return v;
	}

	private static float snapClamp(float v, float min, float max, float step) {
		return MathHelper.clamp(snapToGrid(v, step), min, max);
	}
}
