package unnamed;

/**
 * A client data file the add-on keeps between runs. ModuleGroup loads every file when the add-on
 * starts and saves it again when the client shuts down.
 */
public interface DataFile {
    void load();

    void save();
}
