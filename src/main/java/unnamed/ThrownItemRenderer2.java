/*
 * Draws ContainerEntity carts as ItemEntityRenderer3 does. When the carried block is
 * Blocks.MOB_SPAWNER, it also draws the cart's spawner logic at the cart's position.
 */
package unnamed;

public class ThrownItemRenderer2 extends ItemEntityRenderer3<ContainerEntity>
{

    public ThrownItemRenderer2(EntityRenderDispatcher renderManagerIn)
    {
        super(renderManagerIn);
    }

    @Override
    protected void renderItem(ContainerEntity minecart, float partialTicks, BlockState2 displayTile)
    {
        super.renderItem(minecart, partialTicks, displayTile);

        if (displayTile.getBlock() == Blocks.MOB_SPAWNER)
        {
            SignRenderer.renderSign(minecart.getSpawnerLogic(), minecart.posX, minecart.posY, minecart.posZ, partialTicks);
        }
    }
}
