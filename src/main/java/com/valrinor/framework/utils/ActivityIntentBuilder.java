/*
 * Builds one Intent step by step and launches an Activity with it, from either a support Fragment
 * or an Activity. forActivity or forFragment fixes the host. The chained setters then write
 * extras, flags, data and target fields into one shared Intent and return the same builder. start
 * or startForResult sets the target class and hands the Intent to the host. Since every step
 * changes that one Intent, the last write to any field wins.
 */
package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * activity跳转辅助类
 */

@SuppressWarnings("unused")
public class ActivityIntentBuilder {
    //********************静态*********************
    public static ActivityIntentBuilder forActivity(Activity activity) {
        // Each factory call creates a new builder with its own new Intent, so extras from an
        // earlier builder never carry over.
        return new ActivityIntentBuilder(activity);
    }

    public static ActivityIntentBuilder forFragment(Fragment fragment) {
        return new ActivityIntentBuilder(fragment);
    }
    //*********************成员变量*****************
    private Activity activity;
    /**
     * Each factory sets only one of activity and fragment and leaves the other null; the start
     * methods use that null to pick the host.
     */
    private Fragment fragment;
    /**
     * All setters write into this Intent and both start methods send it; it is never reset, so a
     * second start call resends every extra and flag added so far.
     */
    private Intent intent = new Intent();
    //********************构造方法********************
    private ActivityIntentBuilder() {
    }

    private ActivityIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    private ActivityIntentBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    //******************公共方法******************

    public void start(Class<? extends Activity> clz) {
        // The fragment wins when set; if it has no Context (not attached), nothing is launched and
        // no error is raised, and with neither host set the call also does nothing.
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // setClass replaces any component set earlier by setComponent, setClassName,
                // setPackageAndClassName or setClass, so clz is the target that launches.
                intent.setClass(context, clz);
                fragment.startActivity(intent);
            }
        } else if (activity != null) {
            intent.setClass(activity, clz);
            activity.startActivity(intent);
        }
    }

    /**
     * Same host choice as start; the requestCode comes back through the onActivityResult of the
     * fragment or activity that made the builder.
     */
    public void startForResult(Class<? extends Activity> clz, int requestCode) {
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                intent.setClass(context, clz);
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (activity != null) {
            intent.setClass(activity, clz);
            activity.startActivityForResult(intent, requestCode);
        }
    }
    //******************配置类方法********************

    public ActivityIntentBuilder putBooleanExtra(String name, boolean value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putByteExtra(String name, byte value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putCharExtra(String name, char value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putShortExtra(String name, short value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putIntExtra(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putLongExtra(String name, long value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putFloatExtra(String name, float value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putDoubleExtra(String name, double value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putStringExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putCharSequenceExtra(String name, CharSequence value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putParcelableExtra(String name, Parcelable value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        intent.putIntegerArrayListExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putStringArrayListExtra(String name, ArrayList<String> value) {
        intent.putStringArrayListExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        intent.putCharSequenceArrayListExtra(name, value);
        return this;
    }

    /**
     * The value goes through the Serializable overload, so the receiver reads it back with
     * getSerializableExtra.
     */
    public ActivityIntentBuilder putSerializableExtra(String name, Serializable value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putBooleanArrayExtra(String name, boolean[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putByteArrayExtra(String name, byte[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putShortArrayExtra(String name, short[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putCharArrayExtra(String name, char[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putIntArrayExtra(String name, int[] value) {
        intent.putExtra(name, value);
        return this;
    }

    public ActivityIntentBuilder putLongArrayExtra(String name, long[] value) {
        intent.putExtra(name, value);
        return this;
    }


    public ActivityIntentBuilder putFloatArrayExtra(String name, float[] value) {
        intent.putExtra(name, value);
        return this;
    }


    public ActivityIntentBuilder putDoubleArrayExtra(String name, double[] value) {
        intent.putExtra(name, value);
        return this;
    }


    public ActivityIntentBuilder putStringArrayExtra(String name, String[] value) {
        intent.putExtra(name, value);
        return this;
    }


    public ActivityIntentBuilder putCharSequenceArrayExtra(String name, CharSequence[] value) {
        intent.putExtra(name, value);
        return this;
    }


    /**
     * Merges the bundle's keys into the current extras, overwriting keys of the same name.
     */
    public ActivityIntentBuilder putExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }


    /**
     * Unlike putExtras, this drops every extra added so far and copies in the source Intent's
     * extras; replaceExtrasFromBundle does the same from a Bundle.
     */
    public ActivityIntentBuilder replaceExtras(Intent src) {
        intent.replaceExtras(src);
        return this;
    }


    public ActivityIntentBuilder replaceExtrasFromBundle(Bundle extras) {
        intent.replaceExtras(extras);
        return this;
    }


    public ActivityIntentBuilder removeExtra(String name) {
        intent.removeExtra(name);
        return this;
    }


    /**
     * setFlags overwrites the whole flag word while addFlags ORs bits in, so
     * addFlags(FLAG_ACTIVITY_NEW_TASK) followed by setFlags(FLAG_ACTIVITY_CLEAR_TOP) leaves only
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public ActivityIntentBuilder setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }


    public ActivityIntentBuilder addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /**
     * Intent.removeFlags exists only from API level 26, so callers on older devices must not reach
     * this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public ActivityIntentBuilder removeFlags(int flags) {
        intent.removeFlags(flags);
        return this;
    }

    public ActivityIntentBuilder setPackage(String packageName) {
        intent.setPackage(packageName);
        return this;
    }

    public ActivityIntentBuilder setComponent(ComponentName componentName) {
        intent.setComponent(componentName);
        return this;
    }

    public ActivityIntentBuilder setClassName(Context packageContext, String name) {
        intent.setClassName(packageContext, name);
        return this;
    }


    /**
     * The String-pair overload needs no Context, so the class may belong to another package.
     */
    public ActivityIntentBuilder setPackageAndClassName(String packageName, String className) {
        intent.setClassName(packageName, className);
        return this;
    }

    public ActivityIntentBuilder setClass(Context packageContext, Class<?> cls) {
        intent.setClass(packageContext, cls);

        return this;
    }

    /**
     * Intent.setData also clears any MIME type set on the Intent.
     */
    public ActivityIntentBuilder setData(Uri data) {
        intent.setData(data);
        return this;
    }
}
