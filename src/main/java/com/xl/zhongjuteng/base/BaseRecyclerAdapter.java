/*
 * Adapter that inflates one layout for every row into a BaseViewHolder and passes subclasses the
 * row's item and position. The items live in a private list that only refresh changes.
 */
package com.xl.zhongjuteng.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行加载 layoutId
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final int layoutId;
    /**
     * Owned by the adapter; refresh copies the given items in, so later changes to the caller's
     * list don't show until the next refresh.
     */
    private final List<T> list = new ArrayList<>();

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, list.get(position), position);
    }

    protected abstract void onBindViewHolder(BaseViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 替换全部数据并刷新
     */
    public void refresh(List<T> data) {
        list.clear();
        list.addAll(data);
        // Rebinds every row with no item animations; an empty list empties the view.
        notifyDataSetChanged();
    }
}
