/*
 * Runs OverlayCheckTask repeatedly on one dedicated executor thread at a rate given in ticks per
 * second, turned into a period in microseconds. The constructor starts the task at once, setRate
 * swaps it for one at the new rate, and stop ends the thread.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FixedRateScheduler {
   private ScheduledFuture<?> scheduledTask;
   private int ticksPerSecond;
   private final ScheduledThreadPoolExecutor executor;
   private final GameClient game;
   /**
    * The countdown AboutScreen shows; null while none runs, and nothing in the project starts one.
    */
   public ShutdownCountdown shutdownCountdown;

   public FixedRateScheduler(GameClient game, int ticksPerSecond) {
      this.game = game;
      this.ticksPerSecond = ticksPerSecond;
      this.executor = new ScheduledThreadPoolExecutor(1);
      // The mask test is true, so cancelled tasks leave the executor queue immediately instead of
      // waiting for their next trigger time.
      this.executor.setRemoveOnCancelPolicy((25939 & 0xA033) != 0);
      this.schedule();
   }

   public void schedule() {
      // For example, 20 ticks per second gives 1000000 / 20 = 50000 microseconds, or 50 ms.
      // Fractions are truncated, so 3 gives 333333.
      double period = 1000000.0D / (double)this.ticksPerSecond;
      // This replaces scheduledTask without cancelling an earlier one, so only setRate changes the
      // rate of a running task.
      this.scheduledTask = this.executor.scheduleAtFixedRate(new OverlayCheckTask(this.game), 0L,
         (long)period, TimeUnit.MICROSECONDS);
   }

   public void stop() {
      if (this.scheduledTask != null) {
         this.scheduledTask.cancel(false);
      }

      this.executor.shutdown();
   }

   public void setRate(int newTps) {
      this.ticksPerSecond = newTps;
      double period = 1000000.0D / (double)newTps;
      // Cancelling with false lets a run already in progress finish. The new task then starts with
      // zero delay.
      if (this.scheduledTask != null) {
         this.scheduledTask.cancel(false);
      }

      this.scheduledTask = this.executor.scheduleAtFixedRate(new OverlayCheckTask(this.game), 0L,
         (long)period, TimeUnit.MICROSECONDS);
   }
}
