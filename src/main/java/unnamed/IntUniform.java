/*
 * Uploads an int uniform only when its location is valid and the value differs from the cached
 * one. The cache resets to -1 whenever UniformVar.bind switches programs.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class IntUniform extends UniformVar {
   private int value = -1;

   @Override
   protected void resetCache() {
      this.value = -1;
   }

   public void setInt(int newValue) {
      if (this.getLocation() >= 0) {
         if (this.value != newValue) {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), newValue);
            Shaders.checkGlError(this.getName());
            this.value = newValue;
         }
      }
   }

   public int getValue() {
      return this.value;
   }

   public IntUniform(String name) {
      super(name);
   }
}
