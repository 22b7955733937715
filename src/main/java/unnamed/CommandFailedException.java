/*
 * A CommandFailure built from a format string and arguments, or from a fixed default message.
 */
package unnamed;

public class CommandFailedException extends CommandFailure {
	public CommandFailedException(final String s, final Object... args) {
		super(s, args);
	}

	public CommandFailedException() {
		this(NbtKeysT.strings[~0x46c6 & 0x403d]);
	}
}
