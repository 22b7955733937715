package unnamed;

/**
 * With no water colormap, every position gets the same fixed color.
 */
final class WaterColorSource implements ColorSource {

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		return ColorRegistry.waterColormap != null ? ColorRegistry.waterColormap.getColor(blockAccess, blockPos) : GrassColorizer.getMesaColor();
	}

	@Override
	public boolean isConstant() {
		return ColorRegistry.waterColormap == null;
	}

}
