/*
 * Package-private class with no fields, methods or constructors declared.
 */
package unnamed;

class EmptyMarker {
}
