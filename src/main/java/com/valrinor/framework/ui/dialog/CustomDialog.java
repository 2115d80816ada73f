/*
 * Builds the tips dialog from a data-bound layout: the Builder collects title, message, button
 * texts, listeners and cancelability, and create() copies them into a new CustomDialog. Each
 * create() call makes a fresh dialog, so one builder can produce several.
 */
package com.valrinor.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valrinor.framework.binding.DialogTipsCustomBinding;

/**
 * The tips dialog: a title, a message and up to two buttons, negative first.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must run before any content is set, because window features cannot be requested
        // afterwards; create() sets the content only after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Cancelable unless changed; the value goes to Dialog.setCancelable, which also governs
         * the back key.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The resource-id forms resolve the text through the builder's context and then take the
         * CharSequence path.
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** A button runs its listener, if any, and closes the dialog. */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            final DialogTipsCustomBinding binding = DialogTipsCustomBinding.inflate(LayoutInflater.from(context));
            binding.titleText.setText(title);
            // The title is hidden for null or empty text, while each button is hidden only for
            // null: an empty label still shows an empty button.
            binding.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            binding.messageText.setText(message);
            binding.firstButton.setText(negativeText);
            binding.firstButton.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
            binding.secondButton.setText(positiveText);
            binding.secondButton.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
            binding.setOnClickEvent(v -> {
                // Any clicked view other than the first button counts as the positive one.
                boolean negative = v == binding.firstButton;
                DialogInterface.OnClickListener listener = negative ? negativeListener : positiveListener;
                if (listener != null) {
                    listener.onClick(dialog, negative ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
                }
                // Dismisses after the listener runs, so the listener sees the dialog still
                // showing.
                dialog.dismiss();
            });
            // Applies the bindings now, so the texts and the click handler are in place before the
            // root view becomes the dialog's content.
            binding.executePendingBindings();
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
