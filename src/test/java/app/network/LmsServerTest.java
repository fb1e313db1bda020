package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.camera.view.k_2;
import com.auth0.android.jwt.JWT;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseLogin;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseStudyDataSave;
import com.wellatro.cms.thinkingmeme.model.App;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The network interfaces against the stand-in LMS server, the content zips through k_2, and the blob store (Azurite). */
@RunWith(RobolectricTestRunner.class)
public class LmsServerTest {
    private final LocalServers servers = new LocalServers();
    private Retrofit retrofit;

    @Before
    public void start() throws Exception {
        servers.start();
        retrofit = new Retrofit.Builder().baseUrl(servers.lms.url()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void stop() { servers.stop(); }

    @Test
    public void loginGivesAJwtAndTheServerKeepsStudyData() throws Exception {
        LoginService login = retrofit.create(LoginService.class);
        ResponseLogin bad = login.login("<api-key>", "<app-id>", "pupil1", "wrong").execute().body();
        assertEquals("auth_fail", bad.getCode());
        ResponseLogin good = login.login("<api-key>", "<app-id>", "pupil1", "pass1234").execute().body();
        assertEquals("OK", good.getResult());
        JWT jwt = new JWT(good.getData());
        assertEquals(1001, Integer.parseInt(jwt.getClaim("member_id").asString()));
        assertTrue(jwt.getExpiresAt().getTime() > System.currentTimeMillis());

        JsonObject item = new JsonObject();
        for (String[] kv : new String[][]{{"sem_id", "2026001"}, {"top_cors_id", "501"}, {"level_code", "T1"}, {"g_seq", "1"},
                {"main_com_id", "9101"}, {"com_id", "9111"}, {"com_div", "a"}, {"page_order_seq", "1"}, {"dataPath", "x.dat"},
                {"saveType", "pen_drawing"}, {"data_version", "1"}, {"device_id", "d1"}}) item.addProperty(kv[0], kv[1]);
        JsonArray body = new JsonArray();
        body.add(item);
        ResponseStudyDataSave saved = retrofit.create(LmsService.class).saveStudyData(good.getData(), "<API_KEY>", "THINKINGMEME", body).execute().body();
        assertEquals("OK", saved.getResult());
        assertEquals(1, saved.getData().getSaveResult().size());
        assertEquals("1.0.0", retrofit.create(RestApi.class).getAppInfo().execute().body().getAppVersion());
    }

    @Test
    public void contentZipDecodesAndUploadsComeBackFromTheBlobStore() throws Exception {
        File dir = Files.createTempDirectory("content").toFile();
        File zip = new File(dir, "content.zip"), plain = new File(dir, "content.zip.z");
        try (InputStream in = new URL(servers.lms.url() + "content/9101/content.zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new k_2().d(zip.getPath(), plain.getPath());
        try (ZipFile z = new ZipFile(plain)) {
            String xml = new String(readAll(z.getInputStream(z.getEntry("Content.xml"))), StandardCharsets.UTF_8);
            assertTrue(xml.contains("<PageInfo page_order_seq=\"2\""));
        }

        CloudBlobContainer container = CloudStorageAccount.parse(App.getAzureConnectionKr()).createCloudBlobClient().getContainerReference("real");
        if (container.createIfNotExists()) {
            BlobContainerPermissions permissions = new BlobContainerPermissions();
            permissions.setPublicAccess(BlobContainerPublicAccessType.CONTAINER);
            container.uploadPermissions(permissions);
        }
        container.getBlockBlobReference("study_result/1001/page.dat").uploadFromByteArray(new byte[]{1, 2, 3}, 0, 3);
        try (InputStream in = new URL(servers.lms.blobUrl + "/study_result/1001/page.dat").openStream()) {
            assertEquals(3, readAll(in).length);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
