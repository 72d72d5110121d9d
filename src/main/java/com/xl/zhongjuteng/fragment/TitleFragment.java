package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.PaddingStatusBar;

/**
 * Wrapper page with a back button and a title. It places the given fragment into R.id.fl_title.
 */
@PaddingStatusBar
public class TitleFragment extends BaseFragment {
    BaseFragment fragment;
    String title;

    public TitleFragment(BaseFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    protected void initAllView(View rootView) {
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's back handling, which pops the entry the caller added
                // to the back stack.
                getMActivity().onBackPressed();
            }
        });
        ((TextView)rootView.findViewById(R.id.tv_title)).setText(title);
        // Uses the activity's fragment manager, not a child manager, with tag "title". This
        // transaction is not added to the back stack.
        getMActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_title, fragment, "title").commit();

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_title;
    }
}
