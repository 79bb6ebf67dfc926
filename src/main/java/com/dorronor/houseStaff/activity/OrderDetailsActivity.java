/*
 * Shows one house-service order to a staff member and runs that order's workflow from the same
 * screen. initData reads the order id from the intent and posts it to the detail endpoint; replies
 * to requests posted here come back through onSuccess, which branches on the url string and either
 * rebinds the whole screen or shows a result dialog whose confirm starts a pull-to-refresh that
 * fetches the detail again. BindViewData fills the views from mOrderDetail, and initOrderStatus
 * rewires the three bottom buttons from the order status string and the pz_type photo rule. Action
 * methods read the order id from mOrderDetail, so they depend on a detail load having succeeded
 * first. Steps that need photos go through AddPhotoActivity and come back in onActivityResult, and
 * the print action sends bytes built from the same detail to a Bluetooth printer.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.PhtophotoAdapter;
import com.dorronor.houseStaff.bleutils.BluetoothStateReceiver;
import com.dorronor.houseStaff.bleutils.ValueStoreUtil;
import com.dorronor.houseStaff.bleutils.print.PrintData;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.dorronor.houseStaff.dialog.PayMoneyDialog;
import com.dorronor.houseStaff.dialog.QRCodeDialog;
import com.dorronor.houseStaff.model.OrderDeatailModel;
import com.dorronor.houseStaff.model.PackageInfo;
import com.dorronor.houseStaff.model.Resonpse_Spread;
import com.dorronor.houseStaff.model.ResponseDeatailModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.service.BleService;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.dorronor.houseStaff.widget.GridViewForScrollView;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情页面
 */

public class OrderDetailsActivity extends BaseActivity implements OnRequestSuccessCallback {

    /**
     * The ViewBinder assigns these view fields directly, which is why they are package-private.
     * After unbind they are null again.
     */
    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvhousename;
    TextView mTvOrderStatuName;
    TextView mTvstaffTime;
    TextView mTvAddres;
    TextView mTvinfo;
    TextView mTvmoneny;
    TextView mTvHongbaoMoney;
    TextView mTvGetMoneny;
    TextView mTvOrderNubmer;
    TextView mTvpayWay;
    TextView mTvOrderOnlieTime;
    TextView OrderBtnOnce;
    TextView OrderBtnTwo;
    TextView btnThere;
    SpringView mSpringView;
    TextView TvStaffAndPhone;
    ImageView mIvPhoneCall;
    LinearLayout mServiceLayout;

    LinearLayout mLayoutAddSetvice;
    TextView MtvmsgTv;
    LinearLayout mLinearLayoutOrderStatus;
    LinearLayout mLayoutImageOrderStatus;
    LinearLayout mLayoutOrderStatusAndCataName;
    LinearLayout mlineayoutPhoneAndUsername;
    LinearLayout mLayoutComplaintContent;
    TextView mTvComplaintContent;
    GridViewForScrollView mPhotoGriview;
    TextView mTvComplaintTime;
    private PhtophotoAdapter mPhtophotoAdapter;

    private OrderDetailsDialog orderDetailsDialog;
    /**
     * Holds the latest parsed detail reply. The accept, cancel, start, finish, spread, route and
     * evaluation actions all read the order id from here.
     */
    ResponseDeatailModel mOrderDetail;
    /**
     * Comes from the intent extra; it is null if that extra is absent. It is sent with the detail
     * request and to AddPhotoActivity, while the other actions use the id found in mOrderDetail.
     */
    String OrderId;
    /**
     * This is the intent extra name a caller must use to pass the order id. It is read once in
     * initIntent.
     */
    String OrderKey="OrderKey";
    private String Statuskey = "Status";
    private QRCodeDialog mQRCodeDialog;
    LinearLayout mlayoutAllAddservice;
    View mAllAddserviceView;

    /**
     * These codes tell the two photo flows apart. They choose the dialog text, the upload button
     * label, and in onActivityResult whether to start the service or finish it.
     */
    private static final int REQUEST_CODE_ADD_PHOTO = 18;
    private static final int REQUEST_CODE_CONFIRM = 19;

    TextView tvName;
    TextView tvRightTitle;
    TextView tvDesc;
    TextView tvImageCount;
    ImageView ivImage;
    LinearLayout llPhoto;
    LinearLayout llContainer;

