/*
 * Wraps OpenGL calls so that callers use one entry point whether the context offers core
 * GL13/14/15/20/30 functions or only the ARB or EXT extensions. init reads the LWJGL context
 * capabilities once. It sets the private path flags, the framebuffer backend number and the public
 * enum fields, and appends text to a capability report. The other wrappers then branch on those
 * flags. init must run first, because until then every flag is false: shader and buffer calls go
 * to the core GL20 and GL15 functions, framebuffer calls do nothing or return -1, and multitexture
 * calls go to GL13. init also records a CPU description through OSHI and may lower the render
 * distance maximum.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFragmentShader;
import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

import oshi.SystemInfo;
import oshi.hardware.Processor;

/**
 * Utility class that consolidates OpenGL interop, bridging differences between the classic fixed-function path, ARB
 * extensions, and the framebuffer/shader pipeline. Centralising these shims lets the renderer call a single API while
 * older drivers are still supported.
 */
public class RenderHelper
{

    // --- Runtime capability flags captured during initialisation -------------------------------
    private static boolean useArbMultitexture;
    /**
     * True only when ARB_texture_env_combine is present and the context is below OpenGL 1.3; init
     * uses it only to choose which report text to append.
     */
    private static boolean combineSupported;
    /**
     * Set by init to true only when EXT_blend_func_separate exists and OpenGL 1.4 does not, so
     * setBlendFunc calls the EXT function instead of GL14.
     */
    public static boolean useExtBlendSeparate;
    /**
     * True with OpenGL 1.4 or EXT_blend_func_separate. When it is false, setBlendFunc drops the
     * alpha factors and init also leaves framebufferSupported false.
     */
    private static boolean blendSeparateSupported;
    /**
     * When init finds shader support, it sets this to true only if OpenGL 2.1 is absent. Every
     * shader, program and uniform wrapper then routes to the ARB functions instead of GL20.
     */
    private static boolean useArbShaders;
    /**
     * True with OpenGL 2.1, or with all three of ARB_vertex_shader, ARB_fragment_shader and
     * ARB_shader_objects; init combines it with framebufferSupported to set programmableFboReady.
     */
    private static boolean shaderSupported;
    /**
     * True only for a context below OpenGL 1.5 that has ARB_vertex_buffer_object; it selects the
     * ARB functions in genBuffer, bindBuffer, bufferData and deleteBuffer.
     */
    private static boolean useArbVbo;
    /**
     * True with OpenGL 1.5 or the ARB buffer extension. The buffer wrappers consult only
     * useArbVbo, so isVboAllowed is where this flag is checked.
     */
    public static boolean vboSupported;
    /**
     * 0 selects GL30, 1 ARBFramebufferObject and 2 EXTFramebufferObject, chosen by init in that
     * priority order. Each framebuffer wrapper checks framebufferSupported before switching on
     * this value.
     */
    private static int framebufferBackend;
    /**
     * Needs blend-separate support as well as one of GL30, ARB or EXT framebuffer objects. For
     * example, a context with EXT_framebuffer_object but with neither OpenGL 1.4 nor
     * EXT_blend_func_separate ends up false.
     */
    public static boolean framebufferSupported;

    /** Indicates the game is executing with an OpenGL 2.1 (or newer) feature set, allowing us to favour core entry points. */
    public static boolean openGl21;

    /** Framebuffer target token. */
    public static int framebufferEnum;
    /** Renderbuffer target token. */
    public static int renderbufferEnum;
    /** Enum used when attaching a color texture to a framebuffer. */
    public static int framebufferColorAttachmentEnum;
    /** Depth attachment enum for framebuffers. */
    public static int framebufferDepthEnum;
    /** Framebuffer status tokens returned by the completeness check. */
    public static int framebufferCompleteEnum;
    /**
     * Each status field is filled from the same backend as framebufferEnum, so a result of
     * checkFramebufferStatus can be compared with them directly. They stay 0 when init picks no
     * backend.
     */
    public static int framebufferIncompleteAttachmentEnum;
    public static int framebufferIncompleteMissingAttachmentEnum;
    public static int framebufferIncompleteDrawBufferEnum;
    public static int framebufferIncompleteReadBufferEnum;

    /** Buffer usage and target tokens passed to the buffer entry points. */
    public static int staticDrawEnum;
    /**
     * Filled by init only when vboSupported is true, from ARBVertexBufferObject or GL15 to match
     * useArbVbo; otherwise both stay 0.
     */
    public static int arrayBufferEnum;

    /** Shader stage enumerations that remain stable across ARB/core paths. */
    public static int vertexShaderTypeEnum;
    /**
     * Filled from GL20 or the ARB shader classes to match useArbShaders, and left at 0 when init
     * finds no shader support.
     */
    public static int fragmentShaderTypeEnum;

