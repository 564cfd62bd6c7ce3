/*
 * Carries an SDK version label, major and minor numbers, and release and sandbox flags, and writes
 * them into a Parcel as numbered fields. The shorter constructors build the label from major,
 * minor and release.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkVersion extends BaseParcelable {
    public static final Parcelable.Creator<SdkVersion> CREATOR = new CreatorFactory((byte) 20);
    public final int major;
    public final int minor;
    public final boolean release;
    public final boolean sandbox;
    public final String versionName;

    public SdkVersion(String versionName, int major, int minor, boolean release, boolean sandbox) {
        this.versionName = versionName;
        this.major = major;
        this.minor = minor;
        this.release = release;
        this.sandbox = sandbox;
    }

    public static SdkVersion defaultVersion() {
        // Goes through the three-argument constructor, so patch is 0, release is true and sandbox
        // is false.
        return new SdkVersion(12451000, 12451000, true);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a value that finishHeader takes back to close the block. The fields
        // follow as ids 2 to 6, each int preceded by a header holding its id and 4, with booleans
        // written as 1 or 0.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.versionName);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.release ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.sandbox ? 1 : 0);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    public SdkVersion(int major, int minor, boolean release) {
        this(major, minor, 0, release, false);
    }

    public SdkVersion(int major, int minor, int patch, boolean release, boolean sandbox) {
        this(versionName(major, minor, release), major, minor, release, sandbox);
    }

    private static String versionName(int major, int minor, boolean release) {
        String suffix = release ? "0" : "1";
        int length = String.valueOf(major).length();
        // 13 covers the 12-character prefix plus one ".", and the extra 2 covers a second "." and
        // the one-digit suffix; major 12 and minor 3 give a capacity of 2 + 1 + 13 + 2 = 18.
        int capacity = String.valueOf(minor).length() + (length + 13);
        StringBuilder sb = new StringBuilder(capacity + 2);
        TextJoiner.appendPair(major, minor, "afma-sdk-a-v", ".", sb);
        return RegionUtils2.joinVersion(sb, ".", suffix);
    }
}
