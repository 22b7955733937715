package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;ProfileEntry&gt;, for reading the whole profile cache file with gson.
 */
class ProfileEntryListType implements ParameterizedType
{
    @Override
    public Type[] getActualTypeArguments()
    {
        return new Type[] {ProfileEntry.class};
    }

    @Override
    public Type getRawType()
    {
        return List.class;
    }

    @Override
    public Type getOwnerType()
    {
        return null;
    }
}
