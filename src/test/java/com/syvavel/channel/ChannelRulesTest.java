/*
 * Checks the SDK's rules that need no server. CheckUtil returns null or "" for valid input and a
 * message otherwise, RequestApi.getSign builds an MD5 signature from the request parameters, and
 * UserInfoDao keeps the accounts stored on the device. The table test depends on the order of its
 * inserts and reads, and it closes the DAO before opening the database file directly.
 */
package com.syvavel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.database.DatabaseContext;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.channel.util.CheckUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

/** The rules the jobs rest on: input and order checks, request signing, the stored-account table. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {

    @Test
    public void accountAndPasswordChecks() {
        assertEquals("请输入用户名", CheckUtil.checkAccountVaild(""));
        // The two failing lengths bound the account length: 5 and 21 characters fail, and the
        // 6-character account below passes.
        assertEquals("用户名长度需为6~20位数", CheckUtil.checkAccountVaild("abcde"));
        assertEquals("用户名长度需为6~20位数", CheckUtil.checkAccountVaild("abcdefghijklmnopqrstu"));
        // The general check accepts a leading digit and an underscore; only checkNomalAccountVaild
        // rejects them.
        assertNull(CheckUtil.checkAccountVaild("1_name"));
        assertEquals("首位必须是字母", CheckUtil.checkNomalAccountVaild("1abcdef"));
        assertEquals("账号只能是字母和数字的组合", CheckUtil.checkNomalAccountVaild("abc_def"));
        assertNull(CheckUtil.checkNomalAccountVaild("abc123"));
        assertEquals("请输入密码", CheckUtil.checkPasswdVaild(""));
        // Five characters fail and six pass, so the lower password bound is 6.
        assertEquals("密码为6-20位数字或字母!", CheckUtil.checkPasswdVaild("12345"));
        assertNull(CheckUtil.checkPasswdVaild("123456"));
    }

    @Test
    public void payOrderChecks() {
        PayOrderInfo order = new PayOrderInfo();
        order.setUserName("u");
        order.setAmount(1);
        order.setOrder("o");
        order.setPlayerName("p");
        order.setProductName("g");
        order.setServerNum("s");
        order.setExtra("e");
        // An empty string, not null, marks a valid order.
        assertEquals("", CheckUtil.checkPayParamsVaild(order));
        order.setAmount(0);
        // Zero and a fractional amount give the same message, so the amount must be a positive
        // whole number.
        assertEquals("支付金额必须是大于1的整数", CheckUtil.checkPayParamsVaild(order));
        order.setAmount(6.5);
        assertEquals("支付金额必须是大于1的整数", CheckUtil.checkPayParamsVaild(order));
        order.setAmount(6);
        order.setServerNum("");
        assertEquals("游戏区服信息不得为空", CheckUtil.checkPayParamsVaild(order));
        order.setServerNum("s");
        // a character outside ASCII counts twice
        order.setExtra(new String(new char[250]).replace('\0', '汉'));
        // 250 characters counted twice make 500, exactly the limit, which still passes.
        assertEquals("", CheckUtil.checkPayParamsVaild(order));
        order.setExtra(order.getExtra() + "x");
        // One more ASCII character makes 501 and fails, so 500 is the largest length accepted.
        assertEquals("扩展信息长度不得大于500", CheckUtil.checkPayParamsVaild(order));
    }

    @Test
    public void theSignDropsEmptyValuesSortsByNameAndAppendsTheKey() throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", "bob"));
        params.add(new BasicNameValuePair("introduction", ""));
        params.add(new BasicNameValuePair("amount", "6.0"));
        String sign = RequestApi.getSign(params, "k1");
        // The expected text leaves out the empty introduction, lists names in alphabetical order
        // and ends with "&key=" and the key.
        byte[] digest = MessageDigest.getInstance("MD5").digest("amount=6.0&username=bob&key=k1".getBytes("UTF-8"));
        // %032x writes the digest as 32 lowercase hex digits with leading zeros kept; the sign is
        // lowercased so its case does not matter.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), sign.toLowerCase());
        // the empty value is dropped from the request too
        assertEquals("[amount=6.0, username=bob]", params.toString());
        // Changing only the key changes the signature, so the key is part of the hashed text.
        assertNotEquals(sign, RequestApi.getSign(params, "k2"));
    }

    @Test
    public void theAccountTableKeepsOneRowPerAccountWithTheLastLoginLast() {
        UserInfoDao dao = new UserInfoDao(RuntimeEnvironment.getApplication());
        // An empty table yields a UserInfo whose account is null, not a null object.
        assertNull(dao.getLastLoginUserInfo().getAccount());
        dao.insert(user("first1", "pw1", "300"));
        dao.insert(user("second", "pw2", "100"));
        dao.insert(user("second", "pw3", "200"));
        // Inserting an account that is already stored replaces its row instead of adding one.
        assertEquals(2, dao.getUserInfoList().size());
        // The last login is picked by lastLoginTime, not insert order: first1 at "300" beats
        // second at "200" though second was written later.
        assertEquals("first1", dao.getLastLoginUserInfo().getAccount());
        dao.insert(user("second", "pw4", "400"));
        UserInfo last = dao.getLastLoginUserInfo();
        assertEquals("second", last.getAccount());
        // The newer insert also replaced the stored password.
        assertEquals("pw4", last.getPassword());
        dao.deleteByName("second");
        assertEquals("first1", dao.getLastLoginUserInfo().getAccount());
        // The DAO is closed before the same file is opened read-only below.
        dao.closeDataBase();

        // the password is stored encoded, not as typed
        DatabaseContext context = new DatabaseContext(RuntimeEnvironment.getApplication());
        // DatabaseContext gives the path of the file UserInfoDao writes; after the delete,
        // first1's row is the only one, so moveToFirst reads its password.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("SyvaVelSDK_SY.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select password from User_info", null);
        cursor.moveToFirst();
        assertNotEquals("pw1", cursor.getString(0));
        cursor.close();
        db.close();
    }

    private static UserInfo user(String account, String password, String time) {
        UserInfo info = new UserInfo();
        info.setAccount(account);
        info.setPassword(password);
        info.setLastLoginTime(time);
        return info;
    }
}
