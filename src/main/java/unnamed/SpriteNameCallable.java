/*
 * Supplies a sprite's name as a crash-report section, computed only when call runs; call returns
 * the same string as getSpriteName.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteNameCallable implements Callable {
   final TextureAtlas outer;
   final BakedModel sprite;

   SpriteNameCallable(TextureAtlas outer, BakedModel sprite) {
      this.outer = outer;
      this.sprite = sprite;
   }

   public String getSpriteName() {
      return this.sprite.getName();
   }

   @Override
   public Object call() {
      return this.getSpriteName();
   }
}
