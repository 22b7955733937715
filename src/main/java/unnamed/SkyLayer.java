/*
 * Holds one sky-box layer read from properties. This covers a texture path, a daily fade-in, full,
 * fade-out and hidden window in ticks of a 24000-tick day, a blend mode, an optional rotation, and
 * an optional pattern of days within a repeating cycle. The constructor parses each field, turning
 * invalid times into -1. init resolves the path and checks that the four time spans fill exactly
 * one day. isVisible and render are then used each frame, with render scaling the brightness by
 * getBrightness and binding the public textureId, which starts at -1.
 */
package unnamed;

import java.util.Properties;

/**
 * 天空层
 * 管理单个天空层的时间、旋转和渲染
 */
public class SkyLayer {
	/** 混合模式 */
	private final int skyColor;
	/** 淡入开始时间 */
	private final int fadeInStart;
	/** 淡入结束时间 */
	private final int fadeInEnd;
	/** 淡出开始时间 */
	private int fadeOutStart;
	/** 在哪几天启用 */
	private IdRangeList dayPattern;
	/** 多少天轮换一次 */
	private int cycleDays;
	/** 淡出结束时间 */
	private final int fadeOutEnd;
	/** 是否旋转 */
	private final boolean rotates;
	/** 旋转速度 */
	private final float rotationSpeed;
	/** 旋转轴 */
	private float[] rotationAxis;
	/** 默认旋转轴 */
	public static final float[] defaultColor;
	/** 基础路径 */
	public String basePath;
	/** 纹理ID */
	public int textureId;
	
	/**
	 * 构造函数
	 * @param rotatesprops 属性对象
	 * @param namePackentry 纹理名称
	 */
	public SkyLayer(Properties rotatesprops, String namePackentry) {
		// Defaults set before parsing; rotationAxis and dayPattern are replaced below in any case.
		this.rotationAxis = defaultColor;
		this.dayPattern = null;
		this.cycleDays = 8;
		this.textureId = -1;
		// One parser is reused for both the day ranges and the cycle length.
		final BlockSpecParser valueParser = new BlockSpecParser(i.q[~0x7401 & 0x3ac]);
		// The base path falls back to the given name when the property is absent.
		this.basePath = rotatesprops.getProperty(w.q[~0x740f & 0x3bc], namePackentry);
		this.fadeInStart = this.parseTime(rotatesprops.getProperty(i.q[~0x7000 & 0x43ad]));
		this.fadeInEnd = this.parseTime(rotatesprops.getProperty(i.q[0x3bae & 0x3ae]));
		this.fadeOutStart = this.parseTime(rotatesprops.getProperty(i.q[0x3ef & 0x57bf]));
		this.fadeOutEnd = this.parseTime(rotatesprops.getProperty(i.q[0x2bb0 & 0x17ba]));
		// skyColor holds the parsed blend mode that render applies.
		this.skyColor = BlendStates.parseBlendMode(rotatesprops.getProperty(w.q[~0x1848 & 0x3b7]));
		this.rotates = this.parseRotates(rotatesprops.getProperty(i.q[~0x4c32 & 0xaed]));
		this.rotationSpeed = this.parseRotationSpeed(rotatesprops.getProperty(w.q[0x43bd & 0x7fa]));
		this.rotationAxis = this.parseAxis(rotatesprops.getProperty(w.q[0x62f & 0x22aa]));
		this.dayPattern = valueParser.parseIdRanges(rotatesprops.getProperty(i.q[0x2fbb & ~0x3c0e]));
		// Uses 8 as the fallback cycle length.
		this.cycleDays = valueParser.parseIntOr(rotatesprops.getProperty(i.q[0x43be & ~0x640d]), 8);
	}
	
