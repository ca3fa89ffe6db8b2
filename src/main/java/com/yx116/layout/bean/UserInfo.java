/*
 * Holds one account's server data plus loginSelect, the client-only mark of which stored account
 * is chosen. Getters return fields as stored, with null for anything the server left out. The
 * nested AppUrl, CoinData, Coin and VerifiedData are likewise filled only from outside. The copy
 * constructor lets the stored-account list mark a row selected without changing the instance it
 * came from.
 */
package com.yx116.layout.bean;

/**
 * A player's account as the user server returns it (login, register, user info) and as the SDK
 * keeps it: the session, the stored accounts (account, password, last login) and what the game
 * receives.
 */
public class UserInfo implements java.io.Serializable {

    private String userName;
    private String token;
    private String account;
    private String password;
    private String lastLoginTime;
    private String nikeName;
    private String birthday;
    private String avatarPicture;
    private String bindingPhone;
    private String hasGift;
    private String hasActivity;
    private String hasMessage;
    private AppUrl appUrl;
    private CoinData coinData;
    private VerifiedData verifiedData;
    /**
     * Marked transient, so it is not written when a UserInfo is serialized, and a copy read back
     * always has it false.
     */
    private transient boolean loginSelect;

    public UserInfo() {
    }

    /**
     * Sets only the session; every other field stays null until it is set or filled.
     */
    public UserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    /** A copy of info, marked selected or not in the stored-account list. */
    public UserInfo(UserInfo info, boolean loginSelect) {
        // This is a shallow copy. The Strings are immutable, but appUrl, coinData and verifiedData
        // are the same objects as in info, so a change made through either copy shows in both.
        // info must not be null.
        userName = info.userName;
        token = info.token;
        account = info.account;
        password = info.password;
        lastLoginTime = info.lastLoginTime;
        nikeName = info.nikeName;
        birthday = info.birthday;
        avatarPicture = info.avatarPicture;
        bindingPhone = info.bindingPhone;
        hasGift = info.hasGift;
        hasActivity = info.hasActivity;
        hasMessage = info.hasMessage;
        appUrl = info.appUrl;
        coinData = info.coinData;
        verifiedData = info.verifiedData;
        this.loginSelect = loginSelect;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarPicture() {
        return avatarPicture;
    }

    public void setAvatarPicture(String avatarPicture) {
        this.avatarPicture = avatarPicture;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public String getHasGift() {
        return hasGift;
    }

    public String getHasActivity() {
        return hasActivity;
    }

    public String getHasMessage() {
        return hasMessage;
    }

    public AppUrl getAppUrl() {
        return appUrl;
    }

    public CoinData getCoinData() {
        return coinData;
    }

    public VerifiedData getVerifiedData() {
        return verifiedData;
    }

    /**
     * Defaults to false under both plain constructors.
     */
    public boolean isLoginSelect() {
        return loginSelect;
    }

    public void setLoginSelect(boolean loginSelect) {
        this.loginSelect = loginSelect;
    }

    /** The platform app's download link. */
    public static class AppUrl {
        private String android;

        public String getAndroid() {
            return android;
        }
    }

    /**
     * The balance sits two levels down, as coinData.getCoin().getCoinNum(), and either level may
     * be null if the server left it out.
     */
    public static class CoinData {
        private Coin coin;

        public Coin getCoin() {
            return coin;
        }
    }

    public static class Coin {
        /**
         * The coin count is kept as text, unparsed.
         */
        private String coinNum;

        public String getCoinNum() {
            return coinNum;
        }
    }

    /** Real-name data; empty until the player has verified. */
    public static class VerifiedData {
        private String realName;
        private String identityCard;

        public String getRealName() {
            return realName;
        }

        public String getIdentityCard() {
            return identityCard;
        }
    }
}
