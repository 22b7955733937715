/*
 * Tracks one light-emitting entity and marks nearby render sections for rebuild when the light
 * moves or its level changes. update samples the entity position and compares it with the stored
 * one. If any axis moved by more than 0.1, or the level changed, it finds the up to eight sections
 * around the light point, marks them dirty and makes them the new affected set. Sections that are
 * no longer reached are marked dirty through clearLights. The manager reads the stored position,
 * level and in-water flag when it blends light for each block.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 动态光源
 * 管理单个实体的动态光源效果
 */
public class DynamicLight {
	/** 关联的实体 */
	private Entity entity;
	/** 上次X坐标 */
	private double lastX;
	/** 上次Y坐标 */
	private double lastY;
	/** 上次Z坐标 */
	private double lastZ;
	/** 当前光照等级 */
	private int lightLevel;
	/** 是否在水中 */
	private boolean inLiquid;
	/** 上次更新时间 */
	private long lastUpdateTime;
	/** 影响的区域集合 */
	private Set<GridVector> lights;
	/** 用于检测水的方块位置 */
	private final BlockPosSet lightPos;
	/** 眼睛高度偏移 */
	private double eyeOffset;

	/**
	 * 构造函数
	 * @param entity 关联实体
	 */
	public DynamicLight(final Entity entity) {
		this.entity = null;
		// A sentinel far from any real coordinate, so the first update always sees movement above
		// 0.1 and does a full recompute.
		this.lastX = -2.147483648E9;
		this.lastY = -2.147483648E9;
		this.lastZ = -2.147483648E9;
		this.lightLevel = 0;
		this.inLiquid = false;
		this.lastUpdateTime = 0L;
		this.lights = new HashSet<GridVector>();
		this.lightPos = new BlockPosSet();
		this.eyeOffset = 0.0;
		this.entity = entity;
		this.eyeOffset = entity.getEyeHeight();
	}

	/**
	 * 清除光源
	 * @param sectionRenderDispatcher 渲染器
	 */
	public void clearLights(final RenderGlobal sectionRenderDispatcher) {
		// Passing null sets makes removeSection only mark each section dirty, without moving its
		// position between sets.
		for (final GridVector fixedCoord : this.lights) {
			this.removeSection(sectionRenderDispatcher.getRenderChunk(fixedCoord), null, null);
		}
	}

