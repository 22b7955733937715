package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;StoreEntry&gt;, for reading a whole entry file with gson.
 */
class EntryType implements ParameterizedType {
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] {StoreEntry.class};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
