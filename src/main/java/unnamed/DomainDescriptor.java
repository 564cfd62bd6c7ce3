/*
 * Immutable value holding a domain, a description and a tag, always created with the same fixed
 * name passed to NamedConstant; equality and hashing use all three strings, while toString shows
 * only the inherited name, domain and description.
 */
package unnamed;

public final class DomainDescriptor extends NamedConstant {
    public final String domain;

    public final String description;

    public final String tag;

    public DomainDescriptor(String domain, String description, String tag) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DomainDescriptor.class != o.getClass()) return false;
        DomainDescriptor domainDescriptor = (DomainDescriptor) o;
        // All three fields must be non-null here and in hashCode.
        return description.equals(domainDescriptor.description) && domain.equals(domainDescriptor.domain) && tag.equals(domainDescriptor.tag);
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + domain.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Capacity 9 and 14 are the lengths of ": domain=" and ", description=", so the builder
        // needs no resize.
        StringBuilder sb = new StringBuilder(name.length() + 9 + domain.length() + 14 + description.length());
        LayoutFactory.appendAll(sb, name, ": domain=", domain, ", description=");
        sb.append(description);
        return sb.toString();
    }
}
