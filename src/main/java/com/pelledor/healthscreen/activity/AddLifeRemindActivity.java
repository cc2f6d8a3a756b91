/*
 * Form screen for adding or editing a life reminder. initData reads type from the intent; for type
 * 2 it fills the form from the passed listBean, and otherwise the form starts empty. Each row
 * opens a chooser: a bottom wheel dialog for the type, a time picker for hours and minutes,
 * MultiActivity for the repeat days and PublicFillActivity for the remark. Their results flow back
 * into mEventType, tv_time, mWeek and tv_remark. The save button checks that the type and time are
 * set, then saveEvent posts the fields to the add or update endpoint, and the screen closes on
 * success.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.LifeGetEventBean;
import com.pelledor.healthscreen.multi.MultiActivity;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 添加（type 1）或编辑（type 2，listBean）生活提醒：类型、时间、重复日（MultiActivity）、备注（PublicFillActivity type 3）。
 */
public class AddLifeRemindActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * Request codes on the caller's side; JumpUtils hands each one back to its own callback, and
     * each callback checks for its own code.
     */
    private static final int REQUEST_WEEK = 1;
    private static final int REQUEST_REMARK = 2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Read from the "type" extra, defaulting to 1; only 2 means edit, and every other value takes
     * the add path in saveEvent.
     */
    private int type;
    /**
     * Set only in edit mode and null otherwise; saveEvent relies on that when it chooses the date
     * to send.
     */
    private LifeGetEventBean.ListBean mListBean;
    /**
     * Index into BaseActivity.REMIND, -1 until chosen.
     */
    private int mEventType = -1;
    /**
     * Repeat days "1".."7" (周一..周日), sorted as LifeRemindAdapter reads them; empty for one date.
     */
    private List<String> mWeek = new ArrayList<>();
    /**
     * Built once in initData and reused, so every tap on the time row shows the same picker.
     */
    private TimePickerView pvTime;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_add_life_remind;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Rl_base_bg.setBackgroundResource(R.color.white);
        // Turns the header's right text view into a visible blue Save action.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.save);
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            tv_title.setText("编辑提醒");
            mListBean = (LifeGetEventBean.ListBean) getIntent().getSerializableExtra("listBean");
            // eventType arrives as a string index into REMIND, so "2" selects REMIND[2]; it must
            // parse as an int within the array's bounds.
            mEventType = Integer.parseInt(mListBean.getEventType());
            tv_type.setText(REMIND[mEventType]);
            // Keeps the first five characters, so a server time such as 08:30:00 shows as 08:30,
            // the HH:mm form that saveEvent sends back.
            tv_time.setText(mListBean.getTime().substring(0, 5));
            if (mListBean.getRepeatContent() != null) {
                mWeek.addAll(mListBean.getRepeatContent());
            }
            tv_remark.setText(mListBean.getDesc());
        } else {
            tv_title.setText("添加提醒");
        }
        // Called in both modes, so the repeat row shows the loaded days or stays empty.
        showWeek();
        // The chosen time is written as 24-hour HH:mm straight into tv_time, which saveEvent later
        // sends as eventTime.
        pvTime = new TimePickerBuilder(this, (date, v) -> tv_time.setText(new SimpleDateFormat("HH:mm").format(date)))
                .setType(new boolean[]{false, false, false, true, true, false})//只显示时分
                .isDialog(true)
                .build();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.Ll_type, R.id.Ll_time, R.id.Ll_repeat, R.id.Ll_remark})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Type and time are the only required fields; the repeat days and the remark may
                // be left empty.
                if (mEventType < 0 || TextUtils.isEmpty(tv_time.getText())) {
                    T.showShort("你有未填完的内容");
                    return;
                }
                saveEvent();
                break;
            case R.id.Ll_type:
                SetSelectType();
                break;
            case R.id.Ll_time:
                pvTime.show();
                break;
            case R.id.Ll_repeat:
                JumpUtils.jump(this, MultiActivity.class, null, REQUEST_WEEK, (requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_WEEK) {
                        // MultiActivity returns day names; each name's index in R.array.week plus
                        // one gives the day number, so the third name becomes "3".
                        List<String> names = Arrays.asList(getResources().getStringArray(R.array.week));
                        // Clearing first makes the new result replace the old selection instead of
                        // adding to it.
                        mWeek.clear();
                        for (String name : data.getStringArrayExtra("week")) {
                            mWeek.add(String.valueOf(names.indexOf(name) + 1));
                        }
                        // Sorting as strings matches numeric order here, because every day is a
                        // single digit from 1 to 7.
                        Collections.sort(mWeek);
                        showWeek();
                    }
                });
                break;
            case R.id.Ll_remark:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                // The current remark is passed in so it can be edited in place; the edited text
                // comes back in the "trim" extra.
                bundle.putString("remark", tv_remark.getText().toString());
                JumpUtils.jump(this, PublicFillActivity.class, bundle, REQUEST_REMARK, (requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REMARK) {
                        tv_remark.setText(data.getStringExtra("trim"));
                    }
                });
                break;
        }
    }

    /**
     * Shows the repeat days by their names from R.array.week; none leaves the hint.
     */
    private void showWeek() {
        String[] names = getResources().getStringArray(R.array.week);
        StringBuilder builder = new StringBuilder();
        for (String day : mWeek) {
            // Day "1" maps to names[0], so days 1 and 3 show as the first and third names joined
            // by a slash.
            builder.append(builder.length() > 0 ? "/" : "").append(names[Integer.parseInt(day) - 1]);
        }
        tv_repeat.setText(builder);
    }

    /**
     * Shows a bottom sheet with a wheel of REMIND names; OK stores the chosen index in mEventType
     * and shows its name, while Cancel closes it without changes.
     */
    public void SetSelectType() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView wheelView = holder.getView(R.id.wv_dialog_add_user);
                        wheelView.setOffset(2);
                        wheelView.setItems(Arrays.asList(REMIND));
                        // Before any choice mEventType is -1, so the wheel starts on the first
                        // entry.
                        wheelView.setSeletion(Math.max(mEventType, 0));
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText("提醒类型");
                        holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                        holder.getView(R.id.tv_ok).setOnClickListener(v -> {
                            // The index is found by matching the selected text back to REMIND,
                            // which keeps mEventType an index into that array.
                            mEventType = Arrays.asList(REMIND).indexOf(wheelView.getSeletedItem());
                            tv_type.setText(REMIND[mEventType]);
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeightPixels(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnim(android.R.style.Animation_Dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    private void saveEvent() {
        // Fields: eventType (0-3), eventTime (HH:mm), week ("1,3"), remark, date (yyyy-MM-dd, no repeat days only), eId (edit).
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("eventType", mEventType);
        map.put("eventTime", tv_time.getText().toString());
        // With no repeat days this is "", and the date field added below is sent with it.
        map.put("week", TextUtils.join(",", mWeek));
        map.put("remark", tv_remark.getText().toString());
        if (mWeek.isEmpty()) {
            // When editing, a stored date is kept; otherwise today's date is used, so a new
            // one-off reminder falls on the day it is saved.
            boolean keepDate = mListBean != null && !TextUtils.isEmpty(mListBean.getDate());
            map.put("date", keepDate ? mListBean.getDate() : new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // Editing adds the reminder id and calls the update endpoint; both paths send the same
        // fields and share SaveCallBack.
        if (type == 2) {
            map.put("eId", mListBean.getEId());
            RequestUtils.create(ApiService.class).GetUpdateEvent(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new SaveCallBack<>(dialog));
        } else {
            RequestUtils.create(ApiService.class).GetAddEvent(map)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new SaveCallBack<>(dialog));
        }
    }

    /**
     * Closes the screen once the server has saved the reminder; LifeRemindActivity reloads on resume.
     */
    private class SaveCallBack<D> extends NetCallBack<D> {
        SaveCallBack(IProgressDialog dialog) {
            super(dialog);
        }

        @Override
        protected void onSuccess(D data) {
            T.showShort("保存成功");
            AddLifeRemindActivity.this.finish();
        }
    }
}
