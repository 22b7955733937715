/*
 * Declares an Error subclass with no members, so it is thrown unchecked without being declared.
 */
package unnamed;

public class CodecError extends Error {
}
