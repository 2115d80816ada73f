package com.priviro.im.activity

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/** Test support for the chat screens: rows of a list laid out off-screen, and the buttons of the dialog shown last. */
object ImScreens {

    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickInLatestDialog(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        find(dialog.window!!.decorView, text)!!.performClick()
    }

    fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
