package unnamed;

/**
 * Spills the contents of an inventory into the world as item entities, when the block or entity
 * holding it is destroyed.
 */
public class ConnectionHelper {
    private ConnectionHelper() {
    }

    /**
     * Each stack appears at a random point inside the block at pos.
     */
    public static void dropInventoryItems(World world, GridVector pos, ItemInventory inventory) {
        dropInventory(world, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), inventory);
    }

    /**
     * Each stack appears near the entity's position.
     */
    public static void dropInventory(World world, Entity entity, ItemInventory inventory) {
        dropInventory(world, entity.posX, entity.posY, entity.posZ, inventory);
    }

    /**
     * The slots are left as they are; the holder is going away.
     */
    private static void dropInventory(World world, double x, double y, double z, ItemInventory inventory) {
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack != null) {
                spawnItemStack(world, x, y, z, stack);
            }
        }
    }

    /**
     * A copy of the stack, 0.1 to 0.9 of a block in from the corner on each axis, drifting
     * slightly in a random direction.
     */
    private static void spawnItemStack(World world, double x, double y, double z, ItemStack stack) {
        double dx = (double)(world.rand.nextFloat() * 0.8F + 0.1F);
        double dy = (double)(world.rand.nextFloat() * 0.8F + 0.1F);
        double dz = (double)(world.rand.nextFloat() * 0.8F + 0.1F);
        Container item = new Container(world, x + dx, y + dy, z + dz, stack.copy());
        item.motionX = world.rand.nextGaussian() * 0.05D;
        item.motionY = world.rand.nextGaussian() * 0.05D + 0.2D;
        item.motionZ = world.rand.nextGaussian() * 0.05D;
        world.spawnEntity(item);
    }
}
