/*
 * Draws a block as an item, tinted grey by the given intensity and turned 90 degrees about the
 * vertical axis.
 */
package unnamed;

public class ItemRenderer
{
    public void renderItem(Block itemIn, float effectIntensity)
    {
        GlStateManager.color(effectIntensity, effectIntensity, effectIntensity, 1.0F);
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        BuiltinItemRenderer.instance.renderItem(new ItemStack(itemIn));
    }
}
