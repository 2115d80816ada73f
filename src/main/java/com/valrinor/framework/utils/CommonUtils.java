/*
 * Static helpers for touch hit-testing, showing and hiding the soft keyboard, input checks, and
 * reading asset files as text.
 */
package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CommonUtils {

    /** True when the touch falls outside the view on screen, or there is no view. */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (view == null) {
            return true;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Compares raw screen coordinates with the view's screen rectangle, and the edges count as
        // inside: for a view at x 100 with width 50, x 150 is inside and 150.5 is outside.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public static void hideKeyboard(Activity activity) {
        // Hiding needs the focused view's window token; with no focus nothing happens.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // Focus is requested first because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        // matches() requires the whole string to fit, so "13812345678" passes while
        // "+8613812345678", embedded spaces or a 12 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** At least six characters, as the callers' messages say. */
    public static boolean isPassword(String password) {
        // Counts characters of any kind, spaces included.
        return password != null && password.length() >= 6;
    }

    public static boolean isPasswordLengthValid(String password) {
        return isPassword(password);
    }

    /** Whole asset file as UTF-8 text; an unreadable file gives "". */
    public static String readAssetFile(Context context, String fileName) {
        // try-with-resources closes the stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("readAssetFile", e.getMessage());
            return "";
        }
    }
}
