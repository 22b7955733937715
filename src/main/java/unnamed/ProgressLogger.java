/*
 * Receives save-conversion progress from Clock.convertIfNeeded and logs each reported line value
 * at most once per second, ignoring titles, subtitles, appended text and clears.
 */
package unnamed;

class ProgressLogger implements ScreenWriter {
	final Clock owner;
	private long lastReport;

	@Override
	public void setSubtitle(String subtitle) {
	}

	@Override
	public void clear() {
	}

	@Override
	public void setLine(int line) {
		if (System.currentTimeMillis() - lastReport >= 1000L) {
			lastReport = System.currentTimeMillis();
			Clock.LOGGER
					.info(StringTable5.strings[~0x7c1b & 0x3db] + line
							+ StringTable4.strings[0xbba & ~0x184d]);
		}

	}

	@Override
	public void setTitle(String title) {
	}

	ProgressLogger(Clock clock) {
		this.owner = clock;
		// Because the timer starts at construction, the first report comes at least one second
		// later.
		this.lastReport = System.currentTimeMillis();
	}

	@Override
	public void append(String text) {
	}
}
