/*
 * Inflates a row of share buttons whose string tags are their channel numbers and hides copy or
 * save as the arguments ask. It forwards the number of a tapped button to the listener set with
 * setOnShareClickListener.
 */
package com.fennomex.shoppingguide.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aixiao.goods.all.good.mall.R;

/**
 * Share buttons, each reporting its number to the listener: 1 QQ, 2 WeChat, 3 QQ zone, 6 copy, 7 moments,
 * 8 save. The arguments "showcopy" and "showsave" show or hide copy and save. The caller dismisses it.
 */
public class CommonShareDialogFragment extends DialogFragment {

    public interface OnShareClickListener {
        void onShareClick(int channel);
    }

    private OnShareClickListener listener;

    public static CommonShareDialogFragment newInstance() {
        return new CommonShareDialogFragment();
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_common_share, container, false);
        // Without arguments both flags default to true, so copy and save both show.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        view.findViewWithTag("6").setVisibility(args.getBoolean("showcopy", true) ? View.VISIBLE : View.GONE);
        view.findViewWithTag("8").setVisibility(args.getBoolean("showsave", true) ? View.VISIBLE : View.GONE);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Every direct child of the layout root must carry a numeric string tag; a missing or
            // non-numeric tag throws while the view is created. Hidden children still get
            // listeners.
            int channel = Integer.parseInt((String) view.getChildAt(i).getTag());
            // The listener field is read at click time, so setting it after the view is built
            // still works. A click before any listener is set does nothing.
            view.getChildAt(i).setOnClickListener(v -> {
                if (listener != null) listener.onShareClick(channel);
            });
        }
        return view;
    }
}
