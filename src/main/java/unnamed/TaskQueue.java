/*
 * Runs submitted ReadyCheck tasks on one background thread of priority 1, which the private
 * constructor starts when the singleton is created. The thread loops forever, polling each task's
 * isReady and removing those that return false. The submitted and completed counters let waitIdle
 * block until every submitted task has been removed. While waitIdle waits, fastMode cuts the
 * per-task sleep from 10 ms to 0.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class TaskQueue implements Runnable {
   private volatile long submitted;
   private volatile boolean fastMode;
   private static final TaskQueue INSTANCE = new TaskQueue();
   private volatile long completed;
   private final List<ReadyCheck> tasks = Collections.synchronizedList(Lists.newArrayList());

   public void waitIdle() throws InterruptedException {
      fastMode = true;

      while (submitted != completed) {
         Thread.sleep(10L);
      }

      fastMode = false;
   }

   // Runs one step of every task and drops those whose step reports no further work.
   private void processTasks() {
      for (int i = 0; i < this.tasks.size(); i++) {
         if (!this.tasks.get(i).isReady()) {
            // Decrementing i keeps the index on the element that shifted into the removed slot.
            this.tasks.remove(i--);
            this.completed++;
         }

         try {
            Thread.sleep(this.fastMode ? 0L : 10L);
         } catch (InterruptedException ex) {
            ex.printStackTrace();
         }
      }

      if (this.tasks.isEmpty()) {
         try {
            Thread.sleep(25L);
         } catch (InterruptedException ex) {
            ex.printStackTrace();
         }
      }
   }

   public void submit(ReadyCheck task) {
      // A task already in the list, by equals, is ignored and not counted again.
      if (!this.tasks.contains(task)) {
         this.submitted++;
         this.tasks.add(task);
      }
   }

   public static TaskQueue getInstance() {
      return INSTANCE;
   }

   @Override
   public void run() {
      while (true) {
         this.processTasks();
      }
   }

   private TaskQueue() {
      Thread thread = new Thread(this, StringTable.strings[0x33d & ~0x15db]);
      thread.setPriority(1);
      thread.start();
   }
}
