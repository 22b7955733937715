package unnamed;

/**
 * A crumb of a block (digging, breaking, block dust): a piece of the block's particle sprite,
 * tinted like the block at its position, falling with full gravity.
 */
public class BlockParticle extends ItemCrackParticle {
    private final BlockState2 state;
    private GridVector blockPos;

    public BlockParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, BlockState2 state) {
        super(world, x, y, z, motionX, motionY, motionZ, (Item) null);
        this.state = state;
        this.setParticleTexture(GameClient.getInstance().getBlockRenderManager().getStateModels().getParticleTexture(state));
        this.particleGravity = 1.0F;
        this.red = this.green = this.blue = 0.6F;
    }

    /**
     * Remembers where the block was, so the crumb takes the block's colour there (grass, leaves).
     */
    public BlockParticle setBlockPos(GridVector pos) {
        this.blockPos = pos;
        if (this.state.getBlock() != Blocks.GRASS) {
            int color = this.state.getBlock().getRenderColor(this.world, pos, 0);
            this.red *= (float) (color >> 16 & 255) / 255.0F;
            this.green *= (float) (color >> 8 & 255) / 255.0F;
            this.blue *= (float) (color & 255) / 255.0F;
        }

        return this;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        // Inside the block itself the particle would be black; take the light at the block.
        return light == 0 && this.blockPos != null && this.world.isBlockLoaded(this.blockPos) ? this.world.getCombinedLight(this.blockPos, 0) : light;
    }
}
