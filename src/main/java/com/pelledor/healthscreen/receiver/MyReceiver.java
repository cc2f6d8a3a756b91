/*
 * Receives JPush broadcasts, logs their extras and branches on the intent action. A custom message
 * is parsed as a JSON status bean; its code, together with profile and device-binding flags from
 * preferences, picks which dialog to show and what its button does, and a notification is posted
 * afterwards. A notification tap opens StartUpActivity with the push extras. Message fields are
 * copied into instance fields before the switch, and the dialog button handlers read mFid from the
 * field when clicked. Any exception during handling is caught and logged in onReceive.
 */
package com.pelledor.healthscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.GsonUtils;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.ReceiverBean;
import com.pelledor.healthscreen.login.ScanCodeActivity;
import com.pelledor.healthscreen.login.StartUpActivity;
import com.pelledor.healthscreen.utils.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Refreshed from preferences and from the parsed bean on each custom message; they hold
     * nothing meaningful before processCustomMessage runs.
     */
    boolean isProfile,isBindDevice;
    private String mMsg,mFid_Old,mFid;
    private int mCode;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception here is only logged, so a malformed push is dropped without a dialog.
        // This covers a null bundle, unparsable content or missing data.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action before dispatch, so a null extras Bundle throws
            // here and the whole broadcast is dropped by the catch.
            L.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                // The dialog logic runs first; if it throws, for example on content that is not
                // the expected JSON, the custom notification below is never posted.
                processCustomMessage(context, bundle);
                //设置通知栏自定义通知
                Utils.CustomNotification(bundle.getString("cn.jpush.android.TITLE"),bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the id extra is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent mIntent = new Intent(context, StartUpActivity.class);
                // The incoming extras are reused with an added Type of message, so StartUpActivity
                // gets every push extra plus that marker.
                bundle.putString("Type","message");
                mIntent.putExtras(bundle);
                // NEW_TASK is required because a receiver context is not an Activity; CLEAR_TOP
                // drops activities above an existing StartUpActivity in the task.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            } else {
                L.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            L.e(TAG, "[MyReceiver] push dropped: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key: the notification id is read as an int, the connection flag as a
        // boolean, and the extra JSON is expanded so each of its keys gets its own line; for
        // example an extra of {"a":"1"} yields "key:cn.jpush.android.EXTRA, value: [a - 1]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line and only logs that there is none.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Malformed JSON makes the constructor throw before any line is added, so the
                    // extra key contributes nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get covers any other value type through its string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // The title, not the message body, is what is passed to each dialog as its second text
        // argument.
        String message = bundle.getString("cn.jpush.android.TITLE");
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");
        isProfile = SpfUtils.getSpfSaveBoolean(Constants.isProfile);
        isBindDevice = SpfUtils.getSpfSaveBoolean(Constants.isBindDevice);
        mFid_Old = SpfUtils.getSpfSaveStr(Constants.fid);
        // The message body must be JSON matching ReceiverBean; its code drives the switch and its
        // data supplies the family id.
        ReceiverBean bean = GsonUtils.fromJson(content,ReceiverBean.class);

        mCode = bean.getCode();
        mMsg = bean.getMsg();
        mFid =  bean.getData().getFid();
        // Only three codes branch on state. 50020 leads to MainActivity only when both isProfile
        // and isBindDevice are true. 50021 and 50022 with isProfile set send an empty fid to
        // ScanCodeActivity with the task cleared, and a non-empty fid to
        // BaseActivity.switchFamily. Every other combination, including 50032 to 50037 and
        // unlisted codes, shows a dialog whose button only dismisses it.
        switch (mCode) {
            case 50020:
                if (isProfile) {
                    if (isBindDevice) {
                        BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(context, MainActivity.class);
                            // NEW_TASK is needed since the start comes from a receiver context,
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        });
                    }else {

                        BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                            dialog.dismiss();
                        });
                    }
                }else {
                    BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                        dialog.dismiss();
                    });
                }
                break;
            case 50021:
                if (isProfile) {
                    // Example: code 50021 with isProfile true and data.fid "" takes this branch;
                    // with fid "f1" the button calls switchFamily("f1") instead.
                    if (mFid.equals("")) {
                        BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                             dialog.dismiss();
                             context.startActivity(new Intent(context, ScanCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                             // After rescanning, isBindDevice is removed here, whereas 50022
                             // stores false for it; isProfile is set true in both.
                             SpfUtils.remove(Constants.isBindDevice);
                             SpfUtils.saveBooleanToSpf(Constants.isProfile,true);
                        });
                    }else {
                        BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                            BaseActivity.switchFamily(mFid);
                            dialog.dismiss();
                        });
                    }
                }else {
                    BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                        dialog.dismiss();
                    });
                }
                break;
            case 50022:
                if (isProfile) {
                    if (mFid.equals("")) {
                        BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                            dialog.dismiss();
                            context.startActivity(new Intent(context, ScanCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            SpfUtils.saveBooleanToSpf(Constants.isProfile,true);
                            SpfUtils.saveBooleanToSpf(Constants.isBindDevice,false);
                        });
                    }else {
                        BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                            dialog.dismiss();
                            BaseActivity.switchFamily(mFid);
                        });
                    }
                }else {
                    BaseActivity.GetDialog(context, mMsg, message, (dialog,which) -> {
                        dialog.dismiss();
                    });
                }
                break;

            case 50032:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case 50034:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case 50035:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case 50036:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case 50037:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;

            default:
                BaseActivity.GetDialog(context, mMsg, message, (dialog, which) -> {
                    dialog.dismiss();
                });
                break;

        }
    }

}
