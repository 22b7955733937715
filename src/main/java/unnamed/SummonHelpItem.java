/*
 * Used on a fence, it ties the player's following mobs near that fence to a leash knot there. The
 * client only reports success; the server does the tethering through alertNearbyMobs.
 */
package unnamed;

import java.util.List;

public class SummonHelpItem extends Item
{
    public SummonHelpItem()
    {
        this.setMaterial(CreativeTab.FISHING);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction face, float hitX, float hitY, float hitZ)
    {
        if (world.getBlockState(pos).getBlock() instanceof FenceBlock)
        {
            if (world.isRemote)
            {
                return true;
            }
            else
            {
                alertNearbyMobs(player, world, pos);
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Searches a cube extending 7 blocks from the position on each axis. Each OwnableMob that
     * follows its owner and is owned by this player is attached to the knot. The knot is reused if
     * one already exists, or created once on the first match. Returns whether any mob was
     * attached.
     */
    public static boolean alertNearbyMobs(EntityPlayer player, World world, GridVector position)
    {
        LeashKnotEntity existing = LeashKnotEntity.findAt(world, position);
        boolean found = false;
        double range = 7.0D;
        int x = position.getX();
        int y = position.getY();
        int z = position.getZ();
        List<OwnableMob> list = world.getEntitiesWithinAABB(OwnableMob.class, new BoundingBox((double)x - range, (double)y - range, (double)z - range, (double)x + range, (double)y + range, (double)z + range));

        for (OwnableMob mob : list)
        {
            if (mob.isFollowingOwner() && mob.getOwner() == player)
            {
                if (existing == null)
                {
                    existing = LeashKnotEntity.create(world, position);
                }

                mob.setOwner(existing, true);
                found = true;
            }
        }

        return found;
    }
}
