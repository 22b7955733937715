/*
 * Sets up fixed-function lighting with two lights whose directions are mirror images, plus a
 * light-model value, and can switch it off again. Every parameter passes through fillBuffer, which
 * reuses one static FloatBuffer. Each returned buffer is therefore only valid until the next
 * fillBuffer call, and each GL call here uses its buffer before that happens. enableItemLighting
 * wraps setupLighting in a pushed rotation, and disableItemLighting reverses its enables.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public class GlLighting
{
    private static final FloatBuffer lightBuffer = BufferUtil.createFloatBuffer(16);
    /**
     * Unit vector for (0.2, 1, -0.7); the second light negates X and Z. Both are normalized once,
     * at class load.
     */
    private static final Vec3 lightDirection0 = (new Vec3(0.20000000298023224D, 1.0D, -0.699999988079071D)).normalize();
    private static final Vec3 lightDirection1 = (new Vec3(-0.20000000298023224D, 1.0D, 0.699999988079071D)).normalize();

    private static FloatBuffer toFloatBuffer( double d1, double d2, double d3, double d4 )
    {
        return fillBuffer((float)d1, (float)d2, (float)d3, (float)d4);
    }

    public static void setupLighting()
    {
        GlStateManager.enableLighting();
        GlStateManager.enableLight(0);
        GlStateManager.enableLight(1);
        GlStateManager.enableColorMaterial();
        GlStateManager.colorMaterial(1032, 5634);
        // f1 feeds the 4609 parameter of both lights, f2 feeds the 4610 parameter, and f feeds the
        // light model.
        float f = 0.4F;
        float f1 = 0.6F;
        float f2 = 0.0F;
        GL11.glLight(16384, 4611, toFloatBuffer(lightDirection0.xCoord, lightDirection0.yCoord, lightDirection0.zCoord, 0.0D));
        GL11.glLight(16384, 4609, fillBuffer(f1, f1, f1, 1.0F));
        GL11.glLight(16384, 4608, fillBuffer(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(16384, 4610, fillBuffer(f2, f2, f2, 1.0F));
        GL11.glLight(16385, 4611, toFloatBuffer(lightDirection1.xCoord, lightDirection1.yCoord, lightDirection1.zCoord, 0.0D));
        GL11.glLight(16385, 4609, fillBuffer(f1, f1, f1, 1.0F));
        GL11.glLight(16385, 4608, fillBuffer(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(16385, 4610, fillBuffer(f2, f2, f2, 1.0F));
        GlStateManager.shadeModel(7424);
        GL11.glLightModel(2899, fillBuffer(f, f, f, 1.0F));
    }

    /**
     * Rotates -30 degrees about Y and 165 degrees about X around setupLighting, then pops so the
     * caller's matrix is unchanged.
     */
    public static void enableItemLighting()
    {
        GlStateManager.pushMatrix();
        GlStateManager.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(165.0F, 1.0F, 0.0F, 0.0F);
        setupLighting();
        GlStateManager.popMatrix();
    }

    /**
     * Clears the buffer, puts four values and flips it, leaving position 0 and limit 4 ready for
     * reading.
     */
    private static FloatBuffer fillBuffer( float a, float b, float c, float d )
    {
        lightBuffer.clear();
        lightBuffer.put(a).put(b).put(c).put(d);
        lightBuffer.flip();
        return lightBuffer;
    }

    /**
     * Leaves the shade model set by setupLighting as it is.
     */
    public static void disableItemLighting()
    {
        GlStateManager.disableLighting();
        GlStateManager.disableLight(0);
        GlStateManager.disableLight(1);
        GlStateManager.disableColorMaterial();
    }
}
