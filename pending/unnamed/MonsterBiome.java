package unnamed;

public class MonsterBiome extends BiomeId
{
	/**
	 * All four spawn lists are emptied first, so only the three entries added here can spawn.
	 */
	public MonsterBiome(int id)
	{
		super(id);
		this.monsterSpawns.clear();
		this.creatureSpawns.clear();
		this.waterSpawns.clear();
		this.ambientSpawns.clear();
		this.monsterSpawns.add(new SpawnEntry(ShooterMob.class, 50, 4, 4));
		this.monsterSpawns.add(new SpawnEntry(TimedOwnedMob.class, 100, 4, 4));
		this.monsterSpawns.add(new SpawnEntry(MagmaCube.class, 1, 4, 4));
    }
}
