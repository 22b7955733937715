/*
 * Drives a large flying boss mob made of seven attached part entities. Each live tick,
 * onLivingUpdate advances the wing-flap phase, refreshes the tracked BlockPlacingEntity through
 * updateCrystalTarget, and writes yaw and height into a 64-row ring buffer. On the server it then
 * steers toward a target point that pickNewTarget chooses or that follows a player. Afterwards the
 * parts are placed from the current yaw and from older buffer rows read through getPositionAt, and
 * the head and body boxes clear blocks through breakBlocksIn. Hits on parts come back through
 * test, and after death onDeathUpdate runs a 200-tick sequence that ends in buildExitPortal.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class DragonEntity extends OwnableMob implements SpawnFilter, BossMob, Enemy
{
    /**
     * Rows hold yaw in column 0 and posY in column 1, written once per live tick at historyIndex;
     * getPositionAt reads older rows relative to that index.
     */
    public double[][] positionHistory;
    /**
     * Head, body, three tail segments, left wing and right wing in that order; getParts hands out
     * this array itself.
     */
    public DragonPart[] parts;
    public DragonPart head;
    public DragonPart body;
    public DragonPart tailSegmentA;
    public DragonPart tailSegmentB;
    public DragonPart tailSegmentC;
    public DragonPart leftWing;
    public DragonPart rightWing;
    public float prevFlapPhase;
    /**
     * Wing cycle position; the sound timing in onLivingUpdate uses sin(2π·phase), and the value is
     * pinned to 0.5 while hasDataFlag is true.
     */
    public float flapPhase;
    /**
     * Set from breakBlocksIn on the server; while true, the next tick advances the flap by half as
     * much and adds back only 0.8 of the velocity.
     */
    public boolean blockHitThisTick;
    /**
     * Closest BlockPlacingEntity within 32 of the bounding box, rescanned on about one tick in
     * ten; it heals the mob while alive and costs the head 10 damage once it is dead.
     */
    public BlockPlacingEntity nearestCrystal;
    /**
     * Starts at -1 so the first live tick fills the whole buffer; afterwards it is the last row
     * written, from 0 to 63.
     */
    public int historyIndex;
    /**
     * Point the server steers toward; X and Z start at 0 and Y at 100, so the first flight heads
     * above the origin.
     */
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Counts calls to onDeathUpdate; tick 200 drops the final experience, builds the portal and
     * removes the mob.
     */
    public int deathTicks;
    public boolean needNewTarget;
    /**
     * While non-null, the target point follows this entity's X and Z every server tick; test and
     * the random-point branch of pickNewTarget clear it.
     */
    private Entity targetEntity;
    
    /**
     * Wraps a degree difference with wrapDegrees and narrows it to float; the tail placement uses
     * it to offset yaw.
     */
    private float wrapAngle(final double x) {
        return (float)MathHelper.wrapDegrees(x);
    }
    
    public DragonEntity(final World world) {
        super(world);
        // Length must stay 64, because getPositionAt wraps its indices with a fixed 0x3F mask
        // rather than with the array length.
        this.positionHistory = new double[64][3];
        this.historyIndex = -1;
        // These sizes last only until the first live tick, where onLivingUpdate overwrites the
        // width and height of every part.
        this.parts = new DragonPart[] { this.head = new DragonPart(this, StringTable2.strings[0x24F1 & 0x40E2], 6.0f, 6.0f), this.body = new DragonPart(this, StringTable2.strings[~0x7D7A & 0x6A5], 8.0f, 8.0f), this.tailSegmentA = new DragonPart(this, FallbackStrings.strings[0x537F & 0x21EF], 4.0f, 4.0f), this.tailSegmentB = new DragonPart(this, FallbackStrings.strings[0x41EF & 0x36F], 4.0f, 4.0f), this.tailSegmentC = new DragonPart(this, FallbackStrings.strings[0x1EF & ~0x7C80], 4.0f, 4.0f), this.leftWing = new DragonPart(this, FallbackStrings.strings[~0x763B & 0x2094], 4.0f, 4.0f), this.rightWing = new DragonPart(this, FallbackStrings.strings[~0x4F4B & 0x8C7], 4.0f, 4.0f) };
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0f, 8.0f);
        this.ignoreFrustumCheck = true;
        this.isImmuneToFire = true;
        this.targetY = 100.0;
        // With noClip the body passes through terrain, so breakBlocksIn is the only contact with
        // blocks.
        this.noClip = true;
    }
    
    /**
     * Empty body, so the inherited despawn check never runs for this mob.
     */
    @Override
    protected void checkDespawn() {
    }
    
    @Override
    protected String getSpawnKey() {
        return FallbackStrings.strings[0x1975 & 0x771];
    }
    
    /**
     * Once the tracked entity is dead, the server sends 10 damage to the head through test, which
     * also retargets, and the reference is dropped; while it lives, health rises by 1 every 10
     * ticks below the maximum, so 10 health per 100 ticks. A 1-in-10 roll then rescans and keeps
     * the nearest one, or null if none is in range.
     */
    private void updateCrystalTarget() {
        if (this.nearestCrystal != null) {
            if (this.nearestCrystal.isDead) {
                if (!this.world.isRemote) {
                    this.test(this.head, DamageSource.causeCombatDamage(null), 10.0f);
                }
                this.nearestCrystal = null;
            }
            else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
                this.setHealth(this.getHealth() + 1.0f);
            }
        }
        if (this.random.nextInt(10) == 0) {
            final float f = 32.0f;
            // The box is the mob's own bounding box grown by 32 on every axis, so range is
            // measured from its edges, not from its centre.
            final List<BlockPlacingEntity> list = (List<BlockPlacingEntity>)this.world.<BlockPlacingEntity>getEntitiesWithinAABB(BlockPlacingEntity.class, this.getBoundingBox().grow((double)f, (double)f, (double)f));
            BlockPlacingEntity crystal = null;
            // Starting at Double.MAX_VALUE lets the first candidate always win; later ones replace
            // it only when strictly closer.
            double d0 = Double.MAX_VALUE;
            for (final BlockPlacingEntity crystal2 : list) {
                final double d2 = crystal2.getDistanceToEntity((Entity)this);
                if (d2 < d0) {
                    d0 = d2;
                    crystal = crystal2;
                }
            }
            // The rescan can swap a live entity for a closer one, or for null when nothing is in
            // range.
            this.nearestCrystal = crystal;
        }
    }
    
    @Override
    public void onLivingUpdate() {
        if (this.world.isRemote) {
            final float f = MathHelper.sin(this.flapPhase * 3.1415927f * 2.0f);
            final float f2 = MathHelper.sin(this.prevFlapPhase * 3.1415927f * 2.0f);
            // Fires when sin(2π·phase) rises through -0.3 between the previous and current phase,
            // which happens once per flap cycle, only on the client and only when not silent.
            if (f2 <= -0.3f && f >= -0.3f && !this.isSilent()) {
                this.world.playSound(this.posX, this.posY, this.posZ, FallbackStrings.strings[~0x7A8F & 0x972], 5.0f, 0.8f + this.random.nextFloat() * 0.3f, false);
            }
        }
        // Saved before the advance below, so the next client tick compares against this tick's
        // phase.
        this.prevFlapPhase = this.flapPhase;
        // While health is at or below 0, only explosion particles are shown; steering, history and
        // part placement all stop.
        if (this.getHealth() <= 0.0f) {
            final float f3 = (this.random.nextFloat() - 0.5f) * 8.0f;
            final float f4 = (this.random.nextFloat() - 0.5f) * 4.0f;
            final float f5 = (this.random.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX + f3, this.posY + 2.0 + f4, this.posZ + f5, 0.0, 0.0, 0.0, new int[0]);
        }
        else {
            this.updateCrystalTarget();
            // Flap speed falls with horizontal speed: at rest it is 0.2 per tick, and at
            // horizontal speed 0.1 it is 0.2 / (0.1·10 + 1) = 0.1.
            final float f3 = 0.2f / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0f + 1.0f);
            // Scaled by 2 to the power motionY, so climbing at 1 doubles the flap rate and falling
            // at -1 halves it.
            final float f6 = f3 * (float)Math.pow(2.0, this.motionY);
            if (this.blockHitThisTick) {
                this.flapPhase += f6 * 0.5f;
            }
            else {
                this.flapPhase += f6;
            }
            this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
            // While the flag is set, the history, steering and part placement below are all
            // skipped.
            if (this.hasDataFlag()) {
                this.flapPhase = 0.5f;
            }
            else {
                // Ring buffer of past yaw and height; filled entirely on the first tick
                if (this.historyIndex < 0) {
                    for (int k1 = 0; k1 < this.positionHistory.length; ++k1) {
                        this.positionHistory[k1][0] = this.rotationYaw;
                        this.positionHistory[k1][1] = this.posY;
                    }
                }
                // Pre-increment then wrap: from 63 the next row written is 0.
                if (++this.historyIndex == this.positionHistory.length) {
                    this.historyIndex = 0;
                }
                this.positionHistory[this.historyIndex][0] = this.rotationYaw;
                this.positionHistory[this.historyIndex][1] = this.posY;
                // The client moves 1/n of the remaining gap to the position the server sent, with
                // n = newPosRotationIncrements: with n = 3 and a 9-block gap it moves 3 now,
                // leaving 6 over 2 steps.
                if (this.world.isRemote) {
                    if (this.newPosRotationIncrements > 0) {
                        final double d6 = this.posX + (this.newPosX - this.posX) / this.newPosRotationIncrements;
                        final double d7 = this.posY + (this.newPosY - this.posY) / this.newPosRotationIncrements;
                        final double d8 = this.posZ + (this.newPosZ - this.posZ) / this.newPosRotationIncrements;
                        final double d9 = MathHelper.wrapDegrees(this.newRotationYaw - this.rotationYaw);
                        this.rotationYaw = (float)(this.rotationYaw + d9 / this.newPosRotationIncrements);
                        this.rotationPitch = (float)(this.rotationPitch + (this.newRotationPitch - this.rotationPitch) / this.newPosRotationIncrements);
                        --this.newPosRotationIncrements;
                        this.setPosition(d6, d7, d8);
                        this.setRotation(this.rotationYaw, this.rotationPitch);
                    }
                }
                else {
                    // Computed before the target updates below, so the distance test uses the
                    // previous tick's target.
                    double d6 = this.targetX - this.posX;
                    double d7 = this.targetY - this.posY;
                    double d8 = this.targetZ - this.posZ;
                    double d9 = d6 * d6 + d7 * d7 + d8 * d8;
                    if (this.targetEntity != null) {
                        this.targetX = this.targetEntity.posX;
                        this.targetZ = this.targetEntity.posZ;
                        final double d10 = this.targetX - this.posX;
                        final double d11 = this.targetZ - this.posZ;
                        // Aims above the target's feet by 0.4 + horizontal distance / 80 - 1,
                        // capped at 10: directly overhead it is -0.6, at 80 away it is 0.4, and
                        // from 880 away it stays at 10.
                        double d12 = 0.4000000059604645 + Math.sqrt(d10 * d10 + d11 * d11) / 80.0 - 1.0;
                        if (d12 > 10.0) {
                            d12 = 10.0;
                        }
                        this.targetY = this.targetEntity.getBoundingBox().minY + d12;
                    }
                    else {
                        // With no entity, the point wanders by a Gaussian step with standard
                        // deviation 2 on X and Z.
                        this.targetX += this.random.nextGaussian() * 2.0;
                        this.targetZ += this.random.nextGaussian() * 2.0;
                    }
                    // Retargets when within 10 (distance squared under 100), beyond 150 (over
                    // 22500), on any collision, or when asked through needNewTarget.
                    if (this.needNewTarget || d9 < 100.0 || d9 > 22500.0 || this.isCollidedHorizontally || this.isCollidedVertically) {
                        this.pickNewTarget();
                    }
                    // Vertical steering uses slope, height gap over horizontal gap, clamped to
                    // ±0.6: 30 up over 20 across gives 1.5, clamped to 0.6, adding 0.06 to
                    // motionY.
                    final double d10 = d7 / MathHelper.sqrt(d6 * d6 + d8 * d8);
                    final float f4 = 0.6f;
                    final double d11 = MathHelper.clamp(d10, (double)(-f4), (double)f4);
                    this.motionY += d11 * 0.10000000149011612;
                    this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
                    // Yaw difference towards the target, limited to 50 degrees
                    double d12 = MathHelper.wrapDegrees(180.0 - MathHelper.atan2(d6, d8) * 180.0 / 3.141592653589793 - this.rotationYaw);
                    if (d12 > 50.0) {
                        d12 = 50.0;
                    }
                    if (d12 < -50.0) {
                        d12 = -50.0;
                    }
                    // Unit direction to the target, compared below with the facing vector built
                    // from yaw and current motionY.
                    final Vec3 vec3 = new Vec3(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
                    final double d13 = -MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f);
                    final Vec3 vec4 = new Vec3(MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f), this.motionY, d13).normalize();
                    // Maps the dot product from [-1, 1] to [-1/3, 1] and clamps at 0: facing the
                    // target gives 1, a right angle gives 1/3, and 120° or more gives 0.
                    float f7 = ((float)vec4.dotProduct(vec3) + 0.5f) / 1.5f;
                    if (f7 < 0.0f) {
                        f7 = 0.0f;
                    }
                    // Turn velocity decays by 0.8 and then gains the clamped yaw difference times
                    // 0.7 / d14 / f8, both being horizontal speed + 1; at rest a 50° gap adds 35,
                    // and the yaw moves by a tenth of that.
                    this.randomYawVelocity *= 0.8f;
                    final float f8 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0f + 1.0f;
                    double d14 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0 + 1.0;
                    if (d14 > 40.0) {
                        d14 = 40.0;
                    }
                    this.randomYawVelocity = (float)(this.randomYawVelocity + d12 * (0.699999988079071 / d14 / f8));
                    this.rotationYaw += this.randomYawVelocity * 0.1f;
                    // f9 = 2 / (d14 + 1) is 1 at rest, so thrust depends fully on facing f7; as
                    // speed grows f9 shrinks and thrust tends to the plain 0.06.
                    final float f9 = (float)(2.0 / (d14 + 1.0));
                    this.moveFlying(0.0f, -1.0f, 0.06f * (f7 * f9 + (1.0f - f9)));
                    // Adding the motion to itself doubles it, or multiplies it by 1.8 after a
                    // block hit, before the drag below.
                    if (this.blockHitThisTick) {
                        this.addVelocity(this.motionX * 0.800000011920929, this.motionY * 0.800000011920929, this.motionZ * 0.800000011920929);
                    }
                    else {
                        this.addVelocity(this.motionX, this.motionY, this.motionZ);
                    }
                    final Vec3 vec5 = new Vec3(this.motionX, this.motionY, this.motionZ).normalize();
                    // Drag depends on how well motion lines up with facing: aligned gives f10 = 1
                    // and keeps 0.95 horizontally, while reversed gives 0 and keeps 0.8; vertical
                    // always keeps 0.91.
                    final float f10 = ((float)vec5.dotProduct(vec4) + 1.0f) / 2.0f;
                    final float f11 = 0.8f + 0.15f * f10;
                    this.motionX *= f11;
                    this.motionZ *= f11;
                    this.motionY *= 0.9100000262260437;
                }
                this.renderYawOffset = this.rotationYaw;
                // Part sizes are set again every live tick, so these values, not the
                // constructor's, are the ones in effect.
                final DragonPart head = this.head;
                final DragonPart head2 = this.head;
                final float n = 3.0f;
                head2.width = n;
                head.height = n;
                final DragonPart tailSegmentA = this.tailSegmentA;
                final DragonPart tailSegmentA2 = this.tailSegmentA;
                final float n2 = 2.0f;
                tailSegmentA2.width = n2;
                tailSegmentA.height = n2;
                final DragonPart tailSegmentB = this.tailSegmentB;
                final DragonPart tailSegmentB2 = this.tailSegmentB;
                final float n3 = 2.0f;
                tailSegmentB2.width = n3;
                tailSegmentB.height = n3;
                final DragonPart tailSegmentC = this.tailSegmentC;
                final DragonPart tailSegmentC2 = this.tailSegmentC;
                final float n4 = 2.0f;
                tailSegmentC2.width = n4;
                tailSegmentC.height = n4;
                this.body.width = 3.0f;
                this.body.height = 5.0f;
                this.leftWing.width = 2.0f;
                this.leftWing.height = 4.0f;
                this.rightWing.width = 3.0f;
                this.rightWing.height = 4.0f;
                // Body pitch from the height change between 5 and 10 ticks back, at 10° per block
                // in radians: level flight gives f7 = 0 and f12 = -1, and a 9-block change gives
                // 90°, so f7 = 1 and f12 is near 0.
                final float f1 = (float)(this.getPositionAt(5, 1.0f)[1] - this.getPositionAt(10, 1.0f)[1]) * 10.0f / 180.0f * 3.1415927f;
                final float f7 = MathHelper.sin(f1);
                final float f12 = -MathHelper.cos(f1);
                // Current yaw in radians; f14 and f15 are its cosine and sine, shared by body,
                // wings and tail placement.
                final float f13 = this.rotationYaw * 3.1415927f / 180.0f;
                final float f14 = MathHelper.cos(f13);
                final float f15 = MathHelper.sin(f13);
                this.body.onUpdate();
                // Body sits 0.5 along the yaw direction; each wing sits 4.5 to the side and 2 up.
                this.body.setPositionAndRotation(this.posX + f14 * 0.5f, this.posY, this.posZ - f15 * 0.5f, 0.0f, 0.0f);
                this.leftWing.onUpdate();
                this.leftWing.setPositionAndRotation(this.posX + f15 * 4.5f, this.posY + 2.0, this.posZ + f14 * 4.5f, 0.0f, 0.0f);
                this.rightWing.onUpdate();
                this.rightWing.setPositionAndRotation(this.posX - f15 * 4.5f, this.posY + 2.0, this.posZ - f14 * 4.5f, 0.0f, 0.0f);
                // Only on the server and only when not recently hurt: the wings push living
                // entities in boxes grown by 4, 2 and 4 and lowered by 2, and the head strikes
                // those within 1 of its box.
                if (!this.world.isRemote && this.hurtTime == 0) {
                    this.pushNearbyEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.leftWing.getBoundingBox().grow(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0)));
                    this.pushNearbyEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.rightWing.getBoundingBox().grow(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0)));
                    this.attackCrystals(this.world.getEntitiesWithinAABBExcludingEntity(this, this.head.getBoundingBox().grow(1.0, 1.0, 1.0)));
                }
                // array is the row 5 ticks back and array2 the current one; the head and tail
                // heights are measured against array.
                final double[] array = this.getPositionAt(5, 1.0f);
                final double[] array2 = this.getPositionAt(0, 1.0f);
                // The head's yaw leans by a hundredth of the turn velocity, in radians, so it
                // swings ahead of a turn.
                final float f16 = this.rotationYaw * 3.1415927f / 180.0f - this.randomYawVelocity * 0.01f;
                final float f17 = MathHelper.cos(f16);
                final float f18 = MathHelper.sin(f16);
                this.head.onUpdate();
                // Reach of 5.5 is scaled by the pitch sine f7, and height follows the current
                // height minus the height 5 ticks back, plus f12 · 5.5.
                this.head.setPositionAndRotation(this.posX + f17 * 5.5f * f7, this.posY + (array2[1] - array[1]) * 1.0 + f12 * 5.5f, this.posZ - f18 * 5.5f * f7, 0.0f, 0.0f);
                // Tail segments follow older entries of the position history
                for (int l1 = 0; l1 < 3; ++l1) {
                    DragonPart dragonpart = null;
                    if (l1 == 0) {
                        dragonpart = this.tailSegmentA;
                    }
                    if (l1 == 1) {
                        dragonpart = this.tailSegmentB;
                    }
                    if (l1 == 2) {
                        dragonpart = this.tailSegmentC;
                    }
                    // Segments 0, 1 and 2 read rows 12, 14 and 16 ticks back; their yaw adds the
                    // wrapped difference from the 5-ticks-back yaw, so the tail trails through
                    // recent turns.
                    final double[] array3 = this.getPositionAt(12 + l1 * 2, 1.0f);
                    final float f19 = this.rotationYaw * 3.1415927f / 180.0f + this.wrapAngle(array3[0] - array[0]) * 3.1415927f / 180.0f * 1.0f;
                    final float f20 = MathHelper.cos(f19);
                    final float f21 = MathHelper.sin(f19);
                    final float f22 = 1.5f;
                    // Reach from the body grows 2, 4 and 6 for the three segments, on top of the
                    // fixed 1.5 held in f22.
                    final float f23 = (l1 + 1) * 2.0f;
                    dragonpart.onUpdate();
                    dragonpart.setPositionAndRotation(this.posX - (f14 * f22 + f20 * f23) * f7, this.posY + (array3[1] - array[1]) * 1.0 - (f23 + f22) * f12 + 1.5, this.posZ + (f15 * f22 + f21 * f23) * f7, 0.0f, 0.0f);
                }
                if (!this.world.isRemote) {
                    // The non-short-circuit | runs both calls, so the body box is cleared even
                    // when the head box already reports a hit.
                    this.blockHitThisTick = (this.breakBlocksIn(this.head.getBoundingBox()) | this.breakBlocksIn(this.body.getBoundingBox()));
                }
            }
        }
    }
    
    /**
     * Clears needNewTarget, then, on a 1-in-2 roll, locks onto a random non-spectator player if
     * any exist; otherwise it picks a random point and drops targetEntity.
     */
    private void pickNewTarget() {
        this.needNewTarget = false;
        // Copied with Lists.newArrayList so removing spectators leaves the world's own player list
        // untouched.
        final List<EntityPlayer> list = (List<EntityPlayer>)Lists.newArrayList(this.world.playerEntities);
        final Iterator<EntityPlayer> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSpectator()) {
                iterator.remove();
            }
        }
        // With no eligible players, the random-point branch runs every time, whatever the roll.
        if (this.random.nextInt(2) == 0 && !list.isEmpty()) {
            this.targetEntity = list.get(this.random.nextInt(list.size()));
        }
        else {
            // Random point near the origin that is more than 10 blocks away from the dragon
            boolean flag2;
            do {
                this.targetX = 0.0;
                // Y is drawn from 70 to 120, and X and Z from -60 to 60 around the origin.
                this.targetY = 70.0f + this.random.nextFloat() * 50.0f;
                this.targetZ = 0.0;
                this.targetX += this.random.nextFloat() * 120.0f - 60.0f;
                this.targetZ += this.random.nextFloat() * 120.0f - 60.0f;
                final double d3 = this.posX - this.targetX;
                final double d4 = this.posY - this.targetY;
                final double d5 = this.posZ - this.targetZ;
                // Requiring more than 10 away matches the d9 < 100 retarget test, so a fresh point
                // never triggers another retarget at once.
                flag2 = (d3 * d3 + d4 * d4 + d5 * d5 > 100.0);
            } while (!flag2);
            this.targetEntity = null;
        }
    }
    
    @Override
    public void reset() {
        // Reset removes the mob at once, with no death sequence.
        this.setDead();
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // Hits on the main entity count only when they come from an EntityDamageSource that
        // reports isSourceDirect; the result is false in every case, even when damage was applied.
        if (source instanceof EntityDamageSource && ((EntityDamageSource)source).isSourceDirect()) {
            this.applyDamage(source, amount);
        }
        return false;
    }
    
    /**
     * Goes straight to the inherited damage handling, past the filters in attackEntityFrom and
     * test, which both call it.
     */
    protected boolean applyDamage(final DamageSource source, final float amount) {
        return super.attackEntityFrom(source, amount);
    }
    
    /**
     * Scans every block position the box touches, with floored bounds inclusive at both ends.
     * Returns true if a touched non-air block is one of the listed kinds, or if the game rule read
     * here is off. A true result halves flapping and damps the speed-up in updateMovement. Any
     * other touched non-air block is removed, with a large explosion particle in the box.
     */
    private boolean breakBlocksIn(final BoundingBox box) {
        final int i = MathHelper.floor(box.minX);
        final int j = MathHelper.floor(box.minY);
        final int k = MathHelper.floor(box.minZ);
        final int l = MathHelper.floor(box.maxX);
        final int i2 = MathHelper.floor(box.maxY);
        final int j2 = MathHelper.floor(box.maxZ);
        boolean flag = false;
        boolean flag2 = false;
        // Bounds are floored and inclusive: a box from 0.5 to 2.0 on one axis covers positions 0,
        // 1 and 2.
        for (int k2 = i; k2 <= l; ++k2) {
            for (int l2 = j; l2 <= i2; ++l2) {
                for (int i3 = k; i3 <= j2; ++i3) {
                    final GridVector gridvector = new GridVector(k2, l2, i3);
                    final Block block = this.world.getBlockState(gridvector).getBlock();
                    if (block.getMaterial() != Material.AIR) {
                        // When the game rule read here is false, every touched non-air block
                        // counts as a hit and none is removed.
                        if (block == Blocks.obsidian || block == Blocks.endStone || block == Blocks.BEDROCK || block == Blocks.BARRIER || block == Blocks.IRON_BLOCK || !this.world.getGameRules().getBoolean(StringTable2.strings[0x47EC & ~0x7C13])) {
                            flag = true;
                        }
                        else {
                            // A removal counts only when setBlockToAir reports success, and the OR
                            // keeps an earlier success.
                            flag2 = (this.world.setBlockToAir(gridvector) || flag2);
                        }
                    }
                }
            }
        }
        // One particle per call, however many blocks were removed, at a random point inside the
        // box.
        if (flag2) {
            final double d0 = box.minX + (box.maxX - box.minX) * this.random.nextFloat();
            final double d2 = box.minY + (box.maxY - box.minY) * this.random.nextFloat();
            final double d3 = box.minZ + (box.maxZ - box.minZ) * this.random.nextFloat();
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, d0, d2, d3, 0.0, 0.0, 0.0, new int[0]);
        }
        return flag;
    }
    
    @Override
    protected void onDeathUpdate() {
        ++this.deathTicks;
        // Huge explosion particles appear on ticks 180 to 200 inclusive, 21 ticks in all, on both
        // sides.
        if (this.deathTicks >= 180 && this.deathTicks <= 200) {
            final float f = (this.random.nextFloat() - 0.5f) * 8.0f;
            final float f2 = (this.random.nextFloat() - 0.5f) * 4.0f;
            final float f3 = (this.random.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.posX + f, this.posY + 2.0 + f2, this.posZ + f3, 0.0, 0.0, 0.0, new int[0]);
        }
        // This game rule gates both experience drops below.
        final boolean flag = this.world.getGameRules().getBoolean(ContainerKeys.strings[0x123c & 0x67D]);
        if (!this.world.isRemote) {
            // Ticks 155, 160 and so on up to 200 each drop 1000 experience, 10 bursts, since tick
            // 200 also passes this test; with the 2000 at tick 200 the total is 12000.
            if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && flag) {
                int k = 1000;
                // Splits the amount into orbs sized by getXpSplit, subtracting each orb until
                // nothing is left.
                while (k > 0) {
                    final int i = ExperienceOrb.getXpSplit(k);
                    k -= i;
                    this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, i));
                }
            }
            // Sent once, on the first death tick, from the server.
            if (this.deathTicks == 1) {
                this.world.playBroadcastSound(1018, new GridVector(this), 0);
            }
        }
        // Every death tick lifts the body by 0.1 and spins it 20°, so 200 ticks add 4000° of yaw.
        this.addVelocity(0.0, 0.10000000149011612, 0.0);
        this.rotationYaw += 20.0f;
        this.renderYawOffset = this.rotationYaw;
        if (this.deathTicks == 200 && !this.world.isRemote) {
            if (flag) {
                int k = 2000;
                while (k > 0) {
                    final int i = ExperienceOrb.getXpSplit(k);
                    k -= i;
                    this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, i));
                }
            }
            // The portal is built at the mob's X and Z but at a fixed height of 64, before the mob
            // is removed.
            this.buildExitPortal(new GridVector(this.posX, 64.0, this.posZ));
            this.setDead();
        }
    }
    
    @Override
    public boolean test(final DragonPart part, final DamageSource source, float amount) {
        if (part != this.head) {
            amount = amount / 4.0f + 1.0f;
        }
        final float f = this.rotationYaw * 3.1415927f / 180.0f;
        final float f2 = MathHelper.cos(f);
        final float f3 = MathHelper.sin(f);
        this.targetX = this.posX + f2 * 5.0f + (this.random.nextFloat() - 0.5f) * 2.0f;
        this.targetY = this.posY + this.random.nextFloat() * 3.0f + 1.0;
        this.targetZ = this.posZ - f3 * 5.0f + (this.random.nextFloat() - 0.5f) * 2.0f;
        this.targetEntity = null;
        if (source.getTrueSource() instanceof EntityPlayer || source.isFireDamage()) {
            this.applyDamage(source, amount);
        }
        return true;
    }
    
    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Base maximum health is 200.
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(200.0);
    }
    
    /**
     * Returns yaw and height steps ticks back, blended toward the row one tick older by 1 - f: f =
     * 1 gives that row exactly and f = 0 gives the older one. Yaw follows the wrapped difference,
     * so a blend from 170 to -170 passes through 180.
     */
    public double[] getPositionAt(final int steps, float f) {
        // While dead, f becomes 0 and the result is the older row outright.
        if (this.getHealth() <= 0.0f) {
            f = 0.0f;
        }
        f = 1.0f - f;
        // The history holds 64 entries, so indices wrap with & 0x3F
        final int i = this.historyIndex - steps * 1 & 0x3F;
        // With historyIndex 2 and steps 5, i = -3 & 63 = 61 and j = -4 & 63 = 60.
        final int j = this.historyIndex - steps * 1 - 1 & 0x3F;
        final double[] adouble = new double[3];
        double d0 = this.positionHistory[i][0];
        final double d2 = MathHelper.wrapDegrees(this.positionHistory[j][0] - d0);
        adouble[0] = d0 + d2 * f;
        d0 = this.positionHistory[i][1];
        adouble[1] = d0 + (this.positionHistory[j][1] - d0) * f;
        adouble[2] = this.positionHistory[i][2] + (this.positionHistory[j][2] - this.positionHistory[i][2]) * f;
        return adouble;
    }
    
    @Override
    protected String getHurtSound() {
        return FallbackStrings.strings[0x6D7A & 0x3F6];
    }
    
    @Override
    public Entity[] getParts() {
        return this.parts;
    }
    
    /**
     * Each living entity gets pushed away from the body's horizontal centre by its offset over the
     * squared distance, times 4, so the push is 4 / distance: 2 at 2 blocks, 1 at 4, plus 0.2
     * upward.
     */
    private void pushNearbyEntities(final List<Entity> entities) {
        final double d0 = (this.body.getBoundingBox().minX + this.body.getBoundingBox().maxX) / 2.0;
        final double d2 = (this.body.getBoundingBox().minZ + this.body.getBoundingBox().maxZ) / 2.0;
        for (final Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                final double d3 = entity.posX - d0;
                final double d4 = entity.posZ - d2;
                final double d5 = d3 * d3 + d4 * d4;
                entity.addVelocity(d3 / d5 * 4.0, 0.20000000298023224, d4 / d5 * 4.0);
            }
        }
    }
    
    @Override
    public World getRange() {
        // DragonPart's constructor reads this to place each part in the mob's world.
        return this.world;
    }
    
    @Override
    public boolean canBeCollidedWith() {
        // The main entity cannot be collided with; hits land on the parts, which return true here.
        return false;
    }
    
    /**
     * 12.25 and 6.25 are 3.5² and 2.5². Layer -1 is a bedrock disc of radius 2.5. Layer 0 is a
     * bedrock ring between 2.5 and 3.5 around portal blocks. Layers 1 to 32 are air within 3.5.
     */
    private void buildExitPortal(final GridVector pos) {
        for (int k = -1; k <= 32; ++k) {
            // The 9×9 square is cut to the 3.5 radius: (3, 1) gives 10 and stays in, (3, 2) gives
            // 13 and is skipped, and (2, 2) gives 8, which is a ring block on layer 0.
            for (int i = -4; i <= 4; ++i) {
                for (int j = -4; j <= 4; ++j) {
                    final double d0 = i * i + j * j;
                    if (d0 <= 12.25) {
                        final GridVector blockpos = pos.offset(i, k, j);
                        if (k < 0) {
                            if (d0 <= 6.25) {
                                this.world.setBlockState(blockpos, Blocks.BEDROCK.getItemBlock());
                            }
                        }
                        else if (k > 0) {
                            this.world.setBlockState(blockpos, Blocks.AIR.getItemBlock());
                        }
                        else if (d0 > 6.25) {
                            this.world.setBlockState(blockpos, Blocks.BEDROCK.getItemBlock());
                        }
                        else {
                            this.world.setBlockState(blockpos, Blocks.END_PORTAL.getItemBlock());
                        }
                    }
                }
            }
        }
        // The centre column is written after the loop, so it replaces the portal block and air there.
        // The torches at height 2 hang on it over the portal, and the egg tops the column at height 4.
        this.world.setBlockState(pos, Blocks.BEDROCK.getItemBlock());
        this.world.setBlockState(pos.up(), Blocks.BEDROCK.getItemBlock());
        final GridVector blockpos2 = pos.offsetUp(2);
        this.world.setBlockState(blockpos2, Blocks.BEDROCK.getItemBlock());
        this.world.setBlockState(blockpos2.west(), Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, Direction.WEST));
        this.world.setBlockState(blockpos2.east(), Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, Direction.EAST));
        this.world.setBlockState(blockpos2.south(), Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, Direction.SOUTH));
        this.world.setBlockState(blockpos2.north(), Blocks.TORCH.getItemBlock().withProperty(TorchBlock.FACING, Direction.NORTH));
        this.world.setBlockState(pos.offsetUp(3), Blocks.BEDROCK.getItemBlock());
        this.world.setBlockState(pos.offsetUp(4), Blocks.dragon_egg.getItemBlock());
    }
    
    @Override
    protected float getEyeHeight() {
        // Eye height of 5 within the 16-by-8 size set in the constructor.
        return 5.0f;
    }
    
    /**
     * Deals 10 damage with this mob as the source to every LivingEntity in the list and calls
     * onEntityHit for each; other entities are skipped.
     */
    private void attackCrystals(final List<Entity> crystalList) {
        for (int i = 0; i < crystalList.size(); ++i) {
            final Entity entity = crystalList.get(i);
            if (entity instanceof LivingEntity) {
                final LivingEntity entitylivingbase = (LivingEntity)entity;
                entitylivingbase.attackEntityFrom(DamageSource.causeEntityDamage(this), 10.0f);
                this.onEntityHit(this, entity);
            }
        }
    }
}
