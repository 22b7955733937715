/*
 * A predicate accepting the stats the given player holds, except the given node; PermissionCommand
 * uses it to collect candidates for revocation.
 */
package unnamed;

import com.google.common.base.Predicate;

class InheritedNodeFilter implements Predicate<ServerInfo>
{
    final PermissionCommand owner;
    final Player user;
    final ItemStackHolder node;

    @Override
    public boolean apply(ServerInfo o)
    {
        return matchesNode((ServerInfo)o);
    }

    public boolean matchesNode(ServerInfo achievement_1)
    {
        // The comparison is by identity, so only that same object is excluded.
        return user.getStatsData().hasStat(achievement_1) && (achievement_1 != node);
    }

    InheritedNodeFilter(PermissionCommand owner, Player user, ItemStackHolder node)
    {
        this.owner = owner;
        this.user = user;
        this.node = node;
    }
}
