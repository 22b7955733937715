/*
 * Callable that renders major, minor and build through DebugReport.formatPosition; readSession
 * fills these three from a GridVector's x, y and z.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionStat implements Callable {
   final PlayerData owner;

   VersionStat(PlayerData data) {
      this.owner = data;
   }

   public String getVersionText() {
      return DebugReport.formatPosition(this.owner.major, this.owner.minor, this.owner.build);
   }

   @Override
   public Object call() {
      return this.getVersionText();
   }
}
