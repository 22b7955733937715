/*
 * URL stream handler tied to one ResourceLocation: every URL it opens becomes a
 * ResourceUrlConnection reading that location, whatever the URL text says.
 */
package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class ResourceStreamHandler extends URLStreamHandler
{
    final ResourceLocation resourceLocation;
    
    @Override
    protected URLConnection openConnection(final URL url) {
        return new ResourceUrlConnection(this, url);
    }
    
    ResourceStreamHandler(final ResourceLocation location) {
        this.resourceLocation = location;
    }
}
