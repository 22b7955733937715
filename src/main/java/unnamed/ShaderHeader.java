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
    private static final String PREFIX = "'ShaderHeader.PREFIX'";
    private static final String[] SYSTEMS = new String[] {"'ShaderHeader.SYSTEMS.0'", "'ShaderHeader.SYSTEMS.1'", "'ShaderHeader.SYSTEMS.2'", "'ShaderHeader.SYSTEMS.3'", "'ShaderHeader.SYSTEMS.4'"};
    private static final String[] VENDORS = new String[] {"'ShaderHeader.VENDORS.0'", "'ShaderHeader.VENDORS.1'", "'ShaderHeader.VENDORS.2'", "'ShaderHeader.VENDORS.3'", "'ShaderHeader.VENDORS.4'"};
    private static final String[] RENDERERS = new String[] {"'ShaderHeader.RENDERERS.0'", "'ShaderHeader.RENDERERS.1'", "'ShaderHeader.RENDERERS.2'", "'ShaderHeader.RENDERERS.3'", "'ShaderHeader.RENDERERS.4'"};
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
        int kind = vendor.contains("'ShaderHeader.vendorMark1'") ? 1 : (vendor.contains("'ShaderHeader.vendorMark2'") || vendor.contains("'ShaderHeader.vendorMark2b'") ? 2 : (vendor.contains("'ShaderHeader.vendorMark3'") ? 3 : (vendor.contains("'ShaderHeader.vendorMark4'") || vendor.contains("'ShaderHeader.vendorMark4b'") ? 4 : 0)));
        return PREFIX + VENDORS[kind];
    }

    public static String getRendererDefine() {
        String renderer = lower(GL11.glGetString(GL11.GL_RENDERER));
        int kind = renderer.contains("'ShaderHeader.rendererMark1'") || renderer.contains("'ShaderHeader.rendererMark1b'") ? 1 : (renderer.contains("'ShaderHeader.rendererMark2'") ? 2 : (renderer.contains("'ShaderHeader.rendererMark3'") ? 3 : (renderer.contains("'ShaderHeader.rendererMark4'") || renderer.contains("'ShaderHeader.rendererMark4b'") ? 4 : 0)));
        return PREFIX + RENDERERS[kind];
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase();
    }
}
