/*
 * Binds each string item as a poster image address loaded by Glide, next to the invite code and
 * one QR bitmap that all rows share. setInviteInfo must be called before rows bind, or they show
 * no code and an empty QR slot. Calling it later changes only rows bound afterwards unless the
 * list is redrawn.
 */
package com.fennomex.shoppingguide.page.personal.invite.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennomex.shoppingguide.util.qrcode.QrCodeUtil;

import java.util.List;

/**
 * The posters, each a small copy of the invite poster: its image, the invite code and the QR code of the
 * download address.
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null when there is no download address or encoding failed; setImageBitmap(null) then leaves
     * the QR slot empty.
     */
    private Bitmap qrCode;
    private String inviteCode;

    public InviteAdapter(List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        // Encoded once here: every item shows the same QR code.
        qrCode = downloadAddress == null || downloadAddress.isEmpty() ? null : QrCodeUtil.createQrCode(downloadAddress);
        this.inviteCode = inviteCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        Glide.with(image).load(item).into(image);
        helper.setText(R.id.tv_code, inviteCode);
        // The same Bitmap instance goes into every row's ImageView.
        ImageView qr = helper.getView(R.id.qr_img);
        qr.setImageBitmap(qrCode);
    }
}
