/*
 * On each reload, loads one fixed image as pixels through TextureUtil2 and installs it as the
 * foliage colour map.
 */
package unnamed;

import java.io.IOException;

public class SecondaryReloadListener implements Renderer2 {

    private static final ResourceLocation SECONDARY_LOCATION = new ResourceLocation(BlockStrings.strings[0x61A & ~0x6D65]);


    public void onResourceManagerReload(ResourceContainer manager) {
        try{
            // The IOException may be thrown undeclared by the loader
            if (false) {
                throw (IOException) null;
            }
            FoliageColorizer.setColorMap(TextureUtil2.loadImagePixels(manager, SECONDARY_LOCATION));
        } catch (IOException ignore){
        }
    }

}
