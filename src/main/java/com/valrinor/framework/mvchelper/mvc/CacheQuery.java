package com.valrinor.framework.mvchelper.mvc;

/**
 * What a cache loader may ask of the adapter it fills.
 */
public interface CacheQuery<DATA> {

    boolean isEmpty();
}
