/*
 * A dispensing block seen as a position in a world, exposing its block position, data value and
 * tile entity.
 */
package unnamed;

public interface DispenseSource extends WorldDispenseSource
{
	@Override
	double getX();

	@Override
	double getY();

	@Override
	double getZ();

	GridVector getBlockPos();

	/**
	 * DispenseBehavior reads the facing from this value through DispenserBlock.getShapeFromMeta.
	 */
	int getDataValue();

	<T extends TileEntity> T getTileEntity();
}
