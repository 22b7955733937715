/*
 * Owns one preallocated VertexBuilder per block render layer, indexed by enum ordinal. SOLID gets
 * 2097152, TRANSLUCENT 262144 and both cutout layers 131072. Any other layer constant has no
 * buffer, so getBuffer returns null for it.
 */
package unnamed;

public class RenderBufferMap
{
    private final VertexBuilder[] renderLayerBuffers = new VertexBuilder[EnumBlockRenderType.values().length];

    public VertexBuilder getBuffer(int layerIndex)
    {
        return renderLayerBuffers[layerIndex];
    }

   public RenderBufferMap() {
      this.renderLayerBuffers[EnumBlockRenderType.SOLID.ordinal()] = new VertexBuilder(2097152);
      this.renderLayerBuffers[EnumBlockRenderType.CUTOUT.ordinal()] = new VertexBuilder(131072);
      this.renderLayerBuffers[EnumBlockRenderType.CUTOUT_MIPPED.ordinal()] = new VertexBuilder(131072);
      this.renderLayerBuffers[EnumBlockRenderType.TRANSLUCENT.ordinal()] = new VertexBuilder(262144);
   }

   public VertexBuilder getBuffer(EnumBlockRenderType blockRenderLayer) {
      return this.renderLayerBuffers[blockRenderLayer.ordinal()];
   }
}
