package unnamed;

import java.util.Random;

/**
 * Sum of several octaves of gradient noise (improved Perlin noise). Octave i samples at 1/2^i of
 * the coordinates and weighs 2^i, so low octaves give the broad shape. Each octave has its own
 * permutation and offset, drawn from the random given at construction.
 */
public class OctaveNoise {
    private final Octave[] octaves;

    public OctaveNoise(Random random, int count) {
        this.octaves = new Octave[count];
        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new Octave(random);
        }
    }

    /**
     * Fills (or creates) the array with sizeX by sizeY by sizeZ samples starting at x, y, z with
     * the given spacing, indexed (ix * sizeZ + iz) * sizeY + iy.
     */
    public double[] generateOctaves(double[] values, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (values == null) {
            values = new double[sizeX * sizeY * sizeZ];
        } else {
            for (int i = 0; i < values.length; ++i) {
                values[i] = 0.0D;
            }
        }
        double frequency = 1.0D;
        for (int o = 0; o < this.octaves.length; ++o) {
            double startX = (double)x * frequency * scaleX;
            double startY = (double)y * frequency * scaleY;
            double startZ = (double)z * frequency * scaleZ;
            // Wrap the horizontal start so large coordinates keep their precision.
            long wrapX = (long)Math.floor(startX);
            long wrapZ = (long)Math.floor(startZ);
            startX -= (double)wrapX;
            startZ -= (double)wrapZ;
            startX += (double)(wrapX % 16777216L);
            startZ += (double)(wrapZ % 16777216L);
            this.octaves[o].add(values, startX, startY, startZ, sizeX, sizeY, sizeZ, scaleX * frequency, scaleY * frequency, scaleZ * frequency, frequency);
            frequency /= 2.0D;
        }
        return values;
    }

    /**
     * A flat sizeX by sizeZ grid at height 10; the last argument is not used.
     */
    public double[] generateNoiseOctaves2d(double[] values, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused) {
        return this.generateOctaves(values, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }

    /**
     * One octave of improved gradient noise.
     */
    private static final class Octave {
        private final int[] permutation = new int[512];
        private final double offsetX;
        private final double offsetY;
        private final double offsetZ;

        Octave(Random random) {
            this.offsetX = random.nextDouble() * 256.0D;
            this.offsetY = random.nextDouble() * 256.0D;
            this.offsetZ = random.nextDouble() * 256.0D;
            for (int i = 0; i < 256; ++i) {
                this.permutation[i] = i;
            }
            for (int i = 0; i < 256; ++i) {
                int j = random.nextInt(256 - i) + i;
                int t = this.permutation[i];
                this.permutation[i] = this.permutation[j];
                this.permutation[j] = t;
                this.permutation[i + 256] = this.permutation[i];
            }
        }

        private static double fade(double t) {
            return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
        }

        private static double lerp(double t, double a, double b) {
            return a + t * (b - a);
        }

        private static double grad(int hash, double x, double y, double z) {
            int h = hash & 15;
            double u = h < 8 ? x : y;
            double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }

        double sample(double x, double y, double z) {
            x += this.offsetX;
            y += this.offsetY;
            z += this.offsetZ;
            int fx = (int)Math.floor(x);
            int fy = (int)Math.floor(y);
            int fz = (int)Math.floor(z);
            int X = fx & 255;
            int Y = fy & 255;
            int Z = fz & 255;
            x -= (double)fx;
            y -= (double)fy;
            z -= (double)fz;
            double u = fade(x);
            double v = fade(y);
            double w = fade(z);
            int[] p = this.permutation;
            int A = p[X] + Y;
            int AA = p[A] + Z;
            int AB = p[A + 1] + Z;
            int B = p[X + 1] + Y;
            int BA = p[B] + Z;
            int BB = p[B + 1] + Z;
            return lerp(w, lerp(v, lerp(u, grad(p[AA], x, y, z), grad(p[BA], x - 1.0D, y, z)), lerp(u, grad(p[AB], x, y - 1.0D, z), grad(p[BB], x - 1.0D, y - 1.0D, z))), lerp(v, lerp(u, grad(p[AA + 1], x, y, z - 1.0D), grad(p[BA + 1], x - 1.0D, y, z - 1.0D)), lerp(u, grad(p[AB + 1], x, y - 1.0D, z - 1.0D), grad(p[BB + 1], x - 1.0D, y - 1.0D, z - 1.0D))));
        }

        /**
         * Adds the octave's samples divided by the frequency (so coarser octaves weigh more).
         */
        void add(double[] values, double startX, double startY, double startZ, int sizeX, int sizeY, int sizeZ, double stepX, double stepY, double stepZ, double frequency) {
            int index = 0;
            double weight = 1.0D / frequency;
            for (int ix = 0; ix < sizeX; ++ix) {
                double sx = startX + (double)ix * stepX;
                for (int iz = 0; iz < sizeZ; ++iz) {
                    double sz = startZ + (double)iz * stepZ;
                    for (int iy = 0; iy < sizeY; ++iy) {
                        double sy = startY + (double)iy * stepY;
                        values[index++] += this.sample(sx, sy, sz) * weight;
                    }
                }
            }
        }
    }
}
