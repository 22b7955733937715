/*
 * Declares callbacks a world can send to an observer: sounds, level events and records, particles,
 * block updates and dirty block boxes, break effects, and adding or removing tile listener
 * entities.
 */
package unnamed;

public interface WorldEventListener
{
	void playSound(String soundName, GridVector soundPos);

	void playEvent(int type, GridVector pos, int data);

	void playRecord(EntityPlayer player, int recordType, GridVector pos, int dataSource);

	void onBlockUpdate(GridVector pos);

	/**
	 * Extra ints for the particle go in the varargs data.
	 */
	void spawnParticles(int particleType, boolean ignoreRange, double x, double y, double z, double motionX,
			double MotionY, double MotionZ, int... data);

	void playSoundAt(String soundName, double x, double y, double z, float volume, float pitch);

	void playLevelEvent(int type, GridVector pos, int data);

	void playEntitySound(EntityPlayer player, String soundName, double x, double y, double z, float volume,
			float pitch);

	void addTileListener(Entity listener);

	void removeTileListener(Entity listener);

	void markBlocksDirty(int startX, int startY, int startZ, int endX, int endY, int endZ);

	void breakBlockEffect(GridVector pos);
}
