/*
 * A setting builder that clears the game font renderer's width cache before handing the new value
 * to the base builder. It skips the clear when the renderer or its cache is null.
 */
package unnamed;

class CacheClearingProcessor extends SettingBuilder {
   final Container2 context;

   CacheClearingProcessor(Container2 container, Structure structure, String name) {
      super(structure, name);
      this.context = container;
   }

   @Override
   public SettingBuilder setValue(Object value) {
      if (this.context.game.fontRenderer != null && this.context.game.fontRenderer.widthCache != null) {
         this.context.game.fontRenderer.widthCache.clear();
      }

      return super.setValue(value);
   }
}
