/*
 * Converts a chunk tag from a flat 128-block-high layout into a sectioned one. readChunk copies
 * the tag's fields into ChunkData3. writeChunk writes the coordinates, inhabited time and
 * heightmap, splits the blocks into eight 16-high sections and skips those that are all zero, then
 * adds one biome byte per column, taken from the given provider.
 */
package unnamed;

public class ChunkSerializer {

   public static ChunkData3 readChunk(CompoundTag tag) {
      ChunkData3 chunk = new ChunkData3(tag.getInt(StringTable4.strings[0x21ed & ~0x7c16]), tag.getInt(StringTable4.strings[0x9ee & 0x57fa]));
      chunk.blocks = tag.getByteArray(StringTable4.strings[0x9f3 & 0x3f3]);
      // Shift 7 matches the column index x<<11|z<<7|y used for the 128-high block array.
      chunk.blockLight = new NibbleArray(tag.getByteArray(StringTable4.strings[~0x5a0b & 0x3fd]), 7);
      chunk.skyLight = new NibbleArray(tag.getByteArray(StringTable4.strings[0xbf7 & 0x41ff]), 7);
      chunk.blockLightExtra = new NibbleArray(tag.getByteArray(StringTable4.strings[0x1f6 & 0x3fe]), 7);
      chunk.heightmap = tag.getByteArray(StringTable4.strings[0x9ef & 0x3ef]);
      chunk.lightPopulated = tag.getBoolean(StringTable4.strings[0x19f0 & 0x5f6]);
      chunk.entities = tag.getList(StringTable4.strings[0x9f9 & ~0x4c06], 10);
      chunk.tileEntities = tag.getList(StringTable4.strings[~0x6201 & 0x23fa], 10);
      chunk.tileTicks = tag.getList(StringTable4.strings[0x23fe & 0x1fe], 10);

      try {
         // If reading the value as a long throws ClassCastException, it is read again as an int,
         // so either stored width is accepted.
         chunk.inhabitedTime = tag.getLong(StringTable4.strings[0x21ee & 0x19ee]);
      } catch (ClassCastException e) {
         chunk.inhabitedTime = tag.getInt(StringTable4.strings[0x25ee & 0x9ee]);
      }
      return chunk;
   }

   public static void writeChunk(ChunkData3 chunk, CompoundTag tag, BiomeProvider biomes) {
      tag.putInt(StringTable4.strings[0x41ed & 0x23eb], chunk.chunkX);
      tag.putInt(StringTable4.strings[0x21eb & ~0x7815], chunk.chunkZ);
      tag.putLong(StringTable4.strings[0x19ee & 0x21fe], chunk.inhabitedTime);

      int[] aint = new int[chunk.heightmap.length];

      for (int j = 0; j < chunk.heightmap.length; ++j) {
         // Java widens each byte with its sign, so heights above 127 become negative ints.
         aint[j] = chunk.heightmap[j];
      }

      tag.putIntArray(StringTable4.strings[0x1ff & 0x1def], aint);
      tag.putBoolean(StringTable4.strings[~0x3008 & 0x31f0], chunk.lightPopulated);
      ListTag nbttaglist = new ListTag();

      // k is the section number 0–7, covering heights k*16 to k*16+15.
      for (int k = 0; k < 8; ++k) {
         boolean flag = true;

         sectionLoop:
         for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
               for (int k1 = 0; k1 < 16; ++k1) {
                  // Index is x<<11 | z<<7 | height. For example, x=1, z=2, offset 3 in section 2
                  // gives 2048+256+35 = 2339.
                  if (chunk.blocks[i << 11 | k1 << 7 | j + (k << 4)] != 0) {
                     flag = false;
                     break sectionLoop;
                  }
               }
            }
         }

         // A section whose block bytes are all zero is left out entirely, and its light values are
         // dropped with it.
         if (!flag) {
            byte[] abyte1 = new byte[4096];
            NibbleArray2 nibblearray = new NibbleArray2();
            NibbleArray2 nibblearray1 = new NibbleArray2();
            NibbleArray2 nibblearray2 = new NibbleArray2();

            for (int k2 = 0; k2 < 16; ++k2) {
               for (int l1 = 0; l1 < 16; ++l1) {
                  for (int i2 = 0; i2 < 16; ++i2) {
                     // Reorders each value into the section's y<<8|z<<4|x layout and keeps its low
                     // 8 bits; the extra nibble array is copied separately rather than merged into
                     // the ids.
                     abyte1[l1 << 8 | i2 << 4 | k2] = (byte)(chunk.blocks[k2 << 11 | i2 << 7 | l1 + (k << 4)] & 255);
                     nibblearray.setAt(k2, l1, i2, chunk.blockLight.getNibble(k2, l1 + (k << 4), i2));
                     nibblearray1.setAt(k2, l1, i2, chunk.skyLight.getNibble(k2, l1 + (k << 4), i2));
                     nibblearray2.setAt(k2, l1, i2, chunk.blockLightExtra.getNibble(k2, l1 + (k << 4), i2));
                  }
               }
            }

            CompoundTag nbttagcompound = new CompoundTag();
            nbttagcompound.putByte(StringTable2.strings[0x18c & 0x548c], (byte)(k & 255));
            nbttagcompound.putByteArray(StringTable4.strings[~0x7408 & 0x21fb], abyte1);
            nbttagcompound.putByteArray(StringTable4.strings[~0x3e0a & 0x3f6], nibblearray.getData());
            nbttagcompound.putByteArray(StringTable4.strings[~0x5408 & 0x15f7], nibblearray1.getData());
            nbttagcompound.putByteArray(StringTable4.strings[~0x5c00 & 0x1f6], nibblearray2.getData());
            nbttaglist.add(nbttagcompound);
         }
      }

      tag.put(StringTable4.strings[0x5e7 & 0x13ed], nbttaglist);
      byte[] abyte = new byte[256];
      BlockPosSet mutableblockpos = new BlockPosSet();

      for (int k1 = 0; k1 < 16; ++k1) {
         for (int i1 = 0; i1 < 16; ++i1) {
            // Biomes are looked up at absolute column coordinates chunkX*16+x and chunkZ*16+z, at
            // height 0.
            mutableblockpos.set(chunk.chunkX << 4 | k1, 0, chunk.chunkZ << 4 | i1);
            // Stored at index z<<4|x, with the biome id cut to 8 bits.
            abyte[i1 << 4 | k1] = (byte)(biomes.getBiomeOrDefault(mutableblockpos, BiomeId.defaultBiome).id & 255);
         }
      }

      tag.putByteArray(StringTable4.strings[~0x6007 & 0x61f9], abyte);
      tag.put(StringTable4.strings[0x33fb & ~0x7206], chunk.entities);
      tag.put(StringTable4.strings[~0x5e05 & 0x9fe], chunk.tileEntities);
      // Entities and tile entities are always written, but tile ticks only when present.
      if (chunk.tileTicks != null) {
         tag.put(StringTable4.strings[~0x7200 & 0x21fe], chunk.tileTicks);
      }
   }
}
