/*
 * Stores a rotation value from 0 to 24 for a block and sends it as the parameter of a noteblock
 * block event. The event id comes from the material of the block underneath. cycleRotation() steps
 * the value and wraps it, and readData clamps loaded values into the same range.
 */
package unnamed;

public class RotatingBlockEntity extends TileEntity {
    public byte rotation;
    public boolean powered;

    public void updateSignal(World world, GridVector blockPos) {
        // The event fires only when the block above has air material.
        if (world.getBlockState(blockPos.up())
                .getBlock().getMaterial() == Material.AIR) {
            // the material below selects the event type
            Material material = world
                    .getBlockState(blockPos.down())
                    .getBlock().getMaterial();
            // Default id 0 for materials not listed; the checks below can each pick 1 to 4.
            int i = 0;
            if (material == Material.ROCK) {
                i = 1;
            }
            if (material == Material.SAND) {
                i = 2;
            }
            if (material == Material.GLASS) {
                i = 3;
            }
            if (material == Material.WOOD) {
                i = 4;
            }
            world.addBlockEvent(blockPos, Blocks.noteblock, i,
                    rotation);
        }
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        tag.putByte((SharedStrings.strings[0x11b4 & ~0x7cca]),
                rotation);
    }

    public void cycleRotation() {
        // Steps through 25 values and wraps, so 24 becomes 0.
        rotation = (byte) ((rotation + 1) % 25);
        markDirty();
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        rotation = tag.getByte((SharedStrings.strings[0x335 & 0x15bc]));
        // Loaded values are forced into 0..24, so a stored 30 becomes 24 and a negative byte
        // becomes 0.
        rotation = (byte) MathHelper.clamp(rotation, 0, 24);
    }
}
