/*
 * An IOException that gathers context in sections, newest at index 0; the section created by the
 * constructor stays last, and getMessage reports it together with the base message.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ErrorChain extends IOException {
   private final String message;
   private final List<ErrorSection> entries = Lists.newArrayList();

   public ErrorChain(String message) {
      this.entries.add(new ErrorSection());
      this.message = message;
   }

   /**
    * Names the current front section, then pushes a fresh one so later details go to it; after the
    * constructor, startSection("a") leaves [empty, "a"].
    */
   public void startSection(String header) {
      this.entries.get(0).header = header;
      this.entries.add(0, new ErrorSection());
   }

   public void addDetail(String line) {
      this.entries.get(0).addLine(line);
   }

   public static ErrorChain from(Exception exception) {
      // An existing chain is returned as is, so outer callers keep adding sections to the same
      // object.
      if (exception instanceof ErrorChain) {
         return (ErrorChain)exception;
      } else {
         String message = exception.getMessage();
         if (exception instanceof FileNotFoundException) {
            message = StringTable3.strings[0x58b7 & 0x5b7];
         }

         return new ErrorChain(message, exception);
      }
   }

   public ErrorChain(String message, Throwable cause) {
      super(cause);
      this.entries.add(new ErrorSection());
      this.message = message;
   }

   @Override
   public String getMessage() {
      return StringTable3.strings[0x65b6 & 0x12f6] + this.entries.get(this.entries.size() - 1).toString() + NameTable.strings[~0x6e82 & 0x4359] + this.message;
   }
}
