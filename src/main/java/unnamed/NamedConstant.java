/*
 * Base for identifiers that carry a fixed name and print as it.
 */
package unnamed;

public abstract class NamedConstant implements Identifier {
    public final String name;

    public NamedConstant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
