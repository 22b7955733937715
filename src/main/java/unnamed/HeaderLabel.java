package unnamed;

/**
 * A server entry the client itself puts at the top of the server list, named by its address. It
 * is marked with a badge in the list, cannot be edited or deleted, and is not saved with the
 * user's servers.
 */
public class HeaderLabel extends ServerData {
    /** The badge; its path is not in the project's tables, so a placeholder (blank) texture. */
    public static final ResourceLocation TEXTURE = new ResourceLocation("'HeaderLabel.TEXTURE'");

    public HeaderLabel(String address) {
        super(address, address, false);
    }
}
