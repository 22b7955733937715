package unnamed;

import java.util.Random;

/**
 * Sum of several octaves of two-dimensional simplex noise. Octave i samples at 1/2^i of the
 * coordinates and weighs 2^i. Each octave has its own permutation and offset, drawn from the
 * random given at construction.
 */
public class OctaveNoise2 {
    private static final double SQRT_3 = Math.sqrt(3.0D);
    private static final double F2 = 0.5D * (SQRT_3 - 1.0D);
    private static final double G2 = (3.0D - SQRT_3) / 6.0D;
    private static final int[][] GRADIENTS = new int[][]{{1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {0, 1}, {0, -1}};
    private final int[][] permutations;
    private final double[] offsetsX;
    private final double[] offsetsZ;

    public OctaveNoise2(Random random, int count) {
        this.permutations = new int[count][512];
        this.offsetsX = new double[count];
        this.offsetsZ = new double[count];
        for (int o = 0; o < count; ++o) {
            this.offsetsX[o] = random.nextDouble() * 256.0D;
            this.offsetsZ[o] = random.nextDouble() * 256.0D;
            int[] p = this.permutations[o];
            for (int i = 0; i < 256; ++i) {
                p[i] = i;
            }
            for (int i = 0; i < 256; ++i) {
                int j = random.nextInt(256 - i) + i;
                int t = p[i];
                p[i] = p[j];
                p[j] = t;
                p[i + 256] = p[i];
            }
        }
    }

    /**
     * The noise at x, z, summed over the octaves.
     */
    public double getValue(double x, double z) {
        double value = 0.0D;
        double frequency = 1.0D;
        for (int o = 0; o < this.permutations.length; ++o) {
            value += this.simplex(o, x * frequency + this.offsetsX[o], z * frequency + this.offsetsZ[o]) / frequency;
            frequency /= 2.0D;
        }
        return value;
    }

    /**
     * Fills (or creates) the array with sizeX by sizeZ samples from x, z with the given spacing,
     * indexed iz * sizeX + ix; the octave weights are raised to the power of exponent.
     */
    public double[] getRegion(double[] values, double x, double z, int sizeX, int sizeZ, double scaleX, double scaleZ, double exponent) {
        if (values != null && values.length >= sizeX * sizeZ) {
            for (int i = 0; i < values.length; ++i) {
                values[i] = 0.0D;
            }
        } else {
            values = new double[sizeX * sizeZ];
        }
        double frequency = 1.0D;
        double weight = 1.0D;
        for (int o = 0; o < this.permutations.length; ++o) {
            int index = 0;
            for (int iz = 0; iz < sizeZ; ++iz) {
                double sz = (z + (double)iz) * scaleZ * frequency + this.offsetsZ[o];
                for (int ix = 0; ix < sizeX; ++ix) {
                    double sx = (x + (double)ix) * scaleX * frequency + this.offsetsX[o];
                    values[index++] += this.simplex(o, sx, sz) * weight;
                }
            }
            frequency /= 2.0D;
            weight *= Math.pow(2.0D, exponent);
        }
        return values;
    }

    private double simplex(int octave, double x, double z) {
        int[] p = this.permutations[octave];
        double skew = (x + z) * F2;
        int i = (int)Math.floor(x + skew);
        int j = (int)Math.floor(z + skew);
        double unskew = (double)(i + j) * G2;
        double x0 = x - ((double)i - unskew);
        double z0 = z - ((double)j - unskew);
        int i1 = x0 > z0 ? 1 : 0;
        int j1 = x0 > z0 ? 0 : 1;
        double x1 = x0 - (double)i1 + G2;
        double z1 = z0 - (double)j1 + G2;
        double x2 = x0 - 1.0D + 2.0D * G2;
        double z2 = z0 - 1.0D + 2.0D * G2;
        int ii = i & 255;
        int jj = j & 255;
        double n0 = corner(p[ii + p[jj]] % 12, x0, z0);
        double n1 = corner(p[ii + i1 + p[jj + j1]] % 12, x1, z1);
        double n2 = corner(p[ii + 1 + p[jj + 1]] % 12, x2, z2);
        return 70.0D * (n0 + n1 + n2);
    }

    private static double corner(int gradient, double x, double z) {
        double t = 0.5D - x * x - z * z;
        if (t < 0.0D) {
            return 0.0D;
        }
        t *= t;
        return t * t * ((double)GRADIENTS[gradient][0] * x + (double)GRADIENTS[gradient][1] * z);
    }
}
