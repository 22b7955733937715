package unnamed;

/**
 * Night raids on villages. Once a night, around midnight, one roll in ten starts a siege on a
 * village near a player that has at least 10 doors and 20 villagers: up to 20 zombies then appear
 * at a spot on the village edge, one every other tick.
 */
public class VillageSiege {
    private final World world;
    /**
     * -1 before the first night, 0 while waiting for midnight, 1 while sieging, 2 when this night
     * is done.
     */
    private int state = -1;
    private boolean prepared;
    private int remaining;
    private int cooldown;
    private Village village;
    private GridVector spawnPos;

    public VillageSiege(World world) {
        this.world = world;
    }

    public void tick() {
        if (this.world.isDaytime()) {
            this.state = 0;
            return;
        }
        if (this.state == 2 || this.state == -1) {
            return;
        }
        if (this.state == 0) {
            float angle = this.world.getCelestialAngle(0.0F);
            if ((double)angle < 0.5D || (double)angle > 0.501D) {
                return;
            }
            this.state = this.world.rand.nextInt(10) == 0 ? 1 : 2;
            this.prepared = false;
            if (this.state == 2) {
                return;
            }
        }
        if (!this.prepared) {
            if (!this.prepare()) {
                return;
            }
            this.prepared = true;
        }
        if (this.cooldown > 0) {
            --this.cooldown;
            return;
        }
        this.cooldown = 2;
        if (this.remaining > 0) {
            this.spawnZombie();
            --this.remaining;
        } else {
            this.state = 2;
        }
    }

    /**
     * Picks the village of a player that stands in one, and a spot on its edge with room for a
     * zombie.
     */
    private boolean prepare() {
        for (EntityPlayer player : this.world.playerEntities) {
            if (player.isSpectator()) {
                continue;
            }
            Village found = this.world.getVillageCollection().getNearestVillage(new GridVector(player), 1);
            if (found == null || found.getDoorCount() < 10 || found.getVillagerCount() < 20 || found.getTicksSinceLastAdd() < 20 || !found.canSiege()) {
                continue;
            }
            GridVector center = found.getCenter();
            float radius = (float)found.getRadius();
            for (int i = 0; i < 10; ++i) {
                float angle = this.world.rand.nextFloat() * (float)Math.PI * 2.0F;
                int x = center.getX() + (int)(MathHelper.cos(angle) * radius * 0.9F);
                int z = center.getZ() + (int)(MathHelper.sin(angle) * radius * 0.9F);
                GridVector pos = new GridVector(x, center.getY(), z);
                if (found.isInVillage(pos) && this.hasRoom(pos)) {
                    this.village = found;
                    this.spawnPos = pos;
                    this.remaining = 20;
                    found.markSiege();
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasRoom(GridVector pos) {
        return World.isTopSolid(this.world, pos.down()) && this.world.isAirBlock(pos) && this.world.isAirBlock(pos.up());
    }

    private void spawnZombie() {
        GridVector pos = this.spawnPos.offset(this.world.rand.nextInt(16) - 8, 0, this.world.rand.nextInt(16) - 8);
        if (!this.village.isInVillage(pos) || !this.hasRoom(pos)) {
            return;
        }
        ZombieMob zombie = new ZombieMob(this.world);
        zombie.randomizeSpeed(this.world.getDifficultyForLocation(pos), null);
        zombie.setLocationAndAngles((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, this.world.rand.nextFloat() * 360.0F, 0.0F);
        this.world.spawnEntity(zombie);
    }
}
