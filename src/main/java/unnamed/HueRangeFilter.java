/*
 * Checks rotationYaw: the floored yaw is normalized to 0..359 and tested inclusively against
 * lowHue..highHue, wrapping past zero when lowHue is the larger.
 */
package unnamed;

import com.google.common.base.Predicate;

final class HueRangeFilter implements Predicate<Entity> {
   final int lowHue;
   final int highHue;

   @Override
   public boolean apply(Entity entity) {
      return this.matchesHue(entity);
   }

   public boolean matchesHue(Entity entity) {
      int angle = SelectorUtil.normalizeHue((int)Math.floor(entity.rotationYaw));
      return this.lowHue > this.highHue ? angle >= this.lowHue || angle <= this.highHue : angle >= this.lowHue && angle <= this.highHue;
   }

   HueRangeFilter(int lowHue, int highHue) {
      this.lowHue = lowHue;
      this.highHue = highHue;
   }
}
