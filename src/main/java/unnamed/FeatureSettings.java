package unnamed;

/**
 * The kinds of small flower. Each belongs to one of the two flower blocks (its group) and is
 * stored there under its meta; the blocks offer only the kinds of their own group. Variant names
 * are not in the project's tables, so each kind has a distinct placeholder name.
 */
public enum FeatureSettings implements Named {
    DANDELION(VariantGroup.YELLOW, 0),
    POPPY(VariantGroup.RED, 0),
    BLUE_ORCHID(VariantGroup.RED, 1),
    ALLIUM(VariantGroup.RED, 2),
    HOUSTONIA(VariantGroup.RED, 3),
    RED_TULIP(VariantGroup.RED, 4),
    ORANGE_TULIP(VariantGroup.RED, 5),
    WHITE_TULIP(VariantGroup.RED, 6),
    PINK_TULIP(VariantGroup.RED, 7),
    OXEYE_DAISY(VariantGroup.RED, 8);

    private final VariantGroup group;
    private final int meta;

    private FeatureSettings(VariantGroup group, int meta) {
        this.group = group;
        this.meta = meta;
    }

    public VariantGroup getVariant() {
        return this.group;
    }

    public int getMeta() {
        return this.meta;
    }

    @Override
    public String getName() {
        return "'FeatureSettings." + this.name() + "'";
    }

    /** The kinds of the group, in meta order. */
    public static FeatureSettings[] forGroup(VariantGroup group) {
        int count = 0;
        for (FeatureSettings kind : values()) {
            if (kind.group == group) {
                ++count;
            }
        }

        FeatureSettings[] kinds = new FeatureSettings[count];
        int i = 0;
        for (FeatureSettings kind : values()) {
            if (kind.group == group) {
                kinds[i++] = kind;
            }
        }

        return kinds;
    }

    /** The kind of the group with this meta; a meta the group lacks gives its first kind. */
    public static FeatureSettings forGroupAndMeta(VariantGroup group, int meta) {
        FeatureSettings[] kinds = forGroup(group);
        return meta >= 0 && meta < kinds.length ? kinds[meta] : kinds[0];
    }
}
