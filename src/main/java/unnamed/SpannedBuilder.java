/*
 * Accumulates text in a StringBuilder and, beside it, span ranges shifted by the text length at
 * the moment each TextValue was appended. Plain characters and CharSequences only add text;
 * TextValue input also copies its spans as MutableRange entries. build turns those entries into
 * SpanRange objects and returns a new TextValue over the collected string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link TextValue} from appended text, keeping the span ranges of appended text values.
 */
public final class SpannedBuilder
        implements Appendable
{

    public final StringBuilder builder;
    /**
     * MutableRange entries with positions in the builder's coordinates, in the order they were
     * appended.
     */
    public final ArrayList spans;


    @Override
    public Appendable append(final char p0) {
        this.builder.append(p0);
        return this;
    }

    @Override
    public Appendable append(CharSequence csq) {
        if (csq instanceof TextValue) {
            appendSpanned((TextValue) csq);
            return this;
        }
        builder.append(csq);
        return this;
    }



    @Override
    public Appendable append(CharSequence csq, int start, int end) {
        if (csq instanceof TextValue) {
            TextValue value = (TextValue) csq;
            StringBuilder sb = this.builder;
            // The offset is read before appending, so the spans that TextRanges.rangesIn returns
            // for start..end are shifted by the text that came before.
            int offset = sb.length();
            sb.append(value.text, start, end);
            List valueSpans = TextRanges.rangesIn(value, start, end, null);
            if (valueSpans != null) {
                int size = valueSpans.size();
                for (int i = 0; i < size; i++) {
                    SpanRange spanRange = (SpanRange) valueSpans.get(i);
                    MutableRange range =
                            new MutableRange(
                                    spanRange.item,
                                    spanRange.start + offset,
                                    spanRange.end + offset,
                                    spanRange.tag
                            );
                    spans.add(range);
                }
            }
            return this;
        }
        builder.append(csq, start, end);
        return this;
    }


    /**
     * @param spanned initial content of the builder
     */
    public SpannedBuilder(
            TextValue spanned)
    {
        super();
        this.builder = new StringBuilder(16);
        new ArrayList<>();
        this.spans = new ArrayList<>();
        new ArrayList<>();
        // The builder starts empty here, so the initial value's spans keep their own positions.
        appendSpanned(spanned);
    }

    public final void appendSpanned(TextValue value) {
        StringBuilder sb = builder;
        // With "ab" already present, appending "cd" with a span over 0..1 records that span at
        // 2..3.
        int start = sb.length();
        sb.append(value.text);
        List valueSpans;
        // A value whose spans are null adds text only.
        if ((valueSpans = value.spans) != null) {


            MutableRange range;
            Object item;
            int i = 0;
            int len = valueSpans.size() - 1;
            if(0 <= len){
                do{
                    item = valueSpans.get(i);
                    SpanRange spanRange = (SpanRange) item;
                    range =
                            new MutableRange(
                                    spanRange.item,
                                    spanRange.start + start,
                                    spanRange.end + start,
                                    spanRange.tag
                               );
                    spans.add(range);
                    i ++;
                }while(i <= len);
            }
        }
    }


    /**
     * Returns the text value built from the appended content and ranges.
     */
    public TextValue build() {

        StringBuilder builder = this.builder;
        String str;
        str = builder.toString();
        // Sized to the span count, since each MutableRange becomes exactly one SpanRange.
        List ranges = new ArrayList(spans.size());
        int l = spans.size() - 1;
        int index = 0;
        if (index <= l) {
            do {
                Object object = spans.get(index);
                MutableRange range = (MutableRange) object;
                // An end of Integer.MIN_VALUE counts as unset and is closed at the current text
                // length: with 10 characters built, such a range ends at 10.
                int n = builder.length();
                int i4 = range.end;
                if (i4 != Integer.MIN_VALUE) {
                    n = i4;
                }
                if (n == Integer.MIN_VALUE) {
                    StateErrors.illegalState("Item.end should be set first");
                }
                ranges.add(
                        new SpanRange(
                                range.item,
                                range.start,
                                n,
                                range.tag
                        )
                );
                index++;
            } while (index <= l);
        }
        return new TextValue(
                str,
                ranges
        );
    }

}
