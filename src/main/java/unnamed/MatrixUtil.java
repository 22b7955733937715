/*
 * Works on 4x4 float matrices held as 16-element arrays. invertMatrix builds the adjugate term by
 * term and divides it by the determinant. invertFromBuffer wraps it for FloatBuffers, reading into
 * one caller-supplied scratch array and writing the result from another. multiplyMatrices forms
 * dst[4i+j] as the sum over k of a[4i+k] times b[4k+j]. transformVector reads m column by column,
 * so m[12], m[13] and m[14] act on v[3].
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class MatrixUtil
{

   /**
    * t and src must be separate arrays: with t == src, writing t[0] would overwrite src[0] before
    * t[5] reads it.
    */
   private static void invertMatrix(float[] t, float[] src)
   {
      t[0] = src[5] * src[10] * src[15] - src[5] * src[11] * src[14]
              - src[9] * src[6] * src[15] + src[9] * src[7] * src[14] + src[13]
              * src[6] * src[11] - src[13] * src[7] * src[10];
      t[1] = -src[1] * src[10] * src[15] + src[1] * src[11] * src[14] + src[9]
              * src[2] * src[15] - src[9] * src[3] * src[14] - src[13] * src[2]
              * src[11] + src[13] * src[3] * src[10];
      t[2] = src[1] * src[6] * src[15] - src[1] * src[7] * src[14] - src[5]
              * src[2] * src[15] + src[5] * src[3] * src[14] + src[13] * src[2]
              * src[7] - src[13] * src[3] * src[6];
      t[3] = -src[1] * src[6] * src[11] + src[1] * src[7] * src[10] + src[5]
              * src[2] * src[11] - src[5] * src[3] * src[10] - src[9] * src[2]
              * src[7] + src[9] * src[3] * src[6];
      t[4] = -src[4] * src[10] * src[15] + src[4] * src[11] * src[14] + src[8]
              * src[6] * src[15] - src[8] * src[7] * src[14] - src[12] * src[6]
              * src[11] + src[12] * src[7] * src[10];
      t[5] = src[0] * src[10] * src[15] - src[0] * src[11] * src[14] - src[8]
              * src[2] * src[15] + src[8] * src[3] * src[14] + src[12] * src[2]
              * src[11] - src[12] * src[3] * src[10];
      t[6] = -src[0] * src[6] * src[15] + src[0] * src[7] * src[14] + src[4]
              * src[2] * src[15] - src[4] * src[3] * src[14] - src[12] * src[2]
              * src[7] + src[12] * src[3] * src[6];
      t[7] = src[0] * src[6] * src[11] - src[0] * src[7] * src[10] - src[4]
              * src[2] * src[11] + src[4] * src[3] * src[10] + src[8] * src[2]
              * src[7] - src[8] * src[3] * src[6];
      t[8] = src[4] * src[9] * src[15] - src[4] * src[11] * src[13] - src[8]
              * src[5] * src[15] + src[8] * src[7] * src[13] + src[12] * src[5]
              * src[11] - src[12] * src[7] * src[9];
      t[9] = -src[0] * src[9] * src[15] + src[0] * src[11] * src[13] + src[8]
              * src[1] * src[15] - src[8] * src[3] * src[13] - src[12] * src[1]
              * src[11] + src[12] * src[3] * src[9];
      t[10] = src[0] * src[5] * src[15] - src[0] * src[7] * src[13] - src[4]
              * src[1] * src[15] + src[4] * src[3] * src[13] + src[12] * src[1]
              * src[7] - src[12] * src[3] * src[5];
      t[11] = -src[0] * src[5] * src[11] + src[0] * src[7] * src[9] + src[4]
              * src[1] * src[11] - src[4] * src[3] * src[9] - src[8] * src[1]
              * src[7] + src[8] * src[3] * src[5];
      t[12] = -src[4] * src[9] * src[14] + src[4] * src[10] * src[13] + src[8]
              * src[5] * src[14] - src[8] * src[6] * src[13] - src[12] * src[5]
              * src[10] + src[12] * src[6] * src[9];
      t[13] = src[0] * src[9] * src[14] - src[0] * src[10] * src[13] - src[8]
              * src[1] * src[14] + src[8] * src[2] * src[13] + src[12] * src[1]
              * src[10] - src[12] * src[2] * src[9];
      t[14] = -src[0] * src[5] * src[14] + src[0] * src[6] * src[13] + src[4]
              * src[1] * src[14] - src[4] * src[2] * src[13] - src[12] * src[1]
              * src[6] + src[12] * src[2] * src[5];
      t[15] = src[0] * src[5] * src[10] - src[0] * src[6] * src[9] - src[4]
              * src[1] * src[10] + src[4] * src[2] * src[9] + src[8] * src[1]
              * src[6] - src[8] * src[2] * src[5];

      // Expands along the first row: each of src[0] to src[3] times its cofactor, which the
      // adjugate keeps at t[0], t[4], t[8] and t[12]. For the identity matrix t comes out as the
      // identity and det is 1.
      float det = src[0] * t[0] + src[1] * t[4] + src[2] * t[8] + src[3] * t[12];

      // Only an exact zero counts as singular and yields an all-zero result instead of infinities;
      // any nonzero det, however small, is divided by.
      if (det != 0F)
         for (int i = 0; i < 16; i++)
            t[i] = t[i] / det;
      else
         Arrays.fill(t, 0F);
   }

   static void invertFromBuffer(FloatBuffer dst, FloatBuffer src, float[] t,
           float[] a)
   {
      // Bulk get and put move a.length and t.length floats and advance each buffer's position by
      // that much.
      src.get(a);
      invertMatrix(t, a);
      dst.put(t);
   }

   static void multiplyMatrices(float[] dst, float[] a, float[] b)
   {
      // dst must differ from a and b, since each row of dst is written while the same row of a and
      // all of b are still read.
      for (int i = 0; i < 4; i++)

         for (int j = 0; j < 4; j++)
            dst[4 * i + j] = a[4 * i] * b[j] + a[4 * i + 1] * b[4 + j] + a[4 * i + 2]
                    * b[8 + j] + a[4 * i + 3] * b[12 + j];
   }

   static void transformVector(float[] res, float[] m, float[] v)
   {
      // With the upper 3x3 the identity, m[3], m[7] and m[11] zero, m[15] 1, m[12..14] = (tx, ty,
      // tz) and v = (x, y, z, 1), res is (x+tx, y+ty, z+tz, 1). res must not be v, since v is read
      // after res[0] is written.
      res[0] = m[0] * v[0] + m[4] * v[1] + m[8] * v[2] + m[12] * v[3];
      res[1] = m[1] * v[0] + m[5] * v[1] + m[9] * v[2] + m[13] * v[3];
      res[2] = m[2] * v[0] + m[6] * v[1] + m[10] * v[2] + m[14] * v[3];
      res[3] = m[3] * v[0] + m[7] * v[1] + m[11] * v[2] + m[15] * v[3];
   }
}
