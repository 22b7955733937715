package unnamed;

public abstract class AbstractTickingEntity extends OwnableMob implements Enemy
{
	public AbstractTickingEntity(final World worldIn)
	{
		super(worldIn);
	}
	
	@Override
	protected boolean canDespawn()
	{
		return true;
	}
	
	@Override
	public boolean isAiEnabled()
	{
		return true;
	}
	
	@Override
	public int getRespawnCooldown()
	{
		return 120;
	}
	
	@Override
	public boolean canSpawnHere()
	{
		return this.world.isValidSpawn(this.getPosition(), this);
	}
	
	@Override
	public boolean canDespawn3()
	{
		return false;
	}
	
	@Override
	public boolean isAlwaysTicking()
	{
		return true;
	}
	
	@Override
	protected int getExperienceValue(final EntityPlayer player)
	{
		return 1 + this.world.rand.nextInt(3);
	}
	
	@Override
	public void updateTick()
	{
		// Air is read before the super tick, so that tick's change to air is overwritten here.
		int old = this.getAir();
		super.updateTick();
		if (this.isSubmerged() && !this.canBreathe())
		{
			--old;
			this.setAir(old);
			// At -20 the air resets to 0 and the mob takes 2 drown damage, so damage comes about
			// every 20 ticks under water.
			if (this.getAir() == -20)
			{
				this.setAir(0);
				this.damage(DamageSource.DROWN, 2.0f);
			}
		}
		else
		{
			this.setAir(300);
		}
	}
}
