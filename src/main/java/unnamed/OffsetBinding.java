package unnamed;

/**
 * Setting that pushes its integer value, negated, straight to the client world's time (a negative
 * time keeps the time of day fixed).
 */
class OffsetBinding extends SettingBuilder {
   final AimPage owner;

   OffsetBinding(AimPage owner, Structure parent, String name) {
      super(parent, name);
      this.owner = owner;
   }

   @Override
   public SettingBuilder setValue(Object o) {
      // while the page is active, new values are applied right away
      if (this.owner.isFlagged()) {
         // Assumes the value is an Integer, so any other type fails the cast here before storing.
         this.owner.game.world.setWorldTime(-((Integer)o).intValue());
      }

      return super.setValue(o);
   }
}
