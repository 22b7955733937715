/*
 * Delegates to ColorMapManager.overlayTexture when it is set and otherwise returns
 * FoliageColorizer.getMesaColor; it is constant exactly when that texture is absent.
 */
package unnamed;

final class WaterColorSource implements ColorSource {

	@Override
	public int getColor(IBlockAccess blockAccess, GridVector blockPos) {
		return ColorMapManager.overlayTexture != null ? ColorMapManager.overlayTexture.getColor(blockAccess, blockPos) : FoliageColorizer.getMesaColor();
	}

	@Override
	public boolean isConstant() {
		return ColorMapManager.overlayTexture == null;
	}

}
