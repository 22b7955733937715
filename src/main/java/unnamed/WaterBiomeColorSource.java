/*
 * Delegates to ColorMapManager.waterTextureMap when it is set and otherwise returns a fixed
 * FoliageColorizer default; it is constant exactly when that map is absent.
 */
package unnamed;

final class WaterBiomeColorSource implements ColorSource {

	@Override
	public boolean isConstant() {
		return ColorMapManager.waterTextureMap == null;
	}

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		return ColorMapManager.waterTextureMap != null ? ColorMapManager.waterTextureMap.getColor(blockAccess, blockPos) : FoliageColorizer.getGrassColorDefault();
	}

}
