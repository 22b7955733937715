/*
 * Holds one model vertex: a position vector plus u and v texture coordinates. withTexCoords builds
 * a new vertex that shares the same Vec3 object, so only the coordinates differ.
 */
package unnamed;

/**
 * 材质顶点 简介: 顶点记录用于带2D坐标的模型顶点 (UV贴图)。
 */
public class TexturedVertex {

	//顶点坐标向量
	public Vec3 pos;
	//纹理坐标u
	public float texU;
	//纹理坐标v
	public float texV;


	public TexturedVertex(float xIn, float yIn, float zIn, float uIn, float vIn) {
		this(new Vec3(xIn, yIn, zIn), uIn, vIn);
	}

	public TexturedVertex(TexturedVertex source, float texCoordU,
			float texCoordV) {
		//设置坐标与顶点信息
		this.pos = source.pos;
		this.texU = texCoordU;
		this.texV = texCoordV;
	}

	public TexturedVertex withTexCoords(float texCoordU, float texCoordV) {
		return new TexturedVertex(this, texCoordU, texCoordV);
	}

	public TexturedVertex(Vec3 pos, float texCoordU, float texCoordV) {
		this.pos = pos;
		this.texU = texCoordU;
		this.texV = texCoordV;
	}

}
