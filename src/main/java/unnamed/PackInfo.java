/*
 * Value type for a pack entry with id, title, description and required flag; equality, hash code
 * and natural order use only the id, so sets and maps treat entries with the same id as one.
 */
package unnamed;

public class PackInfo implements Comparable {

    private final String description;
    private final String id;
    private final String title;
    private final boolean required;

    public int compareById(PackInfo pack){
        return this.id.compareTo(pack.id);
    }

    public PackInfo(String parId, String parDescription, String parTitle, boolean parRequired) {
        this.id = parId;
        this.description = parDescription;
        this.title = parTitle;
        this.required = parRequired;
    }

    public String getId(){
        return this.id;
    }

    public boolean isRequired(){
        return this.required;
    }

    public String toString(){
        // Fills a table format string with the title, then the description.
        return String.format(StringTable4.strings[0x225 & 0x3323], new Object[] {this.title, this.description});
    }

    public boolean equals(Object parPackInfo){
        // Title, description and required flag play no part.
        return this == parPackInfo ? true : (!(parPackInfo instanceof PackInfo) ? false : this.id.equals(((PackInfo)parPackInfo).id));
    }

    public int hashCode(){
        return this.id.hashCode();
    }

    public int compareTo(Object param1){
        // Raw Comparable, so an argument that is not a PackInfo throws ClassCastException.
        return this.compareById((PackInfo) param1);
    }
}
