/*
 * Supplies a sprite's size for a crash report, as its width and height joined by a separator
 * string, computed only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteSizeCallable implements Callable {
    final BakedModel sprite;
    final TextureAtlas outer;

    SpriteSizeCallable(TextureAtlas outer, BakedModel sprite) {
        this.outer = outer;
        this.sprite = sprite;
    }

    @Override
    public Object call() {
        return this.getSpriteSize();
    }

    public String getSpriteSize() {
        return this.sprite.getWidth() + StringTable5.strings[0x319c & ~0x7663] + this.sprite.getHeight();
    }
}
