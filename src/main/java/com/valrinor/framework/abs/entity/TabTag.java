/*
 * Immutable tab label and key: both strings are fixed at construction and returned unchanged by
 * the Tag getters.
 */
package com.valrinor.framework.abs.entity;

public class TabTag implements Tag {
    private final String name;
    private final String id;

    public TabTag(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }
}
