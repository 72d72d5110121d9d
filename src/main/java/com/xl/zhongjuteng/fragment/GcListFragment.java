/*
 * Lists procurement projects from a search endpoint in one of two modes chosen by the arguments:
 * paged with load-more, or a single fixed-size request shown in reverse order. initAllView picks
 * the mode, sets up the adapter, starts refresh and then wires the pull listeners. Each row shows
 * the project's fields and a horizontal nested list of its categories. Tapping a row opens
 * GcInfoFragment for that project over fl_top on the back stack.
 */
package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.dao.GcData;
import com.xl.zhongjuteng.network.RequestCallBack;
import com.xl.zhongjuteng.network.RetrofitRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GcListFragment extends BaseFragment {
    RecyclerView rvBs;
    /**
     * True means paged mode: pages of 15 with load-more. A size in the arguments clears it.
     */
    boolean isLoadMore=true;
    private SmartRefreshLayout srl;
    private RelativeLayout aivLoading;

    private BaseRecyclerAdapter<GcData> adapter;
    private List<GcData> gcList;
    /**
     * Read only in fixed mode; it becomes the page size of the single request and stays 0
     * otherwise.
     */
    int size;

    /**
     * Leaves the arguments unset, which keeps paged mode.
     */
    public GcListFragment() {

    }
     /**
      * Fixed mode asks for exactly `size` projects in one request, shows them in reverse order and
      * disables load-more. The size is kept in the arguments, so that a re-created fragment stays
      * in fixed mode.
      */
    public GcListFragment(int size) {
        Bundle args = new Bundle();
        args.putInt("size", size);
        setArguments(args);
    }

    @Override
    protected void initAllView(View view) {
        // Any arguments switch to fixed mode, even without a "size" key; getInt then returns 0,
        // and the request asks for size=0.
        if (getArguments() != null) {
            size = getArguments().getInt("size");
            isLoadMore = false;
        }
        rvBs = view.findViewById(R.id.rv_gc);
        srl = view.findViewById(R.id.srl_gc_list);
        gcList = new ArrayList<>();
        aivLoading = view.findViewById(R.id.aiv_loading);


        adapter = new BaseRecyclerAdapter<GcData>(R.layout.item_gc) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, GcData gcData, int position) {
                // Bound again on every bind, so a recycled row opens the project it currently
                // shows.
                holder.setClickListener(R.id.rl_gc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit).add(R.id.fl_top, new GcInfoFragment(gcData), "login").addToBackStack(null).commit();

                    }
                });
                holder.text(R.id.tv_title, gcData.getTitle());
                holder.text(R.id.tv_dw, "项目单位：" + gcData.getCompany());
                holder.text(R.id.tv_time, "发布时间：" + gcData.getCreateTime());
                holder.text(R.id.tv_city, "用苗地区：" + gcData.getReceiptAddress());
                RecyclerView rlvCate = holder.getView(R.id.rlv_cate);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rlvCate.setLayoutManager(manager);
                // A new nested adapter is made on each bind and filled with this project's
                // categories, so a recycled row never shows another project's list.
                BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(R.layout.item_category) {
                    @Override
                    protected void onBindViewHolder(BaseViewHolder holder, String s, int position) {
                        holder.text(R.id.tv_cate_name, s);
                    }
                };
                rlvCate.setAdapter(adapter);
                adapter.refresh(gcData.getCategories());
            }
        };
        rvBs.setAdapter(adapter);
        rvBs.setLayoutManager(new LinearLayoutManager(mContext));
        // isLoadMore must already be decided above, because both the request URL and
        // setEnableLoadMore below depend on it.
        refresh();
        srl.setOnRefreshListener(refreshLayout -> refresh());
        srl.setEnableLoadMore(isLoadMore);
        srl.setOnLoadMoreListener(layout -> loadMore());
    }

    private void refresh() {
        String url = "https://gateway.miaodadang.com/v2/procurement/projects/search?from=0&size=15&keywords=";
        String sizeUrl = "https://gateway.miaodadang.com/v2/procurement/projects/search?from=0&size="+size+"&keywords=";
        // The mode picks the URL: from=0 with size 15 when paged, or from=0 with the requested
        // size in fixed mode.
        RetrofitRequest.create(isLoadMore?url:sizeUrl).getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)",new RequestCallBack<String>() {
            @Override
            public void onSuccess(String answer) {
                JSONObject jsonObject = JSON.parseObject(answer);
                JSONArray items = jsonObject.getJSONObject("data").getJSONArray("items");
                // Replaces gcList, so loadMore offsets from the freshly loaded count.
                gcList = JSON.parseArray(items.toJSONString(), GcData.class);
                if (!isLoadMore){
                    // Fixed mode only, e.g. items A, B, C arrive and are shown as C, B, A.
                    Collections.reverse(gcList);
                }
                adapter.refresh(gcList);
                aivLoading.setVisibility(View.GONE);
                srl.finishRefresh(500);
            }

            @Override
            public void onError() {
                aivLoading.setVisibility(View.GONE);
                srl.finishRefresh(false);
            }
        });
    }

    private void loadMore() {
        // The offset is the count already held, e.g. from=30 after two full pages; this runs only
        // in paged mode, because load-more is disabled otherwise.
        String url = "https://gateway.miaodadang.com/v2/procurement/projects/search?from=" + gcList.size() + "&size=15&keywords=";
        RetrofitRequest.create(url).getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)",new RequestCallBack<String>() {
            @Override
            public void onSuccess(String answer) {
                JSONObject jsonObject = JSON.parseObject(answer);
                JSONArray items = jsonObject.getJSONObject("data").getJSONArray("items");
                // Appends to the same list that is then rebound whole.
                gcList.addAll(JSON.parseArray(items.toJSONString(), GcData.class));
                adapter.refresh(gcList);
                aivLoading.setVisibility(View.GONE);
                srl.finishLoadMore();
            }

            @Override
            public void onError() {
                // gcList is unchanged on failure, so a retry repeats the same offset.
                srl.finishLoadMore(false);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_gc_list;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
