/*
 * Wraps one URL string as a value: equality and hash depend only on url, so two instances holding
 * the same string are equal, and toString renders it as UrlAnnotation(url=...).
 */
package unnamed;

public final class UrlAnnotation implements Annotation {
    public final String url;

    public UrlAnnotation(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UrlAnnotation) {
                // A null url throws NullPointerException here and in hashCode.
                if (this.url.equals(((UrlAnnotation) obj).url)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return Outlines.concat("UrlAnnotation(url=", this.url, ")");
    }
}
