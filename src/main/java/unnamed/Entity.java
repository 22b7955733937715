package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Base of everything that lives in a world and moves: position, motion and rotation, the bounding
 * box and collision-checked movement, water, lava and fire, falling, riding, synced data (watched
 * slots 0 to 4 are taken here), saving to and loading from NBT, and the hooks subclasses override.
 */
public abstract class Entity implements CommandSender {
    /**
     * Keys and labels this class writes. Their text is hidden like the rest of the program's
     * strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[36];
    private static int nextEntityId;
    private int entityId;
    public double renderDistanceWeight;
    /** Blocks placing a block into this entity's space. */
    public boolean preventEntitySpawning;
    public Entity riddenByEntity;
    public Entity ridingEntity;
    public World world;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double posX;
    public double posY;
    public double posZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    private BoundingBox boundingBox;
    public boolean onGround;
    public boolean isCollidedHorizontally;
    public boolean isCollidedVertically;
    public boolean isCollided;
    public boolean velocityChanged;
    protected boolean isInWeb;
    public boolean isDead;
    public float width;
    public float height;
    public float prevDistanceWalkedModified;
    public float distanceWalkedModified;
    public float distanceWalkedOnStepModified;
    public float fallDistance;
    private int nextStepDistance;
    /** IPosition at the start of the last tick; renderers interpolate from here. */
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public float stepHeight;
    public boolean noClip;
    /** Fraction of the push that collisions with other entities apply. */
    public float collisionReduction;
    protected Random random;
    public int ticksExisted;
    public int fireResistance;
    private int fire;
    protected boolean inWater;
    public int hurtResistantTime;
    protected boolean firstUpdate;
    protected boolean isImmuneToFire;
    protected DataWatcher dataWatcher;
    private double entityRiderPitchDelta;
    private double entityRiderYawDelta;
    public boolean addedToChunk;
    public int chunkCoordX;
    public int chunkCoordY;
    public int chunkCoordZ;
    /** IPosition last received from the server, in 1/32 blocks (client side). */
    public int serverPosX;
    public int serverPosY;
    public int serverPosZ;
    public boolean ignoreFrustumCheck;
    public boolean isAirBorne;
    public int portalCooldown;
    protected boolean pendingUpdate;
    protected int pendingTicks;
    public int dimension;
    protected GridVector lastPortalPos;
    protected Vec3 lastPortalVec;
    protected Direction teleportDirection;
    private boolean invulnerable;
    protected UUID uniqueId;
    /** Scoreboard entries that results of commands run as this entity are written to. */
    private final SlotNameStore statsStore = new SlotNameStore();
    /**
     * Spawned into its world and shown to players even where chunks are not loaded or watched
     * (a player's saved mount being put back on login).
     */
    public boolean forceSpawn;
    /**
     * The smooth-sneak easing: the client eases it toward 1 while sneaking and toward 0 otherwise,
     * and the biped renderers lower the body by its current value.
     */
    private final Tween sneakAnimation = new Tween();

    public Entity(World world) {
        this.entityId = nextEntityId++;
        this.renderDistanceWeight = 1.0D;
        this.boundingBox = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        this.width = 0.6F;
        this.height = 1.8F;
        this.nextStepDistance = 1;
        this.random = new Random();
        this.fireResistance = 1;
        this.firstUpdate = true;
        this.uniqueId = MathHelper.getRandomUUID(this.random);
        this.world = world;
        this.setPosition(0.0D, 0.0D, 0.0D);

        if (world != null) {
            this.dimension = world.provider.getDimensionId();
        }

        this.dataWatcher = new DataWatcher(this);
        // 0 flag bits, 1 air, 2 custom name, 3 name always shown, 4 silent
        this.dataWatcher.define(0, Byte.valueOf((byte) 0));
        this.dataWatcher.define(1, Short.valueOf((short) 300));
        this.dataWatcher.define(3, Byte.valueOf((byte) 0));
        this.dataWatcher.define(2, "");
        this.dataWatcher.define(4, Byte.valueOf((byte) 0));
        this.entityInit();
    }

    protected abstract void entityInit();

    protected abstract void readEntityFromNBT(CompoundTag tag);

    protected abstract void writeEntityToNBT(CompoundTag tag);

    public int getEntityId() {
        return this.entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    public DataWatcher getDataWatcher() {
        return this.dataWatcher;
    }

    /**
     * Called by the data watcher after a slot got a new value.
     */
    public void onWatchedValueChanged(int id) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Entity && ((Entity) other).entityId == this.entityId;
    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    public void setDead() {
        this.isDead = true;
    }

    public boolean isAlive() {
        return !this.isDead;
    }

    protected void setSize(float width, float height) {
        if (width != this.width || height != this.height) {
            float oldWidth = this.width;
            this.width = width;
            this.height = height;
            BoundingBox box = this.getBoundingBox();
            this.setBoundingBox(new BoundingBox(box.minX, box.minY, box.minZ, box.minX + (double) this.width, box.minY + (double) this.height, box.minZ + (double) this.width));

            // A grown entity is moved back by the growth so it does not end up inside blocks.
            if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
                this.moveEntity((double) (oldWidth - this.width), 0.0D, (double) (oldWidth - this.width));
            }
        }
    }

    /**
     * Turns by mouse-look deltas (already scaled by the sensitivity), 0.15 degrees per unit as
     * free-look turns; pitch stays within -90..90 and the previous rotation moves by the
     * same amount so the turn is not interpolated.
     */
    public void turn(float yaw, float pitch) {
        float oldPitch = this.rotationPitch;
        float oldYaw = this.rotationYaw;
        this.rotationYaw = (float) ((double) this.rotationYaw + (double) yaw * 0.15D);
        this.rotationPitch = (float) ((double) this.rotationPitch - (double) pitch * 0.15D);
        this.rotationPitch = MathHelper.clamp(this.rotationPitch, -90.0F, 90.0F);
        this.prevRotationPitch += this.rotationPitch - oldPitch;
        this.prevRotationYaw += this.rotationYaw - oldYaw;
    }

    protected void setRotation(float yaw, float pitch) {
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    /**
     * Moves the entity and centres its box on x and z, with the box's bottom at y.
     */
    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        float half = this.width / 2.0F;
        this.setBoundingBox(new BoundingBox(x - (double) half, y, z - (double) half, x + (double) half, y + (double) this.height, z + (double) half));
    }

    public void onUpdate() {
        this.onEntityUpdate();
    }

    /**
     * The common part of a tick: previous values, portal, water, fire and lava, and the fall out of
     * the world.
     */
    protected void onEntityUpdate() {
        this.world.profiler.startSection(KEYS[0]);

        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            this.ridingEntity = null;
        }

        this.prevDistanceWalkedModified = this.distanceWalkedModified;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationPitch = this.rotationPitch;
        this.prevRotationYaw = this.rotationYaw;

        if (!this.world.isRemote && this.world instanceof WorldServer) {
            // the section name AbstractMinecart uses for the same portal step
            this.world.profiler.startSection(StringTable2.strings[0x50ac & 0xbf]);
            Clock clock = ((WorldServer) this.world).getWorldHost();
            int maxTime = this.getMaxAir();

            if (this.pendingUpdate) {
                if (clock.isAllowNether()) {
                    if (this.ridingEntity == null && this.pendingTicks++ >= maxTime) {
                        this.pendingTicks = maxTime;
                        this.portalCooldown = this.getPortalCooldown();
                        this.travelToDimension(this.world.provider.getDimensionId() == -1 ? 0 : -1);
                    }

                    this.pendingUpdate = false;
                }
            } else {
                if (this.pendingTicks > 0) {
                    this.pendingTicks -= 4;
                }

                if (this.pendingTicks < 0) {
                    this.pendingTicks = 0;
                }
            }

            if (this.portalCooldown > 0) {
                --this.portalCooldown;
            }

            this.world.profiler.endSection();
        }

