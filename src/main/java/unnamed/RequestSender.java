package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Thread that opens the connection's socket, then writes the request line and headers of each
 * queued request until interrupted.
 */
public class RequestSender extends Thread {
   private PersistentConnection connection = null;
   private static final Charset asciiCharset = StandardCharsets.US_ASCII;

   public RequestSender(PersistentConnection connection0) {
      super(StringTable4.strings[1019]);
      this.connection = connection0;
   }

   private void connect() throws IOException {
      String host = this.connection.getHost();
      int port = this.connection.getPort();
      Proxy proxy = this.connection.getProxy();
      Socket socket = new Socket(proxy);
      // Gives up after 5000 ms; the resulting exception reaches onWriterError through run.
      socket.connect(new InetSocketAddress(host, port), 5000);
      this.connection.setSocket(socket);
   }

   private void writeRequest(HttpRequest request, OutputStream out) throws IOException {
      this.writeString(out, request.getMethod() + StringTable2.strings[73] + request.getPath() + StringTable2.strings[73] + request.getVersion() + StringTable4.strings[1020]);
      Map<String, String> headers = request.getHeaders();

      for (String key : headers.keySet()) {
         String value = headers.get(key);
         this.writeString(out, key + StringTable2.strings[345] + value + StringTable4.strings[1020]);
      }
      // An extra line terminator ends the header block.
      this.writeString(out, StringTable4.strings[1020]);
   }

   @Override
   public void run() {
      try {
         this.connect();

         // Interruption ends the loop quietly; any other exception is passed to onWriterError.
         while (!Thread.interrupted()) {
            HttpRequest request = this.connection.takeOutgoing().getRequest();
            this.writeRequest(request, this.connection.getOutputStream());
            this.connection.keepAlive();
         }
      } catch (InterruptedException e) {
      } catch (Exception e) {
         this.connection.onWriterError(e);
      }
   }

   /**
    * US-ASCII encoding turns characters outside ASCII into '?'.
    */
   private void writeString(OutputStream out, String str) throws IOException {
      out.write(str.getBytes(asciiCharset));
   }
}