    View divider1;
    View divider2;
    View llMoney1;
    View llMoney2;
    View llPaymentWay;
    View llTip;
    View dividerCarCode;
    View llCarCode;
    TextView tvCarCode;
    LinearLayout llPackage;
    /**
     * Holds the message for the dialog shown after a cancel succeeds. RefuseOrder and CancelOrder
     * post to the same cancel endpoint, so onSuccess cannot tell them apart from the url; each
     * sets this field before posting.
     */
    private String type;
    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binder looks up every view
        // in this activity and throws if an id is missing.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Registers the loader that GPreviewBuilder uses to draw images, before any preview can be
        // opened from BindViewData.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initActionBar();
        // The adapter must exist before the first reply arrives, because initOrderImageStatus
        // calls notifyDataSetChanged on it; initIntent must run before requestData so that OrderId
        // is set.
        InitSpringView();
        initIntent();
        requestData();
    }

    private void initIntent() {
        Intent mIntent=getIntent();
        if(mIntent!=null){
            // getStringExtra returns null when the extra is missing; JSONObject.put with a null
            // value removes the key, so the request then carries no order_id.
            OrderId=mIntent.getStringExtra(OrderKey);
        }
    }

    /**
     * Runs at start, on every pull-to-refresh, and after a price difference is saved. Its reply is
     * handled in onSuccess case 0, which rebinds every view.
     */
    private void requestData() {
        try {
            JSONObject params=new JSONObject();
            params.put("order_id",OrderId);
            HttpUtils.postUrl(this, "staff/house/order/detail", params.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list hides the package block. Otherwise the block keeps its first child,
     * which is the title, and rebuilds one row per package, so calling this again does not stack
     * rows.
     */
    private void setPackageInfo(List<PackageInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            llPackage.setVisibility(View.GONE);
        } else {
            llPackage.setVisibility(View.VISIBLE);
            // 移除除了标题以外其他view
            while (llPackage.getChildCount() > 1) {
                // Example: with a title and three old rows there are 4 children; the loop removes
                // index 3, then 2, then 1, and stops once only the title remains.
                llPackage.removeViewAt(llPackage.getChildCount() - 1);
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            for (PackageInfo info : infos) {
                llPackage.addView(getPackageView(inflater, info));
            }
        }
    }

    private View getPackageView(LayoutInflater inflater, PackageInfo info) {
        // Passing llPackage with attachToRoot false gives the row llPackage's layout params, while
        // setPackageInfo adds the view itself.
        View view = inflater.inflate(R.layout.item_package_info_layout, llPackage, false);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        Utils.loadImage(this, ivImage, info.getPhoto());
        // This id comes from the com.dida.houseStaff R class, while the other ids here come from
        // com.dorronor.houseStaff.R.
        TextView tvTitle = view.findViewById(com.dida.houseStaff.R.id.tv_title);
        tvTitle.setText(info.getName());
        TextView tvPrice = view.findViewById(R.id.tv_price);
        // Example: price 30 and unit "h" give "¥30/h"; the count line below shows "x2" for number
        // 2.
        tvPrice.setText("¥" + info.getPrice() + "/" + info.getUnit());
        TextView tvCount = view.findViewById(R.id.tv_count);
        tvCount.setText("x" + info.getNumber());
        return view;
    }

    /**
     * The adapter is handed mPhotoList itself. That list must therefore be changed in place
     * (clear/addAll plus notifyDataSetChanged) and never reassigned. Only pull-down refresh is
     * enabled; load-more does nothing.
     */
    private void InitSpringView() {
        mPhtophotoAdapter=new PhtophotoAdapter(mPhotoList,this);
        mPhotoGriview.setAdapter(mPhtophotoAdapter);
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestData();

            }

            @Override
            public void onLoadmore() {

            }
        });
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setType(SpringView.Type.FOLLOW);
        // The position extra is the row id l turned into a string, not the index i, so it matches
        // the tapped index only when PhtophotoAdapter's getItemId returns the position.
        mPhotoGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent=new Intent(OrderDetailsActivity.this,ShowPictureActivity.class);
                mIntent.putExtra("position",""+l);
                // The viewer receives the same list the grid shows, which holds the complaint
                // photos loaded in initOrderImageStatus.
                mIntent.putStringArrayListExtra("photos",mPhotoList);
                startActivity(mIntent);
            }
        });
    }

    private void initActionBar() {
        // The right-hand title is turned into a print action, and the toolbar's navigation icon
        // simply closes this screen.
        mTvTitle.setText("订单详情");
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText("打印");
        tvRightTitle.setOnClickListener(view -> print());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 打印
     */
    private void print() {
        // The printer is rebuilt from the "connectedBluetooth" value saved in ValueStoreUtil. A
        // null device means no printer is known yet.
        BluetoothDevice deviceOne = Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        String count = (String) ValueStoreUtil.getInstance().getValue("printCount");

        try {
            // With no device: if Bluetooth is not on, a toast asks the user to turn it on;
            // otherwise the tip dialog offers the printer settings. An exception while checking
            // also leads to the tip dialog.
            if (deviceOne == null) {
                if (BluetoothStateReceiver.getCurrentBluetoothState() != BluetoothStateReceiver.STATE_ON) {
                    Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
                    return;
                }
                showTipDialog();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog();
            return;
        }
        /**
         * 打印
         */
        if (mOrderDetail != null && mOrderDetail.getData() != null) {
            PrintData printData = new PrintData();
            List<Byte> temp = printData.getPrintData(this, mOrderDetail.getData());
            byte[] bytes = new byte[temp.size()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = temp.get(i);
            ArrayList<byte[]> data = new ArrayList<>(Collections.singletonList(bytes));
            BleService.startActionPrint(this, data, 2);
        }

    }
    /**
     * 提醒未连接打印机
     */
    private void showTipDialog() {
        // Negative only closes the dialog; positive opens PrintSettingActivity so the user can
        // connect a printer.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.温馨提示).setMessage(R.string.打印机未连接请先进行连接)
                .setNegativeButton(R.string.知道了, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(R.string.设置, (dialogInterface, i) -> {
                    startActivity(new Intent(OrderDetailsActivity.this, PrintSettingActivity.class));
                    dialogInterface.dismiss();
                }).create();
        // The buttons are recoloured in the show listener because AlertDialog creates its buttons
        // during show, and getButton returns null before that.
        alertDialog.setOnShowListener(dialogInterface -> {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        alertDialog.show();
    }

    /**
     * The complaint photos. The grid adapter and ShowPictureActivity both receive this same list,
     * so it is changed only with clear and addAll.
     */
    private ArrayList<String> mPhotoList=new ArrayList<>();
    /**
     * The ViewBinder routes mIvPhoneCall clicks here. Any other view id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.mIvPhoneCall) {
            callPhone();
        }
    }
    /**
     * 打电话
     */
    private void callPhone() {
        // This needs mOrderDetail with data already loaded, because the message and the dial
        // action both read the mobile number from it.
        CallDialog mCallDialog=new CallDialog(OrderDetailsActivity.this);
        mCallDialog.setTipTitle(null);
        mCallDialog.setMessage(mOrderDetail.getData().getMobile());
        mCallDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mCallDialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty number does nothing. ACTION_DIAL only opens the dialer with the number
                // filled in, so no call permission is requested.
                if(!TextUtils.isEmpty(mOrderDetail.getData().getMobile())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mOrderDetail.getData().getMobile()));
                    startActivity(intent);
                }
            }
        });
        mCallDialog.show();
    }

    @Override
    public void onSuccess(String url, String result) {
        dismiss(this);
        Gson gson=new Gson();
        int i = -1;
        // @formatter:off
        switch (url){
            case "staff/house/order/detail": /*订单详情*/  i = 0; break;
            case "staff/house/order/qiang":  /*详情界面接单*/i = 1;  break;
            case "staff/house/order/cancel":  /*详情界面取消订单或拒绝接单*/i = 2;  break;
            case "staff/house/order/finished":  /*详情界面确认完成订单*/i = 3; break;
            case "staff/house/order/startwork":  /*详情界面开始服务*/i = 4; break;
            case "staff/house/order/set_spread":  /*详情界面设置差价*/   i = 5; break;
        }
        // @formatter:on
        switch (i) {
            case 0:
                // The refresh header is stopped before parsing, so a bad reply still ends the
                // pull-to-refresh animation.
                mSpringView.onFinishFreshAndLoad();
                try {
                    // The field is assigned before the error check. After a reply whose error is
                    // not "0", it holds that reply rather than the last good one.
                    mOrderDetail=gson.fromJson(result,ResponseDeatailModel.class);
                    // An error of "0" means success. A missing error field throws inside the try
                    // and shows the parse-failure toast instead.
                    if (mOrderDetail.error.equals("0")) {
                      BindViewData();
                    } else {
                        ToastUtil.show(this, mOrderDetail.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 1:
                try {
                    SharedResponse mSharedResponse=gson.fromJson(result, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        // Cases 1 to 4 share one pattern. On success a non-cancelable dialog is
                        // shown, and its confirm calls callFresh; that triggers onRefresh and then
                        // requestData, so the buttons and steps are redrawn for the new status.
                        OrdinaryOrderDialog mOrdinaryOrderDialog=new OrdinaryOrderDialog(this,"接单成功，请尽快赶往目的地!");
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(this, mSharedResponse.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 2:
                try {
                    SharedResponse mSharedResponse=gson.fromJson(result, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        // The text comes from type, which RefuseOrder or CancelOrder set before
                        // the request was sent.
                        OrdinaryOrderDialog mOrdinaryOrderDialog=new OrdinaryOrderDialog(this, type);
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();

                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(this, mSharedResponse.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 3:
                try {
                    SharedResponse mSharedResponse=gson.fromJson(result, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        OrdinaryOrderDialog mOrdinaryOrderDialog=new OrdinaryOrderDialog(this, "服务完成，辛苦啦!");
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(this, mSharedResponse.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 4:
                try {
                    SharedResponse mSharedResponse=gson.fromJson(result, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        OrdinaryOrderDialog mOrdinaryOrderDialog=new OrdinaryOrderDialog(this, "开始服务，有劳啦!");
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(this, mSharedResponse.message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 5:
                try {
                    Resonpse_Spread spreadResponse=gson.fromJson(result, Resonpse_Spread.class);
                    if (spreadResponse.error.equals("0")) {
                           // A new detail request is started, and meanwhile the current detail
                           // gets the new service_cj and the details dialog opens with it. The
                           // detail reply later replaces mOrderDetail and rebinds the screen.
                           requestData();
                        mOrderDetail.getData().setService_cj(spreadResponse.getData().getService_cj());
                        ShowDetailsDialog(mOrderDetail);
                    } else {
                        ToastUtil.show(this, spreadResponse.message);
                    }
                }catch (Exception e){
                    // Unlike the other cases, a parse failure here is only logged; no toast is
                    // shown.
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 绑定界面数据
     */
    private void BindViewData() {
        // Called only after a reply with error "0". It relies on getData() being non-null.
        final OrderDeatailModel data = mOrderDetail.getData();
        // These rows are hidden for "retrieve" orders and are not set visible again anywhere in
        // this method, so once hidden they stay hidden until the activity is recreated.
        if ("retrieve".equals(data.getFrom())) {
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            llMoney1.setVisibility(View.GONE);
            llMoney2.setVisibility(View.GONE);
            llPaymentWay.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getCarplate())) {
            llCarCode.setVisibility(View.GONE);
            dividerCarCode.setVisibility(View.GONE);
        } else {
            llCarCode.setVisibility(View.VISIBLE);
            dividerCarCode.setVisibility(View.VISIBLE);
            tvCarCode.setText(data.getCarplate());
        }
        setPackageInfo(data.getPackages());
        // Example: type label "A" and category title "B" give "[A]B".
        mTvhousename.setText("["+data.getType_label()+"]"+data.getCate_title());
        // Hides the contact row when is_paidan is "1". initOrderStatus uses the same flag to
        // decide whether the refuse button is offered.
        if(data.getIs_paidan().equals("1")){
            mlineayoutPhoneAndUsername.setVisibility(View.GONE);
        }else {
            mlineayoutPhoneAndUsername.setVisibility(View.VISIBLE);
        }
        mTvstaffTime.setText(data.getService_time());
        // The house value is followed by the fixed "室" suffix; an address of "X" with house "101"
        // shows "X101室".
        mTvAddres.setText(data.getAddr()+data.getHouse()+"室");
        TvStaffAndPhone.setText(data.getContact()+"   "+data.getMobile());
        mTvinfo.setText(data.getIntro());
        mTvmoneny.setText("￥"+data.getTotal_price());
        mTvHongbaoMoney.setText("￥"+data.getHongbao());
        mTvGetMoneny.setText("￥"+data.getAmount());
        mTvOrderNubmer.setText(data.getOrder_id());
        mTvpayWay.setText(data.getPayment());
        mTvOrderOnlieTime.setText(Utils.convertDate(data.getPay_time(),null));
           if(TextUtils.isEmpty(data.getType_msg())){
            MtvmsgTv.setVisibility(View.GONE);
        }else {
            MtvmsgTv.setVisibility(View.VISIBLE);
            MtvmsgTv.setText(getString(R.string.提示)+data.getType_msg());
        }
        mTvOrderStatuName.setText(data.getOrder_status_label());
        // These run after the status label is set, because initOrderStatus overwrites that label
        // with a fixed string for status "-1".
        BinderViewService();
        BinderViewaddserv();
        initOrderStatus();
        initOrderImageStatus();

        // A null need_detail hides the photo block; the content rows in llContainer are then left
        // as they were.
        OrderDeatailModel.Detail need_detail = data.getNeed_detail();
        if (need_detail == null) {
            llPhoto.setVisibility(View.GONE);
        } else {
            tvName.setText(need_detail.getTitle());
            tvDesc.setText(need_detail.getInfo());
            List<String> imageList = need_detail.getPhoto();
            if (imageList != null && !imageList.isEmpty()) {
                llPhoto.setVisibility(View.VISIBLE);
                //第一张图片
                Glide.with(this).load(imageList.get(0)).asBitmap().into(ivImage);
                // Example: 4 images show the first one plus "+3"; a single image hides the
                // counter.
                if (imageList.size() > 1) {
                    tvImageCount.setVisibility(View.VISIBLE);
                    tvImageCount.setText("+" + (imageList.size() - 1));
                } else {
                    tvImageCount.setVisibility(View.GONE);
                }
                // The click opens a preview of every image, starting at the first. The bounds are
                // read from ivImage when the user clicks, not when the data is bound.
                ivImage.setOnClickListener(view -> GPreviewBuilder.from(OrderDetailsActivity.this)
                        .setData(imageInfo(imageList))//第一种设置list或者list<String>类型数据
                        .setCurrentIndex(0)//设置开始预览图片的下标
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)//指示器样式：Dot(小圆点)、Number(数字)
                        .start());//启动

            } else {
                llPhoto.setVisibility(View.GONE);
            }
            // 先删除之前其他View
            llContainer.removeAllViews();
            // Each key/value pair becomes one row; a null or empty list leaves the container empty
            // after the removal above.
            List<OrderDeatailModel.KeyValue> infoList = need_detail.getContent();
            if (infoList != null && !infoList.isEmpty()) {
                for (OrderDeatailModel.KeyValue info : infoList) {
                    llContainer.addView(getContentView(info, llContainer));
                }
            }

        }

    }

    /**
     * Every entry gets the same bounds, taken from the single visible thumbnail, so every image in
     * the preview opens from that one position on screen.
     */
    private List<IThumbViewInfo> imageInfo(List<String> stringList) {

        List<IThumbViewInfo> list = new ArrayList<>();

        Rect bounds = new Rect();//这个对象用来确定预览图片原来的位置，以原位置为起点放大和缩小图片
        ivImage.getGlobalVisibleRect(bounds);//第一个视图的view就行
        for (String url : stringList) {

            list.add(new UserViewInfo(url, bounds));

        }

        return list;
    }

    /**
     * The key goes into the title and the value into the name text view. The row is inflated with
     * the parent's layout params but not attached; the caller adds it.
     */
    private View getContentView(OrderDeatailModel.KeyValue info, ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_content_layout, parent,
                false);
        TextView tvTitle = view.findViewById(com.dida.houseStaff.R.id.tv_title);
        tvTitle.setText(info.key);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(info.val);
        return view;
    }

    /**
     * 绑定订单状态信息
     */
    private void initOrderImageStatus() {
        // The step indicator is cleared first so each rebind starts empty. A complaint status of
        // "1" replaces the steps with one complaint entry and a grey header.
        mLayoutImageOrderStatus.removeAllViews();
        if(mOrderDetail.getData().getComplaint_status().equals("1")){
            mLayoutOrderStatusAndCataName.setBackgroundColor(ContextCompat.getColor(this,R.color.gray2));
            View view=SetImageStatus(false,R.mipmap.icon_tousu,getString(R.string.订单被客户投诉));
            mLayoutImageOrderStatus.addView(view);
            if(!TextUtils.isEmpty(mOrderDetail.getData().getComplaint().getContent())){
                if(mOrderDetail.getData().getComplaint().getContent().length()>0){
                    mLayoutComplaintContent.setVisibility(View.VISIBLE);
                    mTvComplaintContent.setText(mOrderDetail.getData().getComplaint().getContent());
                }else {
                    mLayoutComplaintContent.setVisibility(View.GONE);
                }
            }else {
                mLayoutComplaintContent.setVisibility(View.GONE);
            }
            mTvComplaintTime.setVisibility(View.VISIBLE);
            mTvComplaintTime.setText(mOrderDetail.getData().getComplaint().getDateline());
            // The list is changed in place because the adapter holds this same instance; a null or
            // empty photo list leaves the grid empty.
            mPhotoList.clear();
            if(mOrderDetail.getData().getComplaint().getPhotos()!=null&&mOrderDetail.getData().getComplaint().getPhotos().size()>0){
                mPhotoList.addAll(mOrderDetail.getData().getComplaint().getPhotos());
            }
            mPhtophotoAdapter.notifyDataSetChanged();
        }else {
            mLayoutOrderStatusAndCataName.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
            // Each case adds its steps in order; only the first step has no connector line.
            // Example: status "1" shows the accept step as finished, and start and complete as not
            // yet done. A status not listed here, such as "5", adds no steps at all.
            switch (mOrderDetail.getData().getOrder_status()) {
                case "-1":
                    View mView3=SetImageStatus(false,R.mipmap.order_des_icon_finish,getString(R.string.接单));
                    mLayoutImageOrderStatus.addView(mView3);
                     mView3=SetImageStatus(true,R.mipmap.order_des_icon_finish,getString(R.string.取消));
                    mLayoutImageOrderStatus.addView(mView3);
                    break;
                case "0":
                    View mView=SetImageStatus(false,R.mipmap.order_des_icon_default,getString(R.string.接单));
                    mLayoutImageOrderStatus.addView(mView);
                     mView=SetImageStatus(true,R.mipmap.order_des_icon_default,getString(R.string.开始));
                    mLayoutImageOrderStatus.addView(mView);
                     mView=SetImageStatus(true,R.mipmap.order_des_icon_default,getString(R.string.完成));
                    mLayoutImageOrderStatus.addView(mView);
                    break;
                case "1":
                    View mView1=SetImageStatus(false,R.mipmap.order_des_icon_finish,getString(R.string.接单));
                    mLayoutImageOrderStatus.addView(mView1);
                     mView1=SetImageStatus(true,R.mipmap.order_des_icon_default,getString(R.string.开始));
                    mLayoutImageOrderStatus.addView(mView1);
                     mView1=SetImageStatus(true,R.mipmap.order_des_icon_default,getString(R.string.完成));
                    mLayoutImageOrderStatus.addView(mView1);
                    break;
                case "3":
                case "4":
                case "6":
                    View mView2=SetImageStatus(false,R.mipmap.order_des_icon_finish,getString(R.string.接单));
                    mLayoutImageOrderStatus.addView(mView2);
                     mView2=SetImageStatus(true,R.mipmap.order_des_icon_finish,getString(R.string.开始));
                    mLayoutImageOrderStatus.addView(mView2);
                     mView2=SetImageStatus(true,R.mipmap.order_des_icon_default,getString(R.string.完成));
                    mLayoutImageOrderStatus.addView(mView2);
                    break;
                case "8":
                    View mView5=SetImageStatus(false,R.mipmap.order_des_icon_finish,getString(R.string.接单));
                    mLayoutImageOrderStatus.addView(mView5);
                     mView5=SetImageStatus(true,R.mipmap.order_des_icon_finish,getString(R.string.开始));
                    mLayoutImageOrderStatus.addView(mView5);
                     mView5=SetImageStatus(true,R.mipmap.order_des_icon_finish,getString(R.string.完成));
                    mLayoutImageOrderStatus.addView(mView5);
                    break;
            }
        }
    }

    /**
     * 绑定订单状态
     * @param bottomLine  是不是底部线
     * @param resource  图片资源
     * @param StatusName  状态名字
     * @return
     */
    public  View SetImageStatus(boolean bottomLine,int resource,String StatusName){
        // Inflating with a null parent means the layout parameters declared on the inflated root
        // are not applied; the container's defaults are used when the view is added.
        View mView=LayoutInflater.from(this).inflate(R.layout.llayout_order_statu, null);
        LinearLayout mLine=mView.findViewById(R.id.mLinelayoutImageLine);
        ImageView mImageStatus=mView.findViewById(R.id.ImageStatus);
        TextView mTvTestStatus=mView.findViewById(R.id.mTvTestStatus);
        // The connector line is drawn only for steps after the first, so the indicator has no line
        // before its first step.
        if(bottomLine){
            mLine.setVisibility(View.VISIBLE);
        }else {
            mLine.setVisibility(View.GONE);
        }
        mImageStatus.setImageResource(resource);
        mTvTestStatus.setText(StatusName);

        return mView;
    }

    /**
     * 订单状态，界面底部按钮
     */
    private void initOrderStatus() {
        // Each case sets the container and the buttons it uses. A button that a case does not
        // touch keeps its state from the previous bind; the SetBag helpers also make their button
        // visible. Status "-1" only hides the container, and a status not listed here changes
        // nothing.
        switch (mOrderDetail.getData().getOrder_status()) {
            case "-1":
                mLinearLayoutOrderStatus.setVisibility(View.GONE);
                mTvOrderStatuName.setText(R.string.已取消);
                break;
            case "0":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                // The refuse button is offered only for orders with is_paidan "1"; for other
                // orders it is hidden.
                if (mOrderDetail.getData().getIs_paidan().equals("1")) {
                    OrderBtnOnce.setVisibility(View.VISIBLE);
                    SetBagWithWhite(OrderBtnOnce, getString(R.string.拒绝接单));
                    OrderBtnOnce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RefuseOrder();
                        }
                    });
                }else {
                    OrderBtnOnce.setVisibility(View.GONE);
                }
                SetBagWithWhite(OrderBtnTwo,getString(R.string.查看路线));
                OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LookPath();
                    }
                });
                SetBagWithYellow(btnThere,getString(R.string.立即接单));
                btnThere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AcceptOrder();
                    }
                });
                break;
            case "1":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                SetBagWithWhite(OrderBtnOnce,getString(R.string.取消订单));
                OrderBtnOnce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CancelOrder();
                    }
                });
                SetBagWithWhite(OrderBtnTwo,getString(R.string.查看路线));
                OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LookPath();
                    }
                });
                SetBagWithYellow(btnThere, getString(R.string.开始服务));
                btnThere.setOnClickListener(view -> {
                    // A pz_type of "0" starts the service at once, "1" offers optional photos
                    // first, and any other value, including null, requires photos.
                    String type = mOrderDetail.getData().getPz_type();
                    if ("0".equals(type)) {
                        StartStaff();
                    } else if ("1".equals(type)) {
                        tipAddPhoto(REQUEST_CODE_ADD_PHOTO);
                    } else {
                        tipNeedAddPhoto(REQUEST_CODE_ADD_PHOTO);
                    }
                });
                break;
            case "3":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                // In status "3" the price-difference button appears only when pz_type is "0";
                // status "4" below shows it in the opposite case.
                if (!"0".equals(mOrderDetail.getData().getPz_type())) {
                    OrderBtnTwo.setVisibility(View.GONE);
                } else {
                    OrderBtnTwo.setVisibility(View.VISIBLE);
                    SetBagWithYellow(OrderBtnTwo,getString(R.string.待补差价));
                    OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPayMoneyDialog(mOrderDetail.getData().getOrder_id());
                        }
                    });
                }
                OrderBtnOnce.setVisibility(View.GONE);
                SetBagWithYellow(btnThere, getString(R.string.确认完成));
                btnThere.setOnClickListener(view -> {
                    String type = mOrderDetail.getData().getPz_type();
                    if ("0".equals(type)) {
                        ConfirmCompleted();
                    } else if ("1".equals(type)) {
                        tipAddPhoto(REQUEST_CODE_CONFIRM);
                    } else {
                        tipNeedAddPhoto(REQUEST_CODE_CONFIRM);
                    }
                });
                break;
            case "4":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOnce.setVisibility(View.GONE);
                if (!"0".equals(mOrderDetail.getData().getPz_type())) {
                    OrderBtnTwo.setVisibility(View.VISIBLE);
                    SetBagWithGray(OrderBtnTwo, getString(R.string.待补差价));
                    OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPayMoneyDialog(mOrderDetail.getData().getOrder_id());
                        }
                    });
                } else {
                    OrderBtnTwo.setVisibility(View.GONE);
                }
                SetBagWithGray(btnThere, getString(R.string.等待确认));
                // A null listener makes the grey button do nothing when tapped.
                btnThere.setOnClickListener(null);
                break;
            case "5":
                // For pz_type other than "0", status "5" hides the whole bar. For pz_type "0" only
                // the price-difference button remains.
                if (!"0".equals(mOrderDetail.getData().getPz_type())) {
                    mLinearLayoutOrderStatus.setVisibility(View.GONE);
                    btnThere.setVisibility(View.GONE);
                } else {
                    mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                    btnThere.setVisibility(View.VISIBLE);

                    SetBagWithYellow(btnThere, getString(R.string.待补差价));
                    btnThere.setOnClickListener(view -> showPayMoneyDialog(mOrderDetail.getData().getOrder_id()));
                }

                OrderBtnOnce.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                break;
            case "6":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                btnThere.setVisibility(View.VISIBLE);

                SetBagWithYellow(btnThere, getString(R.string.待补差价));
                // Unlike the other price-difference buttons, status "6" opens the details dialog
                // instead of the amount dialog.
                btnThere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDetailsDialog(mOrderDetail);
                    }
                });
                OrderBtnOnce.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                break;
            case "8":
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOnce.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                // A comment_status of "0" gives the grey button, which calls ComeEvaluate; any
                // other value gives a button that opens EvaluateActivity.
                if(mOrderDetail.getData().getComment_status().equals("0")){
                    SetBagWithGray(btnThere,getString(R.string.待评价));
                    btnThere.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComeEvaluate();
                        }
                    });
                }else {
                    SetBagWithWhite(btnThere,getString(R.string.查看评价));
                    btnThere.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lookEvaluate();
                        }
                    });

                }


                break;
        }
    }

    /**
     * 添加照片提示--供用户选择
     * @param requestCode
     */
    private void tipAddPhoto(int requestCode) {
        // The dialog is not cancelable, so the user must pick one button. Negative goes ahead
        // without photos by sending the plain start or finish request; positive opens
        // AddPhotoActivity, and its result returns with the same request code.
        new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(requestCode == REQUEST_CODE_ADD_PHOTO ? "此类服务开始工作前可拍照":"此类服务完成工作前可拍照")
                .setNegativeButton(requestCode == REQUEST_CODE_ADD_PHOTO ? R.string.直接开工 : R.string.直接完成,
                        (di, which) -> {
                            di.dismiss();
                            if (requestCode == REQUEST_CODE_ADD_PHOTO) {
                                StartStaff();
                            } else {
                                ConfirmCompleted();
                            }
                        })
                .setPositiveButton(R.string.去拍照,
                        (di, which) -> startActivityForResult(AddPhotoActivity.Companion.buildIntent(this, requestCode == REQUEST_CODE_ADD_PHOTO ? "上传并开始服务" : "上传并结束服务", OrderId), requestCode))
                .setCancelable(false)
                .show();
    }

    /**
     * 添加照片提示--强制用户添加照片
     * @param requestCode  请求码
     */
    private void tipNeedAddPhoto(int requestCode) {
        // The only way forward here is taking photos; Cancel just closes the dialog, and no
        // request is sent.
        new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(requestCode == REQUEST_CODE_ADD_PHOTO ? "此类服务开始工作前需要拍照":"此类服务完成工作前需要拍照")
                .setNegativeButton(R.string.取消, (di, which) -> di.dismiss())
                .setPositiveButton(R.string.去拍照,
                        (di, which) -> startActivityForResult(AddPhotoActivity.Companion.buildIntent(this, requestCode == REQUEST_CODE_ADD_PHOTO ? "上传并开始服务" : "上传并结束服务", OrderId), requestCode))
                .setCancelable(false).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with an empty or missing photo list sends nothing, so the order's status stays
        // as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // 添加照片返回，开工
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_ADD_PHOTO
                && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<String> photoList = (ArrayList<String>) data.getSerializableExtra("photo_list");
            if (photoList != null && !photoList.isEmpty()) {
                startStaff(photoList);
            }
        }
        // 完成服务
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_CONFIRM
                && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<String> photoList = (ArrayList<String>) data.getSerializableExtra("photo_list");
            if (photoList != null && !photoList.isEmpty()) {
                confirmCompleted(photoList);
            }
        }

      }

    /**
     * The parameter hides the field of the same name; the callbacks use the detail that was passed
     * in. The payment callback shows a QR code only when spread_link is non-empty.
     */
    private void ShowDetailsDialog(final ResponseDeatailModel mOrderDetail) {
        orderDetailsDialog=new OrderDetailsDialog(OrderDetailsActivity.this,mOrderDetail);
        orderDetailsDialog.setmOrderDetailsDialogClick(new OrderDetailsDialog.OrderDetailsDialogClick() {
            @Override
            public void OrderDetailsDialogSaomaClick(String OrderId) {
                OpenSaoma(OrderId);
            }

            @Override
            public void OrderDetailsDialogFukuanClick() {
                if (!TextUtils.isEmpty(mOrderDetail.getData().getSpread_link())) {
                    mQRCodeDialog=new QRCodeDialog(OrderDetailsActivity.this,mOrderDetail.getData().getSpread_link());
                    mQRCodeDialog.show();
                }
            }
        });
        orderDetailsDialog.show();
    }
    /**
     * The scanner screen opens only after the camera permission is granted; if it is denied, a
     * toast asks the user to enable it in settings.
     */
    private void OpenSaoma(final String OrderId) {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.show(OrderDetailsActivity.this,getString(R.string.您需要去设置界面打开权限));

                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent mIntent=new Intent(OrderDetailsActivity.this,ServiceCaptureActivity.class);
                        mIntent.putExtra("orderId",OrderId);
                        startActivity(mIntent);

                    }
                }).start();
    }

    /**
     * 弹出差价对话框
     * @param orderId
     */
    private void showPayMoneyDialog(String orderId) {
        // The amount typed in the dialog is passed to requestSpread unchanged; its reply is
        // handled in onSuccess case 5.
        PayMoneyDialog mPayMoneyDialog=new PayMoneyDialog(this);
        mPayMoneyDialog.setmPayMoneyDialogClickListener(new PayMoneyDialog.PayMoneyDialogClickListener() {
            @Override
            public void paymoney(String money) {

                requestSpread(money);
            }
        });
        mPayMoneyDialog.show();
    }
    private  void requestSpread(String money){

        try {
            JSONObject params = new JSONObject();
            // Needs a loaded detail for the order id. The amount is sent as the raw string from
            // PayMoneyDialog.
            params.put("order_id", mOrderDetail.getData().getOrder_id());
            params.put("spread", money);
            HttpUtils.postUrl(this, "staff/house/order/set_spread", params.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void lookEvaluate(){
        Intent mIntent=new Intent();
        mIntent.setClass(OrderDetailsActivity.this,EvaluateActivity.class);
        // The id goes in the "OrderIdKey" extra, which LookPath also uses.
        mIntent.putExtra("OrderIdKey",mOrderDetail.getData().getOrder_id());
        startActivity(mIntent);
    }

    private void ComeEvaluate() {
    }

    /**
     * 确认完成
     */
    private void ConfirmCompleted() {
        try {
            JSONObject params = new JSONObject();
            // This is the variant without photos; the reply lands in onSuccess case 3.
            params.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/finished", params.toString(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认完成--上传图片文件
     */
    private void confirmCompleted(ArrayList<String> photoList) {
        // Uses the same endpoint as ConfirmCompleted, so onSuccess case 3 handles both. Files are
        // keyed by index: three paths become photo0, photo1 and photo2.
        try {
            JSONObject params = new JSONObject();
            params.put("order_id", mOrderDetail.getData().getOrder_id());
            Map<String, File> fileMap = new HashMap<>();
            for (int i = 0; i < photoList.size(); i++) {
                fileMap.put("photo" +i, new File(photoList.get(i)));
            }
            HttpUtils.postUrlWithFile(this, "staff/house/order/finished", params.toString(), fileMap, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开工
     */
    private void StartStaff() {
        try {
            JSONObject params = new JSONObject();
            // This is the variant without photos; the reply lands in onSuccess case 4.
            params.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/startwork", params.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开工--上传图片文件
     * @param photoList
     */
    private void startStaff(ArrayList<String> photoList) {
        // Same endpoint and file keys as confirmCompleted, but for starting the service; the reply
        // lands in onSuccess case 4.
        try {
            JSONObject params = new JSONObject();
            params.put("order_id", mOrderDetail.getData().getOrder_id());
            Map<String, File> fileMap = new HashMap<>();
            for (int i = 0; i < photoList.size(); i++) {
                fileMap.put("photo" +i, new File(photoList.get(i)));
            }
            HttpUtils.postUrlWithFile(this, "staff/house/order/startwork", params.toString(), fileMap, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 拒单
     */
    private void RefuseOrder() {
        // Set before posting, so the dialog shown after the cancel succeeds uses this refuse
        // message.
        type="拒绝订单成功";
        try {
            JSONObject params=new JSONObject();
            params.put("order_id",mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this,"staff/house/order/cancel", params.toString(),this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 接单
     */
    private void AcceptOrder() {
        try {
            JSONObject params=new JSONObject();
            params.put("order_id",mOrderDetail.getData().getOrder_id());
            // The reply to this accept request is handled in onSuccess case 1.
            HttpUtils.postUrl(this, "staff/house/order/qiang", params.toString(),this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void LookPath(){
        // Opens the route screen with the order id in the "OrderIdKey" extra.
        Intent mIntent=new Intent(OrderDetailsActivity.this,LookPathActivity.class);
        mIntent.putExtra("OrderIdKey",mOrderDetail.getData().getOrder_id());
        startActivity(mIntent);
    }

    private void CancelOrder() {
        // Shares the cancel endpoint with RefuseOrder; only this message tells the two apart in
        // the result dialog.
        type="取消订单成功";
        try {
            JSONObject params=new JSONObject();
            params.put("order_id",mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this,"staff/house/order/cancel", params.toString(),this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows the progress dialog before each request; onSuccess and onErrorAnimate both close it.
     */
    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }
    /**
     * The three SetBag helpers differ only in text colour and background drawable, and each one
     * makes its button visible again.
     */
    private void SetBagWithWhite(TextView mTextView,String str){
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setTextColor(ContextCompat.getColor(this,R.color.text_second));
        mTextView.setText(str);
        mTextView.setBackground(getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
    }
    private void SetBagWithGray(TextView mTextView,String str){
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setTextColor(ContextCompat.getColor(this,R.color.white));
        mTextView.setText(str);
        mTextView.setBackground(getResources().getDrawable(R.drawable.bag_grayshap1));
    }
    public void SetBagWithYellow(TextView mTextView,String str){
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setTextColor(ContextCompat.getColor(this,R.color.white));
        mTextView.setText(str);
        mTextView.setBackground(getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame1));
    }

    private void BinderViewaddserv() {
         // The rows are cleared before rebuilding, so refreshes do not stack them. An empty or
         // null list hides both the section and its divider view.
         mLayoutAddSetvice.removeAllViews();
        if(mOrderDetail.getData().getAddserv()!=null&&mOrderDetail.getData().getAddserv().size()>0){
            mlayoutAllAddservice.setVisibility(View.VISIBLE);
            mAllAddserviceView.setVisibility(View.VISIBLE);
            for (int i=0;i<mOrderDetail.getData().getAddserv().size();i++ ) {
                View mView3= LayoutInflater.from(this).inflate(R.layout.order_layout_item,mLayoutAddSetvice,false);
                TextView mTvNoteName=mView3.findViewById(R.id.mTvNoteName);
                TextView mTvNoteCount=mView3.findViewById(R.id.mTvNoteCount);
                TextView mTvnoteMoney=mView3.findViewById(R.id.mTvnoteMoney);
                mTvNoteName.setText(mOrderDetail.getData().getAddserv().get(i).getAddserv_name());
                // Example: a count of 2 shows "X2" and a price of 15 shows "￥15".
                mTvNoteCount.setText("X"+mOrderDetail.getData().getAddserv().get(i).getAddserv_num());
                mTvnoteMoney.setText("￥"+mOrderDetail.getData().getAddserv().get(i).getAddserv_price());
                mLayoutAddSetvice.addView(mView3);
            }
        }else {
            mlayoutAllAddservice.setVisibility(View.GONE);
            mAllAddserviceView.setVisibility(View.GONE);
        }

    }

    private void BinderViewService() {
        // A null service list leaves the container empty but still visible, unlike the
        // added-services section.
        mServiceLayout.removeAllViews();
        if(mOrderDetail.getData().getService()!=null){
            for (int i=0;i<mOrderDetail.getData().getService().size();i++ ){
                View mView= LayoutInflater.from(this).inflate(R.layout.order_layout_item,mServiceLayout,false);
                TextView mTvNoteName=mView.findViewById(R.id.mTvNoteName);
                TextView mTvNoteCount=mView.findViewById(R.id.mTvNoteCount);
                TextView mTvnoteMoney=mView.findViewById(R.id.mTvnoteMoney);
                mTvNoteName.setText(mOrderDetail.getData().getService().get(i).getSpec_name());
                mTvNoteCount.setText("X"+mOrderDetail.getData().getService().get(i).getSpec_num());
                mTvnoteMoney.setText("￥"+mOrderDetail.getData().getService().get(i).getSpec_price());
                mServiceLayout.addView(mView);
            }
        }
    }

    /*点击查看照片的自定义数据类，实现接口IThumbViewInfo*/
    public static class UserViewInfo implements IThumbViewInfo {
        private Rect mBounds;//非必须参数,制定起始坐标区域（用于图片浏览过程中，从A区域跳动到B去全屏显示）
        private String url;//必须参数,图片加载地址
        private String user = "用户字段";//非必须参数，用户拓展字段

        /**
         * Set only by the two-string constructor or the setter; the library reads it through
         * getVideoUrl.
         */
        private String videoUrl;

        public UserViewInfo(String url) {
            this.url = url;
        }

        /**
         * This is the constructor imageInfo uses; it supplies the thumbnail bounds the preview
         * zooms from.
         */
        public UserViewInfo(String url, Rect bounds) {
            this.mBounds = bounds;
            this.url = url;
        }
        public UserViewInfo(String videoUrl,String url) {
            this.url = url;
            this.videoUrl = videoUrl;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
        @Override public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Rect getBounds() {
            return mBounds;
        }

        public void setBounds(Rect bounds) {
            mBounds = bounds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor below; changing
            // one without the other mixes up the fields.
            dest.writeString(this.url);
            dest.writeParcelable(this.mBounds, flags);
            dest.writeString(this.user);
            dest.writeString(this.videoUrl);
        }

        protected UserViewInfo(Parcel in) {
            this.url = in.readString();
            this.mBounds = in.readParcelable(Rect.class.getClassLoader());
            this.user = in.readString();
            this.videoUrl = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild entries, for example when the preview
         * list travels inside an Intent.
         */
        public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
            @Override
            public UserViewInfo createFromParcel(Parcel source) {
                return new UserViewInfo(source);
            }

            @Override
            public UserViewInfo[] newArray(int size) {
                return new UserViewInfo[size];
            }
        };
    }
    /**
     * Registered in initData; the preview library calls it to load images and GIFs into its own
     * fragments.
     */
    public  static class TestImageLoader implements IZoomMediaLoader {
        public TestImageLoader() {
        }

        public void displayImage(Fragment context, String path, final ImageView imageView, final MySimpleTarget simpleTarget) {
            // The bitmap is fitted to the view, and the placeholder is used on error. The preview
            // is told the load is ready before the bitmap is set.
            Glide.with(context.getContext()).load(path).asBitmap().error(R.drawable.picture_image_placeholder).fitCenter().into(new SimpleTarget<Bitmap>() {

                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    simpleTarget.onResourceReady();
                    imageView.setImageBitmap(resource);
                }

                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    simpleTarget.onLoadFailed(errorDrawable);
                    // The call to super lets the base target handle the error drawable after the
                    // preview has been told about the failure.
                    super.onLoadFailed(e, errorDrawable);
                }
            });
        }

        public void displayGifImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
            // Both listener methods return false, so Glide still puts the GIF or the error
            // drawable into imageView itself; the listener only reports the outcome.
            Glide.with(context.getContext()).load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.picture_image_placeholder).dontAnimate().listener(new RequestListener<String, GifDrawable>() {
                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                    simpleTarget.onLoadFailed((Drawable) null);
                    return false;
                }

                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    simpleTarget.onResourceReady();
                    return false;
                }
            }).into(imageView);
        }

        public void onStop(Fragment context) {
            // Pauses Glide requests tied to that fragment's context when the preview stops.
            Glide.with(context.getContext()).onStop();
        }

        public void clearMemory(Context c) {
            // Frees Glide's in-memory cache for the whole app, not just for the preview.
            Glide.get(c).clearMemory();
        }
    }
}
