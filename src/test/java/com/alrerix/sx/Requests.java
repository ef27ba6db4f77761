package com.alrerix.sx;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's requests the stand-in server answered, seen from the client: the JDK's HTTP client
 * hands every answer's URI to the default cookie handler. Each is kept as "ct/ac" (the common
 * and rebate endpoints) or host + path (the others).
 */
final class Requests extends CookieHandler {
    private static final List<String> answered = new CopyOnWriteArrayList<>();

    private Requests() {
    }

    static void record() {
        CookieHandler.setDefault(new Requests());
    }

    static int count(String route) {
        return Collections.frequency(answered, route);
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
        return Collections.emptyMap();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> headers) {
        String query = uri.getQuery() == null ? "" : "&" + uri.getQuery();
        int ct = query.indexOf("&ct=");
        int ac = query.indexOf("&ac=");
        answered.add(ct < 0 || ac < 0 ? uri.getHost() + uri.getPath()
                : value(query, ct + 4) + "/" + value(query, ac + 4));
    }

    private static String value(String query, int start) {
        int end = query.indexOf('&', start);
        return end < 0 ? query.substring(start) : query.substring(start, end);
    }
}
