/*
 * Implements a three-headed hostile mob: its tick logic, movement, head aiming and damage rules.
 * onTickHook drives combat. It runs an invulnerability countdown that ends in an explosion, target
 * search and skull firing for the two side heads, a delayed block-breaking burst after damage, and
 * slow healing. onLivingUpdate steers toward the center head's target, turns the side heads toward
 * theirs and spawns particles. Head targets and the invulnerability counter live in data-watcher
 * slots 17 to 20. Per-head cooldowns, shot counters and angles are arrays indexed head minus one,
 * and attackEntityFrom feeds the counters and the breaking timer.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Iterator;
import java.util.List;

public class EntityWither extends AbstractHostileMob implements RangedAttackMob, BossMob {

    /**
     * Shared filter that passes living entities that are not undead; head target search and the
     * secondary targeting goal both use it.
     */
    private static final Predicate<Entity> TARGET_SELECTOR = new WitherTargetPredicate();
    /**
     * Per side head, the number of cooldown expiries on normal or hard since its last shot; a
     * value above 15 triggers a random charged skull.
     */
    private final int[] shotCounters;
    /**
     * Current and previous-tick angles exist only for the two side heads; onLivingUpdate copies
     * the previous values before computing new ones.
     */
    private final float[] headYaw;
    /**
     * Ticks until the post-damage block-breaking burst; attackEntityFrom sets it to 20 when idle,
     * and 0 means idle.
     */
    private int destroyTimer;
    private final float[] prevHeadPitch;
    /**
     * Per side head, the ticksExisted value at which the head may act again.
     */
    private final int[] headAttackCooldowns;
    private final float[] headPitch = new float[2];
    private final float[] prevHeadYaw;

    /**
     * Aims at half the target's eye height above its feet; only the center head (index 0) can fire
     * charged, with a 0.001 chance per shot.
     */
    private void shootSkullAt(int headIndex, LivingEntity target) {
        this.shootSkull(headIndex, target.posX, target.posY + (double) target.getEyeHeight() * 0.5, target.posZ, headIndex == 0 && this.random.nextFloat() < 0.001F);
    }

    /**
     * Empty override, so this call has no effect on this mob.
     */
    @Override
    public void fall(float strafe, float forward) {
    }

    /**
     * Empty override, so this mob is not slowed by webs through this call.
     */
    @Override
    public void setInWeb() {
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // A maximum of 300 sets the thresholds used below: half health is 150, and
        // startInvulnerability sets 100.
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(300.0);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.6F);
        this.getAttribute(WorldSaveHelper.FOLLOW_RANGE).setBaseValue(40.0);
    }

    /**
     * Moves current toward target by at most maxStep degrees, the short way round. Example:
     * current 170, target -170, raw difference -340 wraps to 20, is clamped to 10, and gives 180.
     */
    private float rotateTowards2(float current, float target, float maxStep) {
        float diff = MathHelper.wrapDegrees(target - current);
        if (diff > maxStep) {
            diff = maxStep;
        }

        if (diff < -maxStep) {
            diff = -maxStep;
        }

        return current + diff;
    }

    /**
     * Valid indices are 0 and 1, one for each side head.
     */
    public float getHeadYaw(int headIndex) {
        return this.headYaw[headIndex];
    }

    /**
     * The center head (index 0 or below) sits on the body's axis. Side heads sit 1.3 blocks out on
     * a circle, head 2 turned 180 degrees from head 1, so they face each other across the body;
     * getHeadZ uses the sine of the same angle.
     */
    private double getHeadX(int headIndex) {
        if (headIndex <= 0) {
            return this.posX;
        } else {
            float offset = MathHelper.cos((this.renderYawOffset + 180 * (headIndex - 1)) / 180.0F * 3.1415927F);
            return this.posX + (double) offset * 1.3D;
        }
    }

    @Override
    protected void onTickHook() {
        // While invulnerable, none of the targeting, shooting, block breaking or regular healing
        // below runs.
        if (this.getInvulnTime() > 0) {
            int remaining = this.getInvulnTime() - 1;
            // The explosion fires only on the tick the counter reaches zero, with power 7, no
            // fire, and the last argument taken from a game rule.
            if (remaining <= 0) {
                this.world.createExplosion(this, this.posX, this.posY + (double) this.getEyeHeight(), this.posZ,
                                 7.0F, false, this.world.getGameRules().getBoolean(StringTable2.strings[0x13ec & ~0x3813]));
                this.world.playEvent(1013, new GridVector(this), 0);
            }

            this.setInvulnTime(remaining);
            // Heals 10 every 10 ticks, about 22 times over a full 220-tick countdown from
            // startInvulnerability.
            if (this.ticksExisted % 10 == 0) {
                this.heal(10.0F);
            }
        } else {
            super.onTickHook();

            headLoop:
            for (int head = 1; head < 3; ++head) {
                if (this.ticksExisted >= this.headAttackCooldowns[head - 1]) {
                    // The next check comes 10 to 19 ticks later; a successful aimed shot below
                    // replaces this with 40 to 59.
                    this.headAttackCooldowns[head - 1] = this.ticksExisted + 10 + this.random.nextInt(10);
                    if (this.world.getDifficulty() == Difficulty.NORMAL || this.world.getDifficulty() == Difficulty.HARD) {
                        int headIdx = head - 1;
                        // The counter is read before it is incremented. Starting from 0, the
                        // random shot fires on the pass that reads 16 and then resets the counter;
                        // each accepted hit adds 3 and shortens the wait.
                        int count = this.shotCounters[head - 1];

                        this.shotCounters[headIdx] = this.shotCounters[head - 1] + 1;
                        if (count > 15) {
                            float spreadHorizontal = 10.0F;
                            float spreadVertical = 5.0F;
                            // A charged skull goes toward a random point within 10 blocks
                            // horizontally and 5 vertically of the body, not at a target.
                            this.shootSkull(head + 1, MathHelper.nextBetween(this.random, this.posX - spreadHorizontal, this.posX + spreadHorizontal), MathHelper.nextBetween(this.random, this.posY - spreadVertical, this.posY + spreadVertical), MathHelper.nextBetween(this.random, this.posZ - spreadHorizontal, this.posZ + spreadHorizontal), true);
                            this.shotCounters[head - 1] = 0;
                        }
                    }

                    int headTarget = this.getHeadTarget(head);
                    // With no target (0), picks at random from living entities within 20 blocks
                    // horizontally and 8 vertically of the bounding box, with at most 10 picks.
                    if (headTarget <= 0) {
                        List list = this.world.getEntitiesWithinAABB(LivingEntity.class, this.getBoundingBox().grow(20.0D, 8.0D, 20.0D), Predicates.and(TARGET_SELECTOR, Predicates2.NOT_CREATIVE_PLAYER));

                        for (int i = 0; i < 10 && !list.isEmpty(); ++i) {
                            LivingEntity candidate = (LivingEntity) list.get(this.random.nextInt(list.size()));
                            // A usable pick ends the search for this head. A creative-mode player
                            // also ends it but is not assigned, so the head stays without a target
                            // until its next check.
                            if (candidate != this && candidate.isAlive() && this.canSee(candidate)) {
                                if (candidate instanceof EntityPlayer) {
                                    if (!((EntityPlayer) candidate).abilities.creativeMode) {
                                        this.setHeadTarget(head, candidate.getEntityId());
                                    }
                                    continue headLoop;
                                }

                                this.setHeadTarget(head, candidate.getEntityId());
                                continue headLoop;
                            }

                            // Removes the unusable pick so it cannot be drawn again; the loop
                            // stops early once the list is empty.
                            list.remove(candidate);
                        }
                    } else {
                        Entity target = this.world.getEntityById(headTarget);
                        // 900 is 30 squared: the head keeps its target only while it is alive,
                        // visible and within 30 blocks; otherwise the target is cleared and a
                        // later check searches again.
                        if (target != null && target.isAlive() && this.getDistanceSqToEntity(target) <= 900.0D && this.canSee(target)) {
                            if (target instanceof EntityPlayer && ((EntityPlayer) target).abilities.creativeMode) {
                                this.setHeadTarget(head, 0);
                            } else {
                                this.shootSkullAt(head + 1, (LivingEntity) target);
                                this.headAttackCooldowns[head - 1] = this.ticksExisted + 40 + this.random.nextInt(20);
                                this.shotCounters[head - 1] = 0;
                            }
                        } else {
                            this.setHeadTarget(head, 0);
                        }
                    }
                }
            }

            // The center head's slot follows getSummoner every tick, and onLivingUpdate steers the
            // body toward that entity.
            if (this.getSummoner() != null) {
                this.setHeadTarget(0, this.getSummoner().getEntityId());
            } else {
                this.setHeadTarget(0, 0);
            }

            if (this.destroyTimer > 0) {
                --this.destroyTimer;
                // Breaking runs once, on the tick the 20-tick timer reaches zero, and only if the
                // game rule allows it.
                if (this.destroyTimer == 0 && this.world.getGameRules().getBoolean(StringTable2.strings[0x43ee & 0x23ed])) {
                    int baseY = MathHelper.floor(this.posY);
                    int baseX = MathHelper.floor(this.posX);
                    int baseZ = MathHelper.floor(this.posZ);
                    boolean destroyed = false;

                    for (int dx = -1; dx <= 1; ++dx) {
                        for (int dz = -1; dz <= 1; ++dz) {
                            // Covers a 3x3 footprint around the body, from foot level up to 3
                            // blocks higher: 36 positions.
                            for (int dy = 0; dy <= 3; ++dy) {
                                GridVector pos = new GridVector(baseX + dx, baseY + dy, baseZ + dz);
                                Block block = this.world.getBlockState(pos).getBlock();
                                if (block.getMaterial() != Material.AIR && isBreakable(block)) {
                                    // Same as destroyBlock(...) || destroyed, with destroyBlock
                                    // evaluated first, so every breakable block is tried even
                                    // after one has broken.
                                    destroyed = !this.world.destroyBlock(pos, true) && !destroyed ? false : true;
                                }
                            }
                        }
                    }

                    // The event plays once per burst, and only if at least one block broke.
                    if (destroyed) {
                        this.world.playEvent(null, 1012, new GridVector(this), 0);
                    }
                }
            }

            // Outside invulnerability, heals 1 every 20 ticks.
            if (this.ticksExisted % 20 == 0) {
                this.heal(1.0F);
            }
        }

    }

    @Override
    public int getArmorValue() {
        return 4;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    private double getHeadY(int headIndex) {
        return headIndex <= 0 ? this.posY + 3.0D : this.posY + 2.2D;
    }

    public void setHeadTarget(int headIndex, int target) {
        // Slots 17, 18 and 19 hold the entity ids targeted by heads 0, 1 and 2; 0 means no target.
        this.dataWatcher.setValue(17 + headIndex, target);
    }

    public int getHeadTarget(int headIndex) {
        return this.dataWatcher.getInt(17 + headIndex);
    }

    @Override
    protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier) {
        // The dropped item's pickup delay is reset only when dropItem returns one.
        Container drop = dropItem(Items.netherStar, 1);
        if (drop != null) {
            drop.resetPickupDelay();
        }

        if (!this.world.isRemote) {
            EntityPlayer player;
            // The update clause runs addStat after each assignment in the body. On the server
            // only, every player within 50 blocks horizontally and 100 vertically of the box gets
            // the stat.
            for (Iterator iterator = this.world.getEntitiesWithinAABB(EntityPlayer.class, this.getBoundingBox().grow(50.0D, 100.0D, 50.0D)).iterator(); iterator.hasNext(); player.addStat(Achievements.killWither)) {
                player = (EntityPlayer) iterator.next();
            }
        }

    }

    private void shootSkull(int headIndex, double x, double y, double z, boolean charged) {
        this.world.playEvent(null, 1014, new GridVector(this), 0);
        double headX = this.getHeadX(headIndex);
        double headY = this.getHeadY(headIndex);
        double headZ = this.getHeadZ(headIndex);
        // The last three arguments are the vector from the chosen head to the aim point.
        ThrownPotion2 skull = new ThrownPotion2(world, this, x - headX, y - headY, z - headZ);
        if (charged) {
            skull.setPoisonous(true);
        }

        // The projectile is placed at the head's position before it is spawned.
        skull.posY = headY;
        skull.posX = headX;
        skull.posZ = headZ;
        this.world.spawnEntity(skull);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // Restores the invulnerability countdown into slot 20; writeEntityToNBT stores it.
        this.setInvulnTime(tag.getInt(StringTable4.strings[0x2ba & 0x6dc]));
    }

    @Override
    public void onLivingUpdate() {
        // Vertical motion is cut to 60 percent every tick, before any climb is added.
        this.motionY *= 0.6000000238418579D;
        if (!this.world.isRemote && this.getHeadTarget(0) > 0) {
            Entity target = this.world.getEntityById(this.getHeadTarget(0));
            if (target != null) {
                // Climbs when below the target, or, above half health, when less than 5 blocks
                // above it. Downward motion is zeroed first, then motionY moves 60 percent of the
                // way to 0.5; from 0 that is 0.3.
                if (this.posY < target.posY || !this.isHalfHealth() && this.posY < target.posY + 5.0D) {
                    if (this.motionY < 0.0D) {
                        this.motionY = 0.0D;
                    }

                    this.motionY += (0.5D - this.motionY) * 0.6000000238418579D;
                }

                double dx = target.posX - this.posX;
                // dy holds the Z difference here.
                double dy = target.posZ - this.posZ;
                double horizontalDistSq = dx * dx + dy * dy;
                // Steers horizontally only beyond 3 blocks (9 is 3 squared), easing velocity 60
                // percent of the way toward speed 0.5 in the target's direction.
                if (horizontalDistSq > 9.0D) {
                    double horizontalDist = (double) MathHelper.sqrt(horizontalDistSq);
                    this.motionX += (dx / horizontalDist * 0.5D - this.motionX) * 0.6000000238418579D;
                    this.motionZ += (dy / horizontalDist * 0.5D - this.motionZ) * 0.6000000238418579D;
                }
            }
        }

        // Yaw follows the movement direction only when horizontal speed squared exceeds 0.05, so a
        // nearly still body keeps its facing; 57.295776 converts radians to degrees.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806D) {
            this.rotationYaw = (float) MathHelper.atan2(this.motionZ, this.motionX) * 57.295776F - 90.0F;
        }

        super.onLivingUpdate();

        int horizontalDist;
        // horizontalDist is only the side-head loop index here.
        for (horizontalDist = 0; horizontalDist < 2; ++horizontalDist) {
            this.prevHeadYaw[horizontalDist] = this.headYaw[horizontalDist];
            this.prevHeadPitch[horizontalDist] = this.headPitch[horizontalDist];
        }

        for (horizontalDist = 0; horizontalDist < 2; ++horizontalDist) {
            int headTarget = this.getHeadTarget(horizontalDist + 1);
            Entity target = null;
            if (headTarget > 0) {
                target = this.world.getEntityById(headTarget);
            }

            if (target != null) {
                double headX = this.getHeadX(horizontalDist + 1);
                double headY = this.getHeadY(horizontalDist + 1);
                double headZ = this.getHeadZ(horizontalDist + 1);
                double dx = target.posX - headX;
                double dy = target.posY + (double) target.getEyeHeight() - headY;
                double dz = target.posZ - headZ;
                // horizontalDistSq holds the horizontal distance itself (already square-rooted),
                // used to compute the pitch.
                double horizontalDistSq = (double) MathHelper.sqrt(dx * dx + dz * dz);
                float yawTo = (float) (MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
                float pitchTo = (float) (-(MathHelper.atan2(dy, horizontalDistSq) * 180.0D / 3.141592653589793D));
                // Pitch may change by up to 40 degrees per tick but yaw only by 10. Without a
                // target only the yaw turns back toward the body, and the pitch keeps its last
                // value.
                this.headPitch[horizontalDist] = this.rotateTowards2(this.headPitch[horizontalDist], pitchTo, 40.0F);
                this.headYaw[horizontalDist] = this.rotateTowards2(this.headYaw[horizontalDist], yawTo, 10.0F);
            } else {
                this.headYaw[horizontalDist] = this.rotateTowards2(this.headYaw[horizontalDist], this.renderYawOffset, 10.0F);
            }
        }

        boolean flag = this.isHalfHealth();

        // Three passes cover the center head (index 0) and both side heads.
        for (horizontalDist = 0; horizontalDist < 3; ++horizontalDist) {
            double headX = this.getHeadX(horizontalDist);
            double headY = this.getHeadY(horizontalDist);
            double headZ = this.getHeadZ(horizontalDist);
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, headX + this.random.nextGaussian() * 0.30000001192092896D, headY + this.random.nextGaussian() * 0.30000001192092896D, headZ + this.random.nextGaussian() * 0.30000001192092896D, 0.0D, 0.0D, 0.0D);
            // At or below half health, each head also has a one-in-four chance of a flame
            // particle.
            if (flag && this.world.rand.nextInt(4) == 0) {
                this.world.spawnParticle(ParticleType.FLAME, headX + this.random.nextGaussian() * 0.30000001192092896D, headY + this.random.nextGaussian() * 0.30000001192092896D, headZ + this.random.nextGaussian() * 0.30000001192092896D, 0.699999988079071D, 0.699999988079071D, 0.5D);
            }
        }

        // While invulnerable, three flame particles per tick scatter around the body, up to 3.3
        // blocks high.
        if (this.getInvulnTime() > 0) {
            for (horizontalDist = 0; horizontalDist < 3; ++horizontalDist) {
                this.world.spawnParticle(ParticleType.FLAME, this.posX + this.random.nextGaussian() * 1.0D, this.posY + (double) (this.random.nextFloat() * 3.3F), this.posZ + this.random.nextGaussian() * 1.0D, 0.699999988079071D, 0.699999988079071D, 0.8999999761581421D);
            }
        }

    }

    private double getHeadZ(int headIndex) {
        if (headIndex <= 0) {
            return this.posZ;
        } else {
            float offset = MathHelper.sin((this.renderYawOffset + 180 * (headIndex - 1)) / 180.0F * 3.1415927F);
            return this.posZ + (double) offset * 1.3D;
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Rejected first: sources the entity is invulnerable to, falling blocks, and damage whose
        // true source is another wither.
        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (source != DamageSource.fallingBlock && !(source.getTrueSource() instanceof EntityWither)) {
            // During invulnerability only wither damage gets through.
            if (this.getInvulnTime() > 0 && source != DamageSource.wither) {
                return false;
            } else {
                // At or below half health, damage whose direct source is an Arrow is refused.
                if (this.isHalfHealth()) {
                    Entity attacker = source.getSourceEntity();
                    if (attacker instanceof Arrow) {
                        return false;
                    }
                }

                Entity sourceEntity = source.getTrueSource();
                // Living attackers that are not players and share this mob type (undead) deal no
                // damage; players always pass this check.
                if (sourceEntity != null && !(sourceEntity instanceof EntityPlayer) && sourceEntity instanceof LivingEntity && ((LivingEntity) sourceEntity).getMobType() == this.getMobType()) {
                    return false;
                } else {
                    // Accepted damage starts the 20-tick breaking timer unless it is already
                    // running, and adds 3 to each side head's shot counter.
                    if (this.destroyTimer <= 0) {
                        this.destroyTimer = 20;
                    }

                    for (int i = 0; i < this.shotCounters.length; ++i) {
                        this.shotCounters[i] += 3;
                    }

                    return super.attackEntityFrom(source, amount);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    protected String getHurtSound() {
        return StringTable4.strings[0xbbb & ~0x6920];
    }

    @Override
    protected String getSpawnKey() {
        return StringTable4.strings[~0x6c66 & 0x229d];
    }

    @Override
    public void onAttack(LivingEntity target, float distanceFactor) {
        // The ranged goal's attacks fire from the center head.
        this.shootSkullAt(0, target);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(StringTable4.strings[0x229c & ~0x6d67], this.getInvulnTime());
    }

    public float getHeadPitch(int headIndex) {
        return this.headPitch[headIndex];
    }

    public int getInvulnTime() {
        return this.dataWatcher.getInt(20);
    }

    @Override
    public MobType getMobType() {
        return MobType.UNDEAD;
    }

    /**
     * Returns false for five specific blocks, and the breaking burst skips them.
     */
    public static boolean isBreakable(Block block) {
        return block != Blocks.BEDROCK && block != Blocks.END_PORTAL && block != Blocks.SIGNAL && block != Blocks.command_block && block != Blocks.BARRIER;
    }

    @Override
    protected void checkDespawn() {
        // Resetting the counter on every check keeps it at zero.
        this.despawnCounter = 0;
    }

    @Override
    public void mountEntity(Entity entity) {
        // Clears ridingEntity instead of mounting, so this mob never rides.
        this.ridingEntity = null;
    }

    /**
     * Empty override, so potion effects are never applied.
     */
    @Override
    public void addPotionEffect(PotionEffect effect) {
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slots 17 to 19 are the three head targets and slot 20 is the invulnerability countdown;
        // all start at 0.
        this.dataWatcher.define(17, 0);
        this.dataWatcher.define(18, 0);
        this.dataWatcher.define(19, 0);
        this.dataWatcher.define(20, 0);
    }

    public boolean isHalfHealth() {
        // Inclusive: with a maximum of 300, a health of 150 or less counts.
        return this.getHealth() <= this.getMaxHealth() / 2.0F;
    }

    public void startInvulnerability() {
        // Gives 220 ticks of invulnerability starting from a third of maximum health (100 of 300);
        // onTickHook counts it down.
        this.setInvulnTime(220);
        this.setHealth(this.getMaxHealth() / 3.0F);
    }

    public void setInvulnTime(int time) {
        this.dataWatcher.setValue(20, time);
    }

    public EntityWither(World world) {
        super(world);
        // Two entries each, one per side head.
        this.headYaw = new float[2];
        this.prevHeadPitch = new float[2];
        this.prevHeadYaw = new float[2];
        this.headAttackCooldowns = new int[2];
        this.shotCounters = new int[2];
        this.setHealth(this.getMaxHealth());
        this.setSize(0.9F, 3.5F);
        this.isImmuneToFire = true;
        ((GroundPathNavigator) this.getController()).setCanPassDoors(true);
        this.tickerPrimary.addGoal(0, new IgniteGoal(this));
        this.tickerPrimary.addGoal(2, new RangedAttackGoal2(this, 1.0D, 40, 20.0F));
        this.tickerPrimary.addGoal(5, new RandomStrollGoal(this, 1.0D));
        this.tickerPrimary.addGoal(6, new NearestTargetGoal4(this, EntityPlayer.class, 8.0F));
        this.tickerPrimary.addGoal(7, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new AIAlertAllies(this, false));
        // The secondary ticker's target goal uses TARGET_SELECTOR, so undead entities are never
        // picked.
        this.tickerSecondary.addGoal(2, new NearestTargetGoal3(this, OwnableMob.class, 0, false, false, TARGET_SELECTOR));
        this.experienceValue = 50;
    }

    @Override
    protected String getDeathSound() {
        return StringTable4.strings[~0x7d65 & 0x1adf];
    }
}
