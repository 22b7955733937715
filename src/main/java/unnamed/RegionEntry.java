package unnamed;

/**
 * One player of the sample list in a server's status answer, as Gson reads it.
 */
public class RegionEntry {
    private String name;
    private String id;

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }
}
