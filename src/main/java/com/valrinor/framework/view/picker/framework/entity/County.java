package com.valrinor.framework.view.picker.framework.entity;

public class County extends Area {
}
