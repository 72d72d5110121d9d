/*
 * Shows one procurement project as a fixed set of label/value rows and a paged list of its orders
 * fetched from a remote endpoint. initAllView reads the project from the arguments, builds the
 * rows and both adapters, wires pull-to-refresh and load-more, and then calls refresh. refresh
 * reloads orders from offset 0, and loadMore appends the next page using the current order count
 * as the offset. Both write the project's receipt address onto each order before binding a fresh
 * list. Tapping an order opens BuyInfoFragment on top of this one.
 */
package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.xl.zhongjuteng.base.PaddingStatusBar;
import com.xl.zhongjuteng.dao.BuyInfo;
import com.xl.zhongjuteng.dao.GcData;
import com.xl.zhongjuteng.network.RequestCallBack;
import com.xl.zhongjuteng.network.RetrofitRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PaddingStatusBar
public class GcInfoFragment extends BaseFragment {
    /**
     * rvInfo shows the label/value rows and rvBuy shows the orders; both get vertical linear
     * layouts in initAllView.
     */
    RecyclerView rvInfo;
    RecyclerView rvBuy;
    private SmartRefreshLayout srl;
    private RelativeLayout aivLoading;
    private TextView tvGcDw, tvCateCount;

    private BaseRecyclerAdapter<Map<String, String>> adapter;
    /**
     * Eight maps, each with the keys "name" and "value", built once per view creation and bound
     * only when refresh succeeds.
     */
    private List<Map<String, String>> bsList;

    private BaseRecyclerAdapter<BuyInfo> buyAdapter;
    /**
     * Every order loaded so far, in server order; its size is the "from" offset of the next
     * loadMore request, so it must hold exactly the loaded pages.
     */
    private List<BuyInfo> buyList;

    /**
     * Stays null until initAllView reads it from the arguments.
     */
    GcData gcData;

    /**
     * Sets no arguments; requireArguments in initAllView throws IllegalStateException unless a
     * bundle holding "gcData" is supplied before the view is created.
     */
    public GcInfoFragment() {
    }

    /**
     * gcData is read on every bind and every request, so it must not be null. It is kept in the
     * arguments, so that a re-created fragment has it too.
     */
    public GcInfoFragment(GcData gcData) {
        Bundle args = new Bundle();
        args.putSerializable("gcData", gcData);
        setArguments(args);
    }

