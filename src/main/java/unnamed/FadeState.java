/*
 * Holds one fade's start time in milliseconds and a Direction value.
 */
package unnamed;

class FadeState {
    public Direction model;
    public long startTime;

    FadeState(long startTimeMillis, Direction renderModel) {
        this.startTime = startTimeMillis;
        this.model = renderModel;
    }
}
