package com.valrinor.framework.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class PinyinAndCacheTest {

    @Test
    public void namesGetTheirPinyinForTheIndexLetter() {
        assertEquals("zhangsan", b_2.a().c("张三"));
        assertEquals("lvxiaoming", b_2.a().c("吕小明"));
        assertEquals("Tom", b_2.a().c("Tom"));
        assertEquals("", b_2.a().c(null));
    }

    @Test
    public void totalCacheSizeAddsTheCacheDirsInMegabytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = new File(context.getCacheDir(), "img");
        sub.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(sub, "a.bin"), "rw")) {
            f.setLength(1024 * 1024);
        }
        try (RandomAccessFile f = new RandomAccessFile(new File(context.getFilesDir(), "b.bin"), "rw")) {
            f.setLength(512 * 1024);
        }
        assertEquals("1.5M", CacheUtils.getTotalCacheSize(context));
        assertEquals(0, CacheUtils.getDirSize(null));
    }
}
