/*
 * Minecart a player can ride. On the server, interaction mounts the player unless another entity
 * is aboard. A powered activator rail throws the rider off and makes the cart rock as if hit.
 */
package unnamed;

public class RideableMinecart extends AbstractMinecart {
    @Override
    public void onActivatorRailPass(int x, int y, int z, boolean powered) {
        if (powered) {
            // ridingEntity is the entity aboard; it is told to mount nothing.
            if (this.ridingEntity != null) {
                this.ridingEntity.mountEntity((Entity)null);
            }

            // Rocking starts only when the cart is not already rocking. The direction flips,
            // amplitude becomes 10 and damage 50.
            if (this.getRollingAmplitude() == 0) {
                this.setRollingDirection(-this.getRollingDirection());
                this.setRollingAmplitude(10);
                this.setDamage(50.0F);
                this.setBeenAttacked();
            }
        }

    }

    @Override
    public EntityType getMinecartType() {
        return EntityType.RIDEABLE;
    }

    public RideableMinecart(World world) {
        super(world);
    }

    @Override
    public boolean interact(EntityPlayer player) {
        // With another player aboard, the interaction is reported as handled but nothing happens.
        // With a non-player aboard, it is reported as not handled.
        if (this.ridingEntity != null && this.ridingEntity instanceof EntityPlayer && this.ridingEntity != player) {
            return true;
        } else if (this.ridingEntity != null && this.ridingEntity != player) {
            return false;
        } else {
            if (!this.world.isRemote) {
                player.mountEntity(this);
            }

            return true;
        }
    }

    public RideableMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
