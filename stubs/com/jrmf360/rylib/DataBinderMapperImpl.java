// Stand-in for the data-binding mapper of the outside library com.jrmf360.rylib (not served): it has no layouts to bind.
package com.jrmf360.rylib;

public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
}