	/**
	 * 初始化并校验配置
	 * @param name 纹理名称
	 * @return 配置是否有效
	 */
	public boolean init(final String name) {
		if (this.basePath == null) {
			DisplayManager.logWarning(i.q[~0x844 & 0x3f8] + name);
			return false;
		}
		else {
			// A relative base path is resolved against the directory of the properties name.
			this.basePath = SpriteRegistry.resolvePath(this.basePath, SpriteRegistry.getParentDirectory(name));
			// fadeOutStart alone may be absent; it is then derived below.
			if (this.fadeInStart >= 0 && this.fadeInEnd >= 0 && this.fadeOutEnd >= 0) {
				final int length = this.wrapTime(this.fadeInEnd - this.fadeInStart);
				if (this.fadeOutStart < 0) {
					// Derived so that the fade-out lasts as long as the fade-in. For example,
					// fade-in 0..1000 with fade-out end 13000 gives a start of 12000. If the
					// result falls inside the fade-in window, it is moved to fadeInEnd.
					this.fadeOutStart = this.wrapTime(this.fadeOutEnd - length);
					if (this.inRange(this.fadeOutStart, this.fadeInStart, this.fadeInEnd)) {
						this.fadeOutStart = this.fadeInEnd;
					}
				}
				// Sum of the four wrapped spans: fade-in, full, fade-out and hidden. Each span
				// lies in 0..23999, and times in a consistent order sum to exactly 24000. For
				// example, 0, 1000, 12000 and 13000 give 1000 + 11000 + 1000 + 11000.
				final int total = length + this.wrapTime(this.fadeOutStart - this.fadeInEnd) + this.wrapTime(this.fadeOutEnd - this.fadeOutStart) + this.wrapTime(this.fadeInStart - this.fadeOutEnd);
				if (total != 24000) {
					DisplayManager.logWarning(i.q[~0x7c04 & 0x43b9] + total);
					return false;
				}
				else if (this.rotationSpeed < 0.0f) {
					DisplayManager.logWarning(i.q[0x3fb & ~0x3845] + this.rotationSpeed);
					return false;
				}
				else if (this.cycleDays <= 0) {
					DisplayManager.logWarning(i.q[0xbbb & 0x7bb] + this.cycleDays);
					return false;
				}
				else {
					return true;
				}
			}
			else {
				DisplayManager.logWarning(i.q[0x3bf & ~0x3c43]);
				return false;
			}
		}
	}
	
	/**
	 * 判断是否可见
	 * @param world 世界
	 * @param time 一天中的时间
	 * @return 是否可见
	 */
	public boolean isVisible(final World world, final int time) {
		// Hidden from fade-out end to fade-in start, with both ends included.
		if (this.inRange(time, this.fadeOutEnd, this.fadeInStart)) {
			return false;
		}
		else if (this.dayPattern != null) {
			long elapsed;
			// Whole cycles are added until elapsed is non-negative, so the day index is never
			// negative. Counting from fadeInStart puts day boundaries at the layer's fade-in time.
			// Example with 8 days: -30000 becomes 162000, and 162000 / 24000 = 6, so day 6.
			for (elapsed = world.getWorldTime() - this.fadeInStart; elapsed < 0L; elapsed += 24000 * this.cycleDays) {}
			final int day = (int)(elapsed / 24000L) % this.cycleDays;
			return this.dayPattern.contains(day);
		}
		else {
			return true;
		}
	}
	
	/**
	 * 渲染天空层
	 */
	public void render(final int time, final float celestialAngle, float brightness) {
		// Brightness below 1e-4 after clamping skips all GL work.
		brightness = DisplayManager.clampFloat(brightness * this.getBrightness(time), 0.0f, 1.0f);
		if (brightness >= 1.0E-4f) {
			GlStateManager.bindTexture(this.textureId);
			BlendStates.applyBlendMode(this.skyColor, brightness);
			GlStateManager.pushMatrix();
			// Turns by celestialAngle * 360 * rotationSpeed degrees, so a speed of 1 makes one
			// full turn per celestial cycle.
			if (this.rotates) {
				GlStateManager.rotate(celestialAngle * 360.0f * this.rotationSpeed, this.rotationAxis[0], this.rotationAxis[1], this.rotationAxis[2]);
			}
			final BufferedRenderer renderer = BufferedRenderer.getDefault();
			// Sets the base orientation. Each face is the same quad at y = -100 under its own
			// rotation. Faces 1 and 0 are drawn inside push/pop pairs, while faces 5, 2 and 3 come
			// from 90 degree z turns that add up.
			GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
			GlStateManager.rotate(-90.0f, 0.0f, 0.0f, 1.0f);
			this.renderFace(renderer, 4);
			GlStateManager.pushMatrix();
			GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
			this.renderFace(renderer, 1);
			GlStateManager.popMatrix();
			GlStateManager.pushMatrix();
			GlStateManager.rotate(-90.0f, 1.0f, 0.0f, 0.0f);
			this.renderFace(renderer, 0);
			GlStateManager.popMatrix();
			GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
			this.renderFace(renderer, 5);
			GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
			this.renderFace(renderer, 2);
			GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
			this.renderFace(renderer, 3);
			GlStateManager.popMatrix();
		}
	}
	
