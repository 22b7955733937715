/*
 * Shows the OpenGL vendor, renderer and version strings as one text line, wrapped in the bracket
 * pair picked by the mode setting but, unlike the base decorate, without the widget name appended.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class InfoLabel
extends TextWidget {
    @Override
    public String decorate(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        int n = this.mode.getInt();
        int n2 = n != 0 ? 1 : 0;
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][0]);
        }
        stringBuilder.append(string);
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][1]);
        }
        return stringBuilder.toString();
    }

    @Override
    public Object getText() {
        // Queried from GL on every call, so this must run on a thread that has a current GL
        // context.
        return StringTable2.strings[986] + GL11.glGetString(GL11.GL_VENDOR) + StringTable2.strings[987] + GL11.glGetString(GL11.GL_RENDERER) + StringTable2.strings[988] + GL11.glGetString(GL11.GL_VERSION);
    }

    public InfoLabel() {
        super(ClientStringTable.strings[592]);
    }
}
