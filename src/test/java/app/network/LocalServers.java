package app.network;

import com.wellatro.cms.thinkingmeme.model.App;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import lmsserver.LmsServer;

/** Starts Azurite (installed by .ci/run into .azurite/) and the stand-in LMS server on free loopback ports. */
public final class LocalServers {
    static final String KEY = "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";
    public Process azurite;
    public LmsServer lms;

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    public LocalServers start() throws Exception {
        int port = freePort();
        File bin = new File(".azurite/node_modules/.bin/azurite-blob");
        if (!bin.exists()) throw new IllegalStateException("Azurite is not installed: run .ci/run (npm install --prefix .azurite azurite@3.33.0)");
        azurite = new ProcessBuilder(bin.getPath(), "--blobHost", "127.0.0.1", "--blobPort", String.valueOf(port),
                "--inMemoryPersistence", "--silent", "--loose", "--skipApiVersionCheck").inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) { break; } catch (Exception e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        String blob = "http://127.0.0.1:" + port + "/devstoreaccount1";
        java.lang.reflect.Field connection = App.class.getDeclaredField("azureConnection");
        connection.setAccessible(true);
        connection.set(null, "DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;AccountKey=" + KEY + ";BlobEndpoint=" + blob);
        lms = new LmsServer(new File("stubs/lmsserver"), 0, blob + "/real");
        return this;
    }

    public void stop() {
        if (lms != null) lms.stop();
        if (azurite != null) azurite.destroy();
    }
}
