package unnamed;

/**
 * The options of the shader settings screen, one button each; the button id is the ordinal. Each
 * has the language key of its label.
 */
public enum StatType
{
    /** Antialiasing level. */
    RESET(StringTable.strings[225]),
    /** Normal maps. */
    FAST_RENDER(StringTable.strings[228]),
    /** Specular maps. */
    DYNAMIC_LIGHTS(StringTable.strings[232]),
    RENDER_SCALE(StringTable.strings[236]),
    SHADOW_SCALE(StringTable.strings[239]),
    /** Hand depth. */
    BLUR(StringTable.strings[242]),
    /** Cloud shadow. */
    FLAG_A(StringTable.strings[246]),
    /** Old hand light. */
    PRESET_A(StringTable.strings[249]),
    /** Old lighting. */
    PRESET_B(StringTable.strings[252]),
    SHADER_PACK(StringTable.strings[255]),
    /** Block damage tweak. */
    FLAG_B_SET(StringTable.strings[258]),
    /** Shadow clipping to the frustum. */
    FALLBACK_TOGGLE(StringTable.strings[261]),
    /** Texture minification filter, base. */
    AA_MODE(StringTable.strings[264]),
    /** Texture minification filter, normal map. */
    HDR_MODE(StringTable.strings[267]),
    /** Texture minification filter, specular map. */
    VIGNETTE(StringTable.strings[270]),
    /** Texture magnification filter, base. */
    AMBIENT_OCCLUSION(StringTable.strings[273]),
    TEX_MAG_FIL_N(StringTable.strings[276]),
    TEX_MAG_FIL_S(StringTable.strings[279]);

    private final String nameKey;

    private StatType(String nameKey)
    {
        this.nameKey = nameKey;
    }

    public String getNameKey()
    {
        return this.nameKey;
    }
}