	/**
	 * 渲染天空盒的一个面
	 * @param bufferedRenderer 渲染器
	 * @param side 面的序号，决定纹理中的区域
	 */
	private void renderFace(final BufferedRenderer bufferedRenderer, final int side) {
		final VertexBuilder buffer = bufferedRenderer.getBuffer();
		// The texture is split into 3 columns and 2 rows: side % 3 picks the column and side / 3
		// the row. For example, side 4 gives u = 1/3 and v = 0.5.
		final double u = side % 3 / 3.0;
		final double v = side / 3 / 2.0;
		// Mode 7 is GL_QUADS.
		buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
		// One 200 by 200 quad at y = -100, covering a cell one third wide and half high.
		buffer.vertex(-100.0, -100.0, -100.0).putUV(u, v).beginVertex();
		buffer.vertex(-100.0, -100.0, 100.0).putUV(u, v + 0.5).beginVertex();
		buffer.vertex(100.0, -100.0, 100.0).putUV(u + 0.3333333333333333, v + 0.5).beginVertex();
		buffer.vertex(100.0, -100.0, -100.0).putUV(u + 0.3333333333333333, v).beginVertex();
		bufferedRenderer.upload();
	}
	
	/**
	 * 计算亮度
	 * @param time 一天中的时间
	 * @return 亮度
	 */
	private float getBrightness(final int time) {
		if (this.inRange(time, this.fadeInStart, this.fadeInEnd)) {
			final int wrapTime = this.wrapTime(this.fadeInEnd - this.fadeInStart);
			final int wrapTime2 = this.wrapTime(time - this.fadeInStart);
			// Fraction of the fade-in that has passed. For example, fade-in 0..1000 at time 250
			// gives 0.25.
			return wrapTime2 / (float)wrapTime;
		}
		else if (this.inRange(time, this.fadeInEnd, this.fadeOutStart)) {
			return 1.0f;
		}
		else if (this.inRange(time, this.fadeOutStart, this.fadeOutEnd)) {
			final int wrapTime3 = this.wrapTime(this.fadeOutEnd - this.fadeOutStart);
			final int wrapTime4 = this.wrapTime(time - this.fadeOutStart);
			// Mirror of the fade-in: brightness falls from 1 toward 0 across the fade-out window.
			return 1.0f - wrapTime4 / (float)wrapTime3;
		}
		else {
			return 0.0f;
		}
	}
	
	/**
	 * 是否在时间范围内
	 * @param time 时间
	 * @param timeStart 开始时间
	 * @param timeEnd 结束时间
	 * @return 是否在范围内
	 */
	private boolean inRange(final int time, final int timeStart, final int timeEnd) {
		// Both ends are included. A start after the end means the window wraps past the end of the
		// day: start 22000 and end 2000 match both 23000 and 1000.
		return (timeStart <= timeEnd) ? (time >= timeStart && time <= timeEnd) : (time >= timeStart || time <= timeEnd);
	}

	/**
	 * 让时间回到一天
	 * @param time 时间
	 * @return the actual time
	 */
	private int wrapTime(int time) {
		// Works for any int. The differences passed in here lie in -23999..23999, so at most one
		// pass runs.
		while (time >= 24000) {
			time -= 24000;
		}
		while (time < 0) {
			time += 24000;
		}
		return time;
	}

