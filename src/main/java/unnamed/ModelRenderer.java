/*
 * Uploads one mesh's float and index arrays into OpenGL buffer objects and draws them as indexed
 * elements using client-state vertex, normal and texture-coordinate arrays. The constructor takes
 * the mesh and its skeleton, bakes the skeleton and then fills the GPU buffers. An optional
 * RenderState can hide the draw or set texture, color, alpha and shading. computeVertexColors
 * blends each vertex through up to four bone matrices, and updateColors re-uploads that result
 * into the position buffer. Neither render nor updateColors should run after dispose.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class ModelRenderer {
	public FloatBuffer positionsBuffer;
	public FloatBuffer normalsBuffer;
	public FloatBuffer texCoordsBuffer;
	public IntBuffer indicesBuffer;

	public MeshBuffers model;
	public Skeleton skeleton;

	public String name;
	public AnimatedModel parent;

	public int positionBufferId;
	public int normalsBufferId;
	public int texCoordsBufferId;
	public int indicesBufferId;

	/**
	 * Deletes the four GL buffers and drops the client-side copies, so a later updateColors would
	 * fail on the null positionsBuffer.
	 */
	public void dispose() {
		GL15.glDeleteBuffers(this.positionBufferId);
		GL15.glDeleteBuffers(this.normalsBufferId);
		GL15.glDeleteBuffers(this.texCoordsBufferId);
		GL15.glDeleteBuffers(this.indicesBufferId);
		this.positionsBuffer = null;
		this.normalsBuffer = null;
		this.texCoordsBuffer = null;
		this.indicesBuffer = null;
	}

	/**
	 * Copies each mesh array into a direct buffer and flips it so the upload reads from zero to
	 * the array length. It then creates one GL buffer per array, and unbinds both targets at the
	 * end so later GL calls cannot write into these buffers.
	 */
	private void init() {
		this.positionsBuffer = BufferUtils.createFloatBuffer(this.model.uvs.length);
		this.positionsBuffer.put(this.model.uvs).flip();
		this.normalsBuffer = BufferUtils.createFloatBuffer(this.model.weights.length);
		this.normalsBuffer.put(this.model.weights).flip();
		this.texCoordsBuffer = BufferUtils.createFloatBuffer(this.model.normals.length);
		this.texCoordsBuffer.put(this.model.normals).flip();
		this.indicesBuffer = BufferUtils.createIntBuffer(this.model.indices.length);
		this.indicesBuffer.put(this.model.indices).flip();
		this.positionBufferId = GL15.glGenBuffers();
		// Binds the new buffer so it can be filled.
		GL15.glBindBuffer(0x8892, this.positionBufferId);

		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.positionsBuffer, 0x88e8);
		this.normalsBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.normalsBufferId);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.normalsBuffer, 0x88e4);
		this.texCoordsBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.texCoordsBufferId);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.texCoordsBuffer, 0x88e4);
		this.indicesBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(0x8893, this.indicesBufferId);
		GL15.glBufferData(0x8893, this.indicesBuffer, 0x88e4);
		GL15.glBindBuffer(0x8892, 0x0);
		GL15.glBindBuffer(0x8893, 0);
	}

	/**
	 * The skeleton is baked once here, before any computeVertexColors call reads its transforms.
	 */
	public ModelRenderer(AnimatedModel model, String name, MeshBuffers node) {
		this.parent = model;
		this.name = name;
		this.model = node;
		this.skeleton = this.model.page.sequence;
		this.skeleton.bake();
		this.init();
	}

	public void render(RenderState renderStats) {
		// An invisible state skips drawing entirely, while a null state draws with whatever color,
		// texture and shading are already current.
		if ((renderStats != null) && !renderStats.visible) {
			return;
		}
		if (renderStats != null) {
			renderStats.releaseTexture();
			int color = renderStats.color;
			// Red, green and blue come from the 0xRRGGBB bytes of color, so 0x336699 gives 0.2,
			// 0.4 and 0.6.
			GL11.glColor4f(((color >> 16) & 0xff) / 255F, ((color >> 8) & 0xff) / 255F, ((color >> 0) & 0xff) / 255F,
					renderStats.alpha);
			if (renderStats.smoothShading) {
				GL11.glShadeModel(GL11.GL_SMOOTH);
			}
		}
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.positionBufferId);
		// Four floats per vertex, matching the four-float stride that computeVertexColors writes.
		GL11.glVertexPointer(0x4, GL11.GL_FLOAT, 0, 0x0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.normalsBufferId);
		GL11.glNormalPointer(0x1406, 0x0, 0x0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.texCoordsBufferId);
		GL11.glTexCoordPointer(0x2, GL11.GL_FLOAT, 0, 0x0L);
		GL11.glEnableClientState(0x8074);
		GL11.glEnableClientState(0x8075);
		GL11.glEnableClientState(0x8078);
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, this.indicesBufferId);
		// The count passed is the number of indices, not the number of primitives.
		GL11.glDrawElements(0x4, this.model.indices.length, 0x1405, 0x0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL11.glDisableClientState(0x8074);
		GL11.glDisableClientState(0x8075);
		GL11.glDisableClientState(0x8078);
		// Color is reset to white so later draws are not tinted, and the shade model is restored
		// only when this call changed it.
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		if ((renderStats != null) && renderStats.smoothShading) {
			GL11.glShadeModel(0x1d00);
		}
	}

	/**
	 * The result has the same length as uvs, which sized positionsBuffer in init, so the put
	 * always fits after clear.
	 */
	public void updateColors() {
		this.positionsBuffer.clear();
		float[] colors = computeVertexColors();
		this.positionsBuffer.put(colors).flip();
		GL15.glBindBuffer(0x8892, this.positionBufferId);
		GL15.glBufferData(0x8892, this.positionsBuffer, 0x88e8);
		GL15.glBindBuffer(0x8892, 0);
	}

	public float[] computeVertexColors() {
		Vector4 tempUV = new Vector4();
		Vector4 currentUV = new Vector4(0.0f, 0.0f, 0.0f, 0.0f);
		float[] uvs = this.model.uvs;
		float[] result = new float[uvs.length];
		Matrix4[] matrix = this.skeleton.transforms;
		// Vertices are stored as four floats each, so a 12-float array holds 3 vertices.
		int vertexCount = result.length / 4;
		for (int i = 0; i < vertexCount; i++) {
			int total = 0;
			for (int j = 0; j < 4; j++) {
				// Each vertex has four weight and bone-index slots, and weights of zero or below
				// are skipped.
				float weight = this.model.positions[i * 4 + j];
				if (weight > 0.0f) {
					int boneIndex = this.model.boneIndices[i * 4 + j];
					tempUV.set(uvs[i * 4 + 0], uvs[i * 4 + 1], uvs[i * 4 + 2], 1.0f);
					matrix[boneIndex].transform(tempUV);
					// With weights 0.75 and 0.25 the result is 0.75·Ma·v + 0.25·Mb·v. The sum is
					// not renormalized, so weights totalling 0.5 halve every component, including
					// w.
					currentUV.add(tempUV.scale(weight));
					total++;
				}
			}
			// A vertex with no positive weight keeps its original position, with w set to 1.
			if (total == 0) {
				currentUV.set(uvs[i * 4 + 0], uvs[i * 4 + 1], uvs[i * 4 + 2], 1.0f);
			}
			result[i * 4 + 0] = currentUV.x;
			result[i * 4 + 1] = currentUV.y;
			result[i * 4 + 2] = currentUV.z;
			result[i * 4 + 3] = currentUV.w;
			// The accumulator must be cleared here, or each vertex would add onto the previous
			// one.
			currentUV.set(0.0f, 0.0f, 0.0f, 0.0f);
		}
		return result;
	}
}
