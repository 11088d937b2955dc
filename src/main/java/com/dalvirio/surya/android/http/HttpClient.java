/*
 * Sends one HTTP request per call through HttpURLConnection and returns the response body as a
 * single string. Every request uses the same timeout with redirects and caching turned off. Each
 * request sends the cookie saved from the previous response, then stores the new Set-Cookie header
 * and status code in the instance. Calls on one instance therefore share this session state.
 */
package com.dalvirio.surya.android.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpUrlConnectionを使用してサーバにHTTP通信を行います。
 */
public final class HttpClient {
    /**
     * プロトコルスキームです。
     */
    private String protocol;

    /**
     * ポート番号です。
     */
    private int port;

    /**
     * セキュアポートです。
     */
    private int securePort;

    /**
     * WebAPIから取得したレスポンスコードです。
     */
    private int responseCode = -1;

    /**
     * WebAPIコール時のタイムアウト時間です。
     */
    private int timeoutSeconds;

    /**
     * クッキーです。
     */
    private String cookie;

    /**
     * コンストラクタです。
     */
    public HttpClient() {
        // The public constructor fixes the scheme to http, with ports 80 and 443 and a five-second
        // timeout. request takes the scheme, host and port from urlString, not from these fields.
        this("http");
    }

    /**
     * プロトコルの指定を行います。
     * @param protocol プロトコルスキーム
     */
    private HttpClient(String protocol) {
        this.protocol = protocol;
        this.port = 80;
        this.securePort = 443;
        this.timeoutSeconds = 5;
    }

    /**
     * 指定したURLへリクエストを送り、レスポンス文字列を取得します。
     * @param urlString URL
     * @param method HTTPメソッド
     * @return レスポンス文字列
     * @throws IOException IO例外
     */
    public final String request(String urlString, String method) throws IOException {
        URL url = new URL(urlString);
        String responseString;
        HttpURLConnection connection = null;
        // Reset before connecting, so a failure before the status line is read leaves responseCode
        // at -1.
        this.responseCode = -1;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setConnectTimeout(timeoutSeconds * 1000);
            // This system property applies to the whole process, so it turns off HTTP keep-alive
            // for every connection, not just this one.
            System.setProperty("http.keepAlive", "false");

            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            // method must not be null and is compared case-sensitively; only exactly "POST" turns
            // on a request body.
            if (method.equals("POST")) {
                // POST の場合、必要
                connection.setDoInput(true);
                connection.setDoOutput(true);
            }
            connection.connect();

            // The body comes from buildQueryString and is written with writeBytes, which keeps
            // only the low byte of each char.
            if (connection.getDoOutput() && connection.getDoInput()) {
                DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                String params = buildQueryString();
                dataOutputStream.writeBytes(params);
                dataOutputStream.flush();
                dataOutputStream.close();
            }
            this.responseCode = connection.getResponseCode();
            // For error status codes such as 404, getInputStream throws an IOException. The error
            // body is then never returned, although responseCode has already been set.
            responseString = readStream(connection.getInputStream());
            // The saved cookie is replaced by this response's Set-Cookie and becomes null when the
            // response sets none.
            cookie = connection.getHeaderField("Set-Cookie");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseString;
    }

    /**
     * パラメータリストからqueryを作成します。
     * @return クエリー
     */
    private static String buildQueryString() {
        StringBuffer queryString = new StringBuffer();
        Map<String, String> params = new HashMap<String, String>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            queryString.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
            queryString.append("&");
        }
        return queryString.toString();
    }

    /**
     * ストリームからレスポンス文字列を取得します。
     * @param in InputStream
     * @return レスポンス文字列
     * @throws IOException IO例外
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuffer response = new StringBuffer();
        try {
            String line = "";
            // readLine drops line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } finally {
            reader.close();
        }
        return response.toString();
    }
}
