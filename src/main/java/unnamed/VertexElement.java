package unnamed;

/**
 * One attribute of a vertex: its component type, what it feeds, how many components it has and, for
 * texture coordinates, which texture unit (index) it belongs to.
 */
public class VertexElement
{
    private final ElementType type;
    private final ElementUsage usage;
    private final int index;
    private final int componentCount;

    public VertexElement(int index, ElementType type, ElementUsage usage, int componentCount)
    {
        this.type = type;
        this.usage = usage;
        this.index = index;
        this.componentCount = componentCount;
    }

    public ElementType getType()
    {
        return this.type;
    }

    public ElementUsage getUsage()
    {
        return this.usage;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int getComponentCount()
    {
        return this.componentCount;
    }

    /** Size in bytes. */
    public int getSize()
    {
        return this.type.getSize() * this.componentCount;
    }

    public boolean isPositionElement()
    {
        return this.usage == ElementUsage.POSITION;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        } else if (!(other instanceof VertexElement))
        {
            return false;
        } else
        {
            VertexElement element = (VertexElement) other;
            return this.componentCount == element.componentCount && this.index == element.index
                && this.type == element.type && this.usage == element.usage;
        }
    }

    @Override
    public int hashCode()
    {
        int hash = this.type.hashCode();
        hash = 31 * hash + this.usage.hashCode();
        hash = 31 * hash + this.index;
        return 31 * hash + this.componentCount;
    }
}
