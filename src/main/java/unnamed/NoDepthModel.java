/*
 * A BaseModel whose constructor only clears the isChild flag.
 */
package unnamed;

public class NoDepthModel extends BaseModel
{
    public NoDepthModel()
    {
        this.isChild = false;
    }
}
