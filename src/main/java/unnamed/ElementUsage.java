package unnamed;

/** What a vertex element feeds: VertexRenderer binds each usage to its client array; PADDING is skipped. */
public enum ElementUsage
{
    POSITION,
    NORMAL,
    COLOR,
    UV,
    PADDING;
}
