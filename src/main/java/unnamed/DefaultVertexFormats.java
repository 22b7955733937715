package unnamed;

/** The vertex layouts the renderers build their buffers with. */
public class DefaultVertexFormats
{
    public static final VertexElement POSITION_3F = new VertexElement(0, ElementType.FLOAT, ElementUsage.POSITION, 3);
    public static final VertexElement COLOR_4UB = new VertexElement(0, ElementType.UBYTE, ElementUsage.COLOR, 4);
    public static final VertexElement TEX_2F = new VertexElement(0, ElementType.FLOAT, ElementUsage.UV, 2);
    public static final VertexElement TEX_2S = new VertexElement(1, ElementType.SHORT, ElementUsage.UV, 2);
    public static final VertexElement NORMAL_3B = new VertexElement(0, ElementType.BYTE, ElementUsage.NORMAL, 3);
    public static final VertexElement PADDING_1B = new VertexElement(0, ElementType.BYTE, ElementUsage.PADDING, 1);

    /** Block faces: position, colour, texture and lightmap coordinates (unit 1). */
    public static final VertexFormat BLOCK = new VertexFormat().add(POSITION_3F).add(COLOR_4UB).add(TEX_2F).add(TEX_2S);
    /** Item faces: position, colour, texture coordinates and a normal padded to four bytes. */
    public static final VertexFormat ITEM = new VertexFormat().add(POSITION_3F).add(COLOR_4UB).add(TEX_2F).add(NORMAL_3B).add(PADDING_1B);
    public static final VertexFormat PARTICLE_POSITION_TEX_COLOR_LMAP = new VertexFormat().add(POSITION_3F).add(TEX_2F).add(COLOR_4UB).add(TEX_2S);
    public static final VertexFormat POSITION = new VertexFormat().add(POSITION_3F);
    public static final VertexFormat POSITION_COLOR = new VertexFormat().add(POSITION_3F).add(COLOR_4UB);
    public static final VertexFormat POSITION_TEX = new VertexFormat().add(POSITION_3F).add(TEX_2F);
    public static final VertexFormat POSITION_NORMAL = new VertexFormat().add(POSITION_3F).add(NORMAL_3B).add(PADDING_1B);
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat().add(POSITION_3F).add(TEX_2F).add(COLOR_4UB);
    public static final VertexFormat POSITION_TEX_NORMAL = new VertexFormat().add(POSITION_3F).add(TEX_2F).add(NORMAL_3B).add(PADDING_1B);
    public static final VertexFormat POSITION_TEX_COLOR_NORMAL = new VertexFormat().add(POSITION_3F).add(TEX_2F).add(COLOR_4UB).add(NORMAL_3B).add(PADDING_1B);
}
