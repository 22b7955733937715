/*
 * Keeps a beacon block's state and rescans it every 80 ticks or on event 1. scanBeam walks up the
 * column above the block to build colored beam segments, then counts complete mineral layers below
 * to set level from 0 to 4. applyEffects then gives players in range the chosen primary and
 * secondary effects. scanBeam must run first because applyEffects reads active and level, which
 * the scan rewrites. Both powers are effect ids stored as ints and filtered through validEffect on
 * every load and field write, while a one-slot payment inventory and three numeric fields serve
 * the container screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * The blockEntity of a beacon.
 */
public class BeaconBlockEntity extends LootableBlockEntity implements ItemInventory, Tickable
{
    /**
     * Groups the six effects that validEffect accepts into four rows of two, two, one and one.
     */
    public static final KeyMapping[][] effectTable = new KeyMapping[][] {{KeyMapping.speedEffect, KeyMapping.luckEffect}, {KeyMapping.glowingEffect, KeyMapping.nauseaEffect}, {KeyMapping.strengthEffect}, {KeyMapping.instantHealthEffect}};
    /**
     * Cleared and refilled on each scanBeam, and left empty when the beam is blocked;
     * getBeamSegments hands out this same list.
     */
    private final List<BeamSegment> beamSegments = Lists.<BeamSegment>newArrayList();
    /**
     * World time of the previous getAnimProgress call, used to spot gaps between calls.
     */
    private long lastWorldTime;
    private boolean active;
    /**
     * Beam fade-in fraction kept between 0 and 1 by getAnimProgress.
     */
    private float animProgress;
    /**
     * Count of complete layers, 0 to 4 after a scan; it starts at -1, so the first scan that finds
     * 4 layers still counts as a rise for the achievement check.
     */
    private int level = -1;
    /**
     * Effect ids where 0 means none; applyEffects does nothing while the primary is 0.
     */
    private int primaryPower;
    private int secondaryPower;
    private String customName;
    /**
     * Single payment slot, null when empty.
     */
    private ItemStack paymentSlot;

    @Override
    public void readData(CompoundTag tag)
    {
        super.readData(tag);
        // Stored ids pass through validEffect, so an id outside the six beacon effects loads as 0.
        this.primaryPower = this.validEffect(tag.getInt(StringTable2.strings[0x30a9 & 0x85]));
        this.secondaryPower = this.validEffect(tag.getInt(StringTable2.strings[0x86 & 0x56ca]));
        // Level is restored as stored; the next scan recomputes it from the blocks.
        this.level = tag.getInt(StringTable2.strings[0x5283 & 0x2097]);
    }

    @Override
    public String getGuiId()
    {
        return StringTable2.strings[~0x771a & 0x3085];
    }

    @Override
    public void tick()
    {
        // Total world time divisible by 80, so rescans fall on ticks 0, 80, 160 and so on; effects
        // last 180 ticks, longer than this period, so they are renewed before running out.
        if (this.world.getTotalWorldTime() % 80L == 0L)
        {
            this.updateBeam();
        }
    }

    public void updateBeam()
    {
        // Order matters: applyEffects reads active and level, which scanBeam has just rewritten.
        this.scanBeam();
        this.applyEffects();
    }

