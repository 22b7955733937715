package unnamed;

/**
 * With no block type colormap, the biome's base color is used.
 */
final class BlockTypeColorSource implements ColorSource {

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		BiomeId biome = ColorRegistry.getBiome(blockAccess, blockPos);
		return ColorRegistry.blockTypeColormap != null ? ColorRegistry.blockTypeColormap.getColorByMode(biome, blockPos) : biome.baseColor;
	}

	@Override
	public boolean isConstant() {
		return false;
	}
}
