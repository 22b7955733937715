/*
 * A ground mob that attacks from range by launching a ThrownPotion3 projectile. On the server it
 * also places snow layers beneath itself in cold spots, and it takes damage when wet or in hot
 * biomes. The constructor registers its goals: a ranged attack goal that calls back into onAttack,
 * a random stroll, player targeting and smoke. A secondary goal targets OwnableMob instances
 * matched by Enemy.SELECTOR. Its attributes give it 4 health and a base speed of about 0.2, and
 * snowballs are its only loot.
 */
package unnamed;

public class Blaze3 extends BaseMob implements RangedAttackMob
{
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(4.0);
        this.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
    }
    
    @Override
    protected void dropFewItems(final boolean recentlyHit, final int lootingLevel) {
        // nextInt(16) yields 0 to 15, so between zero and fifteen snowballs drop, each as its own
        // stack of one; recentlyHit and lootingLevel are not used.
        for (int count = this.random.nextInt(16), j = 0; j < count; ++j) {
            this.dropItem(Items.SNOWBALL, 1);
        }
    }
    
    @Override
    public void onAttack(final LivingEntity target, final float distanceFactor) {
        final ThrownPotion3 fireball = new ThrownPotion3(this.world, this);
        // The aim point is 1.1 below the target's eye level, so eye height 1.62 at posY 64 gives
        // 64.52.
        final double targetY = target.posY + target.getEyeHeight() - 1.100000023841858;
        final double dx = target.posX - this.posX;
        final double dy = targetY - fireball.posY;
        final double dz = target.posZ - this.posZ;
        // The vertical aim is raised by a fifth of the horizontal distance so the shot arcs: dx 3
        // and dz 4 give a distance of 5, which adds 1.0 to dy.
        fireball.spawnEffect(dx, dy + MathHelper.sqrt(dx * dx + dz * dz) * 0.2f, dz, 1.6f, 12.0f);
        // The pitch is 1 divided by a value in [0.8, 1.2), so it falls between about 0.83 and
        // 1.25.
        this.playSound(SharedStrings.strings[0x21de & ~0x3e29], 1.0f, 1.0f / (this.getRandom().nextFloat() * 0.4f + 0.8f));
        this.world.spawnEntity(fireball);
    }
    
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        // Damage and snow placement run only on the server side, where the world is not remote.
        if (!this.world.isRemote) {
            final int x = MathHelper.floor(this.posX);
            final int y = MathHelper.floor(this.posY);
            final int z = MathHelper.floor(this.posZ);
            if (this.isWet()) {
                this.attackEntityFrom(DamageSource.drown, 1.0f);
            }
            // The biome is looked up at y 0, but its temperature is read at the real position;
            // above 1.0 the mob takes 1 lava damage each tick.
            if (this.world.getBiome(new GridVector(x, 0, z)).getTemperature(new GridVector(x, y, z)) > 1.0f) {
                this.attackEntityFrom(DamageSource.lava, 1.0f);
            }
            // Four points are sampled at ±0.25 on X and Z: i=0 gives (-,-), 1 gives (+,-), 2 gives
            // (-,+) and 3 gives (+,+).
            for (int i = 0; i < 4; ++i) {
                final int blockX = MathHelper.floor(this.posX + (i % 2 * 2 - 1) * 0.25f);
                final int blockY = MathHelper.floor(this.posY);
                final int blockZ = MathHelper.floor(this.posZ + (i / 2 % 2 * 2 - 1) * 0.25f);
                final GridVector pos = new GridVector(blockX, blockY, blockZ);
                // Snow goes only into air, only where the temperature is below 0.8, and only where
                // the snow layer accepts placement.
                if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.AIR && this.world.getBiome(new GridVector(blockX, 0, blockZ)).getTemperature(pos) < 0.8f && Blocks.snowLayer.canPlaceBlockAt(this.world, pos)) {
                    this.world.setBlockState(pos, Blocks.snowLayer.getItemBlock());
                }
            }
        }
    }
    
    @Override
    public float getEyeHeight() {
        return 1.7f;
    }
    
    public Blaze3(final World world) {
        super(world);
        this.setSize(0.7f, 1.9f);
        ((GroundPathNavigator)this.getController()).setAvoidSun(true);
        this.tickerPrimary.addGoal(1, new RangedAttackGoal2(this, 1.25, 20, 10.0f));
        this.tickerPrimary.addGoal(2, new RandomStrollGoal(this, 1.0));
        this.tickerPrimary.addGoal(3, new NearestTargetGoal4(this, EntityPlayer.class, 6.0f));
        this.tickerPrimary.addGoal(4, new AIEmitSmokeRandomly(this));
        this.tickerSecondary.addGoal(1, new NearestTargetGoal3(this, OwnableMob.class, 10, true, false, Enemy.SELECTOR));
    }
    
    @Override
    protected Item getDropItem() {
        return Items.SNOWBALL;
    }
}
