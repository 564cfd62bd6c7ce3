/*
 * Relays stream callbacks to the listener of a FileStreamSession. Each file descriptor is wrapped
 * as StreamData around an auto-closing input stream. Each event parcel becomes a StreamEvent built
 * from its type and data.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public final class FileStreamStub extends StreamCallbackStub {
  public final FileStreamSession fileStreamer;


  public FileStreamStub(FileStreamSession fileStreamer) {
    this.fileStreamer = fileStreamer;
  }


  @Override
  public final void onFileReceived(ParcelFileDescriptor file, ErrorInfo errorInfo) {
    // AutoCloseInputStream closes the descriptor when the stream is closed, so whoever closes the
    // stream also releases the file.
    final StreamData input =
            new StreamData(
                    new ParcelFileDescriptor.AutoCloseInputStream(file), errorInfo);
    this.fileStreamer.listener.onStream(input);
  }


  @Override
  public final void onFileStreamed(ParcelFileDescriptor file) {
    final FileStreamSession fs = this.fileStreamer;
    final StreamData input =
            new StreamData(new ParcelFileDescriptor.AutoCloseInputStream(file), fs.errorInfo);
    fs.listener.onStream(input);
  }


  @Override
  public final void onEventReceived(EventParcel wrapper) {
    this.fileStreamer.listener.onEvent(new StreamEvent(wrapper.type, wrapper.data));
  }
}
