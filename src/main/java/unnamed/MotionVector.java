/*
 * Mutable holder for three motion components, each starting at zero.
 */
package unnamed;

public class MotionVector {
   public double motionX;
   public double motionY = 0.0D;
   public double motionZ = 0.0D;

   public MotionVector() {
      this.motionX = 0.0D;
   }
}