	/**
	 * 更新光源
	 * @param sectionRenderDispatcher 渲染器
	 */
	public void update(final RenderGlobal sectionRenderDispatcher) {
		// In this mode each light is throttled to one update every 500 ms.
		if (DisplayManager.isDrawStrict()) {
			final long now = System.currentTimeMillis();
			if (now < this.lastUpdateTime + 500L) {
				return;
			}
			this.lastUpdateTime = now;
		}
		// Shifted by half a block on each axis. Y is also raised by the eye height captured at
		// construction.
		final double nowX = this.entity.posX - 0.5;
		final double nowY = this.entity.posY - 0.5 + this.eyeOffset;
		final double nowZ = this.entity.posZ - 0.5;
		final int lightLevel = DynamicLightManager.getEntityLightLevel(this.entity);
		final double dx = nowX - this.lastX;
		final double dy = nowY - this.lastY;
		final double dz = nowZ - this.lastZ;
		final double d = 0.1;
		if (Math.abs(dx) > d || Math.abs(dy) > d || Math.abs(dz) > d || lightLevel != this.lightLevel) {
			this.lastX = nowX;
			this.lastY = nowY;
			this.lastZ = nowZ;
			this.lightLevel = lightLevel;
			// Reset before the world check, so a light with no world counts as not in water.
			this.inLiquid = false;
			final World world = sectionRenderDispatcher.getWorld();
			if (world != null) {
				this.lightPos.set(MathHelper.floor(nowX), MathHelper.floor(nowY), MathHelper.floor(nowZ));
				// Only an exact water block at the floored light point counts.
				this.inLiquid = (world.getBlockState(this.lightPos).getBlock() == Blocks.WATER);
			}
			final Set<GridVector> newLights = new HashSet<GridVector>();
			if (lightLevel > 0) {
				// The low four bits give the position inside a 16-block section. For example,
				// floor x = 37 gives 37 & 15 = 5, which is below 8, so the west neighbour is
				// picked.
				final int x = MathHelper.floor(nowX) & 0xF;
				final int y = MathHelper.floor(nowY) & 0xF;
				final int z = MathHelper.floor(nowZ) & 0xF;
				final Direction dirX = (x >= 8) ? Direction.EAST : Direction.WEST;
				final Direction dirY = (y >= 8) ? Direction.UP : Direction.DOWN;
				final Direction dirZ = (z >= 8) ? Direction.SOUTH : Direction.NORTH;
				// The eight sections form a 2x2x2 cube: the light's own section, its neighbour
				// toward the nearer side on each axis, and the diagonal ones reached by chaining
				// neighbour lookups. removeSection ignores any that are null.
				final ChunkRenderer section = sectionRenderDispatcher
						.getRenderChunk(new GridVector(nowX, nowY, nowZ));
				final ChunkRenderer section2 = sectionRenderDispatcher.getNeighbor(section, dirX);
				final ChunkRenderer section3 = sectionRenderDispatcher.getNeighbor(section, dirZ);
				final ChunkRenderer section4 = sectionRenderDispatcher.getNeighbor(section2, dirZ);
				final ChunkRenderer section5 = sectionRenderDispatcher.getNeighbor(section, dirY);
				final ChunkRenderer section6 = sectionRenderDispatcher.getNeighbor(section5, dirX);
				final ChunkRenderer section7 = sectionRenderDispatcher.getNeighbor(section5, dirZ);
				final ChunkRenderer section8 = sectionRenderDispatcher.getNeighbor(section6, dirZ);
				// Each call marks the section dirty, removes it from the old set and adds it to
				// the new one. Whatever is left in this.lights afterwards is a section the light
				// has left.
				this.removeSection(section, this.lights, newLights);
				this.removeSection(section2, this.lights, newLights);
				this.removeSection(section3, this.lights, newLights);
				this.removeSection(section4, this.lights, newLights);
				this.removeSection(section5, this.lights, newLights);
				this.removeSection(section6, this.lights, newLights);
				this.removeSection(section7, this.lights, newLights);
				this.removeSection(section8, this.lights, newLights);
			}
			// clearLights now marks only the leftover old sections dirty, and then the new set
			// replaces the old one. At level 0, newLights stays empty, so every old section is
			// marked dirty and dropped.
			this.clearLights(sectionRenderDispatcher);
			this.lights = newLights;
		}
	}

	/**
	 * 标记区块需要更新，并将其位置从旧集合移到新集合
	 * @param section 区块
	 * @param oldSet 旧集合
	 * @param newSet 新集合
	 */
	private void removeSection(final ChunkRenderer section, final Set<GridVector> oldSet, final Set<GridVector> newSet) {
		if (section != null) {
			// A section with no compiled state, or empty compiled data, is not flagged, but its
			// position is still moved between the sets.
			final CompiledChunk compiledSectionData = section.getCompiledState();
			if (compiledSectionData != null && !compiledSectionData.isEmpty()) {
				section.setNeedsUpdate(true);
			}
			final GridVector fixedCoord = section.getChunkPos();
			if (oldSet != null) {
				oldSet.remove(fixedCoord);
			}
			if (newSet != null) {
				newSet.add(fixedCoord);
			}
		}
	}

	/**
	 * 获取上次Y坐标
	 * @return Y坐标
	 */
	public double getLastY() {
		return this.lastY;
	}

	/**
	 * 获取上次Z坐标
	 * @return Z坐标
	 */
	public double getLastZ() {
		return this.lastZ;
	}

	/**
	 * 获取上次X坐标
	 * @return X坐标
	 */
	public double getLastX() {
		return this.lastX;
	}

	/**
	 * 获取光照等级
	 * @return 光照等级
	 */
	public int getLightLevel() {
		return this.lightLevel;
	}

	/**
	 * 是否在水中
	 * @return true/false
	 */
	public boolean isInLiquid() {
		return this.inLiquid;
	}

	/**
	 * 获取关联实体
	 * @return 实体
	 */
	public Entity getEntity() {
		return this.entity;
	}

	/**
	 * 转换为字符串
	 * @return the toString
	 */
	@Override
	public String toString() {
		// Text made of the entity and the eye offset.
		return i.q[~0x7c6d & 0xf83] + this.entity + i.q[~0x2c5c & 0x78b] + this.eyeOffset;
	}
}
