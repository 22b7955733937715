package unnamed;

/**
 * Location of a model together with the variant (block state or inventory) it is used for; two keys
 * are equal only when location and variant both match.
 */
public class ModelState extends ResourceLocation
{
    private final String variant;

    public ModelState(String location, String variant)
    {
        super(0, splitNamespace(location));
        this.variant = variant.toLowerCase();
    }

    public ModelState(ResourceLocation location, String variant)
    {
        this(location.toString(), variant);
    }

    public String getVariant()
    {
        return this.variant;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        } else if (other instanceof ModelState && super.equals(other))
        {
            return this.variant.equals(((ModelState) other).variant);
        } else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    @Override
    public String toString()
    {
        return super.toString() + '#' + this.variant;
    }
}
