/*
 * Base screen that registers itself with the app-wide activity stack, scales its layout to a 375dp
 * design width through AndroidAutoSize, and closes with a fade and a hidden keyboard. Subclasses
 * must call initData before addActivity or removeActivity, because both use the application
 * reference that initData sets. Static helpers post a family switch to the server and show a
 * system-level alert dialog. showChannel1Notification posts an ongoing notification on Android O
 * and later.
 */
package com.pelledor.healthscreen.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.WindowManager;

import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.KeyBoardUtils;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.receiver.MyReceiver;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseActivity extends AppCompatActivity implements CustomAdapt, IBaseActivity {
    /**
     * Option labels for pickers: camera or album, and male or female.
     */
    public static final String[] PIC = new String[]{"相机", "相册"};
    public static final String[] SEX = new String[]{"男", "女"};

    /**
     * Reminder kinds: take medicine, exercise, eat, and other.
     */
    public static final String[] REMIND = new String[]{"吃药", "运动", "吃饭", "其他"};
    private BaseApp application;
    /**
     * Set to this activity by initData and passed to the application's activity stack.
     */
    private BaseActivity oContext;
    protected Context mContext;
    private MyReceiver mMyReceiver;
    private Notification mNotification;


    private NotificationCompat.Builder builder;
    private Notification.Builder mBuilder;

    @Override
    public int setView() {
        return 0;
    }

    /**
     * Looks up the application once, then adds this activity to its stack. mContext is the
     * application context rather than the activity, so it cannot stand in where an activity window
     * is needed, such as a normal dialog.
     */
    public void initData(Activity activity, Bundle savedInstanceState) {
        if (application == null) {
            application = (BaseApp) getApplication();
        }
        oContext = this;
        //添加Activity到堆栈
        addActivity();
        mContext = BaseApp.getApplication();
    }


    /**
     * 添加Activity到堆栈
     */
    public void addActivity() {
        // Throws NullPointerException if initData has not run, since application is only set
        // there.
        application.addActivity(oContext);
    }

    /**
     * 删除堆栈中的Activity
     */
    public void removeActivity() {
        application.removeActivity(oContext);
    }

    /**
     * 结束所有Activity
     */
    public void removeALLActivity() {
        application.removeALLActivity();
    }

    /**
     * Posts the family id under the fid key. The response passes through RxHelper.handleResult
     * before NetCallBack shows a short success toast. Nothing is returned and no local state
     * changes.
     */
    public static void switchFamily(String familyId) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("fid", familyId);

        RequestUtils.create(ApiService.class).switchFamily(paramsMap).compose(RxHelper.handleResult()).subscribe(new NetCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                T.showShort("切换家庭成功");
            }

            @Override
            protected void updataLayout(int type) {
                super.updataLayout(type);
            }
        });
    }


    /**
     * Shows a toast of msg followed by uuid, then a non-cancelable dialog titled with uuid whose
     * only button runs onClickListener. Because the window type is a system one, the context need
     * not be an activity, though the app then needs the overlay permission.
     */
    public static void GetDialog(Context context, String msg, String uuid, DialogInterface.OnClickListener onClickListener) {
        T.showShort(msg + uuid);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(uuid)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, onClickListener)
                .setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // From Android O onward apps must use TYPE_APPLICATION_OVERLAY, since TYPE_SYSTEM_ALERT is
        // no longer allowed for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With width as the base and a 375dp design size, AndroidAutoSize rescales density so the
     * screen is 375dp wide; a 1080px-wide screen gets a density of 1080 / 375 = 2.88.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        //收起键盘
        KeyBoardUtils.closeKeyBoard(this);
    }

    /***
     * 创建通知通道，以及传递内容
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showChannel1Notification() {
        //获取系统的通知管理,用来管理通知栏
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //创建通知通道，并且初始化通知渠道的属性
        /***
         * 通知渠道：每一个渠道都有唯一的id
         * 用户可以按照渠道对通知分组，对通知进行拦截、静默、自定义铃声等操作
         *
         * 重要性：重要性级别                        渲染外观(官方)
         * IMPORTANCE_HIGH                           弹出浮窗，发出声音
         * IMPORTANCE_DEFAULT                        发出声音
         * IMPORTANCE_LOW                            仅在通知栏中显示
         * IMPORTANCE_MIN                            仅通知栏显示，不显示图标
         */
        NotificationChannel channel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);//设置是否允许通知点亮呼吸灯
        channel.setLightColor(Color.GREEN);//设置点亮呼吸灯的颜色
        channel.setShowBadge(true);//设置是否显示角标
        manager.createNotificationChannel(channel);//把渠道添加到通知管理中，才能够显示


        /**
         * 创建通知
         */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setSmallIcon(R.mipmap.ic_launcher)//小图标
                .setContentText("正在下载新版本，请稍后...")//通知内容
                .setAutoCancel(true);//点击通知自动取消
        mNotification = builder.build(); //获取到构建的通知


        //获取到pi，因为pi需要system对他进行托管并且管理，所以需要一个定义
        PendingIntent pi = PendingIntent.getActivity(this, R.string.app_name, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent uses R.string.app_name as its request code; FLAG_UPDATE_CURRENT makes
        // a later request with the same code update the existing one's extras instead of creating
        // another.
        mNotification.contentIntent = pi;
        //指定flags(标记)
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;//不能被点掉，点掉它也存在，只能是程序结束之后才消失
        // Posted after the intent and flags are set, since the system keeps a copy of what is posted.
        // Posting again with id 0x1234 replaces this notification instead of adding a second one.
        manager.notify(0x1234, mNotification);

    }
}
