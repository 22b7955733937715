/* Stand-in for the add-on's per-player cosmetics record (AbstractClientPlayer builds one per
 * player name): which cosmetics the player has, as the add-on's maker serves them to its clients
 * after purchase, and that player's add-on cape. That service cannot be reached from here, so the
 * record answers that the player has none: every getter gives null, and ItemLayerRenderer2 and the
 * cape lookup draw nothing from it. */
package unnamed;

public class PlayerCosmetics {
    private final GameClient game;
    private final String name;

    public PlayerCosmetics(GameClient game, String name) {
        this.game = game;
        this.name = name;
    }

    public Integer getRank() {
        return null;
    }

    public Integer getWeapon() {
        return null;
    }

    public Integer getDistance() {
        return null;
    }

    public Integer getHeldItem() {
        return null;
    }

    public CapeData getCapeData() {
        return null;
    }

    /** A cape the service assigned to the player. */
    public static class CapeData {
        private final ResourceLocation capeLocation;

        public CapeData(ResourceLocation capeLocation) {
            this.capeLocation = capeLocation;
        }

        public ResourceLocation getCapeLocation() {
            return this.capeLocation;
        }
    }
}
