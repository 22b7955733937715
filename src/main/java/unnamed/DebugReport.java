package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

public class DebugReport
{
    private final List<ReportEntry> sections;
    private StackTraceElement[] stackTrace;
    private final String title;

    //-------------------------------------------------------------------------

    /**
     * Adds a section for {@code (name, callable)}.
     */
    public void addSection(String name, Callable<String> callable)
    {
        try
        {
            // A section whose callable throws is stored as an error entry, so one failing section
            // never stops the report.
            this.addEntry(name, callable.call());
        }
        catch (Throwable e)
        {
            this.addError(name, e);
        }
    }

    /**
     * Appends this report to {@code builder}.
     */
    public void appendTo(StringBuilder builder)
    {
        builder.append(StringTable3.strings[0x61cc & 0x1dc]).append(this.title).append(StringTable3.strings[~0x3632 & 0x37ed]);
        builder.append(StringTable3.strings[0xdce & ~0x1c10]);

        for (ReportEntry section : this.sections)
        {
            builder.append(StringTable3.strings[0x1ef & ~0x7c20]);
            builder.append(section.getKey());
            builder.append(StringTable2.strings[0x359 & 0x155d]);
            builder.append(section.getDisplayValue());
        }

        // The stack part is written only when frames are captured.
        if (this.stackTrace != null && this.stackTrace.length > 0)
        {
            builder.append(StringTable3.strings[~0x6c2f & 0x25d7]);
            for (StackTraceElement e : this.stackTrace)
                builder.append(StringTable3.strings[0x3d1 & ~0x3e28]).append(e.toString());

        }
    }

    /**
     * Adds an entry with {@code key} and a string constructed by {@code value.toString()}.
     */
    public void addEntry(String key, Object value)
    {
        this.sections.add(new ReportEntry(key, value));
    }

    /**
     * Adds an entry with {@code key} describing {@code error}.
     */
    public void addError(String key, Throwable error)
    {
        this.addEntry(key, error);
    }

    //-------------------------------------------------------------------------

    /**
     * Formats {@code (x, y, z)} with extra information from {@link #describeLocation}.
     */
    public static String formatPosition(double x, double y, double z)
    {
        return String.format(StringTable3.strings[0x4dd7 & ~0x6c39],
                x, y, z, describeLocation(new GridVector(x, y, z)));
    }

    /**
     * Describes {@code pos} together with the 16- and 512-block cells containing it.
     */
    public static String describeLocation(GridVector pos)
    {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        StringBuilder builder = new StringBuilder();

        try
        {
            builder.append(String.format(StringTable3.strings[0x13c7 & ~0x5e30], x, y, z));
        }
        catch (Throwable e)
        {
            builder.append(StringTable3.strings[0x4bca & 0x31c9]);
        }

        builder.append(StringTable2.strings[0x20d3 & ~0x7101]);

        try
        {
            // Arithmetic shifts floor toward negative infinity, so x = -1 gives cell -1 spanning
            // -16 to -1, with a local offset of 15.
            int X = x >> 4;
            int Z = z >> 4;
            int x0 = x & 15;
            int y0 = y >> 4;
            int z0 = z & 15;
            int x1 = X << 4;
            int z1 = Z << 4;
            // Shift binds looser than addition, so this is ((X + 1) << 4) - 1, the last block of
            // the cell.
            int x2 = (X + 1 << 4) - 1;
            int z2 = (Z + 1 << 4) - 1;
            builder.append(String.format(StringTable3.strings[0x65c9 & 0x1cd], x0, y0, z0, X, Z, x1, z1, x2, z2));
        }
        catch (Throwable e)
        {
            builder.append(StringTable3.strings[0x1ca & 0x39db]);
        }

        builder.append(StringTable2.strings[0x4d2 & 0xfb]);

        try
        {
            // A 512-block region spans 32 cells of 16; e.g. x = 1000 gives region 1, cells 32 to
            // 63, blocks 512 to 1023.
            int X = x >> 9;
            int Z = z >> 9;
            int x0 = X << 5;
            int z0 = Z << 5;
            int x1 = (X + 1 << 5) - 1;
            int z1 = (Z + 1 << 5) - 1;
            int x2 = X << 9;
            int z2 = Z << 9;
            int x3 = (X + 1 << 9) - 1;
            int z3 = (Z + 1 << 9) - 1;
            builder.append(String.format(StringTable3.strings[0x1eb & 0x4fcb],
                    X, Z, x0, z0, x1, z1, x2, z2, x3, z3));
        }
        catch (Throwable e)
        {
            builder.append(StringTable3.strings[0x49ca & 0x15c8]);
        }

        return builder.toString();
    }

