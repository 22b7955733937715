/*
 * Builds one shared table of string literals in a static initializer: a 1024-slot array is
 * allocated, then filled slot by slot, with each slot chosen by a constant bitwise expression. The
 * contents cover several areas: shader-loader messages and patterns matched against shader source
 * lines, GLSL uniform and program names, texture-format names, IPC and sign-in keys, game
 * translation keys and enum-style names. The JVM finishes the static block before the field's
 * first outside read, so readers need no call order. Nothing in this code reads or interprets the
 * strings; it only stores them.
 */
package unnamed;

public class ContainerKeys {
	/**
	 * Instances carry no state of their own, because the table lives in a static field. Reading it
	 * needs no instance. Creating an instance does not rebuild the table either, because a static
	 * initializer runs once per loaded class.
	 */
	public ContainerKeys() {
		
	}
	
	// Shared string table; callers read entries by index.
	public static String[] strings;
	
	static{
		// The length is 0x40a & 0x2784. The two operands share only bit 0x400, so the array has
		// 1024 slots, indexed 0 to 1023. Slots start as null and stay null unless an assignment
		// below targets them. An index expression that reached 1024 or more would throw during
		// class initialization, and that would surface as ExceptionInInitializerError on first
		// use. Any added entry must therefore fit this length, or the length must grow with it.
		strings = new String[0x40a & 0x2784];
		// Each index is a compile-time constant expression, so the masking costs nothing at run
		// time. Worked: 0x4205 has bits 0x4000, 0x200, 0x4 and 0x1, and 0x575d has all four set,
		// so ~0x575d & 0x4205 is 0 and this entry takes slot 0. If two expressions reduced to the
		// same value, the later assignment would silently overwrite the earlier string. This
		// opening run of names reappears inside the uniform patterns further down.
		strings[~0x575d & 0x4205] = "depthtex0";
		// Worked: 0xc1 is 0x80 + 0x40 + 0x1, and ~0x3af6 clears 0x80 and 0x40 because 0x3af6 has
		// both set, which leaves slot 1. The next entry, 0x1096 & 0x6302, keeps only the shared
		// bit 0x2, giving slot 2, so at the start the slots advance by one per assignment.
		strings[0xc1 & ~0x3af6] = "gaux1";
		strings[0x1096 & 0x6302] = "gaux2";
		strings[0x122f & ~0x5f6c] = "gaux3";
		strings[0x224 & 0x401d] = "gaux4";
		strings[0x90d & ~0x7db8] = "depthtex1";
		strings[0x544e & ~0x5df9] = "shadowcolor0";
		strings[0x407 & ~0x1fc8] = "shadowcolor";
		strings[0x80a & 0x4d] = "shadowcolor1";
		strings[~0x7614 & 9] = "noisetex";
		strings[0x20ea & ~0x36f0] = "colortex0";
		strings[~0x3ef4 & 0x2a1b] = "colortex1";
		strings[0x208e & 0x50d] = "gdepth";
		strings[0x31f & 0x142d] = "colortex2";
		strings[~0x7fe1 & 0x5d2e] = "gnormal";
		strings[0x250f & 0x4f] = "colortex3";
		// The bare name composite sits here; the numbered composite1 to composite7 come much later
		// in the table, so related names need not share neighbouring slots.
		strings[0x4394 & ~0x67c7] = "composite";
		strings[~0x6fe8 & 0x4851] = "gdepthtex";
		strings[0x412 & ~0x1fa9] = "colortex4";
		strings[~0x3eec & 0x1057] = "colortex5";
		strings[0x6494 & 0x114] = "colortex6";
		strings[0x4195 & 0x55] = "colortex7";
		strings[0x236 & 0x3116] = "depthtex2";
		// Worked: 0xc3f is 0x800 + 0x400 + 0x3f, and ~0x7fa8 removes 0x800, 0x400, 0x20 and 0x8,
		// leaving 0x17, slot 23. The [Shaders] messages end in "for " or ": " with a trailing
		// space, so each reads as the lead-in to a name or value written after it. The
		// reading-error message four entries on has the same shape.
		strings[~0x7fa8 & 0xc3f] = "[Shaders] Error saving configuration for ";
		strings[0x29c & 0x1438] = ".txt";
		strings[~0x6524 & 0x3d] = "[Shaders] Invalid value, option: ";
		strings[0x101a & ~0x5e65] = ", value: ";
		strings[~0x27a4 & 0x201b] = "[Shaders] Error reading configuration for ";
		strings[~0x7b63 & 0x4a1c] = "shaders";
		// These use java.util.Formatter syntax. %04X prints an int as upper-case hex, zero-padded
		// to at least four digits, so 1286 gives 0506 and the text reads 0x0506; values above
		// 0xFFFF simply print more digits. The %s slots take strings, and the trailing \n ends the
		// line. The last two GL error entries use %04x, so 36053 would print as 8cd5 there but as
		// 8CD5 here.
		strings[0x201d & ~0x6ca0] = "FramebufferStatus 0x%04X at %s\n";
		strings[0x6be & 0x105e] = "GL error 0x%04X: %s (Fb status 0x%04X) at %s\n";
		strings[0x4a3f & 0x301f] = "GL error 0x%04X: %s at %s\n";
		strings[0x20a8 & ~0x73df] = "GL error 0x%04x: %s at %s %s\n";
		strings[0x4633 & 0x865] = "GL error 0x%04x: %s at %s %s %s\n";
		strings[~0x559d & 0x1a2] = "ShadersMod version: 2.4.12";
		strings[0x3ea3 & ~0x3fdc] = "Vendor:  ";
		strings[~0x6fcb & 0xa6c] = "Renderer: ";
		strings[0x277 & 0xa5] = "Capabilities: ";
		// Version tokens carry a space on both sides, and " - " sits among them, so any mix of
		// them appended after "Capabilities: " stays space-separated without extra joining logic.
		strings[0x20ae & 0x5127] = " 2.0 ";
		strings[0x682f & 0x2a7] = " - ";
		strings[0x552c & 0x279] = " 2.1 ";
		strings[0x102f & 0x839] = " 3.0 ";
		strings[0x43a & 0x686b] = " 3.2 ";
		strings[0x56b & 0x18ab] = " 4.0 ";
		// The three GL_MAX labels end in ": " so that a numeric limit can follow directly. Their
		// spelling matches the OpenGL constant names, which keeps the printed label searchable.
		strings[~0x6d53 & 0x206d] = "GL_MAX_DRAW_BUFFERS: ";
		strings[~0x3f02 & 0x102f] = "GL_MAX_COLOR_ATTACHMENTS_EXT: ";
		strings[~0x3f81 & 0x42f] = "GL_MAX_TEXTURE_IMAGE_UNITS: ";
		strings[0x486f & 0x32bf] = "Shaders.init pre";
		strings[0x413d & 0x3630] = "No OpenGL 2.0";
		strings[0x875 & 0x3139] = "No EXT_framebuffer_object";
		strings[0x8f6 & ~0x1fcd] = "world";
		strings[0x77 & 0x54b3] = "debug";
		strings[0x2034 & 0xdb4] = "Program disabled: ";
		strings[0x4935 & 0x2275] = "<disabled>";
		// The extensions keep their leading dot. Joined to a program name, such as composite +
		// .fsh, they give composite.fsh, which is a form the composite pattern further down
		// accepts.
		strings[0x6a36 & ~0x6fc0] = ".vsh";
		strings[~0x61c8 & 0x6077] = ".fsh";
		strings[0x51be & 0x238] = "Program loaded: ";
		// Each buffer-usage label ends in ": ", ready for a count or list to follow.
		strings[0x303b & 0x45b9] = "usedColorBuffers: ";
		strings[0x2c3b & 0x12fa] = "usedDepthBuffers: ";
		strings[~0x5fc4 & 0x487b] = "usedShadowColorBuffers: ";
		strings[~0x7803 & 0x103f] = "usedShadowDepthBuffers: ";
		strings[0x37d & 0x20bd] = "usedColorAttachs: ";
		strings[0x13be & 0x643f] = "usedDrawBuffers: ";
		// The draw-buffer shortage text is split around its two numbers: this part ends in
		// "needed: " and the next in ", available: ", so joining them with two counts gives, for
		// example, "...needed: 8, available: 4".
		strings[0x70ff & 0x13f] = "[Shaders] Error: Not enough draw buffers, needed: ";
		strings[0x4440 & ~0x7f35] = ", available: ";
		strings[0xc41 & 0x73e9] = "Shaders.init";
		strings[0x1242 & ~0x5295] = "Reset world renderers";
		strings[0x28c7 & 0x425b] = "Reset model renderers";
		strings[0x257 & ~0x5e3b] = "pre setupProgram";
		strings[~0x773a & 0x4267] = "create";
		strings[0x54e7 & 0x295e] = "attach";
		// Three vertex attribute names. The attribute patterns a few slots on look for these same
		// three names, and one further pattern looks for gl_MultiTexCoord3 anywhere in a line.
		strings[0x4edf & ~0x6f98] = "mc_Entity";
		strings[0x68c9 & 0x1448] = "mc_midTexCoord";
		strings[0x4f & ~0x78b6] = "at_tangent";
		strings[0x24a & 0x4cca] = "Error linking program: ";
		strings[~0x32b0 & 0x206b] = "[Shaders] Error: Invalid program ";
		// The pattern needs the word attribute, exactly one space, one token of letters, digits or
		// underscores, one space, and then mc_Entity. So "attribute vec4 mc_Entity;" fits. A
		// doubled space, a tab, or an extra qualifier before the type does not.
		strings[~0x3483 & 0x304d] = "attribute [_a-zA-Z0-9]+ mc_Entity.*";
		strings[0x1a4d & ~0x7b82] = "attribute [_a-zA-Z0-9]+ mc_midTexCoord.*";
		// Wildcards on both sides let the name sit anywhere in the line, including inside a
		// comment or a longer identifier.
		strings[0xce & ~0x2da1] = ".*gl_MultiTexCoord3.*";
		strings[0x205f & 0x7ef] = "attribute [_a-zA-Z0-9]+ at_tangent.*";
		strings[0xf3 & 0x58] = "Couldn't read ";
		strings[~0x33a6 & 0x71] = "Error compiling vertex shader: ";
		// The pattern requires a single space after #version: "#version 120" fits, while
		// "#version\t120" does not.
		strings[0x205e & 0x4472] = "#version .*";
		// Here the character class includes a space, so several tokens may come before the name,
		// as in "uniform lowp sampler2D shadow;". The name must be followed at once by ';', so
		// "shadow ;" or an array declaration such as "shadow[2];" would not match.
		strings[0x3073 & 0x4857] = "uniform [ _a-zA-Z0-9]+ shadow;.*";
		strings[~0x77aa & 0x2376] = "uniform [ _a-zA-Z0-9]+ watershadow;.*";
		strings[~0x5f8a & 0x45d] = "uniform [ _a-zA-Z0-9]+ shadowtex0;.*";
		strings[0x20f6 & 0x556] = "uniform [ _a-zA-Z0-9]+ shadowtex1;.*";
		strings[0x20d7 & 0x15f] = "uniform [ _a-zA-Z0-9]+ shadowcolor;.*";
		strings[0x478 & 0x70dc] = "uniform [ _a-zA-Z0-9]+ shadowcolor0;.*";
		strings[0x105b & 0xa7d] = "uniform [ _a-zA-Z0-9]+ shadowcolor1;.*";
		strings[0x615b & 0xc7e] = "uniform [ _a-zA-Z0-9]+ depthtex0;.*";
		strings[~0x4ea4 & 0x42df] = "uniform [ _a-zA-Z0-9]+ depthtex1;.*";
		strings[0x105c & 0x15d] = "uniform [ _a-zA-Z0-9]+ depthtex2;.*";
		strings[0x17f & 0x445d] = "uniform [ _a-zA-Z0-9]+ gdepth;.*";
		strings[0x215e & 0x105e] = "uniform [ _a-zA-Z0-9]+ gaux1;.*";
		strings[0x485f & ~0x69a0] = "uniform [ _a-zA-Z0-9]+ gaux2;.*";
		strings[0x24f0 & 0x166] = "uniform [ _a-zA-Z0-9]+ gaux3;.*";
		strings[0x3061 & 0x3e5] = "uniform [ _a-zA-Z0-9]+ gaux4;.*";
		strings[0x8f2 & ~0x7d9d] = "uniform [ _a-zA-Z0-9]+ colortex4;.*";
		strings[0x973 & 0x106b] = "uniform [ _a-zA-Z0-9]+ colortex5;.*";
		strings[0x66 & 0x5065] = "uniform [ _a-zA-Z0-9]+ colortex6;.*";
		strings[0x165 & ~0x6d1a] = "uniform [ _a-zA-Z0-9]+ colortex7;.*";
		// centerDepthSmooth appears both in this uniform pattern and later as a bare uniform name.
		// The pattern only recognises a declaration in shader text; it does not supply a value.
		strings[~0x7f99 & 0x50f7] = "uniform [ _a-zA-Z0-9]+ centerDepthSmooth;.*";
		strings[~0x1e98 & 0xe77] = "/\\* SHADOWRES:[0-9]+ \\*/.*";
		strings[0x968 & 0x26a] = "(:| )";
		strings[~0x7b16 & 0x3a7d] = "Shadow map resolution: ";
		// [ \t]* allows any run of spaces or tabs, including none, between the tokens. The value
		// part -?[0-9.]+f? accepts 2048, -1, 2048.0 and 2048.0f, so an int declaration written
		// with a float-style value still matches. The line must end the value with ';' and may
		// then carry a trailing comment.
		strings[0x37eb & ~0x3f91] = "[ \t]*const[ \t]*int[ \t]*shadowMapResolution[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		// Splitting "const int shadowMapResolution = 2048;" on this pattern gives "const int
		// shadowMapResolution " and "2048". String.split drops the empty trailing piece after ';',
		// so the value is the second piece.
		strings[~0x2b94 & 0x286f] = "(=[ \t]*|;)";
		strings[0x617d & 0x26c] = "/\\* SHADOWFOV:[0-9\\.]+ \\*/.*";
		strings[0x30ed & ~0x3b92] = "Shadow map field of view: ";
		strings[0x156e & 0x42ee] = "/\\* SHADOWHPL:[0-9\\.]+ \\*/.*";
		strings[0x26f & 0x707f] = "Shadow map half-plane: ";
		strings[~0x7f8d & 0x2a74] = "[ \t]*const[ \t]*float[ \t]*shadowDistance[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x571 & 0x1073] = "Shadow map distance: ";
		strings[~0x7f89 & 0x473] = "[ \t]*const[ \t]*float[ \t]*shadowDistanceRenderMul[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x67f & ~0x368c] = "Shadow distance render mul: ";
		strings[~0x5e0b & 0x1074] = "[ \t]*const[ \t]*float[ \t]*shadowIntervalSize[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x475 & 0x1277] = "Shadow map interval size: ";
		// The boolean patterns match only the literal true. "const bool generateShadowMipmap =
		// false;" fails to match, so an explicit false and a missing declaration look the same.
		strings[0x4476 & ~0x7e88] = "[ \t]*const[ \t]*bool[ \t]*generateShadowMipmap[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x607f & 0x1577] = "Generate shadow mipmap";
		strings[0x1f8 & 0x647a] = "[ \t]*const[ \t]*bool[ \t]*generateShadowColorMipmap[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x10fd & 0x447b] = "Generate shadow color mipmap";
		strings[0x34fa & ~0x7d84] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x467f & ~0x4e84] = "Hardware shadow filtering enabled.";
		strings[0x207d & 0x1d7e] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering0[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x147d & 0x37f] = "shadowHardwareFiltering0";
		strings[0x3d7f & 0x7e] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering1[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x27f & 0x87f] = "shadowHardwareFiltering1";
		// The parenthesised alternation accepts either spelling, so shadowtexMipmap counts the
		// same as shadowtex0Mipmap. The plain name stored right after each such pattern is the
		// first spelling in its alternation.
		strings[0x480 & 0x19f2] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex0Mipmap|shadowtexMipmap)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x481 & 0x1c7] = "shadowtex0Mipmap";
		strings[0x1ee & 0x3482] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex1Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x8e3 & 0x3797] = "shadowtex1Mipmap";
		strings[0x4485 & ~0x7f3b] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor0Mipmap|shadowColor0Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x228f & 0x10e5] = "shadowcolor0Mipmap";
		strings[0x186 & ~0x3b19] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor1Mipmap|shadowColor1Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x148f & ~0x3f38] = "shadowcolor1Mipmap";
		// Three spellings are accepted for the same setting, including the older MinMag form, so
		// shadow0MinMagNearest = true matches just as shadowtex0Nearest = true does.
		strings[0x228c & 0x1098] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex0Nearest|shadowtexNearest|shadow0MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[~0x7762 & 0x5289] = "shadowtex0Nearest";
		strings[0x44ca & 0x219e] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex1Nearest|shadow1MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x628b & 0x10ab] = "shadowtex1Nearest";
		strings[0x20fc & 0x528e] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor0Nearest|shadowColor0Nearest|shadowColor0MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x49bd & 0x48f] = "shadowcolor0Nearest";
		strings[~0x7f51 & 0x429e] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor1Nearest|shadowColor1Nearest|shadowColor1MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
		strings[0x208f & 0x4df] = "shadowcolor1Nearest";
		// The WETNESSHL and DRYNESSHL comment directives take digits and dots. Each is followed by
		// a const float pattern for the same half-life, so either form in shader text can be
		// recognised.
		strings[0x5290 & ~0x7f6b] = "/\\* WETNESSHL:[0-9\\.]+ \\*/.*";
		strings[~0xb02 & 0xb91] = "Wetness halflife: ";
		strings[0x292 & 0x24ba] = "[ \t]*const[ \t]*float[ \t]*wetnessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0xa93 & 0xdb] = "/\\* DRYNESSHL:[0-9\\.]+ \\*/.*";
		strings[~0x3749 & 0x295] = "Dryness halflife: ";
		strings[0xb97 & 0x20fd] = "[ \t]*const[ \t]*float[ \t]*drynessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		// These float patterns share the value part -?[0-9.]+f?. That part also admits malformed
		// text such as "1..2", because it checks characters, not number syntax.
		strings[0x75d7 & ~0x7f49] = "[ \t]*const[ \t]*float[ \t]*eyeBrightnessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x1097 & ~0x7248] = "Eye brightness halflife: ";
		strings[0x2c9c & ~0x2f44] = "[ \t]*const[ \t]*float[ \t]*centerDepthHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[~0x6706 & 0x6099] = "Center depth halflife: ";
		strings[0x419e & 0x6db] = "[ \t]*const[ \t]*float[ \t]*sunPathRotation[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x2cdf & ~0x3e64] = "Sun path rotation: ";
		strings[0x69e & ~0x7e62] = "[ \t]*const[ \t]*float[ \t]*ambientOcclusionLevel[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x109d & ~0x7d60] = "AO Level: ";
		// superSamplingLevel and noiseTextureResolution are declared as int in the pattern, yet
		// the shared value part still allows a dot and an f suffix, so "= 2.0f;" would match.
		strings[0x45be & 0x229e] = "[ \t]*const[ \t]*int[ \t]*superSamplingLevel[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x20bf & ~0x2360] = "Super sampling level: ";
		strings[0xaa8 & 0xa6] = "[ \t]*const[ \t]*int[ \t]*noiseTextureResolution[ \t]*=[ \t]*-?[0-9.]+f?;.*";
		strings[0x25a5 & ~0x7d5e] = "Noise texture enabled";
		strings[0xb3 & ~0x1f11] = "Noise texture resolution: ";
		// [RGBA0123456789FUI_SNORM]* is a set of single characters, not a list of words. So
		// RGBA16F fits, but so would any jumble of those letters, and an empty value fits too.
		// \w+Format requires at least one word character before Format.
		strings[0x56e7 & ~0x7754] = "[ \t]*const[ \t]*int[ \t]*\\w+Format[ \t]*=[ \t]*[RGBA0123456789FUI_SNORM]*[ \t]*;.*";
		strings[0x50a6 & ~0x5b1b] = "%s format: %s";
		// This pattern matches only an explicit false; a Clear flag set to true, or left out, does
		// not match. The companion "%s clear disabled" text takes one string argument.
		strings[~0x5e58 & 0x4ad] = "[ \t]*const[ \t]*bool[ \t]*\\w+Clear[ \t]*=[ \t]*false[ \t]*;.*";
		// [0-9]? allows one digit or none, so composite.fsh and composite3.fsh both match, but
		// composite10.fsh does not. The unescaped dot before fsh matches any single character.
		strings[0x23a6 & ~0x7f49] = ".*composite[0-9]?.fsh";
		strings[0x2ef7 & 0x11af] = "%s clear disabled";
		// Each GAUX4FORMAT directive is matched as one exact comment, so only these three
		// spellings are recognised; each is paired with the log text that follows it.
		strings[0x4fc & 0x2a8] = "/\\* GAUX4FORMAT:RGBA32F \\*/.*";
		strings[0x2cb9 & ~0x7e54] = "gaux4 format : RGB32AF";
		strings[0x2ab & 0x29ee] = "/\\* GAUX4FORMAT:RGB32F \\*/.*";
		strings[0x4eb & ~0x1554] = "gaux4 format : RGB32F";
		strings[0x36ac & 0x49ee] = "/\\* GAUX4FORMAT:RGB16 \\*/.*";
		strings[~0x7e50 & 0x42ad] = "gaux4 format : RGB16";
		strings[0x4aae & ~0x7e51] = "[ \t]*const[ \t]*bool[ \t]*\\w+MipmapEnabled[ \t]*=[ \t]*true[ \t]*;.*";
		// The leading .* lets a path prefix come first, so both final.fsh and shaders/final.fsh
		// match.
		strings[0xdaf & 0x42ef] = ".*final.fsh";
		// Filled with a buffer name such as colortex2, this gives "colortex2 mipmap enabled".
		strings[~0x7f47 & 0x57b0] = "%s mipmap enabled";
		strings[0x4b1 & 0xf9] = "/\\* DRAWBUFFERS:[0-7N]* \\*/.*";
		strings[0x1b2 & ~0x790d] = "Error compiling fragment shader: ";
		strings[0x20b3 & ~0x7f4c] = "debug/";
		strings[~0x774a & 0x53b4] = "Error saving: ";
		strings[0x20b5 & 0x5b7] = "Info log: ";
		strings[0x43b7 & ~0x6f09] = "File: ";
		strings[0x25b7 & 0xbf] = "Shader info log: ";
		strings[0x10f8 & ~0x7943] = "pre-useProgram";
		strings[0x26fd & 0x8bb] = "useProgram ";
		strings[0x2bb & ~0x6745] = " draw buffers = ";
		strings[~0x7c44 & 0x28bb] = "gcolor";
		strings[~0x7342 & 0x2fe] = "tex";
		// From here to atlasSize run plain uniform names. The gbuffer and shadow matrices appear
		// in plain, Inverse and Previous forms, as separate entries rather than built by joining
		// suffixes.
		strings[0xbd & 0x30fd] = "heldItemId";
		strings[0x2be & ~0x6f40] = "heldBlockLightValue";
		strings[0x51ff & 0x20bf] = "fogMode";
		strings[0x8e4 & 0x20c1] = "fogColor";
		strings[~0x673e & 0x24d5] = "skyColor";
		strings[0x60d2 & ~0x7c3d] = "worldTime";
		strings[0x18e3 & 0x44c3] = "worldDay";
		strings[0x1cc & 0x18e4] = "moonPhase";
		strings[0x63cd & 0x8e5] = "frameCounter";
		strings[~0x7e29 & 0x2c7] = "frameTime";
		strings[0x4e7 & 0x60df] = "frameTimeCounter";
		strings[~0x7726 & 0xcc] = "sunAngle";
		strings[0x8eb & ~0x5d36] = "shadowAngle";
		strings[0x69ca & 0x16ea] = "rainStrength";
		strings[0x47cb & 0xff] = "aspectRatio";
		strings[~0x1f32 & 0x5dc] = "viewWidth";
		strings[0x12cd & 0x4cef] = "viewHeight";
		strings[0x71df & 0x8ce] = "near";
		strings[0x34cf & 0x1df] = "far";
		strings[0x40f0 & ~0x782f] = "sunPosition";
		strings[0x20d1 & 0x1f3] = "moonPosition";
		strings[0x62d2 & ~0x7a0d] = "shadowLightPosition";
		strings[0x3f7 & ~0x4f2c] = "upPosition";
		strings[0x23d4 & 0x8dc] = "previousCameraPosition";
		strings[0x41dd & ~0x7d08] = "cameraPosition";
		strings[0x23f6 & ~0x3f28] = "gbufferModelView";
		strings[0x1d7 & 0x8d7] = "gbufferModelViewInverse";
		strings[~0x2f23 & 0xf9] = "gbufferPreviousProjection";
		strings[~0x7e26 & 0x8df] = "gbufferProjection";
		strings[0x20da & 0x40db] = "gbufferProjectionInverse";
		strings[0x1db & 0x60fb] = "gbufferPreviousModelView";
		strings[0x60dd & 0xdde] = "shadowProjection";
		strings[0x61dd & 0x1cdd] = "shadowProjectionInverse";
		strings[~0x7d21 & 0x60df] = "shadowModelView";
		strings[~0x3f20 & 0x38df] = "shadowModelViewInverse";
		strings[0x44e0 & 0x23f6] = "wetness";
		strings[0x8f5 & 0x30e3] = "eyeAltitude";
		strings[0x44e2 & 0x8e6] = "eyeBrightness";
		strings[0x4e3 & ~0x7d08] = "eyeBrightnessSmooth";
		strings[0x6e6 & ~0x3f02] = "terrainTextureSize";
		strings[~0x4e1a & 0x2e7] = "terrainIconSize";
		strings[0x18e6 & 0x42ee] = "isEyeInWater";
		strings[0x2ef & 0x2cf7] = "nightVision";
		strings[0xde8 & ~0x5f17] = "blindness";
		strings[~0x6c14 & 0xe9] = "screenBrightness";
		strings[~0x7b15 & 0x42eb] = "hideGUI";
		strings[0x26eb & 0x50ef] = "centerDepthSmooth";
		strings[0x58ec & 0x21fc] = "atlasSize";
		// The path starts with "/". Under Class.getResourceAsStream rules that makes it absolute
		// from the classpath root, not relative to a package.
		strings[~0x7c10 & 0xfd] = "/mc_Entity_x.txt";
		strings[0xbfe & 0xee] = "Unknown block name %s";
		// Formatted with one string, e.g. "unmatched foo\n"; the embedded newline means that
		// output needs no extra line break.
		strings[0xcff & 0x40ef] = "unmatched %s\n";
		strings[0x68f2 & 0x10f8] = "Error parsing mc_Entity_x.txt";
		strings[0xf7 & ~0xe06] = "Shaders.uninit pre";
		strings[~0x5a0d & 0x10f2] = "del programRef";
		strings[0xf3 & ~0x370c] = "del dfb";
		strings[0x16f6 & 0x21f5] = "del sfb";
		strings[0x3fd & 0x48f7] = "del dfbDepthTextures";
		strings[0x12f6 & 0x8f6] = "del dfbTextures";
		strings[0x2ff & 0x4f7] = "del shadow depth";
		strings[0x64f8 & 0xfa] = "del shadow color";
		strings[0xf9 & 0x1fb] = "Uninit";
		strings[0x20fb & 0x54fa] = "Shaders.uninit";
		strings[0x8fb & 0x40fb] = "FT d";
		strings[~0x3d03 & 0x9fc] = "FT c";
		strings[0x22fd & ~0x7f02] = "FT ca";
		strings[0x2fe & 0x50fe] = "[Shaders] Error: Failed framebuffer incomplete formats";
		strings[0xff & 0x49ff] = "complete";
		// Worked: ~0x6eff keeps 0x1000 and 0x100 among the low bits, and 0x6f90 has only 0x100 of
		// those, so this message takes slot 256.
		strings[0x6f90 & ~0x6eff] = "[Shaders] Error: Failed creating framebuffer! (Status ";
		strings[0x929 & ~0x1eb8] = "Framebuffer created.";
		strings[0x4522 & ~0x7ef4] = "FT sd";
		strings[0x31b & ~0x3efc] = "FT sc";
		strings[0x906 & 0x650c] = "[Shaders] Error: Failed creating shadow framebuffer! (Status ";
		strings[~0x3ef8 & 0x1345] = "Shadow framebuffer created.";
		strings[~0x5ee8 & 0x1d26] = "pre beginRender";
		strings[0x2517 & 0x347] = "init";
		strings[0x232c & 0x1158] = "Function is not supported";
		strings[0x650b & 0x1b1d] = "[Shaders] Error: ";
		strings[0x30f & ~0x3e25] = "beginRender";
		strings[0x297b & 0x58b] = "end beginRender";
		strings[0x210f & 0x495c] = "end beginRenderPass";
		strings[0x210d & 0x95d] = "beginRenderPass";
		strings[0x90e & 0x535e] = "shadow clear pre";
		strings[0x5bf & 0x310f] = "shadow clear";
		strings[~0x7eed & 0x1154] = "clear pre";
		strings[0x1f19 & 0x4135] = "setCamera";
		strings[~0x7eec & 0xbd2] = "preCelestialRotate";
		strings[0x513 & 0x39b] = "postCelestialRotate";
		strings[0x65b7 & ~0x6ee3] = "pre-renderCompositeFinal";
		strings[0x5995 & ~0x7ee2] = "pre-composite";
		strings[0x117 & ~0x2049] = "pre-final";
		strings[0x491f & 0x5b7] = "final";
		strings[0x91c & 0x51b] = "renderCompositeFinal";
		strings[0x91d & 0x319] = "shadow endRender";
		strings[0x113a & ~0x76a5] = "endRender end";
		strings[0x55b & 0x499b] = "beginUpdateChunks1";
		strings[0x435f & 0x211c] = "beginUpdateChunks2";
		strings[0x153f & 0x1dd] = "endUpdateChunks1";
		strings[0x551e & 0x211e] = "endUpdateChunks2";
		strings[0x413f & ~0x7c60] = "shouldRenderClouds";
		strings[0x128 & 0x9e1] = "beginBlockEntities";
		strings[0x2135 & 0x45e1] = "nextBlockEntity";
		strings[~0x34dd & 0x52e] = "endBlockEntities";
		strings[0x4167 & 0x723] = "pre copy depth";
		strings[~0x3c5b & 0x164] = "copy depth";
		strings[0x1365 & 0x937] = "beginHand";
		strings[0x41b6 & ~0x6ed8] = "pre endHand";
		strings[0xd27 & 0x167] = "endHand";
		// Joined in order, these three entries spell /shaders/lang/en_US.lang, a classpath-rooted
		// path built from a folder, a locale and an extension.
		strings[0x928 & 0x128] = "/shaders/lang/";
		strings[0x23e9 & 0x492b] = "en_US";
		strings[0x133a & 0x92a] = ".lang";
		strings[0x11af & 0x412b] = "entityColor";
		strings[0x473c & ~0x7ed3] = "entityId";
		strings[0x16d & 0x3ad] = "blockEntityId";
		// Program names start here. They pair with the .vsh and .fsh suffixes stored near the top
		// of the table.
		strings[~0x2250 & 0x13e] = "gbuffers_basic";
		strings[0x93f & 0x76f] = "gbuffers_textured";
		strings[0x334 & 0x938] = "gbuffers_textured_lit";
		strings[0x6139 & ~0x7a8e] = "gbuffers_skybasic";
		strings[0x5be & 0x1933] = "gbuffers_skytextured";
		strings[~0x1ccc & 0x577] = "gbuffers_clouds";
		strings[0x1134 & 0x21b5] = "gbuffers_terrain";
		strings[0x375 & 0x1d35] = "gbuffers_terrain_solid";
		strings[0x2177 & 0x573e] = "gbuffers_terrain_cutout_mip";
		strings[0xd37 & 0x23bf] = "gbuffers_terrain_cutout";
		strings[~0x3ec7 & 0x5bd] = "gbuffers_damagedblock";
		strings[0xd3b & 0x5339] = "gbuffers_water";
		strings[0x13a & 0x5d3f] = "gbuffers_block";
		strings[0x9bb & ~0x3ec4] = "gbuffers_beaconbeam";
		strings[0x393c & 0x433f] = "gbuffers_item";
		strings[0x13d & ~0x7ec0] = "gbuffers_entities";
		strings[0x53e & ~0xe00] = "gbuffers_armor_glint";
		strings[0x17f & ~0x2ec0] = "gbuffers_spidereyes";
		strings[0x5b61 & 0x150] = "gbuffers_hand";
		strings[0x149 & 0x5361] = "gbuffers_weather";
		// The numbered composite names fill their own run of slots, apart from the bare composite
		// entry near the start of the table.
		strings[0x2942 & 0x142] = "composite1";
		strings[0x163 & 0x49c3] = "composite2";
		strings[0x3166 & ~0x34b3] = "composite3";
		strings[~0x5eba & 0x196f] = "composite4";
		strings[0x1ff & 0x946] = "composite5";
		strings[0x2347 & 0x15f] = "composite6";
		strings[~0x1ca7 & 0x114c] = "composite7";
		strings[0x79e9 & ~0x7aa0] = "shadow_solid";
		strings[~0x7eb1 & 0x175a] = "shadow_cutout";
		// Filter-mode labels: plain, hyphen-joined pairs, and a parenthesised "(internal)".
		strings[0x5db & 0x4b4b] = "Nearest";
		strings[0x215e & ~0x7eb2] = "Nearest-Nearest";
		strings[0x216d & 0x414d] = "Nearest-Linear";
		strings[0x735e & ~0x7eb0] = "Linear";
		strings[0x234f & 0x117f] = "(internal)";
		strings[0x4158 & ~0x6aae] = "shaderscp";
		// The name is stored both bare and with .txt, so neither form has to be built by
		// concatenation.
		strings[0x43d5 & 0x973] = "shaderscp.txt";
		strings[0x61d6 & ~0x6a8c] = "dynamicHandLight";
		strings[0x17db & ~0x568c] = "shadowTranslucent";
		strings[0x356 & 0x975] = "underwaterOverlay";
		strings[~0x38aa & 0x97d] = "sun";
		strings[0x1957 & 0x35e] = "moon";
		strings[0x315f & ~0x7e28] = "vignette";
		// These dotted keys share the prefix "backFace."; only the part after the dot differs.
		strings[0x15c & ~0x7e85] = "backFace.solid";
		strings[0x7d9 & ~0x7e86] = "backFace.cutout";
		strings[0x215a & 0x495e] = "backFace.cutoutMipped";
		strings[0x35b & 0x297b] = "backFace.translucent";
		strings[0x297e & 0x7dc] = "gbuffers";
		strings[0x1dd & 0x2d5d] = "shaders.debug.save";
		// These capturing versions of the Format, Clear and MipmapEnabled patterns add groups. For
		// "const int colortex0Format = RGBA16;", group 1 is "colortex0" and group 2 is "RGBA16".
		// The greedy \w+ backs off until "Format" can match.
		strings[~0x7c81 & 0x1de] = "[ \t]*const[ \t]*int[ \t]*(\\w+)Format[ \t]*=[ \t]*([RGBA0123456789FUI_SNORM]*)[ \t]*;.*";
		strings[0x215f & ~0x3ea0] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)Clear[ \t]*=[ \t]*false[ \t]*;.*";
		strings[0x3173 & 0x964] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)MipmapEnabled[ \t]*=[ \t]*true[ \t]*;.*";
		// Every format name from here through R11F_G11F_B10F uses only characters from the Format
		// pattern's character class, so each can appear as the value in a matched declaration.
		strings[0x6fe9 & ~0x7e98] = "R8";
		strings[~0x6c95 & 0x2562] = "RG8";
		strings[~0x7e18 & 0x3173] = "RGB8";
		strings[~0x7e93 & 0x1365] = "RGBA8";
		strings[0x61e7 & 0x1f6d] = "R8_SNORM";
		strings[0x566 & 0xb76] = "RG8_SNORM";
		strings[~0x3480 & 0x2567] = "RGB8_SNORM";
		strings[0x16e & 0x25e8] = "RGBA8_SNORM";
		strings[~0x4e14 & 0x569] = "R16";
		strings[0x11ee & 0x697a] = "RG16";
		strings[~0xe94 & 0x17b] = "RGB16";
		strings[0x216e & 0x9ed] = "RGBA16";
		strings[0x37f & 0x616d] = "R16_SNORM";
		strings[0x256e & 0x17e] = "RG16_SNORM";
		strings[0x97f & ~0x5e10] = "RGB16_SNORM";
		strings[0x6570 & 0x173] = "RGBA16_SNORM";
		strings[0x457b & 0x2371] = "R32F";
		strings[0x2173 & 0x4372] = "RG32F";
		strings[0x1fb & ~0x7e88] = "RGB32F";
		strings[~0x568a & 0x176] = "RGBA32F";
		strings[0x657d & ~0x748a] = "R32I";
		strings[0xbf6 & 0x4177] = "RG32I";
		strings[0x217f & ~0x7488] = "RGB32I";
		strings[~0x7283 & 0x378] = "RGBA32I";
		strings[0x77b & 0x1179] = "R32UI";
		strings[0x17e & ~0x6485] = "RG32UI";
		strings[~0x7e80 & 0x1fb] = "RGB32UI";
		strings[~0x3683 & 0x357c] = "RGBA32UI";
		strings[0x69fd & 0x157d] = "R3_G3_B2";
		strings[0x397e & ~0x7c01] = "RGB5_A1";
		strings[0xbff & ~0x7a80] = "RGB10_A2";
		strings[0x4196 & 0x21c1] = "R11F_G11F_B10F";
		// This pattern matches a key=value pair with optional spacing. The key takes word
		// characters and colons, and the value is an optionally negative integer. For "
		// minecraft:stone = 10 ", group 1 is "minecraft:stone" and group 2 is "10"; a decimal
		// value would not match.
		strings[0x6381 & 0x58f] = "\\s*([\\w:]+)\\s*=\\s*([-]?\\d+)\\s*";
		strings[0x187 & ~0x1075] = "item.brewingStand.name";
		strings[0x2183 & 0x183] = "has_bottle_0";
		strings[~0x7e52 & 0x45c4] = "has_bottle_1";
		strings[0x987 & ~0x3e4a] = "has_bottle_2";
		// The lower-case single words that follow are key names, while SET_ACTIVITY, SUBSCRIBE and
		// DISPATCH are upper-case command tokens. Log texts sit between them.
		strings[0x2186 & 0x5ddf] = "Client is now connected and ready!";
		strings[0x518f & 0x1b7] = "Sending RichPresence to discord: ";
		strings[0x198b & 0x398] = "pid";
		strings[0x18b & 0x4189] = "activity";
		strings[0x9eb & ~0x7875] = "cmd";
		strings[0x3ab & 0xd8b] = "SET_ACTIVITY";
		strings[0x638c & 0x1cc] = "args";
		// The subscribe-failure message is split around the event name: "Cannot subscribe to "
		// plus a name plus " event!". The following entry uses %s for the same kind of insertion.
		strings[0x9bd & 0x118d] = "Cannot subscribe to ";
		strings[~0x5e51 & 0x38e] = " event!";
		strings[0x33ff & 0x18f] = "Subscribing to Event: %s";
		strings[0x15b8 & ~0x7e6f] = "SUBSCRIBE";
		strings[0x2791 & ~0x3620] = "evt";
		strings[0x19a & 0x23b2] = "Failed to close pipe";
		// %d takes an integer, so an ID of 0 gives "IPCClient (ID: 0) is not connected!".
		strings[0x29b7 & 0x15d3] = "IPCClient (ID: %d) is not connected!";
		strings[~0x1e63 & 0x9b4] = "IPCClient (ID: %d) is already connected!";
		strings[0x37d5 & 0x9b7] = "Starting IPCClient reading thread!";
		strings[0xf97 & 0x51b6] = "nonce";
		strings[0x43d7 & 0x1597] = "data";
		strings[0x339e & ~0x7e46] = "message";
		strings[~0x7e22 & 0x5199] = "Reading thread received a 'join' event.";
		strings[0x19e & 0x499b] = "Reading thread received a 'spectate' event.";
		strings[0x59df & ~0x5e64] = "Reading thread received a 'join request' event.";
		strings[0x19e & 0x1bdc] = "Reading thread encountered an event with an unknown type: ";
		strings[0x3dd & 0x51bd] = "DISPATCH";
		strings[~0x7e21 & 0x51be] = "secret";
		strings[~0x3e20 & 0x19f] = "user";
		strings[0x15b5 & 0x49e0] = "username";
		strings[0x11a5 & 0x29b1] = "discriminator";
		strings[0x23b3 & ~0x6e5d] = "avatar";
		strings[0x25a7 & ~0x745c] = "Exception when handling event: ";
		strings[0x1ec & 0x1da4] = "Reading thread encountered an IOException";
		strings[0x41af & ~0x6e5a] = "textures/map/map_icons.png";
		strings[0x13a6 & 0xda7] = "Shutdown thread";
		strings[0x29a7 & 0x1b7] = "Game has been shut down due to detected cheats.";
		strings[0xbe8 & 0x61ac] = "Error in Shutdown Thread";
		strings[0x3af & 0x2da9] = "Bossbar";
		strings[0x71af & 0xfea] = "Show Text";
		strings[0x1eb & 0x31ab] = "Ender Dragon";
		strings[~0x7a53 & 0x69ae] = "effect";
		strings[0x15af & 0x43bd] = "commands.effect.usage";
		strings[~0x7a01 & 0x33ae] = "commands.effect.failure.notActive.all";
		strings[0x21ef & 0x41bf] = "commands.effect.success.removed.all";
		strings[0x1f0 & 0x3bb9] = "commands.effect.success";
		strings[0x1b9 & 0x13b1] = "commands.effect.success.removed";
		strings[0x2db2 & 0x41b3] = "commands.effect.failure.notActive";
		strings[0x1b3 & 0x9b3] = "commands.effect.notFound";
		strings[0x5b4 & 0x29fe] = "~~NULL~~";
		strings[0x5b5 & ~0x3e48] = "~~ERROR~~ ";
		strings[0x43b6 & 0x29b6] = "Invalid animated texture length: ";
		strings[~0x7e48 & 0x4ff7] = ", frameWidth: ";
		strings[~0x7446 & 0x11f8] = ", frameHeight: ";
		strings[0x29bb & ~0x6e42] = "tile.0";
		strings[0x23fa & ~0x3a44] = "duration.";
		strings[0x51fb & 0x25bb] = "[CHAT] ";
		strings[0x21bc & 0x45bd] = "https://api.client.example/textures/bandanas/bandana";
		strings[~0x7e42 & 0x9ff] = "moisture";
		strings[0xbbe & 0x61be] = "(null)";
		strings[0x41bf & 0x3bf] = "\u00a7c-";
		strings[0x11e1 & 0x25c0] = "mob.silverfish.say";
		strings[0x2bd9 & 0x15c5] = "mob.silverfish.hit";
		strings[~0x6e3d & 0x49e7] = "mob.silverfish.kill";
		strings[0x4dcb & 0x3c3] = "mob.silverfish.step";
		strings[~0x7e02 & 0x45c4] = "Lifetime";
		strings[~0x783a & 0x19e7] = "PlayerSpawned";
		strings[0xbdf & 0x1c6] = "explode";
		strings[0x21c7 & 0x1ff] = ":0";
		strings[0x1c8 & 0x29ca] = "(?i)\\u00A7[0-9A-FK-OR]";
		strings[0x1eb & 0x25c9] = "Login Thread";
		strings[0x23ca & 0x41cb] = "mojang";
		strings[0x11cb & ~0x1204] = "javafx.scene.web.WebView";
		strings[0x1cc & 0x41cd] = "Can't open login window. JavaFX is missing!";
		strings[~0x7e32 & 0x1df] = "Microsoft Login window opened...";
		strings[0x7ee & 0x1cf] = "Username is empty!";
		strings[0x31cf & 0x1ef] = "Logged in as ";
		strings[~0x5e2b & 0x5f2] = " - Offline Account";
		strings[0x21d1 & ~0x7e0c] = "Logging in...";
		strings[~0x2c24 & 0x25d2] = "Login failed! (Invalid credentials)";
		strings[0x1d7 & ~0x3c04] = " - Mojang Account";
		strings[0x1d4 & 0x2ffd] = "Unknown error!";
		strings[0x2dd5 & 0x11d5] = "Logged in as %s - Microsoft Account";
		strings[0x1f6 & 0x19d6] = "legacy";
		strings[0x49df & ~0x6a28] = "textures/particle/footprint.png";
		// Translation keys for number and boolean parsing errors; the tooSmall and tooBig variants
		// exist separately for int and double.
		strings[~0x4a25 & 0x49f9] = "commands.generic.num.invalid";
		strings[~0x5606 & 0x1db] = "commands.generic.num.tooSmall";
		strings[0x51db & 0x23da] = "commands.generic.num.tooBig";
		strings[0x5db & 0x53fb] = "commands.generic.double.tooSmall";
		strings[0x9dc & ~0x6e03] = "commands.generic.double.tooBig";
		strings[0x41df & 0x1dd] = "commands.generic.boolean.invalid";
		strings[0x3de & ~0x1e00] = "You must specify which player you wish to perform this action on.";
		strings[0x25ff & ~0x7c20] = "commands.generic.entity.invalidUuid";
		strings[0x4ded & ~0x7e0d] = "~";
		strings[~0x7016 & 0x1f1] = "commands.give.item.notFound";
		strings[0x1e2 & 0x19eb] = "commands.give.block.notFound";
		strings[0x2beb & ~0x7a0c] = " and ";
		// These are lower-case OS name fragments. Both solaris and sunos are kept, and unix sits
		// apart from linux; the upper-case OS names stored much later are a separate set.
		strings[0x3ee & 0x1de4] = "win";
		strings[0x41e5 & 0x5ef] = "mac";
		strings[~0x7e11 & 0x1e6] = "solaris";
		strings[0x51ef & 0xbf7] = "sunos";
		strings[0x1be8 & 0x1fd] = "linux";
		strings[~0x6e14 & 0x1e9] = "unix";
		strings[0xfee & 0x41eb] = "Error executing task";
		// These short keys name sign-in form fields and a token field; the parenthesised
		// "(identity/confirm)" entry two slots on is text, not a key.
		strings[0x5eb & 0x41ff] = "login";
		strings[0x21ef & 0x3fc] = "loginfmt";
		strings[0x1ed & 0x3ed] = "passwd";
		strings[0x11ee & ~0x3411] = "PPFT";
		strings[~0x4e00 & 0x45ef] = "(identity/confirm)";
		strings[~0x7e07 & 0x1f7] = "User has enabled double-authentication or must allow sign-in on https://account.live.com/activity";
		strings[0x47f3 & ~0x5606] = "1.";
		// "%s?%s" joins a base and a query string, e.g. base "a" and query "b=1" give "a?b=1".
		strings[0x3f2 & ~0x360d] = "%s?%s";
		strings[0x11f3 & ~0x7e04] = "https://login.microsoftonline.com/consumers/oauth2/v2.0/authorize";
		strings[0x1f5 & ~0x360b] = "refresh_token";
		strings[0x61fd & 0x11f7] = "grant_type";
		strings[~0x7a01 & 0x71f7] = "https://login.live.com/oauth20_token.srf";
		strings[~0x5c08 & 0x5f7] = "https://api.minecraftservices.com/entitlements/mcstore";
		strings[0x9f8 & 0x41fc] = "Player didn't buy Minecraft Java Edition or did not migrate its account";
		strings[0x7fb & ~0x7606] = "https://api.minecraftservices.com/minecraft/profile";
		strings[0x9fb & 0x1fa] = "touch";
		strings[0x1fb & 0x19fb] = "locale";
		strings[0x21fc & 0x5dfd] = "en";
		// Group 1 captures everything between value=" and the next double quote, so sFTTag:'<input
		// value="xyz"' yields xyz.
		strings[0x7fd & ~0x602] = "sFTTag:'.*value=\"([^\"]*)\"";
		// The space after the colon is optional. The lazy .+? with the lookahead (?=') stops at
		// the first following apostrophe and does not consume it, so urlPost:'p/q' captures p/q.
		strings[~0x2601 & 0x3fe] = "urlPost: ?'(.+?(?='))";
		strings[0x31ff & ~0x7e00] = "RPS";
		strings[0x4a4c & 0x313] = "user.auth.xboxlive.com";
		strings[0x1e49 & 0x2201] = "http://auth.xboxlive.com";
		strings[0x6c2 & 0x1313] = "JWT";
		strings[~0x6c7c & 0x4a03] = "https://user.auth.xboxlive.com/user/authenticate";
		strings[0x285 & ~0x75b9] = "RETAIL";
		strings[0x1325 & ~0x717a] = "rp://api.minecraftservices.com/";
		strings[0x5a0e & 0x287] = "https://xsts.auth.xboxlive.com/xsts/authorize";
		// This takes two strings. The first follows "x=", and the second follows the semicolon
		// with no separator of its own.
		strings[0x25f & ~0x38d8] = "XBL3.0 x=%s;%s";
		strings[~0x7db6 & 0x298] = "https://api.minecraftservices.com/authentication/login_with_xbox";
		strings[~0x6de4 & 0xa8d] = "client_id";
		strings[0x128a & 0x33a] = "YOUR_CLIENT_ID";
		strings[~0x78f4 & 0x420b] = "redirect_uri";
		strings[0x1e0c & 0x28c] = "https://login.live.com/oauth20_desktop.srf";
		strings[0x25f & 0x620d] = "scope";
		strings[~0x2d61 & 0x20f] = "service::user.auth.xboxlive.com::MBI_SSL";
		strings[0x1a1f & 0x60f] = "response_type";
		strings[~0x19ef & 0xa18] = "token";
		strings[0x7215 & ~0x796c] = "access_token";
		// Group 1 captures everything after "=" up to the next & or the end, so in
		// "access_token=abc&x=1" a match on this pattern after the key gives abc.
		strings[0x212 & ~0x7ced] = "=([^&]*)";
		strings[0x1217 & 0x225b] = "Invalid credentials or tokens";
		strings[0x2de & 0x314] = "game_minecraft";
		// Upper-case enum-style names come in groups; the ARMOR_ variants and the tools share this
		// run.
		strings[~0x7dea & 0xb17] = "ALL";
		strings[0x716 & ~0x7d00] = "ARMOR";
		strings[0x21f & 0x637] = "ARMOR_FEET";
		strings[0x421c & 0x1219] = "ARMOR_LEGS";
		strings[0x1359 & 0x421b] = "ARMOR_TORSO";
		strings[0x69a & 0x3a1f] = "ARMOR_HEAD";
		strings[0x29b & ~0x55e0] = "WEAPON";
		strings[0x763c & ~0x7da2] = "DIGGER";
		strings[0xa1d & 0x23bf] = "FISHING_ROD";
		strings[~0x3de1 & 0xa9e] = "BREAKABLE";
		// These thread-name formats take one integer, so 3 gives "Netty Epoll Client IO #3".
		strings[0x221f & ~0x79c0] = "Netty Epoll Client IO #%d";
		strings[0x332a & 0x42a1] = "Netty Local Client IO #%d";
		strings[0xa25 & 0x739] = "Shader Options";
		strings[0x2e22 & ~0x7dcd] = "of.options.shaderOptionsTitle";
		strings[0xb6b & 0x233] = "\u00a78";
		strings[~0x79db & 0x2224] = "of.general.id";
		strings[0x1235 & 0x4a6f] = "of.general.from";
		strings[~0x75c9 & 0x36e6] = "of.general.ambiguous";
		strings[~0x5dd8 & 0xa27] = "//";
		// As a regex, "\\. " is a literal dot followed by one space, matching sentence breaks such
		// as "a. b" but not "a.b".
		strings[0x3bb8 & ~0x3dd2] = "\\. ";
		strings[0x172b & ~0x7d92] = "Netty Client IO #%d";
		// These are pipeline handler names. Each is a lowercase single word, so a lookup by name
		// must match this exact spelling.
		strings[~0x3191 & 0x3aa] = "packet_handler";
		strings[~0x74d0 & 0x363b] = "timeout";
		strings[~0xdc3 & 0xe6c] = "splitter";
		strings[0x2bd & 0x326d] = "decoder";
		strings[~0x49d1 & 0x423e] = "prepender";
		strings[~0x7cc0 & 0x322f] = "encoder";
		strings[0x2ef1 & ~0x7dcb] = "FPS";
		strings[0x4631 & 0x2a39] = "container.inventory";
		strings[~0x70cd & 0x1233] = "MC|TrSel";
		strings[0x237 & 0x2a33] = "merchant.deprecated";
		strings[~0x35c9 & 0x334] = "textures/gui/container/villager.png";
		strings[~0x7cca & 0x4a37] = "MOVE_UP";
		strings[0x1236 & ~0x7c81] = "MOVE_DOWN";
		strings[0x3f7 & ~0x2dc0] = "MOVE_BACK";
		strings[0xa3d & 0x43b8] = "lower";
		strings[0x26b9 & 0x433d] = "UPPER";
		strings[0x1a3a & 0x437e] = "LOWER";
		// Game rule names. The lone "3" two slots after randomTickSpeed is a separate string
		// entry, not part of any rule name.
		strings[0x123b & 0x267b] = "keepInventory";
		strings[0x42fc & 0x1f3f] = "doMobLoot";
		strings[0x33d & 0x327d] = "commandBlockOutput";
		strings[0x1a3e & ~0x7d81] = "naturalRegeneration";
		strings[0x23f & 0x52bf] = "logAdminCommands";
		strings[~0x58b7 & 0x4251] = "showDeathMessages";
		strings[0x4253 & 0x22cd] = "randomTickSpeed";
		strings[0x266a & ~0x7dad] = "3";
		strings[~0x45bc & 0x2fb] = "reducedDebugInfo";
		strings[~0x390a & 0x324c] = "Couldn't load layered image";
		// Each upper-case visibility name is followed by its options.chat.visibility key, in the
		// order FULL, SYSTEM, HIDDEN.
		strings[0x1645 & 0xb4d] = "FULL";
		strings[0x2c6 & 0xe4e] = "options.chat.visibility.full";
		strings[~0x7da8 & 0x4267] = "SYSTEM";
		strings[~0x7db7 & 0x6aec] = "options.chat.visibility.system";
		strings[0x249 & 0x364d] = "HIDDEN";
		strings[0x1a4f & ~0x1cb5] = "options.chat.visibility.hidden";
		strings[0x2cb & 0x64f] = "lanServer.title";
		strings[0x26c & 0x525c] = "selectServer.hiddenAddress";
		strings[0x434d & 0x2e4d] = "Server Address";
		strings[~0x3da1 & 0x264f] = "minecraft";
		strings[~0x3510 & 0x174f] = "textures/misc/unknown_server.png";
		strings[~0x7d8b & 0x1750] = "Server Options";
		strings[0x673 & 0xa5d] = "Show server icon";
		strings[0x12fa & 0xb52] = "server-icon-thumbnail";
		strings[0x2673 & 0x5a57] = "INTEGER";
		strings[0xa55 & 0x2d6] = "integer";
		strings[0x3adf & ~0x78aa] = "HEARTS";
		strings[~0x489 & 0x256] = "hearts";
		strings[0x6277 & 0x1e5f] = "textures/painting/paintings_kristoffer_zetterstrand.png";
		strings[~0x6ca7 & 0xa5c] = "b";
		strings[~0x79a6 & 0x4ad9] = "Error calling Chunk.hasEntities";
		strings[0x12de & ~0x3c85] = "Error finding Chunk.hasEntities";
		strings[0x165b & ~0x3484] = "s";
		strings[0x2a5c & 0x16dd] = "func";
		// Blend term names come in two spellings where they differ: reversesubtract and
		// reverse_subtract. The 1- forms are stored as whole words, not built from a prefix.
		strings[~0x74a2 & 0x225f] = "srcrgb";
		strings[~0xc80 & 0x25e] = "dstrgb";
		strings[0x225f & 0x25f] = "srcalpha";
		strings[0x5260 & 0x22eb] = "dstalpha";
		strings[0x36e1 & 0x4a61] = "reversesubtract";
		strings[~0x5511 & 0x262] = "reverse_subtract";
		strings[0x4a67 & 0x263] = "min";
		strings[0xae4 & 0x274] = "one";
		strings[0x2775 & 0x265] = "zero";
		strings[0x22e6 & 0x536e] = "minus";
		strings[0x3367 & 0x27f] = "srccolor";
		strings[0x2f9 & ~0x2997] = "1-srccolor";
		strings[0xa69 & 0x22ed] = "dstcolor";
		strings[~0x7994 & 0x127a] = "1-dstcolor";
		strings[0x2fb & ~0x5590] = "1-srcalpha";
		strings[0x37e & ~0x1592] = "1-dstalpha";
		strings[0x3ef & ~0x7d82] = "Fetching addPacket for removed entity";
		strings[~0x1101 & 0x136f] = "Don't know how to add ";
		strings[0xb6f & 0x66f] = "map_is_scaling";
		// This text starts with a space, so it reads correctly when appended straight after a
		// number, e.g. "45 found, only 0/90/180/270 allowed".
		strings[~0x4d8e & 0xa78] = " found, only 0/90/180/270 allowed";
		strings[0x273 & 0x2779] = "uv";
		strings[0x46f6 & ~0x7d8d] = "Expected 4 uv values, found: ";
		strings[0x277 & 0x227b] = "uv[";
		strings[~0x6d83 & 0x374] = "shaders/program/";
		strings[0xa77 & 0x5275] = "Couldn't compile ";
		strings[0x676 & ~0x5508] = " program: ";
		strings[~0x7508 & 0x677] = "Repair";
		// Particle names mostly come as pairs: an upper-case constant, then its lower-case
		// identifier. EXPLOSION_NORMAL has no partner, and the lower-case explode is stored
		// elsewhere in the table.
		strings[0x4378 & ~0x7d83] = "EXPLOSION_NORMAL";
		strings[0x23fd & 0x4a79] = "EXPLOSION_LARGE";
		strings[0x67a & 0x227a] = "largeexplode";
		strings[0x3fb & 0x1e7b] = "EXPLOSION_HUGE";
		strings[0x27c & 0x227c] = "hugeexplosion";
		strings[0x5b7d & 0x67d] = "FIREWORKS_SPARK";
		strings[0x43fe & ~0x7d81] = "fireworksSpark";
		strings[0x2a7f & 0x527f] = "WATER_BUBBLE";
		strings[~0x195f & 0x288] = "bubble";
		strings[0xa8d & 0x291] = "WATER_SPLASH";
		strings[0x4292 & ~0x797d] = "splash";
		strings[0x283 & ~0x797c] = "WATER_WAKE";
		strings[0x5285 & 0x6b4] = "wake";
		strings[~0x3c7a & 0x2a5] = "SUSPENDED";
		strings[0x2e6 & 0x397] = "suspended";
		strings[0x1a87 & 0x7c7] = "SUSPENDED_DEPTH";
		strings[0xb89 & ~0x5d17] = "depthsuspend";
		strings[~0x7576 & 0x1689] = "CRIT";
		strings[0x2cb & 0x68a] = "crit";
		strings[~0x7d64 & 0x438f] = "CRIT_MAGIC";
		strings[0x469c & ~0x5453] = "magicCrit";
		strings[0x2ad & 0x2a8d] = "SMOKE_NORMAL";
		strings[0x2bf & ~0x4571] = "smoke";
		strings[0x428f & 0x2ef] = "SMOKE_LARGE";
		strings[0x43b0 & 0x1ed0] = "largesmoke";
		strings[~0x3d66 & 0x691] = "SPELL";
		strings[0x1292 & 0x6296] = "spell";
		strings[0x79b & ~0x652c] = "SPELL_INSTANT";
		strings[0x3294 & ~0x750a] = "instantSpell";
		strings[~0x7968 & 0x2abd] = "SPELL_MOB";
		strings[0x2296 & ~0x7509] = "mobSpell";
		strings[0x369f & 0x397] = "SPELL_MOB_AMBIENT";
		strings[~0x4d66 & 0xf9c] = "mobSpellAmbient";
		strings[0x1699 & 0x4a9d] = "SPELL_WITCH";
		strings[0x52ba & 0x6da] = "witchMagic";
		strings[~0x7860 & 0x2a9b] = "DRIP_WATER";
		strings[0x2dd & 0x429c] = "dripWater";
		strings[0x22bd & ~0x7962] = "DRIP_LAVA";
		strings[0x79e & 0x2a9e] = "dripLava";
		strings[0x3b9f & 0x469f] = "VILLAGER_ANGRY";
		strings[0x7bc & 0x2e0] = "angryVillager";
		strings[0x2e9 & ~0xc5e] = "VILLAGER_HAPPY";
		strings[0x2a2 & ~0x5c45] = "happyVillager";
		strings[0x5aa7 & 0x26f3] = "TOWN_AURA";
		strings[0x42b5 & 0x6e6] = "townaura";
		strings[~0x6d52 & 0x47e7] = "NOTE";
		strings[~0x7559 & 0x42a6] = "PORTAL";
		strings[0x12a7 & ~0x5d58] = "ENCHANTMENT_TABLE";
		strings[~0x3d53 & 0x7e8] = "enchantmenttable";
		strings[0x37b9 & 0xaef] = "FLAME";
		strings[0x12ab & ~0x3015] = "flame";
		strings[~0x6900 & 0x3ab] = "LAVA";
		strings[0xaae & 0x52ac] = "FOOTSTEP";
		strings[0x2ad & 0x16ed] = "footstep";
		strings[0x2be & 0x42af] = "CLOUD";
		strings[0x13ff & ~0x7950] = "cloud";
		strings[0x4bb4 & 0x12b3] = "REDSTONE";
		strings[0x22b1 & 0x1ebd] = "reddust";
		strings[0x17b6 & 0x62bb] = "SNOWBALL";
		strings[~0x5948 & 0x12fb] = "snowballpoof";
		strings[0x52b4 & 0x2f5] = "SNOW_SHOVEL";
		strings[0x5bfd & 0x22b7] = "snowshovel";
		strings[0x46f6 & 0xabe] = "SLIME";
		strings[~0x6d00 & 0x22b7] = "HEART";
		strings[0x12ba & ~0x5943] = "heart";
		strings[~0x4542 & 0x3b9] = "BARRIER";
		strings[0x42ff & 0x2aba] = "ITEM_CRACK";
		strings[0x42fb & 0x32bb] = "iconcrack_";
		strings[0x52fe & 0xabc] = "BLOCK_CRACK";
		strings[~0x7942 & 0xabf] = "blockcrack_";
		strings[0x52be & 0x2bbf] = "BLOCK_DUST";
		strings[0x3bf & 0x32ff] = "blockdust_";
		strings[0x22c4 & 0x4af9] = "WATER_DROP";
		strings[0x32c5 & 0x43f1] = "droplet";
		strings[0x26c2 & 0xae6] = "ITEM_TAKE";
		strings[~0x3d3c & 0x3f3] = "take";
		strings[0x7cc & ~0x7d3b] = "MOB_APPEARANCE";
		strings[0x56d5 & ~0x5d18] = "mobappearance";
		strings[~0x3138 & 0x2e6] = "Mega Spruce Taiga";
		strings[0xbe7 & 0x12d7] = "textures/entity/slime/magmacube.png";
		strings[0x23da & 0x16e8] = "org.newdawn.slick.pngloader";
		strings[0x1acd & ~0x3936] = "HORIZONTAL";
		strings[0x2df & ~0x1535] = "VERTICAL";
		strings[0x1acb & 0x6db] = "textures/entity/creeper/creeper_armor.png";
		strings[~0x7432 & 0x12cc] = "blur";
		strings[0x7cd & 0x42cf] = "clamp";
		strings[0x2ace & ~0x7d31] = "mipmaps";
		strings[0x3cf & ~0x5920] = "Invalid texture->mipmap->";
		strings[~0x5c26 & 0xaf6] = ": expected number, was ";
		strings[0x6fd & ~0x5c2e] = "Invalid texture->mipmaps: expected array, was ";
		strings[0x32d2 & 0x6d2] = "jeb_";
		strings[0x2df & ~0x752c] = "textures/entity/sheep/sheep_fur.png";
		strings[~0x5d23 & 0x53f4] = "stat.craftItem.";
		strings[0x2ad5 & ~0x2d28] = "stat.craftItem";
		strings[0x23df & ~0x7529] = "stat.mineBlock.";
		strings[~0x1d28 & 0x2f7] = "stat.mineBlock";
		strings[0x4bdc & ~0x5d25] = "stat.useItem.";
		strings[~0x7506 & 0x43dd] = "stat.useItem";
		strings[0x2db & 0x2da] = "stat.breakItem.";
		strings[0x57db & 0x2db] = "stat.breakItem";
		strings[0x2fde & 0x42dc] = "stat.killEntity.";
		strings[0xadd & 0x47dd] = "stat.entityKill";
		strings[0x2df & 0x72de] = "stat.entityKilledBy.";
		strings[0x2df & 0x3df] = "stat.entityKilledBy";
		strings[~0x7d1e & 0xef2] = "stat.leaveGame";
		strings[0x2e1 & 0x7ae5] = "stat.playOneMinute";
		strings[0x3f2 & 0x56ea] = "stat.timeSinceDeath";
		strings[0x2ae7 & ~0x7c1c] = "stat.walkOneCm";
		strings[0x77fc & 0x2e4] = "stat.crouchOneCm";
		strings[0x22e5 & ~0x351a] = "stat.sprintOneCm";
		strings[0x62f6 & 0xae6] = "stat.swimOneCm";
		strings[0x46ef & ~0x5d18] = "stat.fallOneCm";
		strings[0x2e8 & 0x43e9] = "stat.climbOneCm";
		strings[0x12e9 & 0xbff] = "stat.flyOneCm";
		strings[0xaea & 0x53fa] = "stat.diveOneCm";
		strings[0x3feb & 0x42eb] = "stat.minecartOneCm";
		strings[0x2ee & 0x1bed] = "stat.boatOneCm";
		strings[0x16fd & ~0x3d12] = "stat.pigOneCm";
		strings[0x12ef & ~0x7511] = "stat.horseOneCm";
		strings[~0x5d10 & 0xaef] = "stat.jump";
		strings[0x37f0 & 0x2fa] = "stat.drop";
		strings[0x5af9 & 0x22f1] = "stat.damageDealt";
		strings[0x3f2 & 0x4ef3] = "stat.damageTaken";
		strings[0x43f3 & 0x32f3] = "stat.deaths";
		strings[0x62f6 & 0x1af4] = "stat.mobKills";
		strings[0x12fd & ~0x7c0a] = "stat.animalsBred";
		strings[~0x7808 & 0x12f6] = "stat.playerKills";
		strings[~0x7d08 & 0x13ff] = "stat.fishCaught";
		strings[0x4efd & ~0x5d05] = "stat.junkFished";
		strings[0x3ff & 0x22f9] = "stat.treasureFished";
		strings[0x4afb & 0x2fe] = "stat.talkedToVillager";
		strings[~0x3904 & 0x33fb] = "stat.tradedWithVillager";
		strings[~0x7d01 & 0x2fc] = "stat.cakeSlicesEaten";
		strings[0x16fd & 0x2bfd] = "stat.cauldronFilled";
		strings[0x12fe & 0x6ff] = "stat.cauldronUsed";
		strings[~0x4400 & 0x2ff] = "stat.armorCleaned";
		strings[0x6304 & 0x360] = "stat.bannerCleaned";
		strings[0x3f05 & 0x311] = "stat.brewingstandInteraction";
		strings[~0x68fd & 0xbca] = "stat.beaconInteraction";
		strings[0xb07 & 0x53c3] = "stat.dropperInspected";
		strings[~0x6cf0 & 0x4314] = "stat.hopperInspected";
		strings[0xb4d & 0x315] = "stat.dispenserInspected";
		strings[0x326 & ~0x78e8] = "stat.noteblockPlayed";
		strings[0x2727 & 0x38f] = "stat.noteblockTuned";
		strings[~0x7ce3 & 0x309] = "stat.flowerPotted";
		strings[~0x64b4 & 0x2399] = "stat.trappedChestTriggered";
		strings[0xb2a & 0x631e] = "stat.enderchestOpened";
		strings[0x70f & 0x4b1b] = "stat.itemEnchanted";
		strings[0x278c & 0x431c] = "stat.recordPlayed";
		strings[0x2f0d & 0x13ed] = "stat.furnaceInteraction";
		strings[0x3b0f & 0x74e] = "stat.craftingTableInteraction";
		strings[0x438f & 0x76f] = "stat.workbenchInteraction";
		strings[~0x30af & 0x23b1] = "stat.chestOpened";
		// The animation messages frame a value: "[Animation (" plus a name plus ") " gives, for
		// example, "[Animation (x) ".
		strings[~0x4ce6 & 0x4b51] = "There must be one duration per frame";
		strings[0x35b & ~0x6ce9] = "Invalid duration: ";
		strings[0x31f & 0x1b13] = "[Animation (";
		strings[0x796 & 0x2354] = ") ";
		strings[0x571d & 0x315] = "Removed selected resource pack {} because it's no longer compatible";
		strings[~0x7ce9 & 0x1377] = "Unable to recreate resourcepack folder, it exists but is not a directory: ";
		strings[0x3797 & 0x337] = "Unable to create resourcepack folder: ";
		strings[0x23b8 & 0x31c] = "Unable to recreate server resourcepack folder, it exists but is not a directory: ";
		strings[~0x34c2 & 0x75b] = "Unable to create server resourcepack folder: ";
		// Anchored at both ends, this accepts exactly 40 lower-case hex digits. Upper-case digits,
		// or 39 or 41 characters, fail.
		strings[~0x60a5 & 0x33b] = "^[a-f0-9]{40}$";
		strings[~0x7c60 & 0x33b] = "File ";
		strings[0x235f & ~0x3ce3] = " had wrong hash (expected ";
		strings[0x3bf & 0x6b1d] = ", found ";
		strings[0x71e & 0x3de] = "). Deleting it.";
		strings[0x31f & 0x4b1f] = " couldn't be hashed. Deleting it.";
		strings[~0x1c9f & 0x3a0] = "Deleting old server resource pack ";
		strings[~0x3896 & 0xb33] = "T";
		strings[~0x385d & 0xb7f] = "R";
		strings[0x2333 & 0x1b67] = "Q";
		// The scoreboard messages open a quote that a following piece closes: "The objective name
		// '" + name + "' is too long!".
		strings[0xff4 & ~0x7cd3] = "The objective name '";
		strings[~0x2cda & 0x2765] = "' is too long!";
		strings[0x32e & 0x4776] = "An objective with the name '";
		strings[~0x34d0 & 0x2767] = "' already exists!";
		strings[0x2baf & ~0x3cd7] = "The player name '";
		strings[0x32b & 0x1bbd] = "The team name '";
		strings[0x232a & 0xb2f] = "A team with the name '";
		strings[0x32b & ~0x6810] = "sidebar";
		strings[0x172d & 0xb3c] = "belowName";
		strings[0x477d & 0x2b2d] = "sidebar.team.";
		strings[0x36f & ~0x74c1] = "testforblocks";
		strings[0x13af & 0x32f] = "commands.compare.usage";
		strings[0x7371 & 0x73e] = "commands.compare.tooManyBlocks";
		strings[0x1773 & ~0x744e] = "commands.compare.failed";
		strings[0x332 & 0x772] = "commands.compare.success";
		strings[0x33b & 0x43b7] = "commands.compare.outOfWorld";
		strings[~0x1c8b & 0x3bd] = "textures/gui/container/crafting_table.png";
		strings[0x6735 & ~0x744a] = "Fortress";
		strings[0x737 & 0x133e] = "container.dropper";
		strings[0xbff & 0x5337] = "minecraft:dropper";
		strings[0x3378 & 0x47ba] = "STONE";
		strings[~0x5cc6 & 0x1f79] = "COBBLESTONE";
		strings[0x27bb & 0x4b3a] = "cobble";
		strings[0x233f & 0x5bfb] = "STONEBRICK";
		strings[~0x7cc3 & 0x1b3c] = "stone_brick";
		strings[0xbbd & 0x673d] = "MOSSY_STONEBRICK";
		strings[0x233e & 0x173e] = "mossy_brick";
		strings[0x33f & ~0x7880] = "mossybrick";
		strings[0x370 & ~0x5cbf] = "CRACKED_STONEBRICK";
		strings[0xb61 & 0x3c1] = "cracked_brick";
		strings[~0x74ac & 0x534a] = "crackedbrick";
		strings[0x2743 & ~0x7c28] = "CHISELED_STONEBRICK";
		strings[~0x4cbb & 0x744] = "chiseled_brick";
		strings[0x3b55 & 0x34d] = "chiseledbrick";
		// "TE(" and the "),” entry after it form brackets around inserted text, e.g. "TE(" + x +
		// ")," gives "TE(x),".
		strings[~0x4ca9 & 0x746] = "TE(";
		strings[0x5357 & 0xbc7] = "),";
		strings[0x634a & 0xbc9] = "mob.sheep.shear";
		strings[~0x20b6 & 0x23c9] = "ip";
		strings[~0x4b5 & 0x34a] = "icon";
		strings[0x35b & 0x34b] = "acceptTextures";
		strings[0x2bdd & 0x176e] = "MISC_TEXTURE";
		strings[0x234d & 0x76f] = "TERRAIN_TEXTURE";
		strings[0x176e & 0x35e] = "Unknown - ";
		strings[0x134f & 0x7df] = "Someone's been tampering with the universe!";
		strings[0x2350 & 0x4758] = "ENTITY_PARTICLE_TEXTURE";
		strings[0x773 & ~0x54a6] = "textures/environment/end_sky.png";
		strings[0xb56 & ~0x5c8d] = "textures/entity/end_portal.png";
		strings[~0x3cac & 0x1373] = "Profession";
		strings[0x175c & ~0x3ca9] = "Riches";
		strings[~0x24aa & 0x7dd] = "Career";
		strings[~0x7c09 & 0x1757] = "CareerLevel";
		strings[0xb57 & ~0x58a8] = "Willing";
		strings[~0x78a3 & 0x3bf8] = "Offers";
		strings[0x635f & 0x3d9] = "Inventory";
		strings[0x13df & ~0x14a5] = "mob.villager.haggle";
		strings[0x135b & 0xbdf] = "mob.villager.idle";
		strings[0x237c & ~0x7c23] = "mob.villager.hit";
		strings[0xb7d & 0x235d] = "mob.villager.death";
		strings[0x1f7e & 0x35f] = "mob.villager.yes";
		strings[~0x6ca0 & 0x27ff] = "mob.villager.no";
		strings[~0x80f & 0x361] = "farmer";
		strings[0x136d & ~0x789c] = "fisherman";
		strings[~0x7c15 & 0x5362] = "shepherd";
		strings[0x3be3 & 0x437b] = "fletcher";
		strings[0x4364 & 0x36c] = "librarian";
		strings[0x4b6f & ~0x480a] = "cleric";
		strings[0x3ee & ~0x7089] = "weapon";
		strings[0x4777 & ~0x7490] = "tool";
		strings[0x4fec & ~0x6c97] = "butcher";
		strings[0x7ff & 0x3369] = "entity.Villager.";
		strings[~0x5895 & 0x3eb] = "Name cannot be null";
		strings[0xf6b & 0x336b] = "Prefix cannot be null";
		strings[0x477c & 0xbec] = "minecraft:container";
		strings[0x76d & ~0x2492] = "minecraft:brewing_stand";
		strings[0x76e & ~0x4410] = "minecraft:crafting_table";
		strings[0x36f & ~0x3410] = "minecraft:enchanting_table";
		strings[0x1374 & 0x67f2] = "portal.trigger";
		strings[~0x3884 & 0x371] = "SelectorComponent{pattern='";
		strings[~0x640d & 0x237b] = ", siblings=";
		strings[0x37b & ~0x580c] = ", style=";
		strings[~0x740b & 0x3774] = "resourcePack.selected.title";
		strings[~0x4c80 & 0x4375] = "textures/gui/resource_packs.png";
		strings[0x4bf6 & 0x277e] = "assets/";
		strings[0x6777 & 0x377] = "LINUX";
		strings[0x6b7d & 0x137a] = "SOLARIS";
		strings[0x379 & ~0x3c82] = "WINDOWS";
		strings[0x4b7e & 0x77b] = "OSX";
		strings[0x437b & 0x77b] = "Modifier is already applied on this attribute!";
		strings[0x4b7d & 0x237c] = "item.comparator.name";
		strings[0x37d & 0xb7d] = "random.click";
		strings[0xf7f & ~0x7c81] = "mode";
		strings[0x33ff & 0xb7f] = "thirdperson";
		strings[0x2390 & ~0x2078] = "firstperson";
		strings[~0x76 & 0x387] = "gui";
		strings[~0x7c7d & 0x13f7] = "ground";
		strings[0x5f83 & 0x23b7] = "minecraft:blocks/planks_oak";
		strings[0x5384 & 0x27af] = "minecraft:blocks/obsidian";
		strings[~0x6828 & 0x4bad] = "minecraft:blocks/lava_still";
		strings[0x27c6 & ~0x3c79] = "minecraft:blocks/water_still";
		strings[0x3cf & ~0x2468] = "minecraft:blocks/soul_sand";
		strings[0x4bca & ~0x6877] = "minecraft:items/barrier";
		strings[0x23c9 & 0x39d] = "_leaves";
		strings[0x38a & ~0x4404] = "_wall";
		strings[0x4b8f & 0x39b] = "_double_slab";
		strings[0x33ac & ~0x7472] = "_slab";
		strings[~0x3460 & 0x178d] = "_wool";
		strings[~0x3870 & 0x23de] = "_carpet";
		strings[0x279f & ~0x3c70] = "_stained_hardened_clay";
		strings[~0x7c6e & 0x43f8] = "_stained_glass_pane";
		strings[~0x7c4e & 0x393] = "_stained_glass";
		strings[~0x544d & 0x39a] = "_monster_egg";
		strings[0x1bd7 & 0x4393] = "_log";
		strings[0x6b96 & 0x394] = "_planks";
		strings[0x23f5 & 0x539d] = "_sapling";
		strings[0x796 & 0x2bb6] = "textures/gui/widgets.png";
		strings[~0x5c68 & 0x4bb7] = "textures/entity/ghast/ghast.png";
		strings[0x179e & 0xbb8] = "textures/entity/ghast/ghast_shooting.png";
		strings[0x13df & 0x799] = "tile.piston.out";
		strings[0x479a & 0x1b9a] = "tile.piston.in";
		strings[0x23db & 0x79b] = "extended";
		strings[0x3bd & 0xb9e] = "Invalid forwards & up combination";
		strings[~0x7c62 & 0x39d] = "CONSTANT";
		strings[~0x6c21 & 0x239e] = "LINEAR";
		strings[0xb9f & 0x17bf] = "BEZIER";
		strings[0x4ff0 & 0x23a7] = "VarLong too big";
		// The length messages are built from pieces: the limit text, " > " between two numbers,
		// and " bytes encoded, max " in the size message.
		strings[0x23ab & ~0x6c4e] = "The received encoded string buffer length is longer than maximum allowed (";
		strings[0x3a3 & 0xbfa] = " > ";
		strings[0x13eb & ~0x7458] = "The received encoded string buffer length is less than zero! Weird string!";
		strings[0x3ac & 0x47a4] = "The received string length is longer than maximum allowed (";
		strings[0x2ba7 & 0x43a5] = "String too big (was ";
		strings[0x1ba6 & 0x3a6] = " bytes encoded, max ";
		strings[0x3a7 & 0x43ef] = "Features";
		strings[0x7a8 & ~0x3c51] = "Left";
		strings[0x23ab & 0x43ed] = "Delete";
		strings[0x3ab & ~0x2c55] = "Cancel";
		strings[0xbab & ~0x7c40] = "Create";
		strings[0x7ac & 0x43ed] = "survival";
		strings[0x3ad & 0xfed] = "selectWorld.newWorld";
		strings[~0x7c51 & 0x63ff] = "selectWorld.create";
		strings[0x17af & 0x3ff] = "selectWorld.gameMode";
		strings[0x53fb & 0xfb4] = "selectWorld.moreWorldOptions";
		strings[0x53b1 & ~0x7802] = "selectWorld.mapFeatures";
		strings[0x7b2 & 0x53b3] = "selectWorld.bonusItems";
		strings[0x27b3 & 0x3bf] = "selectWorld.mapType";
		strings[0xbbd & 0x3f4] = "selectWorld.allowCommands";
		strings[~0x7c40 & 0x73f5] = "selectWorld.customizeType";
		strings[0x17fe & ~0x7c49] = "World";
		strings[0x3bf & ~0x5c48] = "selectWorld.gameMode.";
		strings[~0x7805 & 0x1bb8] = ".line1";
		strings[0x3b9 & ~0x5406] = ".line2";
		strings[0x43bb & 0x13ba] = "options.on";
		strings[0x5fbb & 0x3fb] = "options.off";
		// The class matches one dot, one slash or one double quote. The dot needs no escape inside
		// brackets, and the one here is harmless.
		strings[0x13bc & ~0x7c43] = "[\\./\"]";
		strings[0x2bbd & 0x17bf] = "hardcore";
		strings[~0x3841 & 0x13be] = "creative";
		strings[0x3bbf & 0x47bf] = "spectator";
		strings[0x23c0 & 0x7ec] = "selectWorld.enterSeed";
		strings[~0x641a & 0x23c3] = "selectWorld.seedInfo";
		strings[0x13c2 & 0x4fc6] = "selectWorld.mapFeatures.info";
		strings[0x47cb & ~0x5c38] = "selectWorld.allowCommands.info";
		strings[0x73f4 & 0x3c4] = "selectWorld.enterName";
		strings[0x3f5 & 0xbc5] = "selectWorld.resultFolder";
		strings[0x23ee & 0x3d6] = "selectWorld.newWorld.copyOf";
		// CON, PRN, AUX, NUL, CLOCK$, COM1 to COM9 and LPT1 to LPT9 are device names that Windows
		// reserves, so a file can't be named after them.
		strings[0x47d7 & 0x13c7] = "CON";
		strings[0x67eb & 0xbcc] = "COM";
		strings[0x47c9 & 0x13df] = "PRN";
		strings[~0x7c35 & 0x23db] = "AUX";
		strings[~0x3434 & 0x3cb] = "CLOCK$";
		strings[~0x7c33 & 0x4bcd] = "NUL";
		strings[0x7df & ~0x1432] = "COM1";
		strings[0x3ce & 0x3fef] = "COM2";
		strings[~0x7c00 & 0xbcf] = "COM3";
		strings[0xfd3 & 0x43d0] = "COM4";
		strings[0x3d1 & ~0x640e] = "COM5";
		strings[0x77db & ~0x7c2d] = "COM6";
		strings[0x3d3 & 0x3db] = "COM7";
		strings[0x3d4 & 0x47fd] = "COM8";
		strings[~0x382a & 0xbd5] = "COM9";
		strings[0x3d7 & 0x7f6] = "LPT1";
		strings[0x47d7 & ~0x7420] = "LPT2";
		strings[0x27db & ~0x3423] = "LPT3";
		strings[0x2bdb & ~0x3c26] = "LPT4";
		strings[~0x25 & 0x3da] = "LPT5";
		strings[0x3db & 0x13df] = "LPT6";
		strings[0x5bdf & ~0x7823] = "LPT7";
		strings[0xbdd & 0x63ff] = "LPT8";
		strings[0xbde & 0x3de] = "LPT9";
		strings[0x1bdf & ~0x3c00] = "tp";
		strings[~0x7c1b & 0x57e9] = "commands.tp.usage";
		strings[0x3e5 & 0x17f1] = "commands.tp.success.coordinates";
		strings[0x43ea & ~0x7419] = "commands.tp.notSameDimension";
		strings[0x7e3 & ~0x7c1c] = "commands.tp.success";
		// Rail shape names come in upper-case and lower-case pairs, with the upper-case constant
		// first each time.
		strings[0xbe7 & ~0x6c1b] = "NORTH_SOUTH";
		strings[0x53ed & 0xbe5] = "north_south";
		strings[0x43f6 & ~0x7c11] = "EAST_WEST";
		strings[~0x6818 & 0xbe7] = "east_west";
		strings[0x73f8 & 0xbe8] = "ASCENDING_EAST";
		strings[~0x4406 & 0x43e9] = "ascending_east";
		strings[0x3eb & 0xbea] = "ASCENDING_WEST";
		strings[~0x5404 & 0x47ef] = "ascending_west";
		strings[0x53ee & 0x3ec] = "ASCENDING_NORTH";
		strings[0x3ed & 0x5fef] = "ascending_north";
		strings[0x47ee & ~0x5411] = "ASCENDING_SOUTH";
		strings[0x13ef & ~0x3810] = "ascending_south";
		strings[0x63fc & ~0x7c0c] = "SOUTH_EAST";
		strings[0x23fb & 0x1bf1] = "south_east";
		strings[0x5ffa & 0x3f7] = "SOUTH_WEST";
		strings[0x7f3 & ~0x1c00] = "south_west";
		strings[0x7f6 & ~0x340a] = "NORTH_WEST";
		strings[~0x740a & 0x43f7] = "north_west";
		strings[0x3f6 & 0x43f7] = "NORTH_EAST";
		strings[0x7bff & 0x3f7] = "north_east";
		// "min: " and ", max: " form a range text: "min: " + 1 + ", max: " + 5 gives "min: 1, max:
		// 5".
		strings[0x3f9 & 0x3f8] = "min: ";
		strings[0x3fd & ~0x3c06] = ", max: ";
		strings[~0x7405 & 0x27fb] = "Waypoints";
		strings[0x63fb & 0x7ff] = "Please avoid temperatures in the range 0.1 - 0.2 because of snow";
		// This message ends in ": " for the bad ID, and the next entry continues with ",
		// defaulting to 0 (Ocean)". Joined with 300, they give "Biome ID is out of bounds: 300,
		// defaulting to 0 (Ocean)".
		strings[~0x5400 & 0x13fc] = "Biome ID is out of bounds: ";
		strings[0x63fd & 0x1bfd] = ", defaulting to 0 (Ocean)";
		strings[0x43fe & 0x3fe] = "Ocean";
		// Worked: 0xbff is 0x800 + 0x3ff, and ~0x5c00 clears 0x800, leaving 0x3ff, slot 1023. That
		// is the last valid index for the 1024-slot array, so this assignment fills its final
		// slot.
		strings[~0x5c00 & 0xbff] = "Plains";
	}
}
