/*
 * Binding variable ids, which DataBinderMapperImpl.convertBrIdToString maps to names.
 */
package com.priviro.mine;

public class BindingIds {

    public static final int ALL = 0;

    public static final int ON_CLICK_EVENT = 1;

}
