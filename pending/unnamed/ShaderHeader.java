package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * The platform macros put into the header of every shader-pack program: one for the operating
 * system, one for the GL vendor and one for the renderer. Programs may test any of the names in
 * getMacroNames; the loader adds the ones a source mentions.
 */
public class ShaderHeader {
    private static final String PREFIX = "SHADER_";
    private static final String[] SYSTEMS = new String[] {"OS_OTHER", "OS_WINDOWS", "OS_MAC", "OS_LINUX", "OS_UNIX"};
    private static final String[] VENDORS = new String[] {"VENDOR_OTHER", "VENDOR_NVIDIA", "VENDOR_AMD", "VENDOR_INTEL", "VENDOR_MESA"};
    private static final String[] RENDERERS = new String[] {"RENDERER_OTHER", "RENDERER_GEFORCE", "RENDERER_RADEON", "RENDERER_INTEL", "RENDERER_MESA"};
    private static String[] macroNames;

    public static String getMacroPrefix() {
        return PREFIX;
    }

    /**
     * Every macro name a header can define (prefix included).
     */
    public static String[] getMacroNames() {
        if (macroNames == null) {
            List<String> names = Lists.newArrayList();

            for (String[] group : new String[][] {SYSTEMS, VENDORS, RENDERERS}) {
                for (String name : group) {
                    names.add(PREFIX + name);
                }
            }

            macroNames = names.toArray(new String[names.size()]);
        }

        return macroNames;
    }

    public static String getSystemDefine() {
        return PREFIX + SYSTEMS[SubScreen.detectOsType()];
    }

    public static String getVendorDefine() {
        String vendor = lower(GL11.glGetString(GL11.GL_VENDOR));
        int kind = vendor.contains("nvidia") ? 1 : (vendor.contains("amd") || vendor.contains("ati") ? 2 : (vendor.contains("intel") ? 3 : (vendor.contains("mesa") || vendor.contains("x.org") ? 4 : 0)));
        return PREFIX + VENDORS[kind];
    }

    public static String getRendererDefine() {
        String renderer = lower(GL11.glGetString(GL11.GL_RENDERER));
        int kind = renderer.contains("geforce") || renderer.contains("quadro") ? 1 : (renderer.contains("radeon") ? 2 : (renderer.contains("intel") ? 3 : (renderer.contains("mesa") || renderer.contains("llvmpipe") ? 4 : 0)));
        return PREFIX + RENDERERS[kind];
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase();
    }
}
