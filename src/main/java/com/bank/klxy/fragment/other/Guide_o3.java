/*
 * Third guide page: it reuses the guide layout to show the third image and also binds a btnHome
 * button.
 */
package com.bank.klxy.fragment.other;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.fragment.base.AppBaseFragment;

public class Guide_o3 extends AppBaseFragment{

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btnHome)
    Button btnHome;


    @Override
    public int bringContentViewId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // Unlike the first two pages, iv_leapfrog is not bound here, so the skip button keeps
        // whatever visibility the layout gives it.
        iv.setBackgroundResource(R.mipmap.guide_three);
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


}
