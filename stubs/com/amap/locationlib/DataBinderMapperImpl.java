// Stand-in for the data-binding mapper of the outside library com.amap.locationlib (not served): it has no layouts to bind.
package com.amap.locationlib;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
