/*
 * Builds a banner of a cloth panel, a pole and a top bar on a 64x64 texture and draws all three at
 * 1/16 scale.
 */
package unnamed;

public class BannerModel extends BaseModel
{
	public ModelPart pole;
	public ModelPart topBar;
	public ModelPart banner;

	public BannerModel()
	{
		this.textureWidth = 64;
		this.textureHeight = 64;

		this.banner = new ModelPart(this, 0, 0);
		this.banner.addBoxWithDeformation(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
		this.pole = new ModelPart(this, 44, 0);
		this.pole.addBoxWithDeformation(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
		this.topBar = new ModelPart(this, 0, 42);
		this.topBar.addBoxWithDeformation(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
	}

	public void render()
	{
		// Moving the panel's pivot to -32 puts its top edge level with the top of the top bar.
		this.banner.rotationPointY = -32.0F;
		this.banner.render(0.0625F);
		this.pole.render(0.0625F);
		this.topBar.render(0.0625F);
	}
}
