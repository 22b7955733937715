/*
 * Boolean setting whose change starts or stops the game context's LagMonitor before storing the
 * value through the superclass.
 */
package unnamed;

class ToggleSetting extends SettingBuilder {
   final Container2 container;

   ToggleSetting(Container2 container, Structure structure, String name) {
      super(structure, name);
      this.container = container;
   }

   @Override
   public SettingBuilder setValue(Object value) {
      // True always replaces the updater, closing any running one first so two never run at once;
      // false only closes it and leaves the closed object in place.
      if ((Boolean)value) {
         if (this.container.game.context.updater != null) {
            this.container.game.context.updater.close();
         }

         this.container.game.context.updater = new LagMonitor(this.container.game.context);
         this.container.game.context.updater.start();
      } else if (this.container.game.context.updater != null) {
         this.container.game.context.updater.close();
      }

      return super.setValue(value);
   }
}
