/*
 * Base activity for a ListView whose items each report a first letter, paired with a side letter
 * bar, a briefly shown selected-letter view and a label for the current letter. initialize finds
 * the views, installs the subclass adapter and shows the first item's letter. Touching a letter on
 * the bar jumps the list to the first item with that letter. Scrolling updates the label from the
 * top visible item, and clicks reach onListItemClick with header rows left out. initData runs
 * last, after the listeners are in place.
 */
package com.valrinor.framework.abs;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.SimpleListAdapter;
import com.valrinor.framework.utils.CommonUtils;
import com.valrinor.framework.view.QuickIndexBar;

public abstract class QuickBarListActivity<DATA extends QuickIndexBar.QuickIndexEntity>
        extends BaseActivity implements AdapterView.OnItemClickListener {

    protected ListView listView;
    protected QuickIndexBar indexBar;
    protected TextView selectedWordView;
    protected TextView indexView;
    protected SimpleListAdapter<DATA> adapter;
    protected FrameLayout progressLayout;

    /**
     * Handler tied to the looper of the thread that creates the activity; a message with what == 1
     * makes indexBar visible, and showSelectedWord also uses it to time the hiding of the selected
     * letter.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                indexBar.setVisibility(View.VISIBLE);
            }
        }

    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quickbar_list;
    }

    @Override
    protected void initialize() {
        listView = (ListView) findViewById(R.id.list_view);
        indexBar = (QuickIndexBar) findViewById(R.id.indexBar);
        selectedWordView = (TextView) findViewById(R.id.selectedWord);
        indexView = (TextView) findViewById(R.id.index);
        progressLayout = (FrameLayout) findViewById(R.id.fl_progress);

        listView.setAdapter(adapter = createAdapter());
        indexBar.setListener((String word) -> scrollToLetter(word));
        // The label starts at the first item's letter only when data is already present; otherwise
        // it keeps the layout's text until the list scrolls.
        if (!CommonUtils.isListEmpty(adapter.getDataList())) {
            QuickIndexBar.QuickIndexEntity entity = adapter.getDataList().get(0);
            indexView.setText(entity.getFirstLetter());
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Remembers the last top row so the label changes only when the top row changes, not
            // on every scroll callback.
            int lastFirstVisibleItem = 0;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem != lastFirstVisibleItem) {
                    lastFirstVisibleItem = firstVisibleItem;
                    // firstVisibleItem counts header rows, so they are subtracted to index the
                    // data list; with 1 header and top row 3, data item 2 is read, and a header at
                    // the top gives -1, which the range check skips.
                    int dataIndex = firstVisibleItem - listView.getHeaderViewsCount();
                    if (dataIndex >= 0 && dataIndex < adapter.getDataList().size()) {
                        QuickIndexBar.QuickIndexEntity entity = adapter.getDataList().get(dataIndex);
                        if (entity != null) {
                            indexView.setText(entity.getFirstLetter());
                        }
                    }
                }
            }
        });
        listView.setOnItemClickListener(this);
        initData();
    }

    private void scrollToLetter(String word) {
        showSelectedWord(word);
        // Linear scan that stops at the first entity whose letter equals word (TextUtils.equals
        // also matches two nulls); if none matches, the list stays put but the letter is still
        // shown.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            QuickIndexBar.QuickIndexEntity entity = adapter.getDataList().get(i);
            if (entity != null && TextUtils.equals(word, entity.getFirstLetter())) {
                // The header count is added back because setSelection takes list positions, which
                // include header rows.
                listView.setSelection(i + listView.getHeaderViewsCount());
                break;
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = listView.getHeaderViewsCount();
        // Clicks on header rows are dropped; others are shifted to data-list indices, so position
        // 3 with 2 headers reaches onListItemClick as 2.
        if (position < headerCount) {
            return;
        }
        onListItemClick(parent, view, position - headerCount, id);
    }

    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected void showSelectedWord(String letter) {
        selectedWordView.setVisibility(View.VISIBLE);
        selectedWordView.setText(letter);
        // Clearing all pending callbacks and messages restarts the 2-second hide timer on each new
        // letter, and also drops any pending what == 1 message.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                selectedWordView.setVisibility(View.GONE);
            }
        }, 2000);
    }

    protected abstract SimpleListAdapter createAdapter();

    protected abstract void initData();
}
