/*
 * Carries a message's header, sender, body and four arrays, and writes them to a Parcel as one
 * framed object. Reading back is done by CREATOR, a CreatorFactory built with tag 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageBundle extends BaseParcelable {
    public final Header header;
    public final String sender;
    public final String body;
    public final Attachment[] attachments;
    public final CardItem[] cards;
    public final String[] tags;
    public final Tag[] extras;

    public MessageBundle(Header header, String sender, String body, Attachment[] attachments, CardItem[] cards, String[] tags, Tag[] extras) {
        this.header = header;
        this.sender = sender;
        this.body = body;
        this.attachments = attachments;
        this.cards = cards;
        this.tags = tags;
        this.extras = extras;
    }

    public static final Parcelable.Creator<MessageBundle> CREATOR = new CreatorFactory((byte) 3);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader after the last field;
        // this closes the object opened with header id 20293.
        int startPos = ParcelWriter.beginObjectHeader(dest, 20293);
        // Fields are written with ids 1 to 7 in declaration order, so a reader that matches fields
        // by id needs the same numbering.
        ParcelWriter.writeParcelable(dest, 1, header, flags);
        ParcelWriter.writeString(dest, 2, sender);
        ParcelWriter.writeString(dest, 3, body);
        ParcelWriter.writeTypedArray(dest, 4, attachments, flags);
        ParcelWriter.writeTypedArray(dest, 5, cards, flags);
        ParcelWriter.writeStringArray(dest, 6, tags);
        ParcelWriter.writeTypedArray(dest, 7, extras, flags);
        ParcelWriter.finishObjectHeader(dest, startPos);
    }
}
