/*
 * Renders a falling-block entity by drawing its block state's model with the shared tessellator at
 * the entity's position. Nothing is drawn, and the base renderer's pass is skipped too, when there
 * is no state, when the same state already sits in the world at that grid position, or when
 * getFireSpreadChance is not 3.
 */
package unnamed;

public class EntityHeldBlockRenderer extends Render {

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getHeldBlockTexture((EntityFallingBlock) entity);
	}

	protected ResourceLocation getHeldBlockTexture(EntityFallingBlock entity) {
		return TextureAtlas.LOCATION;
	}
	
	public void renderHeldBlock(EntityFallingBlock entity, double x, double y, double z, float f1, float partialTicks) {
		if (entity.getBlockState() != null) {
			bindTexture(TextureAtlas.LOCATION);
			BlockState2 blockstate = entity.getBlockState();
			Block block = blockstate.getBlock();
			
			GridVector bpos = new GridVector(entity);
			World world = entity.getWorld();
			
			// When the world already holds this exact state at the entity's cell, nothing is
			// drawn.
			if (blockstate != world.getBlockState(bpos)) {
				if (block.getFireSpreadChance() != -1) {
					if (block.getFireSpreadChance() == 3) {
						GlStateManager.pushMatrix();
				        GlStateManager.translate((float) x, (float) y, (float) z);
				        GlStateManager.enableBlend();
				        BufferedRenderer tessellator = BufferedRenderer.getDefault();
				        VertexBuilder VertexBuilder = tessellator.getBuffer();
				        VertexBuilder.begin(7, DefaultVertexFormats.BLOCK);
				        // The offset cancels the block's world coordinates and centres it on X and
				        // Z, so with the earlier translate the block's bottom centre lands at the
				        // entity position; it is reset to zero afterwards so later users of the
				        // buffer start unshifted.
				        VertexBuilder.setOffset(-bpos.getX() - 0.5F, -bpos.getY(), -bpos.getZ() - 0.5F);
				        
				        BlockRenderManager renderItem = GameClient.getInstance().getBlockRenderManager();
				        ChunkView view = renderItem.getBlockModel(blockstate, world, null);
				        renderItem.getRenderer().renderBlockChecked(world, view, blockstate, bpos, VertexBuilder, false);
				        
				        VertexBuilder.setOffset(0.0D, 0.0D, 0.0D);
				        tessellator.upload();
				        GlStateManager.disableBlend();
				        GlStateManager.popMatrix();
				        super.doRender(entity, x, y, z, f1, partialTicks);
					}
				}
			}
		}
	}

	public void doRender(Entity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderHeldBlock((EntityFallingBlock) entity, x, y, z, f1, partialTicks);
	}
	
	public EntityHeldBlockRenderer(EntityRenderDispatcher manager) {
		super(manager);
		this.shadowSize = 0.5F;
	}

}
