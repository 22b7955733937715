/*
 * Renders ZombieMob entities with two model-and-layer setups, picked on every frame by
 * isConverting: the ModelZombie with boatLayers and boatTexture, or a ModelVillager with
 * chestLayers and chestBoatTexture. Each render entry point casts to ZombieMob and goes through
 * renderBoat, which calls selectRenderState before the base doRender2. As a result, the inherited
 * mainModel, model and layerRenderers are shared state rewritten on each call. The constructor
 * builds both layer lists once by adding and removing layers on the inherited list and copying it
 * after each stage. Cursed mobs also get a small body-yaw wobble in applyBoatRotation.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class BoatRenderer2 extends MobRenderer2 {

	private final BipedModel boatModel;
	/**
	 * Layers used while the mob is converting; boatLayers are used otherwise.
	 */
	private final List<Renderer<ZombieMob>> chestLayers;
	private final List<Renderer<ZombieMob>> boatLayers;
	private final ModelVillager chestBoatModel;

	/**
	 * Texture for the non-converting case; chestBoatTexture is used while converting.
	 */
	private static final ResourceLocation boatTexture = new ResourceLocation(NbtKeysT.strings[0x53e7 & ~0x7e78]);
	private static final ResourceLocation chestBoatTexture = new ResourceLocation(ColorPalette.strings[0x361 & 0x5bed]);

	/**
	 * Must run before each base render, because the base renderer reads mainModel and
	 * layerRenderers directly; without it, a mob would be drawn with whatever setup the previously
	 * rendered mob left behind.
	 */
	private void selectRenderState(ZombieMob mob) {
		if (mob.isConverting()) {
			mainModel = this.chestBoatModel;
			layerRenderers = this.chestLayers;
		} else {
			mainModel = this.boatModel;
			layerRenderers = this.boatLayers;
		}
		model = (BipedModel) this.mainModel;
	}

	@Override
	protected void rotateCorpse(LivingEntity entity, float p_77043_2_, float p_77043_3_, float p_77043_4_) {
		applyBoatRotation((ZombieMob) entity, p_77043_2_, p_77043_3_, p_77043_4_);
	}

	@Override
	protected ResourceLocation canRenderName(final OwnableMob entity) {
		return getBoatTexture((ZombieMob) entity);
	}

	@Override
	public void doRender2(final OwnableMob entity, final double x, final double y, final double z, final float entityYaw,
			final float partialTicks) {
		renderBoat((ZombieMob) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity n) {
		return getBoatTexture((ZombieMob) n);
	}

	protected ResourceLocation getBoatTexture(final ZombieMob mob) {
		return mob.isConverting() ? chestBoatTexture : boatTexture;
	}

	public BoatRenderer2(final EntityRenderDispatcher renderManager) {
		super(renderManager, new ModelZombie(), 0.5f, 1.0f);

		// Read before this constructor adds anything, so it is whatever the superclass constructor
		// put at index 0; List.get throws if that list is still empty.
		final Renderer firstLayer = (Renderer) layerRenderers.get(0);

		this.boatModel = model;
		this.chestBoatModel = new ModelVillager();
		addLayer(new HeldItemRenderer(this));

		final BoatModelRenderer boatModelRenderer = new BoatModelRenderer(this, this);
		addLayer(boatModelRenderer);

		// First copy: the inherited layers plus the held-item and armor layers, for the
		// non-converting model.
		boatLayers = Lists.newArrayList(layerRenderers);

		// For the villager model, an inherited SkullHeadLayer at index 0 is replaced by one built
		// on the villager head; the new one is appended at the end.
		if (firstLayer instanceof SkullHeadLayer) {
			removeLayer(firstLayer);
			addLayer(new SkullHeadLayer(this.chestBoatModel.head));
		}

		// The armor layer is dropped and a shield layer appended before the second copy, so both
		// lists share the same HeldItemRenderer instance.
		removeLayer(boatModelRenderer);
		addLayer(new ShieldModelRenderer(this));

		chestLayers = Lists.newArrayList(layerRenderers);
	}

	@Override
	public void doRender(final Entity n, final double x, final double y, final double z, final float entityYaw,
			final float partialTicks) {
		renderBoat((ZombieMob) n, x, y, z, entityYaw, partialTicks);
	}

	protected void applyBoatRotation(ZombieMob mob, float p_77043_2_, float p_77043_3_, float p_77043_4_) {
		if (mob.isCursed()) {
			// Adds cos(ticksExisted × 3.25) × π/4 to the body yaw that the base turns into 180 -
			// yaw degrees, so the swing stays within about ±0.785 degrees; at ticksExisted 0 it
			// adds the full 0.785.
			p_77043_3_ += (float) (Math.cos(mob.ticksExisted * 3.25) * 3.141592653589793 * 0.25);
		}

		super.rotateCorpse(mob, p_77043_2_, p_77043_3_, p_77043_4_);
	}

	/**
	 * Shared by doRender and both doRender2 overloads; calling super.doRender2 without
	 * selectRenderState first would skip the model swap.
	 */
	public void renderBoat(ZombieMob mob, double x, double y, double z, float entityYaw, float partialTicks) {
		selectRenderState(mob);
		super.doRender2(mob, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void doRender2(final LivingEntity entity, final double x, final double y, final double z, final float entityYaw,
			final float partialTicks) {
		renderBoat((ZombieMob) entity, x, y, z, entityYaw, partialTicks);
	}
}
