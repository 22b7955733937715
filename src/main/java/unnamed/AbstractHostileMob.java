/*
 * Base for hostile targeting mobs: it supplies sounds looked up from a string table, registers an
 * attack damage attribute, and computes melee damage with enchantment bonus, knockback and fire.
 * It also gates the AI on difficulty and on a randomized darkness check. isAiEnabled combines
 * difficulty, checkSpawnConditions and the superclass result, so a subclass that overrides
 * checkSpawnConditions (as SmallHostileMob does) changes when the AI runs. On the server, onUpdate
 * removes the mob once difficulty is peaceful.
 */
package unnamed;

public abstract class AbstractHostileMob extends TargetingMob implements Enemy {
    public AbstractHostileMob(World world) {
        super(world);
        this.experienceValue = 5;
    }


    /**
     * ======================================================
     * Sounds =============================================
     * ======================================================
     **/

    @Override
    protected String getHurtSound() {
        return StringTable4.strings[0x2da & ~0x4920];
    }

    @Override
    protected String getDeathSound() {
        return StringTable4.strings[0xbdb & ~0x7d24];
    }

    @Override
    protected String getSplashSound() {
        return StringTable4.strings[0x22d9 & 0x4ad9];
    }

    @Override
    protected String getSwimSound() {
        return StringTable4.strings[0x2adc & 0x3fb];
    }

    @Override
    protected String getFallSound(int distance) {
        // Distances above 4 pick one table entry and 4 or less pick the other, so a distance of 5
        // uses the first and 4 uses the second.
        return distance > 4 ? StringTable4.strings[~0x5d03 & 0x46dd] : StringTable4.strings[0x26df & 0x42dd];
    }


    /**
     * ======================================================
     * Damage related =============================================
     * ======================================================
     **/

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registering ATTACK_DAMAGE here lets subclasses set its base value after calling super,
        // as SmallHostileMob does, and attackEntityAsMob reads it.
        this.getAttributeMap().registerAttribute(WorldSaveHelper.ATTACK_DAMAGE);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        if (super.attackEntityFrom(source, damage)) {
            source.getTrueSource();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        // Damage starts at the attribute value. Only a living target adds the enchantment modifier
        // for its mob type and reads the knockback level.
        float f = (float) getAttribute(WorldSaveHelper.ATTACK_DAMAGE).getAttributeValue();
        int i = 0;

        if (entity instanceof LivingEntity) {
            f += EnchantmentHelper.getModifierForCreature(this.getHeldItem(), ((LivingEntity) entity).getMobType());
            i += EnchantmentHelper.getKnockbackLevel(this);
        }

        boolean flag = entity.attackEntityFrom(DamageSource.causeEntityDamage(this), f);

        if (flag) {
            if (i > 0) {
                // Knockback follows this mob's facing: yaw 0 gives direction (−sin 0, cos 0) = (0,
                // 1) times level × 0.5, so level 2 pushes 1.0 along +Z, plus 0.1 upward.
                entity.addVelocity(
                        (double) (-MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F) * (float) i * 0.5F),
                        0.1D,
                        (double) (MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F) * (float) i * 0.5F)
                );
                // After a knockback hit, the attacker's own horizontal motion is cut to 60%.
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }

            int j = EnchantmentHelper.getFireAspectModifier(this);

            if (j > 0) {
                // Each fire aspect level adds four seconds of fire.
                entity.setFire(j * 4);
            }

            // Runs only when the target actually accepted the damage.
            onEntityHit(this, entity);
        }

        return flag;
    }


    /**
     * ======================================================
     * Misc utility =============================================
     * ======================================================
     **/

    @Override
    public float getAttackAngle(GridVector blockPos) {
        // Darker blocks score higher: brightness 0 gives 0.5 and brightness 1 gives −0.5.
        return 0.5F - this.world.getLightBrightness(blockPos);
    }

    @Override
    protected boolean canDropLoot() {
        return true;
    }

    @Override
    public boolean isAiEnabled() {
        // checkSpawnConditions draws random numbers, and the short-circuit means those draws only
        // happen when difficulty is not peaceful.
        return this.world.getDifficulty() != Difficulty.PEACEFUL && checkSpawnConditions() && super.isAiEnabled();
    }

    protected boolean checkSpawnConditions() {
        GridVector blockpos = new GridVector(this.posX, this.getBoundingBox().minY, this.posZ);

        // Sky light above a random 0..31 fails at once, so sky light 15 fails with chance 15/32.
        if (this.world.getLightFor(LightType.SKY, blockpos) > this.random.nextInt(32)) {
            return false;
        } else {
            int lightLevel = this.world.getLightFromNeighbors(blockpos);

            // During thunder the neighbor light is read again with skylight subtracted forced to
            // 10. The previous value is then restored so the world is left as it was.
            if (this.world.isThundering()) {
                int i = world.getSkylightSubtracted();
                world.setSkylightSubtracted(10);
                lightLevel = this.world.getLightFromNeighbors(blockpos);
                world.setSkylightSubtracted(i);
            }

            // Passes when the light is at most a random 0..7: light 0 always passes and light 8 or
            // more never does.
            return lightLevel <= this.random.nextInt(8);
        }
    }

    @Override
    public void onLivingUpdate() {
        this.updateArmSwingProgress();
        float f = this.getBrightness(1.0F);

        // In surroundings brighter than 0.5, despawnCounter gains an extra 2 every tick.
        if (f > 0.5F) {
            this.despawnCounter += 2;
        }

        super.onLivingUpdate();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Removal happens only on the server side.
        if (!world.isRemote && world.getDifficulty() == Difficulty.PEACEFUL) {
            this.setDead();
        }
    }
}
