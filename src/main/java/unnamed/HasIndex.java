/*
 * Indexed type that also exposes an integer index through getIndex().
 */
package unnamed;

public interface HasIndex extends Indexed {

    int getIndex();
}
