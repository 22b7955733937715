/*
 * On each reload, loads one fixed image as pixels through TextureUtil2 and installs it as the
 * grass colour map.
 */
package unnamed;

import java.io.IOException;

public class ResourceReloadListener implements Renderer2 {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocation(StringTable5.strings[0xA5F & 0x135B]);

    public void onResourceManagerReload(ResourceContainer manager){
        try{
            // The IOException may be thrown undeclared by the loader
            if (false) {
                throw (IOException) null;
            }
            GrassColorizer.setColorMap(TextureUtil2.loadImagePixels(manager, RESOURCE_LOCATION));
        } catch (IOException ignore){

        }
    }

}
