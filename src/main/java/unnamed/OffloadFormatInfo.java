/*
 * Collects offload flags and a mode, then build turns them into an OffloadSupport. build logs a
 * warning and returns null when a secondary flag is set but formatSupported is false.
 */
package unnamed;

public final class OffloadFormatInfo {
    public boolean formatSupported;
    public boolean secondaryOffloadSupported;
    public boolean secondaryHardwareSupported;
    public int mode = 0;

    public OffloadFormatInfo() {
    }

    public OffloadFormatInfo(int i) {
    }

    public OffloadSupport build() {
        if (!this.formatSupported && (this.secondaryOffloadSupported || this.secondaryHardwareSupported)) {
            Logger2.warn("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
            return null;
        }
        return new OffloadSupport(this);
    }
}
