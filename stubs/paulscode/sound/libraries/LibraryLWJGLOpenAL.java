/* Stand-in for the sound library's OpenAL output (that library is not served by any registry). */
package paulscode.sound.libraries;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
}
