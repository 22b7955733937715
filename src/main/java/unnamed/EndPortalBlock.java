package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The end portal: a thin glowing layer without collision; an entity that is neither riding nor
 * ridden and touches it travels to the end. It drops nothing.
 */
public class EndPortalBlock extends BlockBase {
    protected EndPortalBlock(Material material) {
        super(material);
        this.setLightLevel(1.0F);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new BasicEntity();
    }

    @Override
    public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    @Override
    public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
        if (entity.ridingEntity == null && entity.riddenByEntity == null && !world.isRemote) {
            entity.travelToDimension(1);
        }
    }
}
