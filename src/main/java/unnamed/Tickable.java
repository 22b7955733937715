/*
 * Contract for objects advanced by repeated calls to a no-argument tick method.
 */
package unnamed;

public interface Tickable {

    void tick();

}
