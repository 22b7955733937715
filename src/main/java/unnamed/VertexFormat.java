package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Ordered list of vertex elements and their byte offsets inside one vertex; the vertex size is the
 * sum of the element sizes. Colour, normal and texture-coordinate offsets are kept for the buffer
 * code that patches them in place (-1 when the format has no such element).
 */
public class VertexFormat
{
    private final List<VertexElement> elements;
    private final List<Integer> offsets;
    private int vertexSize;
    private int colorElementOffset;
    private final List<Integer> uvOffsetsById;
    private int normalElementOffset;

    public VertexFormat(VertexFormat format)
    {
        this();

        for (int i = 0; i < format.getElementCount(); ++i)
        {
            this.add(format.getElement(i));
        }

        this.vertexSize = format.getSize();
    }

    public VertexFormat()
    {
        this.elements = Lists.newArrayList();
        this.offsets = Lists.newArrayList();
        this.colorElementOffset = -1;
        this.uvOffsetsById = Lists.newArrayList();
        this.normalElementOffset = -1;
    }

    public void clear()
    {
        this.elements.clear();
        this.offsets.clear();
        this.colorElementOffset = -1;
        this.uvOffsetsById.clear();
        this.normalElementOffset = -1;
        this.vertexSize = 0;
    }

    /** Appends the element at the current end of the vertex. */
    public VertexFormat add(VertexElement element)
    {
        this.elements.add(element);
        this.offsets.add(Integer.valueOf(this.vertexSize));

        switch (element.getUsage())
        {
            case NORMAL:
                this.normalElementOffset = this.vertexSize;
                break;
            case COLOR:
                this.colorElementOffset = this.vertexSize;
                break;
            case UV:
                this.uvOffsetsById.add(element.getIndex(), Integer.valueOf(this.vertexSize));
                break;
            default:
                break;
        }

        this.vertexSize += element.getSize();
        return this;
    }

    public boolean hasNormalElement()
    {
        return this.normalElementOffset >= 0;
    }

    public int getNormalOffset()
    {
        return this.normalElementOffset;
    }

    public boolean hasColor()
    {
        return this.colorElementOffset >= 0;
    }

    public int getColorOffset()
    {
        return this.colorElementOffset;
    }

    /** Whether the format has texture coordinates for unit id. */
    public boolean hasUv(int id)
    {
        return this.uvOffsetsById.size() - 1 >= id;
    }

    public int getUvOffset(int id)
    {
        return this.uvOffsetsById.get(id).intValue();
    }

    /** Size of one vertex in bytes. */
    public int getSize()
    {
        return this.vertexSize;
    }

    /** Size of one vertex in ints. */
    public int getIntegerSize()
    {
        return this.getSize() / 4;
    }

    public List<VertexElement> getElements()
    {
        return this.elements;
    }

    public int getElementCount()
    {
        return this.elements.size();
    }

    public VertexElement getElement(int index)
    {
        return this.elements.get(index);
    }

    /** Byte offset of element index inside a vertex. */
    public int getOffset(int index)
    {
        return this.offsets.get(index).intValue();
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        } else if (other != null && this.getClass() == other.getClass())
        {
            VertexFormat format = (VertexFormat) other;
            return this.vertexSize == format.vertexSize && this.elements.equals(format.elements)
                && this.offsets.equals(format.offsets);
        } else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int hash = this.elements.hashCode();
        hash = 31 * hash + this.offsets.hashCode();
        return 31 * hash + this.vertexSize;
    }
}
