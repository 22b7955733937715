package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * Vertex array setup for chunk buffers in the shader vertex layout.
 */
public class ShaderRenderHelper {
    private ShaderRenderHelper() {
    }

    /**
     * Points the arrays into the bound buffer for 56-byte vertices: float position at 0, byte
     * colour at 12, float UV at 16, short lightmap UV at 24 (texture unit 1), byte normal at 28,
     * then the shader attributes: float mid-texture UV at 32, short tangent at 40 and short entity
     * data at 48. The three attribute arrays are left enabled for the draw.
     */
    public static void setupArrayPointers() {
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 56, 0L);
        GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 56, 12L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 56, 16L);
        RenderHelper.clientActiveTexture(RenderHelper.texture1Enum);
        GL11.glTexCoordPointer(2, GL11.GL_SHORT, 56, 24L);
        RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
        GL11.glNormalPointer(GL11.GL_BYTE, 56, 28L);
        GL20.glVertexAttribPointer(Shaders.midTexCoordAttrib, 2, GL11.GL_FLOAT, false, 56, 32L);
        GL20.glVertexAttribPointer(Shaders.tangentAttrib, 4, GL11.GL_SHORT, false, 56, 40L);
        GL20.glVertexAttribPointer(Shaders.entityAttrib, 3, GL11.GL_SHORT, false, 56, 48L);
        GL20.glEnableVertexAttribArray(Shaders.midTexCoordAttrib);
        GL20.glEnableVertexAttribArray(Shaders.tangentAttrib);
        GL20.glEnableVertexAttribArray(Shaders.entityAttrib);
    }
}
