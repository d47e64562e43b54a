/*
 * Wraps two private preference files: "member" holds the sign-in values, and "store" holds the car
 * list as Gson JSON plus one boolean per illustration id. Every setter uses commit, which writes
 * before it returns.
 */
package com.dalriNia.tpms.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stored state in SharedPreferences: the member data (id, token, email and login mode), which
 * clearData clears, and apart from it the car list and the illustration flags, which stay.
 */
public class ReadStoreManager {
    private final SharedPreferences mMember;
    private final SharedPreferences mStore;

    private ReadStoreManager(Context context) {
        mMember = context.getSharedPreferences("member", Context.MODE_PRIVATE);
        mStore = context.getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    /**
     * A new object on each call; instances share state only through the two files.
     */
    public static ReadStoreManager getInstance(Context context) {
        return new ReadStoreManager(context);
    }

    public String getMemberId() {
        return mMember.getString("MemberId", null);
    }

    public void setMemberId(String strMemberId) {
        mMember.edit().putString("MemberId", strMemberId).commit();
    }

    public String getMemberToken() {
        return mMember.getString("MemberToken", null);
    }

    public void setMemberToken(String strToken) {
        mMember.edit().putString("MemberToken", strToken).commit();
    }

    public String getEmail() {
        return mMember.getString("Email", null);
    }

    public void setEmail(String strEmail) {
        mMember.edit().putString("Email", strEmail).commit();
    }

    public void setLoginMode(String strMode) {
        mMember.edit().putString("LoginMode", strMode).commit();
    }

    public void clearData() {
        // Removes every key of the member file at once, so the member getters give null again.
        mMember.edit().clear().commit();
    }

    /** The stored car list, or null while no car was stored. */
    public WebServiceDO.CarDO getCarData() {
        String strCars = mStore.getString("CarData", null);
        // MainActivity treats null as no cars, so the next car number is 1.
        return strCars == null ? null : new Gson().fromJson(strCars, WebServiceDO.CarDO.class);
    }

    public void setCarData(WebServiceDO.CarDO cdo) {
        mStore.edit().putString("CarData", new Gson().toJson(cdo)).commit();
    }

    public boolean getIllustrationStatus(String strIllId) {
        // The key is the prefix plus the id, for example "Illustration_1" for id "1"; false until
        // setIllustrationEnable is called.
        return mStore.getBoolean("Illustration_" + strIllId, false);
    }

    public void setIllustrationEnable(String strIllId) {
        mStore.edit().putBoolean("Illustration_" + strIllId, true).commit();
    }
}
