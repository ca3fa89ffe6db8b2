package com.yx116.layout.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yx116.layout.bean.UserInfo;

import java.util.ArrayList;

/**
 * The accounts that logged in on this device (account, password, last login), the latest first,
 * as the login form offers them.
 */
public class AccountStore {

    private static final String KEY = "accounts";
    private final SharedPreferences preferences;
    private final ArrayList<UserInfo> accounts;

    public AccountStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("yx116_accounts", Context.MODE_PRIVATE);
        ArrayList<UserInfo> stored = new Gson().fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<UserInfo>>() { }.getType());
        accounts = stored == null ? new ArrayList<UserInfo>() : stored;
    }

    public ArrayList<UserInfo> loadAccounts() {
        return accounts;
    }

    /** Keeps an account that just logged in, first in the list. */
    public void save(UserInfo info) {
        removeAccount(info.getAccount());
        accounts.add(0, info);
        save();
    }

    public void removeAccount(String account) {
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getAccount().equals(account)) {
                accounts.remove(i);
            }
        }
    }

    /** Writes the list as it is now. */
    public void save() {
        preferences.edit().putString(KEY, new Gson().toJson(accounts)).apply();
    }

    /** Nothing is held open between calls. */
    public void close() {
    }
}
