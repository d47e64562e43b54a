package com.dalriNia.tpms.utility;

import android.content.Context;
import android.os.Handler;

import com.dalriNia.tpms.app.GlobalParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The calls of the member web service: each is posted to GlobalParams.WEB_SERVICE_URL plus its
 * name, and its reply reaches the Handler as a WebServiceDO.LoginDO.
 */
public class WebServiceFunc {
    public void loginByMemberId(Context context, Handler handler, String strMemberId, String strToken) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("MemberId", strMemberId);
        params.put("Token", strToken);
        call("LoginByMemberId", params, handler);
    }

    public void loginBySocial(Context context, Handler handler, String strEmail, String strSocialId,
            int iSocialType, int iDeviceType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Email", strEmail);
        params.put("SocialId", strSocialId);
        params.put("SocialType", String.valueOf(iSocialType));
        params.put("DeviceType", String.valueOf(iDeviceType));
        call("LoginBySocial", params, handler);
    }

    /** Asks for the confirmation email again; strEmail is the Message of a LoginStatus 2 reply. */
    public void validateEmail(Context context, Handler handler, String strEmail) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Email", strEmail);
        call("ValidateEmail", params, handler);
    }

    private void call(String strName, Map<String, String> params, Handler handler) {
        WebServiceConnect.post(GlobalParams.WEB_SERVICE_URL + strName, params,
                WebServiceDO.LoginDO.class, handler);
    }
}
