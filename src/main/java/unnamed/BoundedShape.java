/*
 * Carries a spherical shape on the wire: an origin, a radius, a list of grid points and a
 * three-float offset. read and write mirror each other field for field. Both work out the same
 * integer base by truncating the origin toward zero, so each point travels as three signed bytes
 * relative to that base rather than as full coordinates. Instances are either built empty and
 * filled by read, or built by the full constructor, and accept hands them to a PacketHandler2.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class BoundedShape
implements Packet {
    private double originX;
    private double originY;
    private double originZ;
    private float radius;
    private List<GridVector> points;
    private float offsetX;
    private float offsetY;
    private float offsetZ;

    @Override
    public void read(PacketBuffer buf) {
        this.originX = buf.readFloat();
        this.originY = buf.readFloat();
        this.originZ = buf.readFloat();
        this.radius = buf.readFloat();
        int i = buf.readInt();
        this.points = Lists.newArrayList();
        // Truncation goes toward zero, so an origin of -3.7 gives a base of -3, not -4. write uses
        // the same cast, which keeps the two sides aligned.
        int j = (int)this.originX;
        int k = (int)this.originY;
        int l = (int)this.originZ;
        // Points are sent as signed byte offsets from the truncated origin.
        for (int i1 = 0; i1 < i; ++i1) {
            // Example: a base x of 10 and a stored byte of -2 give x 8.
            int j1 = buf.readByte() + j;
            int k1 = buf.readByte() + k;
            int l1 = buf.readByte() + l;
            GridVector blockpos = new GridVector(j1, k1, l1);
            this.points.add(blockpos);
        }
        this.offsetX = buf.readFloat();
        this.offsetY = buf.readFloat();
        this.offsetZ = buf.readFloat();
    }

    @Override
    public void write(PacketBuffer buf) {
        // The origin goes out as floats, so read sees only float precision of the double fields.
        buf.writeFloat((float)this.originX);
        buf.writeFloat((float)this.originY);
        buf.writeFloat((float)this.originZ);
        buf.writeFloat(this.radius);
        // The count is written before the points so that read knows how many byte triples follow.
        buf.writeInt(this.points.size());
        int i = (int)this.originX;
        int j = (int)this.originY;
        int k = (int)this.originZ;
        for (GridVector blockpos : this.points) {
            // Each delta must lie in -128..127 to come back unchanged, because writeByte keeps
            // only the low eight bits. For example, origin x 10.7 and point x 12 send 2.
            int l = blockpos.getX() - i;
            int i1 = blockpos.getY() - j;
            int j1 = blockpos.getZ() - k;
            buf.writeByte(l);
            buf.writeByte(i1);
            buf.writeByte(j1);
        }
        buf.writeFloat(this.offsetX);
        buf.writeFloat(this.offsetY);
        buf.writeFloat(this.offsetZ);
    }

    public BoundedShape() {
    }

    public BoundedShape(double originX, double originY, double originZ, float radius, List<GridVector> points, Vec3 offset) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.radius = radius;
        // The caller's list is copied into a fresh ArrayList, so later changes to it do not alter
        // the shape.
        this.points = Lists.newArrayList(points);
        // A null offset leaves all three offset fields at 0.
        if (offset != null) {
            this.offsetX = (float)offset.xCoord;
            this.offsetY = (float)offset.yCoord;
            this.offsetZ = (float)offset.zCoord;
        }
    }

    public double getOriginX() {
        return this.originX;
    }

    public double getOriginY() {
        return this.originY;
    }

    public double getOriginZ() {
        return this.originZ;
    }

    public float getRadius() {
        return this.radius;
    }

    public List<GridVector> getPoints() {
        return this.points;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    @Override
    public void accept(PacketHandler visitor) {
        // Throws ClassCastException if the handler is not a PacketHandler2.
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
