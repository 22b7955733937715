/*
 * Draws translucent, untextured vertical strands for the entity from a Random seeded with the
 * entity's seed, so the shape repeats every frame. A jitter path gives eight segments 16 units
 * tall; four passes of growing width redraw one main strand and two shorter branches. Each segment
 * is drawn as a five-vertex loop.
 */
package unnamed;

import java.util.Random;

public class ThreadRenderer extends Render {

    public ThreadRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager);
    }

    protected ResourceLocation getTexture(EntityEvokerFangs entity) {
        return null;
    }

    public void renderThreads(EntityEvokerFangs entity, double x, double y, double z, float entityYaw, float partialTicks) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder worldRenderer = tessellator.getBuffer();

        GlStateManager.pushAttrib();

        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 1);
        double[] thread_2D_x = new double[8];
        double[] thread_2D_z = new double[8];
        double f = 0;
        double d5 = 0;

        Random random = new Random(entity.seed);

        // Stores the running sum before adding a step in [-5, 5], so slot 7 is 0 and f, d5 end as
        // the full eight-step sum.
        for (int i2 = 7; i2 >= 0; --i2) {
            thread_2D_x[i2] = f;
            thread_2D_z[i2] = d5;
            f += (double) (random.nextInt(11) - 5);
            d5 += (double) (random.nextInt(11) - 5);
        }

        // Each pass reseeds random1 from the same seed, so every pass follows the same jitter and
        // only the width changes: 0.1, 0.3, 0.5, 0.7.
        for (int j2 = 0; j2 < 4; ++j2) {
            Random random1 = new Random(entity.seed);

            for (int k2 = 0; k2 < 3; ++k2) {
                // k2 0 is the main strand over segments 7 to 0; k2 1 and 2 are branches over 6 to
                // 4 and 5 to 3, with jitter in [-15, 15].
                int l2 = 7;
                int i3 = 0;

                if (k2 > 0) {
                    l2 = 7 - k2;
                }

                if (k2 > 0) {
                    i3 = l2 - 2;
                }

                double d6 = thread_2D_x[l2] - f;
                double d7 = thread_2D_z[l2] - d5;

                for (int i4 = l2; i4 >= i3; --i4) {
                    // Top vertices use the previous offset and bottom ones the new offset, so each
                    // segment meets the one below it.
                    double d8 = d6;
                    double d9 = d7;

                    if (k2 == 0) {
                        d6 += (double) (random1.nextInt(11) - 5);
                        d7 += (double) (random1.nextInt(11) - 5);
                    }
                    else {
                        d6 += (double) (random1.nextInt(31) - 15);
                        d7 += (double) (random1.nextInt(31) - 15);
                    }

                    worldRenderer.begin(5, DefaultVertexFormats.POSITION_COLOR);
                    float f1 = 0.5f;
                    float f2 = 0.45f;
                    float f3 = 0.45f;
                    float f4 = 0.5f;
                    double d10 = 0.1 + (double) j2 * 0.2;

                    // On the main strand the upper half-width grows with height and the lower one
                    // uses one step less; pass 0 at segment 7 gives 0.17 and 0.16.
                    if (k2 == 0) {
                        d10 *= (double) i4 * 0.1 + 1.0;
                    }

                    double d11 = 0.1 + (double) j2 * 0.2;

                    if (k2 == 0) {
                        d11 *= (double) (i4 - 1) * 0.1 + 1.0;
                    }

                    // Steps 0 to 4 walk the square corners (-,-), (+,-), (+,+), (-,+) and back to
                    // (-,-) around x + 0.5, z + 0.5, closing the loop.
                    for (int j4 = 0; j4 < 5; ++j4) {
                        double d12 = x + 0.5 - d10;
                        double d13 = z + 0.5 - d10;

                        if (j4 == 1 || j4 == 2) {
                            d12 += d10 * 2.0;
                        }

                        if (j4 == 2 || j4 == 3) {
                            d13 += d10 * 2.0;
                        }

                        double d14 = x + 0.5 - d11;
                        double d15 = z + 0.5 - d11;

                        if (j4 == 1 || j4 == 2) {
                            d14 += d11 * 2.0;
                        }

                        if (j4 == 2 || j4 == 3) {
                            d15 += d11 * 2.0;
                        }

                        worldRenderer.vertex(d14 + d6, y + (double) (i4 * 16), d15 + d7)
                                .color(0.45f, 0.45f, 0.5f, 0.3f).beginVertex();

                        worldRenderer.vertex(d12 + d8, y + (double) ((i4 + 1) * 16), d13 + d9)
                                .color(0.45f, 0.45f, 0.5f, 0.3f).beginVertex();
                    }

                    tessellator.upload();
                }
            }
        }

        GlStateManager.popAttrib();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((EntityEvokerFangs)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderThreads((EntityEvokerFangs)entity, x, y, z, entityYaw, partialTicks);
    }
}
