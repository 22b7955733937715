/*
 * Sends a tamed ocelot to a matching block nearby and makes it sit while near it. HarvestBaseGoal
 * drives the search and movement, and this class adds the tamed and standing checks plus the block
 * test. Each tick clears the pet-AI sit order, then sets sitting from isNearTarget.
 */
package unnamed;

/**
 * Runs only while the opener is tamed and not sitting, searching within 8 blocks.
 */
public class OpenDoorTask extends HarvestBaseGoal {
    private final Ocelot opener;
    public OpenDoorTask(final Ocelot opener, final double speed) {
        super(opener, speed, 8);
        this.opener = opener;
    }
    @Override
    public boolean canUse() {
        return this.opener.isTamed() && !this.opener.isSitting() && super.canUse();
    }
    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse();
    }
    @Override
    public void start() {
        super.start();
        // Clearing the pet-AI sit order keeps it from holding the ocelot in place while it walks.
        this.opener.getPetAI().setSitting(false);
    }
    @Override
    public void stop() {
        super.stop();
        this.opener.setSitting(false);
    }
    @Override
    public void tick() {
        super.tick();
        this.opener.getPetAI().setSitting(false);
        // Sitting follows proximity: stand while still approaching, sit once near the target.
        if (!this.isNearTarget()) {
            this.opener.setSitting(false);
        }
        else if (!this.opener.isSitting()) {
            this.opener.setSitting(true);
        }
    }
    @Override
    protected boolean matchesTargetBlock(final World world, final GridVector pos) {
        // A block only counts when the space above it is air.
        if (!world.isAirBlock(pos.up())) {
            return false;
        }
        final BlockState2 state = world.getBlockState(pos);
        final Block block = state.getBlock();
        if (block == Blocks.chest) {
            final TileEntity tileEntity = world.getTileEntity(pos);
            // A chest matches only while nobody has it open, meaning viewerCount is 0 or less.
            return tileEntity instanceof ChestEntity && ((ChestEntity)tileEntity).viewerCount < 1;
        }
        // Trapdoors always match; an oak door matches unless this is its upper half, so each door
        // is counted once.
        return block == Blocks.trapdoor || (block == Blocks.OAK_DOOR && state.getValue(BedBlock.half) != BlockHalf.UPPER);
    }
}
