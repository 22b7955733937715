/*
 * Callable that joins the client's resource pack entries into one string. It puts a separator
 * between entries and a marker after each entry also found in serverBlacklist. An empty list gives
 * an empty string.
 */
package unnamed;

import java.util.concurrent.Callable;

class ListTextSupplier implements Callable
{
    final GameClient owner;

    ListTextSupplier(GameClient game)
    {
        this.owner = game;
    }

    public String getJoinedText()
    {
        StringBuilder stringbuilder = new StringBuilder();

        for (Object s : this.owner.gameOptions.resourcePacks)
        {
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append(CommonStrings.strings[~0x672C & 0x40D6]);
            }

            stringbuilder.append(s);

            if (this.owner.gameOptions.serverBlacklist.contains(s))
            {
                stringbuilder.append(TextStrings.strings[0x1349 & 0x378]);
            }
        }

        return stringbuilder.toString();
    }

    @Override
    public Object call()
    {
        return this.getJoinedText();
    }
}
