/*
 * A CommandFailure with a fixed default message from StringTable3; HelpCommand throws it for an
 * argument that is neither a page number nor a command name.
 */
package unnamed;

public class UnknownCommandException extends CommandFailure
{
    public UnknownCommandException(String string_1, Object... objects_1)
    {
        super(string_1, objects_1);
    }

    public UnknownCommandException()
    {
        this(StringTable3.strings[0x14BC & ~0x3F40]);
    }
}
