/*
 * Memoizes the mob's line-of-sight checks. Each entity is tested once, recorded in seen or unseen,
 * and answered from those lists until clear() empties them.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VisibilityCache {

    OwnableMob mob;
    List<Entity> seen = Lists.newArrayList();
    List<Entity> unseen = Lists.newArrayList();

    // results are cached until clear() is called
    public boolean canSee(Entity entity) {
        // List lookups use equals and take time linear in the number of cached entities.
        if (this.seen.contains(entity)) {
            return true;
        } else if (this.unseen.contains(entity)) {
            return false;
        } else {
            // Only an uncached check reaches the mob's own canSee, wrapped in a profiler section.
            this.mob.world.profiler.startSection(BlockStrings.strings[0x2faf & ~0x6c55]);
            boolean visible = this.mob.canSee(entity);
            this.mob.world.profiler.endSection();
            if (visible) {
                this.seen.add(entity);
            } else {
                this.unseen.add(entity);
            }

            return visible;
        }
    }

    public VisibilityCache(OwnableMob mob) {
        this.mob = mob;
    }

    /**
     * Both lists must be cleared together, or an entity could stay cached with a stale answer.
     */
    public void clear() {
        this.seen.clear();
        this.unseen.clear();
    }
}