    /** Enum for querying program link status in either extension mode. */
    public static int linkStatusEnum;
    /** Enum for querying shader compilation status. */
    public static int compileStatusEnum;

    /** Texture unit tokens. */
    public static int texture0Enum;
    /**
     * init takes all three units from ARBMultitexture on the ARB path and from GL13 otherwise.
     * multiTexCoord2f compares its target with texture1Enum to decide whether to cache
     * coordinates.
     */
    public static int texture1Enum;
    public static int texture2Enum;
    /** Texture environment combine tokens. */
    public static int texCombineConst160;
    /**
     * init assigns these fixed numbers in both branches of its combineSupported check, so only the
     * report text depends on that flag.
     */
    public static int texCombineConst165;
    public static int texCombineConst201;
    public static int texCombineConst167;
    public static int texCombineConst166;
    public static int texCombineConst168;
    public static int texCombineConst161;
    public static int texCombineConst176;
    public static int texCombineConst177;
    public static int texCombineConst178;
    public static int texCombineConst192;
    public static int texCombineConst193;
    public static int texCombineConst194;
    public static int texCombineConst162;
    public static int texCombineConst184;
    public static int texCombineConst185;
    public static int texCombineConst186;
    public static int texCombineConst200;
    public static int texCombineConst202;

    /** Last coordinates passed to multiTexCoord2f for the second texture unit. */
    public static float lastTexCoordS = 0.0F;
    /**
     * Only calls whose target equals texture1Enum update this pair; coordinates sent to other
     * units are not recorded here.
     */
    public static float lastTexCoordT = 0.0F;

    /**
     * Set by init to framebufferSupported && shaderSupported and read back through
     * isProgrammableReady; false before init runs.
     */
    public static boolean programmableFboReady;

    /** Human-friendly log assembled during init describing all selected capabilities. */
    private static String capabilityReport = StringTable2.strings[~0x68ee & 0x4834];
    /**
     * Stays null if the OSHI lookup in init throws; getCpuInfo then returns a fixed table string
     * instead.
     */
    private static String cpuInfo;
    /**
     * Set only when hasVendorQuirk is true and buffer objects are supported.
     */
    public static boolean vendorQuirkActive;
    /**
     * True when the lower-cased GL vendor string contains a fixed table entry. init then either
     * sets vendorQuirkActive or caps the render distance maximum.
     */
    public static boolean hasVendorQuirk;

