package unnamed;

import java.util.List;

/**
 * Lists, reads, renames and deletes saves by name, and opens a handler for a single save.
 */
public interface SaveFormat {
    boolean createSaveDirectory(String string);

    List<SaveSummary> getSaveList();

    boolean isConvertible(String saveName);

    boolean canLoad(String saveName, ScreenWriter writer);

    boolean needsConversion(String saveName);

    boolean isSaveDirectory(String saveName);

    void flush();

    PlayerData readLevelData(String saveName);


    String getFormatName();

    void renameSave(String saveName, String string);

    CacheSource createSaveHandler(String saveName, boolean sync);


    boolean deleteSave(String saveName);


}
