package unnamed;

/** The two kinds of light a position holds; value is the level where no light has been stored. */
public enum LightType
{
    SKY(15),
    BLOCK(0);

    public final int value;

    LightType(int value)
    {
        this.value = value;
    }
}
