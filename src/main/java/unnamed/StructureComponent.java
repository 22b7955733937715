/*
 * Holds a list of structure pieces with one bounding box. It saves and restores them through
 * compound tags, generates those that touch a given area, and shifts the whole group up or down.
 * createTag and readFields each call a subclass hook after the common fields, and getChildren
 * hands out the live children list.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructureComponent {
	protected LinkedList<StructurePiece> children = new LinkedList();
	protected BoundingBox2 boundingBox;
	private int heightOffset;
	private int depthOffset;

	public StructureComponent(int depthOffset, int heightOffset) {
		this.depthOffset = depthOffset;
		this.heightOffset = heightOffset;
	}

	public boolean isValid() {
		return true;
	}

	public boolean canSpawnOn(ChunkCoordIntPair pos) {
		return true;
	}

	public CompoundTag createTag(int x, int z) {
		CompoundTag tag = new CompoundTag();

		tag.putString(NameTable.strings[~0x7d32 & 0x60ed], ClassRegistry.getStartName(this));
		tag.putInt(StringTable.strings[~0x754a & 0x33b0], x);
		tag.putInt(StringTable.strings[~0x3d4c & 0x1abd], z);
		tag.put(ClientStringTable.strings[0xe73 & ~0x7f65], this.boundingBox.toNBT());
		ListTag child = new ListTag();

		// Each child writes its own tag; the list keeps the children's order, which readFields
		// restores.
		for (StructurePiece piece : children) {
			child.add(piece.writeToNbt());
		}

		tag.put(MessageStrings.strings[0x1a4 & 0x14f6], child);
		this.writeAdditional(tag);
		return tag;
	}

	public void writeAdditional(CompoundTag nbt) {
	}

	public void readFields(World world, CompoundTag tag) {
		this.depthOffset = tag.getInt(StringTable.strings[0x46b4 & 0x2b0]);
		this.heightOffset = tag.getInt(StringTable.strings[0x4bb1 & ~0x7d4e]);
		// The box is read only when its key is present; otherwise it keeps its prior value.
		if (tag.containsKey(ClientStringTable.strings[0x2112 & 0x1252])) {
			this.boundingBox = new BoundingBox2(tag.getIntArray(ClientStringTable.strings[~0x3ad & 0x312]));
		}

		// Type 10 is the NBT compound id, so only compound entries are listed.
		ListTag list = tag.getList(MessageStrings.strings[~0x7f59 & 0x2ea5], 10);

		for (int index = 0; index < list.size(); ++index) {
			this.children.add(ClassRegistry.readComponent(list.getCompound(index), world));
		}

		this.readAdditional(tag);
	}

	public void readAdditional(CompoundTag nbt) {
	}

	public void postProcessChildren(World world, Random random, BoundingBox2 box) {
		Iterator iterator = this.children.iterator();

		while (iterator.hasNext()) {
			StructurePiece entry = (StructurePiece) iterator.next();
			// Pieces outside box are skipped without calling generate; a piece whose generate
			// returns false is removed from children.
			if (entry.getBoundingBox().intersectsWith(box) && !entry.generate(world, random, box)) {
				iterator.remove();
			}
		}
	}

	public void postProcessEntities(ChunkCoordIntPair pos) {
	}

	protected void recalculateBounds() {
		// Rebuilt as the union of all child boxes through expandTo.
		this.boundingBox = BoundingBox2.createInverted();

		for (StructurePiece child : children) {
			this.boundingBox.expandTo(child.getBoundingBox());
		}
	}

	/**
	 * Sets the top of the box to a random y from getYSize()+1 up to world height minus minDepth
	 * minus 1. With height 256, minDepth 10 and size 20, the limit is 246 and the top lands from
	 * 21 to 245. If the size already reaches the limit, the top sits at size+1.
	 */
	protected void moveBelowSurface(World world, Random rand, int minDepth) {
		int limit = world.getHeight() - minDepth;
		int max = this.boundingBox.getYSize() + 1;
		if (max < limit) {
			max += rand.nextInt(limit - max);
		}

		int offset = max - this.boundingBox.maxY;
		this.boundingBox.offset(0, offset, 0);

		// Children move by the same offset, so their layout relative to the box is kept.
		for (StructurePiece child : children) {
			child.move(0, offset, 0);
		}
	}

	/**
	 * Sets the bottom of the box to minDepth plus a random 0..range-1, where range is the span
	 * left after the box height. From 48 to 70 with size 10 the range is 13, so the bottom lands
	 * from 48 to 60; a range of 1 or less pins it at minDepth.
	 */
	protected void moveToGround(World world, Random rand, int minDepth, int maxDepth) {
		int range = maxDepth - minDepth + 1 - this.boundingBox.getYSize();
		int min;
		if (range > 1) {
			min = minDepth + rand.nextInt(range);
		} else {
			min = minDepth;
		}

		int offset = min - this.boundingBox.minY;
		this.boundingBox.offset(0, offset, 0);

		for (StructurePiece child : children) {
			child.move(0, offset, 0);
		}
	}

	public int getDepthOffset() {
		return this.depthOffset;
	}

	public int getHeightOffset() {
		return this.heightOffset;
	}

	/**
	 * Leaves every field at its default until readFields sets them.
	 */
	public StructureComponent() {
	}

	public BoundingBox2 getBoundingBox() {
		return this.boundingBox;
	}

	public LinkedList<StructurePiece> getChildren() {
		return children;
	}
}
