package unnamed;

/**
 * With no water biome colormap, every position gets the default grass color.
 */
final class WaterBiomeColorSource implements ColorSource {

	@Override
	public boolean isConstant() {
		return ColorRegistry.waterBiomeColormap == null;
	}

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		return ColorRegistry.waterBiomeColormap != null ? ColorRegistry.waterBiomeColormap.getColor(blockAccess, blockPos) : GrassColorizer.getGrassColorDefault();
	}

}
