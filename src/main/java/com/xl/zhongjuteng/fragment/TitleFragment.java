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

    public TitleFragment() {
    }

    /**
     * The title is kept in the arguments and the page in the child fragment manager, so that a
     * re-created TitleFragment has both.
     */
    public TitleFragment(BaseFragment fragment, String title) {
        this.fragment = fragment;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    protected void initAllView(View rootView) {
        title = requireArguments().getString("title");
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's back handling, which pops the entry the caller added
                // to the back stack.
                getMActivity().onBackPressed();
            }
        });
        ((TextView)rootView.findViewById(R.id.tv_title)).setText(title);
        // Uses the child fragment manager with tag "title", so the page goes when this one is
        // popped. A re-created TitleFragment gets its page back from that manager.
        if (getChildFragmentManager().findFragmentByTag("title") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_title, fragment, "title").commit();
        }

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_title;
    }
}
