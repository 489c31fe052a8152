/*
 * Second guide page, on the same layout as the first: it shows the second image with a visible
 * skip button that opens MainActivity and closes the hosting activity, without logging any event.
 */
package com.bank.klxy.fragment.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.fragment.base.AppBaseFragment;

public class Guide_o2 extends AppBaseFragment{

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
        iv.setBackgroundResource(R.mipmap.guide_two);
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

    /**
     * The binding class calls this method from its click listener, so it must stay non-private for
     * that call to compile.
     */
    @OnClick(R.id.iv_leapfrog)
    void leapfrog(){
        startActivity(new Intent(getActivity(),MainActivity.class));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_guide_enter,R.anim.activity_guide_exit);
    }

}
