package unnamed;

/** Moves a 3D position toward a target by a share of the remaining distance proportional to the elapsed time (full distance after one second). */
public class PositionSmoother {

    private Vec3 current = null;
    private long lastTime = System.currentTimeMillis();

    /**
     * The first call jumps straight to the target. Later calls move by elapsed milliseconds times
     * 0.001, capped at 1: 250 ms covers a quarter of the gap.
     */
    public Vec3 smooth(double tx, double ty, double tz) {
        if (this.current == null) {
            this.current = new Vec3(tx, ty, tz);
            return this.current;
        } else {
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastTime;
            // When no time has passed the position cannot move, and lastTime is left as it is.
            if (elapsed == 0L) {
                return this.current;
            } else {
                this.lastTime = now;
                // Keep the current position if already close to the target
                if (Math.abs(tx - this.current.xCoord) < 0.004 && Math.abs(ty - this.current.yCoord) < 0.004 && Math.abs(tz - this.current.zCoord) < 0.004) {
                    return this.current;
                } else {
                    double alpha = DisplayManager.clampDouble((double) elapsed * 0.001, 0.0, 1.0);
                    double dx = tx - this.current.xCoord;
                    double dy = ty - this.current.yCoord;
                    double dz = tz - this.current.zCoord;
                    double nx = this.current.xCoord + dx * alpha;
                    double ny = this.current.yCoord + dy * alpha;
                    double nz = this.current.zCoord + dz * alpha;
                    this.current = new Vec3(nx, ny, nz);
                    return this.current;
                }
            }
        }
    }
}