        if (this.isSprinting() && !this.isInWater()) {
            this.spawnRunningParticles();
        }

        this.updateFluidState();

        if (this.world.isRemote) {
            this.fire = 0;
        } else if (this.fire > 0) {
            if (this.isImmuneToFire) {
                this.fire -= 4;

                if (this.fire < 0) {
                    this.fire = 0;
                }
            } else {
                // One point of fire damage a second while burning.
                if (this.fire % 20 == 0) {
                    this.attackEntityFrom(DamageSource.lava, 1.0F);
                }

                --this.fire;
            }
        }

        if (this.isInLava()) {
            this.setOnFireFromLava();
            this.fallDistance *= 0.5F;
        }

        if (this.posY < -64.0D) {
            this.kill();
        }

        if (!this.world.isRemote) {
            this.setFlag(0, this.fire > 0);
        }

        this.firstUpdate = false;
        this.world.profiler.endSection();
    }

    /**
     * Ticks a portal must be stood in before it takes the entity.
     */
    public int getMaxAir() {
        return 0;
    }

    protected void setOnFireFromLava() {
        if (!this.isImmuneToFire) {
            this.attackEntityFrom(DamageSource.lava, 4.0F);
            this.setFire(15);
        }
    }

    /**
     * Sets the entity burning for at least the given seconds, shortened by fire protection on its
     * equipment.
     */
    public void setFire(int seconds) {
        int ticks = DamageEnchantment.reduceByProtection(this, seconds * 20);

        if (this.fire < ticks) {
            this.fire = ticks;
        }
    }

    public void extinguish() {
        this.fire = 0;
    }

    /**
     * Called when the entity falls below the world.
     */
    protected void kill() {
        this.setDead();
    }

    /**
     * Moves by the given amounts, stopped by the boxes of blocks and collidable entities, and
     * steps up ledges no higher than stepHeight while on the ground.
     */
    public void moveEntity(double x, double y, double z) {
        if (this.noClip) {
            this.setBoundingBox(this.getBoundingBox().offset(x, y, z));
            this.resetPositionToBB();
            return;
        }

        this.world.profiler.startSection(KEYS[3]);
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;

        if (this.isInWeb) {
            this.isInWeb = false;
            x *= 0.25D;
            y *= 0.05000000074505806D;
            z *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        }

        double wantedX = x;
        double wantedY = y;
        double wantedZ = z;
        boolean sneakingOnGround = this.onGround && this.isSneaking() && this instanceof EntityPlayer;

        if (sneakingOnGround) {
            // A sneaking player does not walk off edges: each axis is cut back in steps of 0.05
            // until there is ground below the moved box.
            double step = 0.05D;

            for (; x != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(x, -1.0D, 0.0D)).isEmpty(); wantedX = x) {
                if (x < step && x >= -step) {
                    x = 0.0D;
                } else if (x > 0.0D) {
                    x -= step;
                } else {
                    x += step;
                }
            }

            for (; z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(0.0D, -1.0D, z)).isEmpty(); wantedZ = z) {
                if (z < step && z >= -step) {
                    z = 0.0D;
                } else if (z > 0.0D) {
                    z -= step;
                } else {
                    z += step;
                }
            }

            for (; x != 0.0D && z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(x, -1.0D, z)).isEmpty(); wantedZ = z) {
                if (x < step && x >= -step) {
                    x = 0.0D;
                } else if (x > 0.0D) {
                    x -= step;
                } else {
                    x += step;
                }

                wantedX = x;

                if (z < step && z >= -step) {
                    z = 0.0D;
                } else if (z > 0.0D) {
                    z -= step;
                } else {
                    z += step;
                }
            }
        }

        List<BoundingBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().stretch(x, y, z));
        BoundingBox startBox = this.getBoundingBox();
        y = clipY(boxes, this.getBoundingBox(), y);
        this.setBoundingBox(this.getBoundingBox().offset(0.0D, y, 0.0D));
        boolean groundBelow = this.onGround || wantedY != y && wantedY < 0.0D;
        x = clipX(boxes, this.getBoundingBox(), x);
        this.setBoundingBox(this.getBoundingBox().offset(x, 0.0D, 0.0D));
        z = clipZ(boxes, this.getBoundingBox(), z);
        this.setBoundingBox(this.getBoundingBox().offset(0.0D, 0.0D, z));

        if (this.stepHeight > 0.0F && groundBelow && (wantedX != x || wantedZ != z)) {
            // Try again from stepHeight higher, once with the rise checked over the whole
            // horizontal move and once over the start only; keep whichever gets farther.
            double plainX = x;
            double plainY = y;
            double plainZ = z;
            BoundingBox plainBox = this.getBoundingBox();
            this.setBoundingBox(startBox);
            y = (double) this.stepHeight;
            List<BoundingBox> stepBoxes = this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().stretch(wantedX, y, wantedZ));

            BoundingBox boxA = this.getBoundingBox();
            BoundingBox sweptA = boxA.stretch(wantedX, 0.0D, wantedZ);
            double riseA = clipY(stepBoxes, sweptA, y);
            boxA = boxA.offset(0.0D, riseA, 0.0D);
            double moveXA = clipX(stepBoxes, boxA, wantedX);
            boxA = boxA.offset(moveXA, 0.0D, 0.0D);
            double moveZA = clipZ(stepBoxes, boxA, wantedZ);
            boxA = boxA.offset(0.0D, 0.0D, moveZA);

            BoundingBox boxB = this.getBoundingBox();
            double riseB = clipY(stepBoxes, boxB, y);
            boxB = boxB.offset(0.0D, riseB, 0.0D);
            double moveXB = clipX(stepBoxes, boxB, wantedX);
            boxB = boxB.offset(moveXB, 0.0D, 0.0D);
            double moveZB = clipZ(stepBoxes, boxB, wantedZ);
            boxB = boxB.offset(0.0D, 0.0D, moveZB);

            double distA = moveXA * moveXA + moveZA * moveZA;
            double distB = moveXB * moveXB + moveZB * moveZB;

            if (distA > distB) {
                x = moveXA;
                z = moveZA;
                y = -riseA;
                this.setBoundingBox(boxA);
            } else {
                x = moveXB;
                z = moveZB;
                y = -riseB;
                this.setBoundingBox(boxB);
            }

            // Settle back down onto whatever is below the raised box.
            y = clipY(stepBoxes, this.getBoundingBox(), y);
            this.setBoundingBox(this.getBoundingBox().offset(0.0D, y, 0.0D));

            if (plainX * plainX + plainZ * plainZ >= x * x + z * z) {
                x = plainX;
                y = plainY;
                z = plainZ;
                this.setBoundingBox(plainBox);
            }
        }

        this.world.profiler.endSection();
        this.world.profiler.startSection(KEYS[4]);
        this.resetPositionToBB();
        this.isCollidedHorizontally = wantedX != x || wantedZ != z;
        this.isCollidedVertically = wantedY != y;
        this.onGround = this.isCollidedVertically && wantedY < 0.0D;
        this.isCollided = this.isCollidedHorizontally || this.isCollidedVertically;
        int blockX = MathHelper.floor(this.posX);
        int blockY = MathHelper.floor(this.posY - 0.20000000298023224D);
        int blockZ = MathHelper.floor(this.posZ);
        GridVector below = new GridVector(blockX, blockY, blockZ);
        Block block = this.world.getBlockState(below).getBlock();

        if (block.getMaterial() == Material.AIR) {
            // Fences, walls and gates stick out above their block: standing on one counts as
            // standing on the block below the feet.
            Block lower = this.world.getBlockState(below.down()).getBlock();

            if (lower instanceof FenceBlock || lower instanceof BlockWall || lower instanceof FenceGateBlock) {
                block = lower;
                below = below.down();
            }
        }

        this.updateFallState(y, this.onGround, block, below);

        if (wantedX != x) {
            this.motionX = 0.0D;
        }

        if (wantedZ != z) {
            this.motionZ = 0.0D;
        }

        if (wantedY != y) {
            block.onFallen(this.world, this);
        }

        if (this.canTriggerWalking() && !sneakingOnGround && this.ridingEntity == null) {
            double movedX = this.posX - startX;
            double movedY = this.posY - startY;
            double movedZ = this.posZ - startZ;

            if (block != Blocks.LADDER) {
                movedY = 0.0D;
            }

            if (block != null && this.onGround) {
                block.onEntityCollidedWithBlock(this.world, below, this);
            }

            this.distanceWalkedModified = (float) ((double) this.distanceWalkedModified + (double) MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 0.6D);
            this.distanceWalkedOnStepModified = (float) ((double) this.distanceWalkedOnStepModified + (double) MathHelper.sqrt(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6D);

            if (this.distanceWalkedOnStepModified > (float) this.nextStepDistance && block.getMaterial() != Material.AIR) {
                this.nextStepDistance = (int) this.distanceWalkedOnStepModified + 1;

                if (this.isInWater()) {
                    float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.35F;

                    if (volume > 1.0F) {
                        volume = 1.0F;
                    }

                    this.playSound(this.getSwimSound(), volume, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.4F);
                }

                this.playStepSound(below, block);
            }
        }

        this.doBlockCollisions();
        boolean wet = this.isWet();

        if (this.world.isFlammableWithin(this.getBoundingBox().contract(0.001D, 0.001D, 0.001D))) {
            this.dealFireDamage(1);

            if (!wet) {
                ++this.fire;

                if (this.fire == 0) {
                    this.setFire(8);
                }
            }
        } else if (this.fire <= 0) {
            this.fire = -this.fireResistance;
        }

        if (wet && this.fire > 0) {
            this.playSound(KEYS[5], 0.7F, 1.6F + (this.random.nextFloat() - this.random.nextFloat()) * 0.4F);
            this.fire = -this.fireResistance;
        }

        this.world.profiler.endSection();
    }

    private static double clipY(List<BoundingBox> boxes, BoundingBox box, double y) {
        for (BoundingBox other : boxes) {
            y = other.calculateYOffset(box, y);
        }

        return y;
    }

    private static double clipX(List<BoundingBox> boxes, BoundingBox box, double x) {
        for (BoundingBox other : boxes) {
            x = other.calculateXOffset(box, x);
        }

        return x;
    }

    private static double clipZ(List<BoundingBox> boxes, BoundingBox box, double z) {
        for (BoundingBox other : boxes) {
            z = other.calculateZOffset(box, z);
        }

        return z;
    }

    private void resetPositionToBB() {
        BoundingBox box = this.getBoundingBox();
        this.posX = (box.minX + box.maxX) / 2.0D;
        this.posY = box.minY;
        this.posZ = (box.minZ + box.maxZ) / 2.0D;
    }

    protected String getSwimSound() {
        return KEYS[6];
    }

    protected String getSplashSound() {
        return KEYS[7];
    }

    /**
     * Lets every block the box touches react to the entity.
     */
    /**
     * When the block at the given point fills its cube, pushes the entity out through the nearest
     * open side with a small random speed; true when it pushed.
     */
    protected boolean adjustBlockCollision(double x, double y, double z) {
        GridVector pos = new GridVector(x, y, z);
        double dx = x - (double) pos.getX();
        double dy = y - (double) pos.getY();
        double dz = z - (double) pos.getZ();

        if (!this.world.isBlockFullCube(pos)) {
            return false;
        }

        // sides: 0 west, 1 east, 3 up, 4 north, 5 south; the nearest open face wins, up when none
        int side = 3;
        double nearest = 9999.0D;

        if (!this.world.isBlockFullCube(pos.west()) && dx < nearest) {
            nearest = dx;
            side = 0;
        }

        if (!this.world.isBlockFullCube(pos.east()) && 1.0D - dx < nearest) {
            nearest = 1.0D - dx;
            side = 1;
        }

        if (!this.world.isBlockFullCube(pos.up()) && 1.0D - dy < nearest) {
            nearest = 1.0D - dy;
            side = 3;
        }

        if (!this.world.isBlockFullCube(pos.north()) && dz < nearest) {
            nearest = dz;
            side = 4;
        }

        if (!this.world.isBlockFullCube(pos.south()) && 1.0D - dz < nearest) {
            side = 5;
        }

        float speed = this.random.nextFloat() * 0.2F + 0.1F;

        if (side == 0) {
            this.motionX = (double) (-speed);
        } else if (side == 1) {
            this.motionX = (double) speed;
        } else if (side == 3) {
            this.motionY = (double) speed;
        } else if (side == 4) {
            this.motionZ = (double) (-speed);
        } else if (side == 5) {
            this.motionZ = (double) speed;
        }

        return true;
    }

    /**
     * Readies the entity to be placed in the world: lifts it until its box is free of blocks and
     * clears its motion and pitch.
     */
    public void preparePlayerToSpawn() {
        if (this.world != null) {
            while (this.posY > 0.0D && this.posY < 256.0D) {
                this.setPosition(this.posX, this.posY, this.posZ);

                if (this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty()) {
                    break;
                }

                ++this.posY;
            }

            this.motionX = this.motionY = this.motionZ = 0.0D;
            this.rotationPitch = 0.0F;
        }
    }

    protected void doBlockCollisions() {
        BoundingBox box = this.getBoundingBox();
        GridVector min = new GridVector(box.minX + 0.001D, box.minY + 0.001D, box.minZ + 0.001D);
        GridVector max = new GridVector(box.maxX - 0.001D, box.maxY - 0.001D, box.maxZ - 0.001D);

        if (this.world.isAreaLoaded(min, max)) {
            for (int x = min.getX(); x <= max.getX(); ++x) {
                for (int y = min.getY(); y <= max.getY(); ++y) {
                    for (int z = min.getZ(); z <= max.getZ(); ++z) {
                        GridVector pos = new GridVector(x, y, z);
                        BlockState2 state = this.world.getBlockState(pos);

                        try {
                            state.getBlock().onBlockPlayed(this.world, pos, state, this);
                        } catch (Throwable t) {
                            CrashReport report = CrashReport.createFrom(t, KEYS[8]);
                            DebugReport category = report.addCategory(KEYS[9]);
                            DebugReport.addBlockSections(category, pos, state.getBlock(), state.getBlock().getCheckedValue(state));
                            throw new WrappedException(report);
                        }
                    }
                }
            }
        }
    }

    protected void playStepSound(GridVector pos, Block block) {
        SoundType sound = block.soundType;

        if (this.world.getBlockState(pos.up()).getBlock() == Blocks.snowLayer) {
            sound = Blocks.snowLayer.soundType;
            this.playSound(sound.getStepSound(), sound.getVolume() * 0.15F, sound.getPitch());
        } else if (!block.getMaterial().isLiquid()) {
            this.playSound(sound.getStepSound(), sound.getVolume() * 0.15F, sound.getPitch());
        }
    }

    public void playSound(String name, float volume, float pitch) {
        if (!this.isSilent()) {
            this.world.playSound(this, name, volume, pitch);
        }
    }

    public boolean isSilent() {
        return this.dataWatcher.getByte(4) == 1;
    }

    public void setSilent(boolean silent) {
        this.dataWatcher.setValue(4, Byte.valueOf((byte) (silent ? 1 : 0)));
    }

    /**
     * False for entities whose movement must not count as walking: no step sounds, no stepped-on
     * blocks.
     */
    protected boolean canTriggerWalking() {
        return true;
    }

    /**
     * Adds up the distance fallen and, on landing, lets the block below apply it.
     */
    protected void updateFallState(double y, boolean onGround, Block block, GridVector pos) {
        if (onGround) {
            if (this.fallDistance > 0.0F) {
                if (block != null) {
                    block.onFallenUpon(this.world, pos, this, this.fallDistance);
                } else {
                    this.fall(this.fallDistance, 1.0F);
                }

                this.fallDistance = 0.0F;
            }
        } else if (y < 0.0D) {
            this.fallDistance = (float) ((double) this.fallDistance - y);
        }
    }

    /**
     * The box other entities collide with, or null if they pass through.
     */
    public BoundingBox getCollisionBoundingBox() {
        return null;
    }

    protected void dealFireDamage(int amount) {
        if (!this.isImmuneToFire) {
            this.attackEntityFrom(DamageSource.inWall, (float) amount);
        }
    }

    public final boolean isImmuneToFire() {
        return this.isImmuneToFire;
    }

    /**
     * A landing after a fall; the rider takes the fall along.
     */
    public void fall(float distance, float damageMultiplier) {
        if (this.riddenByEntity != null) {
            this.riddenByEntity.fall(distance, damageMultiplier);
        }
    }

    /**
     * In water, or in rain with the sky open above.
     */
    public boolean isWet() {
        return this.inWater || this.world.isRainingAt(new GridVector(this.posX, this.posY, this.posZ))
                || this.world.isRainingAt(new GridVector(this.posX, this.posY + (double) this.height, this.posZ));
    }

    public boolean isInWater() {
        return this.inWater;
    }

    /**
     * Checks for water around the box and lets it push the entity; entering it ends falls and
     * fire, and splashes.
     */
    public boolean updateFluidState() {
        if (this.world.handleMaterialAcceleration(this.getBoundingBox().grow(0.0D, -0.4000000059604645D, 0.0D).contract(0.001D, 0.001D, 0.001D), Material.WATER, this)) {
            if (!this.inWater && !this.firstUpdate) {
                this.spawnSplash();
            }

            this.fallDistance = 0.0F;
            this.inWater = true;
            this.fire = 0;
        } else {
            this.inWater = false;
        }

        return this.inWater;
    }

    /**
     * Splash sound and particles for entering water; louder the faster the entity falls in.
     */
    protected void spawnSplash() {
        Entity mover = this.riddenByEntity != null ? this.riddenByEntity : this;
        float volume = 0.2F;
        float speed = MathHelper.sqrt(mover.motionX * mover.motionX * 0.20000000298023224D + mover.motionY * mover.motionY + mover.motionZ * mover.motionZ * 0.20000000298023224D) * volume;

        if (speed > 1.0F) {
            speed = 1.0F;
        }

        this.playSound(this.getSplashSound(), speed, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.4F);
        float surface = (float) MathHelper.floor(this.getBoundingBox().minY);

        for (int i = 0; (float) i < 1.0F + this.width * 20.0F; ++i) {
            float dx = (this.random.nextFloat() * 2.0F - 1.0F) * this.width;
            float dz = (this.random.nextFloat() * 2.0F - 1.0F) * this.width;
            this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (double) dx, (double) (surface + 1.0F), this.posZ + (double) dz, this.motionX, this.motionY - (double) (this.random.nextFloat() * 0.2F), this.motionZ, new int[0]);
        }

        for (int i = 0; (float) i < 1.0F + this.width * 20.0F; ++i) {
            float dx = (this.random.nextFloat() * 2.0F - 1.0F) * this.width;
            float dz = (this.random.nextFloat() * 2.0F - 1.0F) * this.width;
            this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + (double) dx, (double) (surface + 1.0F), this.posZ + (double) dz, this.motionX, this.motionY, this.motionZ, new int[0]);
        }
    }

    /**
     * True when the eyes are inside a block of the given material; for liquids the eyes must be
     * below the surface.
     */
    public boolean isInsideOfMaterial(Material material) {
        double eyeY = this.posY + (double) this.getEyeHeight();
        GridVector pos = new GridVector(this.posX, eyeY, this.posZ);
        BlockState2 state = this.world.getBlockState(pos);
        Block block = state.getBlock();

        if (block.getMaterial() == material) {
            if (material.isLiquid()) {
                // The level (0 for a source, 8 and up for falling liquid) leaves (level + 1) / 9 of
                // the block empty above the surface; falling liquid counts as level 0.
                int level = block.getCheckedValue(state);

                if (level >= 8) {
                    level = 0;
                }

                float empty = (float) (level + 1) / 9.0F - 0.11111111F;
                float surface = (float) (pos.getY() + 1) - empty;
                return eyeY < (double) surface;
            }

            return true;
        }

        return false;
    }

    public boolean isInLava() {
        return this.world.isMaterialInBB(this.getBoundingBox().grow(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), Material.LAVA);
    }

    /**
     * Adds motion in the direction of the strafe and forward inputs, turned by the yaw.
     */
    public void moveFlying(float strafe, float forward, float friction) {
        float inputs = strafe * strafe + forward * forward;

        if (inputs >= 1.0E-4F) {
            inputs = MathHelper.sqrt(inputs);

            if (inputs < 1.0F) {
                inputs = 1.0F;
            }

            inputs = friction / inputs;
            strafe *= inputs;
            forward *= inputs;
            float sin = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
            float cos = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
            this.motionX += (double) (strafe * cos - forward * sin);
            this.motionZ += (double) (forward * cos + strafe * sin);
        }
    }

    public int getBrightnessForRender(float partialTicks) {
        GridVector pos = new GridVector(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        return this.world.isBlockLoaded(pos) ? this.world.getCombinedLight(pos, 0) : 0;
    }

    public float getBrightness(float partialTicks) {
        GridVector pos = new GridVector(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Places the entity without interpolation: previous and last-tick values follow.
     */
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = this.posX = x;
        this.prevPosY = this.posY = y;
        this.prevPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
        double turn = (double) (this.prevRotationYaw - yaw);

        if (turn < -180.0D) {
            this.prevRotationYaw += 360.0F;
        }

        if (turn >= 180.0D) {
            this.prevRotationYaw -= 360.0F;
        }

        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(yaw, pitch);
    }

    public void moveToBlockPosAndAngles(GridVector pos, float yaw, float pitch) {
        this.setLocationAndAngles((double) pos.getX() + 0.5D, (double) pos.getY(), (double) pos.getZ() + 0.5D, yaw, pitch);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.lastTickPosX = this.prevPosX = this.posX = x;
        this.lastTickPosY = this.prevPosY = this.posY = y;
        this.lastTickPosZ = this.prevPosZ = this.posZ = z;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    public void copyLocationAndAnglesFrom(Entity other) {
        this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
    }

    public float getDistanceToEntity(Entity other) {
        float dx = (float) (this.posX - other.posX);
        float dy = (float) (this.posY - other.posY);
        float dz = (float) (this.posZ - other.posZ);
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSq(GridVector pos) {
        return this.getDistanceSq((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    public double getDistance(double x, double y, double z) {
        return Math.sqrt(this.getDistanceSq(x, y, z));
    }

    public double getDistanceSqToEntity(Entity other) {
        return this.getDistanceSq(other.posX, other.posY, other.posZ);
    }

    /**
     * A player walked into this entity.
     */
    public void onCollideWithPlayer(EntityPlayer player) {
    }

    /**
     * Pushes two overlapping entities apart, each by half the push, unless either rides the other.
     */
    public void applyEntityCollision(Entity other) {
        if (other.riddenByEntity != this && other.ridingEntity != this) {
            if (!other.noClip && !this.noClip) {
                double dx = other.posX - this.posX;
                double dz = other.posZ - this.posZ;
                double dist = Math.max(Math.abs(dx), Math.abs(dz));

                if (dist >= 0.009999999776482582D) {
                    dist = (double) MathHelper.sqrt(dist);
                    dx /= dist;
                    dz /= dist;
                    double scale = 1.0D / dist;

                    if (scale > 1.0D) {
                        scale = 1.0D;
                    }

                    dx *= scale;
                    dz *= scale;
                    dx *= 0.05000000074505806D;
                    dz *= 0.05000000074505806D;
                    dx *= (double) (1.0F - this.collisionReduction);
                    dz *= (double) (1.0F - this.collisionReduction);

                    if (this.riddenByEntity == null) {
                        this.addVelocity(-dx, 0.0D, -dz);
                    }

                    if (other.riddenByEntity == null) {
                        other.addVelocity(dx, 0.0D, dz);
                    }
                }
            }
        }
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX += x;
        this.motionY += y;
        this.motionZ += z;
        this.isAirBorne = true;
    }

    /**
     * Marks the motion for sending to clients.
     */
    protected void setBeenAttacked() {
        this.velocityChanged = true;
    }

    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        this.setBeenAttacked();
        return false;
    }

    /**
     * Invulnerable entities ignore everything but the void and creative players.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return this.invulnerable && source != DamageSource.fallingBlock && !source.isCreativePlayer();
    }

    public Vec3 getLook(float partialTicks) {
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
        }

        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    protected final Vec3 getVectorForRotation(float pitch, float yaw) {
        float yawCos = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
        float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
        return new Vec3((double) (yawSin * pitchCos), (double) pitchSin, (double) (yawCos * pitchCos));
    }

    public Vec3 getPositionEyes(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vec3(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        }

        double x = this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks + (double) this.getEyeHeight();
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks;
        return new Vec3(x, y, z);
    }

    /**
     * The block hit along the look, up to the given distance.
     */
    public HitResult rayTrace(double distance, float partialTicks) {
        Vec3 eyes = this.getPositionEyes(partialTicks);
        Vec3 look = this.getLook(partialTicks);
        Vec3 end = eyes.addVector(look.xCoord * distance, look.yCoord * distance, look.zCoord * distance);
        return this.world.rayTraceBlocks(eyes, end, false, false, true);
    }

    /**
     * Whether the crosshair can pick this entity.
     */
    protected boolean canBeCollidedWith() {
        return false;
    }

    protected boolean canBePushed() {
        return false;
    }

    /**
     * Near enough to the camera at the given position to be drawn.
     */
    public boolean isInRangeToRender(double camX, double camY, double camZ) {
        double dx = this.posX - camX;
        double dy = this.posY - camY;
        double dz = this.posZ - camZ;
        return this.isInRangeToRender(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Whether a viewer at the given squared distance draws this entity: 64 times the average box
     * edge, scaled by the render distance weight.
     */
    public boolean isInRangeToRender(double distanceSq) {
        double edge = this.getBoundingBox().getAverageEdgeLength();

        if (Double.isNaN(edge)) {
            edge = 1.0D;
        }

        edge = edge * 64.0D * this.renderDistanceWeight;
        return distanceSq < edge * edge;
    }

    /**
     * Saves the entity with its type id, unless it is dead or rides another entity (the mount
     * saves its riders).
     */
    public boolean writeToNBTOptional(CompoundTag tag) {
        String name = EntityList.getEntityName(this);

        if (!this.isDead && name != null && this.riddenByEntity == null) {
            // the id key MobSpawnerLogic reads riders' types from
            tag.putString(StringTable2.strings[~0x7e32 & 0x3ced], name);
            this.writeToNBT(tag);
            return true;
        }

        return false;
    }

    /**
     * Saves the common state, then the subclass's.
     */
    public void writeToNBT(CompoundTag tag) {
        try {
            tag.put(KEYS[10], this.newDoubleNBTList(this.posX, this.posY, this.posZ));
            tag.put(KEYS[11], this.newDoubleNBTList(this.motionX, this.motionY, this.motionZ));
            tag.put(KEYS[12], this.newFloatNBTList(this.rotationYaw, this.rotationPitch));
            tag.putFloat(KEYS[13], this.fallDistance);
            tag.putShort(KEYS[14], (short) this.fire);
            tag.putShort(KEYS[15], (short) this.getAir());
            tag.putBoolean(KEYS[16], this.onGround);
            tag.putInt(KEYS[17], this.dimension);
            tag.putBoolean(KEYS[18], this.invulnerable);
            tag.putInt(KEYS[19], this.portalCooldown);
            tag.putLong(KEYS[20], this.getUniqueId().getMostSignificantBits());
            tag.putLong(KEYS[21], this.getUniqueId().getLeastSignificantBits());

            if (this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
                tag.putString(KEYS[22], this.getCustomNameTag());
                tag.putBoolean(KEYS[23], this.getAlwaysRenderNameTag());
            }

            this.statsStore.save(tag);

            if (this.isSilent()) {
                tag.putBoolean(KEYS[24], this.isSilent());
            }

            this.writeEntityToNBT(tag);

            if (this.ridingEntity != null) {
                CompoundTag mount = new CompoundTag();

                if (this.ridingEntity.writeMountToNBT(mount)) {
                    // the key MobSpawnerLogic follows from an entity to its mount
                    tag.put(StringTable2.strings[0xcf & 0x11cf], mount);
                }
            }
        } catch (Throwable t) {
            CrashReport report = CrashReport.createFrom(t, KEYS[25]);
            DebugReport category = report.addCategory(KEYS[26]);
            this.addEntityCrashInfo(category);
            throw new WrappedException(report);
        }
    }

    /**
     * Saves a mount with its type id; a dead mount is not saved.
     */
    public boolean writeMountToNBT(CompoundTag tag) {
        String name = EntityList.getEntityName(this);

        if (!this.isDead && name != null) {
            // the id key MobSpawnerLogic reads riders' types from
            tag.putString(StringTable2.strings[~0x7e32 & 0x3ced], name);
            this.writeToNBT(tag);
            return true;
        }

        return false;
    }

    public void readFromNBT(CompoundTag tag) {
        try {
            ListTag pos = tag.getList(KEYS[10], 6);
            ListTag motion = tag.getList(KEYS[11], 6);
            ListTag rotation = tag.getList(KEYS[12], 5);
            this.motionX = motion.getDouble(0);
            this.motionY = motion.getDouble(1);
            this.motionZ = motion.getDouble(2);

            // Motion this large is treated as corrupt and dropped.
            if (Math.abs(this.motionX) > 10.0D) {
                this.motionX = 0.0D;
            }

            if (Math.abs(this.motionY) > 10.0D) {
                this.motionY = 0.0D;
            }

            if (Math.abs(this.motionZ) > 10.0D) {
                this.motionZ = 0.0D;
            }

            this.prevPosX = this.lastTickPosX = this.posX = pos.getDouble(0);
            this.prevPosY = this.lastTickPosY = this.posY = pos.getDouble(1);
            this.prevPosZ = this.lastTickPosZ = this.posZ = pos.getDouble(2);
            this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
            this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
            this.fallDistance = tag.getFloat(KEYS[13]);
            this.fire = tag.getShort(KEYS[14]);
            this.setAir(tag.getShort(KEYS[15]));
            this.onGround = tag.getBoolean(KEYS[16]);
            this.dimension = tag.getInt(KEYS[17]);
            this.invulnerable = tag.getBoolean(KEYS[18]);
            this.portalCooldown = tag.getInt(KEYS[19]);

            if (tag.hasType(KEYS[20], 4) && tag.hasType(KEYS[21], 4)) {
                this.uniqueId = new UUID(tag.getLong(KEYS[20]), tag.getLong(KEYS[21]));
            }

            this.setPosition(this.posX, this.posY, this.posZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);

            if (tag.hasType(KEYS[22], 8) && tag.getString(KEYS[22]).length() > 0) {
                this.setCustomNameTag(tag.getString(KEYS[22]));
            }

            this.setAlwaysRenderNameTag(tag.getBoolean(KEYS[23]));
            this.statsStore.load(tag);
            this.setSilent(tag.getBoolean(KEYS[24]));
            this.readEntityFromNBT(tag);

            if (this.shouldSetPosAfterLoading()) {
                this.setPosition(this.posX, this.posY, this.posZ);
            }
        } catch (Throwable t) {
            CrashReport report = CrashReport.createFrom(t, KEYS[27]);
            DebugReport category = report.addCategory(KEYS[26]);
            this.addEntityCrashInfo(category);
            throw new WrappedException(report);
        }
    }

    /**
     * Extra data the server sends to a client right after spawning this entity there; null when
     * there is none.
     */
    public CompoundTag getSyncTag() {
        return null;
    }

    /**
     * Takes the extra data the server sent along with this entity's spawn.
     */
    public void applyNbt(CompoundTag tag) {
    }

    protected boolean shouldSetPosAfterLoading() {
        return true;
    }

    protected ListTag newDoubleNBTList(double... values) {
        ListTag list = new ListTag();

        for (double value : values) {
            list.add(new DoubleTag(value));
        }

        return list;
    }

    protected ListTag newFloatNBTList(float... values) {
        ListTag list = new ListTag();

        for (float value : values) {
            list.add(new FloatTag(value));
        }

        return list;
    }

    public Container dropItem(Item item, int count) {
        return this.dropItemWithOffset(item, count, 0.0F);
    }

    public Container dropItemWithOffset(Item item, int count, float offsetY) {
        return this.entityDropItem(new ItemStack(item, count, 0), offsetY);
    }

    /**
     * Drops the stack as an item entity at the given height above the feet.
     */
    public Container entityDropItem(ItemStack stack, float offsetY) {
        if (stack.count != 0 && stack.getItem() != null) {
            Container item = new Container(this.world, this.posX, this.posY + (double) offsetY, this.posZ, stack);
            item.setShortPickupDelay();
            this.world.spawnEntity(item);
            return item;
        }

        return null;
    }

    /**
     * True while the eyes are inside a full, opaque block.
     */
    public boolean isSuffocating() {
        if (this.noClip) {
            return false;
        }

        for (int i = 0; i < 8; ++i) {
            double x = this.posX + (double) (((float) ((i >> 0) % 2) - 0.5F) * this.width * 0.8F);
            double y = this.posY + (double) (((float) ((i >> 1) % 2) - 0.5F) * 0.1F) + (double) this.getEyeHeight();
            double z = this.posZ + (double) (((float) ((i >> 2) % 2) - 0.5F) * this.width * 0.8F);

            if (this.world.getBlockState(new GridVector(x, y, z)).getBlock().isStandardCube()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A player used this entity; true if something happened.
     */
    public boolean interact(EntityPlayer player) {
        return false;
    }

    /**
     * A player used this entity at a point of its box, given relative to its position.
     */
    public boolean interactAt(EntityPlayer player, Vec3 hit) {
        return false;
    }

    /**
     * The box the given entity collides with when it runs into this one, or null.
     */
    public BoundingBox getCollisionBox(Entity other) {
        return null;
    }

    /**
     * The tick of an entity that rides another: its own tick, then it turns with the mount and is
     * placed on it.
     */
    public void updateRidden() {
        if (this.ridingEntity.isDead) {
            this.ridingEntity = null;
        } else {
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
            this.onUpdate();

            if (this.ridingEntity != null) {
                this.ridingEntity.updateRiderPosition();
                this.entityRiderYawDelta += (double) (this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw);
                this.entityRiderPitchDelta += (double) (this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch);

                while (this.entityRiderYawDelta >= 180.0D) {
                    this.entityRiderYawDelta -= 360.0D;
                }

                while (this.entityRiderYawDelta < -180.0D) {
                    this.entityRiderYawDelta += 360.0D;
                }

                while (this.entityRiderPitchDelta >= 180.0D) {
                    this.entityRiderPitchDelta -= 360.0D;
                }

                while (this.entityRiderPitchDelta < -180.0D) {
                    this.entityRiderPitchDelta += 360.0D;
                }

                // The rider follows at most 10 degrees of the mount's turn per tick.
                double yawStep = this.entityRiderYawDelta * 0.5D;
                double pitchStep = this.entityRiderPitchDelta * 0.5D;
                float limit = 10.0F;

                if (yawStep > (double) limit) {
                    yawStep = (double) limit;
                }

                if (yawStep < (double) (-limit)) {
                    yawStep = (double) (-limit);
                }

                if (pitchStep > (double) limit) {
                    pitchStep = (double) limit;
                }

                if (pitchStep < (double) (-limit)) {
                    pitchStep = (double) (-limit);
                }

                this.entityRiderYawDelta -= yawStep;
                this.entityRiderPitchDelta -= pitchStep;
            }
        }
    }

    /**
     * Places the rider on this entity.
     */
    public void updateRiderPosition() {
        if (this.riddenByEntity != null) {
            this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
        }
    }

    /**
     * Height of this entity's seat above its feet, seen from a mount.
     */
    public double getYOffset() {
        return 0.0D;
    }

    /**
     * Height above the feet at which a rider sits.
     */
    public double getMountedYOffset() {
        return (double) this.height * 0.75D;
    }

    /**
     * Starts riding the given entity, or with null stops riding and is set down beside it.
     */
    public void mountEntity(Entity mount) {
        this.entityRiderPitchDelta = 0.0D;
        this.entityRiderYawDelta = 0.0D;

        if (mount == null) {
            if (this.ridingEntity != null) {
                this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getBoundingBox().minY + (double) this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
                this.ridingEntity.riddenByEntity = null;
            }

            this.ridingEntity = null;
        } else {
            if (this.ridingEntity != null) {
                this.ridingEntity.riddenByEntity = null;
            }

            if (mount != null) {
                // A mount already riding this entity (or riding something that does) would make
                // a loop: stop at the first such link.
                for (Entity link = mount.ridingEntity; link != null; link = link.ridingEntity) {
                    if (link == this) {
                        return;
                    }
                }
            }

            this.ridingEntity = mount;
            mount.riddenByEntity = this;
        }
    }

    /**
     * Makes the given entity ride this one.
     */
    public void addPassenger(Entity passenger) {
        passenger.mountEntity(this);
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    /**
     * IPosition update received from the server; entities that interpolate override this.
     */
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
        List<BoundingBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().contract(0.03125D, 0.0D, 0.03125D));

        // Pushed up onto whatever it would otherwise sink into.
        if (!boxes.isEmpty()) {
            double top = 0.0D;

            for (BoundingBox box : boxes) {
                if (box.maxY > top) {
                    top = box.maxY;
                }
            }

            y += top - this.getBoundingBox().minY;
            this.setPosition(x, y, z);
        }
    }

    /**
     * How far beyond the box the crosshair still picks this entity.
     */
    public float getCollisionBorderSize() {
        return 0.1F;
    }

    /**
     * The entity stands in a portal block at the given position.
     */
    public void setPortal(GridVector pos) {
        if (this.portalCooldown > 0) {
            this.portalCooldown = this.getPortalCooldown();
        } else {
            if (!this.world.isRemote && !pos.equals(this.lastPortalPos)) {
                this.lastPortalPos = pos;
                PatternMatch pattern = Blocks.PORTAL.findPortalSpot(this.world, pos);
                // Across: the share of the portal's width between its edge and the entity. Up: the
                // share of its height between its top and the entity's feet. PortalTeleporter
                // places the entity at the same shares of the exit portal.
                boolean alongX = pattern.getForwardFacing().getAxis() == Axis.X;
                double edge = alongX ? (double) pattern.getStart().getZ() : (double) pattern.getStart().getX();
                double at = (alongX ? this.posZ : this.posX) - (double) (pattern.getForwardFacing().rotateY().getAxisDirection() == AxisDirection.NEGATIVE ? 1 : 0);
                double across = Math.abs((at - edge) / (-(double) pattern.getWidth()));
                double top = (double) pattern.getStart().getY();
                double up = (this.posY - 1.0D - top) / (-(double) pattern.getHeight());
                this.lastPortalVec = new Vec3(across, up, 0.0D);
                this.teleportDirection = pattern.getForwardFacing();
            }

            this.pendingUpdate = true;
        }
    }

    /**
     * Ticks after a portal trip before another portal takes the entity.
     */
    public int getPortalCooldown() {
        return 300;
    }

    /**
     * Where in the portal the entity stood: across its width, up its height.
     */
    public Vec3 getLastPortalVec() {
        return this.lastPortalVec;
    }

    /**
     * Motion from the server (client side).
     */
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    /**
     * Plays a status effect sent with an entity status packet.
     */
    public void handleStatusUpdate(byte status) {
    }

    /**
     * The red flash of a hit, on the client.
     */
    public void performHurtAnimation() {
    }

    /**
     * Held item and armour, hand first; null if the entity has none.
     */
    public ItemStack[] getEquipment() {
        return null;
    }

    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
    }

    public boolean isBurning() {
        boolean remote = this.world != null && this.world.isRemote;
        return !this.isImmuneToFire && (this.fire > 0 || remote && this.getFlag(0));
    }

    public boolean isSneaking() {
        return this.getFlag(1);
    }

    public void setSneaking(boolean sneaking) {
        this.setFlag(1, sneaking);
    }

    public boolean isSprinting() {
        return this.getFlag(3);
    }

    public void setSprinting(boolean sprinting) {
        this.setFlag(3, sprinting);
    }

    public boolean isInvisible() {
        return this.getFlag(5);
    }

    /**
     * Whether the entity is using its held item (eating, drinking, blocking or drawing a bow);
     * shared with the clients as flag 4 so other players see it.
     */
    public boolean isRightClickHeld() {
        return this.getFlag(4);
    }

    public void setUsingItem(boolean using) {
        this.setFlag(4, using);
    }

    /**
     * Invisible entities stay hidden from the given player; players override this for teammates
     * who may see invisible friends.
     */
    public boolean isInvisibleTo(EntityPlayer player) {
        return this.isInvisible();
    }

    /**
     * Whether the given player gets this entity tracked to its client; spectating players
     * override it.
     */
    public boolean canSeeOther(Player player) {
        return true;
    }

    public void setInvisible(boolean invisible) {
        this.setFlag(5, invisible);
    }

    /**
     * Bit of the flag byte in watched slot 0: 0 burning, 1 sneaking, 3 sprinting, 4 using an
     * item, 5 invisible.
     */
    protected boolean getFlag(int bit) {
        return (this.dataWatcher.getByte(0) & 1 << bit) != 0;
    }

    protected void setFlag(int bit, boolean set) {
        byte flags = this.dataWatcher.getByte(0);

        if (set) {
            this.dataWatcher.setValue(0, Byte.valueOf((byte) (flags | 1 << bit)));
        } else {
            this.dataWatcher.setValue(0, Byte.valueOf((byte) (flags & ~(1 << bit))));
        }
    }

    public int getAir() {
        return this.dataWatcher.getShort(1);
    }

    public void setAir(int air) {
        this.dataWatcher.setValue(1, Short.valueOf((short) air));
    }

    /**
     * After the attacker hit the target: the enchantments of both act on the other.
     */
    protected void onEntityHit(LivingEntity attacker, Entity target) {
        if (target instanceof LivingEntity) {
            EnchantmentHelper.applyUserEffects((LivingEntity) target, attacker);
        }

        EnchantmentHelper.applyTargetEffects(attacker, target);
    }

    /**
     * The kill command: the entity is removed at once.
     */
    public void reset() {
        this.setDead();
    }

    /**
     * This entity killed the given one.
     */
    public void onKillEntity(LivingEntity killed) {
    }

    /**
     * Dust of the block under the feet, kicked up while sprinting.
     */
    public void spawnRunningParticles() {
        GridVector pos = new GridVector(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.20000000298023224D), MathHelper.floor(this.posZ));
        BlockState2 state = this.world.getBlockState(pos);

        if (state.getBlock().getMaterial() != Material.AIR) {
            this.world.spawnParticle(ParticleType.BLOCK_CRACK, this.posX + ((double) this.random.nextFloat() - 0.5D) * (double) this.width, this.getBoundingBox().minY + 0.1D, this.posZ + ((double) this.random.nextFloat() - 0.5D) * (double) this.width, -this.motionX * 4.0D, 1.5D, -this.motionZ * 4.0D, new int[] {Block.getCombinedId(state)});
        }
    }

    /**
     * Struck by a lightning bolt: five points of lightning damage and set burning (eight seconds
     * unless already burning longer).
     */
    public void collideWith(EntityEvokerFangs lightning) {
        this.attackEntityFrom(DamageSource.lightningBolt, 5.0F);
        ++this.fire;

        if (this.fire == 0) {
            this.setFire(8);
        }
    }

    /**
     * Caught in a web: movement is slowed for the next move.
     */
    public void setInWeb() {
        this.isInWeb = true;
        this.fallDistance = 0.0F;
    }

    /**
     * The custom name if one is set, else the translated name of the entity's type.
     */
    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }

        String type = EntityList.getEntityName(this);

        if (type == null) {
            type = KEYS[1];
        }

        // the prefix and suffix SpawnEggItem2 builds an entity type's name key with
        return Translator.translate(StringTable.strings[~0x7f2a & 0x26cf] + type + StringTable.strings[0x9de & 0x60c4]);
    }

    /**
     * The parts of a multi-part entity, or null.
     */
    public Entity[] getParts() {
        return null;
    }

    /**
     * True for this entity itself; a part of a larger entity also answers for that entity.
     */
    public boolean isPartOf(Entity other) {
        return this == other;
    }

    public float getRotationYawHead() {
        return 0.0F;
    }

    public void setRotationYawHead(float rotation) {
    }

    /**
     * Whether a player's swing can hit this entity.
     */
    public boolean canAttackWithItem() {
        return true;
    }

    /**
     * The attacker hit this entity; true cancels the rest of the attack.
     */
    public boolean hitByEntity(Entity attacker) {
        return false;
    }

    public boolean isEntityInvulnerable() {
        return this.invulnerable;
    }

    /**
     * Moves the entity to another dimension on the server, as a new entity of the same type
     * carrying this one's data.
     */
    public void travelToDimension(int dimension) {
        if (!this.world.isRemote && !this.isDead) {
            this.world.profiler.startSection(KEYS[2]);
            Clock clock = ((WorldServer) this.world).getWorldHost();
            int from = this.dimension;
            WorldServer fromWorld = clock.getWorldByDimension(from);
            WorldServer toWorld = clock.getWorldByDimension(dimension);
            this.dimension = dimension;

            // From the end every trip leads home to the overworld.
            if (from == 1 && dimension == 1) {
                toWorld = clock.getWorldByDimension(0);
                this.dimension = 0;
            }

            this.world.removeEntity(this);
            this.isDead = false;
            clock.getPlayerList().moveEntityThroughPortal(this, from, fromWorld, toWorld);
            Entity copy = EntityList.createEntityByName(EntityList.getEntityName(this), toWorld);

            if (copy != null) {
                copy.copyDataFromOld(this);

                if (from == 1 && dimension == 1) {
                    GridVector spawn = toWorld.getTopSolidOrLiquidBlock(toWorld.getSpawnPoint());
                    copy.moveToBlockPosAndAngles(spawn, copy.rotationYaw, copy.rotationPitch);
                }

                toWorld.spawnEntity(copy);
            }

            this.isDead = true;
            fromWorld.resetIdleTicks();
            toWorld.resetIdleTicks();
            this.world.profiler.endSection();
        }
    }

    /**
     * Takes over the saved state of the entity this one replaces after a dimension change.
     */
    public void copyDataFromOld(Entity old) {
        CompoundTag tag = new CompoundTag();
        old.writeToNBT(tag);
        this.readFromNBT(tag);
        this.portalCooldown = old.portalCooldown;
        this.lastPortalPos = old.lastPortalPos;
        this.lastPortalVec = old.lastPortalVec;
        this.teleportDirection = old.teleportDirection;
    }

    /**
     * Resistance of a block against an explosion this entity causes.
     */
    public float getExplosionResistance(Explosion explosion, World world, GridVector pos, BlockState2 state) {
        return state.getBlock().getPlayerRelativeHardness(this);
    }

    /**
     * Whether an explosion this entity causes may destroy the block.
     */
    public boolean canBeExploded(Explosion explosion, World world, GridVector pos, BlockState2 state, float power) {
        return true;
    }

    /**
     * Highest fall the entity risks when it picks a path.
     */
    public int getMaxFallHeight() {
        return 3;
    }

    /**
     * Adds the entity's type, id, name, position and rider to a crash report section.
     */
    public void addEntityCrashInfo(DebugReport category) {
        category.addSection(KEYS[28], new EntityDescriptionCallable(this));
        category.addEntry(KEYS[29], Integer.valueOf(this.entityId));
        category.addSection(KEYS[30], new EntityStateCallable(this));
        category.addEntry(KEYS[31], DebugReport.formatPosition(this.posX, this.posY, this.posZ));
        category.addEntry(KEYS[32], DebugReport.describeLocation(new GridVector(this.posX, this.posY, this.posZ)));
        category.addEntry(KEYS[33], DebugReport.formatPosition(this.motionX, this.motionY, this.motionZ));

        if (this.riddenByEntity != null) {
            category.addSection(KEYS[34], new EntityDetailCallable(this));
        }

        if (this.ridingEntity != null) {
            category.addSection(KEYS[35], new EntityInventoryCallable(this));
        }
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    /**
     * True for entities that walk over pressure plates and tripwires without tripping them.
     */
    public boolean doesEntityNotTriggerPressurePlate() {
        return false;
    }

    /**
     * Spectating players override this; no other entity is a spectator.
     */
    public boolean isSpectator() {
        return false;
    }

    /**
     * Whether water currents push this entity.
     */
    public boolean isPushedByWater() {
        return true;
    }

    /**
     * The name as chat text, with the entity's hover card and its id to insert.
     */
    @Override
    public TextComponent getDisplayName() {
        TextComponentString name = new TextComponentString(this.getName());
        name.getStyle().setHoverEvent(this.getHoverEvent());
        name.getStyle().setInsertion(this.getUniqueId().toString());
        return name;
    }

    public void setCustomNameTag(String name) {
        this.dataWatcher.setValue(2, name);
    }

    public String getCustomNameTag() {
        return this.dataWatcher.getString(2);
    }

    public boolean hasCustomName() {
        return this.dataWatcher.getString(2).length() > 0;
    }

    public void setAlwaysRenderNameTag(boolean always) {
        this.dataWatcher.setValue(3, Byte.valueOf((byte) (always ? 1 : 0)));
    }

    public boolean getAlwaysRenderNameTag() {
        return this.dataWatcher.getByte(3) == 1;
    }

    /**
     * The horizontal direction the entity faces.
     */
    public Direction getHorizontalFacing() {
        return Direction.fromAngle((double) this.rotationYaw);
    }

    /**
     * Hover card for chat: the name, the type and the id, in the keys the chat tooltip reads.
     */
    protected PairKey getHoverEvent() {
        CompoundTag tag = new CompoundTag();
        String type = EntityList.getEntityName(this);
        // the keys BaseScreen's entity tooltip reads: id, type (optional) and name
        tag.putString(q.q[0x1cd & 0x42ed], this.getUniqueId().toString());

        if (type != null) {
            tag.putString(w.q[0x2773 & 0x77], type);
        }

        tag.putString(q.q[0x73 & 0x7573], this.getName());
        return new PairKey(HoverAction.SHOW_ENTITY, new TextComponentString(tag.toString()));
    }

    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(BoundingBox box) {
        this.boundingBox = box;
    }

    protected float getEyeHeight() {
        return this.height * 0.85F;
    }

    /**
     * Puts the stack into the given inventory slot; false if the entity has no such slot.
     */
    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return false;
    }

    @Override
    public void sendMessage(TextComponent message) {
    }

    @Override
    public boolean hasPermission(int level, String command) {
        return true;
    }

    /**
     * The block the entity stands in, taken half a block up from the feet.
     */
    @Override
    public GridVector getPosition() {
        return new GridVector(this.posX, this.posY + 0.5D, this.posZ);
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    @Override
    public World getInventory() {
        return this.world;
    }

    @Override
    public Entity getSenderEntity() {
        return this;
    }

    /**
     * Whether commands run as this entity report back; follows the server's command feedback
     * rule.
     */
    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setSelectedSlot(CommandKey key, int value) {
        this.statsStore.applyEntry(this, key, value);
    }

    public Tween getSneakAnimation() {
        return this.sneakAnimation;
    }

    public SlotNameStore getStatsStore() {
        return this.statsStore;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Entity." + i + "'";
        }
    }
}
