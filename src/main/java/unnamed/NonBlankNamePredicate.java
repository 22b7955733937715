/*
 * A Guava predicate that keeps only strings StringUtils2.isBlank reports as not blank; UuidLookup
 * filters names with it.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonBlankNamePredicate implements Predicate<String> {
    public boolean isValidName(String string) {
        return !StringUtils2.isBlank(string);
    }

    @Override
    public boolean apply(String object) {
        return this.isValidName((String)object);
    }
}
