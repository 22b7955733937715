package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Static cache of the fixed-function OpenGL state. Every switch remembers what it last sent to the
 * driver and only issues the GL call when the requested value differs, so renderers can set the state
 * they need before each draw without paying for redundant driver calls. Matrix operations and other
 * calls that have no cached value go straight through.
 */
public class GlStateManager
{
    private static final BooleanState alphaTest = new BooleanState(GL11.GL_ALPHA_TEST);
    private static int alphaFunc = GL11.GL_ALWAYS;
    private static float alphaRef = -1.0F;
    private static final BooleanState lighting = new BooleanState(GL11.GL_LIGHTING);
    private static final BooleanState[] lights = new BooleanState[8];
    private static final BooleanState colorMaterial = new BooleanState(GL11.GL_COLOR_MATERIAL);
    private static int colorMaterialFace = GL11.GL_FRONT_AND_BACK;
    private static int colorMaterialMode = GL11.GL_AMBIENT_AND_DIFFUSE;
    private static final BooleanState blend = new BooleanState(GL11.GL_BLEND);
    private static int blendSrcFactor = GL11.GL_ONE;
    private static int blendDstFactor = GL11.GL_ZERO;
    private static int blendSrcFactorAlpha = GL11.GL_ONE;
    private static int blendDstFactorAlpha = GL11.GL_ZERO;
    private static final BooleanState depthTest = new BooleanState(GL11.GL_DEPTH_TEST);
    private static boolean depthMask = true;
    private static int depthFunc = GL11.GL_LESS;
    private static final BooleanState fog = new BooleanState(GL11.GL_FOG);
    private static int fogMode = GL11.GL_EXP;
    private static float fogDensity = 1.0F;
    private static float fogStart = 0.0F;
    private static float fogEnd = 1.0F;
    private static final BooleanState cullFace = new BooleanState(GL11.GL_CULL_FACE);
    private static int cullMode = GL11.GL_BACK;
    private static final BooleanState colorLogic = new BooleanState(GL11.GL_COLOR_LOGIC_OP);
    private static int logicOpcode = GL11.GL_COPY;
    private static final BooleanState rescaleNormal = new BooleanState(0x803A /* GL_RESCALE_NORMAL */);
    private static final BooleanState normalize = new BooleanState(GL11.GL_NORMALIZE);
    private static double clearDepth = -1.0D;
    private static float clearRed = -1.0F;
    private static float clearGreen = -1.0F;
    private static float clearBlue = -1.0F;
    private static float clearAlpha = -1.0F;
    private static int activeTexture = 0;
    private static final BooleanState[] texture2D = new BooleanState[8];
    private static final int[] boundTexture = new int[8];
    private static int shadeModel = GL11.GL_SMOOTH;
    private static boolean redMask = true;
    private static boolean greenMask = true;
    private static boolean blueMask = true;
    private static boolean alphaMask = true;
    private static float red = 1.0F;
    private static float green = 1.0F;
    private static float blue = 1.0F;
    private static float alpha = 1.0F;

    /**
     * Switched by the profiler around its sections; while false, requests for smooth shading are
     * sent as flat shading.
     */
    public static boolean smoothShade = true;

    static
    {
        for (int i = 0; i < lights.length; ++i)
        {
            lights[i] = new BooleanState(GL11.GL_LIGHT0 + i);
        }

        for (int i = 0; i < texture2D.length; ++i)
        {
            texture2D[i] = new BooleanState(GL11.GL_TEXTURE_2D);
        }
    }

