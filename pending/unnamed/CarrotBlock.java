package unnamed;

/**
 * The carrot crop: seed and crop are both the carrot.
 */
public class CarrotBlock extends CropBlock {
    @Override
    protected Item getSeedItem() {
        return Items.carrot;
    }

    @Override
    protected Item getCropItem() {
        return Items.carrot;
    }
}
