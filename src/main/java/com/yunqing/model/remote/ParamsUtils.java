package com.yunqing.model.remote;

import android.content.Context;

import com.yunqing.model.local.SharedPrefHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each request's parameters; every request carries the logged-in user id.
 */
public class ParamsUtils {

    private static Context sContext;
    private static ParamsUtils sInstance = new ParamsUtils();

    public static ParamsUtils getInstance(Context context) {
        sContext = context.getApplicationContext();
        return sInstance;
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", sContext == null ? "0" : SharedPrefHelper.getInstance(sContext).getUserId());
        return params;
    }

    /** The address of the latest version's description. */
    public static String getVersion() {
        return ApiClient.baseUrl() + "version";
    }

    public static Map<String, String> login(String username, String password) {
        Map<String, String> params = params();
        params.put("username", username);
        params.put("password", password);
        return params;
    }

    /** Sets the password of the user with this phone or name. */
    public static Map<String, String> modifyPsw(String phone, String password) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }

    /** Asks for an SMS code for this phone. */
    public static Map<String, String> modifyPswGetCode(String phone) {
        Map<String, String> params = params();
        params.put("phone", phone);
        return params;
    }
}