    /**
     * Sends out buffed effects to nearby players.
     */
    private void applyEffects()
    {
        // Server side only, and it needs an unblocked beam, at least one layer and a chosen
        // primary effect.
        if (this.active && this.level > 0 && !this.world.isRemote && this.primaryPower > 0)
        {
            // Range grows by 10 blocks per layer: level 1 gives 20 and level 4 gives 50.
            double d0 = (double)(this.level * 10 + 10);
            int i = 0;

            // At level 4, choosing the same effect for both powers raises the primary's amplifier
            // to 1 instead of adding a second effect.
            if (this.level >= 4 && this.primaryPower == this.secondaryPower)
            {
                i = 1;
            }

            int j = this.pos.getX();
            int k = this.pos.getY();
            int l = this.pos.getZ();
            // The box is the beacon's own block grown by the range on every side, then stretched
            // along Y by the world height.
            BoundingBox axisalignedbb = (new BoundingBox((double)j, (double)k, (double)l, (double)(j + 1), (double)(k + 1), (double)(l + 1))).grow(d0, d0, d0).stretch(0.0D, (double)this.world.getHeight(), 0.0D);
            List<EntityPlayer> list = this.world.getEntitiesWithinAABB(EntityPlayer.class, axisalignedbb);

            for (EntityPlayer entityplayer : list)
            {
                entityplayer.addPotionEffect(new PotionEffect(this.primaryPower, 180, i, true, true));
            }

            // The secondary applies only at level 4, only when it is set and differs from the
            // primary, and always at amplifier 0.
            if (this.level >= 4 && this.primaryPower != this.secondaryPower && this.secondaryPower > 0)
            {
                for (EntityPlayer entityplayer1 : list)
                {
                    entityplayer1.addPotionEffect(new PotionEffect(this.secondaryPower, 180, 0, true, true));
                }
            }
        }
    }

    private void scanBeam()
    {
        // Old level, kept to detect a rise to 4 for the achievement below.
        int i = this.level;
        int j = this.pos.getX();
        int k = this.pos.getY();
        int l = this.pos.getZ();
        // Reset first so that a blocked beam or a missing pyramid leaves level 0 and no segments.
        this.level = 0;
        this.beamSegments.clear();
        this.active = true;
        BeamSegment beaconbeamsegment = new BeamSegment(Sheep.getColorArray(DyeColor.WHITE));
        this.beamSegments.add(beaconbeamsegment);
        // True until the first colored glass is met; that first glass sets the color outright
        // instead of blending with white.
        boolean flag = true;
        BlockPosSet blockpos$mutableblockpos = new BlockPosSet();

        // Scans each block above the beacon up to height 255 and ends the scan at the first block
        // with light opacity 15 or more, unless that block is bedrock.
        for (int i1 = k + 1; i1 < 256; ++i1)
        {
            BlockState2 iblockstate = this.world.getBlockState(blockpos$mutableblockpos.set(j, i1, l));
            float[] afloat;

            // Stained glass and panes take their color from the block's color property; any other
            // block either stops the beam or lengthens the current segment.
            if (iblockstate.getBlock() == Blocks.STAINED_GLASS)
            {
                afloat = Sheep.getColorArray(iblockstate.getValue(GrowingBlock.AGE));
            }
            else if (iblockstate.getBlock() == Blocks.STAINED_GLASS_PANE)
            {
                afloat = Sheep.getColorArray(iblockstate.getValue(LeavesBlock2.AGE));
            }
            else
            {
                if (iblockstate.getBlock().getLightOpacity() >= 15 && iblockstate.getBlock() != Blocks.BEDROCK)
                {
                    this.active = false;
                    this.beamSegments.clear();
                    break;
                }

                // A clear non-glass block extends the current segment without changing its color.
                beaconbeamsegment.grow();
                continue;
            }

            if (!flag)
            {
                // Later glass averages each channel with the current segment's color, so each
                // colored block moves the beam halfway toward its own color.
                afloat = new float[] {(beaconbeamsegment.getColor()[0] + afloat[0]) / 2.0F, (beaconbeamsegment.getColor()[1] + afloat[1]) / 2.0F, (beaconbeamsegment.getColor()[2] + afloat[2]) / 2.0F};
            }

            // A result equal to the current color, such as a second identical glass over a settled
            // run, lengthens the segment; any change starts a new segment of height 1.
            if (Arrays.equals(afloat, beaconbeamsegment.getColor()))
            {
                beaconbeamsegment.grow();
            }
            else
            {
                beaconbeamsegment = new BeamSegment(afloat);
                this.beamSegments.add(beaconbeamsegment);
            }

            flag = false;
        }

        if (this.active)
        {
            // Tests layers 1 to 4 below the beacon; the update expression stores j1 in level
            // before incrementing, so level advances only after a whole layer passes, e.g. layers
            // 1 and 2 complete but 3 not leaves level 2.
            for (int j1 = 1; j1 <= 4; this.level = j1++)
            {
                int k1 = k - j1;

                // Stops at the bottom of the world and keeps the layers found so far.
                if (k1 < 0)
                {
                    break;
                }

                boolean flag1 = true;

                // Layer j1 is the square from x-j1 to x+j1 and z-j1 to z+j1, e.g. 3x3 for layer 1
                // and 9x9 for layer 4; the inner break plus the flag1 test leave both loops at the
                // first wrong block.
                for (int l1 = j - j1; l1 <= j + j1 && flag1; ++l1)
                {
                    for (int i2 = l - j1; i2 <= l + j1; ++i2)
                    {
                        Block block = this.world.getBlockState(new GridVector(l1, k1, i2)).getBlock();

                        // Each block may be any of iron, gold, diamond or emerald, so mixed layers
                        // count.
                        if (block != Blocks.IRON_BLOCK && block != Blocks.goldBlock && block != Blocks.DIAMOND_BLOCK && block != Blocks.EMERALD_BLOCK)
                        {
                            flag1 = false;
                            break;
                        }
                    }
                }

                if (!flag1)
                {
                    break;
                }
            }

            // With no complete layer there are no effects, even under a clear beam.
            if (this.level == 0)
            {
                this.active = false;
            }
        }

        // On the server, awards the achievement only when this scan raises the level to 4 from
        // something lower, to players in a box around the beacon and the four layers below it
        // grown by 10, 5 and 10.
        if (!this.world.isRemote && this.level == 4 && i < this.level)
        {
            for (EntityPlayer entityplayer : this.world.getEntitiesWithinAABB(EntityPlayer.class, (new BoundingBox((double)j, (double)k, (double)l, (double)j, (double)(k - 4), (double)l)).grow(10.0D, 5.0D, 10.0D)))
            {
                entityplayer.addStat(Achievements.CONSTRUCT_BEACON);
            }
        }
    }

