package unnamed;

public class WheatBlock extends CropBlock {
	/**
	 * The crop and seed item are both the carrot.
	 */
	protected Item getCropItem() {
		return Items.carrot;
	}

	protected Item getSeedItem() {
		return Items.carrot;
	}
}
