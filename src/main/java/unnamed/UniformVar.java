/*
 * Base for typed uniforms. bind looks up the location only when the program differs from the last
 * one, then clears the subclass value cache. A negative location means not found, and setters skip
 * it.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class UniformVar {
   private int lastProgram = -1;
   private int location = -1;
   private final String uniformName;

   public String getName() {
      return this.uniformName;
   }

   public UniformVar(String uniformName) {
      this.uniformName = uniformName;
   }

   public int getLocation() {
      return this.location;
   }

   public void bind(int program) {
      if (this.lastProgram != program) {
         this.lastProgram = program;
         this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.uniformName);
         this.resetCache();
      }
   }

   protected abstract void resetCache();

   public boolean isLocated() {
      return this.location >= 0;
   }
}
