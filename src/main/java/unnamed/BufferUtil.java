package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Direct buffers in native byte order for handing data to OpenGL, and blocks of display list
 * ids.
 */
public class BufferUtil {
    private BufferUtil() {
    }

    /**
     * Reserves count consecutive display lists and returns the first id.
     */
    public static synchronized int allocateSlots(int count) {
        int first = GL11.glGenLists(count);
        if (first == 0) {
            int error = GL11.glGetError();
            String text = error != 0 ? GLU.gluErrorString(error) : StringTable.strings[773];
            throw new IllegalStateException(StringTable.strings[774] + count + StringTable.strings[775] + error + StringTable.strings[776] + text);
        } else {
            return first;
        }
    }

    public static synchronized void freeSlots(int first, int count) {
        GL11.glDeleteLists(first, count);
    }

    public static synchronized ByteBuffer allocateDirect_(int capacity) {
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    /**
     * Room for capacity ints.
     */
    public static IntBuffer createIntBuffer(int capacity) {
        return allocateDirect_(capacity << 2).asIntBuffer();
    }

    /**
     * Room for capacity floats.
     */
    public static FloatBuffer createFloatBuffer(int capacity) {
        return allocateDirect_(capacity << 2).asFloatBuffer();
    }
}
