/*
 * Resolves a color for each position from the biome found there, preferring
 * ColorMapManager.skyTexture when it is loaded and otherwise the biome's waterFogColor.
 */
package unnamed;

final class BlockTypeColorSource implements ColorSource {

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		BiomeId biome = ColorMapManager.getRenderLayer(blockAccess, blockPos);
		return ColorMapManager.skyTexture != null ? ColorMapManager.skyTexture.getColorByMode(biome, blockPos) : biome.waterFogColor;
	}

	@Override
	public boolean isConstant() {
		return false;
	}
}
