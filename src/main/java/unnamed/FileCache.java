/*
 * Manages one save folder on disk: a base folder named after the save, an entry subfolder that is
 * always created and a data subfolder created on request. The constructor writes the current time
 * to a stamp file, and closeSession reads it back to detect that the file has been rewritten
 * since. Level snapshots and metadata are written as a new file and then rotated so the previous
 * copy survives, and getLevelData reads the current copy before falling back to the old one.
 * Per-player tags live in the data folder under each player's UUID.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileCache implements CacheStorage, CacheSource
{
	private final File baseDir;
	/**
	 * Taken once when the instance is built; writeStamp stores it and closeSession compares the
	 * file against it, so a later instance on the same folder overwrites the file with its own
	 * value.
	 */
	private final long stamp = Clock.getCurrentMillis();
	private final String name;
	private final File dataDir;
	private final File entryDir;
	private static final Logger LOGGER = LogManager.getLogger();

	@Override
	public String[] getRequiredFiles()
	{
		// File.list gives null when the folder is missing or cannot be read, and that becomes an
		// empty array.
		String[] names = this.dataDir.list();
		if (names == null) {
			names = new String[0];
		}

		for (int i = 0; i < names.length; ++i) {
			// Names ending in the table's suffix lose their last four characters; all other names
			// are returned unchanged.
			if (names[i].endsWith(ColorPalette.strings[0x19fc & ~0x1c4a])) {
				names[i] = names[i].substring(0, names[i].length() - 4);
			}
		}

		return names;
	}

	@Override
	public String getSaveFolderName()
	{
		return this.name;
	}

	public FileCache(File parentDir, String name, boolean createDataDir)
	{
		this.baseDir = new File(parentDir, name);
		this.baseDir.mkdirs();
		this.dataDir = new File(this.baseDir, ColorPalette.strings[0x45bc & 0x2bad]);
		this.entryDir = new File(this.baseDir, DefaultStrings.strings[0x2397 & 0x15d7]);
		this.entryDir.mkdirs();
		this.name = name;
		if (createDataDir) {
			this.dataDir.mkdirs();
		}

		// Runs last, after the base folder exists; a write failure throws RuntimeException, so
		// construction fails when the stamp cannot be written.
		this.writeStamp();
	}

	@Override
	public CacheStorage getChunkStorage()
	{
		return this;
	}

	@Override
	public void closeSession()
	{
		try {
			try {
				File stampFile = new File(this.baseDir, ColorPalette.strings[0x31ad & 0x5bd]);
				DataInputStream stream = new DataInputStream(new FileInputStream(stampFile));

				try {
					// A mismatch means the stamp file was rewritten after this instance was
					// created, for example by a second FileCache on the same folder.
					if (stream.readLong() != this.stamp) {
						throw new LoadException(ColorPalette.strings[~0x7e50 & 0x2baf]);
					}
				} finally {
					stream.close();
				}

			} catch (IOException e) {
				throw new LoadException(ColorPalette.strings[~0x5841 & 0x41ae]);
			}
		} catch (Throwable thrown) {
			// Whatever was thrown, including a LoadException from either branch, leaves through
			// rethrowUnchecked without being wrapped.
			throw rethrowUnchecked(thrown);
		}
	}

	@Override
	public void saveSnapshot(PlayerData info, CompoundTag extra)
	{
		CompoundTag dataTag = info.toTag(extra);
		CompoundTag rootTag = new CompoundTag();
		rootTag.put(NbtKeysW.strings[0x3f5 & 0x11fc], dataTag);

		try {
			File newFile = new File(this.baseDir, ColorPalette.strings[~0x2a49 & 0x3b2]);
			File oldFile = new File(this.baseDir, ColorPalette.strings[0x15b7 & 0x61b1]);
			File currentFile = new File(this.baseDir, StringTable.strings[0x2fe & ~0x55a9]);
			// The tag goes to the new file first, so a failure here leaves the current and old
			// files untouched.
			StructureFileIO.writeCompressed(rootTag, new FileOutputStream(newFile));
			if (oldFile.exists()) {
				oldFile.delete();
			}

			// Rotation order: drop the old copy, move current to old, then move new to current.
			// Each exists/delete step removes a file whose rename failed, and any exception is
			// only printed, so callers never see an error.
			currentFile.renameTo(oldFile);
			if (currentFile.exists()) {
				currentFile.delete();
			}

			newFile.renameTo(currentFile);
			if (newFile.exists()) {
				newFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public File getWorldDirectory()
	{
		return this.baseDir;
	}

	private void writeStamp()
	{
		try {
			File stampFile = new File(this.baseDir, ColorPalette.strings[0x29ed & 0x51af]);
			DataOutputStream stream = new DataOutputStream(new FileOutputStream(stampFile));

			try {
				stream.writeLong(this.stamp);
			} finally {
				stream.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(ColorPalette.strings[0x31ae & 0xdbe]);
		}
	}

	@Override
	public File getFile(String entryName)
	{
		// Only builds the path inside the entry folder; nothing is created or checked.
		return new File(this.entryDir, entryName + ColorPalette.strings[~0x5e4a & 0x41b4]);
	}

	@Override
	public void storeMeta(PlayerData info)
	{
		CompoundTag dataTag = info.toExtraTag();
		CompoundTag rootTag = new CompoundTag();
		rootTag.put(NbtKeysW.strings[0x13f4 & 0xdf6], dataTag);

		try {
			File newFile = new File(this.baseDir, ColorPalette.strings[0x3b3 & ~0x7201]);
			File oldFile = new File(this.baseDir, ColorPalette.strings[0x43bb & ~0x7a4e]);
			File currentFile = new File(this.baseDir, StringTable.strings[0x276 & 0x325f]);
			StructureFileIO.writeCompressed(rootTag, new FileOutputStream(newFile));
			if (oldFile.exists()) {
				oldFile.delete();
			}

			currentFile.renameTo(oldFile);
			if (currentFile.exists()) {
				currentFile.delete();
			}

			newFile.renameTo(currentFile);
			if (newFile.exists()) {
				newFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public PlayerData getLevelData()
	{
		// The current file is preferred; if reading or parsing it fails, the error is printed and
		// the old copy is tried.
		File currentFile = new File(this.baseDir, StringTable.strings[0x7276 & 0xe56]);
		if (currentFile.exists()) {
			try {
				CompoundTag rootTag = StructureFileIO.readCompressed(new FileInputStream(currentFile));
				CompoundTag dataTag = rootTag.getCompound(NbtKeysW.strings[0x3f4 & 0x11fc]);
				return new PlayerData(dataTag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Fall back to the previous copy
		File oldFile = new File(this.baseDir, ColorPalette.strings[~0x6e4e & 0x1b7]);
		if (oldFile.exists()) {
			try {
				CompoundTag rootTag = StructureFileIO.readCompressed(new FileInputStream(oldFile));
				CompoundTag dataTag = rootTag.getCompound(NbtKeysW.strings[~0x660b & 0x5f6]);
				return new PlayerData(dataTag);
			} catch (Exception e) {
				e.printStackTrace();
				// Null when the old copy is unreadable as well, just as when it is missing.
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public void saveAll()
	{
	}

	@Override
	public void saveEntry(EntityPlayer player)
	{
		try {
			CompoundTag tag = new CompoundTag();
			player.writeToNBT(tag);
			// Written under a temporary name and renamed over the target after the target's
			// previous copy is deleted; any failure is only logged with the player's name.
			File tempFile = new File(this.dataDir, player.getUniqueId().toString() + ColorPalette.strings[0x27fb & 0x9b3]);
			File targetFile = new File(this.dataDir, player.getUniqueId().toString() + ColorPalette.strings[~0x7e0a & 0x21b4]);
			StructureFileIO.writeCompressed(tag, new FileOutputStream(tempFile));
			if (targetFile.exists()) {
				targetFile.delete();
			}

			tempFile.renameTo(targetFile);
		} catch (Exception e) {
			LOGGER.warn(ColorPalette.strings[0x11bd & ~0x564a] + player.getName());
		}

	}

	@Override
	public Loader newLoader(LoadRequest req)
	{
		// Always throws; this storage builds no loaders.
		throw new RuntimeException(ColorPalette.strings[0x1b2 & ~0x604f]);
	}

	@Override
	public CompoundTag loadEntry(EntityPlayer player)
	{
		CompoundTag tag = null;

		try {
			File entry = new File(this.dataDir, player.getUniqueId().toString() + ColorPalette.strings[0x55be & 0x3b5]);
			// A missing entry is not an error: tag stays null and the player is left unchanged.
			if (entry.exists() && entry.isFile()) {
				tag = StructureFileIO.readCompressed(new FileInputStream(entry));
			}
		} catch (Exception e) {
			LOGGER.warn(ColorPalette.strings[0x71b6 & ~0x7e09] + player.getName());
		}

		if (tag != null) {
			// The loaded tag is applied to the player before it is returned.
			player.readFromNBT(tag);
		}

		return tag;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast to the type parameter is unchecked and erased, so no cast runs and the original
		// Throwable is thrown unwrapped; the RuntimeException return type lets callers write throw
		// rethrowUnchecked(...).
		throw (T) thrown;
	}
}
