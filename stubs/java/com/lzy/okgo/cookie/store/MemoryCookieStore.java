// Stand-in for OkGo's in-memory cookie store: cookies kept per host, replaced by name.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        List<Cookie> saved = cookies.computeIfAbsent(url.host(), k -> new ArrayList<>());
        for (Cookie cookie : list) {
            saved.removeIf(old -> old.name().equals(cookie.name()));
            saved.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.getOrDefault(url.host(), new ArrayList<>())) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                result.add(cookie);
            }
        }
        return result;
    }
}
