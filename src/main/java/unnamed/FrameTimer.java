/*
 * Ring buffer of the last 240 frame times; getFrames returns the live array, so readers walk it
 * using getIndex and getLastIndex.
 */
package unnamed;

public class FrameTimer {
   private final long[] frameTimes = new long[240];
   private int filled;
   private int lastIndex;
   private int index;

   public int getIndex() {
      return this.index;
   }

   public int getLastIndex() {
      return this.lastIndex;
   }

   public void addFrame(long frameTime) {
      this.frameTimes[this.index] = frameTime;
      ++this.index;
      if (this.index == 240) {
         this.index = 0;
      }

      if (this.filled < 240) {
         this.lastIndex = 0;
         ++this.filled;
      } else {
         // Once all 240 slots have been written, lastIndex is one past index, wrapped; for
         // example, index 239 gives 0.
         this.lastIndex = this.wrapIndex(this.index + 1);
      }

   }

   public long[] getFrames() {
      return this.frameTimes;
   }

   public int wrapIndex(int rawIndex) {
      return rawIndex % 240;
   }

   public int getScaledValue(long value, int scale) {
      // nanoseconds in one frame at 60 frames per second
      double framePeriod = 1.6666666E7;
      // For example, 33,333,332 ns at scale 30 gives 2.0 × 30 = 60.
      return (int)(value / framePeriod * scale);
   }
}
