/*
 * Opens an InputStream for a content Uri, hands it to a FetcherCallback, and keeps it in data so
 * cleanup can close it. openStream picks a route from the UriMatcherHolder match code: codes 1 and
 * 5 first resolve a contact lookup Uri, code 3 opens the contact photo directly, and any other Uri
 * goes through an AssetFileDescriptor when useFileDescriptor and the DescriptorUtils checks allow,
 * else through ContentResolver.openInputStream. A missing contact or a null stream becomes a
 * FileNotFoundException, which loadData reports through onLoadFailed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class LocalUriFetcher implements ResourceFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    /**
     * Most recently opened stream; subclasses that return other types from openStream can override
     * closeStream to close them.
     */
    public Object data;
    public final boolean useFileDescriptor;

    public LocalUriFetcher(ContentResolver resolver, Uri uri, boolean useFileDescriptor) {
        this.resolver = resolver;
        this.uri = uri;
        this.useFileDescriptor = useFileDescriptor;
    }

    public void closeStream(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final void cleanup() {
        Object data = this.data;
        if (data != null) {
            // Close errors are swallowed so cleanup never throws an IOException.
            try {
                closeStream(data);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(LoadPriority priority, FetcherCallback callback) {
        try {
            // Stored before onDataReady so cleanup can close the stream even after the callback
            // has taken it.
            callback.onDataReady(data = openStream(uri, resolver));
        } catch (FileNotFoundException e) {
            // Level 3 is Log.DEBUG. Only FileNotFoundException is turned into onLoadFailed; other
            // exceptions leave this method.
            if (Log.isLoggable("LocalUriFetcher", 3)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    public Object openStream(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        int match = UriMatcherHolder.uriMatcher.match(uri);
        Object obj;

        if (match != 1) {
            if (match != 3) {
                if (match != 5) {
                    if (useFileDescriptor && DescriptorUtils.isMediaItemUri(uri) && DescriptorUtils.shouldUseMediaStore()) {
                        AssetFileDescriptor descriptor = DescriptorUtils.openDescriptor(uri, resolver);
                        obj = descriptor;
                        if (descriptor != null) {
                            try {
                                // On success the descriptor's stream replaces the descriptor; on
                                // IOException the descriptor is closed first and the error is
                                // rethrown as a FileNotFoundException with the cause attached.
                                obj = descriptor.createInputStream();

                            } catch (IOException e) {
                                try {
                                    descriptor.close();
                                } catch (Exception e2) {
                                }
                                throw (FileNotFoundException) new FileNotFoundException("Unable to create stream").initCause(e);
                            }
                        } else {
                            ThrowHelpers.throwFileNotFound(uri, "FileDescriptor is null for: ");
                            return null;
                        }
                    } else {
                        obj = resolver.openInputStream(uri);
                    }
                } else {
                    // Code 5 is handled like code 1: the lookup Uri resolves to a contact Uri, and
                    // null means no such contact.
                    Uri contactUri = ContactsContract.Contacts.lookupContact(resolver, uri);
                    if (contactUri == null) {
                        throw new FileNotFoundException("Contact cannot be found");
                    }
                    obj = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true);

                }
            } else {
                // Code 3 needs no lookup; the Uri is passed straight to the photo reader,
                // preferring the high-resolution photo.
                obj = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri, true);
            }

        } else {

            Uri contactUri = ContactsContract.Contacts.lookupContact(resolver, uri);
            if (contactUri == null) {
                throw new FileNotFoundException("Contact cannot be found");
            }
            obj = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true);
        }

        // Both the resolver and the contact photo reader can return null, for instance for a
        // contact without a photo.
        if (obj != null) {
            return obj;
        } else {
            ThrowHelpers.throwFileNotFound(uri, "InputStream is null for ");
            return null;
        }
    }

    @Override
    public final int getDataSource() {
        // The same source code is reported for every load.
        return 1;
    }
}
