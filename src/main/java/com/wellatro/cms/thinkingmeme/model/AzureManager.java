/*
 * Uploads local files to, and deletes blobs from, Azure Blob Storage, using a connection string
 * from App and a container name chosen by server type. Both UploadFile overloads parse the account
 * and resolve the container from the stored preference through getContainerName. They create the
 * container with blob-level public read access when it is new, set a content type from the file
 * extension, upload, and return the blob URI or null. DeleteFile walks a list of blob paths,
 * builds the account and client once on first need, and reuses them for every later path.
 * ServerType supplies the lower-case names used as container names and as the path prefixes parsed
 * by getContainerNameFromUri.
 */
package com.wellatro.cms.thinkingmeme.model;

import android.content.Context;
import android.text.TextUtils;

import com.microsoft.azure.storage.CloudStorageAccount;

import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.File;
import java.io.FileInputStream;

import app.upload.UploadProgress;

import app.common.AppLogger;
import app.core.PreferenceStore;

public class AzureManager {
    /**
     * Null or empty entries are skipped before any storage object is built, so an array holding
     * only empty paths opens no connection. Failures on a single path, such as the reference
     * lookup, exists or delete, are logged and the loop moves on, so one bad path does not stop
     * the rest. Only a failure to parse the connection string or to create the client propagates
     * to the caller.
     */
    public static void DeleteFile(String[] paths) throws Exception {
        CloudStorageAccount account = null;
        CloudBlobClient client = null;
        CloudBlobContainer container = null;

        for (String path : paths) {
            if (TextUtils.isEmpty(path)) continue;

            if (account == null) {
                account = CloudStorageAccount.parse(App.getAzureConnectionKr());
            }
            if (client == null) {
                client = account.createCloudBlobClient();
            }

            String containerName = getContainerNameFromUri(path);
            if (!"".equals(containerName)) {
                try {
                    container = client.getContainerReference("");
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            if (container != null) {
                try {
                    CloudBlob blob = container.getBlockBlobReference(path);

                    // Checking exists first turns a missing blob into a debug log entry instead of
                    // a failed delete call.
                    if (blob.exists()) {
                        blob.delete();

                        AppLogger.logInfo("#### Deleted (" + path + ")");
                    } else {
                        AppLogger.logDebug("#### File not found (" + path + ")");
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
    }

    /**
     * Returns null without any network call when the file is null, missing or empty (length 0).
     * With a listener, the file stream is wrapped in ListenableInputStream together with that
     * listener and uploaded with the exact file length. Without one, the SDK uploads straight from
     * the path. Upload errors are caught and logged, so callers detect failure by a null result,
     * while errors in account parsing or container setup are thrown.
     */
    public static String UploadFile(Context context, String saveUri,
                                    File file, ListenableInputStream.ReadListener listener) throws Exception {
        String uploadResultPath = null;

        if (null != file && file.exists() && file.length() != 0) {
            AppLogger.logInfo("saveUri : " + saveUri);

            CloudStorageAccount account = CloudStorageAccount.parse(App.getAzureConnectionKr());
            CloudBlobClient client = account.createCloudBlobClient();

            String containerName = getContainerName(context);
            CloudBlobContainer container = client.getContainerReference(containerName);
            // createIfNotExists returns true only when this call made the container, so public
            // blob access is set once, at creation, and an existing container's permissions are
            // left as they are.
            if (container.createIfNotExists()) {
                BlobContainerPermissions options = new BlobContainerPermissions();
                options.setPublicAccess(BlobContainerPublicAccessType.BLOB);
                container.uploadPermissions(options);
            }

            CloudBlockBlob blob = container.getBlockBlobReference(saveUri);

            // The match is case-sensitive on the absolute path. For example, photo.jpg gets
            // image/jpeg, but photo.JPG or photo.jpeg match no branch and keep the blob's default
            // content type.
            if (file.getAbsolutePath().endsWith(".mp4")) {
                System.out.println("Set content-type: video/mp4");
                blob.getProperties().setContentType("video/mp4");
            } else if (file.getAbsolutePath().endsWith(".jpg")) {
                System.out.println("Set content-type: image/jpeg");
                blob.getProperties().setContentType("image/jpeg");
            } else if (file.getAbsolutePath().endsWith(".png")) {
                System.out.println("Set content-type: image/png");
                blob.getProperties().setContentType("image/png");
            } else if (file.getAbsolutePath().endsWith(".dat")) {
                System.out.println("Set content-type: text/plain");
                blob.getProperties().setContentType("text/plain");
            }

            try {
                if (listener != null) {
                    FileInputStream fis = new FileInputStream(file);
                    ListenableInputStream fis2 = new ListenableInputStream(fis, listener, 32 * 1024);

                    blob.upload(fis2, file.length());
                } else {
                    blob.uploadFromFile(file.getAbsolutePath());
                }

                uploadResultPath = blob.getUri().toString();

                AppLogger.logUserInfo("upload success - Path : " + uploadResultPath);
            } catch (Exception e) {
                AppLogger.logUserInfo("upload failed");
                AppLogger.logException(e);
            }
        }

        return uploadResultPath;
    }

    /**
     * Reads the container from the preference KEY_SERVER_CONTAINER_NAME and defaults to "real"
     * when the key is unset. Any exception from the store is swallowed and also leaves "real" as
     * the result.
     */
    public static String getContainerName(Context context) {
        ServerType defaultServerType = ServerType.REAL;
        String containerName = defaultServerType.toString();

        try {
            containerName = PreferenceStore
                    .getInstance(context)
                    .getString("KEY_SERVER_CONTAINER_NAME", defaultServerType.toString());
        } catch (Exception e) {
            //do nothing
        }

        return containerName;
    }

    /**
     * Matches the path against each ServerType name followed by a slash, keeping one leading slash
     * if present, and returns the first match or null. For example, "/dev/img/a.jpg" gets the
     * prefix "/", tests "/real/" and then "/dev/", and returns "dev". "devices/a.jpg" returns null
     * because a slash must follow the name. A null path throws NullPointerException.
     */
    public static String getContainerNameFromUri(String path) {
        String containerName = null;
        String prefix = "";
        if (path.startsWith("/")) {
            prefix = "/";
        }

        for (ServerType type : ServerType.values()) {
            if (path.startsWith(new StringBuilder(prefix)
                    .append(type.toString()).append("/").toString())) {
                containerName = type.toString();
                break;
            }
        }

        return containerName;
    }

    /**
     * Follows the same flow as the ReadListener overload. Only the progress wrapper differs:
     * UploadProgress is built from the stream and the listener, with no buffer size argument.
     */
    public static String UploadFile(Context context, String saveUri,
                                    File file, UploadProgress.Listener listener) throws Exception {
        String uploadResultPath = null;

        if (null != file && file.exists() && file.length() != 0) {
            AppLogger.logInfo("saveUri : " + saveUri);

            CloudStorageAccount account = CloudStorageAccount.parse(App.getAzureConnectionKr());
            CloudBlobClient client = account.createCloudBlobClient();

            String containerName = getContainerName(context);
            CloudBlobContainer container = client.getContainerReference(containerName);
            if (container.createIfNotExists()) {
                BlobContainerPermissions options = new BlobContainerPermissions();
                options.setPublicAccess(BlobContainerPublicAccessType.BLOB);
                container.uploadPermissions(options);
            }

            CloudBlockBlob blob = container.getBlockBlobReference(saveUri);

            if (file.getAbsolutePath().endsWith(".mp4")) {
                System.out.println("Set content-type: video/mp4");
                blob.getProperties().setContentType("video/mp4");
            } else if (file.getAbsolutePath().endsWith(".jpg")) {
                System.out.println("Set content-type: image/jpeg");
                blob.getProperties().setContentType("image/jpeg");
            } else if (file.getAbsolutePath().endsWith(".png")) {
                System.out.println("Set content-type: image/png");
                blob.getProperties().setContentType("image/png");
            } else if (file.getAbsolutePath().endsWith(".dat")) {
                System.out.println("Set content-type: text/plain");
                blob.getProperties().setContentType("text/plain");
            }

            try {
                if (listener != null) {
                    FileInputStream fis = new FileInputStream(file);
                    UploadProgress fis2 = new UploadProgress(fis, listener);
                    blob.upload(fis2, file.length());
                } else {
                    blob.uploadFromFile(file.getAbsolutePath());
                }

                uploadResultPath = blob.getUri().toString();

                AppLogger.logUserInfo("upload success - Path : " + uploadResultPath);
            } catch (Exception e) {
                AppLogger.logUserInfo("upload failed");
                AppLogger.logException(e);
            }
        }

        return uploadResultPath;
    }

    /**
     * getContainerNameFromUri tries the constants in declaration order, so REAL is tested before
     * DEV.
     */
    public enum ServerType {
        REAL,
        DEV;

        @Override
        public String toString() {
            // Lower-casing makes REAL read as "real" and DEV as "dev", the forms used both as
            // container names and as path prefixes.
            return this.name().toLowerCase();
        }
    }
}
