/*
 * Provides a ShaderUniform whose overridden setters for scalars, vectors, arrays and matrices all
 * discard their arguments, so values can be set on it with no effect.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

// A uniform that ignores every value set on it.
public class EmptyRenderer extends ShaderUniform {

	@Override
	public void setFloatArray(float[] floats) {}

	@Override
	public void setVec3(float x, float y, float z) {}

	@Override
	public void setMatrix(Matrix4f matrix) {}

	@Override
	public void set4f(float red, float green, float blue, float alpha) {}

	@Override
	public void set4i(int red, int green, int blue, int alpha) {}

	/**
	 * Passes a fixed name from the string table, the numbers 4 and 1 and a null last argument up
	 * to ShaderUniform; the class keeps no state of its own.
	 */
	public EmptyRenderer() {
		super(StringTable2.strings[0xaf9 & 0x627b], 4, 1, null);
	}

	@Override
	public void setVec4(float x, float y, float z, float w) {}

	@Override
	public void setVec2(float x, float y) {}

	/**
	 * Even the sixteen-value raw matrix form is ignored.
	 */
	@Override
	public void setMatrix4Raw(float m00, float m01, float m02, float m03,
		float m10, float m11, float m12, float m13, float m20,
		float m21, float m22, float m23, float m30, float m31,
		float m32, float m33) {}

	@Override
	public void set1f(float value) {}
}
