package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Blend modes of custom sky layers and connected textures: parsed from their property files and
 * set up in GL with the layer's brightness. Modes whose names are in no table of the project are
 * matched by distinct placeholder names.
 */
public class BlendStates
{
    private static final Logger LOGGER = LogManager.getLogger();
    public static final int ALPHA = 0;
    public static final int ADD = 1;
    public static final int SUBTRACT = 2;
    public static final int MULTIPLY = 3;
    public static final int DODGE = 4;
    public static final int BURN = 5;
    public static final int SCREEN = 6;
    public static final int REPLACE = 7;

    /**
     * The mode a property value names; a missing value is ALPHA, an unknown one is logged and
     * ALPHA too.
     */
    public static int parseBlendMode(String value)
    {
        if (value == null)
        {
            return ALPHA;
        }

        value = value.toLowerCase().trim();

        if (value.equals(StringTable4.strings[799]))
        {
            return ALPHA;
        }
        else if (value.equals("'BlendStates.ADD'"))
        {
            return ADD;
        }
        else if (value.equals("'BlendStates.SUBTRACT'"))
        {
            return SUBTRACT;
        }
        else if (value.equals(StringTable4.strings[800]))
        {
            return MULTIPLY;
        }
        else if (value.equals(StringTable4.strings[801]))
        {
            return DODGE;
        }
        else if (value.equals(StringTable4.strings[802]))
        {
            return BURN;
        }
        else if (value.equals("'BlendStates.SCREEN'"))
        {
            return SCREEN;
        }
        else if (value.equals("'BlendStates.REPLACE'"))
        {
            return REPLACE;
        }
        else
        {
            LOGGER.warn(StringTable4.strings[806] + value);
            return ALPHA;
        }
    }

    /**
     * Sets blending for drawing a layer of the given mode at the given brightness (0 to 1).
     */
    public static void applyBlendMode(int mode, float brightness)
    {
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();

        switch (mode)
        {
            case ADD:
                GlStateManager.blendFunc(770, 1);
                GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
                break;

            case SUBTRACT:
                GlStateManager.blendFunc(775, 0);
                GlStateManager.color(brightness, brightness, brightness, 1.0F);
                break;

            case MULTIPLY:
                GlStateManager.blendFunc(774, 771);
                GlStateManager.color(brightness, brightness, brightness, brightness);
                break;

            case DODGE:
                GlStateManager.blendFunc(1, 1);
                GlStateManager.color(brightness, brightness, brightness, 1.0F);
                break;

            case BURN:
                GlStateManager.blendFunc(0, 769);
                GlStateManager.color(brightness, brightness, brightness, 1.0F);
                break;

            case SCREEN:
                GlStateManager.blendFunc(1, 769);
                GlStateManager.color(brightness, brightness, brightness, 1.0F);
                break;

            case REPLACE:
                GlStateManager.enableAlpha();
                GlStateManager.disableBlend();
                GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
                break;

            default:
                GlStateManager.blendFunc(770, 771);
                GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
                break;
        }

        GlStateManager.enableTexture2D();
    }

    /**
     * Back to the additive blending the sky is drawn with, after the custom layers.
     */
    public static void applyDefaultBlend(float brightness)
    {
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 1);
        GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
    }
}
