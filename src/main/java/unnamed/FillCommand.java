/*
 * Fills a box between two parsed positions with a block and an optional data value from 0 to 15.
 * Before any change it checks the volume limit, the 0..255 height range and that the columns
 * covering the box are loaded. An optional mode in args[8] changes what happens at each position:
 * it can restrict work to the shell, destroy existing blocks, fill only air, or replace only a
 * given block and data value. Optional NBT is applied to each new block entity. Changed positions
 * are collected, and their neighbors are notified only after the whole box is placed. The changed
 * count is then stored and logged.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FillCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return FillStrings.strings[0x74a & 0x53db];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(final CommandSender commandSender) {
        return FillStrings.strings[0x435f & 0x134b];
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // Indices 0..2 and 3..5 complete the two corners, index 6 the block, and index 8 the mode
        // keywords. Index 9 completes block names only when the mode is the replace keyword.
        return (strings.length > 0 && strings.length <= 3) ? this.completePosition(strings, 0, blockPos)
                : ((strings.length > 3 && strings.length <= 6) ? this.completePosition(strings, 3, blockPos)
                : ((strings.length == 7) ? this.completeFromCollection(strings, Block.registry.getKeys())
                : ((strings.length == 9) ? this.completeArgs(strings,
                OptionStrings.strings[~0x68da & 0xbad], FillStrings.strings[0x525f & 0x2df], FillStrings.strings[0x1269 & ~0x319c], FillStrings.strings[0x372 & 0x275d], FillStrings.strings[0x1b4f & 0x436f]) : ((strings.length == 10 && OptionStrings.strings[~0x4cda & 0xb6d].equals(strings[8])) ? this.completeFromCollection(strings, Block.registry.getKeys()) : null))));
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandFailure {
        if (args.length < 7) {
            throw new CommandIncorrectArgsException(FillStrings.strings[0x435b & ~0x6434]);
        }
        // The affected count is set to 0 first, so every failure below leaves 0 recorded.
        sender.setSelectedSlot(CommandKey.AFFECTED_BLOCKS, 0);
        final GridVector blockpos = parsePosition(sender, args, 0, false);
        final GridVector blockpos2 = parsePosition(sender, args, 3, false);
        final Block block = resolveType(sender, args[6]);
        int i = 0;
        if (args.length >= 8) {
            i = parseIntInRange(args[7], 0, 15);
        }
        // The corners are normalized so min <= max on each axis; for example, (5,70,2) and
        // (1,64,8) give min (1,64,2) and max (5,70,8).
        final GridVector blockpos3 = new GridVector(Math.min(blockpos.getX(), blockpos2.getX()),
                Math.min(blockpos.getY(), blockpos2.getY()), Math.min(blockpos.getZ(), blockpos2.getZ()));
        final GridVector blockpos4 = new GridVector(Math.max(blockpos.getX(), blockpos2.getX()),
                Math.max(blockpos.getY(), blockpos2.getY()), Math.max(blockpos.getZ(), blockpos2.getZ()));
        // The volume counts both ends on each axis: the example above gives 5 * 7 * 7 = 245.
        final int j = (blockpos4.getX() - blockpos3.getX() + 1) * (blockpos4.getY() - blockpos3.getY() + 1)
                * (blockpos4.getZ() - blockpos3.getZ() + 1);
        // Boxes over 32768 blocks are rejected before the world is touched.
        if (j > 32768) {
            throw new CommandFailure(FillStrings.strings[0x7ec & ~0x7ca3], j, 32768);
        }
        // The whole box must lie within Y 0..255; otherwise the else branch fails.
        if (blockpos3.getY() >= 0 && blockpos4.getY() < 256) {
            final World world = sender.getInventory();
            // The probes step 16 from the min corner while below max + 16 on X and Z; for example,
            // x 1..20 probes 1, 17 and 33.
            for (int k = blockpos3.getZ(); k < blockpos4.getZ() + 16; k += 16) {
                for (int l = blockpos3.getX(); l < blockpos4.getX() + 16; l += 16) {
                    // The probe's Y is the box height difference, not a world Y.
                    if (!world.isBlockLoaded(new GridVector(l, blockpos4.getY() - blockpos3.getY(), k))) {
                        throw new CommandFailure(FillStrings.strings[0x27cd & 0x4b4f]);
                    }
                }
            }
            CompoundTag nbttagcompound = new CompoundTag();
            boolean flag = false;
            // NBT is parsed only with at least 10 arguments and a container block; flag then turns
            // on per-block tag application.
            if (args.length >= 10 && block.isContainer()) {
                final String s = this.buildComponent(sender, args, 9).getUnformattedComponentText();
                try {
                    nbttagcompound = NbtParser.parse(s);
                    flag = true;
                } catch (final NbtParseException nbttagcompoundexception) {
                    throw new CommandFailure(FillStrings.strings[0x134e & ~0x7c10], nbttagcompoundexception.getMessage());
                }
            }
            final List<GridVector> list = Lists.newArrayList();
            int i2 = 0;
            // Iteration runs Z outermost, then Y, then X, with both ends included.
            for (int j2 = blockpos3.getZ(); j2 <= blockpos4.getZ(); ++j2) {
                for (int k2 = blockpos3.getY(); k2 <= blockpos4.getY(); ++k2) {
                    for (int l2 = blockpos3.getX(); l2 <= blockpos4.getX(); ++l2) {
                        final GridVector blockpos5 = new GridVector(l2, k2, j2);
                        // With no mode argument, every position falls through to plain
                        // replacement.
                        if (args.length >= 9) {
                            // In either of the two shell modes, interior positions take the branch
                            // below; shell positions and any unrecognized mode fall through to
                            // plain replacement.
                            if (!args[8].equals(FillStrings.strings[0x1bcf & 0x75f]) && !args[8].equals(FillStrings.strings[0x2b51 & ~0x7c09])) {
                                if (args[8].equals(FillStrings.strings[0x125f & ~0x55a0])) {
                                    // The existing block is destroyed, with true passed to
                                    // destroyBlock, and the new block is still placed afterwards.
                                    world.destroyBlock(blockpos5, true);
                                } else if (args[8].equals(FillStrings.strings[0x2663 & ~0x7d9e])) {
                                    // Positions that already hold a block are skipped, so only air
                                    // is filled.
                                    if (!world.isAirBlock(blockpos5)) {
                                        continue;
                                    }
                                } else if (args[8].equals(OptionStrings.strings[0x3e7 & 0x33d]) && !block.isContainer()) {
                                    if (args.length > 9) {
                                        // An optional filter block in args[9] and data value in
                                        // args[10] each skip any position that does not match.
                                        final Block block2 = resolveType(sender, args[9]);
                                        if (world.getBlockState(blockpos5).getBlock() != block2) {
                                            continue;
                                        }
                                    }
                                    if (args.length > 10) {
                                        final int i3 = parseInt(args[10]);
                                        final BlockState2 iblockstate2 = world.getBlockState(blockpos5);
                                        if (iblockstate2.getBlock().getCheckedValue(iblockstate2) != i3) {
                                            continue;
                                        }
                                    }
                                }
                            } else if (l2 != blockpos3.getX() && l2 != blockpos4.getX() && k2 != blockpos3.getY()
                                    && k2 != blockpos4.getY() && j2 != blockpos3.getZ() && j2 != blockpos4.getZ()) {
                                // Interior positions are set to air with flag 2 only when the mode
                                // equals this keyword. They are recorded for neighbor notification
                                // but never counted in i2.
                                if (args[8].equals(FillStrings.strings[0x4bd0 & ~0x788d])) {
                                    world.setBlockState(blockpos5, Blocks.AIR.getItemBlock(), 2);
                                    list.add(blockpos5);
                                }
                                // Interior positions are never filled with the chosen block.
                                continue;
                            }
                        }
                        // An existing block entity is cleared first so its contents do not survive
                        // the replacement; it is removed with update flag 4 unless the fill block
                        // itself is air, whose placement below removes it.
                        final TileEntity tileentity = world.getTileEntity(blockpos5);
                        if (tileentity != null) {
                            if (tileentity instanceof ItemInventory) {
                                ((ItemInventory) tileentity).clear();
                            }
                            if (block != Blocks.AIR) {
                                world.setBlockState(blockpos5, Blocks.AIR.getItemBlock(), 4);
                            }
                        }
                        // A position is recorded and counted only when setBlockState returns true.
                        if (world.setBlockState(blockpos5, block.getStateFromMeta(i), 2)) {
                            list.add(blockpos5);
                            ++i2;
                            if (flag) {
                                final TileEntity tileentity2 = world.getTileEntity(blockpos5);
                                if (tileentity2 != null) {
                                    // The same compound is reused for every block, with three
                                    // integer entries overwritten by this position's coordinates
                                    // before the block entity reads it.
                                    nbttagcompound.putInt(SharedStrings.strings[0x469b & ~0x4754], blockpos5.getX());
                                    nbttagcompound.putInt(SharedStrings.strings[~0x3c60 & 0x48d], blockpos5.getY());
                                    nbttagcompound.putInt(SharedStrings.strings[0x22af & 0x58f], blockpos5.getZ());
                                    tileentity2.readData(nbttagcompound);
                                }
                            }
                        }
                    }
                }
            }
            // Neighbor updates are deferred until all placement is done, and each uses the block
            // now at that position.
            for (final GridVector blockpos6 : list) {
                world.notifyNeighborsOfStateChange(blockpos6, world.getBlockState(blockpos6).getBlock());
            }
            // If no block was counted, the command fails, even if interior positions were cleared
            // to air.
            if (i2 <= 0) {
                throw new CommandFailure(FillStrings.strings[0xb73 & ~0x3c22]);
            }
            sender.setSelectedSlot(CommandKey.AFFECTED_BLOCKS, i2);
            logMessage(sender, this, FillStrings.strings[~0x4c2c & 0x35a], i2);
        } else {
            throw new CommandFailure(FillStrings.strings[0x3df & ~0x58b2]);
        }
    }
}
