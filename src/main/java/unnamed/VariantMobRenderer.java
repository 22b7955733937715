/*
 * Chooses a horse's texture and scale from its type. When isWildOrArmored is false, types 1 to 4
 * get fixed textures and any other type gets the default. Otherwise a layered texture is built
 * from the horse's texture list and cached by description string in a static map shared by every
 * instance.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class VariantMobRenderer extends FishingLineRenderer {
	
	private static final Map<String, ResourceLocation> TEXTURE_CACHE = Maps.newHashMap();
	private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(StringPoolE.strings[0x41d7 & 0x4c7]);
	private static final ResourceLocation VARIANT_ONE_TEXTURE = new ResourceLocation(StringPoolE.strings[0x43de & ~0x50a1]);
	private static final ResourceLocation VARIANT_TWO_TEXTURE = new ResourceLocation(StringPoolE.strings[0x235d & 0x35d]);
	private static final ResourceLocation VARIANT_THREE_TEXTURE = new ResourceLocation(StringPoolE.strings[~0x5c20 & 0xb5f]);
	private static final ResourceLocation VARIANT_FOUR_TEXTURE = new ResourceLocation(StringPoolE.strings[0x1b6c & ~0x1c9f]);
	
	protected ResourceLocation getVariantTexture(Horse monster) {
		if (!monster.isWildOrArmored()) {
			switch(monster.getHorseType()) {
			case 1:
				return VARIANT_ONE_TEXTURE;
			case 2:
				return VARIANT_TWO_TEXTURE;
			case 3:
				return VARIANT_THREE_TEXTURE;
			case 4:
				return VARIANT_FOUR_TEXTURE;
			default:
				return DEFAULT_TEXTURE;
			}
		} else {
			return this.loadSkinTexture(monster);
		}
	}
	
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getVariantTexture((Horse) entity);
	}
	
	protected void scaleVariant(Horse monster, float f1) {
		float f2 = 1.0F;
		int i = monster.getHorseType();
		
		// Type 1 is drawn at 0.87 and type 2 at 0.92 of full size; other types stay at 1 before
		// the parent's pre-render step.
		if (i == 1) {
			f2 *= 0.87F;
		} else if (i == 2) {
			f2 *= 0.92F;
		}
		
		GlStateManager.scale(f2, f2, f2);
		super.preRenderCallback(monster, f1);
	}

	public VariantMobRenderer(EntityRenderDispatcher at, HorseModel model, float f) {
		super(at, model, f);
	}
	
	protected void preRenderCallback(LivingEntity entity, float f1) {
		this.scaleVariant((Horse) entity, f1);
	}
	
	private ResourceLocation loadSkinTexture(Horse monster) {
		String key = monster.getDescription();
		// An invalid description yields a null texture. Otherwise the first request for a key
		// builds and registers a MultiLayerTexture, and later requests reuse the cached location.
		if (!monster.isDescriptionValid()) {
			return null;
		} else {
			ResourceLocation res = TEXTURE_CACHE.get(key);
			if (res == null) {
				res = new ResourceLocation(key);
				GameClient.getInstance().getTextureManager().loadTexture(res, new MultiLayerTexture(monster.getTextures()));
				TEXTURE_CACHE.put(key, res);
			}
			
			return res;
		}
	}
}
