/*
 * Sends an SdkRequest over HttpURLConnection and returns the response body, or a message starting
 * with "Exception:", as a String. request calls dispatch with flag 1, and dispatch picks doPost or
 * doGet from the request's method text. doPost sends the request's parameters either as a sorted
 * url-encoded form or, when flag is 0, as a multipart body, then hands the connection to
 * readResponse. Network failures inside doPost become the returned string instead of being thrown.
 * buildQuery is a separate helper that formats a map as a query string, with an optional MD5 sign.
 */
package com.alrerix.sx.report2;

import android.util.Log;

import com.alrerix.sx.activate.DigestUtils;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.request.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpClient {

    /**
     * Used for both the connect timeout and the read timeout, so a send can wait up to 15 s to
     * connect and then up to 15 s on each read.
     */
    private static final int TIMEOUT_MS = 15000;

    private static String BOUNDARY_PREFIX = "--";
    private static String LINE_END = "\r\n";
    /**
     * Each multipart part opens with BOUNDARY_PREFIX, this value and LINE_END, and the body ends
     * with prefix, boundary and prefix again, so this must match the boundary named in the
     * Content-Type header.
     */
    private static String BOUNDARY = "******";

    /**
     * This is the entry point the pool task uses; flag 1 means a plain "POST" request goes out
     * url-encoded, not as multipart.
     */
    public static String request(SdkRequest request) {
        return dispatch(request, 1);
    }

    /**
     * 上送信息
     */
    private static String doPost(SdkRequest request, int flag) {
        String requestUrl = request.getUrl();
        StringBuilder requestParams = new StringBuilder();
        HashMap<String, String> params = request.buildParams();
        // Keys are sorted so the form string has a stable order, e.g. {time, act} becomes
        // act=...&time=...; each value is UTF-8 url-encoded, and if encoding fails the raw value
        // is kept.
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        boolean isFirst = true;
        for (String key : keys) {
            String value = params.get(key);
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // isFirst keeps the ampersand off the first pair only.
            if (!isFirst) {
                requestParams.append(String.format("&%s=%s", key, value));
            } else {
                isFirst = false;
                requestParams.append(String.format("%s=%s", key, value));
            }
        }
        // The encoded form is logged before any connection is opened.
        Log.i("dev-test", "cps-requestParams: " + requestParams.toString());

        DataOutputStream dos = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        String response;
        try {
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            /** 设置DoInput、DoOutput为true  */
            conn.setDoInput(true);
            conn.setDoOutput(true);
            /** 设置连接超时、读取超时毫秒数 */
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            //此处getOutputStream 会隐含的进行connect
            if (flag == 0) {
                // Headers are set before getOutputStream, because request properties cannot be
                // changed once the connection is open.
                conn.setRequestProperty("Connection", "Keep-alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                out = conn.getOutputStream();
                dos = new DataOutputStream(out);

                StringBuilder sb = new StringBuilder();
                // Parameters are built a second time here, so time and sign in this body are
                // computed anew and can differ from the logged requestParams; parts follow the
                // map's own iteration order, not sorted, and values are written without url
                // encoding.
                HashMap<String, String> map = request.buildParams();
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String keyTemp = iterator.next();
                    String valueTemp = map.get(keyTemp);
                    sb.append(BOUNDARY_PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"");
                    sb.append(keyTemp);
                    sb.append("\"");
                    sb.append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=");
                    sb.append("UTF-8");
                    sb.append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(valueTemp);
                    sb.append(LINE_END);
                }

                // This is the closing delimiter, i.e. "--******--" followed by CRLF.
                sb.append(BOUNDARY_PREFIX);
                sb.append(BOUNDARY);
                sb.append(BOUNDARY_PREFIX);
                sb.append(LINE_END);
                // getBytes uses the platform default charset, while each part header declares
                // UTF-8.
                dos.write(sb.toString().getBytes());
                dos.flush();
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                out = conn.getOutputStream();
                dos = new DataOutputStream(out);
                // The form values are ASCII after url encoding, so the default charset of getBytes
                // leaves them unchanged.
                dos.write(requestParams.toString().getBytes());
                dos.flush();
            }

            // readResponse turns a non-200 status or a read error into "Exception:" text, so
            // response is set on this path in every case.
            response = readResponse(conn);
            //请求接口完毕
            Logger.logDebug("requestUrl : " + requestUrl + "\nrequestParams : " + requestParams + "\nresponse : " + response);
        } catch (ProtocolException e) {
            e.printStackTrace();
            response = "Exception:没有指定通信协议异常，" + e.getLocalizedMessage();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            response = "Exception:URL 异常，" + e.getLocalizedMessage();
        } catch (IOException e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
        } finally {
            // The raw stream and its DataOutputStream wrapper are both closed quietly, and
            // disconnect releases the connection even after an error.
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(dos);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    private static String doGet(SdkRequest request, int flag) {
        // GET requests get null from here, unlike the empty string that dispatch returns for
        // unknown methods.
        return null;
    }

    /**
     * 根据请求方式分发
     */
    public static String dispatch(SdkRequest request, int flag) {
        // The method text is matched exactly and is case-sensitive: "POST" keeps the caller's
        // flag, "POST_ANTI" always uses multipart (flag 0), "GET" goes to doGet, and anything
        // else, null included, returns an empty string.
        String method = request.getMethod();
        if ("POST".equals(method)) {
            return doPost(request, flag);
        } else if ("POST_ANTI".equals(method)) {
            return doPost(request, 0);
        } else if ("GET".equals(method)) {
            return doGet(request, flag);
        }
        return "";
    }

    /**
     * 读取响应内容
     */
    private static String readResponse(HttpURLConnection conn) {
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            // Only status 200 has its body read. Other codes return their code and message as
            // "Exception:" text, and a thrown error returns "Exception:" text with its message.
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                in = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop; the bytes are
                // decoded as UTF-8 all at once, so a multibyte character split across two
                // 1024-byte chunks stays intact.
                while ((length = in.read(buf)) > 0) {
                    baos.write(buf, 0, length);
                }
                String content = new String(baos.toByteArray(), "utf-8");
                return content;
            } else {
                return "Exception:\n" +
                        "响应码：" + responseCode + "\n" +
                        "返回信息：" + conn.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "Exception:" + e.getLocalizedMessage();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(baos);
        }
    }

    /**
     * Pairs follow the map's iteration order, and each value is cast to String and url-encoded
     * while keys are written as they are.
     */
    public static String buildQuery(Map<String, String> requestParams, boolean flag) throws Exception {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = requestParams.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (i > 0) {
                sb.append("&");
            }

            String key = iterator.next();
            Object valueGet = requestParams.get(key);
            sb.append(String.format("%s=%s", key, URLEncoder.encode((String) valueGet, "utf-8")));
            i++;
        }

        // The sign covers only the values, joined in sorted-key order: {b:"2", a:"1"} gives md5 of
        // "12", appended as sign=...; the i > 0 check keeps a leading ampersand off when the map
        // is empty.
        if (flag) {
            ArrayList<String> keys = new ArrayList<>(requestParams.keySet());
            Collections.sort(keys);
            String str = "";
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                str += requestParams.get(keyIterator.next());
            }
            String sign = DigestUtils.md5HexString(str);

            if (i > 0) {
                sb.append("&");
            }
            sb.append(String.format("sign=%s", sign));
        }
        return sb.toString();
    }
}
