/*
 * Builds upload parts from files. It totals the file sizes into the progress tracker, then wraps
 * each file body so that every chunk OkHttp writes is reported as progress.
 */
package com.fy.baselibrary.retrofit.converter.file;

import android.webkit.MimeTypeMap;

import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Turns files into the multipart parts of an upload, each named "file", reporting the bytes
 * written to an UploadOnSubscribe.
 */
public class FileRequestBodyConverter {

    public static List<MultipartBody.Part> filesToMultipartBodyPart(List<File> files, UploadOnSubscribe uploadOnSubscribe) {
        // Summed over all files first so that percentages cover the whole upload. Example: files
        // of 300 and 700 bytes give a total of 1000, and finishing the first file reports 30.
        long sumLength = 0;
        for (File file : files) {
            sumLength += file.length();
        }
        uploadOnSubscribe.setSumLength(sumLength);

        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody body = new UploadRequestBody(RequestBody.create(mediaType(file), file), uploadOnSubscribe);
            // Only the file bytes are counted; the multipart boundaries and part headers are not.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }

    /** The content type from the file's extension, image/* when it is not known. */
    private static MediaType mediaType(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf returns -1 and the whole name is used; "photo.JPG" gives "jpg".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return MediaType.parse(type != null ? type : "image/*");
    }

    /** Wraps a request body and reports each write to the UploadOnSubscribe. */
    private static class UploadRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadOnSubscribe uploadOnSubscribe;

        UploadRequestBody(RequestBody delegate, UploadOnSubscribe uploadOnSubscribe) {
            this.delegate = delegate;
            this.uploadOnSubscribe = uploadOnSubscribe;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Counts each write after it reaches the real sink. Okio.buffer batches small writes
            // from the delegate into larger ones.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    uploadOnSubscribe.onRead(byteCount);
                }
            });
            delegate.writeTo(counting);
            // Flushing pushes the last buffered bytes to the real sink, and their count to the
            // tracker, before writeTo returns.
            counting.flush();
        }
    }
}
