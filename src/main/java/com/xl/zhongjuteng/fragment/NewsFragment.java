/*
 * Loads one channel's news into a RecyclerView once, on first show, and opens a tapped item in
 * NewsContentActivity with a shared-element transition. The channel comes from the arguments and
 * is URL-encoded into a single request for the first 20 items. The nested result list in the
 * answer is parsed into News objects that replace the list. A skeleton placeholder covers the list
 * until the answer is bound or the request fails.
 */
package com.xl.zhongjuteng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.NewsContentActivity;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.base.Constant;
import com.xl.zhongjuteng.dao.News;
import com.xl.zhongjuteng.network.RequestCallBack;
import com.xl.zhongjuteng.network.RetrofitRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    private static final String TAG = "NewsFragment";
    /**
     * Set from the arguments in initAllView, before the request URL is built.
     */
    String channel;
    private BaseRecyclerAdapter<News> adapter;
    private Handler handler;
    private List<News> list;
    private RecyclerView rvNews;
    private RecyclerViewSkeletonScreen skeletonScreen;

    public NewsFragment() {
    }

    /**
     * The channel is kept in the arguments, so that a re-created fragment has it too.
     */
    public NewsFragment(String channel) {
        Bundle args = new Bundle();
        args.putString("channel", channel);
        setArguments(args);
    }

    @Override
    protected void initAllView(View view) {
        channel = requireArguments().getString("channel");

        handler = new Handler(Looper.getMainLooper());
        list = new ArrayList<>();
        rvNews = view.findViewById(R.id.rv_news);

        adapter = new BaseRecyclerAdapter<News>(R.layout.item_news) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, News model, int position) {
                holder.text(R.id.tv_title, model.getTitle());
                holder.text(R.id.tv_src, model.getSrc());
                holder.imageRadius(R.id.img_news, model.getPic());
                // A random number is drawn on every bind: Math.random() in [0,1) gives 9999 at 0
                // and just over 1000 near 1, so the shown value runs from 1000 to 9999 and changes
                // whenever a row is bound again.
                holder.text(R.id.tv_dzs, (int) (Math.random() * -8999 + 9999) + "");
                holder.setClickListener(R.id.rl_news, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView imgNews = holder.getImageView(R.id.img_news);
                        TextView tvTitle = holder.getTextView(R.id.tv_title);
                        Intent intent = new Intent(getMActivity(), NewsContentActivity.class);
                        // The position and the News item go in the extras; image and title are
                        // shared by their transition names, which the target screen's views must
                        // carry to match them.
                        intent.putExtra("index", position);
                        intent.putExtra("news", model);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getMActivity(), Pair.create(imgNews, imgNews.getTransitionName()), Pair.create(tvTitle, tvTitle.getTransitionName()));
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        };
        rvNews.setAdapter(adapter);
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        skeletonScreen = Skeleton.bind(rvNews).adapter(adapter).load(R.layout.item_news_sk).show();


        // The channel text is URL-encoded so that non-ASCII names survive in the query; the
        // request asks for 20 items starting at 0, and there is no paging.
        String url = Constant.URL_BASE + "jisuapi/get?channel=" + URLEncoder.encode(channel) + "&num=20&start=0&appkey=" + Constant.APP_KEY;
        RetrofitRequest.create(url).get(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {

                JSONObject temp = JSON.parseObject(response).getJSONObject("result");
                // An error answer carries no result object: it ends as a failed request does.
                if (temp == null || temp.getJSONObject("result") == null) {
                    onError();
                    return;
                }
                // The answer nests a second result object, and its list holds the items.
                temp = temp.getJSONObject("result");
                JSONArray jsonArray = temp.getJSONArray("list");
                // fastjson maps the array to News by writing it back to text and parsing that as a
                // typed list; the new list replaces the old one.
                list = JSON.parseArray(jsonArray.toJSONString(), News.class);
                Log.e(TAG, "onSuccess: " + list.size());
                adapter.refresh(list);
                // On success the skeleton hides 500 ms after binding; on error it hides at once
                // and the list stays empty.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skeletonScreen.hide();
                    }
                }, 500);
            }

            @Override
            public void onError() {
                skeletonScreen.hide();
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
