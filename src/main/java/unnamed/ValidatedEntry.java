/*
 * Named option for a text field, holding the string predicate that PagedScreen installs as the
 * field's validator.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class ValidatedEntry extends NamedOption
{
    private final Predicate<String> validator;
    
    public Predicate<String> getValidator() {
        return this.validator;
    }
    
    public ValidatedEntry(final int n, final String s, final boolean b, final Predicate<String> predicate) {
        super(n, s, b);
        // A null predicate becomes alwaysTrue, so getValidator never returns null and every input
        // then passes.
        this.validator = (Predicate<String>)Objects.firstNonNull((Object)predicate, (Object)Predicates.alwaysTrue());
    }
}
