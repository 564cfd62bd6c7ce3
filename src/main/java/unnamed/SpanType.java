/*
 * Seven span kinds, from Paragraph through String, in declaration order.
 */
package unnamed;

public enum SpanType  {
    Paragraph, Span, VerbatimTts, Url, Link, Clickable, String;
}
