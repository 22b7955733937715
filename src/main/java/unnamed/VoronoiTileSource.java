/*
 * Quadruples the resolution of a parent layer. For each parent cell it jitters four corner points
 * with position-seeded random offsets, gives every cell of the 4x4 block the parent value of the
 * nearest point, then copies the requested window out of the zoomed buffer. Both buffers come from
 * IntArrayPool.
 */
package unnamed;

/**
 * Zooms the parent layer in by four, giving each cell the value of the nearest of four randomly jittered corner points.
 */
public class VoronoiTileSource extends BiomeLayer {
  public VoronoiTileSource(long baseSeed, BiomeLayer parent) {
    super(baseSeed);
    this.parent = parent;
  }

  @Override
  public int[] generateValues(int xIn, int zIn, int westIn, int northIn) {
    // Moving the origin back two cells offsets the point grid against the output, e.g. xIn 0 gives
    // originX -2, parentX -1 and a copy offset of 2.
    int originX = xIn - 2;
    int originZ = zIn - 2;
    int parentX = originX >> 2;
    int parentZ = originZ >> 2;
    // The +2 border keeps the window inside the buffer, e.g. westIn 16 gives parentWidth 6,
    // zoomedWidth 20, and offset 3 plus 16 fits.
    int parentWidth = (westIn >> 2) + 2;
    int parentHeight = (northIn >> 2) + 2;
    int[] parentValues = this.parent.generateValues(parentX, parentZ, parentWidth, parentHeight);
    int zoomedWidth = parentWidth - 1 << 2;
    int zoomedHeight = parentHeight - 1 << 2;
    int[] zoomed = IntArrayPool.acquireArray(zoomedWidth * zoomedHeight);

    for(int z = 0; z < parentHeight - 1; ++z) {
      int x = 0;
      int topLeft = parentValues[x + 0 + (z + 0) * parentWidth];

      int bottomLeft;
      for(bottomLeft = parentValues[x + 0 + (z + 1) * parentWidth]; x < parentWidth - 1; ++x) {
        double spreadOut = 3.6D;
        // Each corner point is jittered from its grid position, seeded by that position
        this.initChunkSeed(x + parentX << 2, z + parentZ << 2);
        // nextInt(1024) / 1024 - 0.5 lies in [-0.5, 0.5), so jitter lies in [-1.8, 1.8); points
        // for the right and bottom corners add 4.0 to sit at the next grid corner.
        double topLeftX = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D;
        double topLeftZ = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D;
        // This seed position is the one the next block along x uses for its top-left point.
        this.initChunkSeed(x + parentX + 1 << 2, z + parentZ << 2);
        double topRightX = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D + 4.0D;
        double topRightZ = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D;
        this.initChunkSeed(x + parentX << 2, z + parentZ + 1 << 2);
        double bottomLeftX = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D;
        double bottomLeftZ = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D + 4.0D;
        this.initChunkSeed(x + parentX + 1 << 2, z + parentZ + 1 << 2);
        double bottomRightX = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D + 4.0D;
        double bottomRightZ = ((double)this.nextInt(1024) / 1024.0 - 0.5D) * 3.6D + 4.0D;
        // Right-column values keep only their low 8 bits; after the first column they also become
        // the left values.
        int topRight = parentValues[x + 1 + (z + 0) * parentWidth] & 255;
        int bottomRight = parentValues[x + 1 + (z + 1) * parentWidth] & 255;

        for(int row = 0; row < 4; ++row) {
          int index = ((z << 2) + row) * zoomedWidth + (x << 2);

          for(int column = 0; column < 4; ++column) {
            // Squared distances are enough to compare nearness.
            double topLeftDistance = ((double)row - topLeftZ) * ((double)row - topLeftZ) + ((double)column - topLeftX) * ((double)column - topLeftX);
            double topRightDistance = ((double)row - topRightZ) * ((double)row - topRightZ) + ((double)column - topRightX) * ((double)column - topRightX);
            double bottomLeftDistance = ((double)row - bottomLeftZ) * ((double)row - bottomLeftZ) + ((double)column - bottomLeftX) * ((double)column - bottomLeftX);
            double bottomRightDistance = ((double)row - bottomRightZ) * ((double)row - bottomRightZ) + ((double)column - bottomRightX) * ((double)column - bottomRightX);

            // Comparisons are strict, so when two nearest points tie none of the first three
            // branches wins and the cell takes bottomRight.
            if (topLeftDistance < topRightDistance && topLeftDistance < bottomLeftDistance && topLeftDistance < bottomRightDistance) {
              zoomed[index++] = topLeft;
            } else if (topRightDistance < topLeftDistance && topRightDistance < bottomLeftDistance && topRightDistance < bottomRightDistance) {
              zoomed[index++] = topRight;
            } else if (bottomLeftDistance < topLeftDistance && bottomLeftDistance < topRightDistance && bottomLeftDistance < bottomRightDistance) {
              zoomed[index++] = bottomLeft;
            } else {
              zoomed[index++] = bottomRight;
            }
          }
        }

        topLeft = topRight;
        bottomLeft = bottomRight;
      }
    }

    int[] result = IntArrayPool.acquireArray(westIn * northIn);

    for(int row = 0; row < northIn; ++row) {
      // Rows and columns start at originZ & 3 and originX & 3, the position of the origin within
      // its 4x4 block.
      System.arraycopy(zoomed, (row + (originZ & 3)) * zoomedWidth + (originX & 3), result, row * westIn, westIn);
    }

    return result;
  }
}
