package unnamed;

import java.net.Proxy;
import java.util.Map;

/**
 * Holds one request's fields; count is the only mutable one and starts at 0.
 */
public class HttpRequest {
   private final String host;
   private final int port;
   private final Proxy proxy;
   private final String version;
   private final String method;
   private final String path;
   private final Map<String, String> headers;
   private final byte[] body;
   private int count = 0;

   public int getPort() {
      return this.port;
   }

   public int getCount() {
      return this.count;
   }

   public String getVersion() {
      return this.version;
   }

   public void setCount(int count0) {
      this.count = count0;
   }

   public String getMethod() {
      return this.method;
   }

   public byte[] getBody() {
      return this.body;
   }

   public String getHost() {
      return this.host;
   }

   public String getPath() {
      return this.path;
   }

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   /**
    * The headers map and body array are stored by reference, so later changes by the caller show
    * through.
    */
   public HttpRequest(String host0, int port0, Proxy proxy0, String method0, String path0, String version0, Map<String, String> headers0, byte[] body0) {
      this.host = host0;
      this.port = port0;
      this.proxy = proxy0;
      this.method = method0;
      this.path = path0;
      this.version = version0;
      this.headers = headers0;
      this.body = body0;
   }
}
