/*
 * Contract for objects that expose a single string name.
 */
package unnamed;

public interface Named {
    String getName();
}
