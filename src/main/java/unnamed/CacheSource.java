package unnamed;

import java.io.File;

/**
 * Gives access to one save's folder, files, level data and per-player storage.
 */
public interface CacheSource {


    void storeMeta(PlayerData levelData);

    CacheStorage getChunkStorage();

    void saveAll();


    File getWorldDirectory();

    void closeSession();


    String getSaveFolderName();

    Loader newLoader(LoadRequest request);

    File getFile(String string);


    void saveSnapshot(PlayerData levelData, CompoundTag snapshot);

    PlayerData getLevelData();
}
