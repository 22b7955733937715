/*
 * An empty package-private class that declares no members.
 */
package unnamed;

class PlaceholderHolder {
}
