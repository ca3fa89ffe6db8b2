/*
 * Configuration holder for the SDK's network layer. It has mutable static fields for channel,
 * game, device and display settings, which other code fills in at run time. It also has base URLs
 * and endpoint URLs that are built once when the class initializes. Each base URL comes from a
 * private method with a fixed switch, and each endpoint appends a path to one base: user, pay, pay
 * web, voucher, gift or juhe. The endpoints are plain static fields, not compile-time constants,
 * so their values depend on the bases being assigned first, in declaration order.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.bean.ScreenType;

public class ApiConstants {
	/*
	 * Introduction
	 */
	public static String introduction = "";
	
	/*
	 * SourceId
	 */
	public static String sourceId = "";
	
	/*
	 * Other
	 */
	public static String otherId = "";
	
	/*
	 * 渠道ID
	 */
	public static String channelId;
	
	/*
	 * 渠道key
	 */
	public static String channelKey;
	
	/*
	 * 游戏ID
	 */
	public static String gameId;
	
	/*
	 * 游戏key
	 */
	public static String gameKey;
	
	/*
	 * 屏幕方向，默认是横屏模式
	 */
	public static int screenOrientation = ScreenType.SCREEN_LAND;
	
	/*
	 * 全屏
	 */
	public static boolean fullScreen = true;
	
	/*
	 * 快速登录开关
	 */
	public static boolean loginSwitchEnabled = true;
	
	/*
	 * 专服
	 */
	public static boolean specialService = false;
	
	/**
	 * Has no initializer, so it reads null until other code assigns it; channelId, channelKey,
	 * gameId, gameKey, deviceToken and deviceInfo behave the same way.
	 */
	public static String ANDROID_ID;

	/**
	 * Starts as the four-letter text "null", not a null reference, so a test against null is false
	 * before it is ever set.
	 */
	public static String PACKAGE_NAME = "null";
	public static String resourcePackage = "com.yx116.res";
	
	public static String deviceToken;
	
	public static String deviceInfo;
	
	/*
	* 优惠券BaseUrl
	 */
	public static final String voucherApiUrl = voucherBaseUrl();
	
	
	/*
	* 用户BaseUrl
	 */
	public static final String userApiUrl = userBaseUrl();
	/*
 	* 支付BaseUrl
	 */
	public static final String payApiUrl = payBaseUrl();
	/*
 	* 礼包BaseUrl
	 */
	public static final String giftApiUrl = giftBaseUrl();

	/*
 	* 支付WebBaseUrl
	 */
	public static final String payWebApiUrl =payWebBaseUrl();

	/*
	* 聚合WebBaseUrl
	 */

	public static final String juheApiUrl=juheBaseUrl();

	public ApiConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	// 各环境地址固定取第一种
	private final static String juheBaseUrl() {
		// The selector is the constant 1 and no case matches it, so every call falls to default
		// and returns the juhe base.
		switch (1) {
			default:
				return "http://api.juhe.gamesdk.example/";
		}
	}

	private final static String voucherBaseUrl() {
		switch (1) {
			default:
				return "http://api.voucher.gamesdk.example/";
		}
	}

	private final static String giftBaseUrl() {
		switch (1) {
			default:
				return "http://api.gift.gamesdk.example/";
		}
	}

	private final static String userBaseUrl() {
		String url;
		// With the selector fixed at 1, case 1 is always taken; case 2 and default are never
		// reached, and default repeats case 1's host.
		switch (1) {
			case 1:
				url = "http://api.user.gamesdk.example/";
				break;
			case 2:
				url = "http://apiuser.gamesdk.example/";
				break;
			default:
				url = "http://api.user.gamesdk.example/";
				break;
		}
		return url;
	}
	private final static String payBaseUrl() {
		String url;
		// Same fixed selection as userBaseUrl, so case 1 supplies the pay base.
		switch (1) {
			case 1:
				url = "http://api.pay.gamesdk.example/";
				break;
			case 2:
				url = "http://apipay.gamesdk.example/";
				break;
			default:
				url = "http://api.pay.gamesdk.example/";
				break;
		}
		return url;
	}
	private final static String payWebBaseUrl() {
		switch (1) {
			default:
				return "http://pay.gamesdk.example/";
		}
	}
    //用户服务
	public static final String updatePasswordUrl=userApiUrl+"Api/V2/updatePassword";
	/**
	 * Each endpoint is formed by concatenation at class initialization, e.g. the user base
	 * followed by Api/V2/updateUserOther. If such a field were moved above the base it reads, the
	 * base would still be null and the field would hold the text "nullApi/V2/..." instead.
	 */
	public static final String updateUserOtherUrl=userApiUrl+"Api/V2/updateUserOther";
	public static final String verifiedUrl=userApiUrl+"Api/V2/Verified";
	public static final String bindingPhoneUrl=userApiUrl+"Api/V2/bindingPhone";
	public static final String userInfoUrl=userApiUrl+"Api/V2/getUserInfo";
	public static final String myGiftKeysUrl=userApiUrl+"Api/V2/getMyGiftKeys";
	/**
	 * listOneUrl, listTwoUrl and listThreeUrl call the same getList path and differ only in the
	 * trailing segment 1, 2 or 3; the article message pair works the same way.
	 */
	public static final String listTwoUrl=userApiUrl+"Api/V2/getList/2";
	public static final String articleMessTwoUrl=userApiUrl+"Api/V2/getArticleMess/2";
	public static final String selectGiftUrl=userApiUrl+"Api/V2/selGift";
	public static final String randomGiftUrl=userApiUrl+"Api/V2/randomGift";
	public static final String listThreeUrl=userApiUrl+"Api/V2/getList/3";
	public static final String articleMessThreeUrl=userApiUrl+"Api/V2/getArticleMess/3";
	public static final String browseAllMessUrl=userApiUrl+"Api/V2/browseAllMess";
	public static final String customerServiceUrl=userApiUrl+"Api/V2/customerServiceInfo";

    //支付服务
	public static final String mobileUrl=payWebApiUrl+"/mobile";
	/**
	 * Not final, unlike its neighbours, so other code may reassign it; it appends Cmbc straight
	 * onto the pay base without the Api/V2 prefix.
	 */
	public static String cmbcPayUrl=payApiUrl+"Cmbc";
	public static final String buildOrderUrl=payApiUrl+"Api/V2/buildOrder";
	/**
	 * Built from the user base although it sits among the pay endpoints, and it is also
	 * reassignable.
	 */
	public static String checkTokenToUrl=userApiUrl+"Api/V2/checkTokenToUrl";
	public static final String sdkPayListUrl=payApiUrl+"Api/V2/sdkPayList";
	public static final String preCreateOrderUrl=payApiUrl+"Api/V2/preCreateOrder";

    //用户服务
	public static final String  loginUrl=userApiUrl+"Api/V2/login";
	public static final String  regUrl=userApiUrl+"Api/V2/reg";
	public static final String  checkTokenValidUrl=userApiUrl+"Api/V2/checkToken";
	public static final String  sendPhoneCodeUrl=userApiUrl+"Api/V2/sendPhoneCode";
	public static final String  checkPhoneCodeUrl=userApiUrl+"Api/V2/checkPhoneCode";
	public static final String  updatePasswordByPhoneUrl=userApiUrl+"Api/V2/updatePasswordByPhone";
	public static final String  userGameRechargeUrl=userApiUrl+"Api/V2/getUserGameRecharge";
	public static final String  userCoinUrl=userApiUrl+"Api/V2/getUserCoin";
	public static final String  userZsCoinUrl=userApiUrl+"Api/V2/getUserZSCoin";
 //------------------------------------------------------------------------------
	public static final String userVoucherUrl =voucherApiUrl+"Api/V2/getUserVoucher";
	/**
	 * Voucher endpoints use the voucher base, so changing the user host does not move them.
	 */
	public static final String exchangeVoucherUrl =voucherApiUrl+"Api/V2/exchangeVoucher";
	//------------------------------------------------------------------------------
    public static final String  imageUrl= userApiUrl+"Api/V2/getImage";
	public static final String  noticeUrl= userApiUrl+"Api/V2/showNotice";
	public static final String updateUserMainUrl = userApiUrl+"Api/V2/updateUserMain";

	public static final String  insertGameInfoUrl= userApiUrl+"Api/V2/insetGameinfo";

 //------------------------------------------------------------------------------
	public static final String  giftListSdkUrl= giftApiUrl+"Api/V2/giftListSdk";
	/**
	 * Gift endpoints here use the gift base, while selectGiftUrl and randomGiftUrl above use the
	 * user base.
	 */
	public static final String  gameGiftUrl= giftApiUrl+"Api/V2/gameGift";
	public static final String  giftGetUrl= giftApiUrl+"Api/V2/giftget";
 //------------------------------------------------------------------------------

	public static final String  cancellationUserUrl= userApiUrl+"Api/V2/cancellationUser";
	public static final  String listOneUrl = userApiUrl+"Api/V2/getList/1";
	public static final String  topProclamationUrl= userApiUrl+"Api/V2/topProclamation";
	// 聚合sdk
	public static  String  juheLoginUrl=juheApiUrl+"api/login";
	/**
	 * The juhe endpoints are reassignable and use a lowercase api segment.
	 */
	public static  String  juheBuildOrderUrl=juheApiUrl+"api/buildOrder";
	public static  String  juheGetRoleUrl=juheApiUrl+"api/getRole";

    //聚合cap环境地址
	public static  String  juheLoginCapUrl=juheApiUrl+"Api/login";
	/**
	 * The cap set repeats the same three actions on the same base and differs only in the
	 * capitalised Api segment.
	 */
	public static  String  juheBuildOrderCapUrl=juheApiUrl+"Api/buildOrder";
	public static  String  juheGetRoleCapUrl=juheApiUrl+"Api/getRole";
}
