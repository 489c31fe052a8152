/*
 * Bank picker: the inputType intent extra chooses one of three server lists (0 certify, 1 credit,
 * 2 debit; 0 when the extra is absent). The response is split into common banks and hot banks. The
 * common banks fill a RecyclerView with sticky initial-letter section titles and a side IndexBar.
 * The hot banks are shown as a nested list inside a single header row. Tapping any bank posts a
 * SetBankName event on EventBus with its name and finishes the screen. getBankCardData,
 * setBankDataList and initDatas run in that order from each successful response. They depend on rv
 * and mManager, which initViews sets up.
 */
package com.bank.klxy.activity.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.AddBankCardListAdapter;
import com.bank.klxy.adapter.banklist.CommonAdapter;
import com.bank.klxy.adapter.banklist.DividerItemDecoration;
import com.bank.klxy.adapter.banklist.HeaderRecyclerAndFooterWrapperAdapter;
import com.bank.klxy.adapter.banklist.ViewHolder;
import com.bank.klxy.bean.BankCardDataBean;
import com.bank.klxy.bean.HotBean;
import com.bank.klxy.entity.BankCardData;
import com.bank.klxy.entity.event.SetBankName;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行列表选择页面
 */
public class BankCardListActivity extends BaseActivity {

    private IndexBar mIndexBar;
    private RecyclerView rv;
    private TextView mTvSideBarHint;
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private CommonAdapter<BankCardDataBean> mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<HotBean> mHeaderDatas;
    private List<BankCardDataBean> mBodyDatas;
    private CommonAdapter<HotBean> mHotAdapter;
    private AddBankCardListAdapter mAddBankCardListAdapter;

    private HotBean mHotBean;
    private int inputType;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    /**
     * Common banks gathered from responses; getBankCardData only appends, so every response adds
     * to it.
     */
    private ArrayList<BankCardDataBean> dataList =new ArrayList<>();
    private BankCardData          mCardData;
    private BankCardDataBean      mBankCardDataBean;
    private HotBean               mHotBankName;
    private String                mGBankName;
    private String                mHbankName;
    private String                mBank_initial;
    private String                mBank_initial_h;
    private String                mBank_logo;
    private String                mBank_logo_h;
    /**
     * Hot banks gathered from responses; the header's nested list displays this same list.
     */
    private List<HotBean>         mHotBank = new ArrayList<>();
    List<String> hotBankNaems =new ArrayList<>();

    public interface BankCardList {
        void onImageData(BankCardDataBean bankBean);
    }

    /**
     * Static callback, shared across instances, stored through OnImageDataListInetface.
     */
    public static BankCardList cardList;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_bank_list_main;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

