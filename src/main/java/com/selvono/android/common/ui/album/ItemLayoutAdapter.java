package com.selvono.android.common.ui.album;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Adapter for views associated with a single layout
 * 
 * @param <V> item type
 */
public abstract class ItemLayoutAdapter<V> extends ViewFinderAdapter {

    /**
     * Shared empty array, so items is never null.
     */
    private static final Object[] EMPTY_ITEMS = new Object[0];

    private final LayoutInflater inflater;

    private final int layoutId;

    private final int[] viewIds;

    private Object[] items;
    
    /**
     * Returns the backing array itself, not a copy. Writing into it changes what the adapter
     * shows.
     */
    public Object[] getItems() {
        return this.items;
    }

    /**
     * Create adapter for layoutId deriving the inflater from the supplied
     * activity
     */
    public ItemLayoutAdapter(Activity activity, int layoutId) {
        this(activity.getLayoutInflater(), layoutId);
    }

    /**
     * Create adapter for layoutId deriving the inflater from the supplied
     * context
     */
    public ItemLayoutAdapter(Context context, int layoutId) {
        this(LayoutInflater.from(context), layoutId);
    }

    /**
     * Create adapter for layoutId with the supplied inflater
     */
    public ItemLayoutAdapter(LayoutInflater inflater, int layoutId) {
        // getViewIds() runs inside the constructor before subclass fields are set. Overrides must
        // not depend on instance state. A null result means no views.
        this.inflater = inflater;
        this.layoutId = layoutId;
        this.items = EMPTY_ITEMS;
        int[] ids = getViewIds();
        this.viewIds = ids != null ? ids : new int[0];
    }

    /**
     * Set items to back this adapter. Items in any order you want them
     * displayed. Empty collection or null clears the adapter.
     */
    public void setItems(Collection<?> items) {
        // A null or empty collection clears the adapter. Otherwise the items are copied by
        // toArray(), so later changes to the collection are not seen until this is called again.
        if (items == null || items.isEmpty())
            setItemArray(EMPTY_ITEMS);
        else
            setItemArray(items.toArray());
    }

    /**
     * Set items for adapter
     */
    public void setItemArray(Object[] items) {
        if (items != null)
            this.items = items;
        else
            this.items = EMPTY_ITEMS;
        // Notifies on every call, including a clear.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public V getItem(int position) {
        return (V) items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so equal items share an id and a null item throws.
        return items[position].hashCode();
    }

    protected View initViews(View view) {
        return super.bindViewIds(view, viewIds);
    }

    protected void bindItemView(int position, View view, V value) {
        // The holder is shared by all rows, so it must be pointed at this row before bindItem
        // reads views by index.
        attachHolder(view);
        bindItem(position, value);
    }

    protected abstract void bindItem(int position, V item);

    protected abstract int[] getViewIds();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent and its views are looked up once and cached in its
        // tag. A recycled row reuses that tag.
        View view = convertView != null ? convertView : initViews(inflater
                .inflate(layoutId, null));
        bindItemView(position, view, getItem(position));
        return view;
    }
}
