/*
 * Binds reminder entries (LifeGetEventBean.ListBean) to item_life_remind rows, each with a time, a
 * description, a repeat label and an icon for its event type. The repeat label comes from the
 * joined repeatContent digits: fixed wording for every day, workdays and weekends, "今天" or the raw
 * date for one-off events, and a slash-separated weekday list otherwise. Deletion goes through
 * OnDeleteClickLister, which receives the row position stored in the delete view's tag.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.LifeGetEventBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LifeRemindAdapter extends BaseQuickAdapter<LifeGetEventBean.ListBean, BaseViewHolder> {
    /**
     * The listener is read at click time rather than bind time, so one set after rows are bound
     * still receives the clicks.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public LifeRemindAdapter(@Nullable List<LifeGetEventBean.ListBean> data) {
        super(R.layout.item_life_remind, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LifeGetEventBean.ListBean item) {
        // today is rebuilt on every bind as yyyy-MM-dd with a zero-padded month and day, so month
        // 3 becomes "03". This matches the date format compared below. Calendar.MONTH is
        // zero-based, hence the +1.
        Calendar cal = Calendar.getInstance();// 获取日历的一个实例
        int intYear = cal.get(Calendar.YEAR);
        int intMonth = cal.get(Calendar.MONTH) + 1;
        int intDay = cal.get(Calendar.DATE);

        String month = intMonth <= 9 ? "0" + intMonth : String.valueOf(intMonth);
        String day = intDay <= 9 ? "0" + intDay : String.valueOf(intDay);
        String today = intYear + "-" + month + "-" + day;

        // substring(0, 5) keeps the first five characters, so "08:30:00" shows as "08:30"; the
        // time string must therefore be at least five characters long.
        helper.setText(R.id.tv_time, item.getTime().substring(0, 5))
                .setText(R.id.tv_desc, item.getDesc());
        ImageView mRemindImg = helper.getView(R.id.iv_remind);
        //判断事件是否是每天
        StringBuffer stringBuffer = new StringBuffer();
        List<String> repeatContent = item.getRepeatContent();
        // Digits are joined in list order, so ["1","3","5"] gives "135". Only the exact strings
        // below, in that order, get the fixed labels.
        for (String s : repeatContent) {
            stringBuffer.append(s);
        }
        String repeatDays = stringBuffer.toString();
        switch (repeatDays) {
            //每天
            case "1234567":
                helper.setText(R.id.tv_data, "每天");
                break;
            //工作日
            case "12345":
                helper.setText(R.id.tv_data, "工作日");
                break;
            //周末
            case "67":
                helper.setText(R.id.tv_data, "周末");

                break;
            //今天
            case "":
                if (today.equals(item.getDate())) {
                    helper.setText(R.id.tv_data, "今天");
                } else {
                    helper.setText(R.id.tv_data, item.getDate());
                }
                break;

            default:
                // getDay returns one element, so dayNames is that string in brackets, e.g. "[周一/周三/]".
                // substring(1, length - 2) drops the opening "[" and the closing "/]".
                String dayNames = Arrays.asList(getDay(stringBuffer.toString().split(""))).toString();
                helper.setText(R.id.tv_data, dayNames.substring(1, dayNames.length() - 2));
                break;
        }
        // Event type "3" and any unrecognised type share the remind_other icon.
        switch (item.getEventType()) {
            //服药
            case "0":
                mRemindImg.setImageResource(R.mipmap.remind_medicine);
                break;
            //运动
            case "1":
                mRemindImg.setImageResource(R.mipmap.remind_sport);
                break;
            //饮食
            case "2":
                mRemindImg.setImageResource(R.mipmap.remind_meal);
                break;
            case "3":
                mRemindImg.setImageResource(R.mipmap.remind_other);
                break;
            default:
                mRemindImg.setImageResource(R.mipmap.remind_other);
                break;
        }
        View deleteView = helper.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, but the listener is attached only once per view. A
        // recycled view therefore reports the position of the row it currently shows.
        deleteView.setTag(helper.getLayoutPosition());
        if (!deleteView.hasOnClickListeners()) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * 设置删除事件监听
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    /**
     * 点击事件对应的接口
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }


    //将重复日的数字转换为周几
    private String[] getDay(String... strings) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("1", "周一");
        arrayMap.put("2", "周二");
        arrayMap.put("3", "周三");
        arrayMap.put("4", "周四");
        arrayMap.put("5", "周五");
        arrayMap.put("6", "周六");
        arrayMap.put("7", "周日");
        StringBuilder builder = new StringBuilder();
        for (String key : strings) {
            builder.append(arrayMap.get(key)).append("/");
        }
        return builder.toString().split(";");
    }

}
