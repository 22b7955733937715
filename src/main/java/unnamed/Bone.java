/*
 * Holds one joint of a hierarchy: a bind matrix fixed at construction plus a posable offset, scale
 * and rotation that computeMatrix layers on the local transform. computeWorld chains onto the
 * parent's last composed matrix and then applies the inverse bind, so a parent must be evaluated
 * before its children in each pass.
 */
package unnamed;

public class Bone {

    public float rotationY;
    public Bone parent;
    public float rotationX;
    public float scaleZ;
    public Matrix4 inverseBind;
    public Matrix4 bindTransform;
    public int sortOrder;
    public float scaleX = 1.0F;
    public float posZ;
    public float rotationZ;
    public String parentName;
    public Vector3 initialPivot;
    public float posX;
    public Matrix4 localTransform;
    public String name;
    public Matrix4 composed;
    public Vector3 pivot;
    public float posY;
    public float scaleY = 1.0F;

    public void reset() {
        this.posZ = 0.0F;
        this.posY = 0.0F;
        this.posX = 0.0F;
        this.rotationZ = 0.0F;
        this.rotationX = 0.0F;
        this.rotationY = 0.0F;
        this.scaleZ = 1.0F;
        this.scaleY = 1.0F;
        this.scaleX = 1.0F;
    }

    /**
     * initialPivot copies the translation entries m30 to m32 of the bind matrix, and inverseBind
     * is computed only here, so replacing bindTransform later leaves it unchanged.
     */
    public Bone(int sortOrder, String name, String parentName, Vector3 pivot, Matrix4 bindTransform) {
        this.scaleZ = 1.0F;
        this.composed = new Matrix4();
        this.inverseBind = new Matrix4();
        this.localTransform = new Matrix4();
        this.sortOrder = sortOrder;
        this.name = name;
        this.parentName = parentName;
        this.bindTransform = bindTransform;
        this.initialPivot = new Vector3(bindTransform.m30, bindTransform.m31, bindTransform.m32);
        this.pivot = pivot;
        this.inverseBind.set(bindTransform).invert();
    }

    public Matrix4 computeMatrix(Matrix4 parentMatrix, float extraAngleX, float extraAngleY) {
        this.composed.set(this.localTransform);
        this.composed.translate(this.posX, this.posY, this.posZ);
        this.composed.scale(this.scaleX, this.scaleY, this.scaleZ);
        if (this.rotationZ != 0.0F) {
            this.composed.rotateZ(this.rotationZ);
        }

        // totalX drives rotateY and totalY drives rotateX, the reverse of what the names suggest;
        // an angle of exactly zero skips its rotation.
        float totalX = this.rotationX + extraAngleX;
        float totalY = this.rotationY + extraAngleY;
        if (totalX != 0.0F) {
            this.composed.rotateY(totalX);
        }

        if (totalY != 0.0F) {
            this.composed.rotateX(totalY);
        }

        Matrix4 parent = parentMatrix;
        // parentMatrix is used only for a root bone; a child copies its parent's composed matrix,
        // which must already hold the parent's result for this pass.
        if (this.parent != null) {
            parent = new Matrix4(this.parent.composed);
        }

        return parent.multiply(this.composed);
    }

    public Matrix4 computeWorld(float extraX, float extraY) {
        Matrix4 parentMat = new Matrix4();
        Matrix4 world = this.computeMatrix(parentMat, extraX, extraY);
        // composed is stored before the inverse bind is multiplied in, so children chain onto this
        // pose rather than onto the returned matrix.
        this.composed.set(world);
        world.multiply(this.inverseBind);
        return world;
    }

    public Matrix4 getWorldMatrix() {
        return this.computeWorld(0.0F, 0.0F);
    }
}
