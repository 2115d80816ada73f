// Stand-in for the data-binding mapper of the outside library io.rong.imkit (not served): it has no layouts to bind.
package io.rong.imkit;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
