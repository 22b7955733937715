package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;

import java.util.Map;

/**
 * Draws skulls and heads: the placed block (on the floor, turned in sixteenths of a turn, or against
 * a wall) and, through renderSkull, the heads entities wear. Skull types 0 to 4 are the skeleton,
 * wither skeleton, zombie, player and creeper heads; a player head with a profile shows that
 * player's skin, without one the default skin.
 */
public class SkullTileRenderer extends TileEntityRenderer<SkullTileEntity> {
    /** Set when the tile-entity dispatcher registers the renderer. */
    public static SkullTileRenderer instance;
    /** The mob textures by skull type, as the mobs' own renderers read them; the player's comes from the profile. */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
        new ResourceLocation("'SkeletonRenderer.TEXTURE'"),
        new ResourceLocation("'SkullTileRenderer.witherSkeletonTexture'"),
        new ResourceLocation(NbtKeysT.strings[0x53e7 & ~0x7e78]),
        null,
        new ResourceLocation(StringTable3.strings[0x219c & 0x11ca])
    };
    private final ModelHead mobHead = new ModelHead(0, 0, 64, 32);
    private final ModelHead humanoidHead = new ModelHead(0, 0, 64, 64);

    @Override
    public void setRendererDispatcher(TileEntityRendererDispatcher dispatcher) {
        super.setRendererDispatcher(dispatcher);
        instance = this;
    }

    /**
     * The block metadata holds the side it was placed on (1 for the floor); the floor rotation
     * counts sixteenths of a turn.
     */
    @Override
    public void renderBlock(SkullTileEntity skull, double x, double y, double z, float partialTicks, int destroyStage) {
        Direction facing = Direction.byIndex(skull.getLightLevel() & 7);
        this.renderSkull((float) x, (float) y, (float) z, facing, (float) (skull.getRotation() * 360) / 16.0F, skull.getSkullType(), skull.getProfile(), destroyStage);
    }

    /**
     * Draws one head with its bottom at (x, y, z): on the floor (facing UP) centred and turned by
     * rotation degrees, otherwise against the wall behind it and looking toward facing.
     */
    public void renderSkull(float x, float y, float z, Direction facing, float rotation, int skullType, GameProfile profile, int destroyStage) {
        int type = Math.max(0, Math.min(skullType, TEXTURES.length - 1));
        ModelHead model = type == 2 || type == 3 ? this.humanoidHead : this.mobHead;
        this.bindTexture(type == 3 ? getPlayerSkin(profile) : TEXTURES[type]);
        GlStateManager.pushMatrix();
        GlStateManager.disableCull();

        if (facing == Direction.UP) {
            GlStateManager.translate(x + 0.5F, y, z + 0.5F);
        } else {
            // The head is half a block deep, so its centre sits a quarter block from the wall.
            switch (facing) {
                case NORTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    rotation = 0.0F;
                    break;
                case SOUTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    rotation = 180.0F;
                    break;
                case WEST:
                    GlStateManager.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    rotation = 270.0F;
                    break;
                default:
                    GlStateManager.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    rotation = 90.0F;
                    break;
            }
        }

        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.enableAlpha();
        model.render(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, 0.0625F);
        GlStateManager.disableRescaleNormal();
        GlStateManager.enableCull();
        GlStateManager.popMatrix();
    }

    private static ResourceLocation getPlayerSkin(GameProfile profile) {
        if (profile == null) {
            return PlayerSkins.getDefaultSkin();
        }

        SkinManager skins = GameClient.getInstance().getWorldStorage();
        Map<Type, ProfileTexture> textures = skins.getTextures(profile);
        return textures.containsKey(Type.SKIN) ? skins.loadTexture(textures.get(Type.SKIN), Type.SKIN) : PlayerSkins.getDefaultSkin(profile.getId());
    }
}
