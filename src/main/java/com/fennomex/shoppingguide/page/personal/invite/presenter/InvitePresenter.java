/*
 * Requests the invite poster on an IO thread and hands the entity or the error to the attached
 * view on the main thread. The subscription goes through addDisposable so the base presenter holds
 * it.
 */
package com.fennomex.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.request.RequestSigner;
import com.fennomex.shoppingguide.network.ApiServiceFactory;
import com.fennomex.shoppingguide.page.personal.invite.contract.InviteContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteContract.View> {

    public void loadInvitePoster(Context context) {
        Map<String, String> params = new HashMap<>();
        // The route parameter must be in the map before sign is called, so that it is signed with
        // the rest.
        params.put("r", "invite/poster");
        addDisposable(ApiServiceFactory.create("https://mapi.guide.example/")
                .getInvitePoster(RequestSigner.sign(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> getView().onInvitePosterLoaded(entity), e -> getView().onError(e)));
    }
}
