/*
 * Stores login data and three feature settings in preferences. The login JSON lives in the
 * "login_data" file under "user", with a separate "isLogin" flag kept through SPUtils.
 * getLoginData parses that JSON once and caches it in the static data field. saveLoginDate and
 * clearUserInfo empty the cache so the next read re-parses. The video, charm and plaza settings
 * are stored as raw JSON strings and parsed into VideoSetBean on every get. The field getters
 * return "" when there is no login data.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvodex.socialonthemoon.entity.home.VideoSetBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;

/**
 * 用户信息及app设置相关临时变量
 */

public class UserInfoSetting {

    /*************************************************登录信息******************************************************/

    private static  LoginBean data = null;
    /**
     * 设置登录后的用户信息
     *
     */
    public static void saveLoginDate(Context context, String string) {
        // The cache is cleared so the next getLoginData parses the newly saved JSON instead of
        // returning the previous user.
        data = null;
        SPUtils.put(context,"isLogin",true);
        SharedPreferences preferences = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        // commit writes synchronously, so an immediate getLoginData reads the new value.
        preferences.edit().putString("user", string).commit();
    }

    public static void saveVideoSet(Context context, String str){
        SPUtils.put(context,"SP_VIDEO_SET",str);
    }

    public static VideoSetBean getVideoSet(Context context){
        String videoSetStr = (String) SPUtils.get(context,"SP_VIDEO_SET","");
        // An empty or missing value returns null. Otherwise the JSON is parsed again on every
        // call, with no caching.
        if(!videoSetStr.isEmpty()){
            return new Gson().fromJson(videoSetStr,VideoSetBean.class);
        }
        return null;
    }

    public static VideoSetBean getCharmSet(Context context){
        String charmSetStr = (String) SPUtils.get(context,"SP_CHARM_SET","");
        if(!charmSetStr.isEmpty()){
            return new Gson().fromJson(charmSetStr,VideoSetBean.class);
        }
        return null;
    }

    public static VideoSetBean getPlazaSet(Context context){
        String plazaSetStr = (String) SPUtils.get(context,"SP_PLAZA_SET","");
        if(!plazaSetStr.isEmpty()){
            return new Gson().fromJson(plazaSetStr,VideoSetBean.class);
        }
        return null;
    }

    public static void saveCharmSet(Context context, String str){
        SPUtils.put(context,"SP_CHARM_SET",str);
    }

    public static void savePlazaSet(Context context, String str){
        SPUtils.put(context,"SP_PLAZA_SET",str);
    }

    /**
     *  获取登录后的用户信息
     */
    public static LoginBean getLoginData(Context context) {
        // The cache is filled only when stored JSON exists. Without it, data stays null and the
        // preferences are read again on each call.
        if(data == null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
            String userData = sharedPreferences.getString("user", null);
            Gson gson=new Gson();
            if(userData != null) {
                data = gson.fromJson(userData, LoginBean.class);
            }
        }
        return data;
    }

    /**
     * 清除登录的用户信息
     * */
    public static void clearUserInfo(Context context) {
        data = null;
        SPUtils.put(context,"isLogin",false);
        SharedPreferences preferences = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        // clear removes every key in the "login_data" file, not just "user".
        preferences.edit().clear().commit();
    }

    public static boolean isLogin(Context context) {
        // This reads only the stored flag, separately from the cached login data.
        return (Boolean) SPUtils.get(context, "isLogin", false);
    }

    /**
     * 获取账号
     */
    public static String getPhone(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean == null ? "" : loginBean.getPhone();
    }

    /**
     * 获取token
     */
    public static String getToken(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean == null ? "" : loginBean.getToken();
    }

    public static String getRytoken(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean == null ? "" : loginBean.getRytoken();
    }

    /**
     * 获取用户id
     */
    public static String getUserId(Context context) {
        LoginBean loginBean = getLoginData(context);
        // The id is turned into a string by concatenation, so an id of 42 returns "42".
        return loginBean == null ? "" : loginBean.getId()+"";
    }

    /**
     * 获取用户性别
     */
    public static String getGender(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean == null ? "" : loginBean.getGender()+"";
    }

    public static String getOppositeSex(Context context){
        String sex = getGender(context);
        if(!sex.isEmpty()){
            // "1" maps to "2", and any other non-empty value, including "2", maps to "1".
            return sex.equals("1")?"2":"1";
        }else {
            return "";
        }
    }

    /**
     * 获取用户昵称
     */
    public static String getNickname(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean == null ? "" : loginBean.getNickname()+"";
    }

}
