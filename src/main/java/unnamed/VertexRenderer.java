/*
 * Draws a builder's vertex data with OpenGL client-side arrays. Each format element is bound
 * according to its usage, from the shared byte buffer at the element's offset, with the vertex
 * size as stride. Drawing then goes per sprite when sprite tracking is on, through the shader-pack
 * writer when a pack is loaded, or otherwise with a single glDrawArrays. The same elements' arrays
 * are then disabled, and the builder is reset whether or not anything was drawn.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class VertexRenderer {

	public void render(VertexBuilder buffer) {
		if (buffer.getVertexCount() > 0) {
	         VertexFormat vertexformat = buffer.getFormat();
	         int i = vertexformat.getSize();
	         ByteBuffer bytebuffer = buffer.getBuffer();
	         List list = vertexformat.getElements();

	         for(int j = 0; j < list.size(); ++j) {
	            VertexElement vertexformatelement = (VertexElement)list.get(j);
	            ElementUsage usage = vertexformatelement.getUsage();
	            int k = vertexformatelement.getType().getGlConstant();
	            int l = vertexformatelement.getIndex();
	            // LWJGL takes the pointer start from the buffer's position, so moving it to the
	            // element's byte offset makes each array begin at its element.
	            bytebuffer.position(vertexformat.getOffset(j));
	            switch(usage) {
	            case POSITION:
	               GL11.glVertexPointer(vertexformatelement.getComponentCount(), k, i, bytebuffer);
	               GL11.glEnableClientState(32884);
	               break;
	            case UV:
	               // Texture coordinates are bound on the client texture unit offset by the
	               // element's index, and then the base unit is restored.
	               RenderHelper.clientActiveTexture(RenderHelper.texture0Enum + l);
	               GL11.glTexCoordPointer(vertexformatelement.getComponentCount(), k, i, bytebuffer);
	               GL11.glEnableClientState(32888);
	               RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
	               break;
	            case COLOR:
	               GL11.glColorPointer(vertexformatelement.getComponentCount(), k, i, bytebuffer);
	               GL11.glEnableClientState(32886);
	               break;
	            case NORMAL:
	               // glNormalPointer takes no component count because OpenGL normals always have
	               // three components.
	               GL11.glNormalPointer(k, i, bytebuffer);
	               GL11.glEnableClientState(32885);
	               break;
	            default:
	               break;
	            }
	         }

	         if (buffer.hasSprites()) {
	            buffer.drawSprites();
	         } else if (DisplayManager.isShaderPackLoaded()) {
	            VertexDataWriter.drawWithAttribs(buffer.getDrawMode(), 0, buffer.getVertexCount(), buffer);
	         } else {
	            GL11.glDrawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount());
	         }

	         // Disabling walks the same elements, so every array enabled above is switched off
	         // again.
	         int k1 = list.size();

	         for(int l1 = 0; l1 < k1; ++l1) {
	            VertexElement vertexformatelement1 = (VertexElement)list.get(l1);
	            ElementUsage usage1 = vertexformatelement1.getUsage();
	            int i1 = vertexformatelement1.getIndex();
	            switch(usage1) {
	            case POSITION:
	               GL11.glDisableClientState(32884);
	               break;
	            case UV:
	               RenderHelper.clientActiveTexture(RenderHelper.texture0Enum + i1);
	               GL11.glDisableClientState(32888);
	               RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
	               break;
	            case COLOR:
	               GL11.glDisableClientState(32886);
	               GlStateManager.resetColor();
	               break;
	            case NORMAL:
	               GL11.glDisableClientState(32885);
	               break;
	            default:
	               break;
	            }
	         }
	      }

	      // This runs even with zero vertices, so the builder's count and cursor are cleared after
	      // every render call.
	      buffer.reset();
	   }
}
