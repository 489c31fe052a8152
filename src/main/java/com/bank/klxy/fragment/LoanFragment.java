/*
 * Supplies R.layout.fragment_loan as the content of an AppBaseFragment. Both lifecycle overrides
 * only call the superclass and every init hook is empty, so it adds nothing beyond showing that
 * layout.
 */
package com.bank.klxy.fragment;

import com.bank.klxy.R;
import com.bank.klxy.fragment.base.AppBaseFragment;

/**
 * 贷款页：
 */
public class LoanFragment extends AppBaseFragment {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public int bringContentViewId() {
        return R.layout.fragment_loan;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {

    }


}
