/*
 * Parses a multipart request body with Commons FileUpload, reading straight from the HttpCore
 * entity, and writes each file part into the PushServer storage folder under the part's bare file
 * name. Progress for the whole body goes to the optional UploadListener while parsing; afterwards
 * each stored file produces begin and end listener calls and then an onFileAdded callback, all
 * with the same UploadFile. Any failure goes to onError and answers 500; success answers 200 "ok".
 */
package com.dalsaria.haqu.ui.remotepush.server;

import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServerListener;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.listener.UploadListener;
import com.dalsaria.haqu.ui.remotepush.utils.FileUtils;
import com.dalsaria.haqu.ui.remotepush.utils.FormatUtils;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.ProgressListener;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stores the files of a multipart POST in the push server's storage folder.
 */
public class UploadHandler implements HttpRequestHandler {
    /**
     * Receives finished files and errors.
     */
    private PushServerListener callback;
    /**
     * Optional and set after construction; receives body progress and each file's begin and end.
     */
    private UploadListener listener;

    public UploadHandler(PushServerListener callback) {
        this.callback = callback;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        if (!(request instanceof HttpEntityEnclosingRequest)) {
            response.setStatusCode(HttpStatus.SC_METHOD_NOT_ALLOWED);
            return;
        }
        final HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
        // DiskFileItemFactory keeps small parts in memory and spills larger ones to temporary
        // files, so the whole body is parsed before any file reaches the storage folder.
        FileUpload upload = new FileUpload(new DiskFileItemFactory());
        // Fires while parsing, so progress covers reading the body, not writing the stored files;
        // contentLength is -1 when the request gave no length.
        upload.setProgressListener(new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, int items) {
                if (listener != null) {
                    listener.onTransferProgress(bytesRead, contentLength);
                }
            }
        });
        try {
            // parseParameterMap groups parts by field name; file parts of every field are stored
            // and form fields are skipped.
            Map<String, List<FileItem>> fields = upload.parseParameterMap(new UploadContext() {
                @Override
                public long contentLength() {
                    return entity.getContentLength();
                }

                @Override
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                @Override
                public String getContentType() {
                    // A missing Content-Type header gives null, which FileUpload rejects as not
                    // multipart, ending in the 500 branch.
                    return entity.getContentType() == null ? null : entity.getContentType().getValue();
                }

                @Override
                public int getContentLength() {
                    return (int) entity.getContentLength();
                }

                @Override
                public InputStream getInputStream() throws IOException {
                    return entity.getContent();
                }
            });
            // The storage path is read on each request, so it follows whatever PushServer reports
            // at that moment.
            File dir = new File(PushServer.getInstance().getStoragePath());
            for (List<FileItem> items : fields.values()) {
                for (FileItem item : items) {
                    if (!item.isFormField()) {
                        store(item, dir);
                    }
                }
            }
            response.setStatusCode(HttpStatus.SC_OK);
            response.setEntity(new StringEntity("ok"));
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            response.setStatusCode(HttpStatus.SC_INTERNAL_SERVER_ERROR);
        }
    }

    private void store(FileItem item, File dir) throws Exception {
        // getName keeps only the last path segment, so a client name like dir/a.txt is stored as
        // a.txt directly in the storage folder.
        File file = new File(dir, new File(item.getName()).getName());
        UploadFile uploadFile = new UploadFile();
        uploadFile.setName(file.getName());
        uploadFile.setFilePath(file.getAbsolutePath());
        uploadFile.setFileType(FileUtils.getInstance().getFileType(file));
        // onTransferBegin sees the name, path and type, but not yet the time or size.
        if (listener != null) {
            listener.onTransferBegin(uploadFile);
        }
        // Moves or copies the buffered part into the target file.
        item.write(file);
        // The time is taken when the write has finished, not when the upload began.
        uploadFile.setTime(FormatUtils.getInstance().formatDate(System.currentTimeMillis()));
        uploadFile.setSize(FormatUtils.getInstance().formatFileSize(file));
        if (listener != null) {
            listener.onTransferEnd(uploadFile);
        }
        // onFileAdded comes last, after the listener has seen the finished file.
        if (callback != null) {
            callback.onFileAdded(uploadFile);
        }
    }
}
