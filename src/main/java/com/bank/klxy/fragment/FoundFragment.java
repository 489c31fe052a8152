/*
 * Shows a scrolling news list under an inflated header that holds an image loaded from the home
 * response, a more-news link, a loans entry and a priority-service block. Two separate server
 * calls feed it. HomePage/allInfo fills homeEntity and loads the header image, while
 * Article/moreCardMsgList supplies the paged news list through the base class's success, empty and
 * error states. onResume fires both calls, and becoming visible fires the home call again, while
 * pull-to-refresh and load-more repeat only the news call. The image click handler set in onStart
 * reads homeEntity, so until a home response arrives a tap only reports the event.
 */
package com.bank.klxy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.activity.service.NewsFlashListActivity;
import com.bank.klxy.adapter.service.NewsFlashAdapter;
import com.bank.klxy.entity.service.HomeAdEntity;
import com.bank.klxy.entity.service.HomeEntity;
import com.bank.klxy.entity.service.NewsFlashEntity;
import com.bank.klxy.entity.service.PlatUpgradeEntity;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.ScreenUtils;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;
import com.squareup.picasso.Picasso;
import com.welvonex.framework.activity.LoansDaQuanActivity;
import com.welvonex.framework.preferences.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundFragment extends AppBaseFragment{

    /**
     * Last non-null HomePage/allInfo result. It is null until one arrives, and the image click
     * handler checks that before opening its page.
     */
    private HomeEntity homeEntity;
    private String mApply_image;
    private TextView tv_news_more;
    private ImageView imgPreferred;
    /**
     * Starting list handed to the adapter. Each news response later reassigns this field to the
     * list from the response.
     */
    private List<NewsFlashEntity> newsFlashEntities=new ArrayList<>();
    private List<HomeAdEntity> carousel = new ArrayList<>();
    private List<PlatUpgradeEntity> plat_doplan = new ArrayList<>();
    private NewsFlashAdapter newsFlashAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the home data is fetched again. Together with
        // onResume, this can send the same request twice.
        if(isVisibleToUser){
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume. The news call uses whatever page parameters
        // mPageEntity holds at that moment.
        requestData();
        requestNewsData();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        // The header views live in this separately inflated layout, which later becomes the
        // adapter's header. tv_news_more and imgPreferred therefore come from here, not from the
        // fragment's own layout.
        View view = LayoutInflater.from(context).inflate(R.layout.found_fragment, null);
        tv_news_more = (TextView) view.findViewById(R.id.tv_news_more);
        imgPreferred = (ImageView) view.findViewById(R.id.img_preferred);
        LinearLayout priority = (LinearLayout) view.findViewById(R.id.priority_service);
        // The loans entry shows unless the lender's global info (fetched at start) hides it.
        View loans = view.findViewById(R.id.tv_loans);
        loans.setVisibility(PreferenceManager.getDefault().getRecommentEntryShowStatus() ? View.VISIBLE : View.GONE);
        loans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoansDaQuanActivity.startAction(context);
            }
        });
        // Audit version "2" hides the priority-service block. Any other value, including null,
        // leaves it as inflated.
        if ("2".equals(XKSharePrefs.getConfig().getAudit_version())) {
            priority.setVisibility(View.GONE);
        }
        newsFlashAdapter=new NewsFlashAdapter(context,newsFlashEntities);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider of size 1 in bg_gray, inset by the content_left and content_right dimensions.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) getResources().getDimension(R.dimen.content_left), (int) getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray)
                .size(1).build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(newsFlashAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if(layoutManager != null){
                    View firstVisibleItemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    int height = firstVisibleItemView.getHeight();
                    int top = firstVisibleItemView.getTop();
                    float scroll = ScreenUtils.dip2px(getActivity(), 248.0F);
                }

            }
        });
        // The header is an adapter item rather than part of the fragment layout, so it scrolls
        // together with the news rows.
        newsFlashAdapter.addHeaderView(view);
        // Refresh and load-more both call requestNewsData, so they differ only in the page
        // parameters that mPageEntity appends. The same BankRefreshLayout fills both of the first
        // two arguments.
        attachRefreshPage(bankRefreshLayout, bankRefreshLayout, newsFlashAdapter, true, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestNewsData();
            }

            @Override
            public void onLoadMore() {
                requestNewsData();
            }
        });

    }
    @Override
    public void initEvents() {
        tv_news_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                NewsFlashListActivity.newInstance(context);
            }
        });
    }

    @Override
    public void setupData() {

    }

    /**
     * Fetches one page of news for the current session token. The paging keys come from
     * mPageEntity, so repeated calls with unchanged page state ask for the same page.
     */
    private void requestNewsData(){
        Map<String,String>map=new HashMap<>();
        map.put("encryptionType","0");
        map.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(map);
        InterfaceManager.requestServer("Article/moreCardMsgList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return NewsFlashEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // Replaces the field with the list from the response. A non-empty list goes to
                // setSuccessState; an empty or missing one goes to the no-argument version.
                newsFlashEntities = (List<NewsFlashEntity>) response.getTarget();
                if(newsFlashEntities!=null && newsFlashEntities.size()>0){
                    setSuccessState(newsFlashEntities);
                }
                else{
                    setSuccessState();
                }
            }

            @Override
            public void onHttpError(String code, String errorMsg) {
                setErrorState(code,errorMsg);
            }
        });
    }

    /**
     * Fetches home data without a token. A null result is reported as an error with code -3;
     * otherwise the image URL, carousel and plat_doplan are stored and the header image is loaded.
     */
    private void requestData(){
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "0");
        InterfaceManager.requestServer("HomePage/allInfo", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return HomeEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                homeEntity = (HomeEntity) response.getTarget();
                if(homeEntity==null){
                    setErrorState("-3","服务器异常");
                    return;
                }
                mApply_image=homeEntity.getApply_image();
                carousel = homeEntity.getCarousel();
                // plat_doplan keeps its previous contents when the response lacks it, unlike
                // carousel, which is replaced even by null.
                if (null != homeEntity.plat_doplan) {
                    plat_doplan = homeEntity.plat_doplan;
                }
                setData();
            }

            @Override
            public void onHttpError(String code, String errorMsg) {
                setErrorState(code, errorMsg);
            }
        });
    }

    private void setData(){
        // Loads mApply_image asynchronously into the header image. This depends on initViews
        // having already inflated imgPreferred.
        Picasso.with(context).load(mApply_image).into(imgPreferred);
    }

    @Override
    public void onStart() {
        super.onStart();
        // imgPreferred stays null until initViews inflates the header, so the listener is attached
        // only once the view exists. It is replaced on every start.
        if (imgPreferred != null) {
            imgPreferred.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The tap is reported as home_application whether or not homeEntity has
                    // loaded. The web page opens only once it has, using its apply URL.
                    BuriedUtil.onEvent(getContext(), "home_application");
                    if(homeEntity!=null){
                        WebActivity.newIntent(context, homeEntity.getApply_url(),"办卡优选");
                    }
                }
            });
        }
    }

}
