package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * The villages of one dimension, saved with the map data. Villagers report where they stand;
 * the doors found around those spots join the nearest village within reach of them, or found a
 * new village. Villages without doors are dropped.
 */
public class VillageCollection extends ToggleHandler2 {
    private World world;
    private final List<GridVector> villagerPositions = Lists.newArrayList();
    private final List<VillageDoorInfo> newDoors = Lists.newArrayList();
    private final List<Village> villages = Lists.newArrayList();
    private int tickCounter;

    public VillageCollection(String name) {
        super(name);
    }

    public VillageCollection(World world) {
        super(getStorageName(world.provider));
        this.world = world;
        this.enable();
    }

    public void setWorld(World world) {
        this.world = world;
        for (Village village : this.villages) {
            village.setWorld(world);
        }
    }

    /**
     * The name the data of the provider's dimension is saved under.
     */
    public static String getStorageName(LoadRequest provider) {
        return KEYS[0] + provider.getSaveFolderName();
    }

    /**
     * Remembers a spot where a villager stood, once; at most 64 spots wait at a time.
     */
    public void markSpawn(GridVector pos) {
        if (this.villagerPositions.size() > 64) {
            return;
        }
        if (!this.isPositionQueued(pos)) {
            this.villagerPositions.add(pos);
        }
    }

    private boolean isPositionQueued(GridVector pos) {
        for (GridVector queued : this.villagerPositions) {
            if (queued.equals(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ticks the villages, drops the empty ones, looks for doors around one queued villager spot
     * and files the doors found. The data is marked for saving every 400 ticks.
     */
    public void tick() {
        ++this.tickCounter;
        for (Village village : this.villages) {
            village.tick(this.tickCounter);
        }
        this.removeEmptyVillages();
        this.scanOneVillagerPosition();
        this.fileNewDoors();
        if (this.tickCounter % 400 == 0) {
            this.enable();
        }
    }

    private void removeEmptyVillages() {
        Iterator<Village> iterator = this.villages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().hasNoDoors()) {
                iterator.remove();
                this.enable();
            }
        }
    }

    public List<Village> getVillageList() {
        return this.villages;
    }

    /**
     * The village whose centre is nearest to pos among those pos lies within (radius added to
     * each village's own radius); null when there is none.
     */
    public Village getNearestVillage(GridVector pos, int radius) {
        Village nearest = null;
        double best = Double.MAX_VALUE;
        for (Village village : this.villages) {
            double distance = village.getCenter().distanceSq(pos);
            if (distance < best) {
                float reach = (float)(radius + village.getRadius());
                if (distance <= (double)(reach * reach)) {
                    nearest = village;
                    best = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Looks at the doors within 16 blocks across and 4 up and down of the oldest queued villager
     * spot.
     */
    private void scanOneVillagerPosition() {
        if (this.villagerPositions.isEmpty()) {
            return;
        }
        GridVector center = this.villagerPositions.remove(0);
        for (int x = -16; x < 16; ++x) {
            for (int y = -4; y < 4; ++y) {
                for (int z = -16; z < 16; ++z) {
                    GridVector pos = center.offset(x, y, z);
                    if (this.isWoodenDoorBottom(pos)) {
                        this.addDoor(pos);
                    }
                }
            }
        }
    }

    /**
     * Records the door at pos unless a village or the queue holds it already; a known door is
     * marked active now.
     */
    private void addDoor(GridVector pos) {
        for (Village village : this.villages) {
            VillageDoorInfo known = village.getDoorAt(pos);
            if (known != null) {
                known.setLastActivityTime(this.tickCounter);
                return;
            }
        }
        for (VillageDoorInfo queued : this.newDoors) {
            if (queued.getDoorPos().getX() == pos.getX() && queued.getDoorPos().getZ() == pos.getZ() && Math.abs(queued.getDoorPos().getY() - pos.getY()) <= 1) {
                queued.setLastActivityTime(this.tickCounter);
                return;
            }
        }
        Direction facing = (Direction)this.world.getBlockState(pos).getValue(BlockDoor.FACING);
        int front = this.countSkyAlong(pos, facing);
        int back = this.countSkyAlong(pos, facing.getOpposite());
        if (front == back) {
            return;
        }
        // The inside is the side that sees less of the sky.
        Direction inside = front < back ? facing : facing.getOpposite();
        this.newDoors.add(new VillageDoorInfo(pos, inside.getOffsetX(), inside.getOffsetZ(), this.tickCounter));
    }

    /**
     * How many of the five positions next to the door on that side see the sky.
     */
    private int countSkyAlong(GridVector pos, Direction side) {
        int count = 0;
        for (int i = 1; i <= 5; ++i) {
            if (this.world.canSeeSky(pos.step(side, i))) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Each new door joins the nearest village that reaches it; the first door outside every
     * village founds a new one.
     */
    private void fileNewDoors() {
        for (VillageDoorInfo door : this.newDoors) {
            Village village = this.getNearestVillage(door.getDoorPos(), 32);
            if (village == null) {
                village = new Village(this.world);
                this.villages.add(village);
                this.enable();
            }
            village.addDoor(door);
        }
        this.newDoors.clear();
    }

    private boolean isWoodenDoorBottom(GridVector pos) {
        BlockState2 state = this.world.getBlockState(pos);
        Block block = state.getBlock();
        return block instanceof BlockDoor && block.getMaterial() == Material.WOOD && state.getValue(BlockDoor.HALF) == BlockHalf.LOWER;
    }

    @Override
    public void onStart(CompoundTag tag) {
        this.tickCounter = tag.getInt(KEYS[1]);
        ListTag list = tag.getList(KEYS[2], 10);
        for (int i = 0; i < list.size(); ++i) {
            Village village = new Village();
            village.readNbt(list.getCompound(i));
            this.villages.add(village);
        }
    }

    @Override
    public void onStop(CompoundTag tag) {
        tag.putInt(KEYS[1], this.tickCounter);
        ListTag list = new ListTag();
        for (Village village : this.villages) {
            CompoundTag villageTag = new CompoundTag();
            village.writeNbt(villageTag);
            list.add(villageTag);
        }
        tag.put(KEYS[2], list);
    }

    /**
     * Storage name prefix and tag keys. Their text is hidden like the rest of the program's
     * strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[3];

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'VillageCollection." + i + "'";
        }
    }
}
