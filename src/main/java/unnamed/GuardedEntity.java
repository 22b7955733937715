/*
 * Wraps four PlayerController actions so that active is true while each superclass call runs, and
 * isActive reports that flag.
 */
package unnamed;

public class GuardedEntity extends PlayerController {
  // True while one of the wrapped superclass calls is running
  private boolean active = false;

  public boolean isActive() {
    return active;
  }

  @Override
  public boolean useItem(EntityPlayer player, World world, ItemStack itemStack) {
    // The flag is set before the superclass call and cleared after it, so isActive is true only
    // while that call runs, including anything the call reaches.
    active = true;
    boolean result = super.useItem(player, world, itemStack);
    active = false;
    return result;
  }

  @Override
  public boolean canUseOnBlock(ClientPlayer player, WorldRenderer worldRenderer, ItemStack itemStack, GridVector pos, Direction side, Vec3 hitVec) {
    active = true;
    boolean result = super.canUseOnBlock(player, worldRenderer, itemStack, pos, side, hitVec);
    active = false;
    return result;
  }

  @Override
  public boolean startBreakingBlock(GridVector pos, Direction side) {
    active = true;
    boolean result = super.startBreakingBlock(pos, side);
    active = false;
    return result;
  }

  public GuardedEntity(GameClient game, ClientPacketHandler2 netHandler) {
    super(game, netHandler);
  }

  @Override
  public boolean clickBlock(GridVector pos, Direction side) {
    active = true;
    boolean result = super.clickBlock(pos, side);
    active = false;
    return result;
  }
}
