/*
 * Holds a lazily created GL texture name and its filter state for concrete textures.
 * getGlTextureId creates the name on first use, and applyFilter binds it and sets the min and mag
 * filters. releaseTexture deletes the name so that the next call creates a fresh one.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class BaseTexture implements Texture {

    protected int glTextureId = -1;
    protected boolean mipmap;
    protected boolean blur;
    protected boolean savedMipmap;
    public IntVector3 metadata;
    protected boolean savedBlur;

    @Override
    public void reapplyFilter() {
        // Restores the pair saved by the latest setFilter, so it undoes only one call.
        this.applyFilter(this.savedBlur, this.savedMipmap);
    }

    @Override
    public IntVector3 getMetadata() {
        return TextureUtil3.getOrCreateIds(this);
    }

    @Override
    public void setFilter(boolean blurIn, boolean mipmapIn) {
        this.savedBlur = this.blur;
        this.savedMipmap = this.mipmap;
        this.applyFilter(blurIn, mipmapIn);
    }

    @Override
    public int getGlTextureId() {
        // -1 marks that no name exists yet, both at the start and after releaseTexture.
        if (this.glTextureId == -1) {
            this.glTextureId = TextureUtil2.generateTexture();
        }

        return this.glTextureId;
    }

    public void applyFilter(boolean blurIn, boolean mipmapIn) {
        this.blur = blurIn;
        this.mipmap = mipmapIn;
        int i;
        int j;
        // Blur picks one filter pair and no blur the other; mipmapIn changes only the minification
        // value, never the magnification one.
        if (blurIn) {
            i = mipmapIn ? 9987 : 9729;
            j = 9729;
        } else {
            i = mipmapIn ? 9986 : 9728;
            j = 9728;
        }

        GlStateManager.bindTexture(this.getGlTextureId());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, i);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, j);
    }

    public void releaseTexture() {
        TextureUtil3.deleteGlTexture(this, this.glTextureId);
        if (this.glTextureId != -1) {
            TextureUtil2.deleteTexture(this.glTextureId);
            this.glTextureId = -1;
        }
    }
}
