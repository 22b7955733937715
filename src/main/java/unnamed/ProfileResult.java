/*
 * One profiler row: a section name with its share of the parent section and of the root.
 */
package unnamed;

public final class ProfileResult implements Comparable {
   public String name;
   public double percentage;
   public double globalPercentage;

   public int getColor() {
      // Masks the name hash with 0xAAAAAA and adds 0x444444, so each colour channel stays between
      // 0x44 and 0xEE with no carry.
      return (this.name.hashCode() & 11184810) + 4473924;
   }

   public int compareByPercentage(ProfileResult other) {
      // Sorts by descending percentage, and breaks ties by reverse name order.
      return other.percentage < this.percentage ? -1 : (other.percentage > this.percentage ? 1 : other.name.compareTo(this.name));
   }

   @Override
   public int compareTo(Object other) {
      return this.compareByPercentage((ProfileResult)other);
   }

   public ProfileResult(String name, double percentage, double globalPercentage) {
      this.name = name;
      this.percentage = percentage;
      this.globalPercentage = globalPercentage;
   }
}