    /**
     * Uses a separate alpha blend function when supported (through EXT_blend_func_separate when GL14 is missing),
     * falling back to the plain GL11 blend function otherwise.
     */
    public static void setBlendFunc(int srcFunctor, int dstFunctor, int srcAlpha, int dstAlpha)
    {
        // Example: a GL 1.3 context with EXT_blend_func_separate has both flags true and takes the
        // EXT call, while a GL 1.4 context has useExtBlendSeparate false and takes the GL14 call.
        if (blendSeparateSupported)
        {
            if (useExtBlendSeparate)
            {
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcFunctor, dstFunctor, srcAlpha, dstAlpha);
            } else
            {
                GL14.glBlendFuncSeparate(srcFunctor, dstFunctor, srcAlpha, dstAlpha);
            }
        } else
        {
            // Without separate blending, the alpha factors are discarded and the colour factors
            // also apply to alpha.
            GL11.glBlendFunc(srcFunctor, dstFunctor);
        }
    }

    /** Deletes buffer objects using whichever entry point was detected at startup. */
    public static void deleteBuffer(int buffer)
    {
        // Only useArbVbo is consulted here; when it is false the GL15 function is called.
        if (useArbVbo)
        {
            ARBVertexBufferObject.glDeleteBuffersARB(buffer);
        } else
        {
            GL15.glDeleteBuffers(buffer);
        }
    }

    /** Binds buffers to the context while honouring the ARB/core split. */
    public static void bindBuffer(int target, int buffer)
    {
        if (useArbVbo)
        {
            ARBVertexBufferObject.glBindBufferARB(target, buffer);
        } else
        {
            GL15.glBindBuffer(target, buffer);
        }
    }

    /** Uploads four integer uniforms, choosing between GL20 and ARB extension entry points. */
    public static void uniform4i(int location, IntBuffer values)
    {
        // Like the other uniform wrappers, this calls the ARB function when init chose ARB shaders
        // and the GL20 function otherwise, passing the integer buffer unchanged.
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform4ARB(location, values);
        } else
        {
            GL20.glUniform4(location, values);
        }
    }

    /** Uploads three integer uniforms using the appropriate backend. */
    public static void uniform3i(int location, IntBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform3ARB(location, values);
        } else
        {
            GL20.glUniform3(location, values);
        }
    }

    /**
     * Like every framebuffer wrapper, this returns silently when framebufferSupported is false and
     * otherwise dispatches on framebufferBackend. A backend value outside 0 to 2 matches no case
     * and does nothing.
     */
    public static void bindRenderbuffer(int target, int renderbuffer)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glBindRenderbuffer(target, renderbuffer);
            break;
        case 1:
            ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
            break;
        case 2:
            EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
            break;
        }
    }

    /** Queries integer shader parameters with ARB/core dispatching. */
    public static int getShaderParameter(int shader, int pname)
    {
        // On the ARB path one object-parameter query serves both shaders and programs, which is
        // why getProgramParameter uses the same ARB call.
        return useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(shader, pname) : GL20.glGetShaderi(shader, pname);
    }


    /** Sets an integer uniform (samplers, booleans, etc.). */
    public static void uniform1i(int location, int value)
    {
        // Takes a single int rather than a buffer, unlike uniform1iv.
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1iARB(location, value);
        } else
        {
            GL20.glUniform1i(location, value);
        }
    }


    /** Binds a framebuffer object using the backend selected at startup. */
    public static void bindFramebuffer(int target, int framebuffer)
    {
        // When framebuffers are unsupported the call is skipped, so rendering continues into
        // whatever target is already bound.
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glBindFramebuffer(target, framebuffer);
            break;
        case 1:
            ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
            break;
        case 2:
            EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
            break;
        }
    }

    /** Links a program using the ARB or core entry point. */
    public static void linkProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glLinkProgramARB(program);
        } else
        {
            GL20.glLinkProgram(program);
        }
    }

    /** CPU description captured at startup, or a fallback string when it could not be read. */
    public static String getCpuInfo()
    {
        return cpuInfo == null ? StringTable.strings[0x26ad & ~0x7546] : cpuInfo;
    }

    /**
     * Returns the location exactly as the driver reports it; the wrapper does no checking.
     */
    public static int getUniformLocation(int program, CharSequence name)
    {
        return useArbShaders ? ARBShaderObjects.glGetUniformLocationARB(program, name) : GL20.glGetUniformLocation(program,
                name);
    }

    public static void uniformMatrix3(int location, boolean transpose, FloatBuffer matrix)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix3ARB(location, transpose, matrix);
        } else
        {
            GL20.glUniformMatrix3(location, transpose, matrix);
        }
    }

    /**
     * On the ARB path, attribute lookup comes from ARBVertexShader rather than ARBShaderObjects.
     */
    public static int getAttribLocation(int program, CharSequence name)
    {
        return useArbShaders ? ARBVertexShader.glGetAttribLocationARB(program, name) : GL20.glGetAttribLocation(program,
                name);
    }

    /**
     * Each call re-checks three things: DisplayManager.isMultiSampleOrMultiCore must be false,
     * buffers must be supported, and the useVbo game option must be on. Toggling the option
     * therefore takes effect on the next check.
     */
    public static boolean isVboAllowed()
    {
        return !DisplayManager.isMultiSampleOrMultiCore() && vboSupported
                && GameClient.getInstance().gameOptions.useVbo;
    }

    /**
     * The source bytes are taken from the buffer. compileShader must follow before
     * compileStatusEnum can be queried through getShaderParameter.
     */
    public static void shaderSource(int shader, ByteBuffer source)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glShaderSourceARB(shader, source);
        } else
        {
            GL20.glShaderSource(shader, source);
        }
    }

    /**
     * Pass framebufferEnum, renderbufferEnum and the attachment enums set by init, so the tokens
     * come from the same backend as the function called here.
     */
    public static void framebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
            break;
        case 1:
            ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
            break;
        case 2:
            EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbufferTarget, renderbuffer);
            break;
        }
    }

    /** Uploads a vec2 uniform using the available shader extension. */
    public static void uniform2f(int location, FloatBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform2ARB(location, values);
        } else
        {
            GL20.glUniform2(location, values);
        }
    }

    /**
     * Same uniform2 names as uniform2f; the IntBuffer argument selects the integer overload in
     * both the ARB and GL20 classes.
     */
    public static void uniform2i(int location, IntBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform2ARB(location, values);
        } else
        {
            GL20.glUniform2(location, values);
        }
    }

    /**
     * Returns the text built by init; before init it holds only the initial table entry.
     */
    public static String getExtensionReport()
    {
        return capabilityReport;
    }

    /**
     * Pass vertexShaderTypeEnum or fragmentShaderTypeEnum so that the type token matches the path
     * chosen here.
     */
    public static int createShader(int type)
    {
        return useArbShaders ? ARBShaderObjects.glCreateShaderObjectARB(type) : GL20.glCreateShader(type);
    }

    /**
     * The usual sequence is createProgram, then createShader, shaderSource and compileShader for
     * each stage, then attachShader, linkProgram, a check of linkStatusEnum through
     * getProgramParameter, and finally useProgram.
     */
    public static void attachShader(int program, int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glAttachObjectARB(program, shader);
        } else
        {
            GL20.glAttachShader(program, shader);
        }
    }

    /**
     * The coordinate is sent first, then cached if the target is the second unit.
     */
    public static void multiTexCoord2f(int target, float s, float t)
    {
        if (useArbMultitexture)
        {
            ARBMultitexture.glMultiTexCoord2fARB(target, s, t);
        } else
        {
            GL13.glMultiTexCoord2f(target, s, t);
        }
        // Caching the second unit's values lets other code read the last coordinates from
        // lastTexCoordS and lastTexCoordT without a GL query.
        if (target == texture1Enum)
        {
            lastTexCoordS = s;
            lastTexCoordT = t;
        }
    }

    public static void compileShader(int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glCompileShaderARB(shader);
        } else
        {
            GL20.glCompileShader(shader);
        }
    }

    /**
     * The ARB info-log call serves programs and shaders alike, matching readShaderInfoLog.
     */
    public static String getProgramInfoLog(int program, int length)
    {
        return useArbShaders ? ARBShaderObjects.glGetInfoLogARB(program, length) : GL20.glGetProgramInfoLog(program, length);
    }

    /**
     * Returns -1 when framebuffers are unsupported or the backend value matches no case; compare
     * results with framebufferCompleteEnum to detect a usable framebuffer.
     */
    public static int checkFramebufferStatus(int target)
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        switch (framebufferBackend)
        {
        case 0:
            return GL30.glCheckFramebufferStatus(target);
        case 1:
            return ARBFramebufferObject.glCheckFramebufferStatus(target);
        case 2:
            return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
        }
        return -1;
    }

    /**
     * Float counterpart of uniform3i; the FloatBuffer argument selects the float overload.
     */
    public static void uniform3f(int location, FloatBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform3ARB(location, values);
        } else
        {
            GL20.glUniform3(location, values);
        }
    }

    /**
     * Returns -1 instead of a name when framebuffers are unsupported or no backend case matches,
     * so callers can test for -1 before binding.
     */
    public static int genRenderbuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        switch (framebufferBackend)
        {
        case 0:
            return GL30.glGenRenderbuffers();
        case 1:
            return ARBFramebufferObject.glGenRenderbuffers();
        case 2:
            return EXTFramebufferObject.glGenRenderbuffersEXT();
        }
        return -1;
    }

    /**
     * The transpose flag and the matrix buffer are passed through unchanged to the chosen backend.
     */
    public static void uniformMatrix4(int location, boolean transpose, FloatBuffer matrix)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix4ARB(location, transpose, matrix);
        } else
        {
            GL20.glUniformMatrix4(location, transpose, matrix);
        }
    }

    /**
     * Deletes one framebuffer name through the selected backend; it does nothing when framebuffers
     * are unsupported.
     */
    public static void deleteFramebuffers(int framebuffer)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glDeleteFramebuffers(framebuffer);
            break;
        case 1:
            ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
            break;
        case 2:
            EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
            break;
        }
    }

    /**
     * Sets the unit that client-side texture coordinate arrays apply to, unlike activeTexture,
     * which sets the unit for texture state; texture0Enum to texture2Enum match the path chosen
     * here.
     */
    public static void clientActiveTexture(int textureUnit)
    {
        if (useArbMultitexture)
        {
            ARBMultitexture.glClientActiveTextureARB(textureUnit);
        } else
        {
            GL13.glClientActiveTexture(textureUnit);
        }
    }

    public static void uniform4f(int location, FloatBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform4ARB(location, values);
        } else
        {
            GL20.glUniform4(location, values);
        }
    }

    /**
     * Uses the same multitexture flag as clientActiveTexture, so both always take the ARB or GL13
     * route together.
     */
    public static void activeTexture(int textureUnit)
    {
        if (useArbMultitexture)
        {
            ARBMultitexture.glActiveTextureARB(textureUnit);
        } else
        {
            GL13.glActiveTexture(textureUnit);
        }
    }

    /**
     * Links and shader attachment later use this same flag, so a program made here matches the
     * functions used on it.
     */
    public static int createProgram()
    {
        return useArbShaders ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
    }

    /**
     * The level and texture values are passed straight to the backend without checks.
     */
    public static void framebufferTexture2D(int target, int attachment, int textarget, int texture, int level)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glFramebufferTexture2D(target, attachment, textarget, texture, level);
            break;
        case 1:
            ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textarget, texture, level);
            break;
        case 2:
            EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textarget, texture, level);
            break;
        }
    }

    /**
     * On the ARB path, shaders and programs are both deleted through glDeleteObjectARB, as
     * deleteProgram also shows.
     */
    public static void deleteShader(int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glDeleteObjectARB(shader);
        } else
        {
            GL20.glDeleteShader(shader);
        }
    }

    /**
     * Third of the matrix uploads; it dispatches the same way as uniformMatrix3 and
     * uniformMatrix4.
     */
    public static void uniformMatrix2(int location, boolean transpose, FloatBuffer matrix)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix2ARB(location, transpose, matrix);
        } else
        {
            GL20.glUniformMatrix2(location, transpose, matrix);
        }
    }

    /**
     * Selects the program through the same path used to create and link it.
     */
    public static void useProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUseProgramObjectARB(program);
        } else
        {
            GL20.glUseProgram(program);
        }
    }

    /**
     * Pass linkStatusEnum to read the result of linkProgram in either mode.
     */
    public static int getProgramParameter(int program, int pname)
    {
        return useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetProgrami(program, pname);
    }

    /**
     * Returns -1 under the same conditions as genRenderbuffer.
     */
    public static int genFramebuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        switch (framebufferBackend)
        {
        case 0:
            return GL30.glGenFramebuffers();
        case 1:
            return ARBFramebufferObject.glGenFramebuffers();
        case 2:
            return EXTFramebufferObject.glGenFramebuffersEXT();
        }
        return -1;
    }

    /**
     * Allocates storage for the renderbuffer bound with bindRenderbuffer, so bind it with
     * renderbufferEnum first.
     */
    public static void renderbufferStorage(int target, int internalformat, int width, int height)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glRenderbufferStorage(target, internalformat, width, height);
            break;
        case 1:
            ARBFramebufferObject.glRenderbufferStorage(target, internalformat, width, height);
            break;
        case 2:
            EXTFramebufferObject.glRenderbufferStorageEXT(target, internalformat, width, height);
            break;
        }
    }

    /**
     * Needs DisplayManager.isSmoothShade and DisplayManager.isMultisampled both false, framebuffer
     * support, and the useFbo option on. For example, a supported context with the option off
     * gives false.
     */
    public static boolean isFboAvailable()
    {
        return !DisplayManager.isSmoothShade() && !DisplayManager.isMultisampled() && framebufferSupported
                && GameClient.getInstance().gameOptions.useFbo;
    }

    /**
     * Takes a FloatBuffer, not a single float; values are read from the buffer.
     */
    public static void uniform1f(int location, FloatBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1ARB(location, values);
        } else
        {
            GL20.glUniform1(location, values);
        }
    }

    /**
     * Returns the flag computed by init, which is false before init has run.
     */
    public static boolean isProgrammableReady()
    {
        return programmableFboReady;
    }

    /**
     * Uploads to the buffer bound to the target through bindBuffer; arrayBufferEnum and
     * staticDrawEnum match this path.
     */
    public static void bufferData(int target, ByteBuffer data, int usage)
    {
        if (useArbVbo)
        {
            ARBVertexBufferObject.glBufferDataARB(target, data, usage);
        } else
        {
            GL15.glBufferData(target, data, usage);
        }
    }

    /**
     * Mirrors deleteFramebuffers for renderbuffer names.
     */
    public static void deleteRenderbuffers(int renderbuffer)
    {
        if (!framebufferSupported)
        {
            return;
        }
        switch (framebufferBackend)
        {
        case 0:
            GL30.glDeleteRenderbuffers(renderbuffer);
            break;
        case 1:
            ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
            break;
        case 2:
            EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
            break;
        }
    }

    /**
     * Unlike genFramebuffer, this has no unsupported check and returns whatever the ARB or GL15
     * call yields.
     */
    public static int genBuffer()
    {
        return useArbVbo ? ARBVertexBufferObject.glGenBuffersARB() : GL15.glGenBuffers();
    }

    /**
     * Integer counterpart of uniform1f, taking values from an IntBuffer.
     */
    public static void uniform1iv(int location, IntBuffer values)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1ARB(location, values);
        } else
        {
            GL20.glUniform1(location, values);
        }
    }

    /**
     * Uses the same shared ARB delete as deleteShader.
     */
    public static void deleteProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glDeleteObjectARB(program);
        } else
        {
            GL20.glDeleteProgram(program);
        }
    }

    /**
     * Interrogates GLContext capabilities and caches the strongest available code paths so rendering code can assume the
     * correct entry points are set up.
     */
    public static void init()
    {
        // DisplayManager.startGame is called before the capabilities are read.
        DisplayManager.startGame();
        // LWJGL returns the capabilities of the context current on the calling thread.
        ContextCapabilities caps = GLContext.getCapabilities();
        // Core OpenGL 1.3 wins: the ARB multitexture path is used only when the extension exists
        // and 1.3 does not.
        useArbMultitexture = caps.GL_ARB_multitexture && !caps.OpenGL13;
        combineSupported = caps.GL_ARB_texture_env_combine && !caps.OpenGL13;
        if (useArbMultitexture)
        {
            capabilityReport = capabilityReport + StringTable.strings[~0x7d34 & 0xa89];
            texture0Enum = ARBMultitexture.GL_TEXTURE0_ARB;
            texture1Enum = ARBMultitexture.GL_TEXTURE1_ARB;
            texture2Enum = ARBMultitexture.GL_TEXTURE2_ARB;
        } else
        {
            capabilityReport = capabilityReport + StringTable.strings[0x4f9b & 0x12ae];
            texture0Enum = GL13.GL_TEXTURE0;
            texture1Enum = GL13.GL_TEXTURE1;
            texture2Enum = GL13.GL_TEXTURE2;
        }
        // Only the report text differs between the two branches below.
        if (combineSupported)
        {
            capabilityReport = capabilityReport + StringTable.strings[0x2cb & 0x128f];
            texCombineConst160 = 34160;
            texCombineConst165 = 34165;
            texCombineConst167 = 34167;
            texCombineConst166 = 34166;
            texCombineConst168 = 34168;
            texCombineConst161 = 34161;
            texCombineConst176 = 34176;
            texCombineConst177 = 34177;
            texCombineConst178 = 34178;
            texCombineConst192 = 34192;
            texCombineConst193 = 34193;
            texCombineConst194 = 34194;
            texCombineConst162 = 34162;
            texCombineConst184 = 34184;
            texCombineConst185 = 34185;
            texCombineConst186 = 34186;
            texCombineConst200 = 34200;
            texCombineConst201 = 34201;
            texCombineConst202 = 34202;
        } else
        {
            capabilityReport = capabilityReport + StringTable.strings[0x22ac & ~0x3963];
            texCombineConst160 = 34160;
            texCombineConst165 = 34165;
            texCombineConst167 = 34167;
            texCombineConst166 = 34166;
            texCombineConst168 = 34168;
            texCombineConst161 = 34161;
            texCombineConst176 = 34176;
            texCombineConst177 = 34177;
            texCombineConst178 = 34178;
            texCombineConst192 = 34192;
            texCombineConst193 = 34193;
            texCombineConst194 = 34194;
            texCombineConst162 = 34162;
            texCombineConst184 = 34184;
            texCombineConst185 = 34185;
            texCombineConst186 = 34186;
            texCombineConst200 = 34200;
            texCombineConst201 = 34201;
            texCombineConst202 = 34202;
        }
        // Example: OpenGL 1.3 with the EXT extension gives EXT-separate true and supported true;
        // OpenGL 1.4 gives EXT-separate false and supported true.
        useExtBlendSeparate = caps.GL_EXT_blend_func_separate && !caps.OpenGL14;
        blendSeparateSupported = caps.OpenGL14 || caps.GL_EXT_blend_func_separate;
        // blendSeparateSupported must be computed first, because framebuffer support depends on
        // it.
        framebufferSupported = blendSeparateSupported
                && (caps.GL_ARB_framebuffer_object || caps.GL_EXT_framebuffer_object || caps.OpenGL30);
        if (framebufferSupported)
        {
            capabilityReport = capabilityReport + StringTable.strings[~0x5c12 & 0x168d];
            // A context offering GL30 as well as the ARB and EXT extensions takes backend 0,
            // because GL30 is tested first.
            if (caps.OpenGL30)
            {
                capabilityReport = capabilityReport + StringTable.strings[0x2ae & 0x2b8e];
                framebufferBackend = 0;
                framebufferEnum = GL30.GL_FRAMEBUFFER;
                renderbufferEnum = GL30.GL_RENDERBUFFER;
                framebufferColorAttachmentEnum = GL30.GL_COLOR_ATTACHMENT0;
                framebufferDepthEnum = GL30.GL_DEPTH_ATTACHMENT;
                framebufferCompleteEnum = GL30.GL_FRAMEBUFFER_COMPLETE;
                framebufferIncompleteAttachmentEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                framebufferIncompleteMissingAttachmentEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                framebufferIncompleteDrawBufferEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                framebufferIncompleteReadBufferEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            } else if (caps.GL_ARB_framebuffer_object)
            {
                capabilityReport = capabilityReport + StringTable.strings[~0x6d70 & 0x438f];
                framebufferBackend = 1;
                framebufferEnum = ARBFramebufferObject.GL_FRAMEBUFFER;
                renderbufferEnum = ARBFramebufferObject.GL_RENDERBUFFER;
                framebufferColorAttachmentEnum = ARBFramebufferObject.GL_COLOR_ATTACHMENT0;
                framebufferDepthEnum = ARBFramebufferObject.GL_DEPTH_ATTACHMENT;
                framebufferCompleteEnum = ARBFramebufferObject.GL_FRAMEBUFFER_COMPLETE;
                framebufferIncompleteMissingAttachmentEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                framebufferIncompleteAttachmentEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                framebufferIncompleteDrawBufferEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                framebufferIncompleteReadBufferEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            } else if (caps.GL_EXT_framebuffer_object)
            {
                capabilityReport = capabilityReport + StringTable.strings[~0x2d66 & 0x2a92];
                framebufferBackend = 2;
                framebufferEnum = EXTFramebufferObject.GL_FRAMEBUFFER_EXT;
                renderbufferEnum = EXTFramebufferObject.GL_RENDERBUFFER_EXT;
                framebufferColorAttachmentEnum = EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT;
                framebufferDepthEnum = EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT;
                framebufferCompleteEnum = EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT;
                framebufferIncompleteMissingAttachmentEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT;
                framebufferIncompleteAttachmentEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT;
                framebufferIncompleteDrawBufferEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT;
                framebufferIncompleteReadBufferEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT;
            }
        } else
        {
            // Without framebuffer support, the report records each contributing capability,
            // choosing a StringTable2 entry or a StringTable entry by whether that capability is
            // present.
            capabilityReport = capabilityReport + StringTable.strings[0x2b1 & 0x1b99];
            capabilityReport = capabilityReport + StringTable.strings[0x1792 & 0x6296]
                    + (caps.OpenGL14 ? StringTable2.strings[0x1850 & 0x310] : StringTable.strings[0x2e93 & ~0x6d68])
                    + StringTable.strings[0x294 & 0x7794];
            capabilityReport = capabilityReport + StringTable.strings[~0x7d4a & 0x3297]
                    + (caps.GL_EXT_blend_func_separate ? StringTable2.strings[0x93e & ~0x7def] : StringTable.strings[0x2fb & 0x2393])
                    + StringTable.strings[0x2f95 & 0x4294];
            capabilityReport = capabilityReport + StringTable.strings[0x297 & 0x56b6]
                    + (caps.OpenGL30 ? StringTable2.strings[0x54 & ~0x5eec] : StringTable.strings[~0x3d6c & 0x7db])
                    + StringTable.strings[0x294 & 0x2f94];
            capabilityReport = capabilityReport + StringTable.strings[0x52d7 & ~0x7948]
                    + (caps.GL_ARB_framebuffer_object ? StringTable2.strings[0x1432 & ~0x7f63] : StringTable.strings[0x4e97 & ~0x6c2c])
                    + StringTable.strings[0x5698 & ~0x5d42];
            capabilityReport = capabilityReport + StringTable.strings[~0x7d46 & 0x52df]
                    + (caps.GL_EXT_framebuffer_object ? StringTable2.strings[~0x1fe3 & 0x5d0] : StringTable.strings[0x2293 & 0x4b93])
                    + StringTable.strings[0xe9a & ~0x7d21];
        }
        // openGl21 is stored publicly and also drives the shader path choice below.
        openGl21 = caps.OpenGL21;
        // Example: an OpenGL 2.0 context with all three ARB extensions supports shaders through
        // the ARB path, while missing any one of them, without 2.1, disables shaders.
        shaderSupported = openGl21
                || (caps.GL_ARB_vertex_shader && caps.GL_ARB_fragment_shader && caps.GL_ARB_shader_objects);
        capabilityReport = capabilityReport + StringTable.strings[0xa9b & 0x73ff]
                + (shaderSupported ? StringTable2.strings[0x4458 & ~0x74ef] : StringTable.strings[0x29b & ~0x786c]) + StringTable.strings[0x239c & ~0x6562];
        if (shaderSupported)
        {
            // Core GL20 entry points are preferred when 2.1 is available, so useArbShaders is
            // false there.
            if (caps.OpenGL21)
            {
                capabilityReport = capabilityReport + StringTable.strings[~0x2562 & 0x2bd];
                useArbShaders = false;
                linkStatusEnum = GL20.GL_LINK_STATUS;
                compileStatusEnum = GL20.GL_COMPILE_STATUS;
                vertexShaderTypeEnum = GL20.GL_VERTEX_SHADER;
                fragmentShaderTypeEnum = GL20.GL_FRAGMENT_SHADER;
            } else
            {
                capabilityReport = capabilityReport + StringTable.strings[0x2be & ~0x2c61];
                useArbShaders = true;
                linkStatusEnum = ARBShaderObjects.GL_OBJECT_LINK_STATUS_ARB;
                compileStatusEnum = ARBShaderObjects.GL_OBJECT_COMPILE_STATUS_ARB;
                vertexShaderTypeEnum = ARBVertexShader.GL_VERTEX_SHADER_ARB;
                fragmentShaderTypeEnum = ARBFragmentShader.GL_FRAGMENT_SHADER_ARB;
            }
        } else
        {
            // Lists which shader capabilities were present, in the same pattern as the framebuffer
            // report.
            capabilityReport = capabilityReport + StringTable.strings[0x429f & ~0x6420]
                    + (caps.OpenGL21 ? StringTable2.strings[0x1950 & 0x14] : StringTable.strings[~0x5104 & 0x293])
                    + StringTable.strings[~0x7d6a & 0x669e];
            capabilityReport = capabilityReport + StringTable.strings[0x22a1 & 0x42f4]
                    + (caps.GL_ARB_shader_objects ? StringTable2.strings[~0x73ec & 0x390] : StringTable.strings[0x16d3 & 0x2297])
                    + StringTable.strings[0x22d4 & 0x4e97];
            capabilityReport = capabilityReport + StringTable.strings[~0x755a & 0x22a3]
                    + (caps.GL_ARB_vertex_shader ? StringTable2.strings[~0x17c4 & 0x1410] : StringTable.strings[0x17b7 & 0x229b])
                    + StringTable.strings[0x16da & ~0x5447];
            capabilityReport = capabilityReport + StringTable.strings[0x4aba & 0x27a2]
                    + (caps.GL_ARB_fragment_shader ? StringTable2.strings[0x651 & 0x832] : StringTable.strings[0x2d3 & ~0x5c64])
                    + StringTable.strings[0x29a & 0x43ff];
        }
        // Must follow both framebufferSupported and shaderSupported, which it combines.
        programmableFboReady = framebufferSupported && shaderSupported;
        // The vendor string is lower-cased before the contains check for the vendor quirk below.
        String vendor = GL11.glGetString(GL11.GL_VENDOR).toLowerCase();
        // Example: OpenGL 1.4 with ARB_vertex_buffer_object gives useArbVbo true and vboSupported
        // true; OpenGL 1.5 gives useArbVbo false and vboSupported true.
        useArbVbo = !caps.OpenGL15 && caps.GL_ARB_vertex_buffer_object;
        vboSupported = caps.OpenGL15 || useArbVbo;
        capabilityReport = capabilityReport + StringTable.strings[0x12ab & ~0x1d48]
                + (vboSupported ? StringTable2.strings[0x838 & ~0x796f] : StringTable.strings[0x39b & 0x3297]) + StringTable.strings[0x529c & 0x69f];
        if (vboSupported)
        {
            if (useArbVbo)
            {
                capabilityReport = capabilityReport + StringTable.strings[0x42b5 & 0x22a4];
                staticDrawEnum = ARBVertexBufferObject.GL_STATIC_DRAW_ARB;
                arrayBufferEnum = ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB;
            } else
            {
                capabilityReport = capabilityReport + StringTable.strings[0x2b5 & 0x7a7];
                staticDrawEnum = GL15.GL_STATIC_DRAW;
                arrayBufferEnum = GL15.GL_ARRAY_BUFFER;
            }
        }
        // Runs after vboSupported is known, since the quirk handling below branches on it.
        hasVendorQuirk = vendor.contains(StringTable.strings[~0x7d58 & 0x53b6]);
        if (hasVendorQuirk)
        {
            if (vboSupported)
            {
                vendorQuirkActive = true;
            } else
            {
                // When the vendor matches and buffers are unsupported, the render distance
                // option's maximum is lowered to 16.
                GameSettingOption.RENDER_DISTANCE.setValueMax(16.0F);
            }
        }
        // Any Throwable, including an out-of-bounds error from processors[0] when OSHI reports no
        // processors, is swallowed, leaving cpuInfo null.
        try
        {
            SystemInfo si = new SystemInfo();
            Processor[] processors = si.getHardware().getProcessors();
            // The text is formatted from the processor count and the first processor, then passed
            // through replaceAll with a pattern and replacement from the tables.
            cpuInfo = String.format(StringTable.strings[0x4ae7 & 0x27a7], Integer.valueOf(processors.length),
                    processors[0]).replaceAll(StringTable.strings[0x1aeb & ~0x3857], StringTable2.strings[0x5049 & ~0x5eb4]);
        } catch (Throwable ignored)
        {
        }
    }

    /**
     * On the ARB path, glGetInfoLogARB is shared with getProgramInfoLog; the length argument
     * limits how much of the log is read.
     */
    public static String readShaderInfoLog(int shader, int length)
    {
        return useArbShaders ? ARBShaderObjects.glGetInfoLogARB(shader, length) : GL20.glGetShaderInfoLog(shader, length);
    }
}
