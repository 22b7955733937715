/*
 * Wraps one wire piece (its position, state and block) and works out which horizontal neighbors it
 * links to, then reshapes the piece in the world to match. The connected list holds the positions
 * its shape points at and is refilled by updateConnected from a RailDirection. updateShape is the
 * entry point: it tests the four sides through canConnect, chooses a shape and writes it. It then
 * asks each newly linked neighbor to relink towards this piece with linkNetwork, using a fresh
 * WireNetwork built by getConnectedPart. Neighbors are looked for at the same level, one above and
 * one below.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class WireNetwork {
    
    /**
     * Supplies the wire property when reading shapes and is handed to every WireNetwork built for
     * a neighbor.
     */
    final AbstractRedstoneWire owner;
    private final List<GridVector> connected;
    private final World world;
    private BlockState2 state;
    private final GridVector pos;
    private final AbstractRedstoneWire blockType;
    /**
     * When true, corner shapes are never chosen by updateShape or linkNetwork; the value is copied
     * from the block's connectsToNeighbors.
     */
    private final boolean noCorners;

    /**
     * Matches on X and Z only, so a link stored one level up or down still counts for this column.
     */
    private boolean containsPos(GridVector p)
    {
        for(int i = 0; i < this.connected.size(); ++i)
        {
            GridVector linkedPos = this.connected.get(i);

            if(linkedPos.getX() == p.getX() && linkedPos.getZ() == p.getZ())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts the four horizontal sides that have a wire at the same level, above or below, using
     * isConnected.
     */
    protected int countConnections()
    {
        int i = 0;
        
        for(Object facing : HorizontalDirections.HORIZONTAL)
        {
            if(this.isConnected(pos.step((Direction) facing)))
            {
                ++i;
            }
        }

        return i;
    }

    /**
     * Tries the same level, then one above, then one below, and wraps the first wire found in a
     * new WireNetwork; returns null when none of the three holds a wire. Each call reads the world
     * afresh.
     */
    private WireNetwork getConnectedPart(GridVector pos)
    {
        BlockState2 candidate = world.getBlockState(pos);

        if(AbstractRedstoneWire.isWire(candidate))
        {
            return new WireNetwork(owner, world, pos, candidate);
        }
        else
        {
            GridVector above = pos.up();
            candidate = world.getBlockState(above);

            if(AbstractRedstoneWire.isWire(candidate))
            {
                return new WireNetwork(owner, world, above, candidate);
            }
            else
            {
                GridVector below = pos.down();
                candidate = world.getBlockState(below);
                return AbstractRedstoneWire.isWire(candidate) ? new WireNetwork(owner, world, below, candidate) : null;
            }
        }
    }

    private boolean isConnected(GridVector p)
    {
        return AbstractRedstoneWire.isWireAt(world, p) || AbstractRedstoneWire.isWireAt(world, p.up()) || AbstractRedstoneWire.isWireAt(world, p.down());
    }

    /**
     * The neighbor's stale links are pruned first, on the temporary object only, so a link to a
     * piece that no longer points back does not count against it.
     */
    private boolean canConnect(GridVector p)
    {
        WireNetwork other = this.getConnectedPart(p);

        if(other == null)
        {
            return false;
        }
        else
        {
            other.removeInvalidLinks();
            return other.isValidLink(this);
        }
    }

    /**
     * Accepts the link if it already lists the other piece or does not hold exactly two links.
     * Example: a neighbor with two valid links elsewhere refuses; one with a single link accepts.
     */
    private boolean isValidLink(WireNetwork redstoneLink)
    {
        return this.hasLinkTo(redstoneLink) || this.connected.size() != 2;
    }
    
    /**
     * Keeps a link only if the piece found there links back, and rewrites it to that piece's real
     * position, which may be a level higher or lower.
     */
    private void removeInvalidLinks()
    {
        for(int i = 0; i < this.connected.size(); ++i)
        {
            GridVector linkedPos = this.connected.get(i);
            WireNetwork redstoneLink = this.getConnectedPart(linkedPos);

            if(redstoneLink != null && redstoneLink.hasLinkTo(this))
            {
                this.connected.set(i, redstoneLink.pos);
            }
            else
            {
                // The i-- makes the loop revisit this index, which now holds the element that
                // shifted down.
                this.connected.remove(i--);
            }
        }
    }

    /**
     * Adds the caller's position and derives the shape from the connected list, not from the
     * world. Unlike updateShape, having both axes linked gives EAST_WEST because that test comes
     * last, and a corner is taken only when exactly two adjacent sides are linked.
     */
    private void linkNetwork(WireNetwork redstoneLink)
    {
        this.connected.add(redstoneLink.pos);
        GridVector southPos = this.pos.south();
        GridVector northPos = this.pos.north();
        GridVector westPos = this.pos.west();
        GridVector eastPos = this.pos.east();
        boolean southLinked = this.containsPos(southPos);
        boolean northLinked = this.containsPos(northPos);
        boolean westLinked = this.containsPos(westPos);
        boolean eastLinked = this.containsPos(eastPos);
        RailDirection direction = null;

        if(southLinked || northLinked)
        {
            direction = RailDirection.NORTH_SOUTH;
        }

        if(westLinked || eastLinked)
        {
            direction = RailDirection.EAST_WEST;
        }

        if(!this.noCorners)
        {
            if(northLinked && eastLinked && !southLinked && !westLinked)
            {
                direction = RailDirection.NORTH_EAST;
            }

            if(northLinked && westLinked && !southLinked && !eastLinked)
            {
                direction = RailDirection.NORTH_WEST;
            }

            if(southLinked && westLinked && !northLinked && !eastLinked)
            {
                direction = RailDirection.SOUTH_WEST;
            }

            if(southLinked && eastLinked && !northLinked && !westLinked)
            {
                direction = RailDirection.SOUTH_EAST;
            }
        }

        // A raised wire beyond either end turns a straight shape into a slope; if both ends are
        // raised, the later test wins (north here, west below).
        if(direction == RailDirection.NORTH_SOUTH)
        {
            if(AbstractRedstoneWire.isWireAt(this.world, southPos.up()))
            {
                direction = RailDirection.ASCENDING_SOUTH;
            }

            if(AbstractRedstoneWire.isWireAt(this.world, northPos.up()))
            {
                direction = RailDirection.ASCENDING_NORTH;
            }
        }

        if(direction == RailDirection.EAST_WEST)
        {
            if(AbstractRedstoneWire.isWireAt(this.world, eastPos.up()))
            {
                direction = RailDirection.ASCENDING_EAST;
            }

            if(AbstractRedstoneWire.isWireAt(this.world, westPos.up()))
            {
                direction = RailDirection.ASCENDING_WEST;
            }
        }

        if(direction == null)
        {
            direction = RailDirection.NORTH_SOUTH;
        }

        this.state = this.state.withProperty(this.blockType.getWireProperty(), direction);
        this.world.setBlockState(this.pos, this.state, 3);
    }

    /**
     * Each shape lists the two positions it joins, with the high end of a slope one level up;
     * ASCENDING_NORTH, for example, yields the south neighbor and the spot above the north
     * neighbor. The list is cleared first, so a shape not listed leaves it empty.
     */
    private void updateConnected(RailDirection direction)
    {
        this.connected.clear();

        switch(direction)
        {
        case NORTH_SOUTH:
            this.connected.add(this.pos.south());
            this.connected.add(this.pos.north());
            break;

        case EAST_WEST:
            this.connected.add(this.pos.west());
            this.connected.add(this.pos.east());
            break;

        case ASCENDING_NORTH:
            this.connected.add(this.pos.south());
            this.connected.add(this.pos.north().up());
            break;

        case ASCENDING_SOUTH:
            this.connected.add(this.pos.south().up());
            this.connected.add(this.pos.north());
            break;

        case ASCENDING_EAST:
            this.connected.add(this.pos.west());
            this.connected.add(this.pos.east().up());
            break;

        case ASCENDING_WEST:
            this.connected.add(this.pos.west().up());
            this.connected.add(this.pos.east());
            break;

        case NORTH_EAST:
            this.connected.add(this.pos.east());
            this.connected.add(this.pos.north());
            break;

        case NORTH_WEST:
            this.connected.add(this.pos.west());
            this.connected.add(this.pos.north());
            break;

        case SOUTH_WEST:
            this.connected.add(this.pos.west());
            this.connected.add(this.pos.south());
            break;

        case SOUTH_EAST:
            this.connected.add(this.pos.east());
            this.connected.add(this.pos.south());
        }
    }

    public BlockState2 getState()
    {
        return this.state;
    }

    private boolean hasLinkTo(WireNetwork other)
    {
        return this.containsPos(other.pos);
    }

    /**
     * Reads the shape through owner's wire property and fills connected from it, so a new object
     * starts from the stored shape. blockType is cast from the state's block, so the state must
     * belong to an AbstractRedstoneWire.
     */
    public WireNetwork(AbstractRedstoneWire owner, World world, GridVector pos, BlockState2 state)
    {
        this.owner = owner;
        this.connected = Lists.<GridVector>newArrayList();
        this.world = world;
        this.pos = pos;
        this.state = state;
        this.blockType = (AbstractRedstoneWire)state.getBlock();
        RailDirection direction = (RailDirection)state.getValue(owner.getWireProperty());
        this.noCorners = this.blockType.connectsToNeighbors;
        this.updateConnected(direction);
    }

    /**
     * cornerPriority matters only when three or four sides are linked; forceUpdate writes the
     * state and relinks neighbors even when nothing changed. Returns this.
     */
    public WireNetwork updateShape(boolean cornerPriority, boolean forceUpdate)
    {
        GridVector southPos = this.pos.south();
        GridVector northPos = this.pos.north();
        GridVector westPos = this.pos.west();
        GridVector eastPos = this.pos.east();
        // Each test builds and prunes a temporary WireNetwork for the neighbor; only world reads
        // happen here.
        boolean southLinked = this.canConnect(southPos);
        boolean northLinked = this.canConnect(northPos);
        boolean westLinked = this.canConnect(westPos);
        boolean eastLinked = this.canConnect(eastPos);
        RailDirection direction = null;

        // The first pass sets a shape only when the links are unambiguous: one axis only, or
        // exactly one corner pair.
        if((southLinked || northLinked) && !westLinked && !eastLinked)
        {
            direction = RailDirection.NORTH_SOUTH;
        }

        if((westLinked || eastLinked) && !southLinked && !northLinked)
        {
            direction = RailDirection.EAST_WEST;
        }

        if(!this.noCorners)
        {
            if(northLinked && eastLinked && !southLinked && !westLinked)
            {
                direction = RailDirection.NORTH_EAST;
            }

            if(northLinked && westLinked && !southLinked && !eastLinked)
            {
                direction = RailDirection.NORTH_WEST;
            }

            if(southLinked && westLinked && !northLinked && !eastLinked)
            {
                direction = RailDirection.SOUTH_WEST;
            }

            if(southLinked && eastLinked && !northLinked && !westLinked)
            {
                direction = RailDirection.SOUTH_EAST;
            }
        }

        // Fallback for three or four links, or none. Straight shapes come first, with EAST_WEST
        // overriding. Then, if corners are allowed, each matching pair overwrites the previous
        // one, so the order decides: with north, east and south linked, cornerPriority true ends
        // at SOUTH_EAST and false at NORTH_EAST.
        if(direction == null)
        {
            if(southLinked || northLinked)
            {
                direction = RailDirection.NORTH_SOUTH;
            }

            if(westLinked || eastLinked)
            {
                direction = RailDirection.EAST_WEST;
            }

            if(!this.noCorners)
            {
                if(cornerPriority)
                {
                    if(northLinked && eastLinked)
                    {
                        direction = RailDirection.NORTH_EAST;
                    }

                    if(westLinked && northLinked)
                    {
                        direction = RailDirection.NORTH_WEST;
                    }

                    if(eastLinked && southLinked)
                    {
                        direction = RailDirection.SOUTH_EAST;
                    }

                    if(southLinked && westLinked)
                    {
                        direction = RailDirection.SOUTH_WEST;
                    }
                }
                else
                {
                    if(southLinked && westLinked)
                    {
                        direction = RailDirection.SOUTH_WEST;
                    }

                    if(eastLinked && southLinked)
                    {
                        direction = RailDirection.SOUTH_EAST;
                    }

                    if(westLinked && northLinked)
                    {
                        direction = RailDirection.NORTH_WEST;
                    }

                    if(northLinked && eastLinked)
                    {
                        direction = RailDirection.NORTH_EAST;
                    }
                }
            }
        }

        if(direction == RailDirection.NORTH_SOUTH)
        {
            if(AbstractRedstoneWire.isWireAt(this.world, southPos.up()))
            {
                direction = RailDirection.ASCENDING_SOUTH;
            }

            if(AbstractRedstoneWire.isWireAt(this.world, northPos.up()))
            {
                direction = RailDirection.ASCENDING_NORTH;
            }
        }

        if(direction == RailDirection.EAST_WEST)
        {
            if(AbstractRedstoneWire.isWireAt(this.world, eastPos.up()))
            {
                direction = RailDirection.ASCENDING_EAST;
            }

            if(AbstractRedstoneWire.isWireAt(this.world, westPos.up()))
            {
                direction = RailDirection.ASCENDING_WEST;
            }
        }

        // With no links at all, the piece stays a flat NORTH_SOUTH shape.
        if(direction == null)
        {
            direction = RailDirection.NORTH_SOUTH;
        }

        this.updateConnected(direction);
        this.state = this.state.withProperty(this.blockType.getWireProperty(), direction);

        // The world's current state is compared with the new one by reference.
        if(forceUpdate || this.world.getBlockState(this.pos) != this.state)
        {
            this.world.setBlockState(this.pos, this.state, 3);

            // Each newly linked neighbor drops its stale links and, if it has room or already
            // lists this piece, reshapes itself towards it.
            for(int i = 0; i < this.connected.size(); ++i)
            {
                WireNetwork other = this.getConnectedPart(this.connected.get(i));

                if(other != null)
                {
                    other.removeInvalidLinks();

                    if(other.isValidLink(this))
                    {
                        other.linkNetwork(this);
                    }
                }
            }
        }

        return this;
    }
}
