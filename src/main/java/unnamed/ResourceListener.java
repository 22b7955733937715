package unnamed;

/**
 * Single-method callback that receives a string together with a byte array.
 */
public interface ResourceListener {
   void fileDownloaded(String string, byte[] bs);
}
