/*
 * Receives the downloaded effect description for one player name and parses it with EffectParser.
 * On success it registers an enabled list in EffectRegistry under that name.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class EffectResourceListener implements ResourceListener
{
    private final String source;

    public EffectResourceListener(String source)
    {
        this.source = source;
    }

    @Override
    public void fileDownloaded(String path, byte[] content)
    {
        // A null download leaves the registry's disabled placeholder in place, so nothing is drawn
        // for this player.
        if (content != null)
        {
            try
            {
                String text = new String(content, StandardCharsets.US_ASCII);
                JsonParser parser = new JsonParser();
                JsonElement jo = parser.parse(text);
                EffectParser parser2 = new EffectParser(this.source);
                EffectList enl = parser2.parse2(jo);

                if (enl != null)
                {
                    // The list must be enabled before registering, because EffectList.render draws
                    // nothing while it is disabled.
                    enl.setEnabled(true);
                    EffectRegistry.register(this.source, enl);
                }
            }
            catch (Exception e)
            {
                DisplayManager.logInfo(StringTable4.strings[0x5b & 0x37b] + path + StringTable2.strings[~0x5f29 & 0x4ed2] + e.getClass().getName() + StringTable2.strings[0x6379 & ~0x7e26] + e.getMessage());
            }
        }
    }
}
