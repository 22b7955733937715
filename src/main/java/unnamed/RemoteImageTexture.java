/*
 * Texture whose image comes from a URL, optionally cached in a local file, and is uploaded to
 * OpenGL lazily. load reads the cache file when it exists and otherwise starts an
 * ImageDownloadThread, which fills image and loaded through setImage or downloadImage. The first
 * getGlTextureId call after an image exists uploads it once. loaded stays null until an attempt
 * finishes, then records whether an image was obtained.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RemoteImageTexture extends ResourceTexture
{
    /**
     * Optional hook: process reshapes each freshly read image, and setImage calls onReady.
     */
    final ImageLoadCallback transformer;
    private Thread downloadThread;
    /**
     * Only when this is true can useLocalConnection send downloads through downloadImage.
     */
    public boolean useProxy;

    final String url;
    final File cacheFile;
    public Boolean loaded;
    public BufferedImage image;
    private boolean uploaded;

    public RemoteImageTexture( File cacheFileIn, String urlIn, ResourceLocation locationIn, ImageLoadCallback transformerIn )
    {
        super(locationIn);
        this.loaded = null;
        this.useProxy = false;
        this.cacheFile = cacheFileIn;
        this.url = urlIn;
        this.transformer = transformerIn;
    }

   static final Logger LOGGER2;

   private static final AtomicInteger threadCounter;

   /**
    * Uploads at most once and only after an image exists. Calls made before the download finishes
    * do nothing, and later calls try again.
    */
   private void uploadOnce() {
      if (uploaded || this.image == null) {
         return;
      }
      uploaded = true;
      // With a location, super.load may already have produced a texture, which is released before
      // the new upload.
      if (location != null) {
         this.releaseTexture();
      }
      TextureUtil2.uploadImage(super.getGlTextureId(), this.image);
   }

   @Override
   public void load(ResourceContainer resourceManager) {
      if ( this.image == null && this.location != null )
      {
         super.load(resourceManager);
      }

      // Skipped once a download thread exists. A successful cache read leaves the thread null, so
      // a later load reads the file again.
      if ( this.downloadThread == null )
      {
         if ( this.cacheFile != null && this.cacheFile.isFile() )
         {
            LOGGER2.debug( FallbackStrings.strings[0x6d3 & 0x3c1], this.cacheFile);
            try
            {
               this.image = ImageIO.read(this.cacheFile);
               // Without a transformer the image is assigned directly, and onReady is not called.
               if (this.transformer != null)
               {
                  this.setImage(this.transformer.process(this.image));
               }

               loaded = (this.image != null);

            }
            catch ( IOException ex )
            {
               LOGGER2.error( FallbackStrings.strings[0x4ae2 & 0x23c2] + this.cacheFile, ex );
               // An unreadable cache file falls back to a fresh download.
               this.startDownload();
            }
         }
         else
         {
            this.startDownload();
         }
      }
   }

   protected void startDownload()
   {
      // A daemon thread never keeps the JVM alive, and the atomic counter gives each thread name a
      // distinct number.
      this.downloadThread = new ImageDownloadThread(this, FallbackStrings.strings[~0x2c1c & 0x26c3] + threadCounter.incrementAndGet());
      this.downloadThread.setDaemon(true);
      this.downloadThread.start();
   }

   public void setImage(BufferedImage bufferedImageIn)
   {
      this.image = bufferedImageIn;
      if (this.transformer != null)
      {
         this.transformer.onReady();
      }
      loaded = (this.image != null);
   }

   /**
    * Alternative fetch through HttpClient, used by ImageDownloadThread when useLocalConnection is
    * true. A non-2xx status returns without an image, and the finally block still records loaded.
    */
   final void downloadImage()
   {
      try
      {
         HttpResponse response = HttpClient.execute(HttpClient.createRequest(url, GameClient.getInstance().getProxy()));

         if (response.getStatus() / 100 != 2)
         {
            return;
         }

         byte[] body = response.getBody();
         ByteArrayInputStream stream = new ByteArrayInputStream(body);
         BufferedImage bufferedimage;

         if (cacheFile != null)
         {
            FileUtils.copyInputStreamToFile(stream, cacheFile);
            bufferedimage = ImageIO.read(cacheFile);
         }
         else
         {
            bufferedimage = TextureUtil2.readImage(stream);
         }

         if (transformer != null)
         {
            bufferedimage = transformer.process(bufferedimage);
         }

         this.setImage(bufferedimage);
      }
      catch (Exception exception)
      {
         LOGGER2.error(StringTable2.strings[~0x7942 & 0x4abf] + exception.getClass().getName() + StringTable2.strings[0x159 & 0x65df] + exception.getMessage());
      }
      finally
      {
         loaded = (this.image != null);
      }
   }

   /**
    * Returns the opengl ID of the texture
    */
   @Override
   public int getGlTextureId()
   {
      this.uploadOnce();
      return super.getGlTextureId();
   }


   /**
    * True only when useProxy is set, the client's proxy type is DIRECT or SOCKS, and url starts
    * with a fixed prefix from StringTable3.
    */
   final boolean useLocalConnection()
   {
      if (!useProxy)
      {
         return false;
      }
      else
      {
         Proxy proxy = GameClient.getInstance().getProxy();
         return (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) && (url.startsWith(StringTable3.strings[~0x6c68 & 0x21f7]));
      }
   }

   static {
      LOGGER2 = LogManager.getLogger();
      threadCounter = new AtomicInteger(0);
   }
}
