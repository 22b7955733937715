package unnamed;

/**
 * Draws players: the player model with the skin of each player, armour, the held item, stuck
 * arrows, the ears and the cape. The second constructor gives the slim-armed model.
 */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer> {
    private final boolean smallArms;

    public PlayerRenderer(EntityRenderDispatcher dispatcher) {
        this(dispatcher, false);
    }

    public PlayerRenderer(EntityRenderDispatcher dispatcher, boolean smallArms) {
        super(dispatcher, new PlayerModel(0.0F, smallArms), 0.5F);
        this.smallArms = smallArms;
        this.addLayer(new LegArmorLayer(this));
        this.addLayer(new HeldItemRenderer(this));
        this.addLayer(new StuckArrowLayer(this));
        this.addLayer(new ShoulderItemLayer(this));
        this.addLayer(new FishingHookLayer(this));
        this.addLayer(new SkullHeadLayer(this.getMainModel().head));
    }

    @Override
    public PlayerModel getMainModel() {
        return (PlayerModel) super.getMainModel();
    }

    public PlayerModel getPlayerModel() {
        return this.getMainModel();
    }

    public boolean hasSmallArms() {
        return this.smallArms;
    }

    protected ResourceLocation getEntityTexture(Entity entity) {
        return ((AbstractClientPlayer) entity).getSkinTexture();
    }

    /**
     * Players are drawn at 15/16 of the model size.
     */
    @Override
    protected void preRenderCallback(AbstractClientPlayer player, float partialTicks) {
        GlStateManager.scale(0.9375F, 0.9375F, 0.9375F);
    }
}
