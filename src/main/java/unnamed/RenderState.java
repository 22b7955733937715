/*
 * Holds per-draw options for ModelRenderer.render: visibility, a 0xRRGGBB color with separate
 * alpha, a smooth-shading flag and an optional texture bound through the game client's texture
 * manager.
 */
package unnamed;

public class RenderState {
	public boolean lit = false;
	public boolean visible = true;
	public boolean smoothShading = false;
	public int color = 0xffffff;
	public float alpha = 1.0f;
	public ResourceLocation texture;

	public void releaseTexture() {
		if (this.texture != null) {
			GameClient.getInstance().getTextureManager().bindTexture(this.texture);
		}
	}

	/**
	 * Copies each field; the texture reference is shared, not duplicated.
	 */
	public RenderState copy() {
		RenderState copy = new RenderState();
		copy.texture = this.texture;
		copy.lit = this.lit;
		copy.smoothShading = this.smoothShading;
		copy.visible = this.visible;
		copy.color = this.color;
		copy.alpha = this.alpha;
		return copy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}
}
