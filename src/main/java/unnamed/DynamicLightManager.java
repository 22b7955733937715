/*
 * Keeps a map from entity id to DynamicLight for each loaded entity whose computed light level is
 * positive. Per-block light queries take the strongest contribution of any tracked light within
 * 7.5 blocks. updateAll runs at most once per 50 ms: it first syncs the map with the world's
 * loaded entities, then updates each light so its sections are rebuilt. getLightLevelAt and
 * getLightLevel merge a dynamic level into a packed light value. Every access to the map
 * synchronizes on the map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 动态光源管理器
 * 管理游戏中所有实体的动态光照效果
 */
public class DynamicLightManager {

	/**
	 * Keyed by entity id; the map also serves as the lock object for every access to it.
	 */
	private static final Map<Integer, DynamicLight> lights;
	/**
	 * Time in ms of the last accepted updateAll; it is read and written outside the lock.
	 */
	private static long lastUpdate;

	/**
	 * 清除所有
	 * @param sectionRenderDispatcher 渲染器
	 */
	public static void clearAll(final RenderGlobal sectionRenderDispatcher) {
		synchronized (DynamicLightManager.lights) {
			final Iterator<DynamicLight> it = DynamicLightManager.lights.values().iterator();
			while (it.hasNext()) {
				final DynamicLight dynamicLight = it.next();
				// Each entry is removed before its sections are marked dirty, so the map is empty
				// when the loop ends.
				it.remove();
				dynamicLight.clearLights(sectionRenderDispatcher);
			}
		}
	}

	/**
	 * 更新所有
	 * @param sectionRenderDispatcher 渲染器
	 */
	public static void updateAll(final RenderGlobal sectionRenderDispatcher) {
		final long now = System.currentTimeMillis();
		// Calls within 50 ms of the last accepted call return without doing any work.
		if (now < DynamicLightManager.lastUpdate + 50L) {
			return;
		}
		DynamicLightManager.lastUpdate = now;
		synchronized (DynamicLightManager.lights) {
			updateTrackers(sectionRenderDispatcher);
			if (DynamicLightManager.lights.size() > 0) {
				for (final DynamicLight dynamicLight : DynamicLightManager.lights.values()) {
					dynamicLight.update(sectionRenderDispatcher);
				}
			}
		}
	}

	/**
	 * 获取物品灯光等级
	 * @param itemStack 物品
	 * @return 光照等级
	 */
	public static int getItemLightLevel(final ItemStack itemStack) {
		if (itemStack == null) {
			return 0;
		}
		final Item item = itemStack.getItem();
		// A block item returns its block's light level even when that level is 0, and the item
		// checks below are then skipped.
		if (item instanceof BlockItem) {
			final Block block = ((BlockItem) item).getBlock();
			if (block != null) {
				return block.getLightLevel();
			}
		}
		// Fixed levels for a few specific items; any item not listed gives 0.
		return (item == Items.LAVA_BUCKET) ? Blocks.LAVA.getLightLevel()
				: (item == Items.blazeRod || item == Items.blazePowder) ? 10
				: ((item == Items.glowstoneDust) ? 8
						: ((item == Items.PRISMARINE_CRYSTALS) ? 8
								: ((item == Items.MAGMA_CREAM) ? 8
										: ((item == Items.netherStar) ? (Blocks.TARGET_BLOCK.getLightLevel() / 2) : 0))));
	}

	/**
	 * 应用光源
	 * @param lightLevel 动态光照等级
	 * @param packedLight 原光照值
	 * @return 混合后的光照值
	 */
	public static int applyLight(final double lightLevel, final int packedLight) {
		if (lightLevel > 0.0) {
			// Scales a 0..15 level by 16 into the low byte. For example, 7.5 becomes 120, which
			// replaces a low byte of 64 but not one of 200. The upper 24 bits are kept unchanged.
			final int dynamicMixed = (int) (lightLevel * 16.0);
			if (dynamicMixed > (packedLight & 0xFF)) {
				return (packedLight & 0xFFFFFF00) | dynamicMixed;
			}
		}
		return packedLight;
	}

	/**
	 * 获取实体灯光等级
	 * @param entity 实体
	 * @return 光照等级
	 */
	public static int getEntityLightLevel(final Entity entity) {
		// The camera entity gives no light while isRenderable is false.
		if (entity == DisplayManager.getGame().getCameraEntity() && !DisplayManager.isRenderable()) {
			return 0;
		}
		if (entity instanceof EntityPlayer && ((EntityPlayer) entity).isSpectator()) {
			return 0;
		}
		if (entity.isBurning()) {
			return 15;
		}
		if (entity instanceof AbstractProjectile) {
			return 15;
		}
		if (entity instanceof PrimedTnt) {
			return 15;
		}
		if (entity instanceof Blaze) {
			final Blaze entityBlaze = (Blaze) entity;
			return entityBlaze.isCharged() ? 15 : 10;
		}
		if (entity instanceof MagmaCube) {
			final MagmaCube entityMagmaCube = (MagmaCube) entity;
			// Counted as large when squish is above 0.6, which gives level 13 instead of 8.
			final boolean big = entityMagmaCube.squish > 0.6;
			return big ? 13 : 8;
		}
		if (entity instanceof Creeper) {
			final Creeper entityCreeper = (Creeper) entity;
			final float fuse = entityCreeper.getFlashIntensity(0.0f);
			// A creeper with a near-zero flash intensity falls through to the held-item check
			// below.
			if (fuse > 0.001) {
				return 15;
			}
		}
		if (entity instanceof LivingEntity) {
			final LivingEntity entityLiving = (LivingEntity) entity;
			final ItemStack itemMain = entityLiving.getHeldItem();
			// The result is the brighter of the held item and the item in equipment slot 4.
			final ItemStack itemOff = entityLiving.getEquipmentInSlot(4);
			final int lightMain = getItemLightLevel(itemMain);
			final int lightOff = getItemLightLevel(itemOff);
			return Math.max(lightMain, lightOff);
		}
		// Non-living containers use the item from data watcher slot 10, read by getHeldItem.
		if (entity instanceof Container) {
			final Container entityItemFrame = (Container) entity;
			final ItemStack item = getHeldItem(entityItemFrame);
			return getItemLightLevel(item);
		}
		return 0;
	}