    @Override
    protected void initAllView(View view) {
        // If the bundle lacks "gcData", this is null and the first getter call below throws.
        gcData = (GcData) requireArguments().getSerializable("gcData");
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, which pops this fragment when it was
                // added with addToBackStack, as GcListFragment does.
                getMActivity().onBackPressed();
            }
        });
        rvInfo = view.findViewById(R.id.rv_gc_info);
        rvBuy = view.findViewById(R.id.rv_gc_buy);
        tvGcDw = view.findViewById(R.id.tv_gc_dw);
        tvCateCount = view.findViewById(R.id.tv_cate_count);
        srl = view.findViewById(R.id.srl_gc_info);
        aivLoading = view.findViewById(R.id.aiv_loading);
        bsList = new ArrayList<>();
        buyList = new ArrayList<>();

        // Rows appear in insertion order: five values come from gcData and the last three are
        // constant text.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("value", gcData.getTitle());
        stringMap.put("name", "项目名称：");
        bsList.add(stringMap);

        Map<String, String> stringMap1 = new HashMap<>();
        stringMap1.put("value", gcData.getCompany());
        stringMap1.put("name", "采购单位：");
        bsList.add(stringMap1);

        Map<String, String> stringMap2 = new HashMap<>();
        stringMap2.put("value", gcData.getReceiptAddress());
        stringMap2.put("name", "用苗地址：");
        bsList.add(stringMap2);

        Map<String, String> stringMap3 = new HashMap<>();
        stringMap3.put("value", gcData.getCreateTime());
        stringMap3.put("name", "发布时间：");
        bsList.add(stringMap3);

        Map<String, String> stringMap4 = new HashMap<>();
        stringMap4.put("value", gcData.getExpires());
        stringMap4.put("name", "截止时间：");
        bsList.add(stringMap4);

        Map<String, String> stringMap5 = new HashMap<>();
        stringMap5.put("value", "上车价");
        stringMap5.put("name", "报价方式：");
        bsList.add(stringMap5);

        Map<String, String> stringMap6 = new HashMap<>();
        stringMap6.put("value", "增值税发票");
        stringMap6.put("name", "发票类型：");
        bsList.add(stringMap6);

        Map<String, String> stringMap7 = new HashMap<>();
        stringMap7.put("value", "暂无");
        stringMap7.put("name", "其他说明：");
        bsList.add(stringMap7);


        tvGcDw.setText(gcData.getCompany());
        // Appending "" turns the count into a String, so setText(CharSequence) is used rather than
        // setText(int), which would treat the number as a resource id.
        tvCateCount.setText(gcData.getCategories().size() + "");
        adapter = new BaseRecyclerAdapter<Map<String, String>>(R.layout.item_gc_tab) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, Map<String, String> model, int position) {
                holder.text(R.id.tv_tab_name, model.get("name"));
                holder.text(R.id.tv_tab_value, model.get("value"));
            }
        };
        buyAdapter = new BaseRecyclerAdapter<BuyInfo>(R.layout.item_gc_buy) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, BuyInfo buyInfo, int position) {
                // The listener is set again on every bind, so a recycled holder opens the order it
                // currently shows and not an earlier one.
                holder.setClickListener(R.id.rl_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses add rather than replace, so this fragment stays underneath; back
                        // pops the new one with the same animation pair reversed.
                        getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit)
                                .add(R.id.fl_top, new BuyInfoFragment(buyInfo), "login").addToBackStack(null).commit();
                    }
                });
                holder.text(R.id.tv_title, buyInfo.getTitle());
                holder.text(R.id.tv_count, buyInfo.getQuantity() + buyInfo.getUnit());
                // A zero quantity hides the count view instead of showing a bare zero before the
                // unit.
                if (buyInfo.getQuantity() == 0) {
                    holder.setVis(R.id.tv_count, false);
                } else {
                    holder.setVis(R.id.tv_count, true);
                }
                // Builds one line as the prefix followed by "name:value unit " for each spec, e.g.
                // {name:"h", value:[1,2], unit:"m"} gives "h:1.0-2.0m " because getFloat prints 1
                // as 1.0.
                StringBuilder builder = new StringBuilder("规格要求：");
                JSONArray specifications = JSON.parseArray(buyInfo.getSpecifications());
                for (int j = 0; j < specifications.size(); j++) {
                    JSONObject jsonObject = specifications.getJSONObject(j);
                    builder.append(jsonObject.getString("name"));
                    builder.append(":");
                    // "value" is either a numeric range array or a plain string
                    try {
                        JSONArray value = jsonObject.getJSONArray("value");
                        for (int i = 0; i < value.size(); i++) {
                            builder.append(value.getFloat(i));
                            // The separator goes only between elements, so a one-element array
                            // prints a single number and an empty one prints nothing.
                            if (i < value.size() - 1) {
                                builder.append("-");
                            }
                        }
                    } catch (Exception e) {
                        // Reached when "value" cannot be read as an array; it is then appended as
                        // text.
                        builder.append(jsonObject.getString("value"));
                    }
                    builder.append(jsonObject.getString("unit"));
                    builder.append(" ");
                }
                holder.text(R.id.tv_gg, builder);
            }
        };
        rvInfo.setAdapter(adapter);
        rvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvBuy.setAdapter(buyAdapter);
        rvBuy.setLayoutManager(new LinearLayoutManager(mContext));
        srl.setOnRefreshListener(refreshLayout -> refresh());
        srl.setOnLoadMoreListener(refreshLayout -> loadMore());
        // The first load; the loading overlay stays visible until this request either succeeds or
        // fails.
        refresh();
    }

    /**
     * Loads the first 15 orders and replaces buyList. The field rows are bound here too, so both
     * lists appear only after the first successful response.
     */
    private void refresh() {
        String url = "https://gateway.miaodadang.com/v2/procurement/projects/quotation/" + gcData.getId() + "/orders?from=0&size=15";
        RetrofitRequest.create(url).getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String answer) {
                buyList.clear();
                JSONObject jsonObject = JSON.parseObject(answer);
                JSONArray items = jsonObject.getJSONObject("data").getJSONArray("items");
                // buyList is replaced by the parsed list, so later loadMore calls append to this
                // new instance.
                buyList = JSON.parseArray(items.toJSONString(), BuyInfo.class);
                List<BuyInfo> buyInfos = new ArrayList<>();
                for (int i = 0; i < buyList.size(); i++) {
                    BuyInfo buyInfo = buyList.get(i);
                    // Overwrites whatever receipt address the order held with the project's
                    // address.
                    buyInfo.setReceiptAddress(gcData.getReceiptAddress());
                    buyInfos.add(buyInfo);
                }
                // buyInfos is a fresh list, so the adapter never holds buyList itself.
                adapter.refresh(bsList);
                buyAdapter.refresh(buyInfos);
                aivLoading.setVisibility(View.GONE);
                // SmartRefreshLayout ends the refresh animation after a 500 ms delay.
                srl.finishRefresh(500);
            }

            @Override
            public void onError() {
                aivLoading.setVisibility(View.GONE);
                // Marks the refresh as failed; both lists keep their previous content, which stays
                // empty if the first load fails.
                srl.finishRefresh(false);
            }
        });
    }

    private void loadMore() {
        // The offset is the number of orders already held, e.g. from=15 after one full page.
        String url = "https://gateway.miaodadang.com/v2/procurement/projects/quotation/" + gcData.getId() + "/orders?from=" + buyList.size() + "&size=15";
        RetrofitRequest.create(url).getWithUserAgent("QZSQ/3.7.100 (iPhone; iOS 15.1; Scale/3.00)", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String answer) {
                JSONObject jsonObject = JSON.parseObject(answer);
                JSONArray items = jsonObject.getJSONObject("data").getJSONArray("items");
                // New orders are appended after the existing ones, and the loop below sets the
                // address again on all of them.
                buyList.addAll(JSON.parseArray(items.toJSONString(), BuyInfo.class));
                List<BuyInfo> buyInfos = new ArrayList<>();
                for (int i = 0; i < buyList.size(); i++) {
                    BuyInfo buyInfo = buyList.get(i);
                    buyInfo.setReceiptAddress(gcData.getReceiptAddress());
                    buyInfos.add(buyInfo);
                }
                buyAdapter.refresh(buyInfos);
                aivLoading.setVisibility(View.GONE);
                srl.finishLoadMore();
            }

            @Override
            public void onError() {
                // buyList is unchanged on failure, so the next load-more asks for the same offset
                // again.
                srl.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_gc_info;
    }
}
