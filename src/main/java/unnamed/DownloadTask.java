/*
 * Runnable that fetches one URL through a proxy into a destination file, reporting progress to an
 * optional listener. It sends the given headers and skips the download when the existing file
 * already matches the reported content length. Otherwise it replaces the file, aborting with an
 * IOException once a positive maxSize is exceeded. Failures are caught and logged inside run, and
 * the streams are closed in the finally block.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

final class DownloadTask implements Runnable {
   final ScreenWriter listener;
   final String url;
   final Proxy proxy;
   final Map headers;
   final File destination;
   final int maxSize;

   @Override
   public void run() {
      HttpURLConnection connection = null;
      InputStream input = null;
      OutputStream output = null;
      // Every listener call is guarded, since listener may be null.
      if (this.listener != null) {
         this.listener.append(MessagePool.strings[0x4a8f & ~0x7d40]);
         this.listener.setTitle(MessagePool.strings[0x1294 & ~0x190c]);
      }

      try {
         byte[] buffer = new byte[4096];
         URL address = new URL(this.url);
         connection = (HttpURLConnection)address.openConnection(this.proxy);
         float progress = 0.0F;
         float total = (float)this.headers.entrySet().size();
         Iterator iterator = this.headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, String> header = (Map.Entry)iterator.next();
            connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
            if (this.listener != null) {
               // While headers are set, the line shows the share applied so far; for example, the
               // second of four headers gives 50.
               this.listener.setLine((int)(++progress / total * 100.0F));
            }
         }

         input = connection.getInputStream();
         total = (float)connection.getContentLength();
         int contentLength = connection.getContentLength();
         if (this.listener != null) {
            this.listener.setTitle(String.format(MessagePool.strings[~0x752e & 0x629b], total / 1000.0F / 1000.0F));
         }

         // An existing file whose byte length equals the content length counts as already
         // downloaded, and run returns; any other existing file is logged and deleted before
         // rewriting.
         if (this.destination.exists()) {
            long length = this.destination.length();
            if (length == (long)contentLength) {
               if (this.listener != null) {
                  this.listener.clear();
               }

               return;
            }

            PackDownloader.logger.warn(WordPool.strings[0x68e & ~0x4c79] + this.destination + MessagePool.strings[0x1293 & ~0x7525] + contentLength + MessagePool.strings[0xb9b & 0x4293] + length + MessagePool.strings[0x13d5 & 0x2a9c]);
            FileUtils.deleteQuietly(this.destination);
         } else if (this.destination.getParentFile() != null) {
            // Creates missing parent directories so the FileOutputStream below can open the file.
            this.destination.getParentFile().mkdirs();
         }

         output = new DataOutputStream(new FileOutputStream(this.destination));
         // Checks the reported length before reading. The loop repeats the check against the bytes
         // actually read, because getContentLength returns -1 when the length is unknown.
         if (this.maxSize > 0 && total > (float)this.maxSize) {
            if (this.listener != null) {
               this.listener.clear();
            }

            throw new IOException(MessagePool.strings[0x42d5 & 0x269d] + progress + MessagePool.strings[0x297 & 0xf96] + this.maxSize + SymbolPool.strings[0x2047 & 0x57]);
         }

         int read;
         while((read = input.read(buffer)) >= 0) {
            progress += (float)read;
            if (this.listener != null) {
               this.listener.setLine((int)(progress / total * 100.0F));
            }

            if (this.maxSize > 0 && progress > (float)this.maxSize) {
               if (this.listener != null) {
                  this.listener.clear();
               }

               throw new IOException(MessagePool.strings[0x23f7 & 0x129f] + progress + MessagePool.strings[~0x5466 & 0x6fc] + this.maxSize + SymbolPool.strings[0x43ef & 0x457]);
            }

            // Thread.interrupted also clears the interrupt flag; an interrupted task stops writing
            // and returns, with the streams closed by finally.
            if (Thread.interrupted()) {
               PackDownloader.logger.error(MessagePool.strings[0xabb & 0x6299]);
               if (this.listener != null) {
                  this.listener.clear();
               }

               return;
            }

            output.write(buffer, 0, read);
         }

         if (this.listener != null) {
            this.listener.clear();
         }
      } catch (Throwable e) {
         e.printStackTrace();
         if (connection != null) {
            // On an HTTP error the response body is read from getErrorStream and logged.
            InputStream errorStream = connection.getErrorStream();

            try {
               PackDownloader.logger.error(IOUtils.toString(errorStream));
            } catch (IOException e1) {
               e1.printStackTrace();
            }
         }

         if (this.listener != null) {
            this.listener.clear();
         }
      } finally {
         // closeQuietly ignores null, so streams that were never opened are handled here too.
         IOUtils.closeQuietly(input);
         IOUtils.closeQuietly(output);
      }

   }

   DownloadTask(ScreenWriter listener, String url, Proxy proxy, Map headers, File destination, int maxSize) {
      this.listener = listener;
      this.url = url;
      this.proxy = proxy;
      this.headers = headers;
      this.destination = destination;
      this.maxSize = maxSize;
   }
}
