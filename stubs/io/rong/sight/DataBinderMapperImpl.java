// Stand-in for the data-binding mapper of the outside library io.rong.sight (not served): it has no layouts to bind.
package io.rong.sight;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