	/**
	 * 解析时间字符串
	 * @param s 时间字符串
	 * @return 时间，无效时为 -1
	 */
	private int parseTime(final String s) {
		if (s == null) {
			return -1;
		}
		else {
			final String[] splitTokens = DisplayManager.splitTokens(s, q.q[~0x7e22 & 0x51fe]);
			if (splitTokens.length != 2) {
				DisplayManager.logWarning(i.q[0x27b7 & 0xbfb] + s);
				return -1;
			}
			else {
				final String hourStr = splitTokens[0];
				final String minuteStr = splitTokens[1];
				int hour = DisplayManager.parseIntOr(hourStr, -1);
				final int minute = DisplayManager.parseIntOr(minuteStr, -1);
				if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
					// Hour 6 maps to tick 0. For example, 7:30 gives 1000 + 500 = 1500, and 3:00
					// gives -3 + 24 = 21, so 21000.
					hour -= 6;
					if (hour < 0) {
						hour += 24;
					}
					// Minutes are scaled by 1000/60 and truncated, so 59 gives 983.
					return hour * 1000 + (int)(minute / 60.0 * 1000.0);
				}
				else {
					DisplayManager.logWarning(i.q[~0x780c & 0x3b3] + s);
					return -1;
				}
			}
		}
	}

	/**
	 * 是否旋转
	 * @param s 配置值
	 * @return true/false
	 */
	private boolean parseRotates(final String s) {
		// A missing setting means the layer rotates; text that matches neither word logs a warning
		// and also rotates.
		if (s == null) {
			return true;
		}
		else if (s.equalsIgnoreCase(e.q[~0x7e14 & 0x1aea])) {
			return true;
		}
		else if (s.equalsIgnoreCase(e.q[~0x7e19 & 0x20e6])) {
			return false;
		}
		else {
			DisplayManager.logWarning(i.q[0x3b4 & 0x63b5] + s);
			return true;
		}
	}
	
	/**
	 * 轴字符串转换为向量
	 * @param s 轴字符串
	 * @return 旋转轴，无效时为默认轴
	 */
	private float[] parseAxis(final String s) {
		if (s == null) {
			return SkyLayer.defaultColor;
		}
		else {
			final String[] splitTokens = DisplayManager.splitTokens(s, q.q[~0x5b80 & 0x1849]);
			if (splitTokens.length != 3) {
				DisplayManager.logWarning(i.q[0x47b6 & 0x3be] + s);
				return SkyLayer.defaultColor;
			}
			else {
				final float[] array = new float[3];
				for (int k = 0; k < splitTokens.length; ++k) {
					array[k] = DisplayManager.parseFloat(splitTokens[k], Float.MIN_VALUE);
					if (array[k] == Float.MIN_VALUE) {
						DisplayManager.logWarning(i.q[0x3be & 0x7b7] + s);
						return SkyLayer.defaultColor;
					}
					if (array[k] < -1.0f || array[k] > 1.0f) {
						DisplayManager.logWarning(i.q[0x3b7 & 0x23f7] + s);
						return SkyLayer.defaultColor;
					}
				}
				final float x = array[0];
				final float y = array[1];
				final float z = array[2];
				// A near-zero vector is rejected because it gives no usable axis.
				if (x * x + y * y + z * z < 1.0E-5f) {
					DisplayManager.logWarning(i.q[0x37b7 & 0x3bf] + s);
					return SkyLayer.defaultColor;
				}
				// Components are reordered and one is negated: (x, y, z) becomes (z, y, -x), so 1,
				// 0, 0 becomes 0, 0, -1. The default array is returned as-is, without this remap.
				return new float[] { z, y, -x };
			}
		}
	}
	
	/**
	 * 解析旋转速度
	 * @param s 速度字符串
	 * @return 旋转速度，无效时为 1
	 */
	private float parseRotationSpeed(final String s) {
		if (s == null) {
			return 1.0f;
		}
		else {
			final float speed = DisplayManager.parseFloat(s, Float.MIN_VALUE);
			// Uses the same Float.MIN_VALUE failure marker as getFloat. A negative speed is
			// accepted here and only rejected by init.
			if (speed == Float.MIN_VALUE) {
				DisplayManager.logWarning(i.q[0x13b7 & ~0x7802] + s);
				return 1.0f;
			}
			return speed;
		}
	}
	
	static {
		// Used as the rotation axis when none is configured; parseAxis returns this shared array
		// itself.
		defaultColor = new float[] { 1.0f, 0.0f, 0.0f };
	}
}
