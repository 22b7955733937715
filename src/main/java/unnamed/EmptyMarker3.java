package unnamed;

/**
 * Carries no members. Its uses are not visible here.
 */
class EmptyMarker3 {
}
