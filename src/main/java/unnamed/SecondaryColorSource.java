/*
 * Returns the biome's foliage color at a position, except that swampland uses
 * ColorMapManager.rainTexture when it is loaded; it never reports itself constant.
 */
package unnamed;

final class SecondaryColorSource implements ColorSource {

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		BiomeId biome = ColorMapManager.getRenderLayer(blockAccess, blockPos);
		if (ColorMapManager.rainTexture != null && biome == BiomeId.SWAMPLAND)
			return ColorMapManager.rainTexture.getColorByMode(biome, blockPos);
		else
			return biome.getFoliageColorAt(blockPos);
	}

	@Override
	public boolean isConstant() {
		return false;
	}

}
