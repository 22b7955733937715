/* Stand-in for the add-on's emote content (ClientCore.textureLookup, built only with native
 * support): the animated player models, their base skeleton profiles, and the emotes by id and by name
 * that the add-on's maker serves to its clients. That service cannot be reached from here: no
 * model is loaded, the profiles are empty and no emote is known, so ClientCore.applyTexture finds
 * nothing to play. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ContentRegistry {
    private final ClientCore core;
    /** Emote name by the id the service sends. */
    public final Map<Integer, String> namesById = new HashMap<>();
    /** Emote animation by name. */
    public final Map<String, Emitter> entriesByName = new HashMap<>();
    /**
     * The default model and its profile, which every player's ModelAnimator starts from
     * (EntityPlayer's names for them); none without the service.
     */
    public AnimatedModel textureWidth;
    public final SkeletonData textureHeight = new SkeletonData();
    /** The second model and profile, used for players whose skin model is not the default one. */
    public AnimatedModel model;
    public final SkeletonData profile = new SkeletonData();

    public ContentRegistry(ClientCore core) {
        this.core = core;
    }
}
