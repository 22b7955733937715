/*
 * Implements X509TrustManager by forwarding each client and server chain check to the first
 * X509TrustManager from the default TrustManagerFactory. Before forwarding, a check throws
 * CertificateException for a null or empty chain or authentication type. It also throws when no
 * default manager was found, so a failed lookup rejects every chain.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Delegates certificate validation to the platform's default trust store.
final class TrustAllManager implements X509TrustManager {
   /**
    * Looked up once per instance when it is constructed. It is null when the lookup threw or found
    * no X509 manager.
    */
   private final X509TrustManager delegate = findDefaultTrustManager();

   @Override
   public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
      if (x509Certificates == null || x509Certificates.length == 0 || s == null || s.isEmpty()) {
         throw new CertificateException("Empty certificate chain or authentication type");
      }
      if (this.delegate == null) {
         throw new CertificateException("No default trust manager available");
      }
      this.delegate.checkServerTrusted(x509Certificates, s);
   }

   @Override
   public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
      if (x509Certificates == null || x509Certificates.length == 0 || s == null || s.isEmpty()) {
         throw new CertificateException("Empty certificate chain or authentication type");
      }
      if (this.delegate == null) {
         throw new CertificateException("No default trust manager available");
      }
      this.delegate.checkClientTrusted(x509Certificates, s);
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      // Returns an empty array rather than null when there is no delegate.
      return this.delegate == null ? new X509Certificate[0] : this.delegate.getAcceptedIssuers();
   }

   private static X509TrustManager findDefaultTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // Passing a null KeyStore to init makes the factory use the platform's default trust
         // material.
         factory.init((KeyStore)null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager)manager;
            }
         }
      } catch (GeneralSecurityException ignored) {
         // Without a default trust manager every check fails
      }
      return null;
   }
}
