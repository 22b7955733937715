/*
 * Caches one MapTexture per map name, creating it on the first draw or update and deleting every
 * registered texture on release.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class MapTextureCache {
    static final ResourceLocation MAP_BACKGROUND = new ResourceLocation(ContainerKeys.strings[0x2dad & ~0x7e58]);
    final TextureManager textureManager;
    private final Map<String, MapTexture> textures = Maps.newHashMap();

    private MapTexture getOrCreate(ChunkTarget mapData) {
        // The cache is keyed only by name, so a later ChunkTarget with the same name reuses the
        // texture built from the first one's data.
        MapTexture texture = textures.get(mapData.name);
        if (texture == null) {
            texture = new MapTexture(this, mapData);
            textures.put(mapData.name, texture);
        }
        return texture;
    }

    public MapTextureCache(TextureManager textureManager) {
        this.textureManager = textureManager;
    }

    public void releaseTextures() {
        for (MapTexture texture : textures.values()) {
            textureManager.deleteTexture(texture.texture);
        }
        // Any later draw or update creates the textures again from scratch.
        textures.clear();
    }

    /**
     * A map drawn before any updateMap shows a blank texture.
     */
    public void drawMap(ChunkTarget mapData, boolean onlyVisible) {
        MapTexture texture = getOrCreate(mapData);
        texture.draw(onlyVisible);
    }

    public void updateMap(ChunkTarget mapData) {
        MapTexture texture = getOrCreate(mapData);
        texture.updatePixels();
    }
}
