/*
 * Dispatches block drawing on the integer from getFireSpreadChance, used as a render type. Type 1
 * goes to the fluid renderer and type 3 to a baked model drawn by BlockRenderer. Type 2 draws
 * nothing in the world and is drawn through ItemRenderer only by renderBlockEffect. -1 and other
 * values draw nothing. Models come from the shared StateModelMapper and may be swapped for a
 * position-seeded weighted alternative; world draws are bracketed by shader key push and pop when
 * a shader pack is loaded, and failures are wrapped in a crash report.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class BlockRenderManager implements Renderer2
{
    private final FluidRenderer cache;
    private final GameOptions options;

    private final BlockRenderer renderer = new BlockRenderer();
    private final StateModelMapper stateModels;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    /**
     * These blocks are drawn only while the foliage setting is on; otherwise renderBlock returns
     * false for them.
     */
    private static final Set<Block> ignoredBlocks = Sets.newHashSet(Blocks.tallgrass, Blocks.doublePlant, Blocks.redFlower, Blocks.yellowFlower, Blocks.deadbush);

    public BlockRenderer getRenderer()
    {
        return renderer;
    }

    /**
     * A null pos skips the weighted alternative, so renderBlockEffect always gets the base model.
     */
    private ChunkView getModel(BlockState2 state, GridVector pos)
    {
        ChunkView model = stateModels.getModelFor(state);

        // getPositionRandom seeds the pick from the position, so one position keeps the same
        // alternative each time it is redrawn.
        if (pos != null && options.allowBlockAlternatives && model instanceof WeightedModel)
        {
            model = ((WeightedModel)model).getAlternative(MathHelper.getPositionRandom(pos));
        }

        return model;
    }

    public ChunkView getBlockModel(BlockState2 state, IBlockAccess world, GridVector pos)
    {
        Block block = state.getBlock();


        // Outside the DEBUG world type, the state is first resolved with the world and position
        // through getStateForPlacement; any exception leaves the passed state in use.
        if (world.getWorldType() != GeneratorType.DEBUG)
        {
            try
            {
                state = block.getStateForPlacement(state, world, pos);
            } catch (Exception e)
            {
                // Keep the state as given
            }
        }

        ChunkView model = stateModels.getModelFor(state);

        if (pos != null && options.allowBlockAlternatives && model instanceof WeightedModel)
        {
            model = ((WeightedModel)model).getAlternative(MathHelper.getPositionRandom(pos));
        }

        return model;
    }

    public void renderDamage(BlockState2 state, GridVector pos, BakedModel texture, IBlockAccess blockAccess)
    {
        Block block = state.getBlock();

        // Only type 3 blocks get a damage overlay: ModelBuilder combines the resolved model with
        // the overlay texture, and the result is drawn into the default buffer.
        if (block.getFireSpreadChance() == 3)
        {
            BlockState2 actualState = block.getStateForPlacement(state, blockAccess, pos);
            ChunkView model = stateModels.getModelFor(actualState);
            ChunkView conditioned = (new ModelBuilder(model, texture)).build();
            renderer.renderBlock(blockAccess, conditioned, actualState, pos, BufferedRenderer.getDefault().getBuffer());
        }
    }

    public BlockRenderManager(StateModelMapper modelManager, GameOptions options)
    {
        this.cache = new FluidRenderer();
        this.stateModels = modelManager;
        this.options = options;
    }

    /**
     * A null block yields false; otherwise the result is true only for render type 2.
     */
    public boolean isLiquidRender(Block blockIn, int type)
    {
        if (blockIn == null)
            return false;

        return blockIn.getFireSpreadChance() == 2;
    }

    @Override
    public void onResourceManagerReload(ResourceContainer resourceManager)
    {
        // Only the fluid renderer's sprites are reloaded on a resource reload.
        cache.loadSprites();
    }

    public StateModelMapper getStateModels()
    {
        return this.stateModels;
    }

    public void renderBlockEffect(BlockState2 state, float brightness)
    {
        int type = state.getBlock().getFireSpreadChance();

        if (type != -1)
        {
            switch(type)
            {
                case 2:
                    this.itemRenderer.renderItem(state.getBlock(), brightness);
                    break;
                case 3:
                    ChunkView getBlockModel = this.getModel(state, (GridVector)null);
                    this.renderer.renderItemShadow(getBlockModel, state, brightness, true);
                    break;
            }

        }
    }

    public boolean renderBlock(BlockState2 state, GridVector pos, IBlockAccess blockAccess, VertexBuilder buffer)
    {
        Block block = state.getBlock();

        // This check sits before the try block, so a skipped foliage block never reaches the crash
        // handling.
        if (!options.game.context.session.worldState.foliage.getBoolean() && ignoredBlocks.contains(block))
            return false;

        try
        {
            int type = state.getBlock().getFireSpreadChance();

            if (type == -1)
            {
                return false;
            }
            else
            {
                switch (type)
                {
                    case 1:
                        // pushKey and popContext stay paired around the draw, so the buffer's
                        // shader context is restored after each block.
                        if (DisplayManager.isShaderPackLoaded())
                            VertexDataWriter.pushKey(state, buffer);

                        boolean fluid = cache.renderBlockFaces(blockAccess, state, pos, buffer);

                        if (DisplayManager.isShaderPackLoaded())
                            VertexDataWriter.popContext(buffer);

                        return fluid;
                    case 2:
                        return false;
                    case 3:
                        ChunkView getModel = this.getBlockModel(state, blockAccess, pos);

                        boolean out;
                        if (DisplayManager.isShaderPackLoaded())
                            VertexDataWriter.pushKey(state, buffer);

                        out = renderer.renderBlock(blockAccess, getModel, state, pos, buffer);

                        if (DisplayManager.isShaderPackLoaded())
                            VertexDataWriter.popContext(buffer);
                        return out;
                    default:
                        return false;
                }
            }
        }
        catch (Throwable throwable)
        {
            // Any Throwable, errors included, is wrapped with the block position and state details
            // and rethrown as WrappedException.
            CrashReport crashReport = CrashReport.createFrom(throwable, FallbackStrings.strings[~0x7c86 & 0x3359]);
            DebugReport crashReportCategory = crashReport.addCategory(FallbackStrings.strings[0x37e & 0x3da]);
            DebugReport.addBlockSections(crashReportCategory, pos, state.getBlock(), state.getBlock().getCheckedValue(state));
            throw new WrappedException(crashReport);
        }
    }
}
