/*
 * Sends a BaseRequest over HttpURLConnection and returns the response body as a string. Errors are
 * reported as strings beginning with "Exception:" instead of being thrown. sendRequest picks the
 * branch from getHttpMethod. postRequest writes either the URL-encoded signed "data=" body or a
 * multipart body of the raw common params, and readResponse collects the reply. buildQueryString
 * is a separate helper that builds a query string with an optional MD5 sign.
 */
package com.alrerix.sx.request;

import com.alrerix.sx.activate.DigestUtils;
import com.alrerix.sx.activate.Logger;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpRequest {

    /**
     * The same value, in milliseconds, applies to both connect and read, so a single call can
     * block for up to about 60 seconds in total.
     */
    private static final int timeout = 30000;
    private static String boundaryPrefix = "--";
    private static String lineEnd = "\r\n";
    /**
     * This boundary marks every multipart part, and the body is ambiguous if a parameter value
     * contains the same text.
     */
    private static String boundary = "******";

    /**
     * Type 1 selects the URL-encoded body when the method is "POST".
     */
    public static String send(BaseRequest baseRequest) {

        return sendRequest(baseRequest, 1);
    }

    /**
     * In the multipart branch (type 0), getCommonParams is called afresh, so the values are
     * unsigned and unencoded, and the bundle's "data" appears only in the log.
     */
    private static String postRequest(BaseRequest baseRequest, int type) {

        HttpURLConnection httpUrlConnection = null;
        OutputStream os = null;
        DataOutputStream writer = null;
        String res = "";

        String requestUrl = baseRequest.getUrl();

        Bundle bundle = baseRequest.buildBundle();
        String requestParams = bundle.getString("data");
        String rawRequest = bundle.getString("rawRequest");

        try {

            URL url = new URL(requestUrl);

            // 设置HttpURLConnection
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setConnectTimeout(timeout);
            httpUrlConnection.setReadTimeout(timeout);
            httpUrlConnection.setRequestMethod("POST");
            // Each map entry becomes one text part, and the body is closed by the boundary
            // followed by "--".
            if (type == 0) {

                httpUrlConnection.setRequestProperty("Connection", "Keep-alive");
                httpUrlConnection.setRequestProperty(
                        "Content-Type", "multipart/form-data; boundary=" + boundary);

                os = httpUrlConnection.getOutputStream();

                writer = new DataOutputStream(os);

                StringBuilder sb2 = new StringBuilder();
                Map<String, String> commonParams = baseRequest.getCommonParams();
                Iterator iterator = commonParams.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String v = commonParams.get(key);
                    sb2.append(boundaryPrefix).append(boundary).append(lineEnd);
                    sb2.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(lineEnd);
                    sb2.append("Content-Type: text/plain; charset=").append("UTF-8").append(lineEnd);
                    sb2.append(lineEnd);
                    sb2.append(v);
                    sb2.append(lineEnd);
                }
                sb2.append(boundaryPrefix).append(boundary).append(boundaryPrefix).append(lineEnd);

                writer.write(sb2.toString().getBytes());

                writer.flush();
            } else {

                httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                os = httpUrlConnection.getOutputStream();

                writer = new DataOutputStream(os);

                writer.write(requestParams.getBytes());

                writer.flush();
            }

            // 读取返回数据
            res = readResponse(httpUrlConnection);

            Logger.logDebug(String.format("requestUrl : %s \nrawRequest : %s \nrequestParams : %s \nresponse : %s ", requestUrl, rawRequest, requestParams, res));
        } catch (ProtocolException e) {
            e.printStackTrace();
            res = "Exception:" + "没有指定通信协议异常，" + e.getLocalizedMessage();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            res = "Exception:" + "URL 异常，" + e.getLocalizedMessage();
        } catch (IOException e) {
            e.printStackTrace();
            res = "Exception:" + e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
            res = "Exception:" + e.getLocalizedMessage();
        } finally {

            // Both streams are handed to IoUtils.closeQuietly, and disconnect then releases the
            // connection even after an exception.
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(writer);

            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

        return res;
    }

    /**
     * A method value that matches none of the branches returns "".
     */
    public static String sendRequest(BaseRequest baseRequest, int type) {

        String res = "";

        String method = baseRequest.getHttpMethod();

        if (POST.equals(method)) {
            res = postRequest(baseRequest, type);
        } else if (POST_ANTI.equals(method)) {
            res = postRequest(baseRequest, 0);
        } else if (GET.equals(method)) {
            res = getRequest(baseRequest, type);
        }

        return res;
    }

    /**
     * Only HTTP 200 counts as success. Any other code, including other 2xx codes, becomes an
     * "Exception:" string carrying the code and message.
     */
    private static String readResponse(HttpURLConnection connection) {

        String res = "";

        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {

                in = connection.getInputStream();

                out = new ByteArrayOutputStream();
                byte bff[] = new byte[1024];
                int len;

                // read returns -1 at end of stream, which ends the loop. The 1024-byte chunks are
                // accumulated and then decoded as UTF-8.
                while ((len = in.read(bff)) > 0) {
                    out.write(bff, 0, len);
                }

                return new String(out.toByteArray(), "utf-8");

            } else {
                res = "Exception:" +
                        "\n响应码：" + responseCode +
                        "\n返回信息：" + connection.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = "Exception:" + e.getLocalizedMessage();
        } finally {

            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }

        return res;
    }

    /**
     * The pairs follow the map's own iteration order, while the sign is MD5 over the values
     * concatenated in sorted key order with no suffix. For example, {b="2", a="1"} hashes "12". An
     * empty map without sign gives "".
     */
    public static String buildQueryString(Map<String, String> params, boolean sign) throws Exception {

        StringBuilder sb = new StringBuilder();
        int index = 0;

        for (String key : params.keySet()) {

            if (index > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
            index++;
        }

        if (sign) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            String data = "";
            for (String key : keys) {
                String s = params.get(key);
                data += s;
            }

            String md5 = DigestUtils.md5HexString(data);
            if (index > 0) {
                sb.append("&");
            }
            sb.append(String.format("sign=%s", md5));
        }

        return sb.toString();
    }

    private static final String POST = "POST";
    private static final String POST_ANTI = "POST_ANTI";
    private static final String GET = "GET";

    private static String getRequest(BaseRequest baseRequest, int type) {
        return null;
    }
}
