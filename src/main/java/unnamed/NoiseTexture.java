/*
 * Builds a fixed pseudo-random RGB texture on the GPU. generateNoiseBytes hashes each pixel's
 * coordinates and channel with xorShift into three bytes per pixel, and the constructor uploads
 * them.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class NoiseTexture {
	public int textureId;
	public final int size;

	public void destroy() {
		GlStateManager.deleteTexture(this.textureId);
		this.textureId = 0;
	}

	public NoiseTexture(int width, int height) {
		super();
		this.textureId = GL11.glGenTextures();

		this.size = 15;
		byte[] bytes = this.generateNoiseBytes(width, height);
		ByteBuffer buffer = BufferUtils.createByteBuffer(bytes.length);
		buffer.put(bytes);
		// flip resets the position to 0 so GL reads the buffer from its start.
		buffer.flip();
		GlStateManager.bindTexture(this.textureId);
		// GL_TEXTURE_2D with RGB unsigned bytes. The parameters below set REPEAT wrapping on S and
		// T and LINEAR magnification and minification.
		GL11.glTexImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, buffer);
		GL11.glTexParameteri(3553, 10242, 10497);
		GL11.glTexParameteri(3553, 10243, 10497);
		GL11.glTexParameteri(3553, 10240, 9729);
		GL11.glTexParameteri(3553, 10241, 9729);
		GlStateManager.bindTexture(0);
	}

	private int xorShift(int value) {
		value ^= value << 13;
		value ^= value >> 17;
		value ^= value << 5;
		return value;
	}

	private byte[] generateNoiseBytes(int width, int height) {
		byte[] bytes = new byte[width * height * 3];
		int offset = 0;

		for(int y = 0; y < height; ++y) {
			for(int x = 0; x < width; ++x) {
				for(int channel = 1; channel < 4; ++channel) {
					bytes[offset++] = this.noiseByte(x, y, channel);
				}
			}
		}

		return bytes;
	}

	private byte noiseByte(int x, int y, int channel) {
		int hashX = this.xorShift(x);
		int hashY = this.xorShift(y * 19);
		int hashChannel = this.xorShift(channel * 23);
		int value = (hashX + hashY) * hashChannel;
		value -= channel;
		value = this.xorShift(value);
		// Java's % keeps the sign, so results lie in -127..127, and negative ones read as 129..255
		// when stored as unsigned bytes.
		value %= 128;
		return (byte)value;
	}

	public int getTextureId() {
		return this.textureId;
	}
}
