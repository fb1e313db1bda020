package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.auth0.android.jwt.JWT;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseLogin;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseStudyDataSave;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The network interfaces against the stand-in LMS server (the content zips and the blob store: app.sync.SynchronizerTest). */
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
}
