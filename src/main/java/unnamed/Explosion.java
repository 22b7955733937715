package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * An explosion in two steps. calculateAffectedBlocks casts rays from the centre through a 16 by
 * 16 by 16 grid of directions, each losing strength with distance and with the resistance of the
 * blocks it passes, collects the blocks reached and hurts and pushes the entities nearby.
 * doExplosion then plays the effect, breaks the collected blocks (dropping some of them) and,
 * for a flaming explosion, sets fires.
 */
public class Explosion {
    private final boolean flaming;
    private final boolean smoking;
    private final Random random = new Random();
    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final Entity exploder;
    private final float size;
    private final List<GridVector> affectedBlockPositions = Lists.newArrayList();
    private final Map<EntityPlayer, Vec3> playerKnockbackMap = Maps.newHashMap();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
        this.world = world;
        this.exploder = exploder;
        this.size = size;
        this.x = x;
        this.y = y;
        this.z = z;
        this.flaming = flaming;
        this.smoking = smoking;
    }

    /**
     * An explosion whose blocks are already known (sent by the server).
     */
    public Explosion(World world, Entity exploder, double x, double y, double z, float size, List<GridVector> affected) {
        this(world, exploder, x, y, z, size, false, true);
        this.affectedBlockPositions.addAll(affected);
    }

    public void calculateAffectedBlocks() {
        Set<GridVector> found = Sets.newHashSet();
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 16; ++k) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    double dx = (double)((float)i / 15.0F * 2.0F - 1.0F);
                    double dy = (double)((float)j / 15.0F * 2.0F - 1.0F);
                    double dz = (double)((float)k / 15.0F * 2.0F - 1.0F);
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    float strength = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                    double px = this.x;
                    double py = this.y;
                    double pz = this.z;
                    for (float step = 0.3F; strength > 0.0F; strength -= 0.22500001F) {
                        GridVector pos = new GridVector(px, py, pz);
                        BlockState2 state = this.world.getBlockState(pos);
                        if (state.getBlock().getMaterial() != Material.AIR) {
                            float resistance = this.exploder != null ? this.exploder.getExplosionResistance(this, this.world, pos, state) : state.getBlock().getPlayerRelativeHardness(null);
                            strength -= (resistance + 0.3F) * 0.3F;
                        }
                        if (strength > 0.0F && (this.exploder == null || this.exploder.canBeExploded(this, this.world, pos, state, strength))) {
                            found.add(pos);
                        }
                        px += dx * (double)step;
                        py += dy * (double)step;
                        pz += dz * (double)step;
                    }
                }
            }
        }
        this.affectedBlockPositions.addAll(found);
        this.hurtEntities();
    }

    /**
     * Entities within twice the size take damage and are pushed away from the centre, the more
     * the closer and the less covered they are; pushes on players are also kept for the server to
     * send.
     */
    private void hurtEntities() {
        float reach = this.size * 2.0F;
        int minX = MathHelper.floor(this.x - (double)reach - 1.0D);
        int maxX = MathHelper.floor(this.x + (double)reach + 1.0D);
        int minY = MathHelper.floor(this.y - (double)reach - 1.0D);
        int maxY = MathHelper.floor(this.y + (double)reach + 1.0D);
        int minZ = MathHelper.floor(this.z - (double)reach - 1.0D);
        int maxZ = MathHelper.floor(this.z + (double)reach + 1.0D);
        List<Entity> entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, new BoundingBox((double)minX, (double)minY, (double)minZ, (double)maxX, (double)maxY, (double)maxZ));
        Vec3 center = new Vec3(this.x, this.y, this.z);
        for (Entity entity : entities) {
            double distance = entity.getDistance(this.x, this.y, this.z) / (double)reach;
            if (distance > 1.0D) {
                continue;
            }
            double dx = entity.posX - this.x;
            double dy = entity.posY + (double)entity.getEyeHeight() - this.y;
            double dz = entity.posZ - this.z;
            double length = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
            if (length == 0.0D) {
                continue;
            }
            dx /= length;
            dy /= length;
            dz /= length;
            double exposure = (double)this.world.getBlockDensity(center, entity.getBoundingBox());
            double impact = (1.0D - distance) * exposure;
            entity.attackEntityFrom(DamageSource.causeCombatDamage(this), (float)((int)((impact * impact + impact) / 2.0D * 8.0D * (double)reach + 1.0D)));
            // Blast protection on the entity's equipment shortens the push.
            double knockback = DamageEnchantment.reduceDamageByProtection(entity, impact);
            entity.motionX += dx * knockback;
            entity.motionY += dy * knockback;
            entity.motionZ += dz * knockback;
            if (entity instanceof EntityPlayer && !((EntityPlayer)entity).abilities.invulnerable) {
                this.playerKnockbackMap.put((EntityPlayer)entity, new Vec3(dx * knockback, dy * knockback, dz * knockback));
            }
        }
    }

    /**
     * Plays the explosion and, when it smokes, breaks the collected blocks: each drops with a
     * chance of one in size and goes to air. A flaming explosion then sets fire to a third of the
     * collected air positions standing on a full block.
     */
    public void doExplosion(boolean spawnParticles) {
        this.world.playSound(this.x, this.y, this.z, KEYS[0], 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
        if (this.size >= 2.0F && this.smoking) {
            this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.x, this.y, this.z, 1.0D, 0.0D, 0.0D, new int[0]);
        } else {
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.x, this.y, this.z, 1.0D, 0.0D, 0.0D, new int[0]);
        }
        if (this.smoking) {
            for (GridVector pos : this.affectedBlockPositions) {
                BlockState2 state = this.world.getBlockState(pos);
                Block block = state.getBlock();
                if (spawnParticles) {
                    double px = (double)((float)pos.getX() + this.world.rand.nextFloat());
                    double py = (double)((float)pos.getY() + this.world.rand.nextFloat());
                    double pz = (double)((float)pos.getZ() + this.world.rand.nextFloat());
                    double vx = px - this.x;
                    double vy = py - this.y;
                    double vz = pz - this.z;
                    double length = (double)MathHelper.sqrt(vx * vx + vy * vy + vz * vz);
                    double speed = 0.5D / (length / (double)this.size + 0.1D) * (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
                    vx = vx / length * speed;
                    vy = vy / length * speed;
                    vz = vz / length * speed;
                    this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, (px + this.x) / 2.0D, (py + this.y) / 2.0D, (pz + this.z) / 2.0D, vx, vy, vz, new int[0]);
                    this.world.spawnParticle(ParticleType.SMOKE_NORMAL, px, py, pz, vx, vy, vz, new int[0]);
                }
                if (block.getMaterial() != Material.AIR) {
                    if (block.canRenderInLayer(this)) {
                        block.dropWithChance(this.world, pos, state, 1.0F / this.size, 0);
                    }
                    this.world.setBlockState(pos, Blocks.AIR.getItemBlock(), 3);
                    block.onBlockAdded(this.world, pos, this);
                }
            }
        }
        if (this.flaming) {
            for (GridVector pos : this.affectedBlockPositions) {
                if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.AIR && this.world.getBlockState(pos.down()).getBlock().isFullCube() && this.random.nextInt(3) == 0) {
                    this.world.setBlockState(pos, Blocks.fire.getItemBlock());
                }
            }
        }
    }

    public Map<EntityPlayer, Vec3> getPlayerKnockback() {
        return this.playerKnockbackMap;
    }

    /**
     * The living entity that caused the explosion: the exploding mob itself, or whoever lit the
     * TNT; null otherwise.
     */
    public LivingEntity getExploder() {
        if (this.exploder == null) {
            return null;
        }
        if (this.exploder instanceof PrimedTnt) {
            return ((PrimedTnt)this.exploder).getSource();
        }
        return this.exploder instanceof LivingEntity ? (LivingEntity)this.exploder : null;
    }

    public void clearAffectedBlockPositions() {
        this.affectedBlockPositions.clear();
    }

    public List<GridVector> getAffectedBlockPositions() {
        return this.affectedBlockPositions;
    }

    /**
     * The explosion sound. Its text is hidden like the rest of the program's strings, so the slot
     * holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[1];

    static {
        KEYS[0] = "'Explosion.0'";
    }
}
