/*
 * Holds one player's arm-animation state as plain fields behind package-private accessors that
 * store values as given. AnimatedEntityModel keeps one instance per player and reads and writes it
 * on every render. Three axes (pos, vel, target) and three hinges (angle, vel, target) each form a
 * damped spring. speed, heading and restLength carry the yaw and movement history from one frame
 * to the next.
 */
package unnamed;

public class PoseState {

    /**
     * Every field except restLength starts at 0.0, so each spring begins at rest at zero.
     */
    private double posX;
    private double posY;
    private double posZ;
    private double hinge1Target;
    private double hinge2Target;
    private double hinge3Target;
    private double hinge1Angle;
    private double hinge2Angle;
    private double hinge3Angle;
    private double hinge1Vel;
    private double hinge2Vel;
    private double hinge3Vel;
    /**
     * Grows by the yaw change over 100 and loses a tenth of itself each frame.
     */
    private double speed;
    /**
     * Phase fed to sin when the hinge targets are computed; it advances with distance moved.
     */
    private double heading;
    private double velX;
    private double velY;
    private double velZ;
    private double targetX;
    private double targetY;
    private double targetZ;
    /**
     * The product is -999.0, the same value AnimatedEntityModel.render compares against to skip
     * the yaw-change step on the first frame.
     */
    private double restLength = -2747.25 * 0.36363636363636365;

    void setTargetY(double value) {
        this.targetY = value;
    }

    double getHinge2Angle() {
        return this.hinge2Angle;
    }

    void setHinge1Vel(double value) {
        this.hinge1Vel = value;
    }

    void setSpeed(double value) {
        this.speed = value;
    }

    void setHinge1Angle(double value) {
        this.hinge1Angle = value;
    }

    double getSpeed() {
        return this.speed;
    }

    void setHinge1Target(double value) {
        this.hinge1Target = value;
    }

    double getHeading() {
        return this.heading;
    }

    void setVelZ(double value) {
        this.velZ = value;
    }

    double getVelY() {
        return this.velY;
    }

    double getTargetY() {
        return this.targetY;
    }

    void setRestLength(double value) {
        this.restLength = value;
    }

    void setHinge3Angle(double value) {
        this.hinge3Angle = value;
    }

    double getVelZ() {
        return this.velZ;
    }

    double getHinge3Angle() {
        return this.hinge3Angle;
    }

    double getTargetZ() {
        return this.targetZ;
    }

    double getHinge3Target() {
        return this.hinge3Target;
    }

    double getTargetX() {
        return this.targetX;
    }

    void setHinge2Angle(double value) {
        this.hinge2Angle = value;
    }

    double getHinge1Vel() {
        return this.hinge1Vel;
    }

    double getHinge1Target() {
        return this.hinge1Target;
    }

    void setPosZ(double value) {
        this.posZ = value;
    }

    void setHeading(double value) {
        this.heading = value;
    }

    double getPosY() {
        return this.posY;
    }

    void setVelY(double value) {
        this.velY = value;
    }

    double getPosZ() {
        return this.posZ;
    }

    void setPosY(double value) {
        this.posY = value;
    }

    double getHinge3Vel() {
        return this.hinge3Vel;
    }

    void setPosX(double value) {
        this.posX = value;
    }

    double getPosX() {
        return this.posX;
    }

    void setTargetZ(double value) {
        this.targetZ = value;
    }

    void setHinge3Target(double value) {
        this.hinge3Target = value;
    }

    double getHinge1Angle() {
        return this.hinge1Angle;
    }

    double getHinge2Target() {
        return this.hinge2Target;
    }

    void setTargetX(double value) {
        this.targetX = value;
    }

    double getHinge2Vel() {
        return this.hinge2Vel;
    }

    void setHinge2Vel(double value) {
        this.hinge2Vel = value;
    }

    void setVelX(double value) {
        this.velX = value;
    }

    void setHinge3Vel(double value) {
        this.hinge3Vel = value;
    }

    void setHinge2Target(double value) {
        this.hinge2Target = value;
    }

    double getRestLength() {
        return this.restLength;
    }

    double getVelX() {
        return this.velX;
    }
}
