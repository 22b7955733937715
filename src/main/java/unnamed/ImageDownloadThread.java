/*
 * Background worker that fetches a remote image for its RemoteImageTexture owner and returns it
 * through setImage. It either delegates to the owner's downloadImage or opens an HttpURLConnection
 * through the client's proxy itself. On success it optionally caches the bytes, applies the
 * owner's transformer and stores the result. In every case the connection is closed, and
 * owner.loaded ends up true only if an image exists.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

class ImageDownloadThread extends Thread
{
    final RemoteImageTexture owner;

    @Override
    public void run() {
       HttpURLConnection httpurlconnection = null;
       RemoteImageTexture.LOGGER2.debug(StringTable2.strings[~0x7943 & 0x42bc], this.owner.url, this.owner.cacheFile);
       if ( this.owner.useLocalConnection() )
       {
           this.owner.downloadImage();
       }
       else
       {
           try
           {
               httpurlconnection = (HttpURLConnection)(new URL(this.owner.url)).openConnection((GameClient.getInstance()).getProxy());
               httpurlconnection.setDoInput(true);
               httpurlconnection.setDoOutput(false);
               httpurlconnection.connect();

               // Integer division accepts the whole 2xx class: 200 and 204 give 2, while 304 gives
               // 3.
               if ( httpurlconnection.getResponseCode() / 100 == 2 )
               {
                   BufferedImage bufferedimage;

                   // With a cache file, the body is written to disk and decoded back from that
                   // file, so the cached copy and the texture match.
                   if ( this.owner.cacheFile != null )
                   {
                       FileUtils.copyInputStreamToFile(httpurlconnection.getInputStream(), this.owner.cacheFile);
                       bufferedimage = ImageIO.read(this.owner.cacheFile);
                   }
                   else
                   {
                       bufferedimage = TextureUtil2.readImage(httpurlconnection.getInputStream());
                   }

                   if ( this.owner.transformer != null )
                   {
                       bufferedimage = this.owner.transformer.process(bufferedimage);
                   }

                   this.owner.setImage(bufferedimage);
               }
               else if ( httpurlconnection.getErrorStream() != null )
               {
                   // On a non-2xx response the error stream is read fully and discarded, and no
                   // image is set.
                   DisplayManager.readAllBytes(httpurlconnection.getErrorStream());
               }
           }
           catch ( Exception ex )
           {
               RemoteImageTexture.LOGGER2.error(StringTable2.strings[0x23ff & 0x42bd] + ex.getClass().getName() + StringTable2.strings[0x1db & 0x7159] + ex.getMessage());
               // The finally block still runs after this return, so loaded is updated on failure
               // too.
               return;
           }
           finally
           {
               if ( httpurlconnection != null )
               {
                   httpurlconnection.disconnect();
               }

               // Recomputed here so that a failed attempt turns loaded from null into false.
               this.owner.loaded = (this.owner.image != null);
           }
       }
    }

    ImageDownloadThread( RemoteImageTexture ownerIn, String threadName )
    {
        super(threadName);
        this.owner = ownerIn;
    }
}
