/*
 * Presents an HttpURLConnection's response as a filtered input stream, so callers read the
 * response body. When opening the body throws an IOException, they read the error body instead.
 * Closing the stream closes the wrapped input and then disconnects the connection.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {
   public final byte variant;
   public final HttpURLConnection connection;

   public HttpResponseStream(HttpURLConnection connection, byte variant) {
      // The stream must be opened inside the super call, which runs before the fields are
      // assigned.
      super(openStream(connection));
      this.variant = variant;
      this.connection = connection;
   }

   // Falls back to the error stream when the response body cannot be read.
   private static InputStream openStream(HttpURLConnection connection) {
      InputStream stream;
      try {
         stream = connection.getInputStream();
      } catch (IOException e) {
         // getErrorStream returns null when there is no error body; reads then report the error.
         stream = connection.getErrorStream();
         if (stream == null) {
            stream = new InputStream() {
               @Override
               public int read() throws IOException {
                  // The substitute stream defers the original failure until the first read, so the
                  // constructor itself does not throw.
                  throw e;
               }
            };
         }
         return stream;
      }

      return stream;
   }

   @Override
   public final void close() throws IOException {
      byte variant = this.variant;
      HttpURLConnection connection = this.connection;
      // Both branches close the wrapped stream before disconnecting, so the variant does not
      // change what close does.
      switch(variant) {
      case 0:
         super.close();
         connection.disconnect();
         return;
      default:
         super.close();
         connection.disconnect();
      }
   }
}
