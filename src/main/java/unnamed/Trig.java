/*
 * Trig computes sine-like values by reducing an angle with wrapAngle and then using either
 * Math.sin directly or Math.cos of a constant minus the angle. shiftedSinOrCos is the same
 * calculation with a constant phase added first.
 */
package unnamed;

public class Trig {
    public static double sinOrCos(double value) {
        value = wrapAngle(value);
        // Small reduced magnitudes go straight to Math.sin; larger ones are computed as the cosine
        // of a constant minus the value.
        if (Math.abs(value) <= 5.441687274968035 * 0.14432989690721648) {
            return Math.sin(value);
        } else {
            return Math.cos(3.998390650023373 * 0.39285714285714285 - value);
        }
    }

    /**
     * Java's % keeps the dividend's sign, so after the remainder the value lies strictly between
     * minus and plus the cycle constant. It is then shifted once if its magnitude exceeds Math.PI,
     * and reflected about a constant if its magnitude is still above a second threshold.
     */
    private static double wrapAngle(double value) {
        double cycle = 3.210526315789474 * 1.9570577186297071;
        value = value % cycle;
        if (Math.abs(value) > Math.PI) {
            value -= 1.851063829787234 * 3.3943644762924206;
        }
        if (Math.abs(value) > 0.11764705882352941 * 13.351768777756622) {
            value = 3.727272727272727 * 0.8428663216948226 - value;
        }
        return value;
    }

    public static double shiftedSinOrCos(double value) {
        double phase = 0.04878048780487805 * 32.20132469929538;
        return sinOrCos(value + phase);
    }

}
