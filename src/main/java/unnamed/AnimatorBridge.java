/*
 * Adapts a ModelAnimator to ElementFactory. Texture requests return the animator's model data, and
 * setVisible writes its highlighted flag. createElement maps a bone point to world space through
 * computeBoneTransform, using the entity stored here.
 */
package unnamed;

public class AnimatorBridge implements ElementFactory
{
    public LivingEntity entity;
	public ModelAnimator owner;

    public AnimatorBridge(ModelAnimator parent)
    {
        super();
        this.owner = parent;
    }

	@Override
	public ModelData getTexture()
	{
		return this.owner.model.data;
	}

	@Override
	public void setVisible(boolean visible)
	{
		this.owner.highlighted = visible;
	}

	@Override
	public Vector4 createElement(Bone parent, float defaultX, float defaultY, float defaultZ, float partialTicks)
	{
		return this.owner.computeBoneTransform(this.entity, parent, defaultX, defaultY, defaultZ, partialTicks);
	}
}
