/*
 * One textured face of a model box. The UV constructor writes texture coordinates onto four
 * vertices, flipFace reverses their order, and render derives a normal from the first three
 * vertices, emits the four as a quad and then uploads through the default BufferedRenderer.
 */
package unnamed;

/** 记录4个四边形的信息 */
public class TexturedQuad {

	/** 四边形的顶点 */
	public TexturedVertex[] vertices;

	/** 顶点数 */
	public int vertexCount;

	/**
	 * Needs at least four vertices; only indices 0 to 3 are drawn.
	 */
	public void render(VertexBuilder buffer, float scale) {

		//计算面法线
		Vec3 vec3d = this.vertices[1].pos.subtract(this.vertices[0].pos);
		// The normal is (v1 - v2) × (v1 - v0), normalized, so it depends on vertex order; after
		// flipFace different vertices feed this product.
		Vec3 vec3d1 = this.vertices[1].pos.subtract(this.vertices[2].pos).crossProduct(vec3d).normalize();

		float f = (float) vec3d1.xCoord;
		float f1 = (float) vec3d1.yCoord;
		float f2 = (float) vec3d1.zCoord;


		// When flipNormal is true all three normal components are negated.
		if (this.flipNormal) {
			f = -f;
			f1 = -f1;
			f2 = -f2;
		}

		//以四边形模式(7)开始绘制,顶点格式取决于当前资源包
        int temp1 = 7;
		if (DisplayManager.isShaderPackLoaded()) {
			buffer.begin(temp1, ModelLayouts.defaultLayout);
		} else {
			buffer.begin(temp1, DefaultVertexFormats.POSITION_TEX_NORMAL);
		}


		int i = 0;
		for (; i < 4; ++i) {
			TexturedVertex PositionTextureVertex = this.vertices[i];
			// Positions are multiplied by scale while UVs are not, and every vertex gets the same
			// face normal.
			buffer.vertex(PositionTextureVertex.pos.xCoord * scale, PositionTextureVertex.pos.yCoord * scale, PositionTextureVertex.pos.zCoord * scale).putUV(PositionTextureVertex.texU, PositionTextureVertex.texV).normal(f, f1, f2).beginVertex();
        }
		
		// Each call uploads right after its four vertices, so every begin is paired with an upload
		// in the same call.
		BufferedRenderer.getDefault().upload();
	}

	private boolean flipNormal;

	/**
	 * Keeps the caller's array itself, not a copy, so later writes to that array show through
	 * here.
	 */
	public TexturedQuad(TexturedVertex[] positionsIn) {
		this.vertices = positionsIn;
		this.vertexCount = positionsIn.length;
	}

	public void flipFace() {
		// Builds a new reversed array, e.g. [a, b, c, d] becomes [d, c, b, a]; each vertex keeps
		// its own UVs.
		TexturedVertex[] PositionTextureVertexs = new TexturedVertex[this.vertices.length];

		for (int i = 0; i < this.vertices.length; ++i) {
			PositionTextureVertexs[i] = this.vertices[this.vertices.length - i
					- 1];
		}

		this.vertices = PositionTextureVertexs;
	}

	/**
	 * 构造函数
	 * @param vertices : 主体
	 * @param texCoordU1
	 *            : 纹理信息
	 * @param texCoordV1
	 *            : 纹理信息
	 * @param texCoordU2
	 *            : 纹理信息
	 * @param texCoordV2
	 *            : 纹理信息
	 * @param textureWidth
	 *            : 宽度
	 * @param textureHeight
	 *            : 高度
	 */
	public TexturedQuad(TexturedVertex[] vertices, int texCoordU1,
			int texCoordV1, int texCoordU2, int texCoordV2,
			float textureWidth, float textureHeight) {
		this(vertices);
		// f and f1 are 0 divided by the texture size, so adding or subtracting them leaves the UVs
		// unchanged unless a size is 0.
		float f = 0.0F / textureWidth;
		float f1 = 0.0F / textureHeight;

		// Corners map as v0 (u2, v1), v1 (u1, v1), v2 (u1, v2), v3 (u2, v2). Example: u1 0, v1 0,
		// u2 8, v2 8 on a 64-wide, 64-high texture gives v0 (0.125, 0) and v2 (0, 0.125). Results
		// go into the same array this(vertices) stored.
		vertices[0] = vertices[0].withTexCoords(
				(float) texCoordU2 / textureWidth - f,
				(float) texCoordV1 / textureHeight + f1);
		vertices[1] = vertices[1].withTexCoords(
				(float) texCoordU1 / textureWidth + f,
				(float) texCoordV1 / textureHeight + f1);
		vertices[2] = vertices[2].withTexCoords(
				(float) texCoordU1 / textureWidth + f,
				(float) texCoordV2 / textureHeight - f1);
		vertices[3] = vertices[3].withTexCoords(
				(float) texCoordU2 / textureWidth - f,
				(float) texCoordV2 / textureHeight - f1);
	}


}
