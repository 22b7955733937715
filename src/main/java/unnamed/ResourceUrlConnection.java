/*
 * URLConnection that serves its handler's ResourceLocation through the game client's resource
 * manager. connect does nothing, and each getInputStream call asks the resource manager for the
 * resource again, so the URL's own path is never read.
 */
package unnamed;

import java.io.IOException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ResourceUrlConnection extends URLConnection
{
    final ResourceStreamHandler handler;
    
    ResourceUrlConnection(final ResourceStreamHandler handler, final URL url) {
        super(url);
        this.handler = handler;
    }
    
    @Override
    public void connect() {
    }
    
    @Override
    public InputStream getInputStream() throws IOException {
        return GameClient.getInstance().getResourceManager().getResource(this.handler.resourceLocation).getInputStream();
    }
}
