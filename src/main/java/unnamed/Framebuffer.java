/*
 * Wraps an off-screen render target: a framebuffer object with one color texture and, when
 * withDepth is set, a depth renderbuffer, plus the sizes and clear color used with them. The
 * constructor calls resize, which deletes any existing objects, lets allocate build, attach and
 * clear new ones, then runs checkStatus, which throws when the result is incomplete. Callers use
 * bind to draw into it, bindTexture to sample from it, and renderToScreen to draw it as a textured
 * quad. Most GL work is skipped when RenderHelper.isFboAvailable is false, leaving only the size
 * fields updated.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class Framebuffer {

	/**
	 * Texture size in pixels; allocate sets it equal to width, and renderToScreen divides width by
	 * it to get the largest U.
	 */
	public int textureWidth;
	public boolean withDepth;
	/**
	 * Texture handle, -1 before allocate and after delete.
	 */
	public int texture;
	/**
	 * Renderbuffer handle, -1 when none exists, which is always the case when withDepth is false.
	 */
	public int depthBuffer;
	/**
	 * RGBA components, starting as white with zero alpha; setClearColor writes into this same
	 * array.
	 */
	public float[] clearColor;
	/**
	 * Stays -1 until allocate and returns to -1 after delete; resize only calls delete when it is
	 * 0 or more.
	 */
	public int framebufferId;
	public int width;
	/**
	 * Last value passed to setFilter while FBOs were available.
	 */
	public int filter;
	public int height;
	public int textureHeight;

	/**
	 * Asks RenderHelper for the status of the framebuffer target and throws a RuntimeException
	 * with a distinct message for each known incomplete status.
	 */
	public void checkStatus() {
		int status =
			RenderHelper.checkFramebufferStatus(
			RenderHelper.framebufferEnum);
		
		if(status != RenderHelper.framebufferCompleteEnum) {
			if(status == RenderHelper.framebufferIncompleteAttachmentEnum) {
				throw new RuntimeException(ClientStringTable
					.strings[0x92b & ~0x7b94]);
			} else if(status == RenderHelper.framebufferIncompleteMissingAttachmentEnum) {
				throw new RuntimeException(ClientStringTable
					.strings[0x122e & 0x42c]);
			} else if(status == RenderHelper.framebufferDepthEnum) {
				throw new RuntimeException(ClientStringTable
					.strings[~0x6fd2 & 0x45ad]);
			} else if(status == RenderHelper.framebufferIncompleteReadBufferEnum) {
				throw new RuntimeException(ClientStringTable
					.strings[0x22ae & 0x2f]);
			} else {
				// Any other status that is not complete gets a generic message with the numeric
				// status appended.
				throw new RuntimeException(ClientStringTable
					.strings[0x442f & 0x13f] + status);
			}
		}
	}

	/**
	 * Applies the same filter to minification and magnification and a fixed wrap mode on both
	 * axes, then binds texture 0 so this texture is not left bound.
	 */
	public void setFilter(int filter) {
		if(RenderHelper.isFboAvailable()) {
			this.filter = filter;
			GlStateManager.bindTexture(this.texture);
			GL11.glTexParameterf(
				GL11.GL_TEXTURE_2D,
				GL11.GL_TEXTURE_MIN_FILTER,
				(float) filter);

			GL11.glTexParameterf(
				GL11.GL_TEXTURE_2D,
				GL11.GL_TEXTURE_MAG_FILTER,
				(float) filter);

			GL11.glTexParameterf(
				GL11.GL_TEXTURE_2D,
				GL11.GL_TEXTURE_WRAP_S,
				10496.0F);

			GL11.glTexParameterf(
				GL11.GL_TEXTURE_2D,
				GL11.GL_TEXTURE_WRAP_T,
				10496.0F);
			
			GlStateManager.bindTexture(0);
		}
	}

	public void unbindFramebuffer() {
		if(RenderHelper.isFboAvailable()) {
			RenderHelper.bindFramebuffer(RenderHelper.framebufferEnum, 0);
		}
	}

	public void unbindTexture() {
		if(RenderHelper.isFboAvailable()) {
			GlStateManager.bindTexture(0);
		}
	}

	/**
	 * Takes effect on the next clear; nothing is cleared here.
	 */
	public void setClearColor(float red, 
		float green, 
		float blue, 
		float alpha) {
		this.clearColor[0] = red;
		this.clearColor[1] = green;
		this.clearColor[2] = blue;
		this.clearColor[3] = alpha;
	}

	public void bind(boolean setViewport) {
		// the game's main framebuffer may be redirected elsewhere
		if(FramebufferOverride.active && this == GameClient.getInstance().getFramebuffer()) {
			FramebufferOverride.framebuffer.bind(setViewport);
		} else if(RenderHelper.isFboAvailable()) {
			RenderHelper.bindFramebuffer(
				RenderHelper.framebufferEnum,
				this.framebufferId);
			
			if(setViewport) {
				GlStateManager.viewport(0, 0, this.width, this.height);
			}
		}
	}

	/**
	 * The -1 handles mark that no GL objects exist yet, so the first resize skips delete and goes
	 * straight to allocate.
	 */
	public Framebuffer(int width, int height, boolean withDepth) {
		this.withDepth = withDepth;
		this.framebufferId = -1;
		this.texture = -1;
		this.depthBuffer = -1;
		this.clearColor = new float[4];
		this.clearColor[0] = 1.0F;
		this.clearColor[1] = 1.0F;
		this.clearColor[2] = 1.0F;
		this.clearColor[3] = 0.0F;
		this.resize(width, height);
	}

	/**
	 * Passes true for the flag, so blending is turned off before drawing.
	 */
	public void renderToScreen(int x, int y) {
		this.renderToScreen(x, y, true);
	}

	/**
	 * Unbinds the texture and framebuffer first, then frees each object that exists and resets its
	 * handle to -1, so a second call finds nothing to free.
	 */
	public void delete() {
		if(RenderHelper.isFboAvailable()) {
			this.unbindTexture();
			this.unbindFramebuffer();
			if(this.depthBuffer > -1) {
				RenderHelper.deleteRenderbuffers(this.depthBuffer);
				this.depthBuffer = -1;
			}
			
			if(this.texture > -1) {
				TextureUtil2.deleteTexture(this.texture);
				this.texture = -1;
			}
			
			if(this.framebufferId > -1) {
				RenderHelper.bindFramebuffer(RenderHelper.framebufferEnum, 0);
				RenderHelper.deleteFramebuffers(this.framebufferId);
				this.framebufferId = -1;
			}
		}
	}

	/**
	 * Records the size, then creates the framebuffer, the texture and the optional depth
	 * renderbuffer in that order, sets filtering, allocates texture storage, attaches color and
	 * depth, and clears; without FBO support it only records the size and clears.
	 */
	public void allocate(int width, int height) {
		this.width = width;
		this.height = height;
		this.textureWidth = width;
		this.textureHeight = height;
		
		if(!RenderHelper.isFboAvailable()) {
			this.clear();
		} else {
			this.framebufferId = RenderHelper.genFramebuffer();
			this.texture = TextureUtil2.generateTexture();
			if(this.withDepth) {
				this.depthBuffer = RenderHelper.genRenderbuffer();
			}

			// setFilter binds and then unbinds the texture, so it is bound again on the next line
			// before storage is allocated.
			this.setFilter(GL11.GL_NEAREST);
			GlStateManager.bindTexture(this.texture);
			// A null buffer reserves storage at the texture size without uploading any pixels.
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, 32856,
				this.textureWidth, this.textureHeight, 0,
				GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
				(ByteBuffer) null);
			
			RenderHelper.bindFramebuffer(
				RenderHelper.framebufferEnum,
				this.framebufferId);
			
			RenderHelper.framebufferTexture2D(
				RenderHelper.framebufferEnum,
				RenderHelper.framebufferColorAttachmentEnum,
				GL11.GL_TEXTURE_2D,
				this.texture,
				0);
			
			if(this.withDepth) {
				RenderHelper.bindRenderbuffer(
					RenderHelper.renderbufferEnum, this.depthBuffer);
				
				// Depth storage uses the texture size so that it matches the color attachment.
				RenderHelper.renderbufferStorage(RenderHelper.renderbufferEnum,
					GL14.GL_DEPTH_COMPONENT24, this.textureWidth,
					this.textureHeight);
				
				RenderHelper.framebufferRenderbuffer(
					RenderHelper.framebufferEnum,
					RenderHelper.framebufferDepthEnum,
					RenderHelper.renderbufferEnum,
					this.depthBuffer);
			}

			// Clearing fills the new texture with clearColor, and depth with 1.0 when present, so
			// it starts with defined contents.
			this.clear();
			this.unbindTexture();
		}
	}

	/**
	 * Binds with the viewport set, clears, then unbinds, leaving framebuffer 0 bound whatever was
	 * bound before.
	 */
	public void clear() {
		this.bind(true);
		GlStateManager.clearColor(this.clearColor[0],
			this.clearColor[1],
			this.clearColor[2],
			this.clearColor[3]);
		
		// The mask gains a second bit only when there is a depth attachment, matching the
		// clearDepth call above it.
		int mask = 16384;
		if(this.withDepth) {
			GlStateManager.clearDepth(1.0D);
			mask |= 256;
		}

		GlStateManager.clear(mask);
		this.unbindFramebuffer();
	}

	/**
	 * Draws the color texture over a width by height area at the origin through a top-down
	 * orthographic projection, with depth testing, depth writes and alpha writes off.
	 */
	public void renderToScreen(int width, int height, boolean flag) {
		if(RenderHelper.isFboAvailable()) {
			// Alpha writes are masked so the destination keeps its own alpha.
			GlStateManager.colorMask(true, true, true, false);
			GlStateManager.disableDepth();
			GlStateManager.depthMask(false);
			GlStateManager.matrixMode(5889);
			GlStateManager.loadIdentity();
			// The bottom edge is height and the top is 0, so y grows downward; near 1000 and far
			// 3000 bracket the quad, which is translated to z -2000.
			GlStateManager.ortho(0.0D, width, height, 0,
				1000.0D, 3000.0D);
			
			GlStateManager.matrixMode(5888);
			GlStateManager.loadIdentity();
			GlStateManager.translate(0.0F, 0.0F, -2000.0F);
			GlStateManager.viewport(0, 0, width, height);
			GlStateManager.enableTexture2D();
			GlStateManager.disableLighting();
			GlStateManager.disableAlpha();
			// With flag false, the blending and color material settings are left as the caller set
			// them.
			if(flag) {
				GlStateManager.disableBlend();
				GlStateManager.enableColorMaterial();
			}

			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.bindTexture();
			float screenWidth = (float) width;
			float screenHeight = (float) height;
			// Fraction of the texture that holds content; allocate makes the sizes equal, so this
			// is normally 1.0, but width 800 on a 1024-wide texture would give 0.78125.
			float maxU = (float) this.width / (float) this.textureWidth;
			float maxV = (float) this.height / (float) this.textureHeight;
			
			BufferedRenderer renderer = BufferedRenderer.getDefault();
			VertexBuilder buffer = renderer.getBuffer();
			
			buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
			
			// The bottom-left screen corner gets V 0, the first texture row in GL, so the image is
			// not drawn upside down.
			buffer.vertex(0.0D, (double) screenHeight, 0.0D)
				.putUV(0.0D, 0.0D)
				.colorInt(255, 255, 255, 255)
				.beginVertex();
			
			buffer.vertex((double) screenWidth, (double) screenHeight, 0.0D)
				.putUV((double) maxU, 0.0D)
				.colorInt(255, 255, 255, 255)
				.beginVertex();
			
			buffer.vertex((double) screenWidth, 0.0D, 0.0D)
				.putUV((double) maxU, (double) maxV)
				.colorInt(255, 255, 255, 255)
				.beginVertex();
			
			buffer.vertex(0.0D, 0.0D, 0.0D)
				.putUV(0.0D, (double) maxV)
				.colorInt(255, 255, 255, 255)
				.beginVertex();
			
			renderer.upload();
			this.unbindTexture();
			// Only depth writes and the full color mask are restored; depth test, lighting and
			// alpha test stay off for the caller.
			GlStateManager.depthMask(true);
			GlStateManager.colorMask(true, true, true, true);
		}
	}

	public void bindTexture() {
		if(RenderHelper.isFboAvailable()) {
			GlStateManager.bindTexture(this.texture);
		}
	}

	/**
	 * With FBOs, recreates every object at the new size and checks it; the old objects are deleted
	 * only if framebufferId is 0 or more.
	 */
	public void resize(int width, int height) {
		if(!RenderHelper.isFboAvailable()) {
			this.width = width;
			this.height = height;
		} else {
			GlStateManager.enableDepth();
			if(this.framebufferId >= 0) {
				this.delete();
			}

			this.allocate(width, height);
			this.checkStatus();
			// Leaves the default framebuffer bound.
			RenderHelper.bindFramebuffer(RenderHelper.framebufferEnum, 0);
		}
	}
}
