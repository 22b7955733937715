/*
 * Wall painting whose art comes from PaintingArt. A new painting tries every art on the given
 * facing and picks at random among those that fit; a given key then overrides that choice. The art
 * is saved and loaded by key, with NONE as the fallback, and position updates are snapped to the
 * block grid. Breaking it drops a painting item unless a game rule forbids it or a creative player
 * broke it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Painting extends HangingEntity {
    public PaintingArt art;

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        String key = tag.getString(StringTable4.strings[~0x3d20 & 0x2bfe]);
        PaintingArt[] values = PaintingArt.values();
        int count = values.length;

        // There is no break here, so if several arts share the key, the last one wins.
        for(int index = 0; index < count; ++index) {
            PaintingArt candidate = values[index];
            if (candidate.key.equals(key)) {
                this.art = candidate;
            }
        }

        if (this.art == null) {
            this.art = PaintingArt.NONE;
        }

        // The art is set before the parent load runs, so any size-dependent work there sees the
        // right width and height.
        super.readEntityFromNBT(tag);
    }

    public Painting(World world, GridVector pos, Direction facing) {
        super(world, pos);
        List<PaintingArt> fitting = Lists.newArrayList();
        PaintingArt[] values = PaintingArt.values();
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            PaintingArt candidate = values[index];
            // setFacing runs for each candidate, so canPlace checks that art's size.
            this.art = candidate;
            this.setFacing(facing);
            if (this.canPlace()) {
                fitting.add(candidate);
            }
        }

        // If nothing fits, the art stays as the last candidate tried.
        if (!fitting.isEmpty()) {
            this.art = (PaintingArt)fitting.get(this.random.nextInt(fitting.size()));
        }

        // Applies the facing again for the art finally chosen.
        this.setFacing(facing);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.putString(StringTable4.strings[0x43de & ~0x7520], this.art.key);
        super.writeEntityToNBT(tag);
    }

    public Painting(World world, GridVector pos, Direction facing, String key) {
        this(world, pos, facing);
        PaintingArt[] values = PaintingArt.values();
        int count = values.length;

        // An unknown key keeps the random art picked by the other constructor.
        for(int index = 0; index < count; ++index) {
            PaintingArt candidate = values[index];
            if (candidate.key.equals(key)) {
                this.art = candidate;
                break;
            }
        }

        this.setFacing(facing);
    }

    public Painting(World world) {
        super(world);
    }

    /**
     * Incoming coordinates become an offset from the current block, and yaw, pitch and increments
     * are ignored, so the painting stays on whole block positions.
     */
    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
        GridVector target = this.blockPos.offset(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(target.getX(), target.getY(), target.getZ());
    }

    @Override
    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        GridVector target = this.blockPos.offset(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(target.getX(), target.getY(), target.getZ());
    }

    @Override
    public int getWidth() {
        return this.art.width;
    }

    @Override
    public int getHeight() {
        return this.art.height;
    }

    @Override
    public void onBroken(Entity entity) {
        if (this.world.getGameRules().getBoolean(StringTable2.strings[~0x7f1c & 0x14ff])) {
            if (entity instanceof EntityPlayer && ((EntityPlayer)entity).abilities.creativeMode) {
                return;
            }

            this.entityDropItem(new ItemStack(Items.PAINTING), 0.0F);
        }

    }
}
