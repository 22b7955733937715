/*
 * Animates a cube body ringed by twelve tentacle boxes in three tiers of four. Each tier orbits at
 * its own radius, speed and height with a small vertical bob, while the body follows head yaw and
 * pitch.
 */
package unnamed;

public class TentacleModel extends BaseModel
{
	private final ModelPart[] tentacles = new ModelPart[12];
	private final ModelPart body;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.body.render(scale);

		for (int i = 0; i < this.tentacles.length; ++i)
		{
			this.tentacles[i].render(scale);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// Top tier: radius 9 around y -2, turning -0.1pi rad per tick. Each tentacle sits 1 rad
		// past the previous one, e.g. at tick 0 the first is at x 9, z 0, y -1.
		float angle = ageInTicks * 3.1415927F * -0.1F;

		for (int i = 0; i < 4; ++i)
		{
			this.tentacles[i].rotationPointY = -2.0F + MathHelper.cos((i * 2 + ageInTicks) * 0.25F);
			this.tentacles[i].rotationPointX = MathHelper.cos(angle) * 9.0F;
			this.tentacles[i].rotationPointZ = MathHelper.sin(angle) * 9.0F;
			angle += 1.0F;
		}

		// The middle tier starts at pi/4, radius 7 around y 2, and turns the other way at 0.03pi
		// per tick.
		angle = 0.7853982F + ageInTicks * 3.1415927F * 0.03F;

		for (int i = 4; i < 8; ++i)
		{
			this.tentacles[i].rotationPointY = 2.0F + MathHelper.cos((i * 2 + ageInTicks) * 0.25F);
			this.tentacles[i].rotationPointX = MathHelper.cos(angle) * 7.0F;
			this.tentacles[i].rotationPointZ = MathHelper.sin(angle) * 7.0F;
			angle += 1.0F;
		}

		angle = 0.47123894F + ageInTicks * 3.1415927F * -0.05F;

		for (int i = 8; i < 12; ++i)
		{
			// The bottom tier, radius 5 around y 11, bobs twice as fast, with a larger phase step
			// per index.
			this.tentacles[i].rotationPointY = 11.0F + MathHelper.cos((i * 1.5F + ageInTicks) * 0.5F);
			this.tentacles[i].rotationPointX = MathHelper.cos(angle) * 5.0F;
			this.tentacles[i].rotationPointZ = MathHelper.sin(angle) * 5.0F;
			angle += 1.0F;
		}

		this.body.rotateAngleY = netHeadYaw / 57.295776F;
		this.body.rotateAngleX = headPitch / 57.295776F;
	}

	public TentacleModel()
	{
		for (int i = 0; i < this.tentacles.length; ++i)
		{
			this.tentacles[i] = new ModelPart(this, 0, 16);
			this.tentacles[i].addBox(0.0F, 0.0F, 0.0F, 2, 8, 2);
		}

		this.body = new ModelPart(this, 0, 0);
		this.body.addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
	}
}
