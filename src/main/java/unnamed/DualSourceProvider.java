/*
 * A contract for types that expose a PrimarySource and a SecondarySource.
 */
package unnamed;

public interface DualSourceProvider {
   PrimarySource getFirstSource();

   SecondarySource getSecondSource();
}
