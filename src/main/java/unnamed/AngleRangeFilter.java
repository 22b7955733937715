/*
 * Accepts entities whose floored, normalized pitch lies in an inclusive angle range; when minAngle
 * exceeds maxAngle the range wraps past zero, so 300 to 30 accepts 350 and 10.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AngleRangeFilter implements Predicate<Entity> {
   final int minAngle;
   final int maxAngle;

   @Override
   public boolean apply(Entity entity) {
      return this.matchesAngle(entity);
   }

   AngleRangeFilter(int minAngle, int maxAngle) {
      this.minAngle = minAngle;
      this.maxAngle = maxAngle;
   }

   public boolean matchesAngle(Entity entity) {
      int angle = SelectorUtil.normalizeHue((int)Math.floor(entity.rotationPitch));
      return this.minAngle > this.maxAngle ? angle >= this.minAngle || angle <= this.maxAngle : angle >= this.minAngle && angle <= this.maxAngle;
   }
}
