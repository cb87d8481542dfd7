/*
 * Asks the game server for the platform user's info with one blocking HTTP GET to the login
 * address that Common picks, and logs the reply at info level. Nothing is returned or stored, and
 * getInstance creates the one shared instance on its first call.
 */
package com.jalnedex;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lazy singleton that asks the game server for the platform user's info.
 */
public class PlatformLoginUtil {

    public static final String TAG = "PlatformLoginUtil";

    private static PlatformLoginUtil loginUtil;

    // 初始化实例
    public static PlatformLoginUtil getInstance() {
        if (loginUtil == null) {
            loginUtil = new PlatformLoginUtil();
        }
        return loginUtil;
    }

    // 登陆: blocks on the network, so callers run it off the main thread. Errors propagate.
    public void login() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Common.getLoginAddr()).openConnection();
        // A status of 400 or above makes getInputStream throw, so such replies reach the caller as
        // an IOException, and the finally still disconnects.
        try {
            connection.setRequestMethod("GET");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            // readLine drops line ends, so a reply of several lines is logged as one joined line.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                reply.append(line);
            }
            reader.close();
            Log.i(TAG, "login reply: " + reply);
        } finally {
            connection.disconnect();
        }
    }
}
