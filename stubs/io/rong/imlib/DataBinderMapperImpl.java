// Stand-in for the data-binding mapper of the outside library io.rong.imlib (not served): it has no layouts to bind.
package io.rong.imlib;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
