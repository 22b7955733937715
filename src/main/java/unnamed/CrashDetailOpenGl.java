/*
 * Crash-report detail joining three strings from GL11.glGetString with two table separators; it
 * needs a current OpenGL context when called.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

class CrashDetailOpenGl implements Callable {

    final GameClient client;

    public String getDescription() {
        return GL11.glGetString(7937) + ClientStringTable.strings[~0x7d56 & 0x32ab] + GL11.glGetString(7938) + StringTable2.strings[0x2ad7 & 0x4d2] + GL11.glGetString(7936);
    }

    CrashDetailOpenGl(GameClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return this.getDescription();
    }
}
