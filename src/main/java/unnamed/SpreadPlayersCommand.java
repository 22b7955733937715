/*
 * Scatters the selected entities, or whole teams, over random surface points inside a square
 * around a centre, keeping the points at least a minimum distance apart. execute parses the
 * centre, spread distance, range, team flag and targets. spreadEntities creates one random point
 * per entity or per distinct team, and relax iterates the points into a valid layout.
 * averageNearestDistance then moves the entities onto the points and measures the result. relax
 * throws if the layout does not settle within its iteration cap.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SpreadPlayersCommand
extends CommandBase {
    /**
     * Assigns points in list order and moves each entity to the centre of its point's block
     * column, at the surface height. Returns the mean, over all entities, of the distance from
     * each entity's point to the nearest other point. With a single point that distance stays
     * Double.MAX_VALUE, and the caller reports the average only when there is more than one point.
     */
    private double averageNearestDistance(List<Entity> list, World world, SpreadPoint[] points, boolean byTeam) {
        double total = 0.0;
        int next = 0;
        // when spreading by team, every member of a team lands on the same point
        Map<Team, SpreadPoint> teamPoints = Maps.newHashMap();
        for (int i = 0; i < list.size(); ++i) {
            Entity entity = list.get(i);
            SpreadPoint point;
            if (byTeam) {
                Team team = entity instanceof Player ? ((Player)entity).getTeam() : null;
                if (!teamPoints.containsKey(team)) {
                    // next advances only for a team not seen before, so it stays within the point
                    // count from countDistinctTeams. Non-players share the null key.
                    teamPoints.put(team, points[next++]);
                }
                point = teamPoints.get(team);
            } else {
                point = points[next++];
            }
            entity.setPosition(MathHelper.floor(point.x) + 0.5f, point.getSurfaceY(world), MathHelper.floor(point.z) + 0.5);
            double nearest = Double.MAX_VALUE;
            for (int j = 0; j < points.length; ++j) {
                if (point == points[j]) continue;
                double distance = point.distanceTo(points[j]);
                nearest = Math.min(distance, nearest);
            }
            total += nearest;
        }
        // execute rejects an empty target list, so the divisor here is at least one.
        total /= (double)list.size();
        return total;
    }

    private void spreadEntities(CommandSender commandSender, List<Entity> list, SpreadPoint center, double spreadDistance, double maxRange, World world, boolean byTeam) throws CommandFailure {
        Random random = new Random();
        // The spread area is a square of side 2*maxRange centred on center; for example, centre
        // (0,0) and range 50 give x and z in [-50, 50].
        double minX = center.x - maxRange;
        double minZ = center.z - maxRange;
        double maxX = center.x + maxRange;
        double maxZ = center.z + maxRange;
        SpreadPoint[] points = this.createPoints(random, byTeam ? this.countDistinctTeams(list) : list.size(), minX, minZ, maxX, maxZ);
        int iterations = this.relax(center, spreadDistance, world, random, minX, minZ, maxX, maxZ, points, byTeam);
        double averageDistance = this.averageNearestDistance(list, world, points, byTeam);
        this.logMessage(commandSender, this, StringTable3.strings[~0x4e61 & 0x478e] + (byTeam ? StringTable3.strings[~0x7e72 & 0x19fd] : StringTable4.strings[0x4096 & 0x3fa]), new Object[]{points.length, center.x, center.z});
        if (points.length > 1) {
            commandSender.sendMessage(new ChatComponent(StringTable3.strings[0x418f & ~0x7e10] + (byTeam ? StringTable3.strings[0x43ad & 0x318d] : StringTable4.strings[0x392 & ~0x374c]), String.format(StringTable3.strings[0x4195 & 0x23da], averageDistance), iterations));
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
        return args.length >= 1 && args.length <= 2 ? CommandBase.completeCoordinate(args, 0, pos) : null;
    }

    // Pushes crowded points apart and re-rolls unsafe ones until nothing moves or the iteration limit is hit.
    private int relax(SpreadPoint center, double minDistance, World world, Random random, double minX, double minZ, double maxX, double maxZ, SpreadPoint[] points, boolean byTeam) throws CommandFailure {
        int iteration;
        boolean moved = true;
        // Starts very large so that the first measured distance replaces it. It is reset on each
        // pass and reported in the failure message.
        double nearest = 3.4028234663852886E38;
        for (iteration = 0; iteration < 10000 && moved; ++iteration) {
            moved = false;
            nearest = 3.4028234663852886E38;
            for (int i = 0; i < points.length; ++i) {
                SpreadPoint point = points[i];
                int crowded = 0;
                SpreadPoint push = new SpreadPoint();
                for (int j = 0; j < points.length; ++j) {
                    if (i == j) continue;
                    SpreadPoint other = points[j];
                    double distance = point.distanceTo(other);
                    nearest = Math.min(distance, nearest);
                    if (!(distance < minDistance)) continue;
                    ++crowded;
                    // Sums the offsets toward each neighbour that is too close; the sum is
                    // averaged below.
                    push.x += other.x - point.x;
                    push.z += other.z - point.z;
                }
                if (crowded > 0) {
                    push.x /= (double)crowded;
                    push.z /= (double)crowded;
                    if (push.length() > 0.0) {
                        // The point steps one unit away from the average neighbour direction. For
                        // example, a single neighbour 3 blocks east gives push (3,0), normalised
                        // to (1,0), so the point moves one block west. A zero push, where the
                        // neighbours cancel out, re-rolls the point instead.
                        push.normalize();
                        point.subtract(push);
                    } else {
                        point.randomize(random, minX, minZ, maxX, maxZ);
                    }
                    moved = true;
                }
                // Being clamped back inside the square also counts as movement, so the loop runs
                // again.
                if (!point.clamp(minX, minZ, maxX, maxZ)) continue;
                moved = true;
            }
            // Ground safety is checked only on a pass with no spacing changes. Re-rolling an
            // unsafe point forces another pass.
            if (moved) continue;
            for (SpreadPoint point : points) {
                if (point.isSafe(world)) continue;
                point.randomize(random, minX, minZ, maxX, maxZ);
                moved = true;
            }
        }
        // Reaching 10000 passes means no stable, safe layout was found. The failure reports the
        // point count, the centre and the smallest distance seen on the last pass.
        if (iteration >= 10000) {
            throw new CommandFailure(StringTable3.strings[0x15d5 & 0x1b3] + (byTeam ? StringTable3.strings[~0x7e12 & 0x79d] : StringTable4.strings[0x40f3 & 0x296]), points.length, center.x, center.z, String.format(StringTable3.strings[~0x364f & 0x1192], nearest));
        }
        return iteration;
    }

    private SpreadPoint[] createPoints(Random random, int count, double minX, double minZ, double maxX, double maxZ) {
        SpreadPoint[] points = new SpreadPoint[count];
        for (int i = 0; i < points.length; ++i) {
            SpreadPoint point = new SpreadPoint();
            point.randomize(random, minX, minZ, maxX, maxZ);
            points[i] = point;
        }
        return points;
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return StringTable3.strings[0x41bb & ~0x6270];
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) throws CommandFailure {
        // Needs centre x, centre z, spread distance, max range, team flag and at least one target.
        if (args.length < 6) {
            throw new CommandIncorrectArgsException(StringTable3.strings[~0x7e70 & 0x61bb]);
        }
        int index = 0;
        GridVector direction = commandSender.getPosition();
        // The centre coordinates may be given relative to the sender's position.
        double centerX = CommandBase.parseCoordinateValue(direction.getX(), args[index++], true);
        double centerZ = CommandBase.parseCoordinateValue(direction.getZ(), args[index++], true);
        double spreadDistance = CommandBase.parseDoubleMin(args[index++], 0.0);
        // maxRange must be at least spreadDistance + 1, so the square is never narrower than the
        // required gap.
        double maxRange = CommandBase.parseDoubleMin(args[index++], spreadDistance + 1.0);
        boolean byTeam = CommandBase.parseBooleanArg(args[index++]);
        List<Entity> targets = Lists.newArrayList();
        while (index < args.length) {
            Player player;
            String name = args[index++];
            // A selector may add several entities, but a selector that matches nothing aborts. A
            // plain name must resolve through the player list.
            if (SelectorUtil.isSelector(name)) {
                List<Entity> found = SelectorUtil.selectEntities(commandSender, name, Entity.class);
                if (found.size() == 0) {
                    throw new DefaultMessageException();
                }
                targets.addAll(found);
                continue;
            }
            player = Clock.getInstance().getPlayerList().getPlayerByName(name);
            if (player == null) {
                throw new CommandFailedException();
            }
            targets.add(player);
        }
        // The number of affected entities is recorded on the sender before spreading.
        commandSender.setSelectedSlot(CommandKey.AFFECTED_ENTITIES, targets.size());
        if (targets.isEmpty()) {
            throw new DefaultMessageException();
        }
        commandSender.sendMessage(new ChatComponent(StringTable3.strings[0x218e & 0x19ec] + (byTeam ? StringTable3.strings[0x18f & 0x5bbd] : StringTable4.strings[0x2de & 0x10b2]), targets.size(), maxRange, centerX, centerZ, spreadDistance));
        // The first target's world is used for every surface and safety lookup.
        this.spreadEntities(commandSender, targets, new SpreadPoint(centerX, centerZ), spreadDistance, maxRange, targets.get(0).world, byTeam);
    }

    @Override
    public String getCommandName() {
        return StringTable3.strings[0x78a & 0x9fe];
    }

    /**
     * Each player contributes its team, which may be null, and each non-player adds null, so all
     * non-players count as one group.
     */
    private int countDistinctTeams(List<Entity> list) {
        Set<Team> teams = Sets.newHashSet();
        for (Entity entity : list) {
            if (entity instanceof Player) {
                teams.add(((Player)entity).getTeam());
                continue;
            }
            teams.add(null);
        }
        return teams.size();
    }
}
