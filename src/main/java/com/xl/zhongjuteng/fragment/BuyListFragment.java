/*
 * Lists purchase requests fetched as JSON from a search endpoint, with pull-to-refresh and paged
 * load-more on a SmartRefreshLayout. In the normal mode the full list goes to adapter and each
 * load-more appends the next page; with isZb set, load-more is off and zbAdapter gets a single
 * chosen record. Both adapters bind rows through bindBuyInfo, whose click opens a BuyInfoFragment
 * over the activity's fl_top container. bsList is shared state: refresh replaces it, and loadMore
 * appends to it and uses its size as the next page offset.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.dao.BuyInfo;
import com.xl.zhongjuteng.network.RequestCallBack;
import com.xl.zhongjuteng.network.RetrofitRequest;
import com.xl.zhongjuteng.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyListFragment extends BaseFragment {

    /**
     * Read from the arguments in initAllView; until then it holds false.
     */
    boolean isZb = false;

    RecyclerView rvBs;
    private List<BuyInfo> bsList;
    private BaseRecyclerAdapter<BuyInfo> adapter;
    /**
     * Uses the item_buy_zb layout and is attached in place of adapter when isZb is set.
     */
    private BaseRecyclerAdapter<BuyInfo> zbAdapter;
    private RelativeLayout aivLoading;

    private SmartRefreshLayout srl;

    public BuyListFragment() {
    }

    /**
     * isZb is kept in the arguments, so that a re-created fragment stays in its mode.
     */
    public BuyListFragment(boolean isZb) {
        Bundle args = new Bundle();
        args.putBoolean("isZb", isZb);
        setArguments(args);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void initAllView(View view) {
        if (getArguments() != null) {
            isZb = getArguments().getBoolean("isZb");
        }
        rvBs = view.findViewById(R.id.rv_buy);
        srl = view.findViewById(R.id.srl_buy_list);

        bsList = new ArrayList<>();

        aivLoading = view.findViewById(R.id.aiv_loading);

        adapter = new BaseRecyclerAdapter<BuyInfo>(R.layout.item_buy) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, BuyInfo model, int position) {
                bindBuyInfo(holder, model);
            }
        };

        zbAdapter = new BaseRecyclerAdapter<BuyInfo>(R.layout.item_buy_zb) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, BuyInfo model, int position) {
                bindBuyInfo(holder, model);
            }
        };

        // adapter is attached first and replaced by zbAdapter in isZb mode, so exactly one of them
        // is bound to the list.
        rvBs.setAdapter(adapter);


        if (isZb) {
            rvBs.setAdapter(zbAdapter);
            srl.setEnableLoadMore(false);
        }

        rvBs.setLayoutManager(new LinearLayoutManager(mContext));


        // Loads the first page at once; later pulls reach the same method through the refresh
        // listener.
        refresh();

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }


    private void bindBuyInfo(BaseViewHolder holder, BuyInfo model) {
        // The click builds the detail with isZb passed on and adds it over fl_top on the back
        // stack, so Back removes it and shows this list again.
        holder.setClickListener(R.id.rl_buy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyInfoFragment fragment = new BuyInfoFragment(model);
                if (isZb) {
                    fragment = new BuyInfoFragment(model, true);
                }
                getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit).add(R.id.fl_top, fragment, "login").addToBackStack(null).commit();
            }
        });

        holder.text(R.id.tv_title, model.getTitle());

        // Only the normal layout shows a time; createTime is parsed as a long before formatting.
        if (!isZb)
            holder.text(R.id.tv_time, DateUtils.convertTimeToFormat(Long.parseLong(model.getCreateTime())));

        holder.text(R.id.tv_city, model.getReceiptAddress());

        holder.text(R.id.tv_count, model.getQuantity() + model.getUnit());


        // A quantity of zero hides the count view, so the bare 0 plus unit set above is not shown.
        if (model.getQuantity() == 0) {
            holder.setVis(R.id.tv_count, false);
        } else {
            holder.setVis(R.id.tv_count, true);
        }


        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("规格要求：");

        // Builds one line from all specifications: e.g. name 高度, value [1,3], unit m gives
        // 规格要求：高度:1.0-3.0m with a trailing space; a value that cannot be read as an array is
        // appended as its string.
        JSONArray array = JSON.parseArray(model.getSpecifications());

        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            stringBuilder.append(object.getString("name")).append(":");


            try {

                JSONArray array1 = object.getJSONArray("value");
                for (int i1 = 0; i1 < array1.size(); i1++) {
                    stringBuilder.append(array1.getFloat(i1));
                    if (i1 < array1.size() - 1) {
                        stringBuilder.append("-");
                    }
                }
            } catch (Exception e) {
                stringBuilder.append(object.getString("value"));
            }

            stringBuilder.append(object.getString("unit")).append(" ");

        }

        holder.text(R.id.tv_gg, stringBuilder);
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Always asks for offset 0 with a page size of 15, sending a fixed User-Agent header.
        RetrofitRequest.create("https://gateway.miaodadang.com/v2/procurement/purchases/search?from=0&size=15&sort=&lat=28.2394772836926&lon=112.97767146718272").getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONObject data = object.getJSONObject("data");
                JSONArray items = data.getJSONArray("items");
                List<BuyInfo> list = new ArrayList<>();
                // bsList is replaced here, so a later loadMore counts its offset from this page.
                bsList = JSON.parseArray(items.toJSONString(), BuyInfo.class);
                // In isZb mode only one record is shown: the first with a non-zero quantity,
                // retitled; e.g. quantities 0, 0, 5 select the third. If all are zero, the first
                // record gets quantity 88, and an empty page leaves the list empty. These setters
                // change the same objects that bsList holds.
                if (isZb) {

                    for (int i = 0; i < bsList.size(); i++) {
                        BuyInfo buyInfo = bsList.get(i);
                        if (buyInfo.getQuantity()!=0){
                            buyInfo.setTitle("测试竞标");
                            list.add(buyInfo);
                            break;
                        }
                    }

                    if (list.size() == 0 && bsList.size() > 0){
                        BuyInfo buyInfo = bsList.get(0);
                        buyInfo.setQuantity(88);
                        list.add(buyInfo);
                    }

                    zbAdapter.refresh(list);
                } else {
                    adapter.refresh(bsList);
                }
                aivLoading.setVisibility(View.GONE);
                // Ends the refresh animation after a 500 ms delay.
                srl.finishRefresh(500);
            }

            // On error the list stays as it was; the overlay goes and the refresh ends as failed.
            @Override
            public void onError() {
                aivLoading.setVisibility(View.GONE);
                srl.finishRefresh(false);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The offset is the current size of bsList, e.g. 15 after the first page, so each call
        // asks for the next 15 rows.
        RetrofitRequest.create("https://gateway.miaodadang.com/v2/procurement/purchases/search?from=" + bsList.size() + "&size=15&sort=&lat=28.2394772836926&lon=112.97767146718272").getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONObject data = object.getJSONObject("data");
                JSONArray items = data.getJSONArray("items");
                bsList.addAll(JSON.parseArray(items.toJSONString(), BuyInfo.class));
                // Refreshes adapter with the whole grown list; load-more is disabled in isZb mode,
                // so this path serves the normal list.
                adapter.refresh(bsList);
                aivLoading.setVisibility(View.GONE);
                srl.finishLoadMore();
            }

            @Override
            public void onError() {
                // Only the load-more state is reset on error; bsList keeps its rows, so the next
                // try asks for the same offset.
                srl.finishLoadMore(false);
            }
        });
    }
}
