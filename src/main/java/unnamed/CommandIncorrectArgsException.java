/*
 * A CommandFailureException subtype that CommandDispatcher reports inside an extra wrapping
 * message.
 */
package unnamed;

public class CommandIncorrectArgsException extends CommandFailureException
{
    public CommandIncorrectArgsException(String string_1, Object... objects_1)
    {
        super(string_1, objects_1);
    }
}
