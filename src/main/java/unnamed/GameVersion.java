/*
 * An immutable version number with an optional text suffix. It can be packed into a single integer
 * code or turned into display text.
 */
package unnamed;

public class GameVersion {
	private final int major;
	private final int minor;
	private final int patch;
	private final String suffix;
	
	public GameVersion(final int major, final int minor, final int patch) {
		this(major, minor, patch, null);
	}
	
	public GameVersion(final int major, final int minor) {
		this(major, minor, 0);
	}
	
	public int getMinor() {
		return this.minor;
	}
	
	public GameVersion(final int major, final int minor, final int patch, final String suffix) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.suffix = suffix;
	}
	
	public int getMajor() {
		return this.major;
	}
	
	public int getCode() {
		// Packs the version into one int. A minor above 9 takes two digits and drops the patch,
		// and a patch above 9 is capped at 9. Examples: 1.8.9 gives 189, 1.12.2 gives 112, and
		// 1.7.10 gives 179.
		return (this.minor > 9) ? (this.major * 100 + this.minor) : ((this.patch > 9) ? (this.major * 100 + this.minor * 10 + 9) : (this.major * 100 + this.minor * 10 + this.patch));
	}
	
	public int getPatch() {
		return this.patch;
	}
	
	@Override
	public String toString() {
		return (this.suffix == null) ? (q.q[0x172 & 0x495] + this.major + q.q[~0x250a & 0x573] + this.minor + q.q[0x875 & 0xf3] + this.patch) : (q.q[0x23c & 0x2012] + this.major + q.q[~0x5d8a & 0x44f1] + this.minor + q.q[0xf5 & 0x1e79] + this.patch + this.suffix);
	}
}
