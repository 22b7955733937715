/*
 * Holds a string-keyed map of child tags and serialises it as a series of named entries (type
 * byte, UTF name, payload) closed by a zero byte. Reading mirrors writing: read loops over
 * readType, readString and readNamedTag until it meets the zero type, recursing into each child's
 * read with a higher depth and charging every step to the shared ReadContext. The typed put
 * methods wrap values in the matching tag class. The getters check the stored id through getTypeId
 * and hasType, and fall back to zero, an empty value or a fresh instance when the key is absent or
 * holds another type. Cast failures in the array, compound and list getters become crash reports
 * built by createCastError.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag {
   /**
    * Backed by a HashMap, so write, toString and copy do not follow insertion order, and a later
    * put under the same key replaces the earlier tag.
    */
   final Map<String, Tag> tags = Maps.newHashMap();

   /**
    * Returns the map's live key view, so removing a key through it removes the entry from this
    * compound.
    */
   public Set<String> keySet() {
      return this.tags.keySet();
   }

   /**
    * Each entry goes through writeNamedTag. The trailing zero byte is the marker that read's loop
    * stops on; without it a reader would consume whatever bytes follow.
    */
   @Override
void write(DataOutput output) throws IOException {
      for(String s : this.tags.keySet()) {
         Tag tag = this.tags.get(s);
         writeNamedTag(s, tag, output);
      }

      output.writeByte(0);
   }

   /**
    * Charges a flat 384 per compound before anything else and refuses nesting deeper than 512,
    * which bounds recursion through nested compounds and lists.
    */
   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      context.accountBytes(384L);
      if (depth > 512) {
         throw new RuntimeException(w.q[~0x74fe & 0x3343]);
      } else {
         // Clearing first means a reused instance ends up holding only what this stream contains.
         this.tags.clear();

         byte b0;
         // A type byte of 0 ends the compound; any other byte is followed by the entry name and
         // its payload.
         while((b0 = readType(input, context)) != 0) {
            String s = readString(input, context);
            // The per-key cost grows with the name length: a three-character key charges 224 + 16
            // * 3 = 272.
            context.accountBytes((long)(224 + 16 * s.length()));
            Tag tag = readNamedTag(b0, s, input, depth + 1, context);
            // A key repeated in the stream replaces the earlier tag and costs an extra 288.
            if (this.tags.put(s, tag) != null) {
               context.accountBytes(288L);
            }
         }

      }
   }

   @Override
public byte getId() {
      return (byte)10;
   }

   /**
    * Renders the entries as key:value pairs separated by commas, between a fixed opening text and
    * a closing brace; each value's text comes from that child's own toString.
    */
   @Override
public String toString() {
      StringBuilder stringbuilder = new StringBuilder(w.q[0x38b & ~0x2cdd]);

      for(Map.Entry<String, Tag> entry : this.tags.entrySet()) {
         if (stringbuilder.length() != 1) {
            stringbuilder.append(',');
         }

         stringbuilder.append(entry.getKey()).append(':').append(entry.getValue());
      }

      return stringbuilder.append('}').toString();
   }

   @Override
public boolean isEmpty() {
      return this.tags.isEmpty();
   }

   /**
    * Builds a crash report for a failed cast. Two sections are filled lazily by suppliers: one
    * gives the type name actually stored under key, the other the name for expectedType. The key
    * itself is added as a plain entry.
    */
   private CrashReport createCastError(String key, int expectedType, ClassCastException ex) {
      CrashReport crashreport = CrashReport.createFrom(ex, w.q[0x2b73 & 0x38f]);
      DebugReport crashreportcategory = crashreport.addCategoryAt(w.q[0x1384 & ~0x7cf9], 1);
      crashreportcategory.addSection(w.q[0x717 & 0x2b4d], new EntryTypeNameSupplier(this, key));
      crashreportcategory.addSection(w.q[0x1b46 & 0x336], new IndexedTypeNameSupplier(this, expectedType));
      crashreportcategory.addEntry(w.q[0x307 & 0x2747], key);
      return crashreport;
   }

   /**
    * Deep copy: each child is copied through its own copy, so nested compounds and lists are not
    * shared with the original.
    */
   @Override
