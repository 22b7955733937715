/*
 * Thrown projectile that, on impact, deals zero-amount thorns damage to the entity hit and puffs
 * 32 smoke particles. On the server it then moves its shooter to the impact point and removes
 * itself. A connected, non-spectating player shooter in the same world is dismounted and takes 5
 * fall damage. That player also has a 5% chance, when a game rule allows, to leave an angry
 * ExpiringMob at their old spot. Other living shooters are only moved. The projectile is removed
 * once its shooter is a dead player.
 */
package unnamed;

public class ThrownDamageEntity extends AbstractArrow {
    private LivingEntity ignoredEntity;

    public ThrownDamageEntity(World worldIn) {
        super(worldIn);
    }

    public ThrownDamageEntity(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    public ThrownDamageEntity(World worldIn, LivingEntity everIgnoredPlayer) {
        super(worldIn, everIgnoredPlayer);
        this.ignoredEntity = everIgnoredPlayer;
    }

    @Override
    protected void onHit(HitResult raytraceresult) {
        LivingEntity shooter = this.getShooter();

        if (raytraceresult.entity != null) {
            // A hit on ignoredEntity ends onHit at once, skipping particles, teleport and setDead.
            if (raytraceresult.entity == ignoredEntity) {
                return;
            }

            raytraceresult.entity.attackEntityFrom(DamageSource.causeThornsDamage(this, shooter), 0.0F);
        }

        for (int i = 0; i < 32; ++i) {
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + this.random.nextDouble() * 2.0D, this.posZ, this.random.nextGaussian(), 0.0D, this.random.nextGaussian(), new int[0]);
        }

        if (!this.world.isRemote) {

            if (shooter instanceof Player) {
                Player player = (Player) shooter;

                if (player.connection.getNetworkManager().isChannelOpen() && player.world == world && !player.isSpectator()) {
                    if (this.random.nextFloat() < 0.05F && world.getGameRules().getBoolean(StringTable4.strings[0x7c & ~0x7f82])) {
                        ExpiringMob endermite = new ExpiringMob(this.world);
                        endermite.setAngry(true);
                        // The mob is placed at the shooter's position before the teleport below,
                        // so it appears where the shooter stood.
                        endermite.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
                        this.world.spawnEntity(endermite);
                    }

                    if (shooter.isRiding()) {
                        shooter.mountEntity((Entity) null);
                    }

                    shooter.sendPositionUpdate(this.posX, this.posY, this.posZ);
                    // Fall distance is cleared around the move, and a fixed 5 fall damage is
                    // applied instead.
                    shooter.fallDistance = 0.0F;
                    shooter.attackEntityFrom(DamageSource.fall, 5.0F);
                }
            } else if (shooter != null) {
                shooter.sendPositionUpdate(this.posX, this.posY, this.posZ);
                shooter.fallDistance = 0.0F;
            }

            this.setDead();
        }
    }

    @Override
    public void onUpdate() {
        LivingEntity entity = getShooter();

        // Only player shooters are checked for being dead.
        if (entity != null && entity instanceof EntityPlayer && !entity.isAlive()) {
            this.setDead();
        } else {
            super.onUpdate();
        }
    }
}
