/*
 * Holds a chunk renderer reached from a Direction at a given level, together with an EnumSet of
 * Direction flags that starts empty.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public class FilterEntry
{
    final int level;
    final ChunkRenderer entity;
    final Direction kind;
    final Set flags = EnumSet.noneOf(Direction.class);

    public FilterEntry( ChunkRenderer entity, Direction kind, int level )
    {
        this.entity = entity;
        this.kind = kind;
        this.level = level;
    }
}
