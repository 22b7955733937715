/*
 * Goal for StatefulMob that picks farmland with wheat at age 7 above it, walks there and, on
 * arrival, breaks the crop with drops and calls emitParticles, which starts the owner's cooldown.
 * matchesTargetBlock sets harvested when it accepts a block, and canUse needs that flag. Each time
 * searchCooldown runs out, canContinueToUse checks a game rule read by name, clears harvested and
 * refreshes canHarvest from the owner's isReady.
 */
package unnamed;

class HarvestGoal extends HarvestBaseGoal {
  private boolean harvested = false;
  private final StatefulMob owner;
  private boolean canHarvest;

  @Override
  public boolean canUse() {
    return this.harvested && super.canUse();
  }

  @Override
  public boolean canContinueToUse() {
    if (this.searchCooldown <= 0) {
      // The game rule is consulted only when the search cooldown has run out.
      if (!this.owner.world.getGameRules().getBoolean(NameTable.strings[0x23ed & ~0x7013])) {
        return false;
      }

      this.harvested = false;
      this.canHarvest = this.owner.isReady();
    }

    return super.canContinueToUse();
  }

  @Override
  public void start() {
    super.start();
  }

  @Override
  public void stop() {
    super.stop();
  }

  @Override
  protected boolean matchesTargetBlock(World world, GridVector pos) {
    if (world.getBlockState(pos).getBlock() == Blocks.farmland) {
      BlockState2 upState = world.getBlockState(pos.up());
      // Matches only when the owner is ready and no target is already claimed, so one crop is
      // chosen at a time.
      if (upState.getBlock() instanceof WheatBlock && (Integer)upState.getValue(WheatBlock.AGE) == 7 && this.canHarvest && !this.harvested) {
        this.harvested = true;
        return true;
      }
    }

    return false;
  }

  @Override
  public void tick() {
    super.tick();
    this.owner.getJumpHelper().setWantedPosition(this.targetPos.getX() + 0.5, this.targetPos.getY() + 1, this.targetPos.getZ() + 0.5, 10.0F, this.owner.getIdleCooldown());
    if (this.isNearTarget()) {
      World world = this.owner.world;
      GridVector pos = this.targetPos.up();
      BlockState2 state = world.getBlockState(pos);
      Block block = state.getBlock();
      // The crop is checked again on arrival because it may have been broken or changed since it
      // was chosen.
      if (this.harvested && block instanceof WheatBlock && (Integer)state.getValue(WheatBlock.AGE) == 7) {
        world.setBlockState(pos, Blocks.AIR.getItemBlock(), 2);
        world.destroyBlock(pos, true);
        this.owner.emitParticles();
      }

      // Reset whether or not the harvest happened, then wait 10 before searching again.
      this.harvested = false;
      this.searchCooldown = 10;
    }

  }

  public HarvestGoal(StatefulMob owner) {
    super(owner, 0.699999988079071, 16);
    this.owner = owner;
  }
}
