package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Saves are subfolders of saveDirectory. This format never converts or loads old saves.
 */
public class FolderSaveFormat implements SaveFormat {

    private static final Logger logger = LogManager.getLogger();
    protected final File saveDirectory;

    @Override
    public CacheSource createSaveHandler(String saveName, boolean sync) {

        return new FileCache(this.saveDirectory, saveName, sync);
    }

    @Override
    public boolean needsConversion(String saveName) {

        return false;
    }

    /**
     * Only the name stored inside the level file changes, and the folder keeps its name. If the
     * folder or the file is missing, nothing happens.
     */
    @Override
    public void renameSave(String saveName, String newName) {

        File cachefile = new File(this.saveDirectory, saveName);

        if (cachefile.exists()) {
            File cachefile1 = new File(cachefile, StringTable.strings[598]);

            if (cachefile1.exists()) {

                try {

                    CompoundTag nbtcompound = StructureFileIO.readCompressed(new FileInputStream(cachefile1));
                    CompoundTag nbtcompound1 = nbtcompound.getCompound(StringTable4.strings[500]);
                    nbtcompound1.putString(NbtKeysT.strings[895], newName);
                    StructureFileIO.writeCompressed(nbtcompound, new FileOutputStream(cachefile1));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean isSaveDirectory(String saveName) {

        return (new File(this.saveDirectory, saveName)).isDirectory();
    }

    /**
     * Returns false if the name already exists. Otherwise it makes the directory and removes it
     * again, so a true result leaves nothing on disk.
     */
    @Override
    public boolean createSaveDirectory(String s) {
        File file = new File(this.saveDirectory, s);
        if (file.exists()) {
            return false;
        } else {
            try {
                file.mkdir();
                file.delete();
                return true;
            } catch (Throwable throwable) {
                logger.warn(ColorPalette.strings[642], throwable);
                return false;
            }

        }

    }

    /**
     * Tries the main level file first, then a second file if the first is missing or fails to
     * read. Returns null when the folder is missing or neither file can be read.
     */
    @Override
    public PlayerData readLevelData(String saveName) {

        File cachefile = new File(this.saveDirectory, saveName);

        if (!cachefile.exists()) {

            return null;
        }

        File cachefile1 = new File(cachefile, StringTable.strings[598]);

        if (cachefile1.exists()) {

            try {

                CompoundTag nbtcompound = StructureFileIO.readCompressed(new FileInputStream(cachefile1)).getCompound(StringTable4.strings[500]);
                return new PlayerData(nbtcompound);
            } catch (Exception exception) {
                logger.error(ColorPalette.strings[641] + cachefile1, exception);
            }
        }

        cachefile1 = new File(cachefile, ColorPalette.strings[433]);


        if (cachefile1.exists()) {

            try {

                CompoundTag nbtcompound1 = StructureFileIO.readCompressed(new FileInputStream(cachefile1)).getCompound(StringTable4.strings[500]);
                return new PlayerData(nbtcompound1);
            } catch (Exception exception1) {
                logger.error(ColorPalette.strings[641] + cachefile1, exception1);
            }
        }

        return null;
    }

    @Override
    public boolean isConvertible(String s) {

        return false;
    }

    @Override
    public List<SaveSummary> getSaveList() {

        List<SaveSummary> list = Lists.newArrayList();

        // Only five fixed names, numbered 1 to 5, are checked; other folders are never listed.
        for (int i = 0; i < 5; ++i) {

            String s = DataStrings.strings[950] + (i + 1);
            PlayerData worldinfo = this.readLevelData(s);

            if (worldinfo != null) {

                list.add(new SaveSummary(s, FieldStrings.strings[16], worldinfo.getLastLogin(), worldinfo.getBalance(), worldinfo.getPlatform(), false, worldinfo.isSneaking(), worldinfo.isAdmin()));
            }
        }

        return list;
    }

    @Override
    public boolean canLoad(String s, ScreenWriter iprogressupdate) {

        return false;
    }

    /**
     * Works depth first: a directory's contents are deleted before the directory itself. It stops
     * and returns false at the first failure.
     */
    protected static boolean deleteRecursive(File[] cachefile) {

        for (int i = 0; i < cachefile.length; ++i) {

            File cachefile1 = cachefile[i];
            logger.debug(ColorPalette.strings[646] + cachefile1);

            if (cachefile1.isDirectory() && !deleteRecursive(cachefile1.listFiles())) {

                logger.warn(ColorPalette.strings[647] + cachefile1);
                return false;
            }

            if (!cachefile1.delete()) {

                logger.warn(ColorPalette.strings[648] + cachefile1);
                return false;
            }
        }

        return true;
    }

    /**
     * A save that does not exist counts as deleted.
     */
    @Override
    public boolean deleteSave(String saveName) {

        File cachefile = new File(this.saveDirectory, saveName);

        if (!cachefile.exists()) {

            return true;
        } else {

            logger.info(ColorPalette.strings[643] + saveName);

            // Deleting is retried a few times, waiting in between
            for (int i = 1; i <= 5; ++i) {

                logger.info(ColorPalette.strings[644] + i + FieldStrings.strings[251]);

                if (deleteRecursive(cachefile.listFiles())) {

                    break;
                }

                logger.warn(ColorPalette.strings[645]);

                // There is no wait after the last attempt.
                if (i < 5) {

                    try {

                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }

                }

            }

            // The result depends only on removing the top folder, and that fails if any contents
            // remain.
            return cachefile.delete();
        }
    }

    @Override
    public void flush() {

    }

    @Override
    public String getFormatName() {

        return ColorPalette.strings[640];
    }

    /**
     * Creates the base folder and any missing parents.
     */
    public FolderSaveFormat(File file) {

        if (!file.exists()) {
            file.mkdirs();
        }

        this.saveDirectory = file;
    }
}
