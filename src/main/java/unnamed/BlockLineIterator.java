/*
 * Yields the grid cells of a tube of cells swept along the straight line from one grid position
 * towards another. The constructor mirrors both endpoints so each axis runs non-decreasing, picks
 * the axis the line follows most closely as the walk axis, and gives LineStepIterator a
 * cross-section box plus per-step slopes in reordered coordinates. nextPosition reorders each
 * inner cell back to x, y, z and applies the stored signs to undo the mirroring.
 */
package unnamed;

import java.util.Iterator;

public class BlockLineIterator implements Iterator {
	private final LineStepIterator inner;
	private final int majorAxis;
	private final int signX;
	private final int signY;
	private final int signZ;
	/**
	 * nextPosition returns this same object on every call, so a caller that keeps a position must
	 * copy it.
	 */
	private final BlockPosSet result;

	private GridVector flipAxes(GridVector pos, boolean flipX, boolean flipY, boolean flipZ) {
		if(flipX) {
			pos = new GridVector(-pos.getX(), pos.getY(), pos.getZ());
		}

		if(flipY) {
			pos = new GridVector(pos.getX(), -pos.getY(), pos.getZ());
		}

		if(flipZ) {
			pos = new GridVector(pos.getX(), pos.getY(), -pos.getZ());
		}

		return pos;
	}

	public GridVector nextPosition() {
		GridVector step = this.inner.nextPosition();
		// Inner results arrive as (walk, A, B). For a Y walk A is X, and for a Z walk B is X, so
		// those components swap back.
		switch(this.majorAxis) {
		case 0:
		default:
			this.result.set(this.signX * step.getX(), this.signY * step.getY(), this.signZ * step.getZ());
			return this.result;
		case 1:
			this.result.set(this.signX * step.getY(), this.signY * step.getX(), this.signZ * step.getZ());
			return this.result;
		case 2:
			this.result.set(this.signX * step.getZ(), this.signY * step.getY(), this.signZ * step.getX());
			return this.result;
		}
	}

	public BlockLineIterator(GridVector from, GridVector to, int radiusA, int radiusB) {
		super();
		this.result = new BlockPosSet(0, 0, 0);

		// Example: from x=5 to x=2 walks x=-5, -4, -3, which signX turns into 5, 4, 3. The end
		// cell on the walk axis is excluded.
		boolean flipX = from.getX() > to.getX();
		boolean flipY = from.getY() > to.getY();
		boolean flipZ = from.getZ() > to.getZ();
		GridVector start = this.flipAxes(from, flipX, flipY, flipZ);
		GridVector end = this.flipAxes(to, flipX, flipY, flipZ);
		this.signX = flipX?-1:1;
		this.signY = flipY?-1:1;
		this.signZ = flipZ?-1:1;
		Vec3 direction = (new Vec3((double)(end.getX() - start.getX()), (double)(end.getY() - start.getY()), (double)(end.getZ() - start.getZ()))).normalize();
		double dotX = Math.abs(direction.dotProduct(new Vec3(1.0D, 0.0D, 0.0D)));
		double dotY = Math.abs(direction.dotProduct(new Vec3(0.0D, 1.0D, 0.0D)));
		double dotZ = Math.abs(direction.dotProduct(new Vec3(0.0D, 0.0D, 1.0D)));
		// Walk along the axis the line runs most closely to, with the other two axes swapped into place.
		if(dotZ >= dotY && dotZ >= dotX) {
			// Ties go to Z, then Y: the direction (1, 1, 0) walks along Y.
			this.majorAxis = 2;
			// Here radiusA widens Y and radiusB widens X. The +1 yields 2r+1 cells, e.g. radiusA=1
			// at y=10 covers 9, 10, 11.
			GridVector min = new GridVector(start.getZ(), start.getY() - radiusA, start.getX() - radiusB);
			GridVector max = new GridVector(end.getZ(), start.getY() + radiusA + 1, start.getX() + radiusB + 1);
			int length = end.getZ() - start.getZ();
			// Cross-axis change per walk step: (0,0,0) to (2,1,8) gives slopeA 1/8 and slopeB 2/8.
			double slopeA = (double)(end.getY() - start.getY()) / (1.0D * length);
			double slopeB = (double)(end.getX() - start.getX()) / (1.0D * length);
			this.inner = new LineStepIterator(min, max, slopeA, slopeB);
		} else if(dotY >= dotX && dotY >= dotZ) {
			this.majorAxis = 1;
			GridVector min = new GridVector(start.getY(), start.getX() - radiusA, start.getZ() - radiusB);
			GridVector max = new GridVector(end.getY(), start.getX() + radiusA + 1, start.getZ() + radiusB + 1);
			int length = end.getY() - start.getY();
			double slopeA = (double)(end.getX() - start.getX()) / (1.0D * length);
			double slopeB = (double)(end.getZ() - start.getZ()) / (1.0D * length);
			this.inner = new LineStepIterator(min, max, slopeA, slopeB);
		} else {
			this.majorAxis = 0;
			GridVector min = new GridVector(start.getX(), start.getY() - radiusA, start.getZ() - radiusB);
			GridVector max = new GridVector(end.getX(), start.getY() + radiusA + 1, start.getZ() + radiusB + 1);
			int length = end.getX() - start.getX();
			double slopeA = (double)(end.getY() - start.getY()) / (1.0D * length);
			double slopeB = (double)(end.getZ() - start.getZ()) / (1.0D * length);
			this.inner = new LineStepIterator(min, max, slopeA, slopeB);
		}

	}

	@Override
	public boolean hasNext() {
		return this.inner.hasNext();
	}

	@Override
	public Object next() {
		return this.nextPosition();
	}

	@Override
	public void remove() {
		throw new RuntimeException(NameTable.strings[0x3201 & 0x42f5]);
	}
}
