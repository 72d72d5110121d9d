/*
 * Lists headlines from a remote search service, 15 at a time. refresh replaces the shared list
 * from offset 0, both on first show and on pull-down; loadMore appends the next page and uses the
 * list's current size as the offset. Both parse the JSON answer into NewsMm items, bind the whole
 * list to the adapter and end the pull gesture. A skeleton placeholder covers the list until the
 * first answer or failure.
 */
package com.xl.zhongjuteng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.WebActivity;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.dao.NewsMm;
import com.xl.zhongjuteng.network.RequestCallBack;
import com.xl.zhongjuteng.network.RetrofitRequest;

import java.util.ArrayList;
import java.util.List;

public class MmNewFragment extends BaseFragment {
    private static final String TAG = "MmNewFragment";
    private BaseRecyclerAdapter<NewsMm> adapter;
    private Handler handler;
    /**
     * Shared by refresh and loadMore; its size is the next page's offset, so items should only be
     * added from those two answers.
     */
    private List<NewsMm> list;
    private RecyclerView rvNews;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private SmartRefreshLayout srl;

    @Override
    protected void initAllView(View view) {

        handler = new Handler(Looper.getMainLooper());
        list = new ArrayList<>();
        rvNews = view.findViewById(R.id.rv_news);
        srl = view.findViewById(R.id.srl_news);
        adapter = new BaseRecyclerAdapter<NewsMm>(R.layout.item_news_mm) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, NewsMm model, int position) {
                holder.text(R.id.tv_title, model.getTitle());
                holder.text(R.id.tv_src, model.getSrc());
                holder.imageRadius(R.id.img_news, model.getPic());
                holder.text(R.id.tv_time, model.getTime());
                // Each row opens the item's url in WebActivity under a fixed title.
                holder.setClickListener(R.id.rl_news, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("title", "苗木资讯");
                        intent.putExtra("url", model.getUrl());
                        startActivity(intent);
                    }
                });
            }
        };
        rvNews.setAdapter(adapter);
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        // The skeleton rows stay over the list until the callback of refresh hides them.
        skeletonScreen = Skeleton.bind(rvNews).adapter(adapter).load(R.layout.item_news_sk).show();
        refresh();
        // The first refresh above is already running when these listeners are set; each pull
        // starts another request.
        srl.setOnRefreshListener(refreshLayout -> refresh());
        srl.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    private void refresh() {
//        from：检索的开始位置
//        size：检索的数目上限
        RetrofitRequest.create("https://gateway.miaodadang.com/v2/seedling/headline/search?from=0&size=15").get(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The list is cleared only once the new page has arrived, so a failed refresh
                // keeps the old items.
                list.clear();
                JSONObject temp = JSON.parseObject(response).getJSONObject("data");
                JSONArray jsonArray = temp.getJSONArray("items");
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(new NewsMm(jsonArray.getJSONObject(i)));
                }
                Log.e(TAG, "onSuccess: " + list.size());
                adapter.refresh(list);
                srl.finishRefresh();
                // The skeleton is hidden 500 ms after binding; on error it goes at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skeletonScreen.hide();
                    }
                }, 500);
            }

            @Override
            public void onError() {
                // false tells the layout that the refresh failed.
                srl.finishRefresh(false);
                skeletonScreen.hide();
            }
        });
    }

    private void loadMore() {
//        from：检索的开始位置
//        size：检索的数目上限
        RetrofitRequest.create("https://gateway.miaodadang.com/v2/seedling/headline/search?from=" + list.size() + "&size=15").get(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject temp = JSON.parseObject(response).getJSONObject("data");
                JSONArray jsonArray = temp.getJSONArray("items");
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(new NewsMm(jsonArray.getJSONObject(i)));
                }
                // The whole list is bound again, not only the new page.
                adapter.refresh(list);
                srl.finishLoadMore();
            }

            @Override
            public void onError() {
                srl.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_news;
    }
}