        inputType = getIntent().getIntExtra("inputType", 0);
        switch (inputType) {
            case 0:
                requestData();
                break;
            case 1://信用卡
                selectCreditBankList();
                break;
            case 2://储蓄卡
                selectDebitBankList();
                break;
            default:
                break;
        }
        getIntent().getBooleanExtra("isAddCard", false);
    }



    @Override
    public void initViews() {
        // The title is "银行列表" for the certify list and "添加信用卡" for the credit and debit lists.
        if(inputType==0){
            this.setTitle("银行列表");
        }else {
            this.setTitle("添加信用卡");
        }
        this.setBack(true);
        rv = (RecyclerView) this.findViewById(R.id.rv);
        mManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mManager);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }

    @SuppressWarnings("unused")
    public static void OnImageDataListInetface(BankCardList list) {
        cardList = list;
    }


    /**
     * 获取所有银行的logo的名称 网络请求
     */
    private void requestData() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("encryptionType", "0");
        // The response is parsed into BankCardData, the class returned by getTargetDataClass. On
        // error, the server message is shown as a toast.
        InterfaceManager.requestServer("Bank/selectCertifyBankList", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return BankCardData.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        mCardData = (BankCardData) response.getTarget();
                        // A null target only dismisses the dialog and leaves the list empty.
                        if (mCardData != null) {
                            getBankCardData(mCardData);  //获取
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                }
        );
    }

    /**
     * 信用卡 网络请求
     */
    private void selectCreditBankList() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("encryptionType", "0");
        InterfaceManager.requestServer("Bank/selectCreditBankList", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return BankCardData.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        mCardData = (BankCardData) response.getTarget();
                        Log.e("11111111","cardData========"+mCardData);
                        if (mCardData != null) {
                            getBankCardData(mCardData);  //获取
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        dismissProgressDialog();
                            showToast(msg);
                    }
                }
        );
    }

    /**
     * 储蓄卡 网络请求
     */
    private void selectDebitBankList() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("encryptionType", "0");
        InterfaceManager.requestServer("Bank/selectDebitBankList", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return BankCardData.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        mCardData = (BankCardData) response.getTarget();
                        if (mCardData != null) {
                            getBankCardData(mCardData);  //获取
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                }
        );
    }

    /**
     * A null common or hot section is skipped. Note the argument orders: BankCardDataBean takes
     * (initial, name, logo), while HotBean takes (initial, logo, name).
     */
    private void getBankCardData(BankCardData cardData) {
        if (cardData.getCommon() != null) {
            for (BankCardData.CommonBean commonBean : cardData.getCommon()) {
                String bank_logo = commonBean.getBank_logo();
                String bank_initial = commonBean.getBank_initial();
                String bank_name = commonBean.getBank_name();
                mBankCardDataBean = new BankCardDataBean(bank_initial, bank_name, bank_logo);
                dataList.add(mBankCardDataBean);
            }
        }

        if(cardData.getHot()!=null) {
            for (BankCardData.HotBean hotBean : cardData.getHot()) {
                String bank_name = hotBean.getBank_name();
                String bank_logo = hotBean.getBank_logo();
                String bank_initial = hotBean.getBank_initial();
                mHotBank.add(new HotBean(bank_initial, bank_logo, bank_name));

            }
        }
        setBankDataList(mHotBank);
    }

    private void setBankDataList(final List<HotBean> hotBankList) {

        // mSourceDatas holds the header placeholder first and the body banks after it. The
        // IndexBar and the section decoration both read it, so its order must match the adapter's
        // positions.
        mSourceDatas = new ArrayList<>();
        //初始化分组头数据，使用了HeaderView时这里必须add一个占位
        mHeaderDatas = new ArrayList<>();
        // The "*" initial gives the hot-bank header its own section title and index entry.
        HotBean mHotBean=new HotBean(hotBankList,"热门银行","*");
                mHotBean.setInitials("*");
        mHeaderDatas.add(mHotBean);
        mSourceDatas.addAll(mHeaderDatas);
        //初始化原始adapter
        mAdapter = new CommonAdapter<BankCardDataBean>(this, R.layout.item_bank_card_list, mBodyDatas) {
            @Override
            public void convert(ViewHolder holder, final BankCardDataBean bankBean) {
                if (bankBean.getBankName() != null && !bankBean.getBankName().isEmpty()) {
                    holder.setText(R.id.tv_bank_name, bankBean.getBankName());
                } else {
                    // A missing or empty name shows two spaces rather than an empty label.
                    holder.setText(R.id.tv_bank_name, "  ");
                }
                Picasso.with(context).load(bankBean.getBankLogo()).into((ImageView) holder.getView(R.id.img_bank_logo));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SetBankName(bankBean.getBankName()));
                        finish();
                    }
                });
                }
        };
        //HeaderView
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, final int layoutId, final Object o) {
                switch (layoutId) {
                    case R.layout.banklist_item_header:
                        final HotBean city = (HotBean) o;
                        RecyclerView rvBank = (RecyclerView) holder.getView(R.id.rvBank);
                        // The nested adapter holds a reference to hotBankList, which is mHotBank.
                        // Rebinding the header builds a new adapter over that list's current
                        // contents.
                        mHotAdapter = new CommonAdapter<HotBean>(BankCardListActivity.this, R.layout.item_hot_bank_list, hotBankList) {
                            @Override
                            public void convert(ViewHolder holder, final HotBean dataBean) {
                                holder.setText(R.id.tv_bank_name, dataBean.getBank_name());
                                Picasso.with(mContext).load(dataBean.getBank_logo()).into((ImageView) holder.getView(R.id.img_bank_logo));
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        EventBus.getDefault().post(new SetBankName(dataBean.getBank_name()));
                                        finish();
                                    }
                                });
                            }

                        };

                        rvBank.setAdapter(mHotAdapter);
                        rvBank.setLayoutManager(new LinearLayoutManager(BankCardListActivity.this));
                        break;
                    default:
                        break;
                }
                }
        };
        // Registers a single header; mHeaderDatas.get(0) is passed as the bind data that arrives
        // as o above.
        mHeaderAdapter.setHeaderView(1, R.layout.banklist_item_header, mHeaderDatas.get(0));

        rv.setAdapter(mHeaderAdapter);
        //使用indexBar
        rv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(R.color.blackfont))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        //如果add两个，那么按照先后顺序，依次渲染。
        rv.addItemDecoration(new DividerItemDecoration(this, 0));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        initDatas(dataList);
    }

    private void initDatas(ArrayList<BankCardDataBean> banks) {

        // Each bean is copied, and its initials field is filled from the server's bank initial;
        // that field drives section grouping and the index letters.
        mBodyDatas = new ArrayList<>();
        for (BankCardDataBean bankBean : banks) {
            BankCardDataBean indexedBank=new BankCardDataBean();
            indexedBank.setBankName(bankBean.getBankName());
            indexedBank.setInitials(bankBean.getBankInitial());
            indexedBank.setBankInitial(bankBean.getBankInitial());
            indexedBank.setBankLogo(bankBean.getBankLogo());
            mBodyDatas.add(indexedBank);
        }

        //更新原始数据集
        mHeaderAdapter.notifyDataSetChanged();
        // Body banks are appended after the header entry. The IndexBar is redrawn, and the
        // decoration is given the same combined list.
        mSourceDatas.addAll(mBodyDatas);
        mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
        mAdapter.setDatas(mBodyDatas);

        HotBean header = mHeaderDatas.get(0);
        //更新头部列表数据 实际上就是修改了 mHeaderDatas 里的对象的值。
        mHeaderDatas=new ArrayList<>();
        for (HotBean bank : mHeaderDatas) {
            String naem = bank.getBank_name();
            String url = bank.getBank_logo();
            mHotBank.add(new HotBean(naem,url));
        }
        // The header bean now points at the gathered hot banks. notifyItemRangeChanged(0,1)
        // rebinds only the header row, which rebuilds its nested list.
        header.setHotBankList(mHotBank);
        //更新header，这种方式可以直接更新视图
        mHeaderAdapter.notifyItemRangeChanged(0,1);

    }

}
