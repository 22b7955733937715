package unnamed;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

/**
 * Names of the other players whose custom skins have been asked for.
 */
public class NameCache {
    private static final Set<String> names = Collections.synchronizedSet(Sets.<String>newHashSet());

    private NameCache() {
    }

    public static void register(String name) {
        names.add(name);
    }
}
