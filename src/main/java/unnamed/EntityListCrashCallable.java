/*
 * When called, returns the owning world's player count, then a string-table separator, then the
 * player list's own text form.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityListCrashCallable implements Callable
{
    final World owner;

    @Override
    public Object call()
    {
        return this.describeEntities();
    }

    EntityListCrashCallable(World world)
    {
        this.owner = world;
    }

    public String describeEntities()
    {
        return this.owner.playerEntities.size() + StringTable5.strings[0xd9b&0x319f] + this.owner.playerEntities;
    }
}
