package unnamed;

/**
 * The six looks of a checkbox, each a 20x20 cell of the widget sheet: checked in the first column,
 * unchecked in the second; normal, hovered and disabled in three rows.
 */
public enum CheckboxState
{
    CHECKED(0, 146),
    CHECKED_HOVER(0, 166),
    CHECKED_DISABLED(0, 186),
    UNCHECKED(20, 146),
    UNCHECKED_HOVER(20, 166),
    UNCHECKED_DISABLED(20, 186);

    private final int textureX;
    private final int textureY;

    private CheckboxState(int textureX, int textureY)
    {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    public int getTextureX()
    {
        return this.textureX;
    }

    public int getTextureY()
    {
        return this.textureY;
    }
}
