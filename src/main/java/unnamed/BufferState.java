/*
 * Snapshot of packed vertex ints, their format and optional per-quad sprites, made by
 * VertexBuilder.getState and read back by setState; getVertexCount divides the ints by the
 * format's integer size.
 */
package unnamed;

public class BufferState {

	private final VertexFormat format;
	private final int[] data;
	BakedModel[] sprites;

	public BufferState(int[] data, VertexFormat format, BakedModel[] sprites) {
		this.data = data;
		this.format = format;
		this.sprites = sprites;
	}

	public BufferState(int[] data, VertexFormat format) {
		this.data = data;
		this.format = format;
	}

	public int getVertexCount() {
		return data.length / format.getIntegerSize();
	}

	public int[] getData() {
		return data;
	}

	public VertexFormat getFormat() {
		return this.format;
	}
}
