/*
 * Keeps one EffectList per player name and starts a background download the first time a name is
 * seen. get2 stores an empty, disabled list as a placeholder before starting the DownloadThread,
 * so repeat calls during the download reuse it instead of starting another. EffectResourceListener
 * later replaces the placeholder through register. render draws whichever list is current, which
 * is nothing while the placeholder is still disabled.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EffectRegistry
{
    /**
     * Created lazily by getGroups; both methods that call getGroups are synchronized on the class.
     */
    private static Map groups = null;

    private static Map getGroups()
    {
        if (groups == null)
        {
            groups = new HashMap();
        }

        return groups;
    }

    public static synchronized EffectList get2(AbstractClientPlayer player)
    {
        String name = player.getName();
        if (name == null)
        {
            // A player without a name gets no list, and render draws nothing for it.
            return null;
        }

        EffectList enl = (EffectList)getGroups().get(name);
        if (enl == null)
        {
            enl = new EffectList();
            getGroups().put(name, enl);
            EffectResourceListener erl = new EffectResourceListener(name);
            String urlStr = FallbackStrings.strings[0xe5 & ~0x6c5a] + name + FallbackStrings.strings[0x30b7 & ~0x3559];
            DownloadThread dt = new DownloadThread(urlStr, erl);
            dt.start();
        }

        return enl;
    }

    public static synchronized void register(String name, EffectList enl)
    {
        getGroups().put(name, enl);
    }

    public static void render(BipedModel modelBipedMain, AbstractClientPlayer player, float scale, float partialTicks)
    {
        EffectList enl = get2(player);
        if (enl != null)
        {
            enl.render(modelBipedMain, player, scale);
        }
    }
}
