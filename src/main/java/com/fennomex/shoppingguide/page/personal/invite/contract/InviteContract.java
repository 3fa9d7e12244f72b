/*
 * Declares the one callback the invite screen implements to receive the poster; errors reach it
 * through BaseView's onError.
 */
package com.fennomex.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseView;

public interface InviteContract {

    interface View extends BaseView {
        void onInvitePosterLoaded(InvitePosterEntity entity);
    }
}
