/*
 * Netty listener that switches the channel to encryption with the stored key once the encryption
 * response has been sent.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class JoinServerListener
implements GenericFutureListener<Future<? super Void>> {
    final SecretKey secretKey;
    final EncryptionResponseHandler encryptionHandler;

    @Override
    public void operationComplete(Future<? super Void> future) {
        // The future is not checked, so encryption is enabled even if the send failed.
        this.encryptionHandler.networkManager.enableEncryption(this.secretKey);
    }

    JoinServerListener(EncryptionResponseHandler encryptionHandler, SecretKey secretKey) {
        this.encryptionHandler = encryptionHandler;
        this.secretKey = secretKey;
    }
}
