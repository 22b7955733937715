package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Plain HTTP downloads.
 */
public class HttpUtils {
    private HttpUtils() {
    }

    /**
     * The body of a GET of url through the proxy. Any answer but a 2xx fails with an IOException
     * carrying the status code.
     */
    public static byte[] get(String url, Proxy proxy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection(proxy);
        connection.setDoInput(true);
        connection.setDoOutput(false);
        connection.connect();

        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException(String.valueOf(code));
            }

            InputStream input = connection.getInputStream();
            try {
                return IOUtils.toByteArray(input);
            } finally {
                IOUtils.closeQuietly(input);
            }
        } finally {
            connection.disconnect();
        }
    }
}
