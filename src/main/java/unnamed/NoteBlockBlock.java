/*
 * Wooden block backed by a RotatingBlockEntity that plays a sound. On the server, clicking and
 * right-clicking call updateSignal on the entity, with right-clicking first cycling its rotation,
 * and each also records a stat. A rising power signal also calls updateSignal, and the entity's
 * powered flag remembers the last power level seen. onBlockEventReceived turns its two integers
 * into a sound name suffix and a pitch, then spawns a note particle above the block.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class NoteBlockBlock extends BlockBase {
    /**
     * Sound name suffixes indexed by instrument; getNoteName falls back to index 0 when the index
     * is out of range.
     */
    private static final List<String> noteNames = Lists.newArrayList(new String[]{FallbackStrings.strings[~0x7d02 & 0x6fbf], FallbackStrings.strings[0x16be & 0x23bf], FallbackStrings.strings[0xabf & 0x2bf], NbtKeysW.strings[~0x6c9d & 0x360], FallbackStrings.strings[~0x3d3a & 0x3c8]});

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block) {
        boolean powered = world.isBlockPowered(pos);
        TileEntity blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof RotatingBlockEntity) {
            RotatingBlockEntity rotating = (RotatingBlockEntity) blockEntity;
            // Acts only when power changes: a rising edge calls updateSignal and a falling edge
            // just clears the flag, so steady power does not repeat the call.
            if (rotating.powered != powered) {
                if (powered) {
                    rotating.updateSignal(world, pos);
                }
                rotating.powered = powered;
            }
        }
    }

    @Override
    public void onBlockClicked(World world, GridVector pos, EntityPlayer player) {
        if (!world.isRemote) {
            TileEntity blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof RotatingBlockEntity) {
                ((RotatingBlockEntity) blockEntity).updateSignal(world, pos);
                player.addStat(StatRegistry.NOTE_PLAYED);
            }
        }
    }

    @Override
    public boolean onBlockEventReceived(World world, GridVector pos, BlockState2 state, int instrument, int note) {
        // Pitch is 2^((note - 12) / 12): note 0 gives 0.5, note 12 gives 1.0 and note 24 gives
        // 2.0.
        float pitch = (float) Math.pow(2.0, (note - 12) / 12.0);
        world.playSound(
            pos.getX() + 0.5,
            pos.getY() + 0.5,
            pos.getZ() + 0.5,
            FallbackStrings.strings[0x2bbe & 0x46bc] + getNoteName(instrument),
            3.0F,
            pitch
        );
        // note / 24.0 goes into the particle's first extra argument, for example 0.5 for note 12.
        world.spawnParticle(ParticleType.NOTE, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, note / 24.0, 0.0, 0.0);
        return true;
    }

    public NoteBlockBlock() {
        super(Material.WOOD);
        setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The client reports the activation as handled without touching the entity; only the
        // server cycles and signals.
        if (world.isRemote) {
            return true;
        } else {
            TileEntity blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof RotatingBlockEntity) {
                RotatingBlockEntity rotating = (RotatingBlockEntity) blockEntity;
                // The rotation is cycled before updateSignal, so the signal is sent after the
                // change.
                rotating.cycleRotation();
                rotating.updateSignal(world, pos);
                player.addStat(StatRegistry.TUNE_NOTE);
            }

            return true;
        }
    }

    @Override
    public int getFireSpreadChance() {
        return 3;
    }

    private String getNoteName(int index) {
        // Negative or too-large instrument values fall back to the first name, so the list lookup
        // never goes out of range.
        if (index < 0 || index >= noteNames.size()) {
            index = 0;
        }

        return noteNames.get(index);
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new RotatingBlockEntity();
    }
}