public Tag copy() {
      CompoundTag copy = new CompoundTag();

      for(String key : this.tags.keySet()) {
         copy.put(key, (Tag)this.tags.get(key).copy());
      }

      return copy;
   }

   /**
    * Compares the entry sets, so compounds with the same keys mapped to equal tags are equal
    * whatever their insertion order.
    */
   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         CompoundTag CompoundTag = (CompoundTag)other;
         return this.tags.entrySet().equals(CompoundTag.tags.entrySet());
      } else {
         return false;
      }
   }

   /**
    * Mixes the map's hash into super's hash, consistent with equals comparing map contents.
    */
   @Override
public int hashCode() {
      return super.hashCode() ^ this.tags.hashCode();
   }

   /**
    * Writes the type id first. An end tag (id 0) is written as that single byte with no name or
    * payload, which is the byte read treats as the terminator.
    */
   private static void writeNamedTag(String name, Tag tag, DataOutput output) throws IOException {
      output.writeByte(tag.getId());
      if (tag.getId() != 0) {
         output.writeUTF(name);
         tag.write(output);
      }

   }

   /**
    * Reads the one-byte type id of the next entry.
    */
   private static byte readType(DataInput input, ReadContext context) throws IOException {
      return input.readByte();
   }

   /**
    * Reads the entry name in the modified UTF-8 form produced by DataOutput.writeUTF.
    */
   private static String readString(DataInput input, ReadContext context) throws IOException {
      return input.readUTF();
   }

   /**
    * Creates an empty tag for the type id and lets it read its own payload at the given depth. An
    * IOException is wrapped in a WrappedException whose crash report names the key and the type
    * byte, so callers see an unchecked exception.
    */
   static Tag readNamedTag(byte type, String key, DataInput input, int depth, ReadContext context) {
      Tag tag = Tag.createTag(type);

      try {
         tag.read(input, depth, context);
         return tag;
      } catch (IOException ioexception) {
         CrashReport crashreport = CrashReport.createFrom(ioexception, w.q[0x3c8 & 0x7b1c]);
         DebugReport crashreportcategory = crashreport.addCategory(w.q[0x309 & ~0x5c20]);
         crashreportcategory.addEntry(w.q[0x27b7 & ~0x7cf8], key);
         crashreportcategory.addEntry(w.q[~0x74c5 & 0x30a], Byte.valueOf(type));
         throw new WrappedException(crashreport);
      }
   }

   /**
    * Stores the tag as given, without copying, and replaces any earlier value under key.
    */
   public void put(String key, Tag value) {
      this.tags.put(key, value);
   }

   public void putByte(String key, byte value) {
      this.tags.put(key, new ByteTag(value));
   }

   public void putShort(String key, short value) {
      this.tags.put(key, new ShortTag(value));
   }

   public void putInt(String key, int value) {
      this.tags.put(key, new IntTag(value));
   }

   public void putLong(String key, long value) {
      this.tags.put(key, new LongTag(value));
   }

   public void putFloat(String key, float value) {
      this.tags.put(key, new FloatTag(value));
   }

   public void putDouble(String key, double value) {
      this.tags.put(key, new DoubleTag(value));
   }

   public void putString(String key, String value) {
      this.tags.put(key, new NbtString(value));
   }

   public void putByteArray(String key, byte[] value) {
      this.tags.put(key, new ByteArrayTag(value));
   }

   public void putIntArray(String key, int[] value) {
      this.tags.put(key, new IntArrayTag(value));
   }

   /**
    * Stored as a byte tag holding 1 or 0; getBoolean treats any non-zero numeric value as true.
    */
   public void putBoolean(String key, boolean value) {
      this.putByte(key, (byte)(value ? 1 : 0));
   }

   public Tag get(String key) {
      return this.tags.get(key);
   }

   /**
    * A missing key reports 0, the same id as an end tag, so hasType and the getters treat absent
    * keys as having no type.
    */
   public byte getTypeId(String key) {
      Tag tag = (Tag)this.tags.get(key);
      return tag != null?tag.getId():0;
   }

   public boolean containsKey(String key) {
      return this.tags.containsKey(key);
   }

   /**
    * Type 99 is a wildcard that any numeric id from 1 to 6 satisfies. For example, a stored
    * FloatTag (id 5) passes hasType(key, 99) but fails hasType(key, 3).
    */
   public boolean hasType(String key, int type) {
      byte typeId = this.getTypeId(key);
      if(typeId == type) {
         return true;
      } else if(type != 99) {
         return false;
      } else {
         return typeId == 1 || typeId == 2 || typeId == 3 || typeId == 4 || typeId == 5 || typeId == 6;
      }
   }

   /**
    * Any numeric tag is converted through its NumericTag accessor, so an IntTag holding 300 yields
    * 44. A missing or non-numeric entry yields 0, and a failed cast also returns 0 rather than
    * producing a crash report.
    */
   public byte getByte(String key) {
      try {
         return !this.hasType(key, 99)?0:((NumericTag)this.tags.get(key)).asByte();
      } catch (ClassCastException e) {
         return (byte)0;
      }
   }

   public short getShort(String key) {
      try {
         return !this.hasType(key, 99)?0:((NumericTag)this.tags.get(key)).asShort();
      } catch (ClassCastException e) {
         return (short)0;
      }
   }

   public int getInt(String key) {
      try {
         return !this.hasType(key, 99)?0:((NumericTag)this.tags.get(key)).asInt();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public long getLong(String key) {
      try {
         return !this.hasType(key, 99)?0L:((NumericTag)this.tags.get(key)).asLong();
      } catch (ClassCastException e) {
         return 0L;
      }
   }

   public float getFloat(String key) {
      try {
         return !this.hasType(key, 99)?0.0F:((NumericTag)this.tags.get(key)).asFloat();
      } catch (ClassCastException e) {
         return 0.0F;
      }
   }

   /**
    * Follows the same fallback rules as getByte, reading through asDouble.
    */
   public double getDouble(String key) {
      try {
         return !this.hasType(key, 99)?0.0D:((NumericTag)this.tags.get(key)).asDouble();
      } catch (ClassCastException e) {
         return 0.0D;
      }
   }

   /**
    * Only an id-8 tag is read through getString. A missing key or any other type yields a fixed
    * fallback string, not that tag's text.
    */
   public String getString(String key) {
      try {
         return !this.hasType(key, 8)?q.q[0x1810 & 0x21d6]:((Tag)this.tags.get(key)).getString();
      } catch (ClassCastException e) {
         return q.q[~0x77cb & 0x690];
      }
   }

   /**
    * Returns the stored array itself, so a caller that modifies it changes this compound. A
    * missing or differently typed key yields a new empty array.
    */
   public byte[] getByteArray(String key) {
      try {
         return !this.hasType(key, 7)?new byte[0]:((ByteArrayTag)this.tags.get(key)).getArray();
      } catch (ClassCastException cce) {
         throw new WrappedException(this.createCastError(key, 7, cce));
      }
   }

   public int[] getIntArray(String key) {
      try {
         return !this.hasType(key, 11)?new int[0]:((IntArrayTag)this.tags.get(key)).getArray();
      } catch (ClassCastException cce) {
         throw new WrappedException(this.createCastError(key, 11, cce));
      }
   }

   /**
    * A missing or non-compound key yields a new, detached CompoundTag; changes to it are not kept
    * here unless it is put back.
    */
   public CompoundTag getCompound(String key) {
      try {
         return !this.hasType(key, 10)?new CompoundTag():(CompoundTag)this.tags.get(key);
      } catch (ClassCastException cce) {
         throw new WrappedException(this.createCastError(key, 10, cce));
      }
   }

   /**
    * The stored list is returned only when it is empty or its element type equals type. Otherwise,
    * or when the key is missing, a new empty ListTag is returned that is not stored under key. For
    * example, a list of three IntTags requested with type 10 comes back empty.
    */
   public ListTag getList(String key, int type) {
      try {
         if(this.getTypeId(key) != 9) {
            return new ListTag();
         } else {
            ListTag list = (ListTag)this.tags.get(key);
            return list.size() > 0 && list.getType() != type?new ListTag():list;
         }
      } catch (ClassCastException cce) {
         throw new WrappedException(this.createCastError(key, 9, cce));
      }
   }

   public boolean getBoolean(String key) {
      return this.getByte(key) != 0;
   }

   public void remove(String key) {
      this.tags.remove(key);
   }

   /**
    * Copies every entry of other into this compound. Where both sides hold a compound under the
    * same key, the existing one is merged into recursively in place instead of being replaced.
    * Every other value is stored as a copy.
    */
   public void merge(CompoundTag other) {
      for(String key : other.tags.keySet()) {
         Tag tag = (Tag)other.tags.get(key);
         if(tag.getId() == 10) {
            if(this.hasType(key, 10)) {
               CompoundTag compound = this.getCompound(key);
               compound.merge((CompoundTag)tag);
            } else {
               this.put(key, tag.copy());
            }
         } else {
            this.put(key, tag.copy());
         }
      }

   }
}
