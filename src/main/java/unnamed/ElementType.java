package unnamed;

/** Component type of a vertex element: its size in bytes and the GL type token for array pointers. */
public enum ElementType
{
    FLOAT(4, 5126),
    UBYTE(1, 5121),
    BYTE(1, 5120),
    USHORT(2, 5123),
    SHORT(2, 5122),
    UINT(4, 5125),
    INT(4, 5124);

    private final int size;
    private final int glConstant;

    ElementType(int size, int glConstant)
    {
        this.size = size;
        this.glConstant = glConstant;
    }

    public int getSize()
    {
        return this.size;
    }

    public int getGlConstant()
    {
        return this.glConstant;
    }
}
