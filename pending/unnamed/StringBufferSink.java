package unnamed;

public class StringBufferSink
implements CommandSender {
    private final StringBuffer buffer = new StringBuffer();

    @Override
    public void setSelectedSlot(CommandResultType type, int slot) {
    }

    @Override
    public void sendMessage(NbtCompound message) {
        this.buffer.append(message.getUnformattedComponentText());
    }

    @Override
    public Entity2 getServer() {
        return null;
    }

    @Override
    public BlockPos getPosition() {
        return new BlockPos(0, 0, 0);
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(0.0, 0.0, 0.0);
    }

    @Override
    public World getInventory() {
        return MinecartTracker.getInstance().getInventory();
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(int level, String name) {
        return true;
    }

    @Override
    public String getName() {
        return MessageStrings.strings[0x2259 & 0x5739];
    }

    @Override
    public NbtCompound getDisplayName() {
        return new TextComponentString(this.getName());
    }
}
