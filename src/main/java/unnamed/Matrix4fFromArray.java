/*
 * Builds an LWJGL Matrix4f either from a flat array of 16 floats or as an all-zero matrix.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class Matrix4fFromArray extends Matrix4f {
   /**
    * Element k goes to field m[k/4][k%4], e.g. index 6 sets m12 and index 12 sets m30; fewer than
    * 16 elements throw ArrayIndexOutOfBoundsException and any beyond 16 are ignored.
    */
   public Matrix4fFromArray(float[] floatbuilder) {
      super();
      this.m00 = floatbuilder[0];
      this.m01 = floatbuilder[1];
      this.m02 = floatbuilder[2];
      this.m03 = floatbuilder[3];
      this.m10 = floatbuilder[4];
      this.m11 = floatbuilder[5];
      this.m12 = floatbuilder[6];
      this.m13 = floatbuilder[7];
      this.m20 = floatbuilder[8];
      this.m21 = floatbuilder[9];
      this.m22 = floatbuilder[10];
      this.m23 = floatbuilder[11];
      this.m30 = floatbuilder[12];
      this.m31 = floatbuilder[13];
      this.m32 = floatbuilder[14];
      this.m33 = floatbuilder[15];
   }

   public Matrix4fFromArray() {
      super();
      // Every field is set to zero after super(), so the result is all zero whatever the
      // superclass constructor set.
      this.m33 = 0.0F;
      this.m32 = 0.0F;
      this.m31 = 0.0F;
      this.m30 = 0.0F;
      this.m23 = 0.0F;
      this.m22 = 0.0F;
      this.m21 = 0.0F;
      this.m20 = 0.0F;
      this.m13 = 0.0F;
      this.m12 = 0.0F;
      this.m11 = 0.0F;
      this.m10 = 0.0F;
      this.m03 = 0.0F;
      this.m02 = 0.0F;
      this.m01 = 0.0F;
      this.m00 = 0.0F;
   }
}
