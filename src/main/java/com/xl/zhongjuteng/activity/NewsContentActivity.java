/*
 * Shows one news item by adding NewsContentFragment over the activity's content view, passing it
 * the News read from the Serializable "news" extra.
 */
package com.xl.zhongjuteng.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xl.zhongjuteng.dao.News;
import com.xl.zhongjuteng.fragment.NewsContentFragment;

/**
 * 新闻详情：extra "news"
 */
public class NewsContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // If the extra is missing the cast yields null, and the fragment receives null.
            News news = (News) getIntent().getSerializableExtra("news");
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsContentFragment(news)).commit();
        }
    }
}
