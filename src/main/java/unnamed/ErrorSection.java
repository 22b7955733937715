/*
 * Holds a header and detail lines for one ErrorChain section and renders them as text.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ErrorSection {
   private final List<String> lines;
   String header = null;

   final void addLine(String line) {
      // Prepends, so getDetails lists lines newest first.
      this.lines.add(0, line);
   }

   ErrorSection() {
      this.lines = Lists.newArrayList();
   }

   public String getDetails() {
      return StringUtils.join(this.lines, FallbackStrings.strings[~0x3a42 & 0x135]);
   }

   @Override
   public String toString() {
      // Four cases: header with lines, header only, lines only with a table prefix, or a fixed
      // table string when both are missing.
      return this.header != null ? (!this.lines.isEmpty() ? this.header + NameTable.strings[~0x7fa6 & 0x1149] + this.getDetails() : this.header) : (!this.lines.isEmpty() ? FallbackStrings.strings[~0x6ec9 & 0x65be] + this.getDetails() : FallbackStrings.strings[0x2177 & ~0x2ac8]);
   }
}
