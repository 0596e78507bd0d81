/*
 * Keeps the driver app's local state in one private SharedPreferences file: settings, onboarding
 * flags, the login token, the messaging token, a current trip id and the signed-in user stored as
 * Gson JSON. Getters read a key with a fixed default. Most setters write through one editor
 * created in the constructor and commit synchronously. changeBankInfo and updateStcNumber read the
 * stored user, edit it and rewrite it through changeUserData. logout wipes every key but carries
 * the messaging token across the wipe, while unAuthorize drops only the login flag and the token.
 */
package com.garvavia.nagezdriver.core.localDb;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavia.nagezdriver.core.models.LoginModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class PrefManger {


    /**
     * Key under which the ids of dialogs already shown are stored as a set of strings.
     */
    private static final String CHAT_DIALOG = "ByTsj31";


    private static final String PREF_NAME = "Merta7ClientNormal";


    private static final String UserId = "x1";
    private static final String UserData = "x2";
    private static final String CountryId = "x3";

    private static final String USERID = "ByTsj30";
    private static final String currentTripId = "b5";
    private static final String NOTIFICOUNT = "b5xs112";
    private static final String isNotifications = "b5112";
    private static final String HasSelectSections = "z01";
    private static final String HasSelectLanguage = "z1";
    private static final String HasSeenIntro = "z3";
    private static final String HasLogged = "z2";
    private static final String UserApiToken = "a11";
    private static final String TokenModel = "a12";
    private static final String FireBaseToken = "a351";


    private static final String SettingLanguage = "b2";
    private static final String SettingNotification = "b4";
    private static final String controlOrder = "A-cec-b4";
    private static final String HASRATED = "qwer2010";

    /**
     * Opened once in the constructor; every getter reads from this file and every setter writes to
     * it.
     */
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context context;
    // Shared pref mode
    int privateMode = Context.MODE_PRIVATE;

    public void makeDialogSeen(int dialogId) {
        Set<String> shownDialogs = pref.getStringSet(CHAT_DIALOG, new HashSet<>());
        // The set returned by getStringSet must not be modified in place, so it is copied into a
        // new TreeSet before adding. Duplicates collapse, so marking the same id twice leaves one
        // entry.
        shownDialogs = new TreeSet<>(shownDialogs);
        shownDialogs.add(String.valueOf(dialogId));
        // Uses a fresh editor and apply, which writes in the background, unlike the setters below
        // that commit through the shared editor.
        pref.edit().putStringSet(CHAT_DIALOG, shownDialogs).apply();
    }

    /**
     * Ids are compared as decimal text, so dialog 7 matches the stored entry "7". With nothing
     * stored, the empty default set gives false.
     */
    public boolean isDialogShownBefore(int dialogId) {
        Set<String> shownDialogs = pref.getStringSet(CHAT_DIALOG, new HashSet<>());
        return shownDialogs.contains(String.valueOf(dialogId));
    }


    // Constructor
    public PrefManger(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, privateMode);
        // The single editor reused by all setters; each setter commits right after its put, so no
        // change is left pending between calls.
        editor = pref.edit();


    }

    public String getSettingLanguage() {
        return pref.getString(SettingLanguage, "ar");
    }

    public void setSettingLanguage(String settingLanguage) {
        editor.putString(SettingLanguage, settingLanguage);
        editor.commit();

    }


    public boolean getHasRated() {
        return pref.getBoolean(HASRATED, true);
    }

    public void setHasRated(Boolean hasRated) {
        editor.putBoolean(HASRATED, hasRated);
        editor.commit();

    }

    public int getCountryId() {
        return pref.getInt(CountryId, 1);
    }

    public void setCountryId(int countryId) {
        editor.putInt(CountryId, countryId);
        editor.commit();

    }

    /**
     * Returns -1 when no user id has been saved, including after logout clears the file.
     */
    public int getUserId() {
        return pref.getInt(USERID, -1);
    }

    public void setUserId(int userId) {
        editor.putInt(USERID, userId);
        editor.commit();
    }

    public int getNotifiCount() {
        return pref.getInt(NOTIFICOUNT, 0);
    }

    public void setNotifiCount(int notifiCount) {
        editor.putInt(NOTIFICOUNT, notifiCount);
        editor.commit();
    }

    public boolean getHasSelectLanguage() {
        return pref.getBoolean(HasSelectLanguage, false);
    }

    public void setHasSelectLanguage(boolean hasSelectLanguage) {
        editor.putBoolean(HasSelectLanguage, hasSelectLanguage);
        editor.commit();

    }

    public boolean getIsNotifications() {
        return pref.getBoolean(isNotifications, true);
    }

    public void setIsNotifications(boolean notificationsOn) {
        editor.putBoolean(isNotifications, notificationsOn);
        editor.commit();

    }

    public boolean getHasSelectSections() {
        return pref.getBoolean(HasSelectSections, false);
    }

    public void setHasSelectSections(boolean hasSelectSections) {
        editor.putBoolean(HasSelectSections, hasSelectSections);
        editor.commit();

    }

    public boolean getHasSeenIntro() {
        return pref.getBoolean(HasSeenIntro, false);
    }

    public void setHasSeenIntro(boolean hasSeenIntro) {
        editor.putBoolean(HasSeenIntro, hasSeenIntro);
        editor.commit();

    }

    public boolean getHasLogged() {
        return pref.getBoolean(HasLogged, false);
    }

    public void setHasLogged(boolean hasLogged) {
        editor.putBoolean(HasLogged, hasLogged);
        editor.commit();

    }


    /**
     * Returns an empty string when no token is stored, for example after unAuthorize or logout.
     */
    public String getUserApiToken() {
        return pref.getString(UserApiToken, "");
    }

    public void setUserApiToken(String userApiToken) {
        editor.putString(UserApiToken, userApiToken);
        editor.commit();

    }

    public void setSettingNotification(boolean on) {
        editor.putBoolean(SettingNotification, on);
        editor.commit();

    }

    public boolean getSettingNotification() {
        return pref.getBoolean(SettingNotification, true);
    }

    public void setControlOrder(boolean on) {
        editor.putBoolean(controlOrder, on);
        editor.commit();

    }

    public boolean getControlOrder() {
        return pref.getBoolean(controlOrder, true);
    }

    public void logout() {

        // Read before the wipe, because after clear and commit the key is gone and the getter
        // would only return its default.
        String firebasetoken = getFireBaseToken();

        // Removes every key, including the shown-dialog set, settings, flags and user data, not
        // only the login values.
        editor.clear();
        editor.commit();

        setFireBaseToken(firebasetoken);

    }

    /**
     * Prefixes the stored API token with the Bearer scheme to form an Authorization header value.
     */
    public String getAuthorization() {
        return "Bearer " + getUserApiToken();
    }

    /**
     * Ends the session without touching the saved user JSON, user id or settings, unlike logout.
     */
    public void unAuthorize() {
        setHasLogged(false);
        setUserApiToken("");
    }


    public String getFireBaseToken() {
        return pref.getString(FireBaseToken, "sdf");
    }

    //Save Token fm FBM
    public void setFireBaseToken(String token) {
        editor.putString(FireBaseToken, token);
        editor.commit();

    }

    /**
     * Records a login: user id, logged flag and API token each go to their own key and commit,
     * then the whole model is stored as JSON under one key.
     */
    public void saveUserData(LoginModel userModel) {
        setUserId(userModel.getUserId());
        setHasLogged(true);
        setUserApiToken(userModel.getAccessToken());
        editor.putString(UserData, new Gson().toJson(userModel));
        editor.commit();

    }

    /**
     * Parses the stored JSON back into a LoginModel. With nothing stored, Gson gets an empty
     * string and returns null, which the methods below check for.
     */
    public LoginModel getUserData() {
        return new Gson().fromJson(pref.getString(UserData, ""), new TypeToken<LoginModel>() {
        }.getType());
    }


    public int getCurrentTipId() {
        return pref.getInt(currentTripId, -1);
    }

    public void setCurrentTripId(int currentTipId) {
        editor.putInt(currentTripId, currentTipId);
        editor.commit();

    }

    /**
     * Replaces the stored user JSON and re-syncs the separate user-id key from it; the token and
     * logged flag are left as they are.
     */
    public void changeUserData(LoginModel userData) {
        editor.putString(UserData, new Gson().toJson(userData));
        editor.commit();
        setUserId(userData.getUserId());
    }
    
    /**
     * Reads the saved user, sets the four bank fields and writes it back; with no saved user
     * nothing is changed.
     */
    public void changeBankInfo(String bankName, String beneficiaryName, String accountNummber, String ipan,String stcNumber) {
        LoginModel userData = getUserData();
        if (userData != null) {
            userData.setBankName(bankName);
            userData.setBeneficiaryName(beneficiaryName);
            userData.setAccountNummber(accountNummber);
            userData.setIpan(ipan);
            changeUserData(userData);
        }
    }
    
    /**
     * Same read-modify-write as changeBankInfo, but for the STC number; does nothing when no user
     * is stored.
     */
    public void updateStcNumber(String stcNumber) {
        LoginModel userData = getUserData();
        if (userData != null) {
            userData.setStcNumber(stcNumber);
            changeUserData(userData);
        }
    }


}
