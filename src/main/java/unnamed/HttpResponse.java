package unnamed;

import java.util.Map;

public class HttpResponse {
   private final int status;
   private final Map<String, String> headers;
   private final byte[] body;

   public String getHeader(String key) {
      return this.headers.get(key);
   }

   /**
    * Stores the raw map as given; getHeader returns whatever that map returns for the key.
    */
   public HttpResponse(int status0, Map headers0, byte[] body0) {
      this.status = status0;
      this.headers = headers0;
      this.body = body0;
   }

   public int getStatus() {
      return this.status;
   }

   public byte[] getBody() {
      return this.body;
   }
}
