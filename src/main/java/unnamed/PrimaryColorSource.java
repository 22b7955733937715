/*
 * Returns the biome's grass color at a position, except that swampland uses
 * ColorMapManager.waterOverlay when it is loaded; it never reports itself constant.
 */
package unnamed;

final class PrimaryColorSource implements ColorSource {

	@Override
	public boolean isConstant() {
		return false;
	}

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		BiomeId biome = ColorMapManager.getRenderLayer(blockAccess, blockPos);
		if (ColorMapManager.waterOverlay != null && biome == BiomeId.SWAMPLAND)
			return ColorMapManager.waterOverlay.getColorByMode(biome, blockPos);
		else
			return biome.getGrassColorAt(blockPos);
	}

}
