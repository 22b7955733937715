/*
 * A CommandFailure whose no-argument constructor supplies a fixed message from StringTable5.
 */
package unnamed;

public class CommandFailureException extends CommandFailure
{
    public CommandFailureException()
    {
        this(StringTable5.strings[0x2AB6 & 0x12EE]);
    }

    public CommandFailureException(String string_1, Object... objects_1)
    {
        super(string_1, objects_1);
    }
}
