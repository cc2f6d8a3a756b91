/*
 * Shows the signed-in user's profile page. The page holds header fields, a horizontal list of
 * family members, and actions that open other screens or leave or dissolve the current family
 * circle. Each resume fetches the user info and the member list. The user-info reply sets mUid and
 * mAdmin and stores the current family id in shared preferences. Those values decide which
 * controls are visible, which confirm dialog the bottom button opens, and what the exit and
 * dissolve requests send. If an exit or dissolve reply names another family, switchFamily makes it
 * current; if it names none, the app restarts at ScanCodeActivity in a fresh task.
 */
package com.pelledor.healthscreen.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.base.BaseFragment;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.AddUserActivity;
import com.pelledor.healthscreen.activity.FeedBackActivity;
import com.pelledor.healthscreen.activity.PersonalActivity;
import com.pelledor.healthscreen.activity.ReplaceAdminActivity;
import com.pelledor.healthscreen.adapter.PersonalAdapter;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.bean.DeleteFamilyBean;
import com.pelledor.healthscreen.bean.ExitFamilyBean;
import com.pelledor.healthscreen.bean.UserInfoBean;
import com.pelledor.healthscreen.login.CaptureActivity;
import com.pelledor.healthscreen.login.ScanCodeActivity;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.utils.Utils;
import com.pelledor.healthscreen.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String PERSONAL_FRAGMENT = "personal";
    @BindView(R.id.rl_personal)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.tv_personal_add)
    TextView tv_personal_add;
    @BindView(R.id.iv_fragment_head)
    AppCompatImageView iv_header;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.Ll_replace_admin)
    LinearLayout Ll_replace_admin;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    private PersonalAdapter mAdapter;
    /**
     * Uid from the last successful user-info reply. It stays null until that reply arrives, and
     * GetExitFamily sends it as "uid".
     */
    String mUid;
    /**
     * Admin flag from the last user-info reply: 1 selects the administrator controls and the
     * dissolve dialog, 0 selects the member controls and the exit dialog. It starts at 0, so a
     * click on the bottom button before the first reply opens the exit dialog. Any value other
     * than 0 or 1 makes that button do nothing.
     */
    private int mAdmin;
    /**
     * Returns a new fragment with the given text stored in its arguments under PERSONAL_FRAGMENT.
     */
    public static PersonalFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(PERSONAL_FRAGMENT, text);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void baseInit() {
        StatusBarContentColor.setStatusTextColor(getActivity(), true,true);
        // Sets up the shared title bar: the left label replaces the back arrow, and the right
        // label becomes the blue add-device entry that onClick routes to the scanner.
        tv_left.setText("我的");
        tv_left.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        tv_right.setText(R.string.add_device);
        tv_right.setTextColor(ContextCompat.getColor (BaseApp.getAppContext(), R.color.blue));
        Rl_base_bg.setBackgroundResource(R.color.white);
        // The adapter must exist before onResume runs, because getMailList calls setNewData on it.
        initRecycle();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in baseInit re-reads the profile and members each time the
        // user returns from a screen opened below, for example after adding a member. The two
        // requests are independent and may finish in either order.
        getUserInfo();
        getMailList();
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Stops the list from passing its scrolls up as nested scrolls to the parent layout.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PersonalAdapter(new ArrayList<>());
        // Clicking a member opens AddUserActivity in mode 2 with that member's bean and the
        // current admin flag. The add label instead uses mode 1 and passes no bean.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddRessListBean bean = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listBean",bean);
            bundle.putInt("type",2);
            bundle.putInt("admin", mAdmin);
            JumpUtils.jump(getActivity(),AddUserActivity.class,bundle);
        });
        // Inflated with attachToRoot false so the adapter owns it. It shows while the list is
        // empty, which includes the time before the first reply.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_personal_list_bg,recyclerView,false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }


    @OnClick({R.id.Ll_personal,R.id.Ll_instructions,R.id.Ll_problem,R.id.tv_right,R.id.tv_personal_add,R.id.Ll_replace_admin,R.id.bt_login_bind})
    @Override
    public void onClick(View v) {
        // Each case matches one id from the annotation above; any other id does nothing.
        switch (v.getId()){
            case R.id.Ll_instructions:
                WebViewActivity.startWebActivity(mContext, "http://h5.vendor.example/health_screen/app/help/index.html", "");
                break;
            case R.id.Ll_problem: //问题反馈
                JumpUtils.jump(getActivity(), FeedBackActivity.class,null);
                break;
            case R.id.Ll_personal: //个人资料
                JumpUtils.jump(getActivity(), PersonalActivity.class,null);
                break;
            // The right title label opens the scanner with type_cap 1.
            case R.id.tv_right: //二维码
                Bundle bundle = new Bundle();
                bundle.putInt("type_cap",1);
                JumpUtils.jump(getActivity(), CaptureActivity.class,bundle);
                break;
            case R.id.tv_personal_add:
                bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putInt("admin",mAdmin);
                JumpUtils.jump(getActivity(),AddUserActivity.class,bundle);
                break;
            case R.id.Ll_replace_admin: //更换管理员
                JumpUtils.jump(getActivity(), ReplaceAdminActivity.class,null);
                break;
            case R.id.bt_login_bind: //退出 解散
                // The two branches build the same dialog. They differ only in the message text and
                // in which request the confirm button starts.
                if(mAdmin == 1){  // 管理员
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_user)
                            .setDialogConvertListener(new DialogConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                                    ShapeBuilder.create()
                                            .solid(R.color.white)
                                            .stroke(2,R.color.stroke)
                                            .radius(24)
                                            .setBackBg(holder.getView(R.id.user_layout));
                                    holder.setText(R.id.tv_user_context,R.string.clear_device);
                                    holder.setText(R.id.tv_confirm,R.string.ok);
                                    // Confirm starts the request first and then closes the dialog.
                                    // The request shows its own progress dialog.
                                    holder.setOnClickListener(R.id.tv_confirm, v12 -> {
                                        GetDeleteFamily();
                                        dialog.dismiss(false);
                                    });
                                    holder.setText(R.id.tv_cancel,R.string.cancel);
                                    holder.setOnClickListener(R.id.tv_cancel, v1 -> dialog.dismiss(false));
                                }
                            })
                            .setWidthPercent(80)
                            .show(getFragmentManager());
                }else if(mAdmin == 0){
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_user)
                            .setDialogConvertListener(new DialogConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                                    ShapeBuilder.create()
                                            .solid(R.color.white)
                                            .stroke(2,R.color.stroke)
                                            .radius(24)
                                            .setBackBg(holder.getView(R.id.user_layout));
                                    holder.setText(R.id.tv_user_context,R.string.exit_device);
                                    holder.setText(R.id.tv_confirm,R.string.ok);
                                    holder.setOnClickListener(R.id.tv_confirm, v12 -> {
                                        GetExitFamily();
                                        dialog.dismiss(false);
                                    });
                                    holder.setText(R.id.tv_cancel,R.string.cancel);
                                    holder.setOnClickListener(R.id.tv_cancel, v1 -> dialog.dismiss(false));
                                }
                            })
                            .setWidthPercent(80)
                            .show(getFragmentManager());
                }
                break;
        }
    }

    public void getUserInfo() {
        // Reads the login token from preferences on every call, so a changed token takes effect at
        // the next resume.
        RequestUtils.create(ApiService.class).getUserInfo(SpfUtils.getSpfSaveStr(Constants.LoginToken))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean entity) {
                        // A null reply leaves the previous header values and mAdmin as they were.
                        if (entity != null) {
                            ImgLoadUtils.loadCircleImage(getActivity(), entity.getCoverImg(), iv_header);
                            if (entity.getNickName() != null) {
                                tv_nickname.setText(entity.getNickName());
                            } else {
                                tv_nickname.setText("未设置");
                            }
                            mUid = entity.getUid();
                            mAdmin = entity.getAdmin();
                            // Admins see the admin badge, the replace-admin row and the add-member
                            // label. Everyone else has them hidden. The bottom button's label
                            // changes with the role.
                            if(mAdmin == 1){
                                tv_admin.setVisibility(View.VISIBLE);
                                Ll_replace_admin.setVisibility(View.VISIBLE);
                                tv_personal_add.setVisibility(View.VISIBLE);
                                bt_login_bind.setText("解散家庭圈");
                            }else{
                                tv_admin.setVisibility(View.GONE);
                                Ll_replace_admin.setVisibility(View.GONE);
                                tv_personal_add.setVisibility(View.GONE);
                                bt_login_bind.setText("退出家庭圈");
                            }
                            Utils.HintPhone(entity.getPhone(),tv_phone);
                            // Stores the current family id. GetExitFamily and GetDeleteFamily read
                            // it back, so they act on the family last reported here.
                            SpfUtils.saveStrToSpf(Constants.fid,entity.getCurrentFid());
                        }
                    }

                    @Override
                    protected void updataLayout(int code) {
                    }
                });
    }

    public void getMailList() {
        RequestUtils.create(ApiService.class).getMailList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<List<AddRessListBean>>() {
                    @Override
                    protected void onSuccess(List<AddRessListBean> entity) {
                        // A null reply keeps the current list. An empty list replaces it, and the
                        // empty view then shows.
                        if (entity != null) {
                            mAdapter.setNewData(entity);
                        }
                    }
                });
    }

    /**
     * Leaves the family with the stored fid, sending fid and mUid. The progress dialog is passed
     * to the callback so it shows while the request runs.
     */
    public void GetExitFamily() {
        IProgressDialog commonProgressDialog = new NetDialog()
                .init(this)
                .setDialogMsg(R.string.data_loading);
        String fid = SpfUtils.getSpfSaveStr(Constants.fid);
        ArrayMap<String,Object> arrayMap = new ArrayMap<>();
        arrayMap.put("fid",fid);
        arrayMap.put("uid",mUid);
        RequestUtils.create(ApiService.class).exitFamily(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<ExitFamilyBean>(commonProgressDialog) {
                    @Override
                    protected void onSuccess(ExitFamilyBean familyBean) {
                        // An empty fid in the reply means the user belongs to no family any more,
                        // so the app goes back to the scan screen. Otherwise the reply's fid is
                        // the next family, and switchFamily makes it current.
                        if (TextUtils.isEmpty(familyBean.getFid())) {
                            T.showShort("退出家庭圈成功");
                            Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so Back cannot return to MainActivity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Clears the bind flag and the stored name and sets isProfile. Unlike
                            // the dissolve path, this path keeps the stored fid.
                            SpfUtils.remove(Constants.isBindDevice);
                            SpfUtils.remove(Constants.name);
                            SpfUtils.saveBooleanToSpf(Constants.isProfile,true);
                        } else {
                            switchFamily(familyBean.getFid());
                        }
                    }
                });
    }

    /**
     * Dissolves the family with the stored fid. The id goes under the key "fids", and no uid is
     * sent.
     */
    public void GetDeleteFamily() {
        IProgressDialog commonProgressDialog = new NetDialog()
                .init(this)
                .setDialogMsg(R.string.data_loading);
        String fid = SpfUtils.getSpfSaveStr(Constants.fid);
        ArrayMap<String,Object> arrayMap = new ArrayMap<>();
        arrayMap.put("fids",fid);
        RequestUtils.create(ApiService.class).deleteFamily(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<DeleteFamilyBean>(commonProgressDialog) {
                    @Override
                    protected void onSuccess(DeleteFamilyBean deleteFamilyBean) {
                        // Same rule as in GetExitFamily: an empty fid leads to the scan screen,
                        // and any other fid is switched to.
                        if (TextUtils.isEmpty(deleteFamilyBean.getFid())) {
                            T.showShort("解散家庭圈成功");
                            Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            SpfUtils.remove(Constants.isBindDevice);
                            SpfUtils.remove(Constants.name);
                            // Besides the keys cleared on exit, this path also drops the stored
                            // family id.
                            SpfUtils.remove(Constants.fid);
                            SpfUtils.saveBooleanToSpf(Constants.isProfile,true);
                        } else {
                            switchFamily(deleteFamilyBean.getFid());
                        }

                    }
                });
    }

    /**
     * Makes the given family current on the server. On success it drops the stored name and opens
     * MainActivity without task flags. The stored fid is not written here; the next getUserInfo
     * stores the new currentFid.
     */
    public void switchFamily(String id) {
        IProgressDialog commonProgressDialog = new NetDialog()
                .init(this)
                .setDialogMsg(R.string.data_loading);
        ArrayMap<String,Object> arrayMap = new ArrayMap<>();
        arrayMap.put("fid",id);
        RequestUtils.create(ApiService.class).switchFamily(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(commonProgressDialog) {
                    @Override
                    protected void onSuccess(Object data) {
                        T.showShort("切换下一个家庭成功");
                        SpfUtils.remove(Constants.name);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }

                    @Override
                    protected void updataLayout(int code) {
                        super.updataLayout(code);
                    }
                });
    }

}
