package unnamed;

/**
 * The wither's skull: an explosive projectile that withers what it hits (8 damage from a living
 * shooter, healing the shooter by 5 on a kill) and bursts with strength 1. A charged (blue) skull,
 * flag in watched slot 10, flies slower.
 */
public class ThrownPotion2 extends AbstractProjectile {
    public ThrownPotion2(World world) {
        super(world);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownPotion2(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownPotion2(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(10, Byte.valueOf((byte) 0));
    }

    @Override
    protected float getMotionFactor() {
        return this.isCharged() ? 0.73F : super.getMotionFactor();
    }

    @Override
    public boolean isBurning() {
        return false;
    }

    @Override
    protected void onHit(HitResult hit) {
        if (!this.world.isRemote) {
            if (hit.entity != null) {
                if (this.shooter != null) {
                    if (hit.entity.attackEntityFrom(DamageSource.causeMobProjectileDamage(this, this.shooter), 8.0F)) {
                        if (!hit.entity.isAlive()) {
                            this.shooter.heal(5.0F);
                        } else {
                            this.onEntityHit(this.shooter, hit.entity);
                        }
                    }
                } else {
                    hit.entity.attackEntityFrom(DamageSource.generic, 5.0F);
                }

                if (hit.entity instanceof LivingEntity) {
                    // Wither for 10 seconds on normal, 40 on hard (effect 20 is wither).
                    int seconds = 0;

                    if (this.world.getDifficulty() == Difficulty.NORMAL) {
                        seconds = 10;
                    } else if (this.world.getDifficulty() == Difficulty.HARD) {
                        seconds = 40;
                    }

                    if (seconds > 0) {
                        ((LivingEntity) hit.entity).addPotionEffect(new PotionEffect(KeyMapping.periodicEffect.effectId, 20 * seconds, 1));
                    }
                }
            }

            this.world.createExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.getGameRules().getBoolean(SharedStrings.strings[0xbec & 0x23ec]));
            this.setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return false;
    }

    public boolean isCharged() {
        return this.dataWatcher.getByte(10) == 1;
    }

    public void setPoisonous(boolean charged) {
        this.dataWatcher.setValue(10, Byte.valueOf((byte) (charged ? 1 : 0)));
    }
}
