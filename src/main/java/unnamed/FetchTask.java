/*
 * Runnable that makes the client show the given status screen; download submits it to the client
 * and waits for it to run.
 */
package unnamed;

class FetchTask implements Runnable {
   final StatusScreen reporter;
   final GameClient executor;
   final DownloadManager owner;

   @Override
   public void run() {
      this.executor.setScreen(this.reporter);
   }

   FetchTask(DownloadManager manager, GameClient client, StatusScreen status) {
      this.owner = manager;
      this.executor = client;
      this.reporter = status;
   }
}
