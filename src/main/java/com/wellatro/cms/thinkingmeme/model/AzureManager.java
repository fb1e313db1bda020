package com.wellatro.cms.thinkingmeme.model;

import android.content.Context;
import android.text.TextUtils;

import e9.i_2;

import f9.a_2;
import f9.b_2;
import f9.p_2;
import f9.q_2;
import f9.u_2;
import f9.y_2;

import java.io.File;
import java.io.FileInputStream;

import m3.d_2;

import app.common.o_2;

public class AzureManager {
    public static void DeleteFile(String[] paths) {
        i_2 account = null;
        q_2 client = null;
        u_2 container = null;

        for (String path : paths) {
            if (TextUtils.isEmpty(path)) continue;

            if (account == null) {
                account = i_2.f(App.getAzureConnectionKr());
            }
            if (client == null) {
                client = account.a();
            }

            String containerName = getContainerNameFromUri(path);
            if (!"".equals(containerName)) {
                try {
                    container = new u_2("", client);
                } catch (Exception e) {
                    o_2.f(e);
                }
            }

            if (container != null) {
                try {
                    p_2 blob = new y_2(path, container);

                    if (blob.d()) {
                        blob.b();

                        o_2.i("#### Deleted (" + path + ")");
                    } else {
                        o_2.d("#### File not found (" + path + ")");
                    }
                } catch (Exception e) {
                    o_2.f(e);
                }
            }
        }
    }

    public static String UploadFile(Context context, String saveUri,
                                    File file, ListenableInputStream.ReadListener listener) {
        String uploadResultPath = null;

        if (null != file && file.exists() && file.length() != 0) {
            o_2.i("saveUri : " + saveUri);

            i_2 account = i_2.f(App.getAzureConnectionKr());
            q_2 client = account.a();

            String containerName = getContainerName(context);
            u_2 container = new u_2(containerName, client);
            if (container.c()) {
                a_2 options = new a_2();
                options.b = b_2.CONTAINER;
                container.d(options);
            }

            y_2 blob = new y_2(saveUri, container);

            if (file.getAbsolutePath().endsWith(".mp4")) {
                System.out.println("Set content-type: video/mp4");
                blob.b.g = "video/mp4";
            } else if (file.getAbsolutePath().endsWith(".jpg")) {
                System.out.println("Set content-type: image/jpeg");
                blob.b.g = "image/jpeg";
            } else if (file.getAbsolutePath().endsWith(".png")) {
                System.out.println("Set content-type: image/png");
                blob.b.g = "image/png";
            } else if (file.getAbsolutePath().endsWith(".dat")) {
                System.out.println("Set content-type: text/plain");
                blob.b.g = "text/plain";
            }

            try {
                if (listener != null) {
                    FileInputStream fis = new FileInputStream(file);
                    ListenableInputStream fis2 = new ListenableInputStream(fis, listener, 32 * 1024);

                    blob.g(fis2, file.length());
                } else {
                    blob.h(file.getAbsolutePath());
                }

                uploadResultPath = blob.c.a.toString();

                o_2.g("upload success - Path : " + uploadResultPath);
            } catch (Exception e) {
                o_2.g("upload failed");
                o_2.f(e);
            }
        }

        return uploadResultPath;
    }

    public static String getContainerName(Context context) {
        ServerType defaultServerType = ServerType.REAL;
        String containerName = defaultServerType.toString();

        try {
            containerName = g3.a_2
                    .f(context)
                    .c("KEY_SERVER_CONTAINER_NAME", defaultServerType.toString());
        } catch (Exception e) {
            //do nothing
        }

        return containerName;
    }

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

    public static String UploadFile(Context context, String saveUri,
                                    File file, d_2.a_2 listener) {
        String uploadResultPath = null;

        if (null != file && file.exists() && file.length() != 0) {
            o_2.i("saveUri : " + saveUri);

            i_2 account = i_2.f(App.getAzureConnectionKr());
            q_2 client = account.a();

            String containerName = getContainerName(context);
            u_2 container = new u_2(containerName, client);
            if (container.c()) {
                a_2 options = new a_2();
                options.b = b_2.CONTAINER;
                container.d(options);
            }

            y_2 blob = new y_2(saveUri, container);

            if (file.getAbsolutePath().endsWith(".mp4")) {
                System.out.println("Set content-type: video/mp4");
                blob.b.g = "video/mp4";
            } else if (file.getAbsolutePath().endsWith(".jpg")) {
                System.out.println("Set content-type: image/jpeg");
                blob.b.g = "image/jpeg";
            } else if (file.getAbsolutePath().endsWith(".png")) {
                System.out.println("Set content-type: image/png");
                blob.b.g = "image/png";
            } else if (file.getAbsolutePath().endsWith(".dat")) {
                System.out.println("Set content-type: text/plain");
                blob.b.g = "text/plain";
            }

            try {
                if (listener != null) {
                    FileInputStream fis = new FileInputStream(file);
                    d_2 fis2 = new d_2(fis, listener);
                    blob.g(fis2, file.length());
                } else {
                    blob.h(file.getAbsolutePath());
                }

                uploadResultPath = blob.c.a.toString();

                o_2.g("upload success - Path : " + uploadResultPath);
            } catch (Exception e) {
                o_2.g("upload failed");
                o_2.f(e);
            }
        }

        return uploadResultPath;
    }

    public enum ServerType {
        REAL,
        DEV;

        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }
}