    public static void pushAttrib()
    {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LIGHTING_BIT);
    }

    public static void popAttrib()
    {
        GL11.glPopAttrib();

        // The pop put the driver's switches and lighting state back as they were at the push; read
        // them back, or a switch made in between leaves the cache out of step and skips later calls.
        // Texturing is read on the active unit, the one the callers switch between push and pop.
        for (BooleanState state : new BooleanState[] {alphaTest, lighting, colorMaterial, blend, depthTest, fog,
            cullFace, colorLogic, rescaleNormal, normalize, texture2D[activeTexture]})
        {
            state.currentState = GL11.glIsEnabled(state.capability);
        }

        for (BooleanState light : lights)
        {
            light.currentState = GL11.glIsEnabled(light.capability);
        }

        colorMaterialFace = GL11.glGetInteger(GL11.GL_COLOR_MATERIAL_FACE);
        colorMaterialMode = GL11.glGetInteger(GL11.GL_COLOR_MATERIAL_PARAMETER);
        shadeModel = GL11.glGetInteger(GL11.GL_SHADE_MODEL);
    }

    public static void disableAlpha()
    {
        alphaTest.setDisabled();
    }

    public static void enableAlpha()
    {
        alphaTest.setEnabled();
    }

    public static void alphaFunc(int func, float ref)
    {
        if (func != alphaFunc || ref != alphaRef)
        {
            alphaFunc = func;
            alphaRef = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }

    public static void enableLighting()
    {
        lighting.setEnabled();
    }

    public static void disableLighting()
    {
        lighting.setDisabled();
    }

    public static void enableLight(int light)
    {
        lights[light].setEnabled();
    }

    public static void disableLight(int light)
    {
        lights[light].setDisabled();
    }

    public static void enableColorMaterial()
    {
        colorMaterial.setEnabled();
    }

    public static void disableColorMaterial()
    {
        colorMaterial.setDisabled();
    }

    public static void colorMaterial(int face, int mode)
    {
        if (face != colorMaterialFace || mode != colorMaterialMode)
        {
            colorMaterialFace = face;
            colorMaterialMode = mode;
            GL11.glColorMaterial(face, mode);
        }
    }

    public static void disableDepth()
    {
        depthTest.setDisabled();
    }

    public static void enableDepth()
    {
        depthTest.setEnabled();
    }

    public static void depthFunc(int func)
    {
        if (func != depthFunc)
        {
            depthFunc = func;
            GL11.glDepthFunc(func);
        }
    }

    public static void depthMask(boolean flag)
    {
        if (flag != depthMask)
        {
            depthMask = flag;
            GL11.glDepthMask(flag);
        }
    }

    public static void disableBlend()
    {
        blend.setDisabled();
    }

    public static void enableBlend()
    {
        blend.setEnabled();
    }

    public static void blendFunc(int srcFactor, int dstFactor)
    {
        if (srcFactor != blendSrcFactor || dstFactor != blendDstFactor || srcFactor != blendSrcFactorAlpha
            || dstFactor != blendDstFactorAlpha)
        {
            blendSrcFactor = srcFactor;
            blendDstFactor = dstFactor;
            blendSrcFactorAlpha = srcFactor;
            blendDstFactorAlpha = dstFactor;
            GL11.glBlendFunc(srcFactor, dstFactor);
        }
    }

    /** The four-factor form sets colour and alpha factors separately, as tryBlendFuncSeparate. */
    public static void blendFunc(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
    {
        tryBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    /**
     * Sets separate colour and alpha blend factors where the driver supports them; otherwise the
     * colour factors apply to alpha as well.
     */
    public static void tryBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha)
    {
        if (srcFactor != blendSrcFactor || dstFactor != blendDstFactor || srcFactorAlpha != blendSrcFactorAlpha
            || dstFactorAlpha != blendDstFactorAlpha)
        {
            blendSrcFactor = srcFactor;
            blendDstFactor = dstFactor;
            blendSrcFactorAlpha = srcFactorAlpha;
            blendDstFactorAlpha = dstFactorAlpha;
            RenderHelper.setBlendFunc(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
        }
    }

    public static void enableFog()
    {
        fog.setEnabled();
    }

    public static void disableFog()
    {
        fog.setDisabled();
    }

    public static void fogMode(int mode)
    {
        if (mode != fogMode)
        {
            fogMode = mode;
            GL11.glFogi(GL11.GL_FOG_MODE, mode);
        }
    }

    public static void fogDensity(float density)
    {
        if (density != fogDensity)
        {
            fogDensity = density;
            GL11.glFogf(GL11.GL_FOG_DENSITY, density);
        }
    }

    public static void fogStart(float start)
    {
        if (start != fogStart)
        {
            fogStart = start;
            GL11.glFogf(GL11.GL_FOG_START, start);
        }
    }

    public static void fogEnd(float end)
    {
        if (end != fogEnd)
        {
            fogEnd = end;
            GL11.glFogf(GL11.GL_FOG_END, end);
        }
    }

    public static void enableCull()
    {
        cullFace.setEnabled();
    }

    public static void disableCull()
    {
        cullFace.setDisabled();
    }

    public static void cullFace(int mode)
    {
        if (mode != cullMode)
        {
            cullMode = mode;
            GL11.glCullFace(mode);
        }
    }

    public static void enableColorLogic()
    {
        colorLogic.setEnabled();
    }

    public static void disableColorLogic()
    {
        colorLogic.setDisabled();
    }

    public static void colorLogicOp(int opcode)
    {
        if (opcode != logicOpcode)
        {
            logicOpcode = opcode;
            GL11.glLogicOp(opcode);
        }
    }

    public static void enableRescaleNormal()
    {
        rescaleNormal.setEnabled();
    }

    public static void disableRescaleNormal()
    {
        rescaleNormal.setDisabled();
    }

    public static void enableNormalize()
    {
        normalize.setEnabled();
    }

    /** Selects the texture unit (GL_TEXTURE0 + n) that the texture calls below act on. */
    public static void activeTexture(int texture)
    {
        if (activeTexture != texture - RenderHelper.texture0Enum)
        {
            activeTexture = texture - RenderHelper.texture0Enum;
            RenderHelper.activeTexture(texture);
        }
    }

    /** The active unit as its GL token (GL_TEXTURE0 + n). */
    public static int getActiveTexture()
    {
        return activeTexture + RenderHelper.texture0Enum;
    }

    public static void enableTexture2D()
    {
        texture2D[activeTexture].setEnabled();
    }

    public static void disableTexture2D()
    {
        texture2D[activeTexture].setDisabled();
    }

    public static int generateTexture()
    {
        return GL11.glGenTextures();
    }

    /** Deletes the texture and forgets it on every unit that still had it bound. */
    public static void deleteTexture(int texture)
    {
        GL11.glDeleteTextures(texture);

        for (int i = 0; i < boundTexture.length; ++i)
        {
            if (boundTexture[i] == texture)
            {
                boundTexture[i] = -1;
            }
        }
    }

    public static void bindTexture(int texture)
    {
        if (texture != boundTexture[activeTexture])
        {
            boundTexture[activeTexture] = texture;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        }
    }

    /** The texture last bound on the active unit. */
    public static int getBoundTexture()
    {
        return boundTexture[activeTexture];
    }

    /**
     * Binds again the texture that the cache holds for the active unit, after code that bound
     * textures behind the cache's back.
     */
    public static void bindCurrentTexture()
    {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, boundTexture[activeTexture]);
    }

    public static int getMaxTextureSize()
    {
        return GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE);
    }

    public static void shadeModel(int mode)
    {
        if (!smoothShade && mode == GL11.GL_SMOOTH)
        {
            mode = GL11.GL_FLAT;
        }

        if (mode != shadeModel)
        {
            shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }

    public static void viewport(int x, int y, int width, int height)
    {
        GL11.glViewport(x, y, width, height);
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha)
    {
        if (red != redMask || green != greenMask || blue != blueMask || alpha != alphaMask)
        {
            redMask = red;
            greenMask = green;
            blueMask = blue;
            alphaMask = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }
    }

    public static void clearDepth(double depth)
    {
        if (depth != clearDepth)
        {
            clearDepth = depth;
            GL11.glClearDepth(depth);
        }
    }

    public static void clearColor(float red, float green, float blue, float alpha)
    {
        if (red != clearRed || green != clearGreen || blue != clearBlue || alpha != clearAlpha)
        {
            clearRed = red;
            clearGreen = green;
            clearBlue = blue;
            clearAlpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }
    }

    public static void clear(int mask)
    {
        GL11.glClear(mask);
    }

    public static void matrixMode(int mode)
    {
        GL11.glMatrixMode(mode);
    }

    public static void loadIdentity()
    {
        GL11.glLoadIdentity();
    }

    public static void pushMatrix()
    {
        GL11.glPushMatrix();
    }

    public static void popMatrix()
    {
        GL11.glPopMatrix();
    }

    public static void getFloat(int pname, FloatBuffer params)
    {
        GL11.glGetFloat(pname, params);
    }

    public static void multMatrix(FloatBuffer matrix)
    {
        GL11.glMultMatrix(matrix);
    }

    public static void ortho(double left, double right, double bottom, double top, double zNear, double zFar)
    {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void rotate(float angle, float x, float y, float z)
    {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void scale(float x, float y, float z)
    {
        GL11.glScalef(x, y, z);
    }

    public static void scale(double x, double y, double z)
    {
        GL11.glScaled(x, y, z);
    }

    public static void translate(float x, float y, float z)
    {
        GL11.glTranslatef(x, y, z);
    }

    public static void translate(double x, double y, double z)
    {
        GL11.glTranslated(x, y, z);
    }

    public static void color(float red, float green, float blue, float alpha)
    {
        if (red != GlStateManager.red || green != GlStateManager.green || blue != GlStateManager.blue
            || alpha != GlStateManager.alpha)
        {
            GlStateManager.red = red;
            GlStateManager.green = green;
            GlStateManager.blue = blue;
            GlStateManager.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }
    }

    public static void color(float red, float green, float blue)
    {
        color(red, green, blue, 1.0F);
    }

    /**
     * Forgets the cached colour, so the next color call reaches the driver even when it asks for the
     * same value (after code that set the colour behind the cache's back).
     */
    public static void resetColor()
    {
        red = -1.0F;
        green = -1.0F;
        blue = -1.0F;
        alpha = -1.0F;
    }

    /** One on/off capability and the value last sent for it. */
    static class BooleanState
    {
        private final int capability;
        private boolean currentState;

        BooleanState(int capability)
        {
            this.capability = capability;
        }

        void setDisabled()
        {
            this.setState(false);
        }

        void setEnabled()
        {
            this.setState(true);
        }

        void setState(boolean state)
        {
            if (state != this.currentState)
            {
                this.currentState = state;

                if (state)
                {
                    GL11.glEnable(this.capability);
                } else
                {
                    GL11.glDisable(this.capability);
                }
            }
        }
    }
}
