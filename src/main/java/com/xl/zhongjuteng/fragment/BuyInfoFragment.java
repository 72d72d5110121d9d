/*
 * Shows the detail of one purchase request as two label-value lists: six fixed rows built from the
 * BuyInfo and from DateUtils, and one row per specification parsed from the JSON in
 * getSpecifications(). The BuyInfo and the isZb flag come from the fragment arguments set by the
 * constructors, and initAllView reads them back before building anything. Both lists are filled at
 * once but handed to their adapters only after a 500 ms delay, when the loading view is hidden.
 * The sign-up button shows a success dialog only when isLogin() is true.
 */
package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.base.PaddingStatusBar;
import com.xl.zhongjuteng.dao.BuyInfo;
import com.xl.zhongjuteng.utils.DateUtils;
import com.xl.zhongjuteng.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kept at run time through RUNTIME retention, so the marker can be found by reflection on this
 * class.
 */
@PaddingStatusBar
public class BuyInfoFragment extends BaseFragment {

    RecyclerView rvBs;
    RecyclerView rvGg;

    private List<Map<String, String>> bsList;
    private List<Map<String, String>> ggList;
    private BaseRecyclerAdapter<Map<String, String>> adapter;
    private BaseRecyclerAdapter<Map<String, String>> ggAdapter;

    boolean isZb = false;

    BuyInfo buyInfo;

    public BuyInfoFragment() {
    }

    /**
     * Delegates to the two-argument form with isZb false, so the sign-up bar stays visible.
     */
    public BuyInfoFragment(BuyInfo buyInfo) {
        this(buyInfo, false);
    }

    /**
     * With isZb true, the detail view hides its bottom bar that holds the sign-up button. Both
     * values are kept in the arguments, so that a re-created fragment has them too.
     */
    public BuyInfoFragment(BuyInfo buyInfo, boolean isZb){
        Bundle args = new Bundle();
        args.putSerializable("buyInfo", buyInfo);
        args.putBoolean("isZb", isZb);
        setArguments(args);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_buy_info;
    }

    @Override
    protected void initAllView(View view) {
        // Reads state back from the arguments, since the constructors do not set the fields;
        // requireArguments() throws if no arguments were set.
        buyInfo = (BuyInfo) requireArguments().getSerializable("buyInfo");
        isZb = requireArguments().getBoolean("isZb");
        if (isZb){
            view.findViewById(R.id.ll_buy_btn_bar).setVisibility(View.GONE);
        }
        rvBs = view.findViewById(R.id.rv_buy_info);
        rvGg = view.findViewById(R.id.rv_buy_gg);
        bsList = new ArrayList<>();
        ggList = new ArrayList<>();

        view.findViewById(R.id.btn_buy_bm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()){
                    DialogUtils.msgShow("提示","报名成功，请等待后续通知");
                }
            }
        });


        // Each row is a map whose name key holds the label and whose value key holds the text;
        // both adapters bind them to tv_tab_name and tv_tab_value.
        Map<String, String> map = new HashMap<>();
        map.put("value", buyInfo.getTitle());
        map.put("name", "求购项目");
        bsList.add(map);


        Map<String, String> map2 = new HashMap<>();
        // A quantity of zero shows the negotiable text; otherwise number and unit are joined, e.g.
        // 50 and 株 give 50株.
        map2.put("value", buyInfo.getQuantity()==0?"面议":buyInfo.getQuantity() +buyInfo.getUnit());
        map2.put("name", "求购数量");
        bsList.add(map2);


        Map<String, String> map3 = new HashMap<>();
        map3.put("value", buyInfo.getReceiptAddress());
        map3.put("name", "用苗地址");
        bsList.add(map3);


        Map<String, String> map4 = new HashMap<>();
        map4.put("value", "全国");
        map4.put("name", "采购地区");
        bsList.add(map4);


        Map<String, String> map5 = new HashMap<>();
        // Publish and latest-delivery dates come from DateUtils calls, not from any buyInfo field.
        map5.put("value", DateUtils.getDate());
        map5.put("name", "发布时间");
        bsList.add(map5);


        Map<String, String> map6 = new HashMap<>();
        map6.put("value", DateUtils.getAfterDay(6));
        map6.put("name", "最迟上货");
        bsList.add(map6);


        // Specifications are a JSON array of objects read for name, value and unit, where value
        // may be an array of numbers or a single value.
        JSONArray array = JSON.parseArray(buyInfo.getSpecifications());

        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);

            StringBuilder str1 = new StringBuilder();

            Map<String, String> tabSmap = new HashMap<>();
            tabSmap.put("name", object.getString("name"));

            // If value cannot be read as an array, the catch appends its string form instead; e.g.
            // name 高度, value [1,3], unit m gives the row 高度 / 1.0-3.0m, because getFloat turns
            // each number into a float.
            try {

                JSONArray array1 = object.getJSONArray("value");
                for (int i1 = 0; i1 < array1.size(); i1++) {
                    str1.append(array1.getFloat(i1));
                    if (i1 < array1.size() - 1) {
                        str1.append("-");
                    }
                }
            } catch (Exception e) {
                str1.append(object.getString("value"));
            }


            str1.append(object.getString("unit"));

            tabSmap.put("value", str1.toString());

            ggList.add(tabSmap);
        }


        adapter = new BaseRecyclerAdapter<Map<String, String>>(R.layout.item_buy_tab) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, Map<String, String> model, int position) {
                holder.text(R.id.tv_tab_name, model.get("name"));
                holder.text(R.id.tv_tab_value, model.get("value"));
            }
        };


        ggAdapter = new BaseRecyclerAdapter<Map<String, String>>(R.layout.item_buy_tab) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, Map<String, String> model, int position) {
                holder.text(R.id.tv_tab_name, model.get("name"));
                holder.text(R.id.tv_tab_value, model.get("value"));

            }
        };


        rvBs.setAdapter(adapter);
        rvBs.setLayoutManager(new LinearLayoutManager(mContext));

        rvGg.setAdapter(ggAdapter);
        rvGg.setLayoutManager(new LinearLayoutManager(mContext));

        // Posted to the main looper, so the adapters stay empty and the loading view stays up for
        // 500 ms before rows and specifications appear together.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.refresh(bsList);
                ggAdapter.refresh(ggList);
                view.findViewById(R.id.aiv_loading).setVisibility(View.GONE);
            }
        }, 500);
    }
}
