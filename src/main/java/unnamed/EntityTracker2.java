/*
 * Keeps one server entity in step with the players who see it. tick takes the nearby players. On
 * the first tick, and whenever the entity has moved more than 4 blocks since the last check, it
 * runs updatePlayer over those players. updatePlayer sends the full spawn sequence to players who
 * newly qualify and queues removal for tracking players now out of range. The rest of tick
 * compares the current fixed-point position, angles and motion with the last values sent, and
 * broadcasts through sendToTracking only the changes that pass a threshold.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker2
{
    /**
     * Counts calls to tick. The 60-tick, 10-tick and updateFrequency schedules read it, and so
     * does the rule that skips movement packets on the very first tick.
     */
    public int tickCounter;
    public int lastEncodedPitch;
    /**
     * Together with the other lastEncoded fields, this holds the last position and angles sent, in
     * fixed-point units. The constructor seeds these values, and tick advances them only when a
     * change passes its threshold.
     */
    public int lastEncodedX;
    /**
     * Stays false until the first tick, so the first tick always re-evaluates the nearby players.
     */
    private boolean positionInitialized;
    private static final Logger LOGGER = LogManager.getLogger();
    public double lastMotionY;
    public double lastMotionZ;
    public int lastEncodedY;
    /**
     * Players that currently have the entity spawned. Every broadcast goes to them, and only
     * updatePlayer adds to this set.
     */
    public Set<Player> trackingPlayers = Sets.newHashSet();
    public int lastEncodedHeadYaw;
    /**
     * True only on ticks where the nearby players were re-evaluated; every tick clears it at the
     * start.
     */
    public boolean needsFullSync;
    public int lastEncodedYaw;
    public int trackingRange;
    /**
     * Counts relative moves since the last absolute position packet. Once it passes 400, the next
     * update sends an absolute packet.
     */
    private int updatesSinceFullSync;
    public int lastEncodedZ;
    /**
     * The entity being ridden when the last riding packet was sent; tick compares it with the
     * current one to detect a change.
     */
    private Entity lastLeashed;
    public int updateFrequency;
    /**
     * Entity position at the last player re-evaluation. Moving more than 4 blocks from it triggers
     * the next re-evaluation.
     */
    private double lastSyncX;
    private double lastSyncZ;
    private double lastSyncY;
    /**
     * When true, changes in motion are broadcast as Velocity packets and new trackers also receive
     * the current velocity.
     */
    private final boolean trackMotion;
    public Entity trackedEntity;
    private boolean lastOnGround;
    public double lastMotionX;
    /**
     * Set to true after an update spent riding. The base position was refreshed then without being
     * sent, so the next free update must send an absolute position.
     */
    private boolean wasStationary;

    /**
     * Builds the packet that makes the entity appear for one player. The first matching instanceof
     * branch wins, so a new type must go before any branch for a supertype it extends. An unlisted
     * type throws IllegalArgumentException. A dead entity only logs a warning and is still
     * spawned.
     */
    private Packet createSpawnPacket()
    {
        if (this.trackedEntity.isDead)
        {
            LOGGER.warn(ContainerKeys.strings[0x226d & 0x6fd]);
        }

        if (this.trackedEntity instanceof Container)
        {
            return new SpawnObjectPacket(this.trackedEntity, 2, 1);
        }
        else if (this.trackedEntity instanceof Player)
        {
            return new EntitySnapshot((EntityPlayer)this.trackedEntity);
        }
        else if (this.trackedEntity instanceof AbstractMinecart)
        {
            AbstractMinecart entityminecart = (AbstractMinecart)this.trackedEntity;
            return new SpawnObjectPacket(this.trackedEntity, 10, entityminecart.getMinecartType().getId());
        }
        else if (this.trackedEntity instanceof RowBoat)
        {
            return new SpawnObjectPacket(this.trackedEntity, 1);
        }
        else if (this.trackedEntity instanceof Animal)
        {
            // Records the head yaw carried by the spawn so that tick's head-rotation check starts
            // from it. For example, 90 degrees encodes as 64.
            this.lastEncodedHeadYaw = MathHelper.floor(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
            return new SpawnLivingEntityPacket((LivingEntity)this.trackedEntity);
        }
        else if (this.trackedEntity instanceof FishHook)
        {
            Entity entity = ((FishHook)this.trackedEntity).angler;
            // Uses the angler's id when there is one, otherwise the hook's own id.
            return new SpawnObjectPacket(this.trackedEntity, 90, entity != null ? entity.getEntityId() : this.trackedEntity.getEntityId());
        }
        else if (this.trackedEntity instanceof Arrow)
        {
            Entity entity1 = ((Arrow)this.trackedEntity).shooter;
            // Same fallback as above, using the shooter's id.
            return new SpawnObjectPacket(this.trackedEntity, 60, entity1 != null ? entity1.getEntityId() : this.trackedEntity.getEntityId());
        }
        else if (this.trackedEntity instanceof ThrownPotion3)
        {
            return new SpawnObjectPacket(this.trackedEntity, 61);
        }
        else if (this.trackedEntity instanceof ThrownPotion)
        {
            return new SpawnObjectPacket(this.trackedEntity, 73, ((ThrownPotion)this.trackedEntity).getPotionData());
        }
        else if (this.trackedEntity instanceof ThrownXpBottleEntity)
        {
            return new SpawnObjectPacket(this.trackedEntity, 75);
        }
        else if (this.trackedEntity instanceof ThrownDamageEntity)
        {
            return new SpawnObjectPacket(this.trackedEntity, 65);
        }
        else if (this.trackedEntity instanceof HomingEntity)
        {
            return new SpawnObjectPacket(this.trackedEntity, 72);
        }
        else if (this.trackedEntity instanceof EntityXpOrb)
        {
            return new SpawnObjectPacket(this.trackedEntity, 76);
        }
        else if (this.trackedEntity instanceof AbstractProjectile)
        {
            AbstractProjectile entitythrowable = (AbstractProjectile)this.trackedEntity;
            // Starts at 63, which the two subtype checks below may replace with 64 or 66.
            int i = 63;

            if (this.trackedEntity instanceof ThrownSnowball)
            {
                i = 64;
            }
            else if (this.trackedEntity instanceof ThrownPotion2)
            {
                i = 66;
            }

            SpawnObjectPacket spawnobjectpacket;

            if (entitythrowable.shooter != null)
            {
                spawnobjectpacket = new SpawnObjectPacket(this.trackedEntity, i, ((AbstractProjectile)this.trackedEntity).shooter.getEntityId());
            }
            else
            {
                // With no shooter, 0 is sent where an entity id would go.
                spawnobjectpacket = new SpawnObjectPacket(this.trackedEntity, i, 0);
            }

            // Acceleration is scaled by 8000 and truncated toward zero: 0.1 becomes 800, and
            // -0.00005 becomes 0.
            spawnobjectpacket.setVelocityX((int)(entitythrowable.accelerationX * 8000.0D));
            spawnobjectpacket.setVelocityY((int)(entitythrowable.accelerationY * 8000.0D));
            spawnobjectpacket.setVelocityZ((int)(entitythrowable.accelerationZ * 8000.0D));
            return spawnobjectpacket;
        }
        else if (this.trackedEntity instanceof EggProjectile)
        {
            return new SpawnObjectPacket(this.trackedEntity, 62);
        }
        else if (this.trackedEntity instanceof PrimedTnt)
        {
            return new SpawnObjectPacket(this.trackedEntity, 50);
        }
        else if (this.trackedEntity instanceof BlockPlacingEntity)
        {
            return new SpawnObjectPacket(this.trackedEntity, 51);
        }
        else if (this.trackedEntity instanceof EntityFallingBlock)
        {
            EntityFallingBlock entityfallingblock = (EntityFallingBlock)this.trackedEntity;
            return new SpawnObjectPacket(this.trackedEntity, 70, Block.getCombinedId(entityfallingblock.getBlockState()));
        }
        else if (this.trackedEntity instanceof SlottedEntity)
        {
            return new SpawnObjectPacket(this.trackedEntity, 78);
        }
        else if (this.trackedEntity instanceof Painting)
        {
            return new ObjectRecord((Painting)this.trackedEntity);
        }
        else if (this.trackedEntity instanceof FlowerPot)
        {
            FlowerPot entityarmorstand = (FlowerPot)this.trackedEntity;
            SpawnObjectPacket spawnobjectpacket2 = new SpawnObjectPacket(this.trackedEntity, 71, entityarmorstand.facing.getHorizontalIndex());
            GridVector blockpos1 = entityarmorstand.getBlockPos();
            // Block coordinates times 32 give the fixed-point position; for example, block x 5
            // becomes 160.
            spawnobjectpacket2.setX(MathHelper.floor(blockpos1.getX() * 32));
            spawnobjectpacket2.setY(MathHelper.floor(blockpos1.getY() * 32));
            spawnobjectpacket2.setZ(MathHelper.floor(blockpos1.getZ() * 32));
            return spawnobjectpacket2;
        }
        else if (this.trackedEntity instanceof LeashKnotEntity)
        {
            LeashKnotEntity entityleashknot = (LeashKnotEntity)this.trackedEntity;
            SpawnObjectPacket spawnobjectpacket1 = new SpawnObjectPacket(this.trackedEntity, 77);
            GridVector blockpos = entityleashknot.getBlockPos();
            // Same block-to-fixed-point conversion as in the branch above.
            spawnobjectpacket1.setX(MathHelper.floor(blockpos.getX() * 32));
            spawnobjectpacket1.setY(MathHelper.floor(blockpos.getY() * 32));
            spawnobjectpacket1.setZ(MathHelper.floor(blockpos.getZ() * 32));
            return spawnobjectpacket1;
        }
        else if (this.trackedEntity instanceof ExperienceOrb)
        {
            return new BlockBounds((ExperienceOrb)this.trackedEntity);
        }
        else
        {
            // Reached by any entity type not listed above.
            throw new IllegalArgumentException(ContainerKeys.strings[0x426e & 0x226e] + this.trackedEntity.getClass() + StringTable4.strings[0x23fd & 0x1b7f]);
        }
    }

    /**
     * Runs updatePlayer for each element in list order. Each element must be a Player at runtime,
     * or the cast throws ClassCastException.
     */
    public void addPlayers(List<EntityPlayer> playersFound)
    {
        for (int i = 0; i < playersFound.size(); ++i)
        {
            this.updatePlayer((Player)playersFound.get(i));
        }
    }

    /**
     * Decides whether one player should see the entity. The tracked entity itself is always
     * skipped. A player in range who is not yet tracking is added and sent the spawn sequence, but
     * only when canSee holds or the entity forces spawning. A tracking player now out of range is
     * dropped. A player already tracking and still in range is sent nothing.
     */
    public void updatePlayer(Player player)
    {
        if (player != this.trackedEntity)
        {
            if (this.isInRange(player))
            {
                if (!this.trackingPlayers.contains(player) && (this.canSee(player) || this.trackedEntity.forceSpawn))
                {
                    this.trackingPlayers.add(player);
                    // The spawn packet goes first, so every later packet in this block refers to
                    // an entity the player has just been sent.
                    Packet packet = this.createSpawnPacket();
                    player.connection.sendPacket(packet);

                    if (!this.trackedEntity.getDataWatcher().isEmpty())
                    {
                        // Sends a full metadata snapshot (the true flag), but only when the
                        // watcher holds entries.
                        player.connection.sendPacket(new ListedEntry(this.trackedEntity.getEntityId(), this.trackedEntity.getDataWatcher(), true));
                    }

                    CompoundTag nbttagcompound = this.trackedEntity.getSyncTag();

                    if (nbttagcompound != null)
                    {
                        player.connection.sendPacket(new ObjectRef(this.trackedEntity.getEntityId(), nbttagcompound));
                    }

                    if (this.trackedEntity instanceof LivingEntity)
                    {
                        AttributeMap baseattributemap = (AttributeMap)((LivingEntity)this.trackedEntity).getAttributeMap();
                        Collection<AttributeInstance> collection = baseattributemap.collectWatchedInstances();

                        if (!collection.isEmpty())
                        {
                            player.connection.sendPacket(new GroupedEntry(this.trackedEntity.getEntityId(), collection));
                        }
                    }

                    // Resets the motion baseline on each new spawn. tick's next velocity check,
                    // which serves all trackers, then measures change from the values just sent.
                    this.lastMotionX = this.trackedEntity.motionX;
                    this.lastMotionY = this.trackedEntity.motionY;
                    this.lastMotionZ = this.trackedEntity.motionZ;

                    // Velocity is sent separately only for motion-tracked entities whose spawn
                    // packet was not a SpawnLivingEntityPacket.
                    if (this.trackMotion && !(packet instanceof SpawnLivingEntityPacket))
                    {
                        player.connection.sendPacket(new Velocity(this.trackedEntity.getEntityId(), this.trackedEntity.motionX, this.trackedEntity.motionY, this.trackedEntity.motionZ));
                    }

                    if (this.trackedEntity.ridingEntity != null)
                    {
                        player.connection.sendPacket(new ReferenceEntry(0, this.trackedEntity, this.trackedEntity.ridingEntity));
                    }

                    if (this.trackedEntity instanceof OwnableMob && ((OwnableMob)this.trackedEntity).getOwner() != null)
                    {
                        player.connection.sendPacket(new ReferenceEntry(1, this.trackedEntity, ((OwnableMob)this.trackedEntity).getOwner()));
                    }

                    if (this.trackedEntity instanceof LivingEntity)
                    {
                        // Checks equipment slots 0 through 4 and sends one packet for each
                        // non-null stack.
                        for (int i = 0; i < 5; ++i)
                        {
                            ItemStack itemstack = ((LivingEntity)this.trackedEntity).getEquipmentInSlot(i);

                            if (itemstack != null)
                            {
                                player.connection.sendPacket(new ItemSlot(this.trackedEntity.getEntityId(), i, itemstack));
                            }
                        }
                    }

                    if (this.trackedEntity instanceof EntityPlayer)
                    {
                        EntityPlayer entityplayer = (EntityPlayer)this.trackedEntity;

                        if (entityplayer.isSleeping())
                        {
                            // A tracked player who is asleep also gets a packet carrying its block
                            // position.
                            player.connection.sendPacket(new EntityRef(entityplayer, new GridVector(this.trackedEntity)));
                        }
                    }

                    if (this.trackedEntity instanceof LivingEntity)
                    {
                        for (PotionEffect potioneffect : ((LivingEntity)this.trackedEntity).getActivePotionEffects())
                        {
                            player.connection.sendPacket(new ScoredEntity(this.trackedEntity.getEntityId(), potioneffect));
                        }
                    }
                }
            }
            else if (this.trackingPlayers.contains(player))
            {
                this.trackingPlayers.remove(player);
                player.queueEntityRemoval(this.trackedEntity);
            }
        }
    }

    /**
     * Drops the player and queues the entity's removal on that player's side. Nothing happens if
     * the player was not tracking.
     */
    public void removePlayer(Player player)
    {
        if (this.trackingPlayers.contains(player))
        {
            this.trackingPlayers.remove(player);
            player.queueEntityRemoval(this.trackedEntity);
        }
    }

    public void tick(List<EntityPlayer> nearbyPlayers)
    {
        this.needsFullSync = false;

        // A squared distance above 16 means more than 4 blocks from the last check. For example,
        // moving 3 blocks on x and 3 on z gives 18 and triggers a re-evaluation, while 2 and 2
        // gives 8 and does not.
        if (!this.positionInitialized || this.trackedEntity.getDistanceSq(this.lastSyncX, this.lastSyncY, this.lastSyncZ) > 16.0D)
        {
            this.lastSyncX = this.trackedEntity.posX;
            this.lastSyncY = this.trackedEntity.posY;
            this.lastSyncZ = this.trackedEntity.posZ;
            this.positionInitialized = true;
            this.needsFullSync = true;
            this.addPlayers(nearbyPlayers);
        }

        // Resends the riding link when the ridden entity changes, including a change to null, and
        // every 60 ticks while the entity is riding.
        if (this.lastLeashed != this.trackedEntity.ridingEntity || this.trackedEntity.ridingEntity != null && this.tickCounter % 60 == 0)
        {
            this.lastLeashed = this.trackedEntity.ridingEntity;
            this.sendToTracking(new ReferenceEntry(0, this.trackedEntity, this.trackedEntity.ridingEntity));
        }

        // Every 10 ticks, a FlowerPot holding a map item updates the map for each nearby player,
        // not only the tracking ones. It sends any packet the map produces.
        if (this.trackedEntity instanceof FlowerPot && this.tickCounter % 10 == 0)
        {
            ItemStack itemstack = ((FlowerPot)this.trackedEntity).getFlowerStack();

            if (itemstack != null && itemstack.getItem() instanceof MapItem)
            {
                ChunkTarget mapdata = Items.filledMap.getOrCreateMapState(itemstack, this.trackedEntity.world);

                for (EntityPlayer entityplayer : nearbyPlayers)
                {
                    Player entityplayermp = (Player)entityplayer;
                    mapdata.updateTrackers(entityplayermp, itemstack);
                    Packet packet = Items.filledMap.useItem(itemstack, this.trackedEntity.world, entityplayermp);

                    if (packet != null)
                    {
                        entityplayermp.connection.sendPacket(packet);
                    }
                }
            }

            // Metadata and attribute changes are also flushed on these 10-tick steps.
            this.sendDirtyPackets();
        }

        // Updates run on multiples of updateFrequency, which must be nonzero because it is a
        // modulo divisor. They also run early when the entity is flagged airborne or its metadata
        // is dirty.
        if (this.tickCounter % this.updateFrequency == 0 || this.trackedEntity.isAirBorne || this.trackedEntity.getDataWatcher().isDirty())
        {
            if (this.trackedEntity.ridingEntity == null)
            {
                ++this.updatesSinceFullSync;
                // positions are sent as fixed-point values (1/32 block), angles as 1/256 of a turn
                int k3 = MathHelper.floor(this.trackedEntity.posX * 32.0D);
                int l3 = MathHelper.floor(this.trackedEntity.posY * 32.0D);
                int i4 = MathHelper.floor(this.trackedEntity.posZ * 32.0D);
                int k = MathHelper.floor(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
                int l = MathHelper.floor(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
                // Deltas from the last position sent, in 1/32 block. For example, moving from x
                // 10.0 (320) to x 10.25 (328) gives 8.
                int i1 = k3 - this.lastEncodedX;
                int j1 = l3 - this.lastEncodedY;
                int k1 = i4 - this.lastEncodedZ;
                Packet packet1 = null;
                // Position counts as changed at 4 units (1/8 block) on any axis, and on every 60th
                // tick regardless of movement.
                boolean flag = Math.abs(i1) >= 4 || Math.abs(j1) >= 4 || Math.abs(k1) >= 4 || this.tickCounter % 60 == 0;
                // Rotation counts as changed at 4 units, which is about 5.6 degrees.
                boolean flag1 = Math.abs(k - this.lastEncodedYaw) >= 4 || Math.abs(l - this.lastEncodedPitch) >= 4;

                // The very first tick builds no movement packet, except for arrows.
                if (this.tickCounter > 0 || this.trackedEntity instanceof Arrow)
                {
                    // A relative packet is used only when every delta fits a signed byte
                    // (-128..127, just under 4 blocks), the relative-move count is at most 400,
                    // the entity was not riding last update, and its ground state is unchanged.
                    // Otherwise an absolute position is sent.
                    if (i1 >= -128 && i1 < 128 && j1 >= -128 && j1 < 128 && k1 >= -128 && k1 < 128 && this.updatesSinceFullSync <= 400 && !this.wasStationary && this.lastOnGround == this.trackedEntity.onGround)
                    {
                        // If only position changed, a position-only packet is sent; if only
                        // rotation changed, a rotation-only one. If both changed, or the entity is
                        // an arrow, the combined packet is sent. If neither changed, packet1 stays
                        // null.
                        if ((!flag || !flag1) && !(this.trackedEntity instanceof Arrow))
                        {
                            if (flag)
                            {
                                packet1 = new FlaggedEntity(this.trackedEntity.getEntityId(), (byte)i1, (byte)j1, (byte)k1, this.trackedEntity.onGround);
                            }
                            else if (flag1)
                            {
                                packet1 = new TimedEntity(this.trackedEntity.getEntityId(), (byte)k, (byte)l, this.trackedEntity.onGround);
                            }
                        }
                        else
                        {
                            packet1 = new ExtendedEntity(this.trackedEntity.getEntityId(), (byte)i1, (byte)j1, (byte)k1, (byte)k, (byte)l, this.trackedEntity.onGround);
                        }
                    }
                    else
                    {
                        // The absolute packet resets the relative-move count and records the
                        // ground state it carries.
                        this.lastOnGround = this.trackedEntity.onGround;
                        this.updatesSinceFullSync = 0;
                        packet1 = new PlacedEntity(this.trackedEntity.getEntityId(), k3, l3, i4, (byte)k, (byte)l, this.trackedEntity.onGround);
                    }
                }

                if (this.trackMotion)
                {
                    double d0 = this.trackedEntity.motionX - this.lastMotionX;
                    double d1 = this.trackedEntity.motionY - this.lastMotionY;
                    double d2 = this.trackedEntity.motionZ - this.lastMotionZ;
                    // Velocity is resent when its change exceeds 0.02 in length, compared in
                    // squared form. A change of 0.01 on each axis gives 0.0003, which is under
                    // 0.0004, so it is held back. Velocity is also resent when any nonzero change
                    // brings the entity to a full stop.
                    double d3 = 0.02D;
                    double d4 = d0 * d0 + d1 * d1 + d2 * d2;

                    if (d4 > d3 * d3 || d4 > 0.0D && this.trackedEntity.motionX == 0.0D && this.trackedEntity.motionY == 0.0D && this.trackedEntity.motionZ == 0.0D)
                    {
                        this.lastMotionX = this.trackedEntity.motionX;
                        this.lastMotionY = this.trackedEntity.motionY;
                        this.lastMotionZ = this.trackedEntity.motionZ;
                        this.sendToTracking(new Velocity(this.trackedEntity.getEntityId(), this.lastMotionX, this.lastMotionY, this.lastMotionZ));
                    }
                }

                if (packet1 != null)
                {
                    this.sendToTracking(packet1);
                }

                this.sendDirtyPackets();

                // The base advances only when a change passed its threshold, so small moves
                // accumulate. For example, two moves of 3 units add up to 6 and are sent on the
                // second update.
                if (flag)
                {
                    this.lastEncodedX = k3;
                    this.lastEncodedY = l3;
                    this.lastEncodedZ = i4;
                }

                if (flag1)
                {
                    this.lastEncodedYaw = k;
                    this.lastEncodedPitch = l;
                }

                this.wasStationary = false;
            }
            else
            {
                // While riding, only rotation is broadcast.
                int j = MathHelper.floor(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
                int i = MathHelper.floor(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
                boolean flag2 = Math.abs(j - this.lastEncodedYaw) >= 4 || Math.abs(i - this.lastEncodedPitch) >= 4;

                if (flag2)
                {
                    this.sendToTracking(new TimedEntity(this.trackedEntity.getEntityId(), (byte)j, (byte)i, this.trackedEntity.onGround));
                    this.lastEncodedYaw = j;
                    this.lastEncodedPitch = i;
                }

                // Refreshes the base position without sending it; this is why wasStationary forces
                // an absolute packet on the next free update.
                this.lastEncodedX = MathHelper.floor(this.trackedEntity.posX * 32.0D);
                this.lastEncodedY = MathHelper.floor(this.trackedEntity.posY * 32.0D);
                this.lastEncodedZ = MathHelper.floor(this.trackedEntity.posZ * 32.0D);
                this.sendDirtyPackets();
                this.wasStationary = true;
            }

            // Head yaw uses the same 256-step encoding and 4-unit threshold, whether or not the
            // entity is riding.
            int i2 = MathHelper.floor(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);

            if (Math.abs(i2 - this.lastEncodedHeadYaw) >= 4)
            {
                this.sendToTracking(new LinkedEntity(this.trackedEntity, (byte)i2));
                this.lastEncodedHeadYaw = i2;
            }

            // Clearing the airborne flag stops it from forcing updates until something sets it
            // again.
            this.trackedEntity.isAirBorne = false;
        }

        ++this.tickCounter;

        // A velocity change flagged on the entity is sent outside the update schedule, to the
        // trackers and also to the entity itself if it is a player. The flag is then cleared.
        if (this.trackedEntity.velocityChanged)
        {
            this.sendToTrackingAndSelf(new Velocity(this.trackedEntity));
            this.trackedEntity.velocityChanged = false;
        }
    }

    /**
     * The tracked player also gets the packet directly, because updatePlayer never adds the entity
     * to its own tracking set.
     */
    public void sendToTrackingAndSelf(Packet packetIn)
    {
        this.sendToTracking(packetIn);

        if (this.trackedEntity instanceof Player)
        {
            ((Player)this.trackedEntity).connection.sendPacket(packetIn);
        }
    }

    /**
     * Queues removal on every tracking player's side but leaves the set itself unchanged.
     */
    public void removeAllPlayers()
    {
        for (Player entityplayermp : this.trackingPlayers)
        {
            entityplayermp.queueEntityRemoval(this.trackedEntity);
        }
    }

    public void sendToTracking(Packet packetIn)
    {
        for (Player entityplayermp : this.trackingPlayers)
        {
            entityplayermp.connection.sendPacket(packetIn);
        }
    }

    /**
     * Trackers are equal when they track the same entity id, and hashCode returns that id to
     * match, so a hash set holds one tracker per id.
     */
    @Override
    public boolean equals(Object other)
    {
        return other instanceof EntityTracker2 ? ((EntityTracker2)other).trackedEntity.getEntityId() == this.trackedEntity.getEntityId() : false;
    }

    @Override
    public int hashCode()
    {
        return this.trackedEntity.getEntityId();
    }

    /**
     * Seeds the last-sent values from the entity's current state, so the first deltas in tick are
     * measured from where tracking began. For example, posX 10.5 is stored as 336, and yaw 90 as
     * 64.
     */
    public EntityTracker2(Entity entityIn, int trackingRangeIn, int updateFrequencyIn, boolean sendVelocityUpdatesIn)
    {
        this.trackedEntity = entityIn;
        this.trackingRange = trackingRangeIn;
        this.updateFrequency = updateFrequencyIn;
        this.trackMotion = sendVelocityUpdatesIn;
        this.lastEncodedX = MathHelper.floor(entityIn.posX * 32.0D);
        this.lastEncodedY = MathHelper.floor(entityIn.posY * 32.0D);
        this.lastEncodedZ = MathHelper.floor(entityIn.posZ * 32.0D);
        this.lastEncodedYaw = MathHelper.floor(entityIn.rotationYaw * 256.0F / 360.0F);
        this.lastEncodedPitch = MathHelper.floor(entityIn.rotationPitch * 256.0F / 360.0F);
        this.lastEncodedHeadYaw = MathHelper.floor(entityIn.getRotationYawHead() * 256.0F / 360.0F);
        this.lastOnGround = entityIn.onGround;
    }

    /**
     * Range is a square on x and z, centred on the last encoded position; y is ignored. For
     * example, encoded x 350 gives 10, so with range 64 a player at x 75 is out and one at x 74 is
     * in. The entity's canSeeOther check must also pass.
     */
    public boolean isInRange(Player player)
    {
        // the encoded position is turned back into whole blocks
        double d0 = player.posX - this.lastEncodedX / 32;
        double d1 = player.posZ - this.lastEncodedZ / 32;
        return d0 >= (double)(-this.trackingRange) && d0 <= (double)this.trackingRange && d1 >= (double)(-this.trackingRange) && d1 <= (double)this.trackingRange && this.trackedEntity.canSeeOther(player);
    }

    /**
     * Flushes changed metadata (the false flag) and the watched attributes to the trackers and to
     * the entity itself. For a living entity, the watched set is cleared on every call, even when
     * it is empty.
     */
    private void sendDirtyPackets()
    {
        DataWatcher datawatcher = this.trackedEntity.getDataWatcher();

        if (datawatcher.isDirty())
        {
            this.sendToTrackingAndSelf(new ListedEntry(this.trackedEntity.getEntityId(), datawatcher, false));
        }

        if (this.trackedEntity instanceof LivingEntity)
        {
            AttributeMap baseattributemap = (AttributeMap)((LivingEntity)this.trackedEntity).getAttributeMap();
            Set<AttributeInstance> set = baseattributemap.getWatchedInstances();

            if (!set.isEmpty())
            {
                this.sendToTrackingAndSelf(new GroupedEntry(this.trackedEntity.getEntityId(), set));
            }

            set.clear();
        }
    }

    /**
     * Same effect as removePlayer, except that removal is queued before the player is dropped from
     * the set.
     */
    public void stopTracking(Player player)
    {
        if (this.trackingPlayers.contains(player))
        {
            player.queueEntityRemoval(this.trackedEntity);
            this.trackingPlayers.remove(player);
        }
    }

    /**
     * Defers to the server's forced chunk manager, passing the entity's chunk coordinates.
     * updatePlayer requires this check, or forceSpawn, before spawning the entity for a player.
     */
    private boolean canSee(Player player)
    {
        return player.getServer().getForcedChunkManager().needsChunkUpdate(player, this.trackedEntity.chunkCoordX, this.trackedEntity.chunkCoordZ);
    }
}
