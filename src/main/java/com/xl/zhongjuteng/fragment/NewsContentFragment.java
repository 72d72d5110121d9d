/*
 * Shows the picture of one News item passed in the arguments, and sets a move transition so a
 * shared image can animate into place.
 */
package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.transition.TransitionInflater;

import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.dao.News;
import com.xl.zhongjuteng.utils.BitMapUtils;

public class NewsContentFragment extends BaseFragment {

    private News news;

    public NewsContentFragment() {
    }

    /**
     * The news is kept in the arguments, so that a re-created fragment has it too.
     */
    public NewsContentFragment(News news) {
        // News must be Serializable; the no-arg constructor leaves no arguments, and
        // requireArguments then throws in initAllView.
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        setArguments(args);
    }

    @Override
    protected void initAllView(View view) {
        news = (News) requireArguments().getSerializable("news");
        ImageView img = view.findViewById(R.id.img_news);
        // The move transition applies to shared elements entering this fragment.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        BitMapUtils.loadImageByUrl(img, news.getPic());
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_content;
    }
}
