/*
 * Tracks a square region around centerX and centerZ whose side length moves from currentSize
 * toward targetSize between startTime and endTime, in wall-clock milliseconds. Edges come from the
 * center and the interpolated size, clamped to plus or minus absoluteMaxSize. Each setter stores
 * its value and then notifies a copy of the listener list, so a listener added during notification
 * does not disturb the loop. Reading the size after an interpolation has ended snaps it to the
 * target through setSize, which also notifies listeners.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TickTimer {
    /**
     * The size at startTime, not the interpolated value; getCurrentSize computes the live size.
     */
    private double currentSize;
    private final List<WorldBorderListener> listeners;
    /**
     * endTime and startTime are System.currentTimeMillis values; they are equal when no
     * interpolation is running.
     */
    private long endTime;
    private double targetSize;
    private double centerZ;
    private double damageBuffer;
    private int warningDistance;
    private int warningTime;
    private double centerX;
    /**
     * Clamps each edge coordinate; it is not applied to the size itself.
     */
    private int absoluteMaxSize;
    private double damageAmount;
    private long startTime;

    public TickTimer() {
        this.centerX = 0.0D;
        this.centerZ = 0.0D;
        // Half of 6.0E7 is 3.0E7, which exceeds 29999984, so with center 0 the edges clamp to
        // -29999984 and 29999984.
        this.currentSize = 6.0E7D;
        this.targetSize = this.currentSize;
        this.absoluteMaxSize = 29999984;
        this.damageAmount = 0.2D;
        this.damageBuffer = 5.0D;
        this.warningTime = 15;
        this.warningDistance = 5;
        this.listeners = Lists.newArrayList();
    }

    public double getDistanceToEdgeOf(Entity entity) {
        return this.getDistanceToEdge(entity.posX, entity.posZ);
    }

    public BorderStatus getStatus() {
        // Compares targetSize with the stored currentSize, not the interpolated one, so the status
        // stays SHRINKING or GROWING until the snap in getCurrentSize.
        return this.targetSize < this.currentSize ? BorderStatus.SHRINKING : (this.targetSize > this.currentSize ? BorderStatus.GROWING : BorderStatus.STATIONARY);
    }

    public void setCenter(double x, double z) {
        this.centerX = x;
        this.centerZ = z;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onCenterChanged(this, x, z);
        }
    }

    protected List<WorldBorderListener> copyListeners() {
        return Lists.newArrayList(this.listeners);
    }

    public double getDistanceToEdge(double x, double z) {
        double minZDistance = z - this.getMinZ();
        double maxZDistance = this.getMaxX() - z;
        double minXDistance = x - this.getMinX();
        double maxXDistance = this.getMaxZ() - x;
        double distance = Math.min(minXDistance, maxXDistance);
        distance = Math.min(distance, minZDistance);
        return Math.min(distance, maxZDistance);
    }

    public boolean isInsideBorder(GridVector pos) {
        return pos.getX() + 1 > this.getMinX() && pos.getX() < this.getMaxZ() && pos.getZ() + 1 > this.getMinZ() && pos.getZ() < this.getMaxX();
    }

    public void setDamageAmount(double damageAmount) {
        this.damageAmount = damageAmount;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onDamageAmountChanged(this, damageAmount);
        }
    }

    public double getDamageAmount() {
        return this.damageAmount;
    }

    public boolean intersects(BoundingBox box) {
        return box.maxX > this.getMinX() && box.minX < this.getMaxZ() && box.maxZ > this.getMinZ() && box.minZ < this.getMaxX();
    }

    public double getMinX() {
        // For example centerX 100 and size 50 give 75; with the defaults, 0 - 3.0E7 clamps to
        // -29999984.
        double edge = this.getCenterX() - this.getCurrentSize() / 2.0D;
        if (edge < -this.absoluteMaxSize) {
            edge = -this.absoluteMaxSize;
        }

        return edge;
    }

    public double getMinZ() {
        double edge = this.getCenterZ() - this.getCurrentSize() / 2.0D;
        if (edge < -this.absoluteMaxSize) {
            edge = -this.absoluteMaxSize;
        }

        return edge;
    }

    public double getCenterZ() {
        return this.centerZ;
    }

    public double getCenterX() {
        return this.centerX;
    }

    /**
     * Setting both sizes and both times equal makes the status STATIONARY and getLerpSpeed return
     * 0.
     */
    public void setSize(double size) {
        this.currentSize = size;
        this.targetSize = size;
        this.startTime = System.currentTimeMillis();
        this.endTime = this.startTime;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onSizeChanged(this, size);
        }
    }

    public long getTimeRemaining() {
        // Milliseconds left. This can be negative when endTime has passed but getCurrentSize has
        // not yet snapped the size.
        return this.getStatus() != BorderStatus.STATIONARY ? this.endTime - System.currentTimeMillis() : 0L;
    }

    public double getLerpSpeed() {
        // Size units per millisecond; for example 100 to 50 over 10000 ms gives 0.005.
        return this.endTime == this.startTime ? 0.0D : Math.abs(this.currentSize - this.targetSize) / (this.endTime - this.startTime);
    }

    public double getCurrentSize() {
        if (this.getStatus() != BorderStatus.STATIONARY) {
            // The elapsed time is cast to float before division, so progress has float precision.
            // For example start 0, end 10000 and now 2500 give 0.25, and a 100 to 50 change reads
            // 87.5.
            double progress = (float) (System.currentTimeMillis() - this.startTime) / (this.endTime - this.startTime);
            if (progress < 1.0D) {
                return this.currentSize + (this.targetSize - this.currentSize) * progress;
            }

            // Once progress reaches 1 the size snaps to the target, which fires onSizeChanged.
            // Because of this, every edge getter can notify listeners.
            this.setSize(this.targetSize);
        }

        return this.currentSize;
    }

    public int getWarningTime() {
        return this.warningTime;
    }

    public void addListener(WorldBorderListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        this.listeners.add(listener);
    }

    public void setWarningTime(int warningTime) {
        this.warningTime = warningTime;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onWarningTimeChanged(this, warningTime);
        }
    }

    public double getTargetSize() {
        return this.targetSize;
    }

    public int getAbsoluteMaxSize() {
        return this.absoluteMaxSize;
    }

    public double getDamageBuffer() {
        return this.damageBuffer;
    }

    public void setWarningDistance(int warningDistance) {
        this.warningDistance = warningDistance;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onWarningDistanceChanged(this, warningDistance);
        }
    }

    public void setDamageBuffer(double damageBuffer) {
        this.damageBuffer = damageBuffer;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onDamageBufferChanged(this, damageBuffer);
        }
    }

    public double getMaxX() {
        double edge = this.getCenterZ() + this.getCurrentSize() / 2.0D;
        if (edge > this.absoluteMaxSize) {
            edge = this.absoluteMaxSize;
        }

        return edge;
    }

    public double getMaxZ() {
        double edge = this.getCenterX() + this.getCurrentSize() / 2.0D;
        if (edge > this.absoluteMaxSize) {
            edge = this.absoluteMaxSize;
        }

        return edge;
    }

    public boolean contains(ChunkCoordIntPair chunkPos) {
        return chunkPos.getXEnd() > this.getMinX() && chunkPos.getXStart() < this.getMaxZ() && chunkPos.getZEnd() > this.getMinZ() && chunkPos.getZStart() < this.getMaxX();
    }

    public int getWarningDistance() {
        return this.warningDistance;
    }

    public void setAbsoluteMaxSize(int absoluteMaxSize) {
        // Unlike the other setters, this one notifies no listener.
        this.absoluteMaxSize = absoluteMaxSize;
    }

    /**
     * duration is in milliseconds. With a duration of 0, the first getCurrentSize divides by zero
     * in float, gets NaN or Infinity, fails the progress < 1 test, and snaps to toSize.
     */
    public void lerpSize(double fromSize, double toSize, long duration) {
        this.currentSize = fromSize;
        this.targetSize = toSize;
        this.startTime = System.currentTimeMillis();
        this.endTime = this.startTime + duration;

        for (WorldBorderListener listener : this.copyListeners()) {
            listener.onSizeLerpStarted(this, fromSize, toSize, duration);
        }
    }
}
