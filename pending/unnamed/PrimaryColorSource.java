package unnamed;

/**
 * Uses the primary colormap only for the override biome. Every other biome supplies its own
 * primary color.
 */
final class PrimaryColorSource implements ColorSource {

	@Override
	public boolean isConstant() {
		return false;
	}

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		BiomeId biome = ColorRegistry.getBiome(blockAccess, blockPos);
		if (ColorRegistry.primaryColormap != null && biome == BiomeId.OVERRIDE_BIOME)
			return ColorRegistry.primaryColormap.getColorByMode(biome, blockPos);
		else
			return biome.getPrimaryColor(blockPos);
	}

}
