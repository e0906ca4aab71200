// Stand-in for the Firebase Realtime Database client: a location read once over the REST
// interface (GET <url>.json), with the result delivered on the main thread to the listener, unless
// it has been removed by then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String url;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url) {
        this.url = url;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // One read is made per added listener and one result is posted; the SDK calls the listener
        // again on every later change at the location.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final Object value = new JSONTokener(get(restUrl(url))).nextValue();
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.contains(listener)) {
                                listener.onDataChange(new DataSnapshot(value));
                            }
                        }
                    };
                } catch (IOException | JSONException e) {
                    // A network or HTTP failure cancels the listener here; the SDK instead keeps
                    // waiting and calls onCancelled only when the server refuses the read, for
                    // example for missing permission.
                    final DatabaseError error = new DatabaseError(e.getMessage(), e);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.contains(listener)) {
                                listener.onCancelled(error);
                            }
                        }
                    };
                }
                new Handler(Looper.getMainLooper()).post(result);
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    // "http://host:port/a b/c" -> "http://host:port/a%20b/c.json"
    private static String restUrl(String url) throws IOException {
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        if (slash < 0) {
            return url + "/.json";
        }
        StringBuilder sb = new StringBuilder(url.substring(0, slash));
        for (String segment : url.substring(slash + 1).split("/")) {
            if (segment.length() > 0) {
                sb.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
        }
        if (sb.length() == slash) {
            sb.append('/');
        }
        return sb.append(".json").toString();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
