/*
 * Shows a modal loading dialog: a borderless, untitled window the user cannot cancel, holding an
 * animated image and an optional message line. The message is kept in a field, so setMessage works
 * before or after the view exists: onViewCreated applies the stored text, and later calls update
 * the TextView directly. Callers must dismiss it themselves.
 */
package com.common.widget.v4;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.common.utils.R;

public class SimpleProgressDialog extends DialogFragment {
    private TextView tvMessage;
    /**
     * Starts empty, so the message line is hidden unless setMessage supplies text.
     */
    private String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // A transparent window background, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with setCanceledOnTouchOutside above, neither the back key nor a tap outside
        // closes the dialog.
        setCancelable(false);

        return inflater.inflate(R.layout.layout_custom_progressbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tvMessage = (TextView) view.findViewById(R.id.tv_custrom_progress_bar_message);

        // Null or empty text hides the line entirely with GONE rather than leaving a blank gap.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_progress_bar);
        view.findViewById(R.id.img_custom_progress_bar).startAnimation(animation);
    }

    public void setMessage(String message) {
        this.message = message;

        // Null until onViewCreated runs; before that the value is only stored and applied later.
        if (tvMessage != null) {
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }
        }
    }
}
