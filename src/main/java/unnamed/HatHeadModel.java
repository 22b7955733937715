/*
 * Draws a stack of cubes with an optional flat slab. The slab exists only when the hat argument is
 * true. render doubles the overall scale and draws the slab. It then compounds rotations and
 * shrinking scales, so each later cube is drawn inside the transforms of the one before it.
 */
package unnamed;

public class HatHeadModel extends BaseModel {

	private ModelPart hat;
	private final ModelPart topHead;
	private final ModelPart bottomHead;
	
	public HatHeadModel(float size, boolean hat) {
		this.topHead = new ModelPart(this, StringTable2.strings[0x11af & 0x2fd]);
		this.topHead.setTextureOffset(0, 0)
            .addBox(-4F, -4F, -4F, 8, 8, 8);
		
		this.bottomHead = new ModelPart(this, StringTable.strings[0x0233e & 0x0bac]);
		this.bottomHead.setTextureOffset(32, 0)
            .addBox(-4F, -4F, -4F, 8, 8, 8);
		
		if(hat) {
			this.hat = new ModelPart(this, StringTable.strings[0x433d & 0xf2d]);
			this.hat.setTextureOffset(0, 16)
	            .addBox(-6F, 0F, -6F, 12, 4, 12);
		}
	}
	
	@Override
	public void render(Entity entity, float d, float d1, float d2, float d3, float d4, float scale) {
		GlStateManager.pushMatrix();
		float modelScale = 0.5F;
		
		GlStateManager.scale(2.0F, 2.0F, 2.0F);
		GlStateManager.translate(0.0F, -0.5F, 0.0F);
		if(this.hat != null) {
			this.hat.render(scale);
		}
			
		
		GlStateManager.rotate(d1, 0.0F, 1.0F, 0.0F);
		GlStateManager.translate(0.0F, 0.8F + d2, 0.0F);
		GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		this.topHead.render(scale);
		
		// The scale of 0.875 compounds, so the second cube is drawn at 0.875 of the first and the
		// third at about 0.766.
		GlStateManager.scale(modelScale * 1.75F, modelScale * 1.75F, modelScale * 1.75F);
		GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateManager.rotate(d1, 0.0F, 1.0F, 0.0F);
		this.topHead.render(scale);
		
		GlStateManager.scale(modelScale * 1.75F, modelScale * 1.75F, modelScale * 1.75F);
		GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateManager.rotate(d1, 0.0F, 1.0F, 0.0F);
		this.bottomHead.render(scale);
		
		GlStateManager.popMatrix();
	}

}
