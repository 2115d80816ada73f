/*
 * Base search screen that inflates a toolbar, a search field and a list, and hands the field's
 * text to the subclass's query on every edit and on each press of the keyboard's search key. The
 * toolbar's navigation button closes the screen. Subclasses provide init, query and the list
 * adapter.
 */
package com.priviro.contacts.ui.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.priviro.contacts.R
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.presenter.AbsActivity
import com.valrinor.framework.utils.SimpleTextWatcher

abstract class SearchActivity : AbsActivity<BaseContract.BasePresenter>() {

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }


    var mAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        val et = findViewById<EditText>(R.id.et_search)!!
        toolbar.setNavigationOnClickListener { closeActivity() }
        et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                query(v.text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
        et.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs for each keystroke, so a search-key press can query the same text a second
                // time.
                query(sequence.toString())
            }
        })

        val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)!!
        recycler_view.setHasFixedSize(true)

        recycler_view.layoutManager = LinearLayoutManager(this)

        // init runs before getAdapter, so an adapter can rely on what init set up.
        init()
        mAdapter = getAdapter()
        recycler_view.adapter = mAdapter

    }

    abstract fun init()

    abstract fun query(query: String?)

    abstract fun getAdapter(): RecyclerView.Adapter<*>?
}
