package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.util.UUID;

import com.google.common.base.Charsets;

/**
 * A netty buffer with the protocol's own field codings on top: variable-length ints and longs,
 * length-prefixed UTF-8 strings, packed block positions, UUIDs, enums by ordinal, NBT compounds,
 * item stacks and chat components. Every plain ByteBuf call goes to the wrapped buffer.
 */
public class PacketBuffer extends ByteBuf
{
    /** Largest NBT payload, in accounted bytes, that readCompoundTag accepts. */
    private static final long NBT_LIMIT = 2097152L;
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf wrapped)
    {
        this.buf = wrapped;
    }

    /**
     * Number of bytes writeVarInt uses for the value: 1 to 5, 7 bits a byte.
     */
    public static int getVarIntSize(int value)
    {
        for (int i = 1; i < 5; ++i)
        {
            if ((value & -1 << i * 7) == 0)
            {
                return i;
            }
        }

        return 5;
    }

    /**
     * 7 bits a byte, least significant group first; the high bit marks that another byte follows.
     * More than 5 bytes is an error.
     */
    public int readVarInt()
    {
        int value = 0;
        int count = 0;
        byte b;

        do
        {
            b = this.readByte();
            value |= (b & 127) << count++ * 7;

            if (count > 5)
            {
                throw new RuntimeException(StringTable.strings[611]);
            }
        }
        while ((b & 128) == 128);

        return value;
    }

    public void writeVarInt(int value)
    {
        while ((value & -128) != 0)
        {
            this.writeByte(value & 127 | 128);
            value >>>= 7;
        }

        this.writeByte(value);
    }

    /**
     * Same coding as readVarInt for longs, up to 10 bytes.
     */
    public long readVarLong()
    {
        long value = 0L;
        int count = 0;
        byte b;

        do
        {
            b = this.readByte();
            value |= (long)(b & 127) << count++ * 7;

            if (count > 10)
            {
                throw new RuntimeException(ContainerKeys.strings[0x3a0]);
            }
        }
        while ((b & 128) == 128);

        return value;
    }

    public void writeVarLong(long value)
    {
        while ((value & -128L) != 0L)
        {
            this.writeByte((int)(value & 127L) | 128);
            value >>>= 7;
        }

        this.writeByte((int)value);
    }

    /**
     * A VarInt byte count, then that many bytes.
     */
    public byte[] readByteArray()
    {
        byte[] bytes = new byte[this.readVarInt()];
        this.readBytes(bytes);
        return bytes;
    }

    public void writeByteArray(byte[] bytes)
    {
        this.writeVarInt(bytes.length);
        this.writeBytes(bytes);
    }

    /**
     * A VarInt byte count, then the UTF-8 bytes. Strings longer than maxLength characters (or more
     * than four bytes a character) are refused.
     */
    public String readString(int maxLength)
    {
        int length = this.readVarInt();

        if (length > maxLength * 4)
        {
            throw new DecoderException(ContainerKeys.strings[0x3a1] + length + ContainerKeys.strings[0x3a2] + maxLength * 4 + ')');
        }
        else if (length < 0)
        {
            throw new DecoderException(ContainerKeys.strings[0x3a3]);
        }
        else
        {
            String s = this.toString(this.readerIndex(), length, Charsets.UTF_8);
            this.readerIndex(this.readerIndex() + length);

            if (s.length() > maxLength)
            {
                throw new DecoderException(ContainerKeys.strings[0x3a4] + s.length() + ContainerKeys.strings[0x3a2] + maxLength + ')');
            }
            else
            {
                return s;
            }
        }
    }

    /**
     * Writes the string as readString reads it; returns this buffer so a payload can be built in one
     * expression.
     */
    public PacketBuffer writeString(String s)
    {
        byte[] bytes = s.getBytes(Charsets.UTF_8);

        if (bytes.length > 32767)
        {
            throw new EncoderException(ContainerKeys.strings[0x3a5] + bytes.length + ContainerKeys.strings[0x3a6] + 32767 + ')');
        }
        else
        {
            this.writeVarInt(bytes.length);
            this.writeBytes(bytes);
            return this;
        }
    }

    /**
     * A block position packed into one long.
     */
    public GridVector readBlockPos()
    {
        return GridVector.unpack(this.readLong());
    }

    public void writeBlockPos(GridVector pos)
    {
        this.writeLong(pos.pack());
    }

    public UUID readUuid()
    {
        return new UUID(this.readLong(), this.readLong());
    }

    public void writeUuid(UUID uuid)
    {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
    }

    /**
     * An enum constant sent as its ordinal in a VarInt.
     */
    public <T extends Enum<T>> T readEnum(Class<T> type)
    {
        return type.getEnumConstants()[this.readVarInt()];
    }

    public void writeEnum(Enum<?> value)
    {
        this.writeVarInt(value.ordinal());
    }

    /**
     * A chat component as JSON text of up to 32767 characters.
     */
    public TextComponent readTextComponent()
    {
        return ComponentJsonAdapter.fromJson(this.readString(32767));
    }

    public void writeTextComponent(TextComponent component)
    {
        this.writeString(ComponentJsonAdapter.toJson(component));
    }

    /**
     * A compound tag in the tag format, or a single 0 byte for none. The tag may account for at most
     * NBT_LIMIT bytes.
     */
    public CompoundTag readCompoundTag()
    {
        int start = this.readerIndex();

        if (this.readByte() == 0)
        {
            return null;
        }
        else
        {
            this.readerIndex(start);

            try
            {
                return StructureFileIO.read(new ByteBufInputStream(this), new ReadContext(NBT_LIMIT));
            }
            catch (RuntimeException e)
            {
                throw new DecoderException(e);
            }
        }
    }

    public void writeCompoundTag(CompoundTag tag)
    {
        if (tag == null)
        {
            this.writeByte(0);
        }
        else
        {
            try
            {
                StructureFileIO.write(tag, new ByteBufOutputStream(this));
            }
            catch (IOException e)
            {
                throw new EncoderException(e);
            }
        }
    }

    /**
     * The item's id as a short (-1 for no stack), then the count as a byte, the damage as a short and
     * the stack's tag.
     */
    public ItemStack readItemStack()
    {
        ItemStack stack = null;
        int id = this.readShort();

        if (id >= 0)
        {
            int count = this.readByte();
            int damage = this.readShort();
            stack = new ItemStack(Item.byId(id), count, damage);
            stack.setTag(this.readCompoundTag());
        }

        return stack;
    }

    public void writeItemStack(ItemStack stack)
    {
        if (stack == null)
        {
            this.writeShort(-1);
        }
        else
        {
            this.writeShort(Item.getRawId(stack.getItem()));
            this.writeByte(stack.count);
            this.writeShort(stack.getDamageValue());
            this.writeCompoundTag(stack.getTagValue());
        }
    }

    // Everything below hands the call to the wrapped buffer.

    @Override
    public ByteBufAllocator alloc()
    {
        return this.buf.alloc();
    }

    @Override
    public byte[] array()
    {
        return this.buf.array();
    }

    @Override
    public int arrayOffset()
    {
        return this.buf.arrayOffset();
    }

    @Override
    public int bytesBefore(byte value)
    {
        return this.buf.bytesBefore(value);
    }

    @Override
    public int bytesBefore(int length, byte value)
    {
        return this.buf.bytesBefore(length, value);
    }

    @Override
    public int bytesBefore(int index, int length, byte value)
    {
        return this.buf.bytesBefore(index, length, value);
    }

    @Override
    public int capacity()
    {
        return this.buf.capacity();
    }

    @Override
    public ByteBuf capacity(int newCapacity)
    {
        return this.buf.capacity(newCapacity);
    }

    @Override
    public ByteBuf clear()
    {
        return this.buf.clear();
    }

    @Override
    public int compareTo(ByteBuf buffer)
    {
        return this.buf.compareTo(buffer);
    }

    @Override
    public ByteBuf copy()
    {
        return this.buf.copy();
    }

    @Override
    public ByteBuf copy(int index, int length)
    {
        return this.buf.copy(index, length);
    }

    @Override
    public ByteBuf discardReadBytes()
    {
        return this.buf.discardReadBytes();
    }

    @Override
    public ByteBuf discardSomeReadBytes()
    {
        return this.buf.discardSomeReadBytes();
    }

    @Override
    public ByteBuf duplicate()
    {
        return this.buf.duplicate();
    }

    @Override
    public int ensureWritable(int minWritableBytes, boolean force)
    {
        return this.buf.ensureWritable(minWritableBytes, force);
    }

    @Override
    public ByteBuf ensureWritable(int minWritableBytes)
    {
        return this.buf.ensureWritable(minWritableBytes);
    }

    @Override
    public boolean equals(Object other)
    {
        return this.buf.equals(other);
    }

    @Override
    public int forEachByte(int index, int length, ByteBufProcessor processor)
    {
        return this.buf.forEachByte(index, length, processor);
    }

    @Override
    public int forEachByte(ByteBufProcessor processor)
    {
        return this.buf.forEachByte(processor);
    }

    @Override
    public int forEachByteDesc(int index, int length, ByteBufProcessor processor)
    {
        return this.buf.forEachByteDesc(index, length, processor);
    }

    @Override
    public int forEachByteDesc(ByteBufProcessor processor)
    {
        return this.buf.forEachByteDesc(processor);
    }

    @Override
    public boolean getBoolean(int index)
    {
        return this.buf.getBoolean(index);
    }

    @Override
    public byte getByte(int index)
    {
        return this.buf.getByte(index);
    }

    @Override
    public ByteBuf getBytes(int index, byte[] bytes, int offset, int length)
    {
        return this.buf.getBytes(index, bytes, offset, length);
    }

    @Override
    public ByteBuf getBytes(int index, byte[] bytes)
    {
        return this.buf.getBytes(index, bytes);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf buffer, int offset, int length)
    {
        return this.buf.getBytes(index, buffer, offset, length);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf buffer, int length)
    {
        return this.buf.getBytes(index, buffer, length);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuf buffer)
    {
        return this.buf.getBytes(index, buffer);
    }

    @Override
    public ByteBuf getBytes(int index, OutputStream out, int length) throws IOException
    {
        return this.buf.getBytes(index, out, length);
    }

    @Override
    public ByteBuf getBytes(int index, ByteBuffer nioBuffer)
    {
        return this.buf.getBytes(index, nioBuffer);
    }

    @Override
    public int getBytes(int index, GatheringByteChannel channel, int length) throws IOException
    {
        return this.buf.getBytes(index, channel, length);
    }

    @Override
    public char getChar(int index)
    {
        return this.buf.getChar(index);
    }

    @Override
    public double getDouble(int index)
    {
        return this.buf.getDouble(index);
    }

    @Override
    public float getFloat(int index)
    {
        return this.buf.getFloat(index);
    }

    @Override
    public int getInt(int index)
    {
        return this.buf.getInt(index);
    }

    @Override
    public long getLong(int index)
    {
        return this.buf.getLong(index);
    }

    @Override
    public int getMedium(int index)
    {
        return this.buf.getMedium(index);
    }

    @Override
    public short getShort(int index)
    {
        return this.buf.getShort(index);
    }

    @Override
    public short getUnsignedByte(int index)
    {
        return this.buf.getUnsignedByte(index);
    }

    @Override
    public long getUnsignedInt(int index)
    {
        return this.buf.getUnsignedInt(index);
    }

    @Override
    public int getUnsignedMedium(int index)
    {
        return this.buf.getUnsignedMedium(index);
    }

    @Override
    public int getUnsignedShort(int index)
    {
        return this.buf.getUnsignedShort(index);
    }

    @Override
    public boolean hasArray()
    {
        return this.buf.hasArray();
    }

    @Override
    public boolean hasMemoryAddress()
    {
        return this.buf.hasMemoryAddress();
    }

    @Override
    public int hashCode()
    {
        return this.buf.hashCode();
    }

    @Override
    public int indexOf(int fromIndex, int toIndex, byte value)
    {
        return this.buf.indexOf(fromIndex, toIndex, value);
    }

    @Override
    public ByteBuffer internalNioBuffer(int index, int length)
    {
        return this.buf.internalNioBuffer(index, length);
    }

    @Override
    public boolean isDirect()
    {
        return this.buf.isDirect();
    }

    @Override
    public boolean isReadable()
    {
        return this.buf.isReadable();
    }

    @Override
    public boolean isReadable(int length)
    {
        return this.buf.isReadable(length);
    }

    @Override
    public boolean isWritable()
    {
        return this.buf.isWritable();
    }

    @Override
    public boolean isWritable(int length)
    {
        return this.buf.isWritable(length);
    }

    @Override
    public ByteBuf markReaderIndex()
    {
        return this.buf.markReaderIndex();
    }

    @Override
    public ByteBuf markWriterIndex()
    {
        return this.buf.markWriterIndex();
    }

    @Override
    public int maxCapacity()
    {
        return this.buf.maxCapacity();
    }

    @Override
    public int maxWritableBytes()
    {
        return this.buf.maxWritableBytes();
    }

    @Override
    public long memoryAddress()
    {
        return this.buf.memoryAddress();
    }

    @Override
    public ByteBuffer nioBuffer()
    {
        return this.buf.nioBuffer();
    }

    @Override
    public ByteBuffer nioBuffer(int index, int length)
    {
        return this.buf.nioBuffer(index, length);
    }

    @Override
    public int nioBufferCount()
    {
        return this.buf.nioBufferCount();
    }

    @Override
    public ByteBuffer[] nioBuffers()
    {
        return this.buf.nioBuffers();
    }

    @Override
    public ByteBuffer[] nioBuffers(int index, int length)
    {
        return this.buf.nioBuffers(index, length);
    }

    @Override
    public ByteOrder order()
    {
        return this.buf.order();
    }

    @Override
    public ByteBuf order(ByteOrder order)
    {
        return this.buf.order(order);
    }

    @Override
    public boolean readBoolean()
    {
        return this.buf.readBoolean();
    }

    @Override
    public byte readByte()
    {
        return this.buf.readByte();
    }

    @Override
    public ByteBuf readBytes(byte[] bytes, int offset, int length)
    {
        return this.buf.readBytes(bytes, offset, length);
    }

    @Override
    public ByteBuf readBytes(byte[] bytes)
    {
        return this.buf.readBytes(bytes);
    }

    @Override
    public ByteBuf readBytes(ByteBuf buffer, int offset, int length)
    {
        return this.buf.readBytes(buffer, offset, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuf buffer, int length)
    {
        return this.buf.readBytes(buffer, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuf buffer)
    {
        return this.buf.readBytes(buffer);
    }

    @Override
    public ByteBuf readBytes(OutputStream out, int length) throws IOException
    {
        return this.buf.readBytes(out, length);
    }

    @Override
    public ByteBuf readBytes(ByteBuffer nioBuffer)
    {
        return this.buf.readBytes(nioBuffer);
    }

    @Override
    public ByteBuf readBytes(int length)
    {
        return this.buf.readBytes(length);
    }

    @Override
    public int readBytes(GatheringByteChannel channel, int length) throws IOException
    {
        return this.buf.readBytes(channel, length);
    }

    @Override
    public char readChar()
    {
        return this.buf.readChar();
    }

    @Override
    public double readDouble()
    {
        return this.buf.readDouble();
    }

    @Override
    public float readFloat()
    {
        return this.buf.readFloat();
    }

    @Override
    public int readInt()
    {
        return this.buf.readInt();
    }

    @Override
    public long readLong()
    {
        return this.buf.readLong();
    }

    @Override
    public int readMedium()
    {
        return this.buf.readMedium();
    }

    @Override
    public short readShort()
    {
        return this.buf.readShort();
    }

    @Override
    public ByteBuf readSlice(int length)
    {
        return this.buf.readSlice(length);
    }

    @Override
    public short readUnsignedByte()
    {
        return this.buf.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt()
    {
        return this.buf.readUnsignedInt();
    }

    @Override
    public int readUnsignedMedium()
    {
        return this.buf.readUnsignedMedium();
    }

    @Override
    public int readUnsignedShort()
    {
        return this.buf.readUnsignedShort();
    }

    @Override
    public int readableBytes()
    {
        return this.buf.readableBytes();
    }

    @Override
    public int readerIndex()
    {
        return this.buf.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int value)
    {
        return this.buf.readerIndex(value);
    }

    @Override
    public int refCnt()
    {
        return this.buf.refCnt();
    }

    @Override
    public boolean release()
    {
        return this.buf.release();
    }

    @Override
    public boolean release(int decrement)
    {
        return this.buf.release(decrement);
    }

    @Override
    public ByteBuf resetReaderIndex()
    {
        return this.buf.resetReaderIndex();
    }

    @Override
    public ByteBuf resetWriterIndex()
    {
        return this.buf.resetWriterIndex();
    }

    @Override
    public ByteBuf retain()
    {
        return this.buf.retain();
    }

    @Override
    public ByteBuf retain(int increment)
    {
        return this.buf.retain(increment);
    }

    @Override
    public ByteBuf setBoolean(int index, boolean value)
    {
        return this.buf.setBoolean(index, value);
    }

    @Override
    public ByteBuf setByte(int index, int value)
    {
        return this.buf.setByte(index, value);
    }

    @Override
    public ByteBuf setBytes(int index, byte[] bytes, int offset, int length)
    {
        return this.buf.setBytes(index, bytes, offset, length);
    }

    @Override
    public ByteBuf setBytes(int index, byte[] bytes)
    {
        return this.buf.setBytes(index, bytes);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf buffer, int offset, int length)
    {
        return this.buf.setBytes(index, buffer, offset, length);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf buffer, int length)
    {
        return this.buf.setBytes(index, buffer, length);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuf buffer)
    {
        return this.buf.setBytes(index, buffer);
    }

    @Override
    public int setBytes(int index, InputStream in, int length) throws IOException
    {
        return this.buf.setBytes(index, in, length);
    }

    @Override
    public ByteBuf setBytes(int index, ByteBuffer nioBuffer)
    {
        return this.buf.setBytes(index, nioBuffer);
    }

    @Override
    public int setBytes(int index, ScatteringByteChannel channel, int length) throws IOException
    {
        return this.buf.setBytes(index, channel, length);
    }

    @Override
    public ByteBuf setChar(int index, int value)
    {
        return this.buf.setChar(index, value);
    }

    @Override
    public ByteBuf setDouble(int index, double value)
    {
        return this.buf.setDouble(index, value);
    }

    @Override
    public ByteBuf setFloat(int index, float value)
    {
        return this.buf.setFloat(index, value);
    }

    @Override
    public ByteBuf setIndex(int readerIndex, int writerIndex)
    {
        return this.buf.setIndex(readerIndex, writerIndex);
    }

    @Override
    public ByteBuf setInt(int index, int value)
    {
        return this.buf.setInt(index, value);
    }

    @Override
    public ByteBuf setLong(int index, long value)
    {
        return this.buf.setLong(index, value);
    }

    @Override
    public ByteBuf setMedium(int index, int value)
    {
        return this.buf.setMedium(index, value);
    }

    @Override
    public ByteBuf setShort(int index, int value)
    {
        return this.buf.setShort(index, value);
    }

    @Override
    public ByteBuf setZero(int index, int length)
    {
        return this.buf.setZero(index, length);
    }

    @Override
    public ByteBuf skipBytes(int length)
    {
        return this.buf.skipBytes(length);
    }

    @Override
    public ByteBuf slice()
    {
        return this.buf.slice();
    }

    @Override
    public ByteBuf slice(int index, int length)
    {
        return this.buf.slice(index, length);
    }

    @Override
    public String toString()
    {
        return this.buf.toString();
    }

    @Override
    public String toString(Charset charset)
    {
        return this.buf.toString(charset);
    }

    @Override
    public String toString(int index, int length, Charset charset)
    {
        return this.buf.toString(index, length, charset);
    }

    @Override
    public ByteBuf unwrap()
    {
        return this.buf.unwrap();
    }

    @Override
    public int writableBytes()
    {
        return this.buf.writableBytes();
    }

    @Override
    public ByteBuf writeBoolean(boolean value)
    {
        return this.buf.writeBoolean(value);
    }

    @Override
    public ByteBuf writeByte(int value)
    {
        return this.buf.writeByte(value);
    }

    @Override
    public ByteBuf writeBytes(byte[] bytes, int offset, int length)
    {
        return this.buf.writeBytes(bytes, offset, length);
    }

    @Override
    public ByteBuf writeBytes(byte[] bytes)
    {
        return this.buf.writeBytes(bytes);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf buffer, int offset, int length)
    {
        return this.buf.writeBytes(buffer, offset, length);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf buffer, int length)
    {
        return this.buf.writeBytes(buffer, length);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf buffer)
    {
        return this.buf.writeBytes(buffer);
    }

    @Override
    public int writeBytes(InputStream in, int length) throws IOException
    {
        return this.buf.writeBytes(in, length);
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer nioBuffer)
    {
        return this.buf.writeBytes(nioBuffer);
    }

    @Override
    public int writeBytes(ScatteringByteChannel channel, int length) throws IOException
    {
        return this.buf.writeBytes(channel, length);
    }

    @Override
    public ByteBuf writeChar(int value)
    {
        return this.buf.writeChar(value);
    }

    @Override
    public ByteBuf writeDouble(double value)
    {
        return this.buf.writeDouble(value);
    }

    @Override
    public ByteBuf writeFloat(float value)
    {
        return this.buf.writeFloat(value);
    }

    @Override
    public ByteBuf writeInt(int value)
    {
        return this.buf.writeInt(value);
    }

    @Override
    public ByteBuf writeLong(long value)
    {
        return this.buf.writeLong(value);
    }

    @Override
    public ByteBuf writeMedium(int value)
    {
        return this.buf.writeMedium(value);
    }

    @Override
    public ByteBuf writeShort(int value)
    {
        return this.buf.writeShort(value);
    }

    @Override
    public ByteBuf writeZero(int length)
    {
        return this.buf.writeZero(length);
    }

    @Override
    public int writerIndex()
    {
        return this.buf.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int value)
    {
        return this.buf.writerIndex(value);
    }
}
