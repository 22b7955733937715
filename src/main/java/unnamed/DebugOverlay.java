/*
 * Draws the debug overlay: a column of text lines at the top left and another right-aligned at the
 * top right, each line on a filled box. renderOverlay is the entry point; it wraps both columns in
 * a profiler section and a matrix push/pop, then draws the left column from getDebugLines and the
 * right column from getMemoryLines. Both line builders read live state from the shared GameClient
 * (camera entity, world, hit result, options, runtime memory) on every call. Both return a shorter
 * list when reducedDebugInfo is set. A null or empty line leaves a blank row rather than moving
 * later lines up.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugOverlay extends GuiRenderer
{
    private final BitmapFontRenderer fontRenderer;
    private final GameClient game;
    
    public DebugOverlay(final GameClient game) {
        this.game = game;
        // Font renderer is read from the client once, here; the overlay keeps this reference even
        // if the client's field later points elsewhere.
        this.fontRenderer = game.fontRenderer;
    }
    
    /**
     * Only the right column needs the scaled resolution, for right-alignment. The push/pop pair
     * keeps matrix changes made while drawing from reaching later rendering, and endSection must
     * pair with startSection to keep the profiler's nesting intact.
     */
    void renderOverlay(final ResolutionScaler resolution) {
        game.profiler.startSection(DefaultStrings.strings[0x27f & 0x6033]);
        GlStateManager.pushMatrix();
        this.drawLeftLines();
        this.drawRightLines(resolution);
        GlStateManager.popMatrix();
        game.profiler.endSection();
    }
    
    /**
     * Builds the right-hand column. Besides memory, it lists a system property with 64 or 32 from
     * is64Bit, CPU info, display size, OpenGL strings and the targeted block's state. Percentages
     * use integer math on longs: with 512 MiB used of a 2048 MiB maximum, n * 100 / maxMemory
     * gives 25.
     */
    private List<String> getMemoryLines() {
        final long maxMemory = Runtime.getRuntime().maxMemory();
        final long totalMemory = Runtime.getRuntime().totalMemory();
        // Used heap is the allocated total minus its free part; the percentage is still taken
        // against the maximum, not the total.
        final long n = totalMemory - Runtime.getRuntime().freeMemory();
        final List lines = Lists.newArrayList();
        // Reduced mode returns only the two memory lines, with no system or block details.
        if (game.gameOptions.reducedDebugInfo) {
            lines.add(new StringBuilder().append(n * 100L / maxMemory).append(MessageStrings.strings[0x7ff & 0x9f7]).append(toMb(n)).append(MessageStrings.strings[0x4df9 & ~0x6e07]).append(toMb(maxMemory)).append(MessageStrings.strings[~0x7e04 & 0x21f9]).toString());
            lines.add(new StringBuilder().append(totalMemory * 100L / maxMemory).append(MessageStrings.strings[0x1bf7 & 0x1f7]).append(toMb(totalMemory)).append(MessageStrings.strings[0x31f9 & 0x41ff]).toString());
            return (List<String>)lines;
        }
        lines.add(String.format(MessageStrings.strings[0x21fe & 0x1fa], System.getProperty(NbtKeysW.strings[~0x7c9c & 0xb42]), game.is64Bit() ? Integer.valueOf(64) : Integer.valueOf(32)));
        lines.add(new StringBuilder().append(n * 100L / maxMemory).append(MessageStrings.strings[0x21f7 & ~0x7608]).append(toMb(n)).append(MessageStrings.strings[0x1fb & 0x29f8]).append(toMb(maxMemory)).append(MessageStrings.strings[~0x7204 & 0x21f9]).toString());
        lines.add(new StringBuilder().append(totalMemory * 100L / maxMemory).append(MessageStrings.strings[~0x7e00 & 0x3f7]).append(toMb(totalMemory)).append(MessageStrings.strings[~0x7e06 & 0xbf9]).toString());
        lines.add(NameTable.strings[~0x6daf & 0x409b]);
        lines.add(NameTable.strings[0x927 & 0x557] + RenderHelper.getCpuInfo());
        lines.add(NameTable.strings[0x4058 & ~0x7def]);
        // Display size comes from the LWJGL Display window, not from the scaled GUI resolution
        // passed to renderOverlay.
        lines.add(new StringBuilder().append(MessageStrings.strings[0x1fb & ~0x3c04]).append(Display.getWidth()).append(NameTable.strings[0x498b & 0x34ef]).append(Display.getHeight()).append(NameTable.strings[0x21f & 0x1807]).append(GL11.glGetString(7936)).append(NameTable.strings[0x304f & 0x4ac7]).toString());
        // Three driver strings queried from OpenGL by numeric name; glGetString needs a current GL
        // context on this thread.
        lines.add(GL11.glGetString(7936));
        lines.add(GL11.glGetString(7937));
        lines.add(GL11.glGetString(7938));
        // Block details appear only for a block hit that has a position; getDebugLines repeats the
        // same three-part check.
        if (game.hitResult != null && game.hitResult.type == EntityState.BLOCK && game.hitResult.getBlockPos() != null) {
            final GridVector hitPos = game.hitResult.getBlockPos();
            BlockState2 blockState = game.world.getBlockState(hitPos);
            // Outside the DEBUG world type, the stored state is replaced by what
            // getStateForPlacement returns for this position, so the listed properties are those
            // of the returned state.
            if (game.world.getWorldType() != GeneratorType.DEBUG) {
                blockState = blockState.getBlock().getStateForPlacement(blockState, game.world, hitPos);
            }
            lines.add(NameTable.strings[0x19 & 0x1116]);
            lines.add(String.valueOf(Block.registry.getNameForObject(blockState.getBlock())));
            String s;
            // One line per property, as name, separator and value; the lines follow the iteration
            // order of the property map.
            final Iterator iterator = blockState.getPropertyValues().entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                s = entry.getValue().toString();
                // Values identical to the boxed Boolean constants get a green or red format
                // prefix; all other values are shown plain.
                if (entry.getValue() == Boolean.TRUE) {
                    s = Formats.GREEN + s;
                }
                else if (entry.getValue() == Boolean.FALSE) {
                    s = Formats.RED + s;
                }
                lines.add(((Property2) entry.getKey()).getName() + NameTable.strings[0x959 & ~0x4e24] + s);
            }
        }
        return (List<String>)lines;
    }
    
    private void drawLeftLines() {
        final List<String> debugLines = this.getDebugLines();
        // Row index i fixes the vertical slot, so a skipped line still takes its row.
        for (int i = 0; i < debugLines.size(); ++i) {
            final String s = debugLines.get(i);
            if (!Strings.isNullOrEmpty(s)) {
                final int fontHeight = fontRenderer.fontHeight;
                final int stringWidth = fontRenderer.getStringWidth(s);
                // Rows stack by font height from y = 2. With fontHeight 9, row 3 starts at 29 and
                // its box spans y 28 to 37 and x 1 to stringWidth + 3, one pixel of padding around
                // text drawn at x 2.
                final int n = 2 + fontHeight * i;
                drawRect(1, n - 1, 2 + stringWidth + 1, n + fontHeight - 1, -1873784752);
                fontRenderer.renderString(s, 2.0f, n, 14737632, false);
            }
        }
    }
    
    /**
     * Converts bytes to whole mebibytes and truncates: 3,145,727 bytes gives 2 and 3,145,728 gives
     * 3.
     */
    private static long toMb(final long n) {
        return n / 1024L / 1024L;
    }
    
    /**
     * Builds the left column from the camera entity; y is the bottom of its bounding box, not
     * posY. In reduced mode only the FPS, position and facing lines are returned. Otherwise the
     * list adds chunk, entity, particle, provider, block and chunk-coordinate lines, then biome,
     * light and difficulty lines when the chunk is loaded, and shader and looked-at-block lines
     * when those apply.
     */
    protected List<String> getDebugLines() {
        final Entity entity = game.getCameraEntity();
        final Direction facing = entity.getHorizontalFacing();
        if (game.gameOptions.reducedDebugInfo) {
            return (List<String>)Lists.newArrayList(new String[] { GameClient.getFps() + StringTable.strings[0x5ff & ~0x340d], MessageStrings.strings[0x1e9 & 0x31fd] + Math.round(entity.posX * 100.0) / 100L + ColorPalette.strings[0xfd6 & 0x3c6] + Math.round(entity.getBoundingBox().minY * 100.0) / 100L + ColorPalette.strings[0xbc7 & 0x7d6] + Math.round(entity.posZ * 100.0) / 100L, MessageStrings.strings[0x19ea & ~0x3e14] + facing });
        }
        final List<String> list = Lists.newArrayList(new String[] { GameClient.getFps() + StringTable.strings[~0x3a0d & 0x1f2], NameTable.strings[0x6018 & 0x1510], MessageStrings.strings[~0x6c16 & 0x25e9] + Math.round(entity.posX * 100.0) / 100L + ColorPalette.strings[0x13ce & 0x4fc6] + Math.round(entity.getBoundingBox().minY * 100.0) / 100L + ColorPalette.strings[0xfce & 0x3f6] + Math.round(entity.posZ * 100.0) / 100L, MessageStrings.strings[0x3ffb & 0x1ef] + facing });
        // The block position uses the same x, bounding-box bottom y and z as the printed
        // coordinates.
        final GridVector blockPos = new GridVector(entity.posX, entity.getBoundingBox().minY, entity.posZ);
        list.add(game.renderUtil.getChunkInfo());
        list.add(game.renderUtil.getEntityInfo());
        list.add(MessageStrings.strings[0x11fd & 0x1ec] + game.particleManager.getStatistics() + MessageStrings.strings[~0x7e02 & 0x3bef] + game.world.getLoadedEntityInfo());
        list.add(game.world.getProviderName());
        list.add(String.format(MessageStrings.strings[~0x7811 & 0x11ee], blockPos.getX(), blockPos.getY(), blockPos.getZ()));
        // The low four bits give the offset inside a 16-block chunk and the arithmetic shift gives
        // the chunk index. For x = -17 that is 15 and -2, because & and >> work on two's
        // complement.
        list.add(String.format(MessageStrings.strings[~0x6810 & 0x21ef], blockPos.getX() & 0xF, blockPos.getY() & 0xF, blockPos.getZ() & 0xF, blockPos.getX() >> 4, blockPos.getY() >> 4, blockPos.getZ() >> 4));
        // Biome, light and difficulty lines are added only when the block's chunk is loaded.
        if (game.world != null && game.world.isBlockLoaded(blockPos)) {
            final Chunk chunk = game.world.getChunk(blockPos);
            list.add(new StringBuilder().append(MessageStrings.strings[0x1f8 & 0x13f1]).append(chunk.getBiome(blockPos, game.world.getBiomeProvider()).name).toString());
            // Lists getLightSubtracted with a second argument of 0, followed by the separate SKY
            // and BLOCK light values at the same position.
            list.add(new StringBuilder().append(MessageStrings.strings[0x5f9 & 0x61f1]).append(chunk.getLightSubtracted(blockPos, 0)).append(NameTable.strings[0x6017 & ~0x7c90]).append(chunk.getLightFor(LightType.SKY, blockPos)).append(MessageStrings.strings[~0x1a0c & 0x11f6]).append(chunk.getLightFor(LightType.BLOCK, blockPos)).append(MessageStrings.strings[0x1f3 & 0x55f3]).toString());
            LocalDifficulty localDifficulty = game.world.getDifficultyForLocation(blockPos);
            // With an integrated server, the server-side player found by the client player's UUID
            // supplies the difficulty at its own position instead of the client's value at
            // blockPos. If no such player is found, the client value stays.
            if (game.isInWorldLoading() && game.getIntegratedServer() != null) {
                final Player serverPlayer = game.getIntegratedServer().getPlayerList().getPlayerByUuid(game.player.getUniqueId());
                if (serverPlayer != null) {
                    localDifficulty = serverPlayer.world.getDifficultyForLocation(new GridVector(serverPlayer));
                }
            }
            // World time is divided by 24000 in integer math; for example 50000 gives 2.
            list.add(String.format(MessageStrings.strings[0x5df6 & ~0x5e0b], localDifficulty.getAdditionalDifficulty(), game.world.getWorldTime() / 24000L));
        }
        // The shader line is added only when a game renderer exists and reports a shader enabled.
        if (game.gameRenderer != null && game.gameRenderer.isShaderEnabled()) {
            list.add(MessageStrings.strings[0x29fd & 0x13f5] + game.gameRenderer.getCurrentShader().getName());
        }
        if (game.hitResult != null && game.hitResult.type == EntityState.BLOCK && game.hitResult.getBlockPos() != null) {
            final GridVector hitPos = game.hitResult.getBlockPos();
            list.add(String.format(MessageStrings.strings[0x39f6 & ~0x3e00], hitPos.getX(), hitPos.getY(), hitPos.getZ()));
        }
        return list;
    }
    
    private void drawRightLines(final ResolutionScaler resolution) {
        final List<String> memoryLines = this.getMemoryLines();
        for (int i = 0; i < memoryLines.size(); ++i) {
            final String s = memoryLines.get(i);
            if (!Strings.isNullOrEmpty(s)) {
                final int fontHeight = fontRenderer.fontHeight;
                // Lines are right-aligned with a 2-pixel margin. On a scaled width of 320, a
                // 100-pixel string starts at x 218 and its box runs from 217 to 319.
                final int n = resolution.getWidth() - 2 - fontRenderer.getStringWidth(s);
                final int n2 = 2 + fontHeight * i;
                drawRect(n - 1, n2 - 1, n + fontRenderer.getStringWidth(s) + 1, n2 + fontHeight - 1, -1873784752);
                fontRenderer.renderString(s, n, n2, 14737632, false);
            }
        }
    }
}
