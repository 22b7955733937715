/*
 * CommandSender that ExecuteCommand passes to a nested command. Messages and permission checks go
 * to the original sender. Name, display name, world, sender entity and result values come from the
 * target entity, and position comes from the resolved execution point.
 */
package unnamed;

class ExecuteSender implements CommandSender {
    final ExecuteCommand owner;
    final Entity target;
    final CommandSender sender;
    final GridVector origin;
    final double posX;
    final double posY;
    final double posZ;

    ExecuteSender(ExecuteCommand command, Entity entity, CommandSender sender, GridVector origin, double x, double y, double z) {
        this.owner = command;
        this.target = entity;
        this.sender = sender;
        this.origin = origin;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    @Override
    public void sendMessage(TextComponent message) {
        this.sender.sendMessage(message);
    }

    @Override
    public boolean hasPermission(int level, String command) {
        return this.sender.hasPermission(level, command);
    }

    @Override
    public TextComponent getDisplayName() {
        return this.target.getDisplayName();
    }

    /**
     * Returns the grid position built from the execution point; getStatistics returns the same
     * point as exact doubles.
     */
    @Override
    public GridVector getPosition() {
        return this.origin;
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    @Override
    public World getInventory() {
        return this.target.world;
    }

    @Override
    public Entity getSenderEntity() {
        return this.target;
    }

    @Override
    public boolean isOp() {
        Clock clock = Clock.getInstance();
        // Returns true when there is no server instance; otherwise it reads a boolean game rule
        // from the first world server.
        return clock == null || clock.worldServers[0].getGameRules().getBoolean(ContainerKeys.strings[0x3a3d & 0x37f]);
    }

    @Override
    public void setSelectedSlot(CommandKey key, int value) {
        // Result values are stored on the target entity, not on the original sender.
        this.target.setSelectedSlot(key, value);
    }

    @Override
    public String getName() {
        return this.target.getName();
    }
}
