/*
 * Shows a swipeable carousel of invite posters, each with the user's invite code and a QR code for
 * the download address, and lets the user copy the code or share or save the poster. initView
 * builds the carousel, shows a loading state and asks the presenter to load data. The presenter
 * answers through onInvitePosterLoaded or onError. Each poster that becomes current is drawn by
 * showPoster. A share tap goes through a storage-permission request, then renders the poster card
 * to a bitmap that is shared or saved. inviteCode and downloadAddress stay null until the load
 * succeeds, so copying and the QR code do nothing before that.
 */
package com.fennomex.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;
import com.fennomex.shoppingguide.manager.UserSession;
import com.fennomex.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.fennomex.shoppingguide.page.personal.invite.contract.InviteContract;
import com.fennomex.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.fennomex.shoppingguide.util.common.ClipboardUtil;
import com.fennomex.shoppingguide.util.ui.DensityUtil;
import com.fennomex.shoppingguide.util.qrcode.QrCodeUtil;
import com.fennomex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.fennomex.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.BitmapUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.ShareManager;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity implements InviteContract.View {

    @Bind(R.id.card_invite)
    CardView layout_invite;//海报
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;//邀请码
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;//二维码
    @Bind(R.id.image)
    ImageView image;//大图
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;


    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    private InviteAdapter adapter;
    /**
     * Stays null until the poster data arrives; copyCode and showPoster skip their code work while
     * it is empty.
     */
    private String inviteCode;
    /**
     * Kept in a field so the page-change listener can read the current address when a later page
     * is selected.
     */
    private String downloadAddress;

    public static Intent createIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to InvitePresenter in initView and onError need buildPresenter to return an
        // InvitePresenter or a subclass.
        return buildPresenter();
    }

    @OnClick(R.id.tv_share)
    void share() {
        // Tapping share never saves directly; it must first pass the permission request.
        requestSavePermission();
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // TextUtils.isEmpty covers both null and "", so a tap before the data loads does nothing.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show("");
            ClipboardUtil.copy(inviteCode);
        }
    }

    protected InvitePresenter buildPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // Starts with no data; onInvitePosterLoaded fills it through setNewData.
        adapter = new InviteAdapter(null);
        // The share/copy bar stays hidden until at least one poster arrives.
        layout_action.setVisibility(android.view.View.GONE);
        // The 5dp item spacing is converted to pixels for the current screen density.
        ScaleLayoutManager layoutmManger = new ScaleLayoutManager(this, DensityUtil.dp2px(5.0));
        layoutmManger.j(true);
        layoutmManger.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter's item at this position is the poster URL. downloadAddress is read
                // when the callback fires, so pages chosen after the load get the real address.
                showPoster(adapter.getItem(position), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutmManger.d(true);
        recycerview.setLayoutManager(layoutmManger);
        recycerview.setAdapter(adapter);
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        // Scrolling settles with one poster centred, and that poster becomes the selected page.
        snapHelper.attachToRecyclerView(recycerview);

        // The loading view stays until the presenter calls onInvitePosterLoaded or onError. The
        // application context it receives is not tied to this activity's lifetime.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext());

    }

    @Override
    public void onInvitePosterLoaded(InvitePosterEntity entity) {
        // Content is shown even for a null entity; the fields then keep their earlier values.
        load_status_view.showContent();
        if (entity != null) {
            this.inviteCode = entity.getInviteCode();
            tv_invite_code.setText(entity.getInviteCode());
            downloadAddress = entity.getDownloadAddress();
            adapter.setInviteInfo(entity.getDownloadAddress(), entity.getInviteCode());
            adapter.setNewData(entity.getPosterList());
            // Three posters make the bar visible and draw poster 0. An empty list hides the bar. A
            // null list matches neither branch, so the bar keeps its previous state, which is
            // hidden on the first load.
            if (entity.getPosterList() != null && entity.getPosterList().size() == 0) {
                layout_action.setVisibility(android.view.View.GONE);
            } else if (entity.getPosterList() != null && entity.getPosterList().size() > 0) {
                layout_action.setVisibility(android.view.View.VISIBLE);
                // Draws the first poster right away rather than waiting for a page change.
                showPoster(entity.getPosterList().get(0), downloadAddress);
            }

        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        load_status_view.showError();
        // Retry repeats the same load; success then switches the view back to content.
        load_status_view.setRetryClickListener(v -> ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share SDK needs activity results passed on to finish shares started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void requestSavePermission() {
        // RxPermissions emits true only when both permissions are granted; one denial takes the
        // else branch.
        addDisposable(new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //保存图片
                        saveInvitePoster();
                    } else {
                        ToastUtil.show("");
                    }
                }));
    }

    private void saveInvitePoster() {

        // Renders the whole poster card, including the code and QR image as currently laid out,
        // into a single bitmap. The result is then handled on the main thread.
        addDisposable(Observable.create((ObservableOnSubscribe<Bitmap>) e -> e.onNext(BitmapUtil.viewToBitmap(layout_invite)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Logged-in users get the share dialog, which also offers saving. Other users
                    // get the image saved at quality 100. The millisecond timestamp keeps each
                    // saved file name distinct.
                    if (UserSession.getInstance().isLogin()) {
                        //分享
                        shareBitmap(bitmap);
                    } else {
                        //保存
                        BitmapUtil.saveBitmap(InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, e -> {

                }));
    }

    private void shareBitmap(Bitmap bitmap) {
        final CommonShareDialogFragment fragment = CommonShareDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        // Hides the dialog's copy option and shows its save option.
        bundle.putBoolean("showcopy", false);
        bundle.putBoolean("showsave", true);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        fragment.setOnShareClickListener(it -> {
            // Code 8 saves the bitmap and closes the dialog. Every other code is mapped by
            // mapShareChannel and handed to ShareManager, and the dialog stays open.
            if (it == 8) {
                BitmapUtil.saveBitmap(InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                fragment.dismiss();
            } else {
                // The listener's callbacks are empty, so the outcome of a share shows nothing on
                // this screen.
                ShareManager.getInstance().shareImage(InviteActivity.this, mapShareChannel(it), bitmap,"",new UMShareListener(){

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

            }
        });



    }

    protected void showPoster(String posterUrl, String address) {
        // The image field is null before binding and after unbind clears it, so late page
        // callbacks return here without drawing.
        if (image == null) return;
        Glide.with(getApplicationContext()).load(posterUrl).into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        if (!TextUtils.isEmpty(address)) {

            // Observable.just takes a value that is already built, so createQrCode runs on the
            // calling thread; the schedulers only move where the bitmap is delivered.
            Observable.just(QrCodeUtil.createQrCode(address))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The QR bitmap is turned into PNG bytes at quality 100, and Glide
                            // loads those bytes into qr_img.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bitmapBytes = baos.toByteArray();
                            Glide.with(context).load(bitmapBytes).into(qr_img);
                            baos.close();
                        }
                    });

        }
    }


    /**
     * Maps the share dialog's click code to the channel value passed to ShareManager: 1 gives 3, 2
     * gives 1, 3 gives 4 and 7 gives 2. Any other code, for example 5, falls through to 1.
     */
    private int mapShareChannel(int it) {
        switch (it) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 4;

            case 7:
                return 2;
            default:
                return 1;
        }
    }
}
