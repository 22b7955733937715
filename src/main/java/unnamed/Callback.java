/*
 * Two no-argument hooks an implementer provides, one for start and one for stop.
 */
package unnamed;

public interface Callback {
	void onStart();
	void onStop();
}
