package unnamed;

/**
 * Start of a structure type that ClassRegistry knows by name. No generator in the game builds
 * new ones, so it is only ever made empty and filled from saved data.
 */
public class ScatterStart extends StructureComponent {
    public ScatterStart() {
    }
}
