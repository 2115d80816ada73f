// Stand-in for the data-binding mapper of the outside library com.umeng.sdk (not served): it has no layouts to bind.
package com.umeng.sdk;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
