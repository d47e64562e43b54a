package com.dalriNia.tpms.utility;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP POST of form fields to the member web service, off the main thread. The JSON reply is read
 * with Gson into the given type and posted to the Handler as msg.obj; a failed connection or an
 * unreadable reply posts msg.what = ERROR_HTTP with no obj. A null Handler hears nothing.
 */
public class WebServiceConnect {
    public static final int SUCCESS = 0;
    public static final int ERROR_HTTP = -1;

    public static void post(final String strUrl, final Map<String, String> params,
            final Class<?> type, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg;
                try {
                    msg = Message.obtain(handler, SUCCESS, send(strUrl, params, type));
                } catch (IOException | JsonParseException ex) {
                    msg = Message.obtain(handler, ERROR_HTTP);
                }
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }, "WebServiceConnect").start();
    }

    private static Object send(String strUrl, Map<String, String> params, Class<?> type)
            throws IOException {
        StringBuilder sbBody = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String strValue = param.getValue() == null ? "" : param.getValue();
            sbBody.append(sbBody.length() > 0 ? "&" : "").append(param.getKey()).append('=')
                    .append(URLEncoder.encode(strValue, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(sbBody.toString().getBytes("UTF-8"));
        }
        try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } finally {
            conn.disconnect();
        }
    }
}
