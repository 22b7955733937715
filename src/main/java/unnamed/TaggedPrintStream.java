/*
 * Redirects println(Object) and println(String) into the logger, tagged with the caller's source
 * file and line; other PrintStream methods still write to the wrapped stream.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaggedPrintStream extends PrintStream {
   private static final Logger logger = LogManager.getLogger();
   private final String tag;

   private void logLine(String text) {
      StackTraceElement[] astacktraceelement = Thread.currentThread().getStackTrace();
      // Element 0 is normally getStackTrace itself, then logLine and println, so index 3 is the
      // code that called println.
      StackTraceElement stacktraceelement = astacktraceelement[Math.min(3, astacktraceelement.length)];
      logger.info(StringTable2.strings[0x4a3b & 0x12fb], this.tag, stacktraceelement.getFileName(), stacktraceelement.getLineNumber(), text);
   }

   public TaggedPrintStream(String tagIn, OutputStream outIn) {
      super(outIn);
      this.tag = tagIn;
   }

   @Override
   public void println(Object object) {
      this.logLine(String.valueOf(object));
   }

   @Override
   public void println(String strIn) {
      this.logLine(strIn);
   }
}
