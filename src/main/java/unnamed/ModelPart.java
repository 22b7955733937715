package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A movable part of a box model: a pivot (rotation point), rotation angles in radians, the boxes it
 * is built from and the parts that hang from it. Coordinates are in model units (1/16 of a block);
 * the scale passed to render turns them into world units.
 */
public class ModelPart
{
    public float textureWidth;
    public float textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    /** Extra translation in world units, applied before the pivot when the part is drawn. */
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public boolean mirrored;
    public boolean showModel;
    /** Read by TexturedBox, which flips its slab's V coordinates when this is set. */
    public boolean neverRender;
    public List<ModelBox> cubeList;
    /** Flat texture pictures with thickness, drawn with the boxes. */
    public List<ModelSprite> spriteList;
    public List<ModelPart> childModels;
    public final String boxName;
    private final BaseModel baseModel;

    public ModelPart(BaseModel model, String boxName)
    {
        this.textureWidth = 64.0F;
        this.textureHeight = 32.0F;
        this.showModel = true;
        this.cubeList = Lists.newArrayList();
        this.spriteList = Lists.newArrayList();
        this.baseModel = model;
        model.cubeList.add(this);
        this.boxName = boxName;
        this.setTextureSize(model.textureWidth, model.textureHeight);
    }

    public ModelPart(BaseModel model)
    {
        this(model, (String) null);
    }

    public ModelPart(BaseModel model, int texOffX, int texOffY)
    {
        this(model);
        this.setTextureOffset(texOffX, texOffY);
    }

    /** Hangs child from this part: it is drawn after this part's boxes, inside this part's transform. */
    public void addChild(ModelPart child)
    {
        if (this.childModels == null)
        {
            this.childModels = Lists.newArrayList();
        }

        this.childModels.add(child);
    }

    public ModelPart setTextureOffset(int x, int y)
    {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    /**
     * Adds a box whose texture offset the model registered under this part's name and the box name
     * (joined with a dot).
     */
    public ModelPart addNamedBox(String partName, float offX, float offY, float offZ, int width, int height, int depth)
    {
        partName = this.boxName + "." + partName;
        IntPoint offset = this.baseModel.getTextureOffset(partName);
        // BaseModel stores the offset as new IntPoint(x, y), whose constructor takes height first.
        // A name the model registered no offset under keeps the part's current offset.
        if (offset != null)
            this.setTextureOffset(offset.height, offset.width);
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, 0.0F)
            .setBoxName(partName));
        return this;
    }

    public ModelPart addBox(float offX, float offY, float offZ, int width, int height, int depth)
    {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, 0.0F));
        return this;
    }

    public ModelPart addBox(float offX, float offY, float offZ, int width, int height, int depth, boolean mirrored)
    {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, 0.0F, mirrored));
        return this;
    }

    /** The box grows by scaleFactor on every side; its texture layout stays that of the unscaled box. */
    public ModelPart addBox(float offX, float offY, float offZ, int width, int height, int depth, float scaleFactor)
    {
        this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, scaleFactor));
        return this;
    }

    public ModelPart addBoxWithDeformation(float offX, float offY, float offZ, int width, int height, int depth, float scaleFactor)
    {
        return this.addBox(offX, offY, offZ, width, height, depth, scaleFactor);
    }

    /** A picture from the texture at the current offset, width x height texels, depth thick, grown by scaleFactor. */
    public ModelPart addSprite(float offX, float offY, float offZ, int width, int height, int depth, float scaleFactor)
    {
        this.spriteList.add(new ModelSprite(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, scaleFactor));
        return this;
    }

    public void setRotationPoint(float x, float y, float z)
    {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    /**
     * Draws the boxes and the children in this part's transform: moved to the pivot, then rotated
     * about Z, Y and X in that order. The matrix is left as it was.
     */
    public void render(float scale)
    {
        if (!this.showModel || this.cubeList.isEmpty() && this.spriteList.isEmpty() && this.childModels == null)
        {
            return;
        }

        GlStateManager.translate(this.offsetX, this.offsetY, this.offsetZ);

        if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F)
        {
            if (this.rotationPointX == 0.0F && this.rotationPointY == 0.0F && this.rotationPointZ == 0.0F)
            {
                this.renderBoxes(scale);
                this.renderChildren(scale);
            } else
            {
                GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                this.renderBoxes(scale);
                this.renderChildren(scale);
                GlStateManager.translate(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
            }
        } else
        {
            GlStateManager.pushMatrix();
            GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
            this.renderBoxes(scale);
            this.renderChildren(scale);
            GlStateManager.popMatrix();
        }

        GlStateManager.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
    }

    /** Draws only this part's boxes (no children), rotated about Y, X and Z in that order. */
    public void renderWithRotation(float scale)
    {
        if (!this.showModel || this.cubeList.isEmpty() && this.spriteList.isEmpty())
        {
            return;
        }

        GlStateManager.pushMatrix();
        GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);

        if (this.rotateAngleY != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleY * (180.0F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        }

        if (this.rotateAngleX != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleX * (180.0F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
        }

        if (this.rotateAngleZ != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleZ * (180.0F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
        }

        this.renderBoxes(scale);
        GlStateManager.popMatrix();
    }

    /**
     * Applies this part's transform to the current matrix without drawing, so whatever is drawn next
     * follows the part (held items, stuck arrows, attached models).
     */
    public void postRender(float scale)
    {
        if (!this.showModel)
        {
            return;
        }

        if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F)
        {
            if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F)
            {
                GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            }
        } else
        {
            GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
        }
    }

    public ModelPart setTextureSize(int width, int height)
    {
        this.textureWidth = (float) width;
        this.textureHeight = (float) height;
        return this;
    }

    private void rotate()
    {
        if (this.rotateAngleZ != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleZ * (180.0F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
        }

        if (this.rotateAngleY != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleY * (180.0F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        }

        if (this.rotateAngleX != 0.0F)
        {
            GlStateManager.rotate(this.rotateAngleX * (180.0F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
        }
    }

    private void renderBoxes(float scale)
    {
        VertexBuilder buffer = BufferedRenderer.getDefault().getBuffer();

        for (ModelBox box : this.cubeList)
        {
            box.render(buffer, scale);
        }

        for (ModelSprite sprite : this.spriteList)
        {
            sprite.render(buffer, scale);
        }
    }

    private void renderChildren(float scale)
    {
        if (this.childModels != null)
        {
            for (ModelPart child : this.childModels)
            {
                child.render(scale);
            }
        }
    }
}
