/*
 * Singleton encoder that writes an upload request's file list and its organization id to the
 * writer, under the fields "files" and "orgId", in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class FileUploadEncoder implements PayloadEncoder {
    public static final FileUploadEncoder INSTANCE = new FileUploadEncoder();
    public static final FieldName FILES_FIELD = FieldName.of("files");
    public static final FieldName ORG_ID_FIELD = FieldName.of("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        UploadRequest uploadRequest = (UploadRequest) obj;
        UploadWriter uploadWriter = (UploadWriter) obj2;
        // The request is cast to UploadPayload to read its fields, so any other UploadRequest
        // implementation fails with a ClassCastException.
        List list = ((UploadPayload) uploadRequest).files;
        uploadWriter.add(FILES_FIELD, list);
        String str = ((UploadPayload) uploadRequest).orgId;
        uploadWriter.add(ORG_ID_FIELD, str);
    }
}
