/*
 * Moves an entity to a portal in this server world, building one when none is found. placeInPortal
 * first calls placeInExistingPortal, which reads a cache keyed by the entity's block X and Z or
 * else scans nearby columns for portal blocks. If that fails, it calls createPortal and tries
 * again. Each found destination goes into destinationCache, with its key added to
 * portalTimestamps. removeStalePortals, called with the world time, drops entries unused for more
 * than 300 ticks. In dimension 1 no portal is used; a small obsidian platform is built instead.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PortalTeleporter
{
    /**
     * Seeded from the world seed, so the sequence of portal orientation offsets repeats for the
     * same seed.
     */
    private final Random random;

    /** A hash map of coord hash keys to Position objects. */
    private final LongHashMap destinationCache = new LongHashMap();

    /** Keys of the cached portal positions */
    private final List<Long> portalTimestamps = Lists.newArrayList();
    private final WorldServer world;

    /**
     * Place an entity in a nearby portal, creating one if necessary.
     */
    public void placeInPortal(Entity entity, float yaw)
    {
        // After createPortal, a second placeInExistingPortal call locates the new frame by
        // scanning.
        if (world.provider.getDimensionId() != 1)
        {
            if (!this.placeInExistingPortal(entity, yaw))
            {
                this.createPortal(entity);
                this.placeInExistingPortal(entity, yaw);
            }
        }
        else
        {
            // In dimension 1, a 5 x 5 area around the entity is rebuilt: obsidian at y - 1 and air
            // on the three layers from y upward. Here y is one block below the entity's block.
            int x = MathHelper.floor(entity.posX);
            int y = MathHelper.floor(entity.posY) - 1;
            int z = MathHelper.floor(entity.posZ);
            int dirX = 1;
            int dirZ = 0;

            for (int depth = -2; depth <= 2; ++depth)
            {
                for (int width = -2; width <= 2; ++width)
                {
                    for (int height = -1; height < 3; ++height)
                    {
                        int blockX = x + width * dirX + depth * dirZ;
                        int blockY = y + height;
                        int blockZ = z + width * dirZ - depth * dirX;
                        boolean flag = height < 0;
                        world.setBlockState(new GridVector(blockX, blockY, blockZ), flag ? Blocks.obsidian.getItemBlock() : Blocks.AIR.getItemBlock());
                    }
                }
            }

            // The entity ends on the cleared layer directly above the obsidian, with pitch reset
            // and all motion zeroed.
            entity.setLocationAndAngles(x, y, z, entity.rotationYaw, 0.0F);
            entity.motionX = entity.motionY = entity.motionZ = 0.0D;
        }
    }

    public PortalTeleporter(WorldServer world)
    {
        this.world = world;
        this.random = new Random(world.getSeed());
    }

    /**
     * Every 100 ticks, removes cached portal positions that were not used within the last 300 ticks.
     */
    public void removeStalePortals(long worldTime)
    {
        // Runs only when the time is a multiple of 100. At time 1000 the cutoff is 700, so an
        // entry last used at 650 is dropped and one used at 700 is kept.
        if (worldTime % 100L == 0L)
        {
            Iterator iterator = portalTimestamps.iterator();
            long expiryTime = worldTime - 300L;

            while (iterator.hasNext())
            {
                Long key = (Long)iterator.next();
                PortalPosition portalposition = (PortalPosition)destinationCache.get(key);

                // A key with no cache entry is dropped as well, which keeps the key list and the
                // map in step.
                if (portalposition == null || portalposition.lastUpdateTime < expiryTime)
                {
                    iterator.remove();
                    destinationCache.remove(key);
                }
            }
        }
    }

    /**
     * Place an entity in a nearby portal which already exists.
     */
    public boolean placeInExistingPortal(Entity entity, float yaw)
    {
        double bestDist = -1.0D;
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        boolean createNew = true;
        GridVector bestPos = GridVector.ORIGIN;
        // The key comes from the entity's block X and Z, so an entity entering from the same
        // column reuses the stored destination.
        long key = ChunkCoordIntPair.toLong(x, z);

        if (this.destinationCache.containsKey(key))
        {
            PortalPosition portalposition = (PortalPosition)this.destinationCache.get(key);
            // A cache hit counts as distance 0, refreshes the entry's last-use time and is not
            // stored again.
            bestDist = 0.0D;
            bestPos = portalposition;
            portalposition.lastUpdateTime = world.getTotalWorldTime();
            createNew = false;
        }
        else
        {
            GridVector entityPos = new GridVector(entity);

            // Scans a 257 x 257 square of columns around the entity, each from the top of the
            // world down to 0.
            for (int dx = -128; dx <= 128; ++dx)
            {
                for (int dz = -128; dz <= 128; ++dz)
                {
                    GridVector lower;

                    for (GridVector pos = entityPos.offset(dx, world.getActualHeight() - 1 - entityPos.getY(), dz); pos.getY() >= 0; pos = lower)
                    {
                        // After a portal stack is handled, lower is left at the first non-portal
                        // block beneath it, so the column scan resumes below the stack instead of
                        // reading it again.
                        lower = pos.down();

                        if (world.getBlockState(pos).getBlock() == Blocks.PORTAL)
                        {
                            // walk down to the lowest portal block of this column
                            while (world.getBlockState(lower = pos.down()).getBlock() == Blocks.PORTAL)
                            {
                                pos = lower;
                            }

                            // The nearest portal by squared distance to the entity's block wins;
                            // on a tie, the first one found is kept.
                            double dist = pos.distanceSq(entityPos);

                            if (bestDist < 0.0D || dist < bestDist)
                            {
                                bestDist = dist;
                                bestPos = pos;
                            }
                        }
                    }
                }
            }
        }

        // A negative bestDist means there was no cache entry and no portal block was found, so
        // false is returned and the entity is not moved.
        if (bestDist >= 0.0D)
        {
            if (createNew)
            {
                // New destinations go into both the map and the key list that removeStalePortals
                // walks.
                destinationCache.put(key, new PortalPosition(bestPos, world.getTotalWorldTime()));
                portalTimestamps.add(key);
            }

            // px and py start at the block centre in X and Z; py is later passed as the Z
            // coordinate.
            double px = bestPos.getX() + 0.5D;
            double py = bestPos.getZ() + 0.5D;
            PatternMatch pattern = Blocks.PORTAL.findPortalSpot(world, bestPos);
            boolean flag = pattern.getForwardFacing().rotateY().getAxisDirection() == AxisDirection.POSITIVE;
            // edge is the pattern start's coordinate on the width axis, raised by one when the
            // width direction is positive.
            double edge = pattern.getForwardFacing().getAxis() == Axis.X ? pattern.getStart().getZ() : pattern.getStart().getX();
            // Start Y + 1 minus lastPortalVec.y times the pattern height. For example, start 64,
            // height 3 and y 0.5 give 63.5.
            double entityHeight = pattern.getStart().getY() + 1 - entity.getLastPortalVec().yCoord * pattern.getHeight();

            if (flag)
            {
                ++edge;
            }

            if (pattern.getForwardFacing().getAxis() == Axis.X)
            {
                // (1 - lastPortalVec.x) times the width, signed by the width direction, is added
                // to edge.
                py = edge + (1.0D - entity.getLastPortalVec().xCoord) * pattern.getWidth() * pattern.getForwardFacing().rotateY().getAxisDirection().getOffset();
            }
            else
            {
                px = edge + (1.0D - entity.getLastPortalVec().xCoord) * pattern.getWidth() * pattern.getForwardFacing().rotateY().getAxisDirection().getOffset();
            }

            float xVelSign = 0.0F;
            float zVelSign = 0.0F;
            float xNorthSign = 0.0F;
            float zNorthSign = 0.0F;

            // Rotates the horizontal motion to match the portal. If the portal's reversed facing
            // equals the entity's facing, motion is kept; if it equals the entity's opposite
            // facing, both components are negated. In the rotateY case, motionZ becomes the old X
            // and motionX becomes minus the old Z.
            if (pattern.getForwardFacing().getOpposite() == entity.getHorizontalFacing())
            {
                xVelSign = 1.0F;
                xNorthSign = 1.0F;
            }
            else if (pattern.getForwardFacing().getOpposite() == entity.getHorizontalFacing().getOpposite())
            {
                xVelSign = -1.0F;
                xNorthSign = -1.0F;
            }
            else if (pattern.getForwardFacing().getOpposite() == entity.getHorizontalFacing().rotateY())
            {
                zVelSign = 1.0F;
                zNorthSign = -1.0F;
            }
            else
            {
                zVelSign = -1.0F;
                zNorthSign = 1.0F;
            }

            double oldZVel = entity.motionZ;
            double oldXVel = entity.motionX;
            entity.motionZ = oldZVel * xVelSign + oldXVel * zVelSign;
            entity.motionX = oldZVel * zNorthSign + oldXVel * xNorthSign;
            // Turns the yaw by 90 degrees per step of difference between the entity's reversed
            // facing index and the portal's facing index.
            entity.rotationYaw = yaw - (entity.getHorizontalFacing().getOpposite().getHorizontalIndex() * 90) + (pattern.getForwardFacing().getHorizontalIndex() * 90);
            entity.setLocationAndAngles(px, entityHeight, py, entity.rotationYaw, entity.rotationPitch);

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Create a new portal near an entity.
     */
    public boolean createPortal(Entity entity)
    {
        // First search: a 33 x 33 square of columns within 16 blocks of the entity, looking for
        // floor-level air where a portal with room on one side fits.
        int radius = 16;
        double minDistSq = -1.0D;
        int cx = MathHelper.floor(entity.posX);
        int cy = MathHelper.floor(entity.posY);
        int cz = MathHelper.floor(entity.posZ);
        int spotX = cx;
        int spotY = cy;
        int spotZ = cz;
        int rotation = 0;
        // A random start among the four orientations; because later spots must be strictly closer
        // to win, equal-distance ties go to the orientation tried first.
        int randomOffset = random.nextInt(4);
        BlockPosSet mutablePos = new BlockPosSet();

        for (int x = cx - radius; x <= cx + radius; ++x)
        {
            double dx = x + 0.5D - entity.posX;

            for (int z = cz - radius; z <= cz + radius; ++z)
            {
                double dz = z + 0.5D - entity.posZ;

                for (int y = world.getActualHeight() - 1; y >= 0; --y)
                {
                    if (world.isAirBlock(mutablePos.set(x, y, z)))
                    {
                        // Sinks to the lowest air block of this run, so the candidate sits just
                        // above a non-air block, or at y 0.
                        while (y > 0 && world.isAirBlock(mutablePos.set(x, y - 1, z)))
                        {
                            --y;
                        }

                        rotations:
                        for (int rot = randomOffset; rot < randomOffset + 4; ++rot)
                        {
                            // rot % 2 picks the axis and rot % 4 >= 2 flips the direction: rot 0
                            // steps +Z along the width, 1 steps +X, 2 steps -Z and 3 steps -X.
                            int stepX = rot % 2;
                            int stepZ = 1 - stepX;

                            if (rot % 4 >= 2)
                            {
                                stepX = -stepX;
                                stepZ = -stepZ;
                            }

                            // Checks a box 3 deep, 4 wide and 5 tall: the bottom layer must be
                            // solid and the four layers above must be air.
                            for (int depth = 0; depth < 3; ++depth)
                            {
                                for (int width = 0; width < 4; ++width)
                                {
                                    for (int height = -1; height < 4; ++height)
                                    {
                                        mutablePos.set(x + (width - 1) * stepX + depth * stepZ, y + height, z + (width - 1) * stepZ - depth * stepX);

                                        // a blocked spot ends the search at this column
                                        if (height < 0 && !world.getBlockState(mutablePos).getBlock().getMaterial().isSolid() || height >= 0 && !world.isAirBlock(mutablePos))
                                        {
                                            // This label leaves the orientation loop entirely, so
                                            // the remaining orientations at this y are not tried;
                                            // the y loop then continues downward.
                                            break rotations;
                                        }
                                    }
                                }
                            }

                            // Distance is measured from the candidate's block centre to the
                            // entity's exact position; the nearest fit wins and its orientation is
                            // kept as rot % 4.
                            double dy = y + 0.5D - entity.posY;
                            double distSq = dx * dx + dy * dy + dz * dz;

                            if (minDistSq < 0.0D || distSq < minDistSq)
                            {
                                minDistSq = distSq;
                                spotX = x;
                                spotY = y;
                                spotZ = z;
                                rotation = rot % 4;
                            }
                        }
                    }
                }
            }
        }

        // Fallback when no spot with depth was found: only two orientations and a single 4 x 5
        // slice with no depth are checked.
        if (minDistSq < 0.0D)
        {
            for (int x = cx - radius; x <= cx + radius; ++x)
            {
                double dx = x + 0.5D - entity.posX;

                for (int z = cz - radius; z <= cz + radius; ++z)
                {
                    double dz = z + 0.5D - entity.posZ;

                    for (int y = world.getActualHeight() - 1; y >= 0; --y)
                    {
                        if (world.isAirBlock(mutablePos.set(x, y, z)))
                        {
                            while (y > 0 && world.isAirBlock(mutablePos.set(x, y - 1, z)))
                            {
                                --y;
                            }

                            axes:
                            for (int rot = randomOffset; rot < randomOffset + 2; ++rot)
                            {
                                int stepX = rot % 2;
                                int stepZ = 1 - stepX;

                                for (int width = 0; width < 4; ++width)
                                {
                                    for (int height = -1; height < 4; ++height)
                                    {
                                        mutablePos.set(x + (width - 1) * stepX, y + height, z + (width - 1) * stepZ);

                                        // a blocked spot ends the search at this column
                                        if (height < 0 && !world.getBlockState(mutablePos).getBlock().getMaterial().isSolid() || height >= 0 && !world.isAirBlock(mutablePos))
                                        {
                                            break axes;
                                        }
                                    }
                                }

                                double dy = y + 0.5D - entity.posY;
                                double distSq = dx * dx + dy * dy + dz * dz;

                                if (minDistSq < 0.0D || distSq < minDistSq)
                                {
                                    minDistSq = distSq;
                                    spotX = x;
                                    spotY = y;
                                    spotZ = z;
                                    // rotation is only 0 or 1 here, so the build below never flips
                                    // direction for a fallback spot.
                                    rotation = rot % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        int x = spotX;
        int y = spotY;
        int z = spotZ;
        int dirX = rotation % 2;
        int dirZ = 1 - dirX;

        if (rotation % 4 >= 2)
        {
            dirX = -dirX;
            dirZ = -dirZ;
        }

        // If still nothing was found, the portal goes at the entity's own column. y is clamped to
        // 70..height-10, so an entity at y 40 gives 70. A 3 x 2 obsidian floor is laid with three
        // air layers cleared above it.
        if (minDistSq < 0.0D)
        {
            y = MathHelper.clamp(spotY, 70, world.getActualHeight() - 10);

            for (int depth = -1; depth <= 1; ++depth)
            {
                for (int width = 1; width < 3; ++width)
                {
                    for (int height = -1; height < 3; ++height)
                    {
                        int blockX = x + (width - 1) * dirX + depth * dirZ;
                        int blockY = y + height;
                        int blockZ = z + (width - 1) * dirZ - depth * dirX;
                        boolean flag = height < 0;
                        world.setBlockState(new GridVector(blockX, blockY, blockZ), flag ? Blocks.obsidian.getItemBlock() : Blocks.AIR.getItemBlock());
                    }
                }
            }
        }

        // Inner blocks get the portal state on axis X when the width runs along X, and on axis Z
        // otherwise.
        BlockState2 state = Blocks.PORTAL.getItemBlock().withProperty(BlockPortal.axis, dirX != 0 ? Axis.X : Axis.Z);

        // Each of the four passes places the whole 4 x 5 area with flag 0x02: obsidian on the
        // outer ring and a 2 x 3 portal inside. It then notifies the neighbours of every placed
        // block.
        for (int pass = 0; pass < 4; ++pass)
        {
            for (int width = 0; width < 4; ++width)
            {
                for (int height = -1; height < 4; ++height)
                {
                    int blockX = x + (width - 1) * dirX;
                    int blockY = y + height;
                    int blockZ = z + (width - 1) * dirZ;
                    boolean isFrame = width == 0 || width == 3 || height == -1 || height == 3;
                    world.setBlockState(new GridVector(blockX, blockY, blockZ), isFrame ? Blocks.obsidian.getItemBlock() : state, 0x02);
                }
            }

            for (int width = 0; width < 4; ++width)
            {
                for (int height = -1; height < 4; ++height)
                {
                    GridVector pos = new GridVector(x + (width - 1) * dirX, y + height, z + (width - 1) * dirZ);
                    world.notifyNeighborsOfStateChange(pos, world.getBlockState(pos).getBlock());
                }
            }
        }

        return true;
    }
}
