package com.valrinor.framework.imagepicker;

import android.support.v4.content.FileProvider;

/**
 * 图片选择器使用的 FileProvider
 */
public class ImagePickerProvider extends FileProvider {
}
