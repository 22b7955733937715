/*
 * Holds state shared by the models here: texture size, the swing, aiming and child flags, a part
 * list and named texture offsets. It also provides empty render and pose hooks that subclasses
 * override.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseModel
{
	public int textureHeight;
	public List<ModelPart> cubeList;
	private final Map<String, IntPoint> textureOffsets;
	public float swingProgress;
	/**
	 * Starts true, so a new model takes the child branches of render until a caller or copyFrom
	 * clears it.
	 */
	public boolean isChild = true;
	public int textureWidth;
	public boolean isAiming;

	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
	}

	public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
	{
	}

	public static void copyModelAngles(ModelPart source, ModelPart target)
	{
		target.rotateAngleX = source.rotateAngleX;
		target.rotateAngleY = source.rotateAngleY;
		target.rotateAngleZ = source.rotateAngleZ;
		target.rotationPointX = source.rotationPointX;
		target.rotationPointY = source.rotationPointY;
		target.rotationPointZ = source.rotationPointZ;
	}

	public ModelPart getRandomCube(Random random)
	{
		// Random.nextInt throws IllegalArgumentException when cubeList is empty.
		return this.cubeList.get(random.nextInt(this.cubeList.size()));
	}

	public void copyFrom(BaseModel model)
	{
		// Only these three flags are copied; BipedModel extends copyFrom for its own fields.
		this.swingProgress = model.swingProgress;
		this.isAiming = model.isAiming;
		this.isChild = model.isChild;
	}

	public IntPoint getTextureOffset(String name)
	{
		// Returns null for a name never passed to setTextureOffset; a repeated name keeps only its
		// latest offset.
		return this.textureOffsets.get(name);
	}

	protected void setTextureOffset(String name, int x, int y)
	{
		this.textureOffsets.put(name, new IntPoint(x, y));
	}

	public BaseModel()
	{
		this.cubeList = Lists.newArrayList();
		this.textureOffsets = Maps.newHashMap();
		this.textureWidth = 64;
		this.textureHeight = 32;
	}

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
	}
}
