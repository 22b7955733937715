/*
 * Command sender that collects the plain text of every message it receives into one buffer. It
 * stands at the origin with no entity, answers every permission check with true, and takes its
 * world from the Clock singleton.
 */
package unnamed;

public class StringBufferSink
implements CommandSender {
    /**
     * StringBuffer is synchronized, so each append from any thread completes without interleaving.
     */
    private final StringBuffer buffer = new StringBuffer();

    @Override
    public void setSelectedSlot(CommandKey type, int slot) {
    }

    @Override
    public void sendMessage(TextComponent message) {
        // Formatting is dropped; only the unformatted text is kept.
        this.buffer.append(message.getUnformattedComponentText());
    }

    @Override
    public Entity getSenderEntity() {
        return null;
    }

    @Override
    public GridVector getPosition() {
        return new GridVector(0, 0, 0);
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(0.0, 0.0, 0.0);
    }

    @Override
    public World getInventory() {
        return Clock.getInstance().getInventory();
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
    public TextComponent getDisplayName() {
        return new TextComponentString(this.getName());
    }
}
