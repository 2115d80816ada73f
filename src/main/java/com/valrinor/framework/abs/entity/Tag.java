package com.valrinor.framework.abs.entity;

/**
 * A tab's label and key.
 */
public interface Tag {

    String getName();

    String getId();
}
