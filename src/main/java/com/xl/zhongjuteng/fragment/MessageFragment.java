/*
 * Shows a fixed list of notifications in a RecyclerView; the list travels in the fragment
 * arguments and is shown once, with no fetching, refresh or load-more.
 */
package com.xl.zhongjuteng.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.base.BaseViewHolder;
import com.xl.zhongjuteng.base.PaddingStatusBar;
import com.xl.zhongjuteng.dao.NotifyData;

import java.util.ArrayList;
import java.util.List;

@PaddingStatusBar
public class MessageFragment extends BaseFragment {
    RecyclerView rvMsg;
    SmartRefreshLayout srl;
    List<NotifyData> list;
    private BaseRecyclerAdapter<NotifyData> adapter;

    private Handler handler;

    /**
     * Used when the system re-creates the fragment; if it is built directly with this constructor,
     * there are no arguments and requireArguments throws in initAllView.
     */
    public MessageFragment() {
    }

    /**
     * The messages are kept in the arguments, so that a re-created fragment has them too.
     */
    MessageFragment(List<NotifyData> list) {
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable, so any List can be passed; the
        // NotifyData items must be Serializable too.
        args.putSerializable("list", new ArrayList<>(list));
        setArguments(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initAllView(final View view) {
        list = (List<NotifyData>) requireArguments().getSerializable("list");
    // The no-data view is hidden only when messages exist; with an empty list it stays visible.
    if(list.size()>0)
        view.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        handler = new Handler(Looper.getMainLooper());
        // The loading indicator is hidden after a fixed 888 ms, whatever the list holds, since
        // nothing is loaded here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.aiv_loading).setVisibility(View.GONE);
            }
        }, 888);
        rvMsg = view.findViewById(R.id.rv_message);
        srl = view.findViewById(R.id.srl_msg);
        adapter = new BaseRecyclerAdapter<NotifyData>(R.layout.item_notify) {
            @Override
            protected void onBindViewHolder(BaseViewHolder holder, NotifyData data, int position) {
                holder.text(R.id.tv_notify_title, data.getTitle());
                holder.text(R.id.tv_notify_time, data.getTime());
                holder.text(R.id.tv_notify_content, data.getContent());
            }
        };
        rvMsg.setAdapter(adapter);
        rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.refresh(list);

        // Load-more is turned off and no refresh listener is set, so the SmartRefreshLayout brings
        // in no new data.
        srl.setEnableLoadMore(false);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }
}
