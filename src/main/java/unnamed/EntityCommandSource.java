/*
 * Acts as a command sender for a player using a MultiSlotEntity. Position and centre point come
 * from the block, while name, display name, world and sender entity come from the player.
 * Permission is granted up to level 2, messages are dropped, and slot selections go to the owner's
 * command store.
 */
package unnamed;

class EntityCommandSource implements CommandSender {
    final MultiSlotEntity owner;
    final EntityPlayer entity;

    @Override
    public GridVector getPosition() {
        return this.owner.pos;
    }

    @Override
    public TextComponent getDisplayName() {
        return this.entity.getDisplayName();
    }

    @Override
    public Entity getSenderEntity() {
        return this.entity;
    }

    @Override
    public void setSelectedSlot(final CommandKey key, final int level) {
        this.owner.commandLogic.applyEntry(this, key, level);
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void sendMessage(final TextComponent message) {
    }

    @Override
    public World getInventory() {
        return this.entity.getInventory();
    }

    EntityCommandSource(final MultiSlotEntity owner, final EntityPlayer entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public boolean hasPermission(final int level, final String command) {
        // Levels up to 2 pass and higher ones fail, whatever the command.
        return level <= 2;
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(this.owner.pos.getX() + 0.5, this.owner.pos.getY() + 0.5, this.owner.pos.getZ() + 0.5);
    }

    @Override
    public String getName() {
        return this.entity.getName();
    }
}
