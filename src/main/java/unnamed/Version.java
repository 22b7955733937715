package unnamed;

/**
 * A client version such as 1.4.2: numbers separated by dots, compared number by number. A part
 * that is not a number counts as 0, and missing parts count as 0, so 1.4 equals 1.4.0.
 */
public class Version
{
    private final String versionString;
    private final int[] parts;

    public Version(String versionString)
    {
        this.versionString = versionString;
        String[] split = versionString.split("\\.");
        this.parts = new int[split.length];

        for (int i = 0; i < split.length; ++i)
        {
            try
            {
                this.parts[i] = Integer.parseInt(split[i].trim());
            }
            catch (NumberFormatException e)
            {
                this.parts[i] = 0;
            }
        }
    }

    public String getVersionString()
    {
        return this.versionString;
    }

    public boolean equalsVersion(Version other)
    {
        return this.compareTo(other) == 0;
    }

    public boolean isNewerThan(Version other)
    {
        return this.compareTo(other) > 0;
    }

    private int compareTo(Version other)
    {
        int length = Math.max(this.parts.length, other.parts.length);

        for (int i = 0; i < length; ++i)
        {
            int a = i < this.parts.length ? this.parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;

            if (a != b)
            {
                return a < b ? -1 : 1;
            }
        }

        return 0;
    }
}
