/*
 * Shows the week entries from the week string array as a checkable list. On save, it collects the
 * checked entries in list order and returns them under the key "week" through
 * JumpUtils.jumpResult. Back, or a save with nothing checked, just finishes without a result. The
 * view fields and the click wiring for onClick come from MultiActivity_ViewBinding.
 */
package com.pelledor.healthscreen.multi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.rv_repetition)
    RecyclerView mRecyclerView;
    /**
     * Created in initRv; onClick reads its selection state and data list, so initRv must run
     * before any save click.
     */
    private MultiAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_repetition;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {

        StatusBarContentColor.setStatusTextColor(this, true, true);

        // The list is set up before the header texts; neither step depends on the other.
        initRv();
        tv_title.setText("添加提醒");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
        Rl_base_bg.setBackgroundResource(R.color.white);

    }

    @OnClick({R.id.tv_right, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:

                // Keys are list positions in ascending order, and values can be false, so only
                // true entries are taken. For example, checking positions 2 and then 0 yields the
                // items at 0 and 2, in that order.
                SparseBooleanArray selectedPos = mAdapter.getmSelectedPositions();
                List<String> listSelectedBean = new ArrayList<>();
                for (int i = 0; i < selectedPos.size(); i++) {
                    Boolean select = selectedPos.valueAt(i);
                    if (select) {
                        listSelectedBean.add(mAdapter.getmDatas().get(selectedPos.keyAt(i)));
                    }
                }
                // With an empty selection, the screen closes without passing a bundle back.
                if (listSelectedBean.size() == 0) {
                    finish();
                    return;
                }
                Bundle bundle = new Bundle();

                // The caller reads the selected entries under the key "week" as a String array.
                bundle.putStringArray("week", listSelectedBean.toArray(new String[listSelectedBean.size()]));

                JumpUtils.jumpResult(this, bundle);
                break;
            default:
                break;
        }

    }

    private void initRv() {
        // Arrays.asList gives a fixed-size list backed by the resource array, so adding or
        // removing items through the adapter would throw.
        List<String> list = Arrays.asList(getStrArray(R.array.week));

        // Fixed size is declared because the week list never changes after setup.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MultiAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Thin wrapper over Resources.getStringArray; an unknown id throws
     * Resources.NotFoundException.
     */
    public String[] getStrArray(@ArrayRes int resId) {
        return getResources().getStringArray(resId);
    }

}
