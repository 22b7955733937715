package unnamed;

public class Transform {
    public String name;
    public float y;
    public float z;
    public float x;
    /**
     * Scales default to 1 and everything else to 0, which is the identity transform.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    public float rotationX;
    public float rotationY;
    public float rotationZ;

    @Override
    public Object clone() {
        // Delegates to copy() instead of Object.clone(), so Cloneable is not needed.
        return this.copy();
    }

    public Transform(String name) {
        this.name = name;
    }

    public Transform copy() {
        Transform result = new Transform(this.name);

        result.y = this.y;
        result.z = this.z;
        result.x = this.x;
        result.scaleX = this.scaleX;
        result.scaleY = this.scaleY;
        result.scaleZ = this.scaleZ;
        result.rotationX = this.rotationX;
        result.rotationY = this.rotationY;
        result.rotationZ = this.rotationZ;

        return result;
    }
}
