/*
 * Hands out int arrays in two size classes, 256 and a large size that only grows, moving them
 * between free and in-use lists. recycleArrays returns every in-use array to the free lists at
 * once, so callers acquire during a batch and recycle afterwards. Every method synchronizes on the
 * class.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class IntArrayPool {
  private static final List<int[]> inUseLargeArrays = Lists.newArrayList();
  private static final List<int[]> inUseSmallArrays = Lists.newArrayList();
  private static final List<int[]> freeLargeArrays = Lists.newArrayList();
  private static final List<int[]> freeSmallArrays = Lists.newArrayList();
  /**
   * Every large array handed out has this length.
   */
  private static int largeArraySize = 256;

  public static synchronized String poolStats() {
    // Sizes of the four lists, joined with text labels from StringTable5.
    return StringTable5.strings[~0x4765 & 0x405a] + freeLargeArrays.size() + StringTable5.strings[0x8bf & 0x305b] + freeSmallArrays.size() + StringTable5.strings[~0x2fc2 & 0x81c] + inUseLargeArrays.size() + StringTable5.strings[0x225f & 0x403d] + inUseSmallArrays.size();
  }

  /**
   * Returned length is 256 or largeArraySize, never less than arraySizeIn; contents are not
   * cleared, so callers must write what they read. Zero or negative sizes take the small path.
   */
  public static synchronized int[] acquireArray(int arraySizeIn) {
    if (arraySizeIn <= 256) {
      if (freeSmallArrays.isEmpty()) {
        final int[] array = new int[256];
        inUseSmallArrays.add(array);
        return array;
      } else {
        final int[] array = freeSmallArrays.remove(freeSmallArrays.size() - 1);
        inUseSmallArrays.add(array);
        return array;
      }
    } else if (arraySizeIn > largeArraySize) {
      // A larger size makes all pooled large arrays too small, so they are dropped
      largeArraySize = arraySizeIn;
      freeLargeArrays.clear();
      inUseLargeArrays.clear();
      final int[] array = new int[largeArraySize];
      inUseLargeArrays.add(array);
      return array;
    } else if (freeLargeArrays.isEmpty()) {
      final int[] array = new int[largeArraySize];
      inUseLargeArrays.add(array);
      return array;
    } else {
      final int[] array = freeLargeArrays.remove(freeLargeArrays.size() - 1);
      inUseLargeArrays.add(array);
      return array;
    }
  }

  public static synchronized void recycleArrays() {
    // One free array of each class is dropped before the in-use ones return, so free lists shrink
    // by at most one per call.
    if (!freeLargeArrays.isEmpty()) {
      freeLargeArrays.remove(freeLargeArrays.size() - 1);
    }

    if (!freeSmallArrays.isEmpty()) {
      freeSmallArrays.remove(freeSmallArrays.size() - 1);
    }

    // Arrays handed out before this call can be handed out again, so earlier results must not be
    // kept past recycling.
    freeLargeArrays.addAll(inUseLargeArrays);
    freeSmallArrays.addAll(inUseSmallArrays);
    inUseLargeArrays.clear();
    inUseSmallArrays.clear();
  }
}
