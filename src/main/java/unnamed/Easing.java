/*
 * Stateless set of Easing2 curves that map linear progress to eased progress. The power factories
 * build curves from an exponent, and the quad to quint constants are those factories at 2 to 5.
 * The other curves are fixed lambdas, and bounceIn and bounceInOut mirror and rescale bounceOut.
 * Inputs are meant to lie in 0..1, and the square-root curves can return NaN outside that range.
 */
package unnamed;

public final class Easing {
    public static final Easing2 linear = (decimal) -> decimal;

    public static Easing2 powerInInt(int power)
    {
        return powerIn(power);
    }

    public static Easing2 powerOutInt(int power)
    {
        return powerOut(power);
    }

    public static Easing2 powerIn(double power)
    {
        return (decimal) -> Math.pow(decimal, power);
    }

    public static Easing2 powerOut(double power)
    {
        // Flips progress, applies the power and flips back, so power 2 at 0.5 gives 1 - 0.25 =
        // 0.75.
        return (decimal) -> 1 - Math.pow(1 - decimal, power);
    }

    public static Easing2 powerInOut(double power)
    {
        // Both halves meet at 0.5; with power 2, 0.25 maps to 2 * 0.0625 = 0.125 and 0.75 maps to
        // 1 - 0.5^2 / 2 = 0.875.
        return (decimal) -> {
            if (decimal < 0.5)
                return Math.pow(2, power - 1) * Math.pow(decimal, power);
            return 1 - Math.pow(-2 * decimal + 2, power) / 2;
        };
    }

    public static final Easing2 quadIn = powerInInt(2);
    public static final Easing2 quadOut = powerOutInt(2);
    public static final Easing2 quadInOut = powerInOut(2);

    public static final Easing2 cubicIn = powerInInt(3);
    public static final Easing2 cubicOut = powerOutInt(3);
    public static final Easing2 cubicInOut = powerInOut(3);

    public static final Easing2 quartIn = powerInInt(4);
    public static final Easing2 quartOut = powerOutInt(4);
    public static final Easing2 quartInOut = powerInOut(4);

    public static final Easing2 quintIn = powerInInt(5);
    public static final Easing2 quintOut = powerOutInt(5);
    public static final Easing2 quintInOut = powerInOut(5);

    public static final double elasticPeriod = 2.0943951023931953;
    public static final double elasticPeriodInOut = 1.3962634015954636;
    public static final Easing2 sineIn = (d) -> 
       1 - Math.cos(d * Math.PI / 2); 
    public static final Easing2 sineOut = (d) -> Math.sin(d * Math.PI / 2);
    public static final Easing2 sineInOut = (d) -> -(Math.cos(Math.PI * d) - 1) / 2;
    
    public static final Easing2 circIn = (d) -> 1 - Math.sqrt(1 - Math.pow(d, 2));
    public static final Easing2 circOut = (d) -> Math.sqrt(1 - Math.pow(d - 1, 2));
    public static final Easing2 circInOut = (d) -> {
        if (d < 0.5)
            return (1 - Math.sqrt(1 - Math.pow(2 * d, 2))) / 2;
        return (Math.sqrt(1 - Math.pow(-2 * d + 2, 2)) + 1) / 2;
    };

    /**
     * Exact 0 is returned unchanged because the formula gives 2^-10, about 0.001, there; expoOut
     * pins exact 1 the same way.
     */
    public static final Easing2 expoIn = d -> d != 0 ? Math.pow(2, 10 * d - 10) : d;
    public static final Easing2 expoOut = d -> d != 1 ? 1 - Math.pow(2, -10 * d) : d;
    public static final Easing2 expoInOut = d -> {
        // Without this guard the formulas give about 0.0005 at 0 and 0.9995 at 1.
        if (d == 0 || d == 1)
            return d;
        else if (d < 0.5)
            return Math.pow(2, 20 * d - 10) / 2;
        else 
            return (2 - Math.pow(2, -20 * d + 10)) / 2;
    };

    public static final double backOvershoot = 1.70158;
    // backOvershoot * 1.525
    public static final double backOvershootInOut = 2.5949095;
    public static final double backOvershootPlusOne = 2.70158;
    /**
     * Dips below zero before rising: at 0.5 it gives 2.70158 * 0.125 - 1.70158 * 0.25 ≈ -0.0877,
     * while 1 maps exactly to 1.
     */
    public static final Easing2 backIn = (d) -> backOvershootPlusOne * Math.pow(d, 3) - backOvershoot * Math.pow(d, 2);
    public static final Easing2 backOut = (d) -> 1 + backOvershootPlusOne * Math.pow(d - 1, 3) + backOvershoot * Math.pow(d - 1, 2);
    public static final Easing2 backInOut = (d) -> {
        // Each half runs the back curve with the larger backOvershootInOut at double speed and
        // half height, and both halves give exactly 0.5 at 0.5.
        if (d < 0.5)
            return Math.pow(2 * d, 2) * ((backOvershootInOut + 1) * 2 * d - backOvershootInOut) / 2;
        return (Math.pow(2 * d - 2, 2) * ((backOvershootInOut + 1) * (d * 2 - 2) + backOvershootInOut) + 2) / 2;
    };
    
    public static final Easing2 bounceIn = (double t) -> {
        return 1 - Easing.bounceOut.ease(1 - t);
    };
    public static final Easing2 bounceOut = (double t) -> { 
        // Four parabola segments split at 1, 2 and 2.5 over d1, each recentred and raised so the
        // bounces shrink; at t = 1 the last gives 7.5625 * (1 - 2.625 / 2.75)^2 + 0.984375 =
        // 0.015625 + 0.984375 = 1.
        double n1 = 7.5625;
        double d1 = 2.75;
        double output;
        if(t < 1 / d1) {
            output = n1 * Math.pow(t, 2);
        } else if(t < 2 / d1){
            t -= 1.5 / d1;
            output = n1 * Math.pow(t, 2) + 0.75;
        } else if(t < 2.5 / d1) {
            t -= 2.25 / d1;
            output = n1 * Math.pow(t, 2) + 0.9375;
        } else {
            t -= 2.625 / d1;
            output = n1 * Math.pow(t, 2) + 0.984375;
        }
        return output;
    };

    public static final Easing2 bounceInOut = (double t) -> {
        // The first half is bounceIn squeezed into 0..0.5 in time and value, and the second half
        // is bounceOut shifted into 0.5..1.
        return t < 0.5 ? (1 - bounceOut.ease(1 - 2 * t)) / 2
        : (1 + bounceOut.ease(2 * t - 1)) / 2;
    };
}
