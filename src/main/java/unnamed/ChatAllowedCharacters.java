package unnamed;

/**
 * Which characters may be typed into chat, signs and text fields: everything printable except the
 * section sign, which starts a formatting code.
 */
public class ChatAllowedCharacters
{
    /**
     * False for control characters, DEL and the section sign.
     */
    public static boolean isAllowedCharacter(char character)
    {
        return character != VarIntIo.SECTION_SIGN && character >= ' ' && character != 127;
    }

    /**
     * The text without the characters that are not allowed.
     */
    public static String filterAllowedCharacters(String input)
    {
        StringBuilder builder = new StringBuilder();

        for (char character : input.toCharArray())
        {
            if (isAllowedCharacter(character))
            {
                builder.append(character);
            }
        }

        return builder.toString();
    }
}
