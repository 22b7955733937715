/*
 * Contract for creating a TileEntity from a world and an int meta.
 */
package unnamed;

public interface ContainerProvider2 {
    TileEntity createContainer(World world, int meta);
}
