/*
 * Stores up to 32 by 32 chunks in one file of 4096-byte sectors. Sector 0 holds one int per chunk,
 * with the start sector in the upper bits and the sector count in the low 8 bits. Sector 1 holds
 * one save time per chunk, and chunk data follows as a 4-byte length, a version byte and the
 * compressed bytes. The constructor reads both tables and rebuilds sectorFree, the in-memory map
 * of used sectors, which writeChunk consults to reuse, relocate or append a chunk's sectors and
 * keeps in step with the header.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
    private RandomAccessFile regionFile;
    private static final byte[] emptySector;
    private long lastModified;
    private List<Boolean> sectorFree;
    private final int[] sectorTimestamps;
    private final int[] sectorOffsets;

    private void setOffset(int chunkX, int chunkZ, int offset) throws IOException {
        // Chunk (x, z) uses slot x + z * 32, so its offset sits at byte 4 * slot of the file, and
        // the in-memory copy is updated together with the header.
        this.sectorOffsets[chunkX + chunkZ * 32] = offset;
        this.regionFile.seek((chunkX + chunkZ * 32) * 4);
        this.regionFile.writeInt(offset);
    }

    public void close() throws IOException {
        if (this.regionFile != null) {
            this.regionFile.close();
        }
    }

    public DataOutputStream getOutputStream(int chunkX, int chunkZ) {
        // Nothing reaches the file until the returned stream is closed: closing finishes the
        // deflate stream and closes ChunkOutputBuffer, which calls writeChunk. Coordinates outside
        // 0..31 give null.
        return this.isOutOfBounds(chunkX, chunkZ) ? null
                : new DataOutputStream(new DeflaterOutputStream(new ChunkOutputBuffer(this, chunkX, chunkZ)));
    }

    private void setTimestamp(int chunkX, int chunkZ, int timestamp) throws IOException {
        this.sectorTimestamps[chunkX + chunkZ * 32] = timestamp;
        // Timestamps follow the offset table, at byte 4096 + 4 * slot.
        this.regionFile.seek(4096 + (chunkX + chunkZ * 32) * 4);
        this.regionFile.writeInt(timestamp);
    }

    public RegionFile(File file1) {
        this.sectorOffsets = new int[1024];
        this.sectorTimestamps = new int[1024];
        try {
            if (file1.exists()) {
                this.lastModified = file1.lastModified();
            }
            this.regionFile = new RandomAccessFile(file1, StringTable4.strings[0x17e7 & 0x266]);
            // A file shorter than one sector gets two zeroed sectors of 1024 ints each: an empty
            // offset table and an empty timestamp table.
            if (this.regionFile.length() < 4096L) {
                for (int i = 0; i < 1024; ++i) {
                    this.regionFile.writeInt(0);
                }
                for (int i = 0; i < 1024; ++i) {
                    this.regionFile.writeInt(0);
                }
            }
            // Pads a partial last sector with zeros so the length is a whole number of sectors; a
            // length of 8200 is 8 bytes into its third sector and gets 4088 more.
            if ((this.regionFile.length() & 4095L) != 0L) {
                this.regionFile.seek(this.regionFile.length());
                for (long i = this.regionFile.length() & 4095L; i < 4096L; ++i) {
                    this.regionFile.write(0);
                }
            }
            final int j = (int) this.regionFile.length() / 4096;
            this.sectorFree = Lists.newArrayListWithCapacity(j);
            for (int k = 0; k < j; ++k) {
                this.sectorFree.add(true);
            }
            // Sectors 0 and 1 hold the tables and are never free.
            this.sectorFree.set(0, false);
            this.sectorFree.set(1, false);
            this.regionFile.seek(0L);
            for (int i = 0; i < 1024; ++i) {
                int l = this.regionFile.readInt();
                this.sectorOffsets[i] = l;
                // Only entries whose range fits inside the file mark sectors used; other entries
                // keep their offset but claim nothing, and getInputStream returns null for them.
                if (l != 0 && (l >> 8) + (l & 0xFF) <= this.sectorFree.size()) {
                    for (int i2 = 0; i2 < (l & 0xFF); ++i2) {
                        this.sectorFree.set((l >> 8) + i2, false);
                    }
                }
            }
            for (int i = 0; i < 1024; ++i) {
                // The file pointer is now at byte 4096, so these reads fill the timestamp table.
                int l = this.regionFile.readInt();
                this.sectorTimestamps[i] = l;
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    protected synchronized void writeChunk(int chunkX, int chunkZ, final byte[] data, final int length) {
        try {
            int offset = this.getOffset(chunkX, chunkZ);
            int sectorNumber = offset >> 8;
            int sectorsAllocated = offset & 0xFF;
            // Adds 5 bytes for the length int and the version byte, divides by 4096 and adds one
            // sector: 10000 bytes give 10005 / 4096 + 1 = 3 sectors. A chunk needing 256 or more
            // sectors is not written, since the count must fit in the low 8 bits of the offset.
            int sectorsNeeded = (length + 5) / 4096 + 1;
            if (sectorsNeeded >= 256) {
                return;
            }
            // With the same sector count as before, the data is overwritten in place and the
            // offset table is left as is.
            if (sectorNumber != 0 && sectorsAllocated == sectorsNeeded) {
                this.writeSector(sectorNumber, data, length);
            } else {
                // Otherwise the old sectors are freed first (none for a new chunk) so the search
                // can choose them again.
                for (int i = 0; i < sectorsAllocated; ++i) {
                    this.sectorFree.set(sectorNumber + i, true);
                }
                int sector = this.sectorFree.indexOf(true);
                int count = 0;
                if (sector != -1) {
                    // First-fit search for sectorsNeeded consecutive free sectors, restarting the
                    // run at each used one: with sectors 2 and 3 free, 4 used and 5 to 7 free, a
                    // 3-sector chunk gets sector 5.
                    for (int k = sector; k < this.sectorFree.size(); ++k) {
                        if (count != 0) {
                            if (this.sectorFree.get(k)) {
                                ++count;
                            } else {
                                count = 0;
                            }
                        } else if (this.sectorFree.get(k)) {
                            sector = k;
                            count = 1;
                        }
                        if (count >= sectorsNeeded) {
                            break;
                        }
                    }
                }
                if (count >= sectorsNeeded) {
                    sectorNumber = sector;
                    this.setOffset(chunkX, chunkZ, sector << 8 | sectorsNeeded);
                    for (int i = 0; i < sectorsNeeded; ++i) {
                        this.sectorFree.set(sectorNumber + i, false);
                    }
                    this.writeSector(sectorNumber, data, length);
                } else {
                    // No free run is long enough, so the file grows by sectorsNeeded zeroed
                    // sectors at the end; they are marked used before the data is written over
                    // them.
                    this.regionFile.seek(this.regionFile.length());
                    sectorNumber = this.sectorFree.size();
                    for (int i = 0; i < sectorsNeeded; ++i) {
                        this.regionFile.write(RegionFile.emptySector);
                        this.sectorFree.add(false);
                    }
                    this.writeSector(sectorNumber, data, length);
                    this.setOffset(chunkX, chunkZ, sectorNumber << 8 | sectorsNeeded);
                }
            }
            // Save time in whole seconds.
            this.setTimestamp(chunkX, chunkZ, (int) (Clock.getCurrentMillis() / 1000L));
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    public synchronized DataInputStream getInputStream(int chunkX, int chunkZ) {
        if (this.isOutOfBounds(chunkX, chunkZ)) {
            return null;
        }
        try {
            int offset = this.getOffset(chunkX, chunkZ);
            // Offset 0 means the chunk was never written; this and every other unreadable case
            // below returns null instead of throwing.
            if (offset == 0) {
                return null;
            }
            int sectorNumber = offset >> 8;
            int numSectors = offset & 0xFF;
            if (sectorNumber + numSectors > this.sectorFree.size()) {
                return null;
            }
            this.regionFile.seek(sectorNumber * 4096);
            int length = this.regionFile.readInt();
            // A stored length larger than the allocated sectors, or one that is not positive, is
            // treated as unreadable.
            if (length > 4096 * numSectors) {
                return null;
            }
            if (length <= 0) {
                return null;
            }
            byte version = this.regionFile.readByte();
            byte[] data;
            // The stored length counts the version byte, hence length - 1 data bytes; version 1 is
            // read as GZIP and version 2 as zlib, the form writeSector always writes.
            if (version == 1) {
                data = new byte[length - 1];
                this.regionFile.read(data);
                return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
            }
            if (version == 2) {
                data = new byte[length - 1];
                this.regionFile.read(data);
                return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
            }
            return null;
        } catch (IOException ignored) {
            return null;
        }
    }

    private boolean isOutOfBounds(int chunkX, int chunkZ) {
        return chunkX < 0 || chunkX >= 32 || chunkZ < 0 || chunkZ >= 32;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        // Does no bounds check itself; a nonzero offset means the chunk has been written.
        return this.getOffset(chunkX, chunkZ) != 0;
    }

    private int getOffset(int chunkX, int chunkZ) {
        return this.sectorOffsets[chunkX + chunkZ * 32];
    }

    private void writeSector(int sectorNumber, final byte[] data, final int length) throws IOException {
        this.regionFile.seek(sectorNumber * 4096);
        // Writes length + 1 so the count includes the version byte 2 that follows.
        this.regionFile.writeInt(length + 1);
        this.regionFile.writeByte(2);
        this.regionFile.write(data, 0, length);
    }

    static {
        // One sector of zeros, written repeatedly to grow the file a sector at a time.
        emptySector = new byte[4096];
    }
}
