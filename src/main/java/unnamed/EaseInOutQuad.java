/*
 * Reshapes the linear progress from TimedValue into a piecewise quadratic curve: 2x² below a
 * threshold, a second quadratic above it.
 */
package unnamed;

public class EaseInOutQuad extends TimedValue {
   public EaseInOutQuad(long timer) {
      super(timer);
   }

   @Override
   protected float getProgress() {
      float _x = super.getProgress();
      return _x < 0.033707865168539325 * 14.833333333333334 ? 2.0F * _x * _x : 2.032258F * -0.4920635F + (1.2467532F * 3.2083335F - 2.0F * _x) * _x;
   }
}
