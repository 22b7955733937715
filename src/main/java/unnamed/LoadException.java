package unnamed;

/**
 * A checked exception that carries only a message.
 */
public class LoadException extends Exception
{
	public LoadException(String message)
	{
		super(message);
	}
}
