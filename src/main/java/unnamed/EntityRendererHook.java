/*
 * Adds a layer to every PlayerRenderer found among a map's values. That layer draws EffectRegistry
 * effects over client players using the renderer's main model, but only once DisplayManager
 * reports that the splash is shown.
 */
package unnamed;

import java.util.Map;

public class EntityRendererHook implements Renderer {
  private final PlayerRenderer renderer;

  public static void installRenderers(Map map) {
    boolean flag = false;
    for (Object key : map.keySet()) {
      Object value = map.get(key);
      if(value instanceof PlayerRenderer) {
        PlayerRenderer playerRenderer = (PlayerRenderer)value;
        playerRenderer.addLayer(new EntityRendererHook(playerRenderer));
        flag = true;
      }
    }
    // A warning is logged when no value in the map was a PlayerRenderer, which means no layer was
    // added.
    if(!flag)
      DisplayManager.logWarning(ClientStringTable.strings[0x7df & ~0x1e28]);
  }

  public EntityRendererHook(PlayerRenderer renderer) {
    this.renderer = renderer;
  }

  protected void renderOverlay(Entity entity, float scale, float partialTicks)
  {
    if(!DisplayManager.isSplashShown())
      return;
    if(!(entity instanceof AbstractClientPlayer))
      return;
    AbstractClientPlayer player = (AbstractClientPlayer)entity;
    // The effect is drawn in plain white with culling enabled, and culling is turned off again
    // afterwards.
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.disableRescaleNormal();
    GlStateManager.enableCull();
    EffectRegistry.render(renderer.getMainModel(), player, scale, partialTicks);
    GlStateManager.disableCull();
  }

  @Override
  public boolean isTranslucent()
  {
    return false;
  }

  @Override
  public void renderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch,
      float scale)
  {
    // Only the entity, scale and partialTicks are passed on; the limb and head angles are not
    // used.
    renderOverlay(entity, scale, partialTicks);
  }
}
