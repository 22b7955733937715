package unnamed;

/**
 * A sound by name. The project plays its sounds by name strings; this carries one such name.
 */
public class SoundEvent {
    /**
     * The spider's idle sound. Its name is not among the project's tables, so it holds a
     * placeholder.
     */
    public static final SoundEvent ENTITY_SPIDER_AMBIENT = new SoundEvent("'SoundEvent.ENTITY_SPIDER_AMBIENT'");
    private final String name;

    public SoundEvent(String name) {
        this.name = name;
    }
}
