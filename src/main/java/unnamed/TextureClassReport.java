/*
 * Crash-report section that reports the runtime class name of the texture whose load failed.
 */
package unnamed;

import java.util.concurrent.Callable;

class TextureClassReport implements Callable
{

    final TextureManager manager;

    final Texture texture;

    TextureClassReport(TextureManager texturemanager, Texture itextureobject)
    {
        this.manager = texturemanager;
        this.texture = itextureobject;
    }

    public String getTextureClassName()
    {
        return this.texture.getClass().getName();
    }

    @Override
    public Object call()
    {
        return this.getTextureClassName();
    }
}
