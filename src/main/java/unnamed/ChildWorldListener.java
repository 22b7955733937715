/*
 * Copies each change of a parent world border onto the owner's own border. Every callback ignores
 * the border argument and calls the matching setter on owner.getWorldBorder(). ChildWorldView
 * registers one of these on its parent's border when it is constructed.
 */
package unnamed;

class ChildWorldListener implements WorldBorderListener {
    final ChildWorldView owner;

    @Override
    public void onWarningDistanceChanged(TickTimer worldBorder, int distance) {
        this.owner.getWorldBorder().setWarningDistance(distance);
    }

    @Override
    public void onSizeChanged(TickTimer worldBorder, double newSize) {
        this.owner.getWorldBorder().setSize(newSize);
    }

    @Override
    public void onSizeLerpStarted(TickTimer worldBorder, double oldSize, double newSize, long time) {
        // The old size, new size and duration are passed on unchanged, so the child's border moves
        // in step with the parent's.
        this.owner.getWorldBorder().lerpSize(oldSize, newSize, time);
    }

    ChildWorldListener(ChildWorldView owner) {
        this.owner = owner;
    }

    @Override
    public void onWarningTimeChanged(TickTimer worldBorder, int warningTime) {
        this.owner.getWorldBorder().setWarningTime(warningTime);
    }

    @Override
    public void onDamageBufferChanged(TickTimer worldBorder, double damageBuffer) {
        this.owner.getWorldBorder().setDamageBuffer(damageBuffer);
    }

    @Override
    public void onDamageAmountChanged(TickTimer worldBorder, double damageAmount) {
        this.owner.getWorldBorder().setDamageAmount(damageAmount);
    }

    @Override
    public void onCenterChanged(TickTimer worldBorder, double x, double z) {
        this.owner.getWorldBorder().setCenter(x, z);
    }
}
