/*
 * Turns a throwable and a description into a multi-part text report. The root category is filled
 * with runtime sections at construction, and callers add more categories, each of which captures a
 * stack depth. addCategoryAt uses those depths to trim the throwable's frames into stackTrace and
 * into the previous category. buildReport joins a header, the getStackString text and the
 * appendDetails output, and saveToFile writes that text at most once per report. createFrom reuses
 * the report carried by a WrappedException.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport {
    /**
     * Prints the throwable's stack trace into a string. Only a message-less NullPointerException,
     * StackOverflowError or OutOfMemoryError is rebuilt with the description as its message; any
     * other type keeps the original object.
     */
    public String getStackString() {
        StringWriter writer = null;
        PrintWriter printWriter = null;
        Throwable throwable = this.throwable;

        // Give message-less errors the report description as their message.
        if (throwable.getMessage() == null) {
            if (throwable instanceof NullPointerException) {
                throwable = new NullPointerException(description);
            } else if (throwable instanceof StackOverflowError) {
                throwable = new StackOverflowError(description);
            } else if (throwable instanceof OutOfMemoryError) {
                throwable = new OutOfMemoryError(description);
            }

            // The replacement takes the original frames, so the printed trace points to where the
            // error was thrown, not into this method.
            throwable.setStackTrace(this.throwable.getStackTrace());
        }

        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            return writer.toString();
        } finally {
            // closeQuietly swallows close errors, so cleanup cannot replace the returned string or
            // an exception from printStackTrace.
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(printWriter);
        }
    }
    private final Throwable throwable;
    private static final Logger logger = LogManager.getLogger();
    private final List categories = Lists.newArrayList();
    /**
     * Stays true only while each category's updateTopFrame returns true; once false, addCategoryAt
     * skips all stack work.
     */
    private boolean recordingStack;
    /**
     * Starts empty. It is later filled with the throw-side frames before the first category's
     * matched frame, either by addCategoryAt or by appendDetails as a fallback.
     */
    private StackTraceElement[] stackTrace;
    private final String description;
    private final DebugReport rootCategory = new DebugReport(this, MainStrings.strings[~0x7960 & 0xabf]);
    private boolean reported;
    /**
     * Set only after a successful write; once set, saveToFile refuses further writes.
     */
    private File saveFile;

    public String getDescription() {
        return description;
    }

    public CrashReport(String description, Throwable throwable) {
        recordingStack = true;
        stackTrace = new StackTraceElement[0];
        reported = false;
        this.description = description;
        this.throwable = throwable;
        initCategories();
    }

    /**
     * captureStack(level) returns a depth, and index = trace.length - depth picks the expected
     * frame. With 20 frames and depth 5, top is trace[15] and next is trace[16].
     */
    public DebugReport addCategoryAt(String name, int level) {
        DebugReport category = new DebugReport(this, name);

        if (recordingStack) {
            int depth = category.captureStack(level);
            StackTraceElement[] trace = throwable.getStackTrace();
            StackTraceElement top = null;
            StackTraceElement next = null;
            int index = trace.length - depth;

            // A depth larger than the trace only prints a console line; the bounds check below
            // then leaves top and next null.
            if (index < 0) {
                System.out.println(MainStrings.strings[~0x7548 & 0x46b3] + trace.length + SharedStrings.strings[0x4106 & ~0x67f0] + depth + SharedStrings.strings[0x50c7 & 0x177]);
            }

            if (0 <= index && index < trace.length) {
                top = trace[index];

                // next is read only if it exists; at depth 1 it would sit at trace.length and
                // stays null.
                if (trace.length + 1 - depth < trace.length) {
                    next = trace[trace.length + 1 - depth];
                }
            }

            recordingStack = category.updateTopFrame(top, next);

            // With a positive depth and an earlier category, that category is trimmed by depth.
            // Otherwise an in-range index keeps the first index frames (15 of 20 above), and an
            // out-of-range index stops recording.
            if (depth > 0 && !categories.isEmpty()) {
                ((DebugReport) categories.get(categories.size() - 1)).trimStack(depth);
            } else if (trace.length >= depth && 0 <= index && index < trace.length) {
                stackTrace = new StackTraceElement[index];
                System.arraycopy(trace, 0, stackTrace, 0, stackTrace.length);
            } else {
                recordingStack = false;
            }
        }

        categories.add(category);
        return category;
    }

    /**
     * Registers eight named sections on the root category; every section except PlayerListCallable
     * receives this report.
     */
    private void initCategories() {
        rootCategory.addSection(MainStrings.strings[0x13a1 & 0x2aa], new RuntimeInfoSection(this));
        rootCategory.addSection(MainStrings.strings[0x2aad & 0x16e1], new SystemPropertiesSection(this));
        rootCategory.addSection(MainStrings.strings[0xab2 & 0x26aa], new PlayerListCallable());
        rootCategory.addSection(MainStrings.strings[0x6b7 & 0x72a3], new OsPropertiesSection(this));
        rootCategory.addSection(MainStrings.strings[0xaa4 & 0x22ac], new JavaPropertiesSection(this));
        rootCategory.addSection(MainStrings.strings[0x2a5 & ~0x6550], new MemorySection(this));
        rootCategory.addSection(MainStrings.strings[0x2ee & ~0x7d49], new JvmArgumentsSection(this));
        rootCategory.addSection(MainStrings.strings[0xaaf & 0x32a7], new VersionSection(this));
    }

    public DebugReport addCategory(String name) {
        return addCategoryAt(name, 1);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public File getSaveFile() {
        return saveFile;
    }

    /**
     * Creates missing parent directories, writes the buildReport text, and returns true only if
     * the writer closed without error.
     */
    public boolean saveToFile(File saveFile) {
        if (this.saveFile != null) {
            return false;
        } else {
            if (saveFile.getParentFile() != null) {
                saveFile.getParentFile().mkdirs();
            }

            try {
                FileWriter writer = new FileWriter(saveFile);
                writer.write(buildReport());
                writer.close();
                // Set only after close, so a failed write leaves saveFile null and a later call
                // can try again.
                this.saveFile = saveFile;
                return true;
            } catch (Throwable e) {
                // Any Throwable, Errors included, is logged with the path and becomes a false
                // return.
                logger.error(MainStrings.strings[0x47b3 & ~0x7d49] + saveFile, e);
            }

            return false;
        }
    }

    public DebugReport getRootCategory() {
        return rootCategory;
    }

    /**
     * Builds the header pieces, a caption from randomCaption, and the current time in the default
     * SimpleDateFormat pattern. It then adds the description, the stack string, a repeated string
     * and the appendDetails output.
     */
    public String buildReport() {
        if (!reported) {
            reported = true;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(MainStrings.strings[0x66bd & ~0x6c52]);
        builder.append(MainStrings.strings[~0x5d50 & 0x13fe]);
        builder.append(randomCaption());
        builder.append(MainStrings.strings[0x52bc & ~0x5d12]);
        builder.append(MainStrings.strings[0xaff & 0x43af]);
        builder.append((new SimpleDateFormat()).format(new Date()));
        builder.append(SharedStrings.strings[0x505f & 0x245d]);
        builder.append(MainStrings.strings[0x12ba & 0x2f0]);
        builder.append(description);
        builder.append(MainStrings.strings[~0x1c43 & 0x6ae]);
        builder.append(getStackString());
        builder.append(MainStrings.strings[0x1eb1 & 0x62f5]);

        // Appends the same table string 87 times in a row.
        for (int i = 0; i < 87; ++i) {
            builder.append(MainStrings.strings[0x3b3 & 0x69b]);
        }

        builder.append(MainStrings.strings[0x46ae & 0x12ad]);
        appendDetails(builder);
        return builder.toString();
    }

    /**
     * A WrappedException already holds its report, so that report is returned with its categories
     * and the description argument is ignored.
     */
    public static CrashReport createFrom(Throwable e, String description) {
        CrashReport report;

        if (e instanceof WrappedException) {
            report = ((WrappedException) e).getCrashReport();
        } else {
            report = new CrashReport(description, e);
        }

        return report;
    }

    /**
     * Writes the stack block first, then every added category in insertion order, then the root
     * category last.
     */
    public void appendDetails(StringBuilder builder) {
        // Without a trimmed stack, falls back to the first frame of the first category's stack.
        // subarray clamps its end index, and the null check below skips an empty or null result.
        if ((stackTrace == null || stackTrace.length <= 0) && categories.size() > 0) {
            stackTrace = (StackTraceElement[]) ArrayUtils.subarray(((DebugReport) categories.get(0)).getStack(), 0, 1);
        }

        if (stackTrace != null && stackTrace.length > 0) {
            builder.append(MainStrings.strings[0x22ab & 0x2bc]);
            builder.append(MainStrings.strings[0x66a9 & ~0x7d42]);
            StackTraceElement[] entries = stackTrace;
            StackTraceElement[] arr = entries;
            int i = arr.length;

            // Each frame is written as two prefix strings, its toString, and a trailing string.
            for (int j = 0; j < i; ++j) {
                StackTraceElement element = arr[j];
                builder.append(MainStrings.strings[~0x7d55 & 0x53ab]).append(MainStrings.strings[~0x2c54 & 0xaaf]).append(element.toString());
                builder.append(SharedStrings.strings[~0x7aa0 & 0x50fd]);
            }

            builder.append(SharedStrings.strings[0x145d & 0x27d]);
        }

        for (DebugReport rc : (List<DebugReport>) categories) {
            rc.appendTo(builder);
            builder.append(MainStrings.strings[0x2bec & 0x16bd]);
        }

        rootCategory.appendTo(builder);
    }

    private static String randomCaption() {
        String[] captions = {MainStrings.strings[0x33bf & 0x42b4], MainStrings.strings[~0x7d0a & 0x33bf], MainStrings.strings[0x12be & 0x7b6], MainStrings.strings[0xbbf & 0x16f7], MainStrings.strings[0xab8 & 0x27b9], MainStrings.strings[0x2bd & 0x3fb], MainStrings.strings[~0x5c45 & 0x6bf], MainStrings.strings[0x2bb & 0x2bf], MainStrings.strings[~0x3943 & 0x23bc], MainStrings.strings[~0x2540 & 0x26fd], MainStrings.strings[0x26be & ~0x7541], MainStrings.strings[0x2bf & ~0x7440], MainStrings.strings[0xec2 & ~0x7d17], MainStrings.strings[0x43d9 & 0x22c5], MainStrings.strings[~0x5424 & 0x52c2], MainStrings.strings[~0x7d2c & 0xbc3], MainStrings.strings[0x76c4 & ~0x7529], MainStrings.strings[~0x3118 & 0x2c5], MainStrings.strings[0x2ec7 & ~0x3d39], MainStrings.strings[0x13ff & 0x26c7], MainStrings.strings[~0x7d37 & 0x12cc], MainStrings.strings[0x32f9 & 0x46c9], MainStrings.strings[~0x7c35 & 0x2eb], MainStrings.strings[0xacb & 0x72eb], MainStrings.strings[~0x7d01 & 0x22cd], MainStrings.strings[0x22cd & ~0x3d12], MainStrings.strings[0x52ce & 0x2ee], MainStrings.strings[0x12ef & 0x6ecf], MainStrings.strings[0x2db & ~0x592f], MainStrings.strings[0x2d5 & ~0x782e], MainStrings.strings[~0x7d2c & 0xbd2], MainStrings.strings[0x13f3 & 0x2d7], MainStrings.strings[0x2f4 & 0x6adc], MainStrings.strings[0x42d7 & 0xfd5]};

        try {
            // System.nanoTime can be negative, which makes the remainder negative and the index
            // throw; the catch then returns the fallback string.
            return captions[(int) (System.nanoTime() % (long) captions.length)];
        } catch (Throwable e) {
            return MainStrings.strings[0x52d6 & 0xff7];
        }
    }
}
