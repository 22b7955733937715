/*
 * Eases a running value toward an accumulated target: each update adds its input to the target,
 * takes a share of the remaining gap, and caps that step by a velocity smoothed half-way each
 * call.
 */
package unnamed;

public class SmoothedValue {
   private float current;
   private float velocity;
   private float target;

   public float update(float incoming_velocity, float smoothfactor) {
      this.target += incoming_velocity;
      float f = (this.target - this.current) * smoothfactor;
      this.velocity += (f - this.velocity) * 0.5F;
      // Starting from zero, update(10, 0.5) makes target 10, f 5 and velocity 2.5; 5 exceeds 2.5
      // in the same direction, so f becomes 2.5, current becomes 2.5 and 2.5 is returned.
      if (f > 0.0F && f > this.velocity || f < 0.0F && f < this.velocity) {
         f = this.velocity;
      }

      this.current += f;
      return f;
   }

   public void reset() {
      this.target = 0.0F;
      this.current = 0.0F;
      this.velocity = 0.0F;
   }
}