    @Override
    public void writeData(CompoundTag tag)
    {
        super.writeData(tag);
        tag.putInt(StringTable2.strings[0x481 & ~0x2c5e], this.primaryPower);
        tag.putInt(StringTable2.strings[0x86 & 0x47cb], this.secondaryPower);
        tag.putInt(StringTable2.strings[0x64c3 & 0x1093], this.level);
    }

    @Override
    public Packet getUpdatePacket()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        // Sends the full saved state, including level and both powers, with the block position.
        this.writeData(nbttagcompound);
        return new LevelDataPacket(this.pos, 3, nbttagcompound);
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player)
    {
        // Refuses if another block entity now holds this position; otherwise the player must be
        // within 8 blocks of the block's center, since 64 is 8 squared.
        return this.world.getTileEntity(this.pos) != this ? false : player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean triggerEvent(int id, int type)
    {
        // Event id 1 forces an immediate rescan and effect pass; other ids go to the parent class.
        if (id == 1)
        {
            this.updateBeam();
            return true;
        }
        else
        {
            return super.triggerEvent(id, type);
        }
    }

    public List<BeamSegment> getBeamSegments()
    {
        return this.beamSegments;
    }

    public float getAnimProgress()
    {
        // An inactive beam reports 0 without touching the saved time or progress.
        if (!this.active)
        {
            return 0.0F;
        }
        else
        {
            // Ticks since the previous call; a gap over 1 pulls progress back by gap/40, e.g. 10
            // missed ticks from 1.0 leave 0.75 before the step below.
            int i = (int)(this.world.getTotalWorldTime() - this.lastWorldTime);
            this.lastWorldTime = this.world.getTotalWorldTime();

            if (i > 1)
            {
                this.animProgress -= (float)i / 40.0F;

                if (this.animProgress < 0.0F)
                {
                    this.animProgress = 0.0F;
                }
            }

            // Each call adds 0.025, so 40 calls in a row reach the cap of 1.
            this.animProgress += 0.025F;

            if (this.animProgress > 1.0F)
            {
                this.animProgress = 1.0F;
            }

            return this.animProgress;
        }
    }

    @Override
    public int getSizeInventory()
    {
        return 1;
    }

    @Override
    public ItemStack getStackInSlot(int index)
    {
        return index == 0 ? this.paymentSlot : null;
    }

    @Override
    public ItemStack decrStackSize(int index, int count)
    {
        if (index == 0 && this.paymentSlot != null)
        {
            // Taking at least the whole count hands over the stored stack and empties the slot; a
            // smaller count, e.g. 2 of 5, leaves 3 and returns a new stack of 2 with the same item
            // and damage.
            if (count >= this.paymentSlot.count)
            {
                ItemStack itemstack1 = this.paymentSlot;
                this.paymentSlot = null;
                return itemstack1;
            }
            else
            {
                this.paymentSlot.count -= count;
                return new ItemStack(this.paymentSlot.getItem(), count, this.paymentSlot.getRawDamage());
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index)
    {
        if (index == 0 && this.paymentSlot != null)
        {
            // Empties the slot and returns whatever it held.
            ItemStack itemstack = this.paymentSlot;
            this.paymentSlot = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack)
    {
        // Indices other than 0 are ignored.
        if (index == 0)
        {
            this.paymentSlot = stack;
        }
    }

    @Override
    public String getName()
    {
        // Uses the custom name when it is non-empty, else a fixed name from the string table.
        return this.isActive() ? this.customName : StringTable2.strings[0x1885 & 0x4ee];
    }

    @Override
    public boolean isActive()
    {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name)
    {
        this.customName = name;
    }

    @Override
    public int getFieldCount()
    {
        // Matches ids 0 to 2 in getField and setField.
        return 3;
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack)
    {
        // Accepts four payment items; the index is not checked because there is only one slot.
        return stack.getItem() == Items.item164 || stack.getItem() == Items.diamond || stack.getItem() == Items.goldIngot || stack.getItem() == Items.ironIngot;
    }

    @Override
    public void openInventory(EntityPlayer player)
    {
    }

    @Override
    public void closeInventory(EntityPlayer player)
    {
    }

    @Override
    public int getField(int id)
    {
        switch (id)
        {
            case 0:
                return this.level;

            case 1:
                return this.primaryPower;

            case 2:
                return this.secondaryPower;

            default:
                return 0;
        }
    }

    @Override
    public void setField(int id, int value)
    {
        switch (id)
        {
            case 0:
                // Level is stored as given; only the two powers are filtered.
                this.level = value;
                break;

            case 1:
                this.primaryPower = this.validEffect(value);
                break;

            case 2:
                this.secondaryPower = this.validEffect(value);
        }
    }

    @Override
    public int getInventoryStackLimit()
    {
        // One payment item at a time.
        return 1;
    }

    @Override
    public void clear()
    {
        this.paymentSlot = null;
    }

    @Override
    public AbstractContainer createContainer(Inventory inv, EntityPlayer player)
    {
        return new PlayerInventoryContainer(inv, this);
    }

    /**
     * Returns the id unchanged if it names one of the beacon's effects, else 0.
     */
    private int validEffect(int id)
    {
        // The id must lie within effectArray and name a non-null entry before any comparison, so
        // negative or too large ids give 0.
        if (id >= 0 && id < KeyMapping.effectArray.length && KeyMapping.effectArray[id] != null)
        {
            KeyMapping effect = KeyMapping.effectArray[id];
            // Returns the id only for the six beacon effects and 0 for any other effect.
            return effect != KeyMapping.speedEffect && effect != KeyMapping.luckEffect && effect != KeyMapping.glowingEffect && effect != KeyMapping.nauseaEffect && effect != KeyMapping.strengthEffect && effect != KeyMapping.instantHealthEffect ? 0 : id;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public double getMaxRenderDistance()
    {
        return 65536.0D;
    }
}
