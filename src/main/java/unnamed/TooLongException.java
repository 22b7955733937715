package unnamed;

/**
 * A command argument that is longer than allowed; the arguments name the text and the limit.
 */
public class TooLongException extends CommandFailure
{
    public TooLongException(String message, Object... args)
    {
        super(message, args);
    }
}
