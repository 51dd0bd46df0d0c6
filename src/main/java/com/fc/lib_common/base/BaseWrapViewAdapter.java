/*
 * An adapter base for several view types. Each row is a ViewItem holding a type and data. The item
 * count comes from the list size, and the view type at a position is that item's type. Subclasses
 * create and bind holders themselves using getData.
 */
package com.fc.lib_common.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * <p>备注：
 * RecyclerView 有多个 ItemType 是，可以继承此类
 * 处理方式是，用一个 ViewItem 包裹数据，并实现不同 类型的 ViewItem 返回不同的 ViewType
 */
public abstract class BaseWrapViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<ViewItem> items;

    /* item 的 新的数据 */
    public void setItems(List<ViewItem> items) {
// 不存在原始数据
        if (this.items == null || this.items == items) {
            // The first list is kept by reference, so later setItems calls clear and refill that
            // same caller-owned list object; that list itself given again is kept as it is.
            this.items = items;
        } else {
            // 存在原始数据
            this.items.clear();
            // No change notification is sent from this method.
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end, or any position while items is null, yield -1 instead of
        // throwing.
        if (items != null && position < items.size()) {
            return items.get(position).type;
        }
        return -1;
    }

    /* 创建 ViewItem */
    public ViewItem newItem(int type, Object data) {
        return new ViewItem(type, data);
    }

    public static class ViewItem {
        // type 就是 itemType
        private int type;
        // 加载的 源数据
        private Object data;

        public ViewItem(int viewType, Object item) {
            type = viewType;
            data = item;
        }

        // 绑定的 数据
        public Object getData() {
            return data;
        }

    }
}
