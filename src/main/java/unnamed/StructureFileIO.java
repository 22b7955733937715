/*
 * Reads and writes a root CompoundTag as one type byte, a UTF name and the tag's payload. Plain
 * and gzip variants work over streams and files. writeSafely writes a sibling temporary file first
 * and only then replaces the target. Reading discards the name and wraps payload failures in a
 * crash report.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StructureFileIO
{
    public static void write(CompoundTag tag, DataOutput output) throws IOException
    {
        writeTag(tag, output);
    }

    public static CompoundTag readFromStream(DataInputStream input)
    {
        return read(input, ReadContext.DEFAULT);
    }

    /**
     * The root must be a CompoundTag. For example, a leading type byte of 0 yields an EndTag and
     * fails with an IOException.
     */
    public static CompoundTag read(DataInput input, ReadContext readDepth)
    {
        try
        {
            Tag tag = readTag(input, 0, readDepth);

            if (tag instanceof CompoundTag)
            {
                return (CompoundTag)tag;
            }
            else
            {
                throw new IOException(StringTable5.strings[0x2ffe & 0x3bf]);
            }
        }
        catch (Throwable ex)
        {
            // rethrow never returns, so the original exception, checked ones included, escapes
            // unchanged even though read declares none. The throw keyword only satisfies the
            // compiler.
            throw rethrow(ex);
        }
    }

    public static CompoundTag readCompressed(InputStream inputStream) throws IOException
    {
        // Closing the DataInputStream closes the whole chain, including the caller's stream.
        DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(inputStream)));

        try
        {
            return read(datainputstream, ReadContext.DEFAULT);
        }
        finally
        {
            datainputstream.close();
        }
    }

    /**
     * A missing file yields null rather than an exception. The file is read uncompressed.
     */
    public static CompoundTag readFile(File file) throws IOException
    {
        if (!file.exists())
        {
            return null;
        }
        else
        {
            DataInputStream datainputstream = new DataInputStream(new FileInputStream(file));

            try
            {
                return read(datainputstream, ReadContext.DEFAULT);
            }
            finally
            {
                datainputstream.close();
            }
        }
    }

    private static Tag readTag(DataInput in, int depth, ReadContext readContext) throws IOException
    {
        byte tagType = in.readByte();

        // Type 0 has no name or payload, matching writeTag, which writes only the id for 0.
        if (tagType == 0)
        {
            return new EndTag();
        }
        else
        {
            // The tag name is read and discarded
            in.readUTF();
            Tag tag = Tag.createTag(tagType);

            try
            {
                // The root starts at depth 0. The depth and context are passed into the tag's own
                // reader.
                tag.read(in, depth, readContext);
                return tag;
            }
            catch (IOException ioexception)
            {
                // Payload read failures become a crash report that records the tag type, thrown as
                // WrappedException. read then rethrows that unchanged.
                CrashReport crashreport = CrashReport.createFrom(ioexception, NbtKeysW.strings[0xb38 & 0x630a]);
                DebugReport debugreportcategory = crashreport.addCategory(NbtKeysW.strings[~0x7876 & 0x333f]);
                debugreportcategory.addEntry(NbtKeysW.strings[0x307 & 0xf37], StringTable5.strings[0x3ff & ~0x3840]);
                debugreportcategory.addEntry(NbtKeysW.strings[0x70f & 0x31a], Byte.valueOf(tagType));
                throw new WrappedException(crashreport);
            }
        }
    }

    public static void writeCompressed(CompoundTag tag, OutputStream outputStream) throws IOException
    {
        // Closing this stream finishes the gzip trailer and also closes the caller's output
        // stream.
        DataOutputStream dataoutputstream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(outputStream)));

        try
        {
            write(tag, dataoutputstream);
        }
        finally
        {
            dataoutputstream.close();
        }
    }

    /**
     * The full tag is written to a temporary sibling file before the target is touched. The target
     * is deleted, an IOException naming it is thrown if it still exists, and otherwise the
     * temporary file is renamed onto it.
     */
    public static void writeSafely(CompoundTag tag, File file) throws IOException
    {
        File file1 = new File(file.getAbsolutePath() + StringTable5.strings[0x47ff & ~0x7443]);

        if (file1.exists())
        {
            file1.delete();
        }

        writeFile(tag, file1);

        if (file.exists())
        {
            file.delete();
        }

        if (file.exists())
        {
            throw new IOException(StringTable5.strings[0x3ff & 0x43bd] + file);
        }
        else
        {
            file1.renameTo(file);
        }
    }

    /**
     * Writes uncompressed and unbuffered, replacing any existing file contents.
     */
    public static void writeFile(CompoundTag tag, File file) throws IOException
    {
        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));

        try
        {
            write(tag, dataoutputstream);
        }
        finally
        {
            dataoutputstream.close();
        }
    }

    private static void writeTag(Tag tag, DataOutput output) throws IOException
    {
        // The id byte is always written. A nonzero id adds a fixed name and the payload, and
        // readTag discards that name.
        output.writeByte(tag.getId());

        if (tag.getId() != 0)
        {
            output.writeUTF(StringTable2.strings[0x810 & ~0x38c0]);
            tag.write(output);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        // Generic erasure makes this cast unchecked, so the throwable is thrown as-is. The return
        // type only lets callers write throw rethrow(ex).
        throw (T)throwable;
    }
}
