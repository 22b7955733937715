package unnamed;

/**
 * Name of a resource or registry entry: a namespace and a path, written "namespace:path". Without
 * a colon the default namespace is used. Both parts are kept lower case.
 */
public class ResourceLocation {
    /**
     * The default namespace is the first domain of the built-in resource pack
     * (ClasspathResourcePack.DEFAULT_DOMAINS), which serves every location written without one.
     */
    private static final String DEFAULT_NAMESPACE = ContainerKeys.strings[0x65E & 0x3A4E];

    protected final String namespace;
    protected final String path;

    /**
     * names[0] is the namespace (the default when empty or null), names[1] the path.
     */
    protected ResourceLocation(int unused, String... names) {
        this.namespace = names[0] == null || names[0].isEmpty() ? DEFAULT_NAMESPACE : names[0].toLowerCase();
        this.path = names[1].toLowerCase();
    }

    public ResourceLocation(String location) {
        this(0, splitNamespace(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(0, namespace, path);
    }

    /**
     * Splits at the first colon into namespace and path. No colon, or a colon in the first place,
     * leaves the namespace null so that the default applies.
     */
    protected static String[] splitNamespace(String location) {
        String[] names = new String[] {null, location};
        int colon = location.indexOf(':');
        if (colon >= 0) {
            names[1] = location.substring(colon + 1, location.length());
            if (colon > 0) {
                names[0] = location.substring(0, colon);
            }
        }

        return names;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ':' + this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResourceLocation)) {
            return false;
        } else {
            ResourceLocation location = (ResourceLocation)other;
            return this.namespace.equals(location.namespace) && this.path.equals(location.path);
        }
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }
}
