/*
 * Holds an ordered set of model layers for one player and draws them in insertion order, but only
 * once setEnabled(true) has been called.
 */
package unnamed;

public class EffectList
{
    private boolean enabled = false;
    private ModelPartGroup[] layers = new ModelPartGroup[0];

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void addLayer(ModelPartGroup layer)
    {
        // The array grows by one element per call, so adding costs time linear in the layer count.
        this.layers = (ModelPartGroup[])((ModelPartGroup[])DisplayManager.appendElement(this.layers, layer));
    }

    public void render(BipedModel model, AbstractClientPlayer player, float scale)
    {
        if (this.enabled)
        {
            ModelPartGroup[] currentLayers = this.layers;
            int layerCount = currentLayers.length;

            for (int index = 0; index < layerCount; ++index)
            {
                ModelPartGroup layer = currentLayers[index];
                // The model is cast to PlayerModel, so passing any other kind of BipedModel throws
                // ClassCastException.
                layer.render((PlayerModel) model, player, scale);
            }
        }
    }
}
