/*
 * Tracks one village as a list of door records in a world, along with per-player reputation and a
 * list of recent aggressors. The village center is the average door position, and the radius comes
 * from the farthest door. tick drives the updates: it drops doors that are gone or idle, forgets
 * dead or idle aggressors, periodically recounts Raider entities and iron golems in a box around
 * the center, and on rare ticks spawns a golem. centerSum is a running sum of door positions that
 * addDoor and removeStaleDoors keep in step with the door list; updateBounds recomputes center and
 * radius from it. The state round-trips through writeNbt and readNbt. In memory, reputations are
 * keyed by player name; on save they are stored by profile id.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village {
   private World world;
   private final List<VillageDoorInfo> doors = Lists.newArrayList();
   /**
    * Holds the last value passed to tick; every age check compares against it.
    */
   private int tick;
   private GridVector center;
   private int radius;
   /**
    * Holds the number of Raider entities found in the village box at the last recount.
    */
   private int villagerCount;
   /**
    * Sum of the positions of all listed doors; dividing it by the door count gives center.
    */
   private GridVector centerSum;
   private int lastDoorAddTime;
   /**
    * Tick of the last markSiege call; 0 means no siege has been marked.
    */
   private int lastSiegeTime;
   private int golemCount;
   /**
    * Maps player names to reputation, which adjustReputation clamps to the range -30 to 10. Being
    * a TreeMap, it iterates names in sorted order.
    */
   private final TreeMap<String, Integer> reputation;
   private final List<VillageAggressor> aggressors;

   private void updateGolemCount() {
      // The box extends radius blocks from the center in X and Z, and 4 blocks above and below it.
      List<IronGolem> golems = this.world.getEntitiesWithinAABB(IronGolem.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius));
      this.golemCount = golems.size();
   }

   public boolean isPlayerHostile(String playerName) {
      // A reputation of -15 or lower counts as hostile. A player without an entry has 0, so is not
      // hostile.
      return this.getReputation(playerName) <= -15;
   }

   /**
    * Fails unless the block below pos has a solid top. It then rejects the spot if any block in
    * the box is a solid full cube. The box is centered on pos in X and Z and rises from
    * pos.getY(); for example, a width of 2 at x 10 covers x 9 and 10.
    */
   private boolean canFitAt(GridVector size, GridVector pos) {
      if (!World.isTopSolid(this.world, pos.down())) {
         return false;
      } else {
         int startX = pos.getX() - size.getX() / 2;
         int startZ = pos.getZ() - size.getZ() / 2;

         for(int bx = startX; bx < startX + size.getX(); ++bx) {
            for(int by = pos.getY(); by < pos.getY() + size.getY(); ++by) {
               for(int bz = startZ; bz < startZ + size.getZ(); ++bz) {
                  BlockState2 bs = this.world.getBlockState(new GridVector(bx, by, bz));
                  Block block = bs.getBlock();
                  if (block.isSolidFullCube()) {
                     return false;
                  }
               }
            }
         }

         return true;
      }
   }

   public boolean isInVillage(GridVector pos) {
      // The check is strict, so a point exactly at the radius is outside. getDoorAt, by contrast,
      // still accepts that distance.
      return this.center.distanceSq(pos) < this.radius * this.radius;
   }

   public void writeNbt(CompoundTag nbt) {
      nbt.putInt(StringTable3.strings[0x9dc & 0x25bc], this.villagerCount);
      nbt.putInt(StringTable3.strings[~0x1e62 & 0x1dbd], this.radius);
      nbt.putInt(StringTable3.strings[~0x7e61 & 0x99e], this.golemCount);
      nbt.putInt(StringTable3.strings[~0x7660 & 0x39f], this.lastDoorAddTime);
      nbt.putInt(StringTable3.strings[0x19a8 & 0x3b0], this.tick);
      nbt.putInt(StringTable3.strings[0x1b5 & 0x5a9], this.lastSiegeTime);
      nbt.putInt(StringTable3.strings[0x43a6 & ~0x7a1d], this.center.getX());
      nbt.putInt(StringTable3.strings[~0x345c & 0x1af], this.center.getY());
      nbt.putInt(StringTable3.strings[0x1a4 & 0x9a6], this.center.getZ());
      nbt.putInt(StringTable3.strings[0x51b7 & 0x7e5], this.centerSum.getX());
      nbt.putInt(StringTable3.strings[0x35ae & 0x43a6], this.centerSum.getY());
      nbt.putInt(StringTable3.strings[0xdf7 & 0x41a7], this.centerSum.getZ());
      ListTag doorList = new ListTag();

      for(VillageDoorInfo door : this.doors) {
         CompoundTag doorTag = new CompoundTag();
         doorTag.putInt(StringTable2.strings[0x2cb & 0xc8a], door.getDoorPos().getX());
         doorTag.putInt(StringTable2.strings[~0x7653 & 0x128e], door.getDoorPos().getY());
         doorTag.putInt(StringTable2.strings[0xaf & ~0x3b21], door.getDoorPos().getZ());
         doorTag.putInt(StringTable3.strings[~0x7456 & 0x5ab], door.getDoorHeight());
         doorTag.putInt(StringTable3.strings[0x2bae & ~0x6a45], door.getDoorWidth());
         doorTag.putInt(StringTable3.strings[0x61ab & ~0x7254], door.getLastActivityTime());
         doorList.add(doorTag);
      }

      nbt.put(StringTable3.strings[~0x2a17 & 0x21aa], doorList);
      ListTag reputationList = new ListTag();

      // Players whose name the player data storage cannot resolve to a profile are left out of the
      // saved list, so their reputation is not saved.
      for(String playerName : this.reputation.keySet()) {
         CompoundTag entry = new CompoundTag();
         GameProfile profile = Clock.getInstance().getPlayerDataStorage().getProfileByName(playerName);
         if (profile != null) {
            entry.putString(StringTable.strings[~0x2a98 & 0x216d], profile.getId().toString());
            Integer value = this.reputation.get(playerName);
            entry.putInt(StringTable.strings[0x7bd & ~0x6e3a], value);
            reputationList.add(entry);
         }
      }

      nbt.put(StringTable2.strings[0x47ce & ~0x5e35], reputationList);
   }

   public int getVillagerCount() {
      return this.villagerCount;
   }

   public int getRadius() {
      return this.radius;
   }

   public void addDoor(VillageDoorInfo door) {
      this.doors.add(door);
      // centerSum must include the new door before updateBounds runs, because updateBounds divides
      // it by the new door count.
      this.centerSum = this.centerSum.add(door.getDoorPos());
      this.updateBounds();
      this.lastDoorAddTime = door.getLastActivityTime();
   }

   public boolean hasNoDoors() {
      return this.doors.isEmpty();
   }

   /**
    * Entities are compared by reference. A listed entity only gets its last-seen tick refreshed,
    * so each entity appears at most once.
    */
   public void addAggressor(Entity entity) {
      for(VillageAggressor entry : this.aggressors) {
         if (entry.aggressor == entity) {
            entry.lastSeenTick = this.tick;
            return;
         }
      }

      this.aggressors.add(new VillageAggressor(entity, this.tick));
   }

   public List<VillageDoorInfo> getDoors() {
      return this.doors;
   }

   public Village() {
      this.center = GridVector.ORIGIN;
      this.centerSum = GridVector.ORIGIN;
      this.reputation = new TreeMap<>();
      this.aggressors = Lists.newArrayList();
   }

   /**
    * Doors within a squared distance of 256 are scored by their counter. Farther doors are scored
    * by squared distance times 1000; for example, a door 20 blocks away scores 400000. A nearby
    * door therefore wins unless its counter is higher than that. On a tie the earlier door is
    * kept, and with no doors the result is null.
    */
   public VillageDoorInfo findBestDoor(GridVector pos) {
      VillageDoorInfo bestDoor = null;
      int bestScore = Integer.MAX_VALUE;

      for(VillageDoorInfo door : this.doors) {
         int distSq = door.getDistanceSq(pos);
         int score;
         if (distSq > 256) {
            score = distSq * 1000;
         } else {
            score = door.getCounter();
         }

         if (score < bestScore) {
            bestDoor = door;
            bestScore = score;
         }
      }

      return bestDoor;
   }

   public int getDoorCount() {
      return this.doors.size();
   }

   public Village(World world) {
      this.center = GridVector.ORIGIN;
      this.centerSum = GridVector.ORIGIN;
      this.reputation = new TreeMap<>();
      this.aggressors = Lists.newArrayList();
      this.world = world;
   }

   private void updateVillagerCount() {
      // Uses the same box around the center as updateGolemCount.
      List<Raider> villagers = this.world.getEntitiesWithinAABB(Raider.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius));
      this.villagerCount = villagers.size();
      // If no Raider is found, every reputation entry is wiped as well.
      if (this.villagerCount == 0) {
         this.reputation.clear();
      }

   }

   public void setWorld(World world) {
      this.world = world;
   }

   public int getTicksSinceLastAdd() {
      return this.tick - this.lastDoorAddTime;
   }

   private boolean isDoorAt(GridVector pos) {
      BlockState2 bs = this.world.getBlockState(pos);
      Block block = bs.getBlock();
      // A listed door stays valid only while the block at its position is a RedstoneWire2 with
      // wood material.
      return block instanceof RedstoneWire2 && block.getMaterial() == Material.WOOD;
   }

   public int getReputation(String playerName) {
      Integer i = this.reputation.get(playerName);
      return i != null ? i : 0;
   }

   /**
    * Each adjustReputation call replaces the value of a key that already exists, so the key set is
    * not changed structurally while it is being iterated.
    */
   public void adjustAllReputations(int delta) {
      for(String playerName : this.reputation.keySet()) {
         this.adjustReputation(playerName, delta);
      }

   }

   public GridVector getCenter() {
      return this.center;
   }

   /**
    * Ties keep the earlier door in the list. With no doors the result is null.
    */
   public VillageDoorInfo findNearestDoor(GridVector pos) {
      VillageDoorInfo nearestDoor = null;
      int minDistSq = Integer.MAX_VALUE;

      for(VillageDoorInfo door : this.doors) {
         int distSq = door.getDistanceSq(pos);
         if (distSq < minDistSq) {
            nearestDoor = door;
            minDistSq = distSq;
         }
      }

      return nearestDoor;
   }

   public void readNbt(CompoundTag nbt) {
      this.villagerCount = nbt.getInt(StringTable3.strings[0x459c & ~0x4e42]);
      this.radius = nbt.getInt(StringTable3.strings[0x1bd & 0x11df]);
      this.golemCount = nbt.getInt(StringTable3.strings[~0x7e61 & 0x61de]);
      this.lastDoorAddTime = nbt.getInt(StringTable3.strings[0x29df & 0x19f]);
      this.tick = nbt.getInt(StringTable3.strings[0x23b4 & 0x9a0]);
      this.lastSiegeTime = nbt.getInt(StringTable3.strings[0x39a9 & 0x45b1]);
      // center, radius and centerSum are loaded as stored rather than recomputed, so they must
      // agree with the saved doors.
      this.center = new GridVector(nbt.getInt(StringTable3.strings[0x21a2 & ~0x680d]), nbt.getInt(StringTable3.strings[0x2da3 & 0x3eb]), nbt.getInt(StringTable3.strings[0x1a4 & ~0x7649]));
      this.centerSum = new GridVector(nbt.getInt(StringTable3.strings[0x49a5 & 0x11ed]), nbt.getInt(StringTable3.strings[0x45b6 & ~0x5e19]), nbt.getInt(StringTable3.strings[0x23a7 & ~0x3e58]));
      ListTag list = nbt.getList(StringTable3.strings[0x5a8 & ~0x5e47], 10);

      for(int i = 0; i < list.size(); ++i) {
         CompoundTag entry = list.getCompound(i);
         // Doors are appended to the existing list, and centerSum is not touched here.
         VillageDoorInfo door = new VillageDoorInfo(new GridVector(entry.getInt(StringTable2.strings[0xa8a & 0x108b]), entry.getInt(StringTable2.strings[~0x3373 & 0x18d]), entry.getInt(StringTable2.strings[0x19f & ~0x3171])), entry.getInt(StringTable3.strings[0x71a9 & ~0x7816]), entry.getInt(StringTable3.strings[0x29ef & 0x15aa]), entry.getInt(StringTable3.strings[0x19ab & 0x41af]));
         this.doors.add(door);
      }

      list = nbt.getList(StringTable2.strings[0x3ce & 0x21fb], 10);

      for(int j = 0; j < list.size(); ++j) {
         CompoundTag entry = list.getCompound(j);
         GameProfile profile;
         // An entry with a stored id is resolved to a player name through the player data storage
         // and skipped if the profile is unknown. An entry without an id uses its stored name
         // directly.
         if (entry.containsKey(StringTable.strings[~0x561a & 0x5765])) {
            profile = Clock.getInstance().getPlayerDataStorage().getProfileById(UUID.fromString(entry.getString(StringTable.strings[~0x5692 & 0x165])));
            if (profile != null) {
               this.reputation.put(profile.getName(), entry.getInt(StringTable.strings[0x1185 & 0xfc5]));
            }
         } else {
            this.reputation.put(entry.getString(StringTable2.strings[0x41c5 & ~0x7e3e]), entry.getInt(StringTable.strings[0x25b5 & 0x987]));
         }
      }

   }

   private void removeStaleDoors() {
      boolean doorsChanged = false;
      // On average once in 50 calls, every door's counter is reset during this pass.
      boolean checkDoors = this.world.rand.nextInt(50) == 0;
      Iterator<VillageDoorInfo> it = this.doors.iterator();

      while(it.hasNext()) {
         VillageDoorInfo door = it.next();
         if (checkDoors) {
            door.resetCounter();
         }

         // A door is dropped when its block is gone, or when its last activity is more than 1200
         // ticks away from the current tick in either direction.
         if (!this.isDoorAt(door.getDoorPos()) || Math.abs(this.tick - door.getLastActivityTime()) > 1200) {
            // Subtracting the position keeps centerSum equal to the sum over the remaining doors.
            this.centerSum = this.centerSum.subtract(door.getDoorPos());
            doorsChanged = true;
            door.setDetached(true);
            it.remove();
         }
      }

      // Center and radius are recomputed only if at least one door was removed.
      if (doorsChanged) {
         this.updateBounds();
      }

   }

   public boolean canSiege() {
      // A siege is allowed if none has been marked yet, or if at least 3600 ticks have passed
      // since the last one.
      return this.lastSiegeTime == 0 || this.tick - this.lastSiegeTime >= 3600;
   }

   private void removeStaleAggressors() {
      Iterator<VillageAggressor> it = this.aggressors.iterator();

      while(it.hasNext()) {
         VillageAggressor entry = it.next();
         // An aggressor is forgotten once it is no longer alive or has gone unseen for more than
         // 300 ticks.
         if (!entry.aggressor.isAlive() || Math.abs(this.tick - entry.lastSeenTick) > 300) {
            it.remove();
         }
      }

   }

   public void markSiege() {
      this.lastSiegeTime = this.tick;
   }

   // Tries ten random spots near the anchor that lie inside the village and have room for the given size.
   private Vec3 findSpawnPos(GridVector anchor, int sx, int sy, int sz) {
      for(int i = 0; i < 10; ++i) {
         // The offsets range from -8 to 7 in X and Z, and from -3 to 2 in Y.
         GridVector spawnPos = anchor.offset(this.world.rand.nextInt(16) - 8, this.world.rand.nextInt(6) - 3, this.world.rand.nextInt(16) - 8);
         if (this.isInVillage(spawnPos) && this.canFitAt(new GridVector(sx, sy, sz), spawnPos)) {
            return new Vec3(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
         }
      }

      // Returns null when none of the tries fits, and tick then skips the spawn.
      return null;
   }

   /**
    * Integer division truncates, so door X values 3 and 6 give a sum of 9 and a center X of 4. The
    * radius is the farthest door's distance, truncated, plus one, but never below 32; for example,
    * a squared distance of 1600 gives 41. With no doors, the center goes to the origin and the
    * radius to 0.
    */
   private void updateBounds() {
      int doorCount = this.doors.size();
      if (doorCount == 0) {
         this.center = new GridVector(0, 0, 0);
         this.radius = 0;
      } else {
         this.center = new GridVector(this.centerSum.getX() / doorCount, this.centerSum.getY() / doorCount, this.centerSum.getZ() / doorCount);
         int maxDistSq = 0;

         for(VillageDoorInfo door : this.doors) {
            maxDistSq = Math.max(door.getDistanceSq(this.center), maxDistSq);
         }

         this.radius = Math.max(32, (int)Math.sqrt(maxDistSq) + 1);
      }

   }

   /**
    * Considers only named players whose reputation is -15 or lower and who are found in the world.
    * It returns the one closest to the entity, or null if there is none. Because the comparison
    * uses less-or-equal, a tie goes to the later name in sorted order.
    */
   public EntityPlayer findNearestTrustedPlayer(Entity entity) {
      double bestDist = Double.MAX_VALUE;
      EntityPlayer nearest = null;

      for(String playerName : this.reputation.keySet()) {
         if (this.isPlayerHostile(playerName)) {
            EntityPlayer player = this.world.getPlayerByName(playerName);
            if (player != null) {
               double dist = player.getDistanceToEntity(entity);
               if (dist <= bestDist) {
                  bestDist = dist;
                  nearest = player;
               }
            }
         }
      }

      return nearest;
   }

   public VillageDoorInfo getDoorAt(GridVector pos) {
      // Positions outside the radius return null without scanning the doors.
      if (this.center.distanceSq(pos) > this.radius * this.radius) {
         return null;
      } else {
         for(VillageDoorInfo door : this.doors) {
            // A door matches the same X and Z with a Y difference of at most one, so a position
            // one block above or below the door still finds it.
            if (door.getDoorPos().getX() == pos.getX() && door.getDoorPos().getZ() == pos.getZ() && Math.abs(door.getDoorPos().getY() - pos.getY()) <= 1) {
               return door;
            }
         }

         return null;
      }
   }

   public int adjustReputation(String playerName, int delta) {
      int reputation = this.getReputation(playerName);
      // The result stays between -30 and 10; for example, -28 plus -5 gives -30. A player seen for
      // the first time starts from 0.
      reputation = MathHelper.clamp(reputation + delta, -30, 10);
      this.reputation.put(playerName, reputation);
      return reputation;
   }

   public void tick(int tick) {
      this.tick = tick;
      this.removeStaleDoors();
      this.removeStaleAggressors();
      // Villagers are recounted every 20 ticks and golems every 30 ticks. The counts in between
      // are the last measured values.
      if (tick % 20 == 0) {
         this.updateVillagerCount();
      }

      if (tick % 30 == 0) {
         this.updateGolemCount();
      }

      // The golem cap is one per ten counted Raiders, rounded down. A spawn also needs more than
      // 20 doors and a 1-in-7000 roll on this tick.
      int maxGolems = this.villagerCount / 10;
      if (this.golemCount < maxGolems && this.doors.size() > 20 && this.world.rand.nextInt(7000) == 0) {
         // Searches around the center for a 2 by 4 by 2 free space inside the village.
         Vec3 golemSpawnPos = this.findSpawnPos(this.center, 2, 4, 2);
         if (golemSpawnPos != null) {
            IronGolem golem = new IronGolem(this.world);
            golem.setPosition(golemSpawnPos.xCoord, golemSpawnPos.yCoord, golemSpawnPos.zCoord);
            this.world.spawnEntity(golem);
            // The golem is counted at once, so the cap check on later ticks includes it before the
            // next recount.
            ++this.golemCount;
         }
      }

   }

   public Entity getNearestAggressor(Entity entity) {
      double nearestDist = Double.MAX_VALUE;
      VillageAggressor nearest = null;

      // Because the comparison uses less-or-equal, a tie goes to the later entry. With no
      // aggressors the result is null.
      for(int i = 0; i < this.aggressors.size(); ++i) {
         VillageAggressor villageAggressor = this.aggressors.get(i);
         double dist = villageAggressor.aggressor.getDistanceToEntity(entity);
         if (dist <= nearestDist) {
            nearestDist = dist;
            nearest = villageAggressor;
         }
      }

      return nearest != null ? nearest.aggressor : null;
   }
}
