/*
 * Holds an ordered list of tags that share a single type id, recorded in type. Writing emits the
 * element type, taken from the first entry, then the count and each element's payload without
 * names. Reading reverses this, creating each element with Tag.createTag from the stored type and
 * recursing with depth + 1. add and set adopt the first non-end tag's id as the list type, and
 * with a warning they refuse end tags and tags of another type. The indexed getters return a
 * default for an out-of-range index or a mismatched type instead of throwing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ListTag extends Tag {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Elements in order; read replaces this with a new list sized to the claimed count.
    */
   private List<Tag> entries = Lists.newArrayList();
   /**
    * Element type id; 0 means not yet decided, and an empty list is written with this value.
    */
   private byte type = 0;

   /**
    * The type is recomputed from the first entry before writing, so a list emptied through remove
    * is written with type 0 even if a type was set earlier.
    */
   @Override
void write(DataOutput output) throws IOException {
      if(!this.entries.isEmpty()) {
         this.type = ((Tag)this.entries.get(0)).getId();
      } else {
         this.type = 0;
      }

      output.writeByte(this.type);
      output.writeInt(this.entries.size());

      for(int i = 0; i < this.entries.size(); ++i) {
         ((Tag)this.entries.get(i)).write(output);
      }

   }

   /**
    * Charges 296 per list and caps depth at 512 like compounds do, so nested lists and compounds
    * share one depth count.
    */
   @Override
void read(DataInput input, int depth, ReadContext context) {
      try {
         context.accountBytes(296L);
         if (depth > 512) {
            throw new RuntimeException(w.q[~0x1ce6 & 0x3e7]);
         } else {
            this.type = input.readByte();
            int i = input.readInt();
            if (i < 0) {
               throw new RuntimeException("Negative list length: " + i);
            } else if (this.type == 0 && i > 0) {
               throw new RuntimeException(y.q[0x70f2 & ~0x7f0d]);
            } else {
               // Charges 32 per claimed element before allocating room for them; 100 elements add
               // 3200.
               context.accountBytes(32L * i);
               this.entries = Lists.newArrayListWithCapacity(i);

               for(int j = 0; j < i; ++j) {
                  Tag tag = Tag.createTag(this.type);
                  tag.read(input, depth + 1, context);
                  this.entries.add(tag);
               }

            }
         }
      } catch (Throwable thrown) {
         // Any failure, including an IOException from the reads, is rethrown unchanged through
         // rethrow, which lets a checked exception leave a method that does not declare it.
         throw rethrow(thrown);
      }
   }

   @Override
public byte getId() {
      return (byte)9;
   }

   @Override
public String toString() {
      StringBuilder stringbuilder = new StringBuilder(q.q[0x43d6 & 0x11d3]);

      for(int i = 0; i < this.entries.size(); ++i) {
         if (i != 0) {
            stringbuilder.append(',');
         }

         stringbuilder.append(i).append(':').append(this.entries.get(i));
      }

      return stringbuilder.append(']').toString();
   }

   @Override
public boolean isEmpty() {
      return this.entries.isEmpty();
   }

   /**
    * Copies every element and keeps the stored type, so an empty copy keeps the original's type as
    * well.
    */
   @Override
public Tag copy() {
      ListTag ListTag = new ListTag();
      ListTag.type = this.type;

      for(Tag tag : this.entries) {
         Tag tag1 = tag.copy();
         ListTag.entries.add(tag1);
      }

      return ListTag;
   }

   /**
    * Equal lists need the same element type as well as equal elements in order, so two empty lists
    * with different stored types are not equal.
    */
   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         ListTag ListTag = (ListTag)other;
         if (this.type == ListTag.type) {
            return this.entries.equals(ListTag.entries);
         }
      }

      return false;
   }

   @Override
public int hashCode() {
      return super.hashCode() ^ this.entries.hashCode();
   }

   public Tag get(int i) {
      // An out-of-range index gives a fresh EndTag rather than throwing.
      return i >= 0 && i < this.entries.size()?this.entries.get(i):new EndTag();
   }

   /**
    * Replaces only an existing index. An end tag, an index outside the list, or a tag whose id
    * differs from an already set type is skipped with a warning, and nothing changes.
    */
   public void set(int i, Tag tag) {
      if (tag.getId() == 0) {
         LOGGER.warn(y.q[~0x4f0c & 0x5f3]);
      } else if (i >= 0 && i < this.entries.size()) {
         if (this.type == 0) {
            this.type = tag.getId();
         } else if (this.type != tag.getId()) {
            LOGGER.warn(y.q[0x5f4 & 0x4af4]);
            return;
         }

         this.entries.set(i, tag);
      } else {
         LOGGER.warn(y.q[0x1bf5 & 0x24fd]);
      }

   }

   /**
    * Unlike the getters, delegates straight to List.remove, so an out-of-range index throws
    * IndexOutOfBoundsException; type stays as it was.
    */
   public Tag remove(int i) {
      return this.entries.remove(i);
   }

   /**
    * String tags give their raw text through getString and any other tag gives its toString form;
    * an out-of-range index gives a fixed fallback string.
    */
   public String getString(int i) {
      if (i >= 0 && i < this.entries.size()) {
         Tag tag = this.entries.get(i);
         return tag.getId() == 8?tag.getString():tag.toString();
      } else {
         return q.q[0x2210 & 0x11f1];
      }
   }

   public int[] getIntArray(int i) {
      if (i >= 0 && i < this.entries.size()) {
         Tag tag = this.entries.get(i);
         return tag.getId() == 11?((IntArrayTag)tag).getArray():new int[0];
      } else {
         return new int[0];
      }
   }

   public double getDouble(int i) {
      if (i >= 0 && i < this.entries.size()) {
         Tag tag = this.entries.get(i);
         return tag.getId() == 6?((DoubleTag)tag).asDouble():0.0D;
      } else {
         return 0.0D;
      }
   }

   public float getFloat(int i) {
      if (i >= 0 && i < this.entries.size()) {
         Tag tag = this.entries.get(i);
         return tag.getId() == 5?((FloatTag)tag).asFloat():0.0F;
      } else {
         return 0.0F;
      }
   }

   /**
    * A non-compound element or an out-of-range index gives a new CompoundTag that is not part of
    * this list.
    */
   public CompoundTag getCompound(int i) {
      if(i >= 0 && i < this.entries.size()) {
         Tag tag = (Tag)this.entries.get(i);
         return tag.getId() == 10?(CompoundTag)tag:new CompoundTag();
      } else {
         return new CompoundTag();
      }
   }

   public int size() {
      return this.entries.size();
   }

   /**
    * The first accepted tag fixes the list type, and later tags with another id are dropped with a
    * warning; adding an IntTag to a list of doubles leaves the list unchanged.
    */
   public void add(Tag tag) {
      if (tag.getId() == 0) {
         LOGGER.warn(y.q[0xfb & 0x40f3]);
      } else {
         if (this.type == 0) {
            this.type = tag.getId();
         } else if (this.type != tag.getId()) {
            LOGGER.warn(y.q[0x43f5 & ~0x6f0b]);
            return;
         }

         this.entries.add(tag);
      }

   }

   public int getType() {
      return this.type;
   }

   /**
    * The unchecked cast to T lets any Throwable be thrown without a throws clause; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
