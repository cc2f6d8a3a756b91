/*
 * Checks that HeaderInterceptor stamps outgoing requests with time, appId, sign and token headers
 * while leaving their URL and body as sent. The intercept helper puts HeaderInterceptor ahead of a
 * capturing interceptor. That capture stores the rewritten request in seen and answers an empty
 * 200 itself, so nothing reaches the network. assertSigned rebuilds the expected sign with
 * SignUtil.generateSignature from the request's own time header, so only the field map and the
 * token differ per test. The first test instead goes through the real ApiService to the stub
 * backend, using the token that signIn stores.
 */
package com.fy.baselibrary.retrofit;

import android.util.ArrayMap;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.http.SignUtil;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.request.ApiService;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HeaderInterceptorTest extends AppTestBase {

    /** The app's GET, form POST and multipart POST reach the server as the stored user; none without a token. */
    @Test
    public void appRequestsAreReadAsTheStoredUser() {
        // signIn leaves the token in SpfUtils, where the interceptor reads it for every following
        // call.
        Session s = signIn(DEVICE, "Nick");
        ApiService api = RequestUtils.create(ApiService.class);
        assertEquals("客厅健康屏", api.getDeviceInfo().blockingFirst().getData().getName());
        ArrayMap<String, Object> fields = new ArrayMap<>();
        fields.put("nickname", "李 雷&1");
        assertEquals(200, api.getUpdateUserInfo(fields).blockingFirst().getCode());
        // Read back straight from the backend, bypassing the interceptor, so the space and the
        // ampersand must have survived form encoding on the app's own request.
        assertEquals("李 雷&1", api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone)
                .getAsJsonObject().get("nickName").getAsString());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        assertTrue(api.uploadFile(Collections.singletonList(part)).blockingFirst().getData().getUrl().startsWith(BASE));
        SpfUtils.clear();
        // With the stored token cleared, no token header goes out, and the backend answers code
        // 10001 inside the envelope rather than failing the call.
        assertEquals(10001, api.getDeviceInfo().blockingFirst().getCode());
    }

    @Test
    public void getSignsTheQueryAndSendsTokenOnlyWhenStored() throws IOException {
        // The query value is percent-encoded UTF-8 and the names come unsorted; the expected map
        // holds the decoded value, and SignUtil does the sorting.
        Request get = new Request.Builder().url(BASE + "x?b=2&a=%E5%BC%A0").build();
        Request r = intercept(get);
        assertSigned(r, map("a", "张", "b", "2"), null);
        assertEquals(get.url(), r.url());
        // Stored only after the first call, so the same request is signed once without the token
        // and once with it.
        SpfUtils.saveStrToSpf(Constants.LoginToken, "tok");
        assertSigned(intercept(get), map("a", "张", "b", "2"), "tok");
    }

    @Test
    public void formPostSignsPlainValuesAndSendsThemUnchanged() throws IOException {
        SpfUtils.saveStrToSpf(Constants.LoginToken, "tok");
        Request r = intercept(new Request.Builder().url(BASE + "x")
                .post(new FormBody.Builder().add("nickname", "李 雷&1").add("sex", "1").build()).build());
        assertSigned(r, map("nickname", "李 雷&1", "sex", "1"), "tok");
        FormBody body = (FormBody) r.body();
        Map<String, String> sent = new HashMap<>();
        for (int i = 0; i < body.size(); i++) sent.put(body.name(i), body.value(i));
        assertEquals(map("nickname", "李 雷&1", "sex", "1"), sent);
    }

    @Test
    public void formPostKeepsRepeatedAndEscapedNames() throws IOException {
        Request r = intercept(new Request.Builder().url(BASE + "x")
                .post(new FormBody.Builder().add("ids[]", "1").add("ids[]", "2").add("名", "张").build()).build());
        // The repeated name enters the signed map once, with its last value 2, while the body
        // below still carries both values.
        assertSigned(r, map("ids[]", "2", "名", "张"), null);
        FormBody body = (FormBody) r.body();
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) sent.add(body.name(i) + "=" + body.value(i));
        assertEquals(Arrays.asList("ids[]=1", "ids[]=2", "名=张"), sent);
    }

    @Test
    public void multipartSignsNoFieldsAndKeepsItsParts() throws IOException {
        SpfUtils.saveStrToSpf(Constants.LoginToken, "tok");
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(null, new byte[]{1})).build();
        Request r = intercept(new Request.Builder().url(BASE + "x").post(body).build());
        assertSigned(r, Collections.emptyMap(), "tok");
        // A multipart body is passed on as the very same object.
        assertSame(body, r.body());
    }

    private Request seen;

    private Request intercept(Request request) throws IOException {
        // HeaderInterceptor comes first so that the capture sees its output; the capture never
        // calls proceed.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        client.newCall(request).execute().close();
        return seen;
    }

    private static void assertSigned(Request r, Map<String, String> fields, String token) {
        String time = r.header("time");
        // The header holds epoch seconds, and up to two seconds of drift is allowed; the time
        // string doubles as the failure message.
        assertTrue(time, Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(time)) <= 2);
        assertEquals(HeaderInterceptor.APP_ID, r.header("appId"));
        assertEquals(SignUtil.generateSignature(fields, time, HeaderInterceptor.APP_KEY, token), r.header("sign"));
        // A null token expects the header to be absent, since header returns null for a missing
        // name.
        assertEquals(token, r.header("token"));
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments come in name, value pairs; a repeated name keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
