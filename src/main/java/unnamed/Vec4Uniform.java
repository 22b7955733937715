/*
 * Uploads a four-float uniform only when the location is valid and at least one component differs
 * from the cached array. bind resets that array to zeros when the program changes.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class Vec4Uniform extends UniformVar {
   private final float[] value = new float[4];

   /**
    * Returns the cache array itself, not a copy.
    */
   public float[] getValue() {
      return this.value;
   }

   @Override
   protected void resetCache() {
      this.value[0] = 0.0F;
      this.value[1] = 0.0F;
      this.value[2] = 0.0F;
      this.value[3] = 0.0F;
   }

   public void setVec4(float x, float y, float z, float w) {
      if (this.getLocation() >= 0) {
         if (this.value[0] != x || this.value[1] != y || this.value[2] != z || this.value[3] != w) {
            ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
            Shaders.checkGlError(this.getName());
            this.value[0] = x;
            this.value[1] = y;
            this.value[2] = z;
            this.value[3] = w;
         }
      }
   }

   public Vec4Uniform(String name) {
      super(name);
   }
}
