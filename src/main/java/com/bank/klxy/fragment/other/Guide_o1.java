/*
 * First page of the guide flow: it shows the first guide image with a visible skip button, and
 * tapping skip records the "boot_1th_cancel" event, opens MainActivity and closes the hosting
 * activity.
 */
package com.bank.klxy.fragment.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.util.BuriedUtil;

public class Guide_o1 extends AppBaseFragment{

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_leapfrog)
    ImageView iv_leapfrog;
    @BindView(R.id.tv)
    TextView tv;


    @Override
    public int bringContentViewId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        iv_leapfrog.setVisibility(View.VISIBLE);
        iv.setBackgroundResource(R.mipmap.guide_one);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached in onStart rather than in initEvents, so it is set again
        // on every restart, replacing the previous listener rather than adding a second one.
        iv_leapfrog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(),"boot_1th_cancel");
                Intent intent = new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
                getActivity().finish();
                // Called right after finish so the guide enter and exit animations are used
                // instead of the default transition.
                getActivity().overridePendingTransition(R.anim.activity_guide_enter,R.anim.activity_guide_exit);
            }
        });
    }


}
