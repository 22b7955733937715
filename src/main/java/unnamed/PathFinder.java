/*
 * Runs an A* search over nodes supplied by a `NodeEvaluator`. The public entry points turn a
 * target entity or a block position into coordinates. `findPathToCoords` then prepares the
 * evaluator, gets the start and end nodes, searches, and resets the evaluator. The search keeps
 * its open set in a `BinaryHeap`, and the `PathPoint` fields store each node's costs, heap slot
 * and parent link. If the end is not reached, the search returns a partial path to the closest
 * node it found.
 */
package unnamed;

public class PathFinder
{
    /**
     * Scratch buffer reused on every expansion, filled by `findNeighbors`, which returns how many
     * slots it used.
     */
    private final PathPoint[] neighbors = new PathPoint[32];
    private final NodeEvaluator nodeEvaluator;
    private final BinaryHeap openSet = new BinaryHeap();
    /**
     * First counts the parent-link chain back from `end`, then fills the array from its last slot
     * backward, so that `points[0]` is the first node of the chain.
     */
    private Path buildPath(PathPoint start, PathPoint end)
    {
        int nodeCount = 1;

        for (PathPoint node = end; node.cameFrom != null; node = node.cameFrom)
            ++nodeCount;

        PathPoint[] points = new PathPoint[nodeCount];
        PathPoint current = end;
        --nodeCount;
        points[nodeCount] = end;

        while (current.cameFrom != null)
        {
            current = current.cameFrom;
            --nodeCount;
            points[nodeCount] = current;
        }

        return new Path(points);
    }

    public PathFinder(NodeEvaluator nodeEvaluator)
    {
        this.nodeEvaluator = nodeEvaluator;
    }

    public Path findPath(IBlockAccess blockReader, Entity entity, Entity targetEntity, float maxDistance)
    {
        return this.findPathToCoords(blockReader, entity, targetEntity.posX, targetEntity.getBoundingBox().minY, targetEntity.posZ, maxDistance);
    }

    private Path findPathToCoords(IBlockAccess blockReader, Entity entity, double x, double y, double z, float maxDistance)
    {
        this.openSet.clear();
        this.nodeEvaluator.initialize(blockReader, entity);
        PathPoint start = this.nodeEvaluator.getStartNode(entity);
        PathPoint end = this.nodeEvaluator.getNodeAt(entity, x, y, z);
        Path path = this.findPathAStar(entity, start, end, maxDistance);
        this.nodeEvaluator.reset();
        return path;
    }

    private Path findPathAStar(Entity entity, PathPoint start, PathPoint end, float maxDistance)
    {
        start.gCost = 0.0F;
        // Costs are squared block distances. Moving one block diagonally in a plane adds 2 rather
        // than about 1.41.
        start.hCost = start.distanceSqr(end);
        start.fCost = start.hCost;
        this.openSet.clear();
        this.openSet.add(start);
        PathPoint best = start;

        while (!this.openSet.isEmpty())
        {
            PathPoint current = this.openSet.poll();
            if (current.equals(end))
                return this.buildPath(start, end);

            // Tracks the node nearest the goal so that an unreachable goal still yields a partial
            // path.
            if (current.distanceSqr(end) < best.distanceSqr(end))
                best = current;

            current.closed = true;
            int neighborCount = this.nodeEvaluator.findNeighbors(this.neighbors, entity, current, end, maxDistance);

            for (int i = 0; i < neighborCount; ++i)
            {
                PathPoint neighbor = this.neighbors[i];
                float newGCost = current.gCost + current.distanceSqr(neighbor);
                // The path cost is capped at twice `maxDistance`. For example, with 16 any
                // neighbour reaching a cost of 32 or more is dropped. A neighbour already in the
                // heap is re-parented only if the new route is cheaper.
                if (newGCost < maxDistance * 2.0F && (!neighbor.isInHeap() || newGCost < neighbor.gCost))
                {
                    neighbor.cameFrom = current;
                    neighbor.gCost = newGCost;
                    neighbor.hCost = neighbor.distanceSqr(end);

                    if (neighbor.isInHeap())
                        this.openSet.updateCost(neighbor, neighbor.gCost + neighbor.hCost);
                    else
                    {
                        neighbor.fCost = neighbor.gCost + neighbor.hCost;
                        this.openSet.add(neighbor);
                    }
                }
            }
        }

        // If no node got closer to the goal than the start, there is nothing useful to walk, so
        // the result is null.
        if (best == start)
            return null;
        else
            return this.buildPath(start, best);
    }

    public Path findPathToPos(IBlockAccess blockReader, Entity entity, GridVector pos, float maxDistance)
    {
        // Aims at the centre of the target block.
        return this.findPathToCoords(blockReader, entity, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, maxDistance);
    }
}
