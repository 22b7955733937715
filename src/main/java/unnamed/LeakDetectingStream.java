/*
 * Wraps an input stream and, at construction, builds a message with the location, the pack name
 * and the creating stack trace; if the object is finalized before close, the message is logged as
 * a warning. MultiResourceManager uses it only when debug logging is on.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

class LeakDetectingStream extends InputStream{

    private final InputStream wrapped;
    private final String trace;
    private boolean closed = false;


    /**
     * Only single-byte read is forwarded; the inherited bulk read methods call this once per byte.
     */
    public int read() throws IOException{
        return this.wrapped.read();
    }

    public LeakDetectingStream(InputStream parWrapped, ResourceLocation parLocation, String parName){
        this.wrapped = parWrapped;
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // Captured now so the warning points at the code that opened the stream, not at the
        // finalizer.
        new Exception().printStackTrace(new PrintStream(byteBuffer));
        this.trace = StringTable.strings[0x1166 & 0xF2] + parLocation + StringTable.strings[~0x5F88 & 0x1863] + parName + StringTable.strings[0x2467 & ~0x669B] + byteBuffer.toString();
    }

    protected void finalize(){
        try {
            if(!this.closed)
                MultiResourceManager.LOGGER.warn(this.trace);

            // Keeps the superclass finalizer in the chain.
            super.finalize();
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public void close() throws IOException{
        this.wrapped.close();
        // Set only after the wrapped close succeeds; if that throws, the flag stays false and the
        // warning is logged later.
        this.closed = true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
