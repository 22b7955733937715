/*
 * Keeps map data for each stack in the world, stored under a key built from a fixed prefix and the
 * stack's damage value, and creates that data on the server when it is missing. While the map sits
 * in a player's inventory, the server updates its trackers every tick. When it is also the
 * selected slot, the server redraws part of a 128 by 128 colour grid by sampling terrain around
 * the holder. Using a stack that carries the scaling flag gives it a new id, with the old centre
 * and dimension and the scale raised by one, capped at 4. Tooltips and update packets read the
 * same state through getOrCreateMapState.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

public class MapItem extends UsableItem {

    protected MapItem() {
        setHidden(true);
    }

    /**
     * On the client this returns null when no data exists yet, because only the server allocates a
     * fresh id.
     */
    public ChunkTarget getOrCreateMapState(ItemStack stack, World world) {
        String id = StringBank.strings[~0x7c05 & 0x63fb] + stack.getRawDamage();
        ChunkTarget state = (ChunkTarget) world.loadData(ChunkTarget.class, id);
        if (state == null && !world.isRemote) {
            // The stack's damage is overwritten with a newly allocated id, and the key is rebuilt
            // from it so the stored data and the stack keep matching.
            stack.setDamage(world.getUniqueDataId(StringTable.strings[~0x3d3b & 0x2e5]));
            id = StringBank.strings[0x3fb & 0x53fa] + stack.getRawDamage();
            state = new ChunkTarget(id);
            // New maps start at scale 3, so each pixel covers 1 << 3 = 8 blocks in
            // updateMapColors.
            state.scale = 3;
            state.centerOn(world.getWorldInfo().getMajor(), world.getWorldInfo().getBuild(), state.scale);
            state.dimension = (byte)world.provider.getDimensionId();
            state.enable();
            // Storing the state lets later loadData calls with the same key find it instead of
            // creating another.
            world.setData(id, state);
        }
        return state;
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> lines, boolean advanced) {
        // On the server this may allocate new map data even though only tooltip text is needed.
        ChunkTarget state = this.getOrCreateMapState(stack, player.world);
        if (advanced) {
            if (state == null) {
                lines.add(ColorPalette.strings[0x67b & ~0x3d15]);
            } else {
                // The first line shows 1 << scale, the number of blocks per pixel; for example, 8
                // at scale 3.
                lines.add(ColorPalette.strings[0x66b & 0x2fb] + (1 << state.scale));
                // The second line shows the current scale beside the fixed maximum of 4, the same
                // cap that onStackUsed enforces.
                lines.add(ColorPalette.strings[0x227c & 0xa6e] + state.scale + StringTable.strings[0x46 & 0x21a6] + 4 + StringTable.strings[~0x4fb8 & 0x44f]);
            }

        }
    }

    @Override
    public void onStackUsed(ItemStack stack, World world, EntityPlayer player) {
        // Only stacks whose tag sets this boolean are rescaled; all others are left alone.
        if (stack.hasTag() && stack.getTagValue().getBoolean(DefaultStrings.strings[0x76ef & 0xb6f])) {
            // The old state is read before setDamage replaces the id, because the lookup key
            // depends on the damage value.
            ChunkTarget origin = Items.filledMap.getOrCreateMapState(stack, world);
            stack.setDamage(world.getUniqueDataId(StringTable.strings[0x26dc & 0x13e6]));
            ChunkTarget state = new ChunkTarget(StringBank.strings[0x6ffa & 0x13fa] + stack.getRawDamage());
            // The scale grows by one and is clamped, so a scale 4 map stays at 4 but still gets a
            // new id.
            state.scale = (byte)(origin.scale + 1);
            if (state.scale > 4) {
                state.scale = 4;
            }
            // Reusing the old centre and dimension makes the new map cover the old area at the
            // larger scale.
            state.centerOn(origin.centerX, origin.centerZ, state.scale);
            state.dimension = origin.dimension;
            state.enable();
            world.setData(StringBank.strings[0x67fe & ~0x7c05] + stack.getRawDamage(), state);
        }
    }

    /**
     * Unlike getOrCreateMapState, this stores a blank state on either side when none exists and
     * never allocates a new id; scale and centre keep ChunkTarget's defaults.
     */
    public static ChunkTarget getMapStateById(int damage, World world) {
        String id = StringBank.strings[0x43fa & ~0x6805] + damage;
        ChunkTarget state = (ChunkTarget) world.loadData(ChunkTarget.class, id);
        if (state == null) {
            state = new ChunkTarget(id);
            world.setData(id, state);
        }
        return state;
    }

    @Override
    public void onInventoryTick(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        // Server only: on the client getOrCreateMapState can return null, and both calls below use
        // the state.
        if (!world.isRemote) {
            ChunkTarget base = this.getOrCreateMapState(stack, world);

            if (entity instanceof EntityPlayer) {
                // Trackers are updated for players every tick, whether or not the map is selected.
                base.updateTrackers((EntityPlayer) entity, stack);
            }

            if (selected) {
                this.updateMapColors(world, entity, base);
            }
        }
    }

    /**
     * Each call handles only the pixel columns whose low four bits equal the tracker's send
     * counter, so a full sweep takes 16 calls. The column right after one that changed a pixel is
     * also processed.
     */
    public void updateMapColors(World world, Entity entity, ChunkTarget base) {
        if (world.provider.getDimensionId() == base.dimension && entity instanceof EntityPlayer) {
            // Despite its name, playerX is the number of blocks per pixel, 1 << scale, which is 8
            // at scale 3.
            int playerX = 1 << base.scale;
            int originX = base.centerX;
            int originZ = base.centerZ;
            // Converts the entity position to pixel coordinates with the centre at pixel 64. At
            // scale 3, standing 80 blocks east of centre gives x = 80 / 8 + 64 = 74.
            int x = MathHelper.floor(entity.posX - originX) / playerX + 64;
            int z = MathHelper.floor(entity.posZ - originZ) / playerX + 64;
            // The drawing radius in pixels is 128 / 8 = 16 at scale 3, halved to 8 in dimensions
            // with a custom sky.
            int radius = 128 / playerX;
            if (world.provider.hasCustomSky()) {
                radius /= 2;
            }

            MapPlayerData player = base.getOrCreateTracker((EntityPlayer) entity);
            ++player.sendCount;
            boolean active = false;

            // zPos walks pixel columns along X despite its name, and xPos below walks rows along
            // Z.
            for(int zPos = x - radius + 1; zPos < x + radius; ++zPos) {
                if ((zPos & 15) == (player.sendCount & 15) || active) {
                    active = false;
                    // height carries the previous row's elevation down the column, and shading
                    // compares each row against it.
                    double height = 0.0D;

                    // Starting one row before the drawn range lets row -1 prime height without
                    // being written, since writes require xPos >= 0.
                    for(int xPos = z - radius - 1; xPos < z + radius; ++xPos) {
                        if (zPos >= 0 && xPos >= -1 && zPos < 128 && xPos < 128) {
                            int xDistance = zPos - x;
                            int zDistance = xPos - z;
                            // maxSize marks pixels in the outer ring of the circle, which are
                            // drawn only on a checkerboard.
                            boolean maxSize = xDistance * xDistance + zDistance * zDistance > (radius - 2) * (radius - 2);
                            // Converts the pixel back to the world block at its corner.
                            int worldX = (originX / playerX + zPos - 64) * playerX;
                            int worldZ = (originZ / playerX + xPos - 64) * playerX;
                            Multiset<MapColor> colors = HashMultiset.create();
                            Chunk chunk = world.getChunk(new GridVector(worldX, 0, worldZ));
                            if (!chunk.isEmpty()) {
                                int maskX = worldX & 15;
                                int maskZ = worldZ & 15;
                                int deepColors = 0;
                                double elevation = 0.0D;
                                if (world.provider.hasCustomSky()) {
                                    // Custom-sky dimensions skip terrain: bit 20 of a hash of the
                                    // block coordinates picks dirt (count 10) or stone (count 100)
                                    // colour, with a flat elevation of 100.
                                    int terrainHeight = worldX + worldZ * 231871;
                                    terrainHeight = terrainHeight * terrainHeight * 31287121 + terrainHeight * 11;
                                    if ((terrainHeight >> 20 & 1) == 0) {
                                        colors.add(Blocks.DIRT.getPlantType(Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DEFAULT)), 10);
                                    } else {
                                        colors.add(Blocks.STONE.getPlantType(Blocks.STONE.getItemBlock().withProperty(PlantVariantBlock.VARIANT, PotionTypes.DEFAULT)), 100);
                                    }
                                    elevation = 100.0D;
                                } else {
                                    BlockPosSet blockPos = new BlockPosSet();
                                    // Every block column covered by the pixel is sampled, playerX
                                    // squared in all.
                                    for(int deltaX = 0; deltaX < playerX; ++deltaX) {
                                        for(int deltaZ = 0; deltaZ < playerX; ++deltaZ) {
                                            // Starts one above the height map value, so the first
                                            // decrement in the do-while lands on the height map
                                            // level.
                                            int terrainHeight = chunk.getHeightValue(deltaX + maskX, deltaZ + maskZ) + 1;
                                            BlockState2 state = Blocks.AIR.getItemBlock();
                                            if (terrainHeight > 1) {
                                                // Walks down until it reaches a block whose map
                                                // colour is not air, or y 0.
                                                do {
                                                    --terrainHeight;
                                                    state = chunk.getBlockState(blockPos.set(deltaX + maskX, terrainHeight, deltaZ + maskZ));
                                                } while(state.getBlock().getPlantType(state) == MapColor.AIR && terrainHeight > 0);

                                                // For a liquid surface, counts the liquid blocks
                                                // beneath it to measure depth.
                                                if (terrainHeight > 0 && state.getBlock().getMaterial().isLiquid()) {
                                                    int digged = terrainHeight - 1;
                                                    Block block;
                                                    do {
                                                        block = chunk.getBlock(deltaX + maskX, digged--, deltaZ + maskZ);
                                                        ++deepColors;
                                                    } while(digged > 0 && block.getMaterial().isLiquid());
                                                }
                                            }
                                            // Each sample adds terrainHeight divided by the sample
                                            // count, so elevation ends as the average height.
                                            elevation += (double)terrainHeight / (double)(playerX * playerX);
                                            colors.add(state.getBlock().getPlantType(state));
                                        }
                                    }
                                }

                                // Integer division truncates the average depth; for example, 10
                                // liquid blocks over 4 samples gives 2.
                                deepColors /= playerX * playerX;
                                // Brightness is the slope against the previous row plus a
                                // checkerboard dither of plus or minus 0.2. Above 0.6 gives step
                                // 2, below -0.6 gives step 0, and anything else gives 1.
                                double brightness = (elevation - height) * 4.0D / (double)(playerX + 4) + ((double)(zPos + xPos & 1) - 0.5D) * 0.4D;
                                int step = 1;
                                if (brightness > 0.6D) {
                                    step = 2;
                                }
                                if (brightness < -0.6D) {
                                    step = 0;
                                }

                                // The most frequent colour among the samples wins, or air when
                                // there are no samples.
                                MapColor mainColor = (MapColor)Iterables.getFirst(Multisets.copyHighestCountFirst(colors), MapColor.AIR);
                                // Water ignores slope and uses depth, with deeper water getting a
                                // lower step. For example, depth 2 on an even pixel gives 0.2,
                                // which is below 0.5, so step 2.
                                if (mainColor == MapColor.WATER) {
                                    brightness = (double)deepColors * 0.1D + (double)(zPos + xPos & 1) * 0.2D;
                                    step = 1;
                                    if (brightness < 0.5D) {
                                        step = 2;
                                    }
                                    if (brightness > 0.9D) {
                                        step = 0;
                                    }
                                }

                                // Set before the write check, so the next row shades against this
                                // one even when nothing is drawn.
                                height = elevation;
                                // Writes only inside the circle, and in its outer ring only on odd
                                // checkerboard pixels.
                                if (xPos >= 0 && xDistance * xDistance + zDistance * zDistance < radius * radius && (!maxSize || (zPos + xPos & 1) != 0)) {
                                    byte old = base.colors[zPos + xPos * 128];
                                    // Each byte packs the colour index times 4 plus the shade
                                    // step, so index 5 at step 2 becomes 22.
                                    byte color = (byte)(mainColor.index * 4 + step);
                                    if (old != color) {
                                        base.colors[zPos + xPos * 128] = color;
                                        // Setting active makes the following column be processed
                                        // in this same call.
                                        base.markDirtyRegion(zPos, xPos);
                                        active = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Packet useItem(ItemStack stack, World world, EntityPlayer player) {
        // Building the packet is delegated to this stack's map state.
        return getOrCreateMapState(stack, world).getUpdatePacket(stack, world, player);
    }
}
