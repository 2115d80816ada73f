/*
 * Splits the shared emoji table into pages for an indicator view pager, each page a 7-column grid
 * in a fresh RecyclerView with its own EmojiAdapter. A page holds up to 20 emojis and then one
 * delete cell, so the delete key is always the last cell, even on a short last page. The listener
 * given to setListener is handed to each page's adapter only when that page's view is built, so it
 * must be set before pages are created for their taps to reach it. A tap on a type-1 cell goes to
 * onEmojiClick and a tap on any other cell goes to onDelete.
 */
package com.priviro.contacts.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.circle.emoji.EmojiData;
import com.priviro.circle.entity.EmojiItem;
import com.priviro.contacts.R;
import com.valrinor.framework.utils.EmptyUtils;
import com.valrinor.framework.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * Only COLUMN_COUNT shapes the grid; the row count only feeds PAGE_SIZE, giving 3 × 7 = 21
     * cells, or 20 emojis plus the delete cell.
     */
    private static final int ROW_COUNT  = 3;
    private static final int COLUMN_COUNT  = 7;
    /**
     * Read once for each adapter; the page count and every page slice are taken from this array.
     */
    private final EmojiItem[] emojis = EmojiData.getItems();
    // one cell of every page is left for the delete key
    private final int PAGE_SIZE = ROW_COUNT * COLUMN_COUNT - 1;

    private OnEmojiClickListener listener;


    @Override
    public int getCount() {
        // This is a ceiling division. With 45 emojis, 45 % 20 = 5, so the result is 45 / 20 + 1 =
        // 3 pages. With exactly 40 it is 2 pages, and an empty table gives 0 pages.
        if (emojis.length % PAGE_SIZE > 0) {
            return emojis.length / PAGE_SIZE + 1;
        }
        return emojis.length / PAGE_SIZE;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A tab view that the pager passes back is reused. Only a null convertView inflates a
            // new tab_indicator, and it is not attached to the container.
            return LayoutInflater.from(container.getContext()).inflate(R.layout.tab_indicator, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        Context context = container.getContext();
        // convertView is ignored, so a new grid and adapter are built on every call. Fixed size is
        // set because the grid's size does not depend on the adapter's contents.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
        EmojiAdapter mAdapter = new EmojiAdapter(getPageEmojis(position));
        recyclerView.setAdapter(mAdapter);
        if (listener != null) {
            mAdapter.setListener(listener);
        }
        return recyclerView;
    }

    private List<EmojiItem> getPageEmojis(int position) {
        List<EmojiItem> emojiLists = new ArrayList<>();
        // Arrays.asList gives a fixed-size view of the array, so the slice is copied into
        // emojiLists before the delete cell is added.
        List<EmojiItem> emojiItems = Arrays.asList(emojis);
        // The end index is capped at the table length, so the last page takes only the remainder.
        // With 45 emojis, position 2 gives subList(40, 45), which is five items. The position must
        // be below getCount(), or the start index passes the length and subList throws.
        emojiLists.addAll(emojiItems.subList(position * PAGE_SIZE, (position + 1) * PAGE_SIZE > emojis.length ? emojis.length : ((position + 1) * PAGE_SIZE)));
        // type 2: the delete key at the end of the page
        emojiLists.add(new EmojiItem(0, "", 2));
        return emojiLists;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * One instance per page. It keeps its own copy of that page's items, delete cell included.
     */
    public static class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
        private OnEmojiClickListener listener;
        private List<EmojiItem> items = new ArrayList<>();

        public EmojiAdapter(List<EmojiItem> emojiItems) {
            // An empty list, as EmptyUtils judges it, leaves items empty. Otherwise the elements
            // are copied, so later changes to the caller's list are not seen here.
            if (!EmptyUtils.isEmpty(emojiItems)) {
                this.items.addAll(emojiItems);
            }
        }

        public void setListener(OnEmojiClickListener listener) {
            this.listener = listener;
        }

        @Override
        @NonNull
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_layout, parent, false);
            return new EmojiViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            EmojiItem emojiItem = items.get(position);
            holder.bind(emojiItem);
            // The click handler is attached only if a listener was set before this row was bound.
            if (listener != null) {
                holder.itemView.setOnClickListener((v) -> handleClick(emojiItem, v));
            }
        }

        /**
         * Called only from the click handler that onBindViewHolder attaches when listener is
         * non-null.
         */
        private void handleClick(EmojiItem emojiItem, View view) {
            // type 1 is an emoji, anything else the delete key
            if (emojiItem.getType() == 1) {
                listener.onEmojiClick(emojiItem);
            } else {
                listener.onDelete();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Finds the text and image views once for each row view, by the ids text and image.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView imageView;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
        }

        public void bind(EmojiItem item) {
            // Type 1 shows the emoji's text and hides the image. Any other type, such as the
            // type-2 delete cell, shows the image view instead, and no drawable is set on it here.
            if (item.getType() == 1) {
                textView.setText(item.getText());
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives taps from every page. onDelete is called for any cell that is not type 1.
     */
    public interface OnEmojiClickListener {
        /**
         * emoji点击
         *
         * @param item
         */
        void onEmojiClick(EmojiItem item);

        void onDelete();
    }
}
