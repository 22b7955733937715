package unnamed;

/**
 * A thrown egg: breaks on what it hits; one time in eight a chick hatches (one time in 32 of those,
 * four).
 */
public class EggProjectile extends AbstractArrow {
    public EggProjectile(World world) {
        super(world);
    }

    public EggProjectile(World world, LivingEntity thrower) {
        super(world, thrower);
    }

    public EggProjectile(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(HitResult hit) {
        if (hit.entity != null) {
            hit.entity.attackEntityFrom(DamageSource.causeThornsDamage(this, this.getShooter()), 0.0F);
        }

        if (!this.world.isRemote && this.random.nextInt(8) == 0) {
            int count = this.random.nextInt(32) == 0 ? 4 : 1;

            for (int i = 0; i < count; ++i) {
                Chicken chick = new Chicken(this.world);
                chick.setStepCount(-24000);
                chick.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                this.world.spawnEntity(chick);
            }
        }

        for (int i = 0; i < 8; ++i) {
            this.world.spawnParticle(ParticleType.ITEM_CRACK, this.posX, this.posY, this.posZ, ((double) this.random.nextFloat() - 0.5D) * 0.08D, ((double) this.random.nextFloat() - 0.5D) * 0.08D, ((double) this.random.nextFloat() - 0.5D) * 0.08D, new int[] {Item.getRawId(Items.EGG)});
        }

        if (!this.world.isRemote) {
            this.setDead();
        }
    }
}
