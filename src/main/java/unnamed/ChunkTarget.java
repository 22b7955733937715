package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Map image of 128x128 colour bytes with a centre, scale, markers and per-player trackers.
 * enable() marks it for MapStorage.saveAllDirty.
 */
public class ChunkTarget extends ToggleHandler2 {
    /**
     * One byte per pixel, stored by rows: index x + y * 128, and 16384 = 128 * 128.
     */
    public byte[] colors = new byte[16384];


    public byte dimension;
    public int centerX;
    public int centerZ;
    public Map<String, BlockState> decorations;
    public byte scale;
    private final Map<EntityPlayer, MapPlayerData> trackers;
    public List<MapPlayerData> trackerList = Lists.newArrayList();

    /**
     * Snaps the centre onto a grid of 128 << zoom blocks, shifted by 64. Example: with zoom 0 and
     * x = 100, floor(164 / 128) = 1, so centerX = 128 + 64 - 64 = 128.
     */
    public void centerOn(double x, double z, int zoom) {
        int i = 128 << zoom;
        int j = MathHelper.floor((x + 64.0D) / (double) i);
        int k = MathHelper.floor((z + 64.0D) / (double) i);
        this.centerX = j * i + i / 2 - 64;
        this.centerZ = k * i + i / 2 - 64;
    }


    /**
     * Null for a player with no tracker, or when that tracker has nothing to send on this call.
     */
    public Packet getUpdatePacket(ItemStack item, World world, EntityPlayer entity) {

        MapPlayerData mapdata = this.trackers.get(entity);
        return mapdata == null ? null : mapdata.createUpdatePacket(item);
    }

    @Override
    public void onStart(CompoundTag nbt) {

        this.dimension = nbt.getByte(StringTable4.strings[107]);
        this.centerX = nbt.getInt(StringTable4.strings[108]);
        this.centerZ = nbt.getInt(StringTable4.strings[109]);

        this.scale = nbt.getByte(FieldStrings.strings[218]);

        // Scale is kept in 0..4, so 1 << scale stays between 1 and 16 blocks per pixel.
        this.scale = (byte) MathHelper.clamp(scale, 0, 4);


        short width = nbt.getShort(StringTable4.strings[126 & 2158]);
        short height = nbt.getShort(StringTable4.strings[111]);

        // onStop always writes 128x128, so data of another size is stored in that shape on the
        // next save.
        if (width == 128 && height == 128) {


            this.colors = nbt.getByteArray(StringTable4.strings[112]);

        } else {

            // Data of another size is centred in the 128x128 array
            byte[] arrByte = nbt.getByteArray(StringTable4.strings[112]);
            this.colors = new byte[16384];

            // Offset of the smaller image. For example, width 64 gives (128 - 64) / 2 = 32.
            int hWidth = (128 - width) / 2;
            int hHeight = (128 - height) / 2;


            for (int t = 0; t < height; ++t) {

                int y = t + hHeight;
                for (int i = 0; i < width; ++i) {

                    int x = i + hWidth;
                    this.colors[x + y * 128] = arrByte[i + t * width];
                }
            }
        }
    }

    @Override
    public void onStop(CompoundTag nbt) {

        nbt.putByte(StringTable4.strings[107], this.dimension);
        nbt.putInt(StringTable4.strings[108], this.centerX);
        nbt.putInt(StringTable4.strings[109], this.centerZ);
        nbt.putByte(FieldStrings.strings[218], this.scale);
        nbt.putShort(StringTable4.strings[110], (short) 128);
        nbt.putShort(StringTable4.strings[111], (short) 128);
        nbt.putByteArray(StringTable4.strings[112], this.colors);

    }

    public ChunkTarget(String name) {
        super(name);
        this.trackers = Maps.newHashMap();
        this.decorations = Maps.newLinkedHashMap();
    }

    public MapPlayerData getOrCreateTracker(EntityPlayer player) {


        MapPlayerData tracker = trackers.get(player);

        if (tracker == null) {
            tracker = new MapPlayerData(this, player);
            trackers.put(player, tracker);
            trackerList.add(tracker);
        }

        return tracker;
    }

