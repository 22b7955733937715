/*
 * Callbacks TickTimer fires after storing each changed setting, passing itself first.
 * onSizeChanged also fires when getCurrentSize finishes an interpolation, and setAbsoluteMaxSize
 * has no callback.
 */
package unnamed;

public interface WorldBorderListener {
    void onDamageAmountChanged(TickTimer border, double damageAmount);

    void onSizeLerpStarted(TickTimer border, double fromSize, double toSize, long duration);

    void onSizeChanged(TickTimer border, double size);

    void onCenterChanged(TickTimer border, double centerX, double centerZ);

    void onWarningTimeChanged(TickTimer border, int warningTime);

    void onWarningDistanceChanged(TickTimer border, int warningDistance);

    void onDamageBufferChanged(TickTimer border, double damageBuffer);
}
