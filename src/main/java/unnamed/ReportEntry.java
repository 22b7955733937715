/*
 * Pairs a key with display text fixed at construction: a table string for null, an error form for
 * a Throwable, and toString for anything else.
 */
package unnamed;

class ReportEntry
{
    private final String displayValue;
    private final String key;
    public String getKey()
    {
        return this.key;
    }

    public ReportEntry(String title, Object value)
    {
        this.key = title;
        // The text is computed once, so later changes to value do not show.
        if (value == null)
            this.displayValue = ContainerKeys.strings[0x49f4 & 0x1b4];
        else if (value instanceof Throwable)
        {
            Throwable throwable = (Throwable)value;
            // Only the simple class name and the message are kept, with no stack trace; a null
            // message appears as null.
            this.displayValue = ContainerKeys.strings[0x11b7 & 0x21bd] + throwable.getClass().getSimpleName() + StringTable2.strings[0x5bdf & 0x159] + throwable.getMessage();
        }
        else
            this.displayValue = value.toString();
    }

    public String getDisplayValue()
    {
        return this.displayValue;
    }
}