    /**
     * Positions are in half-pixel units relative to the centre, so -63..63 pixels fit a byte.
     * Example: with scale 1 and x - centerX = 21, deltaX = 10.5 and scaledX = (int) 21.5 = 21.
     */
    private void addDecoration(int type, World world, String id, double x, double z, double rotation) {

        int i = 1 << this.scale;


        float deltaX = (float) (x - centerX) / i;
        float deltaZ = (float) (z - centerZ) / i;
        byte scaledX = (byte) (int) ((deltaX * 2 + 0.5));
        byte scaledZ = (byte) (int) ((deltaZ * 2 + 0.5));

        int limit = 63;
        byte scaledRotation;

        if (deltaX >= -limit && deltaZ >= -limit && deltaX <= limit && deltaZ <= limit) {

            // Converts degrees into 16 steps, and the added 8 rounds the result. For example, 90
            // becomes 98 * 16 / 360 = 4.
            scaledRotation = (byte) (int) ((rotation + (rotation < 0 ? -8 : 8)) * 16d / 360d);
            // In negative dimensions the rotation is derived from the world time instead
            if (this.dimension < 0) {
                int j = (int) (world.getWorldInfo().getUpdatedTime() / 10L);
                // The mask keeps the result in 0..15, the same range as the normal rotation.
                scaledRotation = (byte) (j * j * 34187121 + j * 121 >> 15 & 15);
            }
        } else {
            // Far away markers are dropped, nearer ones are pinned to the map border
            if (Math.abs(deltaX) >= 320.0F || Math.abs(deltaZ) >= 320.0F) {
                this.decorations.remove(id);
                return;
            }

            // Pinned markers use type 6 and have no rotation.
            type = 6;
            scaledRotation = 0;


            if (deltaX <= -limit) {
                // 128.5 truncates to 128, and the byte cast turns that into -128, the low edge.
                scaledX = (byte) (int) ((limit * 2 + 2.5));
            }

            if (deltaZ <= -limit) {
                scaledZ = (byte) (int) ((limit * 2 + 2.5));
            }


            if (deltaX >= limit) {
                // 127 is the high edge.
                scaledX = (byte) (limit * 2 + 1);
            }

            if (deltaZ >= limit) {
                scaledZ = (byte) (limit * 2 + 1);
            }
        }

        this.decorations.put(id, new BlockState((byte) type, scaledX, scaledZ, scaledRotation));
    }

    /**
     * Flags the data for saving and grows every tracker's dirty rectangle to cover this pixel.
     */
    public void markDirtyRegion(int x, int y) {
        super.enable();

        for (MapPlayerData cachehandler : this.trackerList) {
            cachehandler.expandDirtyRect(x, y);
        }
    }

    /**
     * Refreshes the markers of everyone tracking this map. A tracker is dropped when its owner is
     * removed or no longer carries the item, unless the item has a holder.
     */
    public void updateTrackers(EntityPlayer player, ItemStack item) {
        MapPlayerData mapPlayerData;

        if (!trackers.containsKey(player)) {
            mapPlayerData = new MapPlayerData(this, player);
            trackers.put(player, mapPlayerData);
            trackerList.add(mapPlayerData);
        }

        // The player's own marker goes away when the item is not in their inventory.
        if (!player.inventory.hasMatchingStack(item)) {
            this.decorations.remove(player.getName());
        }


        for (int i = 0; i < this.trackerList.size(); ++i) {

            MapPlayerData cachehandler1 = this.trackerList.get(i);

            if (!cachehandler1.owner.isDead && (cachehandler1.owner.inventory.hasMatchingStack(item) || item.hasHolderSet())) {

                // Player markers appear only for a held item, and only in the map's own dimension.
                if (!item.hasHolderSet() && cachehandler1.owner.dimension == this.dimension) {
                    this.addDecoration(0, cachehandler1.owner.world, cachehandler1.owner.getName(), cachehandler1.owner.posX, cachehandler1.owner.posZ, cachehandler1.owner.rotationYaw);

                }

            } else {
                this.trackers.remove(cachehandler1.owner);
                this.trackerList.remove(cachehandler1);
            }
        }

        if (item.hasHolderSet()) {
            FlowerPot flowerpotentity = item.getHolder();
            GridVector vec3i = flowerpotentity.getBlockPos();
            // The holder's rotation steps become degrees through the * 90.
            this.addDecoration(1, player.world, StringTable4.strings[113] + flowerpotentity.getEntityId(), vec3i.getX(), vec3i.getZ(), flowerpotentity.facing.getHorizontalIndex() * 90);
        }


        if (item.hasTag() && item.getTagValue().hasType(StringTable4.strings[114], 9)) {
            ListTag cachefile = item.getTagValue().getList(StringTable4.strings[114], 10);

            for (int l = 0; l < cachefile.size(); ++l) {

                CompoundTag nbtcompound1 = cachefile.getCompound(l);
                // An id that is already present keeps its current marker.
                if (!this.decorations.containsKey(nbtcompound1.getString(FieldStrings.strings[205]))) {
                    this.addDecoration(nbtcompound1.getByte(StringTable4.strings[115]), player.world, nbtcompound1.getString(FieldStrings.strings[205]), nbtcompound1.getDouble(FieldStrings.strings[139]), nbtcompound1.getDouble(FieldStrings.strings[143]), nbtcompound1.getDouble(StringTable4.strings[116]));
                }
            }
        }

    }
}
