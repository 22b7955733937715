/*
 * Times nested named sections. startSection joins the new name onto the current path and pushes
 * that path with a nanoTime start. endSection pops both and adds the elapsed nanoseconds to that
 * path's total. getResults lists each direct child of a path as a percentage of the path and of
 * the root entry. Calls must nest so that each end matches the latest start, and timing only
 * happens while active and recording are both set. startSection can also flip
 * GlStateManager.smoothShade when it enters one of two specific names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SectionProfiler {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * startTimes and sectionStack are parallel stacks: the same index holds an open section's start
    * time and its full path.
    */
   private final List startTimes = Lists.newArrayList();
   private final List sectionStack = Lists.newArrayList();
   /**
    * Accumulated nanoseconds per full path, summed by endSection and scaled down on every
    * getResults call.
    */
   private final Map sectionTimes;
   public boolean enabled;
   private String currentPath;
   private boolean active;
   public boolean recording;
   /**
    * Hashes of the two names that toggle smooth shading, compared before the full string check.
    */
   private static final int disableHash;
   private static final int enableHash;

   public List getResults(String path) {
      // Latches the enabled flag. When it is off, a single zero-percent placeholder row is
      // returned.
      this.active = this.enabled;
      if (!this.active) {
         return new ArrayList(Arrays.asList(new ProfileResult[]{new ProfileResult(StringTable2.strings[0x2577 & ~0x7e89], 0.0D, 0.0D)}));
      } else if (!this.recording) {
         return null;
      } else {
         // rootTime is the stored total of the root key, or 0 when that key is missing. ownTime is
         // -1 for a path that was never timed, so it can never raise total.
         long rootTime = this.sectionTimes.containsKey(StringTable2.strings[~0x7289 & 0x1f6]) ? (Long)this.sectionTimes.get(StringTable2.strings[0x13f6 & ~0x7e89]) : 0L;
         long ownTime = this.sectionTimes.containsKey(path) ? (Long)this.sectionTimes.get(path) : -1L;
         ArrayList results = Lists.newArrayList();
         // The separator is only appended to a non-empty path, so the root query matches every
         // top-level key.
         if (path.length() > 0) {
            path = path + StringTable2.strings[0x79 & 0x1f3];
         }

         long total = 0L;

         for(Object key : this.sectionTimes.keySet()) {
            // Only direct children count: the key must extend the prefix and contain no further
            // separator after it.
            if (((String)key).length() > path.length() && ((String)key).startsWith(path) && ((String)key).indexOf(StringTable2.strings[~0x7b8e & 0x1175], path.length() + 1) < 0) {
               total += (Long)this.sectionTimes.get(key);
            }
         }

         // childSum keeps the children's total before total is raised to ownTime. For example,
         // with children summing to 60 and ownTime 100, total becomes 100 and an unaccounted row
         // of 40 percent is added below.
         float childSum = (float)total;
         if (total < ownTime) {
            total = ownTime;
         }

         // Raising rootTime to at least total keeps each global share at or below the parent's own
         // share.
         if (rootTime < total) {
            rootTime = total;
         }

         for(String key : (Set<String>)this.sectionTimes.keySet()) {
            if (key.length() > path.length() && key.startsWith(path) && key.indexOf(StringTable2.strings[~0x588e & 0x10f1], path.length() + 1) < 0) {
               long time = (Long)this.sectionTimes.get(key);
               double percentage = (double)time * 100.0D / (double)total;
               double globalPercentage = (double)time * 100.0D / (double)rootTime;
               String childName = key.substring(path.length());
               results.add(new ProfileResult(childName, percentage, globalPercentage));
            }
         }

         // Decay the recorded times so older samples fade out
         for(Object key : this.sectionTimes.keySet()) {
            // Integer scaling by 950/1000: 1000 becomes 950 on one call and 902 on the next.
            this.sectionTimes.put(key, (Long)this.sectionTimes.get(key) * 950L / 1000L);
         }

         if (total > childSum) {
            results.add(new ProfileResult(StringTable2.strings[0x9ff & ~0x3e88], (total - childSum) * 100.0D / (double)total, (total - childSum) * 100.0D / (double)rootTime));
         }

         // Sorting happens before the header row is inserted, so the path's own 100-percent row
         // stays first.
         Collections.sort(results);
         results.add(0, new ProfileResult(path, 100.0D, (double)total * 100.0D / (double)rootTime));
         return results;
      }
   }

   public SectionProfiler() {
      this.currentPath = StringTable2.strings[0x2c58 & 0x97];
      this.sectionTimes = Maps.newHashMap();
      this.enabled = true;
      this.active = true;
   }

   /**
    * Pops the newest start time and path. The elapsed time goes under currentPath, which
    * startSection set to that same path. Calling this with no open section makes remove(-1) throw.
    */
   public void endSection() {
      if (this.active) {
         if (this.recording) {
            long now = System.nanoTime();
            long startTime = (Long)this.startTimes.remove(this.startTimes.size() - 1);
            this.sectionStack.remove(this.sectionStack.size() - 1);
            long elapsed = now - startTime;
            if (this.sectionTimes.containsKey(this.currentPath)) {
               this.sectionTimes.put(this.currentPath, (Long)this.sectionTimes.get(this.currentPath) + elapsed);
            } else {
               this.sectionTimes.put(this.currentPath, elapsed);
            }

            // Any section longer than 100,000,000 ns (100 ms) is logged with its time in
            // milliseconds.
            if (elapsed > 100000000L) {
               LOGGER.warn(StringTable2.strings[0x11f3 & 0x4377] + this.currentPath + StringTable2.strings[0x497c & 0x374] + elapsed / 1000000.0D + StringTable2.strings[0x1175 & 0x2575]);
            }

            // Restores the enclosing section's path, or the default root path once the stack is
            // empty.
            this.currentPath = this.sectionStack.isEmpty() ? StringTable2.strings[0x201a & 0xcb4] : (String)this.sectionStack.get(this.sectionStack.size() - 1);
         }
      }
   }

   public String getCurrentSection() {
      return this.sectionStack.size() == 0 ? StringTable2.strings[0x1fa & 0x978] : (String)this.sectionStack.get(this.sectionStack.size() - 1);
   }

   public void reset() {
      this.sectionTimes.clear();
      this.currentPath = StringTable2.strings[0x2858 & ~0x7bc9];
      this.sectionStack.clear();
      // Re-latches active from enabled. The recording flag is left as it was.
      this.active = this.enabled;
   }

   public void startSection(String name) {
      // The shading switch runs whether or not the profiler is active or recording.
      if (DisplayManager.isSmoothShade()) {
         int hash = name.hashCode();
         if (hash == disableHash && name.equals(StringTable2.strings[0x11f1 & ~0x7486])) {
            GlStateManager.smoothShade = false;
         } else if (hash == enableHash && name.equals(StringTable2.strings[0x417e & 0x3572])) {
            GlStateManager.smoothShade = true;
         }
      }

      if (this.active) {
         if (this.recording) {
            // Paths nest: starting "b" inside "a" records "a", then the separator, then "b", so
            // endSection later restores "a".
            if (this.currentPath.length() > 0) {
               this.currentPath = this.currentPath + StringTable2.strings[0x471 & 0x2f9];
            }

            this.currentPath = this.currentPath + name;
            this.sectionStack.add(this.currentPath);
            this.startTimes.add(System.nanoTime());
         }
      }
   }

   /**
    * Closes the current section and opens a sibling under the same parent. Does nothing while
    * inactive.
    */
   public void switchSection(String name) {
      if (this.active) {
         this.endSection();
         this.startSection(name);
      }
   }

   static {
      disableHash = StringTable2.strings[~0x1e8a & 0xb71].hashCode();
      enableHash = StringTable2.strings[0x1372 & 0x17a].hashCode();
   }
}
