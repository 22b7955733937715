package unnamed;

/**
 * Draws a thrown potion as the potion item.
 */
public class PotionRenderer extends SnowballRenderer<Entity> {
    public PotionRenderer(EntityRenderDispatcher renderManager, MobRenderer itemRenderer) {
        super(renderManager, Items.potion, itemRenderer);
    }
}
