/*
 * Acts as a command sender standing for a MultiSlotEntity's block when no player is involved. It
 * reports the owner's world and the block's position and centre, grants every permission level,
 * and drops messages and slot selections.
 */
package unnamed;

class BlockCommandSource implements CommandSender {
    final MultiSlotEntity owner;

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public World getInventory() {
        return this.owner.world;
    }

    @Override
    public Vec3 getStatistics() {
        // Adds 0.5 to each integer coordinate to give the block's centre, e.g. position (3, 64,
        // -2) yields (3.5, 64.5, -1.5).
        return new Vec3(this.owner.pos.getX() + 0.5, this.owner.pos.getY() + 0.5, this.owner.pos.getZ() + 0.5);
    }

    BlockCommandSource(final MultiSlotEntity owner) {
        this.owner = owner;
    }

    @Override
    public void setSelectedSlot(final CommandKey key, final int level) {
    }

    @Override
    public String getName() {
        return StringTable4.strings[0x41DF & 0x29DF];
    }

    @Override
    public void sendMessage(final TextComponent message) {
    }

    @Override
    public Entity getSenderEntity() {
        return null;
    }

    @Override
    public TextComponent getDisplayName() {
        return new TextComponentString(this.getName());
    }

    @Override
    public GridVector getPosition() {
        return this.owner.pos;
    }

    @Override
    public boolean hasPermission(final int level, final String command) {
        return true;
    }
}
