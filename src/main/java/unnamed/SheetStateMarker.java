/*
 * Adds no members; it only extends StateMarker under its own type.
 */
package unnamed;

public interface SheetStateMarker extends StateMarker {
}
