/*
 * OkHttp interceptor that signs outgoing requests by putting their parameters into a map, passing
 * it with a seconds timestamp, the app key and the stored login token to SignUtil, and adding app
 * id, sign, time and caching headers. GET requests sign their query parameters, form POSTs sign
 * their decoded field values and are rebuilt, and multipart POSTs get a fixed header set. Any
 * other method or body is sent unchanged.
 */
package com.fy.baselibrary.retrofit;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.http.SignUtil;
import com.fy.baselibrary.utils.http.StringUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor  implements Interceptor {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_ID = "YOUR_APP_ID";


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Seconds since the epoch as text, e.g. 1234567890123 ms / 1000 gives "1234567890"; the
        // same value goes into both the sign and the time header.
        String timestamp = String.valueOf(System.currentTimeMillis()/1000);
        Request request = chain.request();
        String method = request.method();
        // Read on every request, so a new login token applies from the next call.
        String token = SpfUtils.getSpfSaveStr(Constants.LoginToken);

        // Starts empty; the multipart branch signs this empty map.
        Map<String, String> signMap = new HashMap<>();
        if ("GET".equals(method)) {
//             我的签名生成方法
            HttpUrl originalHttpUrl = request.url();
            signMap = new HashMap<>();
            // A repeated query name keeps only its last value in the map, while the URL still
            // sends all of them.
            for (int i = 0; i < originalHttpUrl.querySize(); i++) {
                signMap.put(originalHttpUrl.queryParameterName(i), originalHttpUrl.queryParameterValue(i));
            }
            String sign = getSign(signMap, timestamp,token);
            // Rebuilds the same URL; the query is not changed.
            HttpUrl httpUrl = originalHttpUrl.newBuilder().build();
            Headers.Builder builder = request.headers().newBuilder();
            // add appends rather than replaces, so a header the caller already set is sent twice.
            builder.add("appId", APP_ID).add("sign", sign).add("time", timestamp)
                    .add("Cache-Control", "no-cache")
                    .add("Accept", "application/json, */*; charset=utf-8");
            // The token header is left out when the stored token is empty.
            if (!StringUtils.isEmpty(token)) {
                builder.add("token", token);
            }
            Headers headers = builder.build();

            request = request.newBuilder().headers(headers).url(httpUrl).build();
        } else if ("POST".equals(method)) {
            if (request.body() instanceof FormBody){
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                signMap = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    String encodedValue =  formBody.encodedValue(i);
                    // Names and values are decoded, as the sign covers plain ones.
                    encodedValue = URLDecoder.decode(encodedValue,"UTF-8");
                    signMap.put(formBody.name(i),encodedValue);
                }

                // Computed before the body is rebuilt; the rebuilt body carries the same fields,
                // so the sign still matches what is sent.
                String sign = getSign(signMap, timestamp,token);

                Headers.Builder builder = request.headers().newBuilder();
                builder.add("appId", APP_ID).add("sign", sign).add("time", timestamp)
                        .add("Cache-Control", "no-cache")
                        .add("Accept", "application/json, */*; charset=utf-8");
                if (!StringUtils.isEmpty(token)) {
                    builder.add("token", token);
                }
                Headers headers = builder.build();


                // 逐个添加签名内容
                for (int i = 0; i < formBody.size(); i++) {
                    // The body is rebuilt from the fields as sent, repeated names included. The
                    // sign covers a repeated name's last value only.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                //创建一个新的请求
                request = request.newBuilder()
                        .headers(headers)
                        .post(bodyBuilder.build())
                        .build();
            } else if (request.body() instanceof MultipartBody) {
                // The map is still empty here, so no multipart part goes into the sign.
                String sign = getSign(signMap, timestamp,token);
                // Starts from the chain's original request and appends this fixed header set, with
                // the token header added without the empty check the other branches use.
                request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("app-type", "Android")
                        .addHeader("token",token)
                        .addHeader("appId",APP_ID)
                        .addHeader("time",timestamp)
                        .addHeader("sign",sign)
                        .build();
            }
        }

        // Every path, changed or not, continues down the chain here.
        return chain.proceed(request);
    }

    /**
     * @param params
     *  请求参数
     * @param timestamp
     * 时间戳
     * @return  签名
     */
    public static String getSign(Map<String, String> params, String timestamp, String token) {
        // Delegates to SignUtil with the fixed APP_KEY as the key argument.
        return SignUtil.generateSignature(params,timestamp,APP_KEY,token);
    }
}
