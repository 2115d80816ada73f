/*
 * Adapts a list of DATA rows to a RecyclerView and surrounds it with any number of header and
 * footer views. Adapter positions run headers first, then data rows, then footers, and
 * getRealPosition, isHeader and isFooter translate between adapter positions and indexes into
 * mDataList. Header and footer slots get an empty FrameLayout holder, and the stored View is moved
 * into it on each bind. Data rows go through getItemViewTypeHF, onCreateViewHolderHF and
 * onBindViewHolderHF, which subclasses supply or override. Click listeners are installed on every
 * data-row bind and report the data index, not the adapter position.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView头尾视图适配器实现类<br>
 *
 */
public abstract class AbsRecyclerAdapter<DATA, BASE_DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ResultDataAdapterListener<BASE_DATA> {
    // 数据
    protected List<DATA>        mDataList;

    // 头部视图集合、尾部视图集合
    private   List<View>        mHeaders;
    /**
     * Footers follow all data rows in insertion order; a view already in the list is not added
     * again.
     */
    private   List<View>        mFooters;

    // 常量
    private static final int TYPE_NORMAL = 7895;
    /**
     * Reserved types: getItemViewType rejects a subclass type equal to either value, so a data row
     * can never take the header or footer path.
     */
    private static final int TYPE_HEADER = 7896;
    private static final int TYPE_FOOTER = 7897;

    // 监听器
    protected OnItemClickListener     onItemClickListener;
    /**
     * Each slot holds at most one listener; the add methods replace it, and a null slot is skipped
     * on click.
     */
    protected OnItemViewClickListener onItemViewClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    /**
     * 上下文
     */
    protected Context                  context;
    protected LayoutInflater           inflater;


    /**
     * A non-null list is kept as the same object, so rows the adapter adds or clears also change
     * the caller's list.
     */
    public AbsRecyclerAdapter(Context context, List<DATA> mDataList) {
        mHeaders = new ArrayList<>();
        mFooters = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (mDataList == null) {
            this.mDataList = new ArrayList<>();
        } else {
            this.mDataList = mDataList;
        }
    }

    public AbsRecyclerAdapter(Context context) {
        this(context, new ArrayList<DATA>());
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 rows and 1 footer give 8 positions, with 0–1 headers, 2–6 rows and
        // 7 the footer.
        return mHeaders.size() + getItemCountHF() + mFooters.size();
    }

    /**
     * Counts data rows only; getItemCount, isFooter and the footer index math in onBindViewHolder
     * all depend on it.
     */
    public int getItemCountHF() {
        return mDataList.size();
    }


    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // With 2 headers, adapter position 3 maps to data index 1.
        int realPos = getRealPosition(position);

        int itemViewTypeHF = getItemViewTypeHF(realPos);

        if (itemViewTypeHF == TYPE_HEADER || itemViewTypeHF == TYPE_FOOTER) {
            throw new IllegalArgumentException("Item type cannot equal " + TYPE_HEADER + " or " + TYPE_FOOTER);
        }
        return itemViewTypeHF;
    }

    protected int getItemViewTypeHF(int realPos) {
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // The holder is only an empty frame; prepareHeaderFooter attaches the real view at
            // bind time, so one holder can serve different header or footer slots.
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FrameViewHolder(frameLayout);
        }
        return onCreateViewHolderHF(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Inflates the subclass layout for this view type through data binding without attaching
        // it; an override must still return a BaseViewHolder for data rows, because
        // onBindViewHolder casts to it.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getItemLayoutId(viewType), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Headers come first, so the adapter position is also the header index.
            View headerView = mHeaders.get(position);
            prepareHeaderFooter((FrameViewHolder) holder, headerView);
            return;
        }
        if (isFooter(position)) {
            // Example: 2 headers and 5 rows put adapter position 7 at footer index 0.
            int index = position - getItemCountHF() - mHeaders.size();
            View footerView = mFooters.get(index);
            prepareHeaderFooter((FrameViewHolder) holder, footerView);
            return;
        }
        // 正常的直接处理
        final int realPosition = getRealPosition(position);
        // Listeners are reset on each bind so they capture this row's data index, not the index a
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((BaseViewHolder) holder, realPosition);
                }
                if (onItemViewClickListener != null) {
                    // The cast holds for the default holder because BaseViewHolder extends
                    // BindingViewHolder.
                    onItemViewClickListener.onItemViewClick((BindingViewHolder) holder, v, realPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick((BaseViewHolder) holder, realPosition);
                }
                // Returns true even when no listener is set, so the long press is always consumed.
                return true;
            }
        });
        // The holder and the row are both looked up with the data index, not the adapter position.
        onBindViewHolderHF((BaseViewHolder) holder, realPosition, mDataList.get(realPosition));
    }

    protected abstract void onBindViewHolderHF(BaseViewHolder holder, int position, DATA data);

    protected void prepareHeaderFooter(final AbsRecyclerAdapter.FrameViewHolder holder, View v) {
        holder.frame.removeAllViews();
        // An Android View can have only one parent, so the view is detached first; this lets the
        // same header move into whichever frame is bound now.
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        holder.frame.addView(v);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frame;

        public FrameViewHolder(View v) {
            super(v);
            frame = (FrameLayout) v;
        }
    }

    public int getRealPosition(int position) {
        return position - mHeaders.size();
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        // Every position at or past the first footer slot counts as a footer, including positions
        // beyond getItemCount.
        return position >= mHeaders.size() + getItemCountHF();
    }

    /**
     * When notRefresh is true the rows are replaced, and when it is false they are appended; a
     * null list only triggers the refresh.
     */
    public void notifyListDataChanged(List<DATA> data, boolean notRefresh) {
        if (notRefresh) mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        // A view already present is ignored, so each header appears once; the new header takes the
        // last header slot.
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void removeHeader(View header) {
        if (mHeaders.contains(header)) {
            // A header's index in mHeaders is also its adapter position.
            notifyItemRemoved(mHeaders.indexOf(header));
            mHeaders.remove(header);
        }
    }

    public void addHeaderView(View header, int position) {
        // A position outside 0 to the header count is silently ignored; a position equal to the
        // count appends the header.
        if (position < 0 || position > mHeaders.size()) {
            return;
        }
        if (!mHeaders.contains(header)) {
            mHeaders.add(position, header);
            notifyItemInserted(position);
        }
    }


    @Override
    public int getHeaderLayoutCount() {
        return mHeaders.size();
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            // The new footer's adapter position is every header, every row and its own footer
            // index.
            notifyItemInserted(mHeaders.size() + getItemCountHF() + mFooters.size() - 1);
        }
    }

    public int getFooterLayoutCount() {
        return mFooters.size();
    }

    @Override
    public boolean isEmpty() {
        // Only data rows count: headers and footers (such as the load-more footer) do not.
        return getItemCountHF() == 0;
    }

    // 点击监听器
    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder rvAbsHolder, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(BindingViewHolder rvAbsHolder, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(BaseViewHolder rvAbsBinding, int position);
    }

    abstract protected int getItemLayoutId(int viewType);

    /**
     * Replaces any earlier item-click listener, and passing null turns item clicks off.
     */
    public void addOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    public void addOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public static class BindingViewHolder<HOLDER extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private HOLDER binding;

        public BindingViewHolder(HOLDER binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public HOLDER getBinding() {
            return binding;
        }
    }

    /**
     * The holder every data row gets; binding and click hooks receive it under this name.
     */
    public static class BaseViewHolder<HOLDER extends ViewDataBinding> extends BindingViewHolder<HOLDER> {
        public BaseViewHolder(HOLDER binding) {
            super(binding);
        }
    }
}
