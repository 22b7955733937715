package unnamed;

/**
 * Chat text helper: a component's text as shown.
 */
public class TextComponentUtil {
    private TextComponentUtil() {
    }

    /**
     * The text as shown, without formatting codes.
     */
    public static String toDisplayString(TextComponent component) {
        return component.getUnformattedComponentText();
    }
}
