/*
 * A tile entity with no state or behavior beyond TileEntity's own.
 */
package unnamed;

public class BasicEntity extends TileEntity {
    public BasicEntity() {}
}
