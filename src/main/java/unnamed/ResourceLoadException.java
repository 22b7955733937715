package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

/**
 * A resource (shader, program or texture description) that could not be loaded. While the error
 * travels up through the loaders each level adds where it was (prependContext), and the loader
 * that knows the file names it (setFileName), so the message reads file, then path, then cause.
 */
public class ResourceLoadException extends IOException {
    private final LinkedList<String> context = Lists.newLinkedList();
    private final String reason;
    private String fileName;

    public ResourceLoadException(String message) {
        this.reason = message;
    }

    public ResourceLoadException(String message, Throwable cause) {
        super(cause);
        this.reason = message;
    }

    /**
     * The exception itself when it already is one; otherwise a new one carrying the cause. A
     * missing file is named as such.
     */
    public static ResourceLoadException wrap(Exception cause) {
        if (cause instanceof ResourceLoadException) {
            return (ResourceLoadException) cause;
        }

        String message = cause.getMessage();
        if (cause instanceof FileNotFoundException) {
            message = "File not found: " + message;
        }

        return new ResourceLoadException(message, cause);
    }

    public void prependContext(String part) {
        this.context.addFirst(part);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        if (this.fileName != null) {
            message.append(this.fileName).append(": ");
        }

        if (!this.context.isEmpty()) {
            for (String part : this.context) {
                message.append(part);
            }

            message.append(": ");
        }

        return message.append(this.reason).toString();
    }
}