	/**
	 * 获取追踪数量
	 * @return 追踪的光源数量
	 */
	public static int getTrackedCount() {
		synchronized (DynamicLightManager.lights) {
			return DynamicLightManager.lights.size();
		}
	}

	/**
	 * 获取光源在位置的光照等级
	 * @param blockPos 位置
	 * @param packedLight 原光照值
	 * @return 混合后的光照值
	 */
	public static int getLightLevelAt(final GridVector blockPos, final int packedLight) {
		final double lightLevel = getLightAt(blockPos);
		return applyLight(lightLevel, packedLight);
	}

	/**
	 * 获取动态灯光等级
	 * @param entity 实体
	 * @param packedLight 原光照值
	 * @return 混合后的光照值
	 */
	public static int getLightLevel(final Entity entity, final int packedLight) {
		final double lightLevel = getEntityLightLevel(entity);
		return applyLight(lightLevel, packedLight);
	}

	/**
	 * 获取在位置的光照等级
	 * @param blockPos 位置
	 * @return 光照等级
	 */
	public static double getLightAt(final GridVector blockPos) {
		double maxLightLevel = 0.0;
		synchronized (DynamicLightManager.lights) {
			for (final DynamicLight dynamicLight : DynamicLightManager.lights.values()) {
				int lightLevel = dynamicLight.getLightLevel();
				if (lightLevel > 0) {
					final double lightX = dynamicLight.getLastX();
					final double lightY = dynamicLight.getLastY();
					final double lightZ = dynamicLight.getLastZ();
					final double dx = blockPos.getX() - lightX;
					final double dy = blockPos.getY() - lightY;
					final double dz = blockPos.getZ() - lightZ;
					// The squared distance lets out-of-range lights be rejected without a square
					// root.
					double distanceSq = dx * dx + dy * dy + dz * dz;
					// In water, unless auto-resize is set, a light loses 2 levels and its squared
					// distance is doubled. This shrinks its reach to 7.5 / sqrt 2, about 5.3
					// blocks.
					if (dynamicLight.isInLiquid() && !DisplayManager.isAutoResize()) {
						lightLevel = DisplayManager.clampInt(lightLevel - 2, 0, 15);
						distanceSq *= 2.0;
					}
					// 56.25 is 7.5 squared. Strength falls linearly from the full level at the
					// light to zero at 7.5 blocks: level 15 at distance 3 gives (1 - 0.4) * 15 =
					// 9.
					if (distanceSq <= 56.25) {
						final double distance = Math.sqrt(distanceSq);
						final double factor = 1.0 - distance / 7.5;
						final double lightStrength = factor * lightLevel;
						if (lightStrength > maxLightLevel) {
							maxLightLevel = lightStrength;
						}
					}
				}
			}
		}
		return DisplayManager.clampDouble(maxLightLevel, 0.0, 15.0);
	}

	/**
	 * 更新追踪器
	 */
	private static void updateTrackers(final RenderGlobal sectionRenderDispatcher) {
		// Called only from updateAll while the map lock is held, so it uses the map without
		// locking again.
		final World level = sectionRenderDispatcher.getWorld();
		if (level != null) {
			// One pass over the loaded entities: lit entities get a tracker if they lack one, and
			// unlit ones lose theirs with their sections marked dirty. Entries for entities that
			// are not in this list are only dropped by removeEntity, clear or clearAll.
			for (final Entity entity : level.getLoadedEntities()) {
				if (getEntityLightLevel(entity) > 0) {
					final Integer key = IntegerCache.valueOf(entity.getEntityId());
					final DynamicLight dynamicLight = DynamicLightManager.lights.get(key);
					if (dynamicLight == null) {
						final DynamicLight dynamicLight2 = new DynamicLight(entity);
						DynamicLightManager.lights.put(key, dynamicLight2);
					}
				} else {
					final Integer key = IntegerCache.valueOf(entity.getEntityId());
					final DynamicLight dynamicLight = DynamicLightManager.lights.remove(key);
					if (dynamicLight != null) {
						dynamicLight.clearLights(sectionRenderDispatcher);
					}
				}
			}
		}
	}

	/**
	 * 获取持有物品
	 * @param itemFrame 实体
	 * @return 物品
	 */
	public static ItemStack getHeldItem(final Container itemFrame) {
		return itemFrame.getDataWatcher().getItemStack(10);
	}

	/**
	 * 清除
	 */
	public static void clear() {
		synchronized (DynamicLightManager.lights) {
			// Drops every tracker without marking its sections dirty, unlike clearAll and
			// removeEntity.
			DynamicLightManager.lights.clear();
		}
	}

	/**
	 * 移除实体光源
	 * @param entity 实体
	 * @param sectionRenderDispatcher 渲染器
	 */
	public static void removeEntity(final Entity entity,
			final RenderGlobal sectionRenderDispatcher) {
		synchronized (DynamicLightManager.lights) {
			final DynamicLight dynamicLight = DynamicLightManager.lights
					.remove(IntegerCache.valueOf(entity.getEntityId()));
			if (dynamicLight != null) {
				dynamicLight.clearLights(sectionRenderDispatcher);
			}
		}
	}

	static {
		lights = new HashMap<>();
		lastUpdate = 0L;
	}
}