    /**
     * @param title         The title of the report.
     */
    public DebugReport(CrashReport crashReport, String title)
    {
        // The report starts with no sections and an empty, non-null stack.
        this.sections = Lists.newArrayList();
        this.stackTrace = new StackTraceElement[0];
        this.title = title;
    }

    //-------------------------------------------------------------------------

    /**
     * Adds the standard block sections to {@code report} for {@code (pos, block, value)}.
     */
    public static void addBlockSections(DebugReport report, GridVector pos, Block block, int value)
    {
        int id = Block.getIdOf(block);
        report.addSection(StringTable3.strings[~0x6a0d & 0x49d2], new BlockSection(id, block));
        report.addSection(StringTable3.strings[~0x5e08 & 0x1db], new BinaryIntSection(value));
        report.addSection(StringTable3.strings[~0x662b & 0x25d4], new PositionSection(pos));
    }

    /**
     * Captures the calling thread's stack trace, leaving out {@code unused} further frames.
     */
    public int captureStack(int unused)
    {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length <= 0)
            return 0;

        // Three frames are skipped: getStackTrace itself, this method and its caller. A negative
        // array size exception is raised when unused exceeds the remaining frames.
        this.stackTrace = new StackTraceElement[stackTrace.length - 3 - unused];
        System.arraycopy(stackTrace, 3 + unused, this.stackTrace, 0, this.stackTrace.length);
        return this.stackTrace.length;
    }

    /**
     * Removes the last {@code maxFrames} frames from this stack trace.
     */
    public void trimStack(int maxFrames)
    {
        // Drops frames from the end and keeps the top; maxFrames larger than the length raises an
        // exception.
        StackTraceElement[] trimmed = new StackTraceElement[this.stackTrace.length - maxFrames];
        System.arraycopy(this.stackTrace, 0, trimmed, 0, trimmed.length);
        this.stackTrace = trimmed;
    }

    //-------------------------------------------------------------------------

    /**
     * Adds the standard block sections to {@code report} for {@code (pos, state)}.
     */
    public static void addEntitySections(DebugReport report, GridVector pos, BlockState2 state)
    {
        report.addSection(StringTable3.strings[0x43dd & 0x21f5], new ObjectSection(state));
        report.addSection(StringTable3.strings[0x13f6 & 0x9d4], new ChunkSection(pos));
    }

    /**
     * Returns the captured stack trace.
     */
    public StackTraceElement[] getStack()
    {
        return this.stackTrace;
    }

    /**
     * Replaces the top frame with {@code frame} if it refers to the same method and {@code next} matches the frame below it.
     */
    public boolean updateTopFrame(StackTraceElement frame, StackTraceElement next)
    {
        if (this.stackTrace.length != 0 && frame != null)
        {
            StackTraceElement top = this.stackTrace[0];
            if (top.isNativeMethod() == frame.isNativeMethod() && top.getClassName().equals(frame.getClassName()) && top.getFileName().equals(frame.getFileName()) && top.getMethodName().equals(frame.getMethodName()))
            {
                // Rejects a next frame when there is no second frame, and a null next when there
                // is one.
                if ((next == null) == (this.stackTrace.length > 1))
                    return false;

                if (next != null && !this.stackTrace[1].equals(next))
                    return false;

                // The array is changed in place, so a reference from getStack sees the
                // replacement.
                this.stackTrace[0] = frame;
                return true;
            }

            return false;
        }

        return false;
    }
}
