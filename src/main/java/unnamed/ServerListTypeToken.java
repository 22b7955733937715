package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;String&gt;, for reading the name lists of the options file with gson.
 */
class ServerListTypeToken implements ParameterizedType
{
    @Override
    public Type[] getActualTypeArguments()
    {
        return new Type[] {String.class};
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
