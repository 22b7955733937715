package unnamed;

/**
 * A checked exception that carries a message, and optionally the exception that caused it.
 */
public class LoadException extends Exception
{
	public LoadException(String message)
	{
		super(message);
	}

	public LoadException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
