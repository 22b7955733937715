/* Stand-in for the sound library's Ogg codec (that library is not served by any registry); nothing is decoded. */
package paulscode.sound.codecs;

public class CodecJOrbis {
}
