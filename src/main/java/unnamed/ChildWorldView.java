package unnamed;

/**
 * A world that takes its map storage and scoreboard from the parent, sees the parent's world info
 * through a read-only view, and copies every change to the parent's world border onto its own border.
 */
public class ChildWorldView extends WorldServer {
    private final WorldServer parent;
    public ChildWorldView(Clock timer, CacheSource saveHandler, int dimension,
                          WorldServer parent, SectionProfiler profiler) {
        super(
            timer,
            saveHandler,
            new ForwardingWorldInfo(parent.getWorldInfo()),
            dimension,
            profiler);

        this.parent = parent;

        // The listener is registered on the parent's border, so later border changes made on the
        // parent also reach this world.
        parent.getWorldBorder().addListener(new ChildWorldListener(this));
    }

    @Override
    protected void syncWorldSettings() {
        // intentionally empty
    }

    @Override
    public World initWorld() {
        // load from the parent
        this.mapStorage = this.parent.getMapStorage();
        this.scoreboard = this.parent.getScoreboard();

        VillageCollection collection;
        String s = VillageCollection.getStorageName(this.provider);
        collection = (VillageCollection)this.mapStorage.loadData(VillageCollection.class, s);

        // If no village data is stored under this name, a new collection is created and registered
        // so that it is saved with the map storage.
        if (collection == null) {
            this.villageCollection = new VillageCollection(this);
            this.mapStorage.setData(s, this.villageCollection);
        } else {
            this.villageCollection = collection;
            this.villageCollection.setWorld(this);
        }

        return this;
    }
}
