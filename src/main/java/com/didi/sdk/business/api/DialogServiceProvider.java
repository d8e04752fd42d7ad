/*
 * A DialogInfo is assembled through its Builder, with buttons kept in the order they are added.
 * showDialog implementations read its title, content, cancelable flag and buttons, and report a
 * tap back by id, type and key. DialogServiceManager matches those against getButtons to find the
 * tapped button's click TrackEvent, and sends the show TrackEvent once per showDialog call. The
 * remaining callback interfaces and the nested DialogService interface only declare shapes for
 * callers.
 */
package com.didi.sdk.business.api;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog service (found through SPI; the app's is DialogService) and the types its callers
 * use: a dialog's description (DialogInfo, built with its Builder), its buttons, and the callbacks.
 */
public interface DialogServiceProvider {

    /** Shows the dialog; a button tap closes it and calls back with the button's id, type and key. */
    void showDialog(Context context, DialogInfo info, DialogButtonCallback callback);

    final class DialogInfo {
        private String title;
        private String content;
        private int dialogType;
        /**
         * Defaults to true; DialogFactory and DialogService both pass it on to the platform
         * dialog.
         */
        private boolean cancelable = true;
        private TrackEvent showTrackEvent;
        /**
         * Order counts: DialogService makes the first highlighted button (or index 0) positive and
         * gives the rest the negative and then the neutral slot in this order.
         */
        private final List<DialogButtonInfo> buttons = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getDialogType() {
            return dialogType;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public TrackEvent getShowTrackEvent() {
            return showTrackEvent;
        }

        public List<DialogButtonInfo> getButtons() {
            // A read-only view over the live list, so a button added through the builder later
            // still shows up; callers cannot add or remove through it.
            return Collections.unmodifiableList(buttons);
        }

        public static class Builder {
            /**
             * build returns this same object, so setters called after build still change the
             * DialogInfo already handed out, and one Builder yields only one DialogInfo.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            public Builder setDialogType(int type) {
                info.dialogType = type;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder setShowTrackEvent(TrackEvent event) {
                info.showTrackEvent = event;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                // Null buttons are dropped, so getButtons never holds null.
                if (button != null) info.buttons.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        /** A tracking event id with its parameters. */
        public static class TrackEvent {
            private final String eventId;
            private final Map<String, Object> params = new HashMap<>();

            public TrackEvent(String eventId) {
                this.eventId = eventId;
            }

            public TrackEvent withParams(Map<String, ?> more) {
                // Merges into the existing params, and a key already present is overwritten: {a=1}
                // and then {a=2, b=3} gives {a=2, b=3}.
                if (more != null) params.putAll(more);
                return this;
            }

            public String getEventId() {
                return eventId;
            }

            /**
             * The live map, so a caller's changes to it alter what Tracker later receives for this
             * event.
             */
            public Map<String, Object> getParams() {
                return params;
            }
        }

        public static class DialogButtonInfo {
            /**
             * id, buttonType and key together identify the tapped button in DialogServiceManager's
             * lookup, so two buttons sharing all three both get the first one's click event.
             */
            private int id;
            private String text;
            private String key;
            /**
             * showResponseDialog treats any value other than 1, including the default 0, as
             * cancel.
             */
            private int buttonType;
            /**
             * DialogService uses only the first highlighted button as positive, while
             * DialogFactory's fragment sets each highlighted one in turn, so only the last
             * survives there.
             */
            private boolean highlighted;
            private String url;
            private TrackEvent clickEvent;

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public String getKey() {
                return key;
            }

            /** 1 confirms, 2 cancels. */
            public int getButtonType() {
                return buttonType;
            }

            public boolean isHighlighted() {
                return highlighted;
            }

            /** A link the button opens, if any. */
            public String getUrl() {
                return url;
            }

            public TrackEvent getClickEvent() {
                return clickEvent;
            }

            public static class Builder {
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setId(int id) {
                    button.id = id;
                    return this;
                }

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                public Builder setKey(String key) {
                    button.key = key;
                    return this;
                }

                public Builder setButtonType(int type) {
                    button.buttonType = type;
                    return this;
                }

                public Builder setHighlighted(boolean highlighted) {
                    button.highlighted = highlighted;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    // Alias of setHighlighted.
                    return setHighlighted(highlight);
                }

                public Builder setUrl(String url) {
                    button.url = url;
                    return this;
                }

                public Builder setClickTrackEvent(TrackEvent event) {
                    button.clickEvent = event;
                    return this;
                }

                public DialogButtonInfo build() {
                    // Returns the same object each time, as DialogInfo.Builder.build does.
                    return button;
                }
            }
        }
    }

    interface DialogButtonCallback {
        void onButtonClick(int buttonId, int buttonType, String key);
    }

    interface ResponseDialogCallback<T> {
        void onConfirm(String dialogOrderId, T response, String key);

        void onCancel(String dialogOrderId, T response, String key);
    }

    interface InterceptCallback<T> {
        void onSuccess(String dialogOrderId, T response, String key);

        void onFailure(String dialogOrderId, T response, String key);
    }

    /** An InterceptCallback that overrides only what it needs. */
    abstract class DialogCallback<T> implements InterceptCallback<T> {
        @Override
        public void onSuccess(String dialogOrderId, T response, String key) {
        }

        @Override
        public void onFailure(String dialogOrderId, T response, String key) {
        }
    }

    interface OnButtonActionListener {
        void onButtonAction(int buttonType, int schemeType, String key);
    }

    /** A dialog that its owner shows and dismisses (e.g. a loading dialog). */
    interface DialogService {
        void dismiss();

        Dialog getInstance();

        boolean isShowing();

        Dialog show();

        Dialog showWithMessage(String message);

        Dialog showWithTimeout(long timeout);
    }
}
