/*
 * Doubles the resolution of a parent layer's grid. It requests a parent region about half the size
 * plus a border, expands each 2x2 parent block into a zoomed buffer with chooseEdge and
 * chooseCenter, then copies the requested window out of that buffer. Both buffers come from
 * IntArrayPool, so the result may be longer than westX * northZ. stackLayers chains several of
 * these zooms.
 */
package unnamed;

/**
 * Zooms the parent layer in by two; the new cells take values chosen from their neighbours.
 */
public class BilinearTileSource extends BiomeLayer {
  public BilinearTileSource(long baseSeed, BiomeLayer parent) {
    super(baseSeed);
    this.parent = parent;
  }

  @Override
  public int[] generateValues(int startX, int startZ, int westX, int northZ) {
    // Arithmetic shift floors, so negative coordinates map down, e.g. -3 >> 1 = -2.
    int parentX = startX >> 1;
    int parentZ = startZ >> 1;
    // The +2 border keeps the window inside the zoomed buffer after an odd start offset, e.g.
    // westX 5 gives parentWidth 4, zoomedWidth 6, and offset 1 plus 5 fits in 6.
    int parentWidth = (westX >> 1) + 2;
    int parentHeight = (northZ >> 1) + 2;
    int[] parentValues = this.parent.generateValues(parentX, parentZ, parentWidth, parentHeight);
    int zoomedWidth = parentWidth - 1 << 1;
    int zoomedHeight = parentHeight - 1 << 1;
    int[] zoomed = IntArrayPool.acquireArray(zoomedWidth * zoomedHeight);

    for(int z = 0; z < parentHeight - 1; ++z) {
      int x = 0;
      int index = (z << 1) * zoomedWidth;
      int topLeft = parentValues[x + 0 + (z + 0) * parentWidth];

      for(int bottomLeft = parentValues[x + 0 + (z + 1) * parentWidth]; x < parentWidth - 1; ++x) {
        // Seeding by the world position of the block ties the chosen edge and center values to
        // position rather than to the requested window.
        this.initChunkSeed(x + parentX << 1, z + parentZ << 1);
        int topRight = parentValues[x + 1 + (z + 0) * parentWidth];
        int bottomRight = parentValues[x + 1 + (z + 1) * parentWidth];
        // Each step fills a 2x2 block: top-left copied, the cell below from the left edge, the
        // cell right from the top edge, the diagonal from all four; index then advances by two.
        zoomed[index] = topLeft;
        zoomed[index++ + zoomedWidth] = this.chooseEdge(topLeft, bottomLeft);
        zoomed[index] = this.chooseEdge(topLeft, topRight);
        zoomed[index++ + zoomedWidth] = this.chooseCenter(topLeft, topRight, bottomLeft, bottomRight);
        topLeft = topRight;
        bottomLeft = bottomRight;
      }
    }

    int[] result = IntArrayPool.acquireArray(westX * northZ);

    for(int row = 0; row < northZ; ++row) {
      // An odd start skips the first zoomed row or column, since parentX and parentZ were floored.
      System.arraycopy(zoomed, (row + (startZ & 1)) * zoomedWidth + (startX & 1), result, row * westX, westX);
    }

    return result;
  }

  /**
   * Each wrapper gets baseSeed + i; three layers zoom by eight, and zero returns parent unchanged.
   */
  public static BiomeLayer stackLayers(long baseSeed, BiomeLayer parent, int layerAmount) {
    BiomeLayer biomelayer = parent;

    for(int i = 0; i < layerAmount; ++i) {
      biomelayer = new BilinearTileSource(baseSeed + i, biomelayer);
    }

    return biomelayer;
  }
}
