/*
 * Adapts the game's _65SDK calls onto the RhPlatform SDK through a lazily created singleton.
 * initSDK must run first: it keeps the activity, registers platform listeners that turn platform
 * results into _65SDK callbacks, forwards activity lifecycle events and starts platform init.
 * submitExtraData caches the current server and role and reports them to the platform. pay falls
 * back to that cache for any server or role field the caller leaves empty. Before paying, pay
 * posts a check to check_pay.php under hostUrl and opens the platform payment only when the answer
 * has code 0.
 */
package com._65.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhExitListener;
import com.rhsdk.platform.RhInitListener;
import com.rhsdk.platform.RhLoginListener;
import com.rhsdk.platform.RhLogoutListener;
import com.rhsdk.platform.RhPayListener;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YueYouSDK extends _65SDKAdapter2 {

    private static YueYouSDK instance;
    private final String TAG = getClass().getSimpleName();
    private boolean switchBoolean = true;
    /**
     * Activity given to initSDK. exit, the exit listener and the role reports in submitExtraData
     * use it, so they depend on initSDK having run.
     */
    private Activity mActivity;
    private String appKey;
    private String appID;
    /**
     * Base address ending in a slash, cut from the activeUrl parameter in parseSDKParams; pay
     * appends the check_pay.php path to it.
     */
    private String hostUrl;

    /**
     * Last server and role values from submitExtraData, used by pay when the caller's pay
     * parameters leave those fields empty. Before any submit the id is 0 and the strings are null.
     */
    private int mServerID;
    private String mServerName;
    private String mRoleID;
    private String mRoleName;
    private String mRoleLevel;

    private YueYouSDK() {
    }

    @Override
    public void login(final Activity context) {
        Log.e(TAG, "login start=");
        // Only starts the platform login; the outcome arrives through the login listener set in
        // initSDK.
        RhPlatform.getInstance().login(context);
    }

    @Override
    public void pay(final Activity context, final PayParams params) {

        // Platform order built from the game's params. Count is fixed at 1, and amount and price
        // both take the game price.
        final com.rhsdk.PayParams mPayData = new com.rhsdk.PayParams();
        mPayData.setAmount(params.getPrice());
        mPayData.setPrice(params.getPrice());
        mPayData.setCount(1);
        // Resets the coin number on the caller's own params object, not on a copy.
        params.setCoinNum(0);
        // Name and description both take the product name if set, else the description, else a
        // fixed default. infoMap below repeats the same choice so the check request and the order
        // agree.
        if (!TextUtils.isEmpty(params.getProductName())) {
            mPayData.setProductName(params.getProductName());
            mPayData.setProductDesc(params.getProductName());
        } else if (!TextUtils.isEmpty(params.getProductDesc())) {
            mPayData.setProductName(params.getProductDesc());
            mPayData.setProductDesc(params.getProductDesc());
        } else {
            mPayData.setProductName("钻石");
            mPayData.setProductDesc("钻石");
        }
        mPayData.setProductId(params.getProductId());

        // Each server and role field prefers the caller's value and falls back to the cached one.
        // With nothing cached, string concatenation turns the id 0 into "0" and a null name into
        // "null".
        if (!TextUtils.isEmpty(params.getServerId())) {
            mPayData.setServerId(params.getServerId());
        } else {
            mPayData.setServerId(mServerID + "");
        }
        Log.e(TAG, "mServerID=" + mServerID);

        if (!TextUtils.isEmpty(params.getServerName())) {
            mPayData.setServerName(params.getServerName());
        } else {
            mPayData.setServerName(mServerName + "");
        }

        if (!TextUtils.isEmpty(params.getRoleId())) {
            mPayData.setRoleId(params.getRoleId());
        } else {
            mPayData.setRoleId(mRoleID + "");
        }

        if (!TextUtils.isEmpty(params.getRoleName())) {
            mPayData.setRoleName(params.getRoleName());
        } else {
            mPayData.setRoleName(mRoleName + "");
        }
        mPayData.setCpOrderId(params.getOrderID());
        // Extension is the user's channel id, two underscores, then the game's extension; for
        // example, channel 7 and extension abc give 7__abc. The same string is sent as other in
        // the check request.
        mPayData.setExtension(SharedPreferencesHelper.getInstance().getUserChannelId(context) + "__" + params.getExtension());
        // An empty or null vip becomes "0".
        if (TextUtils.isEmpty(params.getVip())) {
            mPayData.setVip("0");
        } else {
            mPayData.setVip(params.getVip());
        }

        // Form fields for the pre-payment check; ctype and gid come from the base adapter.
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("ctype", ctype);
        infoMap.put("gid", gid);
        infoMap.put("orderId", params.getOrderID());
        infoMap.put("other", SharedPreferencesHelper.getInstance().getUserChannelId(context) + "__" + params.getExtension());
        infoMap.put("productID", params.getProductId());
        infoMap.put("price", params.getPrice() + "");

        if (!TextUtils.isEmpty(params.getProductName())) {
            infoMap.put("productName", params.getProductName());
            infoMap.put("productDesc", params.getProductName());
        } else if (!TextUtils.isEmpty(params.getProductDesc())) {
            infoMap.put("productName", params.getProductDesc());
            infoMap.put("productDesc", params.getProductDesc());
        } else {
            infoMap.put("productName", "钻石");
            infoMap.put("productDesc", "钻石");
        }

        if (!TextUtils.isEmpty(params.getServerId())) {
            infoMap.put("serverid", params.getServerId());
        } else {
            infoMap.put("serverid", mServerID + "");
        }

        if (!TextUtils.isEmpty(params.getServerName())) {
            infoMap.put("servername", params.getServerName());
        } else {
            infoMap.put("servername", mServerName + "");
        }

        if (!TextUtils.isEmpty(params.getRoleId())) {
            infoMap.put("roleid", params.getRoleId());
        } else {
            infoMap.put("roleid", mRoleID + "");
        }
        if (!TextUtils.isEmpty(params.getRoleName())) {
            infoMap.put("rolename", params.getRoleName());
        } else {
            infoMap.put("rolename", mRoleName + "");
        }

        // Payment proceeds only if the response parses as JSON with code "0". Any other code shows
        // a long toast and stops. An unparseable response stops with only a stack trace.
        // Exceptions from the platform pay call are caught and dropped.
        ReqTask checkPayTask = new ReqTask(new AsynTaskDelegate() {
            @Override
            public void execute(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if (!"0".equals(code)) {
                        Toast.makeText(context, "当前已经禁止支付,请联系客服", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    RhPlatform.getInstance().pay(context, mPayData);
                } catch (Exception e) {

                }
            }
        }, infoMap, hostUrl + "/check_pay.php");
        checkPayTask.execute();
    }

    /**
     * Creates the adapter on the first call; later calls return the same object.
     */
    public static YueYouSDK getInstance() {
        if (instance == null) {
            instance = new YueYouSDK();
        }
        return instance;
    }

    @Override
    public void logout(Activity activity) {
        // The result comes back through the logout listener set in initSDK, which reports both a
        // logout and an account switch.
        Log.e(TAG, "click logout");
        RhPlatform.getInstance().logout(activity);
    }

    @Override
    public void exit() {
        // When the platform has its own exit dialog, it handles the exit and its result reaches
        // the exit listener. Otherwise a local confirm dialog is shown: cancel only dismisses it,
        // and confirm finishes the activity and kills the process.
        if (RhPlatform.getInstance().hasExitGameDialog()) {
            RhPlatform.getInstance().exit(mActivity);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage("是否退出游戏!")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mActivity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public void switchLogin() {
        Log.e(TAG, "click switch");
        // Does not call the platform. It reports an account switch to _65SDK at once with code 35
        // and message switch, the same pair the logout and switch-account success listeners send.
        _65SDK.getInstance().onSwitchAccount(35, "switch");
    }

    public boolean isChinese(char c) {
        // True for chars from U+4E00 to U+9FA5, the main block of CJK unified ideographs; Latin
        // letters, digits and punctuation give false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * True when at least one char is in that range, so "Lv9龙" gives true and "Hero" false; null
     * and the empty string give false.
     */
    public boolean isChinese(String str) {
        if (str != null) {
            for (char c : str.toCharArray()) {
                if (isChinese(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        // Caches the role and server values first, so pay can use them even if a later step
        // throws.
        mRoleID = extraData.getRoleID();
        mRoleName = extraData.getRoleName();
        mServerName = extraData.getServerName();
        mServerID = extraData.getServerID();
        mRoleLevel = extraData.getRoleLevel();

        try {
            // Names with no CJK character are URL-encoded in UTF-8 before the extra data goes to
            // subRoleMsg; for example, Hero One becomes Hero+One. Names with any such character
            // are passed unchanged. A null name makes encode throw, and the catch below then skips
            // every platform report.
            if (!isChinese(mRoleName)) {
                extraData.setRoleName(URLEncoder.encode(extraData.getRoleName(), "UTF-8"));
            }
            if (!isChinese(mServerName)) {
                extraData.setServerName(URLEncoder.encode(extraData.getServerName(), "UTF-8"));
            }

            subRoleMsg(extraData);

            Log.e(TAG, "serverName=" + extraData.getServerName());
            Log.e(TAG, "RoleName=" + extraData.getRoleName());

            // RoleInfo gets the plain names: only the names encoded above are decoded.
            RoleInfo gameRoleInfo = new RoleInfo();
            gameRoleInfo.setServerID(extraData.getServerID());  //区服id
            gameRoleInfo.setServerName(isChinese(mServerName) ? mServerName : URLDecoder.decode(extraData.getServerName(), "UTF-8"));    //区服名
            gameRoleInfo.setRoleID(extraData.getRoleID());        //角色id
            gameRoleInfo.setRoleName(isChinese(mRoleName) ? mRoleName : URLDecoder.decode(extraData.getRoleName(), "UTF-8"));      //角色名

            Log.e(TAG, "serverName===" + extraData.getServerName());
            Log.e(TAG, "RoleName===" + extraData.getRoleName());

            gameRoleInfo.setRoleLevel(extraData.getRoleLevel());        //角色等级
            // Gender, vip, money and the profession, power, party and friend fields have no source
            // in UserExtraData here, so fixed zero or empty values are sent.
            gameRoleInfo.setRoleGender(0);      //性别
            gameRoleInfo.setVip("0");        //vip等级
            gameRoleInfo.setMoneyNum(0);        //用户游戏内绑定的代币数量
            gameRoleInfo.setProfessionID("");   //角色职业id
            gameRoleInfo.setProfessionName("");//角色职业名
            gameRoleInfo.setPower("");        //角色战斗力
            gameRoleInfo.setPartyID("");   //帮派id
            gameRoleInfo.setPartyName("");        //帮派名称
            gameRoleInfo.setPartyRoleId("");        //帮派角色id
            gameRoleInfo.setPartyRoleName(""); //帮派角色名
            gameRoleInfo.setPartyMasterID("");   //帮主id
            gameRoleInfo.setPartyMasterName("");   //帮主名称
            gameRoleInfo.setFriendList("");   //好友信息

            // Data type 2 sends a role creation stamped with the current time in seconds, and 3
            // sends an enter-game. 4 and any other value send a level-up stamped with the current
            // time in seconds.
            switch (extraData.getDataType()) {
                case 2:
                    //创建角色
                    gameRoleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000);//角色创建时间
                    Log.e(TAG, "TYPE_CREATE_ROLE");
                    RhPlatform.getInstance().createNewRole(mActivity, gameRoleInfo);
                    break;
                case 3:
                    //玩家进入游戏时调用
                    RhPlatform.getInstance().enterGame(mActivity, gameRoleInfo);
                    Log.e(TAG, "TYPE_ENTER_GAME");
                    break;
                case 4:
                    //标记升级
                    gameRoleInfo.setRoleLevelUpTime(System.currentTimeMillis() / 1000);//角色等级升级时调用
                    Log.e(TAG, "TYPE_LEVEL_UP");
                    RhPlatform.getInstance().roleLevelUp(mActivity, gameRoleInfo);
                    break;
                default:
                    //标记升级
                    gameRoleInfo.setRoleLevelUpTime(System.currentTimeMillis() / 1000);//角色等级升级时调用
                    Log.e(TAG, "TYPE_LEVEL_UP default");
                    RhPlatform.getInstance().roleLevelUp(mActivity, gameRoleInfo);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: float window and anti-addiction requests do nothing in this adapter.
     */
    @Override
    public void showSdkFloatWindow() {

    }

    @Override
    public void hideSdkFloatWindow() {

    }

    @Override
    public void onAntiAddiction() {

    }

    @Override
    protected void parseSDKParams(SDKParams sdkParams) {
        // Each key is read only when present, so a missing key leaves the earlier value, which
        // starts as null.
        if (sdkParams.contains("AppKey")) {
            appKey = sdkParams.getString("AppKey");
        }
        if (sdkParams.contains("AppID")) {
            appID = sdkParams.getString("AppID");
        }
        if (sdkParams.contains("activeUrl")) {
            hostUrl = sdkParams.getString("activeUrl");
            hostUrl = hostUrl.substring(0, hostUrl.lastIndexOf("/") + 1);
        }
    }

    @Override
    protected void initSDK(Activity activity) {
        // Stored first, so the callbacks registered below and later calls such as exit have an
        // activity.
        this.mActivity = activity;
        try {
            // Init success and failure become _65SDK init results 1 and 2; the platform's failure
            // reason is only logged.
            RhPlatform.getInstance().setInitListener(new RhInitListener() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "初始化成功initSDK");
                    _65SDK.getInstance().onInitResult(1, "init success");
                }

                @Override
                public void onFailed(String reason) {
                    Log.e(TAG, "初始化失败=" + reason);
                    _65SDK.getInstance().onInitResult(2, "init failed");
                }
            });

            // A platform logout is reported to the game as both a logout and an account switch:
            // success sends codes 8 and 35, failure 9 and 36.
            RhPlatform.getInstance().setLogoutListener(new RhLogoutListener() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "init setLogoutListener.onSuccess");
                    _65SDK.getInstance().onLogoutResult(8, "switch");
                    _65SDK.getInstance().onSwitchAccount(35, "switch");
                }

                @Override
                public void onFailed(String reason) {
                    Log.e(TAG, "init setLogoutListener.onFailed");
                    _65SDK.getInstance().onLogoutResult(9, "switch");
                    _65SDK.getInstance().onSwitchAccount(36, "switch");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // On login success, the token, the platform uid and the user name are wrapped in JSON and
        // sent to loginUrl. This listener reports no success to _65SDK itself; only failure (5)
        // and cancel (71) are reported directly.
        RhPlatform.getInstance().setLoginListener(new RhLoginListener() {
            @Override
            public void onSuccess(RhToken token) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", token.getToken());
                    jsonObject.put("userId", token.getRhSdkUid());
                    jsonObject.put("userName", token.getUsername());
                    ReqTask reqTask = new ReqTask(new AsynTaskDelegateBase(), ParamsUtil.loginMap(jsonObject.toString()), loginUrl);
                    reqTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String reason) {
                Log.e(TAG, "login error=" + reason);
                _65SDK.getInstance().onLoginResult(5, "mi sdk login failed!");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "login cancel=");
                _65SDK.getInstance().onLoginResult(71, "mi sdk login canceled!");
            }
        });

        // Switch-account success and failure send the same code pairs as the logout listener;
        // cancel only logs.
        RhPlatform.getInstance().setSwitchAccountListener(new RhSwitchAccountListener() {
            @Override
            public void onSuccess(RhToken token) {
                Log.e(TAG, "init setSwitchAccountListener.onSuccess");
                _65SDK.getInstance().onLogoutResult(8, "switch");
                _65SDK.getInstance().onSwitchAccount(35, "switch");
            }

            @Override
            public void onFailed(String reason) {
                Log.e(TAG, "init setSwitchAccountListener.onFailed" + reason);
                _65SDK.getInstance().onLogoutResult(9, "switch");
                _65SDK.getInstance().onSwitchAccount(36, "switch");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "init setSwitchAccountListener.cancel");
            }
        });

        // Pay success, failure and cancel map to _65SDK pay results 10, 11 and 33.
        RhPlatform.getInstance().setPayListener(new RhPayListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "PAY onSuccess=");
                _65SDK.getInstance().onPayResult(10, "mi sdk pay success!");
            }

            @Override
            public void onFailed(String reason) {
                Log.e(TAG, "PAY ERROR=" + reason);
                _65SDK.getInstance().onPayResult(11, "mi sdk pay failed!");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "PAY CANCEL=");
                _65SDK.getInstance().onPayResult(33, "mi sdk pay canceled!");
            }
        });

        // After a platform exit, finishes the stored activity and exits the VM. Failure does
        // nothing, so the game keeps running.
        RhPlatform.getInstance().setExitListener(new RhExitListener() {
            @Override
            public void onSuccess() {
                //需要游戏在此方法中调用关闭游戏逻辑
                mActivity.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String reason) {
            }
        });

        // Forwards each activity lifecycle event from _65SDK to the matching platform call, except
        // back press, which is not forwarded.
        _65SDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
                RhPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void onResume(Activity activity) {
                RhPlatform.getInstance().onResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                RhPlatform.getInstance().onPause(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                RhPlatform.getInstance().onDestroy(activity);
            }

            @Override
            public void onCreate(final Bundle bundle, Activity activity) {
                RhPlatform.getInstance().onCreate(activity);
            }

            @Override
            public void onStart(Activity activity) {
                RhPlatform.getInstance().onStart(activity);
            }

            @Override
            public void onStop(Activity activity) {
                RhPlatform.getInstance().onStop(activity);
            }

            @Override
            public void onRestart(Activity activity) {
                RhPlatform.getInstance().onRestart(activity);
            }

            @Override
            public void onBackPressed(Activity activity) {
                // 用户需要根据自己游戏来扩展
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig, Activity activity) {
                RhPlatform.getInstance().onConfigurationChanged(activity, newConfig);
            }

            @Override
            public void onNewIntent(Intent newIntent, Activity activity) {
                RhPlatform.getInstance().onNewIntent(activity, newIntent);
            }
        });
        // All listeners are registered before init, so init results reach them. The activity
        // passed in has its create event forwarded here before init starts.
        RhPlatform.getInstance().onCreate(activity);
        RhPlatform.getInstance().init(activity);
    }

    /**
     * Returns the uid held by _65SDK, not a platform uid.
     */
    public String get65Uid() {
        return _65SDK.getInstance().getUid();
    }
}
