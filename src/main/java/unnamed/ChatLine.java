/*
 * Immutable record of one chat line. It holds the tick the line was created, its text component
 * and a message id, all set in the constructor and read through getters.
 */
package unnamed;

public class ChatLine {

    /**
     * The time of the line created.
     */
    private final int createdTick;

    private final TextComponent message;

    private final int messageId;

    public int getCreatedTick() {
        return this.createdTick;
    }

    public ChatLine(int createdTick, TextComponent message, int messageId) {
        this.message = message;
        this.createdTick = createdTick;
        this.messageId = messageId;
    }

    public TextComponent getMessage() {
        return this.message;
    }

    public int getMessageId() {
        return this.messageId;
    }
}
