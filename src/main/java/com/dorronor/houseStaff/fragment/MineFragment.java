/*
 * Shows the staff account page: it fills labels from the account endpoint, keeps a work-status
 * switch in step with the server and a background order service, and opens other screens when rows
 * are tapped. initData sets up the refresh header and location permission, then loads data;
 * onResume and each pull-down repeat the account and app-info requests. Most requests report back
 * through the fragment's own onSuccess, onBeforeAnimate and onErrorAnimate, which branch on the
 * request path, while requestData uses its own callback. The work status is mirrored in Hawk under
 * "IsWork" so a failed request can restore the switch. serviceIntent decides whether the service
 * is started or stopped.
 */
package com.dorronor.houseStaff.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.AddPhotoActivity;
import com.dorronor.houseStaff.activity.PrintSettingActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.bleutils.ValueStoreUtil;
import com.dorronor.houseStaff.model.ProtocolResponse;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.dorronor.houseStaff.widget.RatingBar;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements OnRequestSuccessCallback {
    // Views are bound by MineFragment$$ViewBinder
    TextView mTvSetting;
    TextView tvConnectStatus;
    ImageView mIvUserHead;
    TextView mTvUserName;
    ImageView mIvcertification;
    RatingBar mRb;
    TextView mTvStaffType;
    TextView mTvAddres;
    TextView mTvStaffCount;
    TextView mTvGoodEvaluateCount;
    TextView mTvComplaintCount;

    ImageView remind;
    LinearLayout mLayoutAccount;
    LinearLayout mLayoutStatistics;
    LinearLayout mLayoutEvaluateManagement;
    LinearLayout mlayoutOpinion;
    LinearLayout mLayoutStaff;
    SpringView mSpringView;
    TextView mTvStaffPhone;
    /**
     * Replaced by every account reply, even one whose error code is not "0"; the customer-service
     * dialog reads the phone number from it.
     */
    private ResponseUserInfo userInfo;
    LinearLayout mlayoutPerson;
    TextView mTvcompany_title;
    View llProtocol;
    View llPrivacyPolicy;
    private Intent serviceIntent;

    @Override
    protected View initView() {
        // Inflated with no parent, so the root's layout_* attributes are not applied;
        // ButterKnife.bind then fills the view fields that every later method assumes are set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The SpringView gets its direction, listener and header before callFresh starts a refresh
        // on it.
        initOtherView();
        initSpringView();
        mSpringView.callFresh();
        // The printer label is read once here, not on resume, so it reflects the stored value at
        // creation time.
        printerStatus();
        requestData();
    }

    /**
     * Fetches app info and stores the protocol and privacy-policy URLs as tags on their rows,
     * which onViewClicked opens; until this succeeds with error "0", the tags stay unset and
     * tapping those rows does nothing. Any parsing failure, including a missing data block, is
     * caught and only printed.
     */
    public void requestData() {
        HttpUtils.postUrl(getContext(), "client/app/info", "", new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String result) {
                Gson gson = new Gson();
                try {
                    ProtocolResponse response = gson.fromJson(result, ProtocolResponse.class);
                    if ("0".equals(response.error)) {
                        llProtocol.setTag(response.data.staff_house_url.privacy_protocol);
                        llPrivacyPolicy.setTag(response.data.staff_house_url.privacy_policy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * Sends the same path as requestData but through the fragment's callback; onSuccess has no
     * branch for this path, so the reply only dismisses the progress dialog.
     */
    private void RequestDataWebUrl() {
        HttpUtils.postUrl(getContext(), "client/app/info", null, this);
    }

    private void initOtherView() {
        // The rating bar only displays the average score and must not change on touch.
        mRb.setClickable(false);
        // The location grant is asked for at startup; only the granted branch creates
        // serviceIntent, which every later service start or stop depends on.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // serviceIntent stays null when location is denied, and every later start
                        // or stop of RequestOrderService is skipped.
                        serviceIntent = new Intent(getContext(), RequestOrderService.class);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .start();
    }

    /**
     * Sends the wanted status as a JSON boolean, e.g. {"status":true}; the reply is handled in the
     * set_status branch of onSuccess, and a JSON failure here shows a toast.
     */
    private void RequestWorkStatus(boolean b) {
        try {
            JSONObject jb = new JSONObject();
            jb.put("status", b);
            HttpUtils.postUrl(getContext(), "staff/house/account/set_status", jb.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account data and app info are fetched again each time the fragment returns to the
        // foreground.
        RequestData();
    }

    private void initSpringView() {
        // Only the top edge pulls, so the list supports refresh and never load-more.
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                RequestData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mSpringView.setHeader(new DefaultHeader(getContext()));
    }

    /**
     * Sends the account request, then the app-info request, both answered by this fragment's
     * onSuccess.
     */
    private void RequestData() {
        HttpUtils.postUrl(getContext(), "staff/house/account/index", null, this);
        RequestDataWebUrl();
    }


    /**
     * One handler for every click the binder installs, chosen by view id; most cases reuse the
     * empty intent built above, while ll_print builds its own.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mlayoutPerson:
                intent.setClass(getContext(), AddPhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_print:
                startActivity(new Intent(getContext(), PrintSettingActivity.class));
                break;
            case R.id.ll_protocol:
            case R.id.ll_privacy_policy:
                // The tag is the URL that requestData stored; null or empty means it has not
                // loaded yet, and the tap is ignored.
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    intent.setClass(getContext(), WebActivity.class);
                    intent.putExtra("WEBURl", tag);
                    startActivity(intent);
                }
                break;
            case R.id.mTvSetting:   //设置
                intent.setClass(getContext(), SettingActivity.class);
                this.startActivity(intent);
                break;
            case R.id.remind:      //接单提醒
                // The switch is flipped before the server answers. onSuccess either confirms it
                // or, on an error, flips it back; a failed request restores it in onErrorAnimate.
                if (remind.isSelected()) {
                    remind.setSelected(false);
                    RequestWorkStatus(false);
                } else {
                    remind.setSelected(true);
                    RequestWorkStatus(true);
                }
                break;
            case R.id.mLayoutAccount:  //我的钱包
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.bills_url);
                // Unlike the other web rows, the wallet page is opened with request code 1004, so
                // any result it returns comes back to this fragment.
                startActivityForResult(intent, 1004);
                break;
            case R.id.mLayoutStatistics:   //数据统计
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.tongji_url);
                startActivity(intent);
                break;
            case R.id.mLayoutEvaluateManagement: //评价管理
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.comment_url);
                startActivity(intent);
                break;
            case R.id.mlayoutOpinion:       //意见反馈
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.suggest_url);
                startActivity(intent);
                break;
            case R.id.mLayoutStaff: //联系客服
                // user info is not loaded yet
                if (userInfo == null) {
                    break;
                }
                final CallDialog builder = new CallDialog(getContext());
                builder.setNegativeButton(getString(R.string.取消), null);
                builder.setTipTitle(null);
                // The dialog shows the number from the last account reply; the call itself reads
                // it again when the permission is granted.
                builder.setMessage(userInfo.getData().getKefu_phone());
                builder.setPositiveButton("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AndPermission.with(MineFragment.this)
                                        .runtime()
                                        .permission("android.permission.CALL_PHONE")
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                ToastUtil.show(getContext(), mContext.getString(R.string.您需要去设置界面打开权限));
                                            }
                                        })
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                if (!TextUtils.isEmpty(userInfo.getData().getKefu_phone())) {
                                                    if (!userInfo.getData().getKefu_phone().equals("")) {
                                                        Intent intent = new Intent();
                                                        // ACTION_CALL dials directly, which is why
                                                        // CALL_PHONE is requested first. The number is read
                                                        // again from userInfo at tap time, so a refresh in
                                                        // between changes it.
                                                        intent.setAction("android.intent.action.CALL");
                                                        intent.setData(Uri.parse("tel:" + userInfo.getData().getKefu_phone()));
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }).start();
                            }
                        }
                );
                builder.show();
                break;
        }
    }

    private void printerStatus() {
        // Any non-null value stored under "connectedBluetooth" shows the connected label; only a
        // missing value shows the other one.
        String value = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        tvConnectStatus.setText(value == null ? "未连接" : "已连接");
    }

    @Override
    public void onSuccess(String url, String result) {
        // The progress dialog is dismissed for every successful reply, before the path is checked.
        dismiss(getContext());
        Gson gson = new Gson();
        // The path identifies which request replied; a path with no case here, such as
        // client/app/info, gets no further handling.
        switch (url) {
            case "staff/house/account/set_status":
                // error "0" with status "0" turns the switch and service off; any other status
                // turns them on. A non-zero error flips the optimistic toggle back: tapping while
                // off selects the switch, and an error reply deselects it again.
                SharedResponse response = gson.fromJson(result, SharedResponse.class);
                if (response.error.equals("0")) {
                    if (response.status.equals("0")) {
                        Hawk.put("IsWork", false);
                        remind.setSelected(false);
                        if (serviceIntent!=null){
                            getContext().stopService(serviceIntent);
                        }
                    } else {
                        Hawk.put("IsWork", true);
                        remind.setSelected(true);
                        if (serviceIntent != null) {
                            getContext().startService(serviceIntent);
                        }
                    }
                } else {
                    remind.setSelected(!remind.isSelected());
                    ToastUtil.show(getContext(), response.message);
                }
                break;
            case "staff/house/account/index":
                // The refresh is ended before parsing, so the pull-down spinner stops even if the
                // JSON cannot be read.
                mSpringView.onFinishFreshAndLoad();
                // userInfo is replaced before its error code is checked, so a failed reply still
                // becomes the object the support dialog reads.
                userInfo = gson.fromJson(result, ResponseUserInfo.class);
                if (userInfo.error.equals("0")) {
                    BindViewData(userInfo);
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        showProgressDialog(getContext());
    }

    @Override
    public void onErrorAnimate() {
        dismiss(getContext());
        // A failed request ends the pull-down refresh and puts the switch back to the last state
        // the server accepted, undoing an optimistic toggle.
        mSpringView.onFinishFreshAndLoad();
        // With no stored value, the switch falls back to off.
        remind.setSelected(Hawk.get("IsWork", false));
    }

    /**
     * Copies the account fields onto the labels and reconciles the switch, the service and the
     * Hawk flags with the server's status.
     */
    private void BindViewData(ResponseUserInfo data) {
        mTvUserName.setText(data.getData().getName());
        if (data.getData().getVerify_name().equals("1")) {
            mIvcertification.setImageResource(R.mipmap.label_certification);
        } else {
            mIvcertification.setImageResource(R.mipmap.label_certification_no);
        }
        // The average score arrives as text, e.g. "4.5" gives 4.5 stars; text that is not a number
        // makes parseFloat throw.
        mRb.setStar(Float.parseFloat(data.getData().getAvg_score()));
        if (!TextUtils.isEmpty(data.getData().getCate_name())) {
            // A category name of one character is skipped and the label keeps its earlier text.
            if (data.getData().getCate_name().length() > 1) {
                mTvStaffType.setText(data.getData().getCate_name());
            }
        }
        mTvAddres.setText(data.getData().getCity_name());
        if (TextUtils.isEmpty(data.getData().getCompany_title())) {
            mTvcompany_title.setText("未签约");
        } else {
            mTvcompany_title.setText(data.getData().getCompany_title());
        }
        mTvStaffCount.setText(data.getData().getOrders());
        mTvGoodEvaluateCount.setText(data.getData().getPraise_num());
        mTvComplaintCount.setText(data.getData().getComplaints());
        // Only "0" means off; any other status, such as "1", turns the switch on, stores true
        // under "IsWork" and starts the service when permission allowed it.
        if (data.getData().getStatus().equals("0")) {
            remind.setSelected(false);
            Hawk.put("IsWork", false);
            if (serviceIntent != null) {
                getContext().stopService(serviceIntent);
            }
        } else {
            remind.setSelected(true);
            Hawk.put("IsWork", true);
            if (serviceIntent != null) {
                getContext().startService(serviceIntent);
            }
        }
        // remind_status is written only here; any value other than "0" stores true.
        if (data.getData().getRemind_status().equals("0")) {
            Hawk.put("remind_status", false);
        } else {
            Hawk.put("remind_status", true);
        }
        // An empty phone number leaves the label showing its previous text.
        if (!TextUtils.isEmpty(data.getData().getKefu_phone())) {
            mTvStaffPhone.setText(data.getData().getKefu_phone());
        }
        // The avatar comes from userInfo, which is the same object passed in as data when this is
        // called from onSuccess.
        Utils.loadImageWithyuan(getContext(), mIvUserHead, userInfo.getData().getFace());
    }
}
