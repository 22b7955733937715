package unnamed;

/**
 * Memory figures for the start-up log.
 */
public class MemoryUtil {
    private MemoryUtil() {
    }

    /**
     * The most heap the game may use, in whole megabytes.
     */
    public static String getTotalMemoryText() {
        return String.valueOf(Runtime.getRuntime().maxMemory() / 1024L / 1024L);
    }
}
